/*
 * Holds an expandable menu list whose items come from an XML menu resource or from code, shown
 * through a SlidingMenuAdapter that reads this fragment's fields directly. Early calls are
 * deferred: a menu resource set before the activity exists is parsed in onActivityCreated, and a
 * header added before the view exists is attached in onViewCreated. With scrolling on, setAdapter
 * locates currentItemId and posts a runnable that brings its row into view.
 */
package com.galvimex.andevian.fragment;

import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galvimex.andevian.R;
import com.slidingmenu.lib.fragment.SlidingExpandableMenuCallback;
import com.slidingmenu.lib.fragment.SlidingMenuChildItem;
import com.slidingmenu.lib.fragment.SlidingMenuListParentItem;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class SlidingExpandableListFragment extends Fragment {

	private View mHeader;
	
	ExpandableListView rbmListView;

	ArrayList<SlidingMenuListParentItem> menuItems;
	
	SlidingExpandableMenuCallback callback;
	
	Typeface mCustomTypeFace;
	
	/**
	 * -1 means no current item; any other value is matched against parent and child ids.
	 */
	long currentItemId = -1;
	
	boolean mDisplayArrows = false;
	
	/**
	 * Menu resource waiting for onActivityCreated; -1 means none.
	 */
	private int mMenu = -1;
	
	/**
	 * Set once a menu resource is parsed, so onActivityCreated does not parse it again.
	 */
	private boolean menuSet = false;
	private boolean mExpanditems;

	
	/**
	 * -1 means none; a group index with a child index of -1 means the group itself is selected.
	 */
	int mSelectedGroupPosition = -1;
	int mSelectedChildPosition = -1;
	
	SlidingMenuAdapter mAdapter;
	
	private boolean mScrollToItem = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Only top-level items are searched, so a current child id yields null, as does an id of -1 or
	 * an empty list.
	 */
	public SlidingMenuListParentItem getCurrentParentItem(){
		if(currentItemId != -1 && menuItems != null && !(menuItems.size() == 0)){
			for(SlidingMenuListParentItem item : menuItems){
				if(item.id == currentItemId){
					return item;
				}
			}
		}
		return null;
	}
	
	public void setCustomTypeface(Typeface font){
		mCustomTypeFace = font;
	}

	public void setCurrentItem(long id) {
		currentItemId = id;
	}
	
	public void setScrollToItem(boolean scroll){
		mScrollToItem = scroll;
	}
	
	/**
	 * Parents are checked before their children, and the first match wins. For groups A (id 1) and
	 * B (id 2) with children 5 and 6, id 6 gives group 1, child 1. With no match, both positions
	 * keep their earlier values.
	 */
	private void setSelectedGroupOrChild(){
		boolean selected = false;
		int parentIndex = 0;
		for(SlidingMenuListParentItem parent: menuItems){
			if(parent.id == currentItemId){
				mSelectedGroupPosition = parentIndex;
				mSelectedChildPosition = -1;
				selected = true;
				break;
			}else if(parent.mChilds != null){
				int childIndex = 0;
			
				for(SlidingMenuChildItem child : parent.mChilds){
					if(child.id == currentItemId){
						mSelectedGroupPosition = parentIndex;
						mSelectedChildPosition = childIndex;
						selected = true;
						break;
					}
					++childIndex;
				}
				if(selected){
					break;
				}
			}
			++parentIndex;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try{
			return inflater.inflate(R.layout.sliding_expandable_list, null);
		}catch(Exception e){
			// On an inflate failure this falls back to Fragment's default, which returns null.
			return super.onCreateView(inflater, container, savedInstanceState);
		}
	}

	public void addHeader(View header) {
		if(rbmListView != null){
			rbmListView.addHeaderView(header);
		}else{
			mHeader = header;
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rbmListView = (ExpandableListView) view.findViewById(R.id.rbm_listview);
		if(mHeader != null){
			rbmListView.addHeaderView(mHeader);
			mHeader = null;
		}
		rbmListView.setOnGroupClickListener(new SlidingGroupClickListener(this));
		rbmListView.setOnChildClickListener(new SlidingChildClickListener(this));
	}
	
	public void setMenuClickCallback(SlidingExpandableMenuCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Applies a menu resource deferred by setMenuItems when no activity was attached.
		if(!menuSet && mMenu != -1){
			setMenuItems(mMenu);
		}
		// Items added with addMenuItem before this point get their adapter here, unless the list
		// already has one.
		if(menuItems != null && rbmListView.getAdapter() == null){
			setAdapter();
		}	
	}
	
	public void setMenuItems(int menu){
		if(getActivity() != null){
			parseXml(menu);
			if(menuItems != null && menuItems.size() > 0){
				setAdapter();
			}
			menuSet = true;
		}else{
			mMenu = menu;
		}
	}
	
	/**
	 * When expand is true, groups expand now if the adapter exists, otherwise later in setAdapter.
	 */
	public void setMenuItems(int menu, boolean expand){
		setMenuItems(menu);
		if(mAdapter != null && expand){
			expandGroups();
		}else{
			mExpanditems = expand;
		}
	}
	
	/**
	 * Helper method to expand all groups
	 */
	private void expandGroups() {
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			rbmListView.expandGroup(i);
		}
	}

	public void setDisplayArrows(boolean displayArrows){
		mDisplayArrows = displayArrows;
	}

	public void clearMenuItems(){
		if(menuItems != null){
			menuItems.clear();
		}
	}
	
	public void addMenuItem(SlidingMenuListParentItem item){
		if(menuItems != null){
			// Unlike the positioned overload, this does not notify the adapter; call
			// notifyDataSetChanged afterwards.
			menuItems.add(item);
		}else{
			menuItems = new ArrayList<SlidingMenuListParentItem>();
			menuItems.add(item);
		}
	}
	
	public void addMenuItem(int position, SlidingMenuListParentItem item){
		if(menuItems == null){
			menuItems = new ArrayList<SlidingMenuListParentItem>();
		}
		// Out-of-range positions are clamped: -3 becomes 0, and 10 on a list of 4 becomes 4, which
		// appends.
		if(position < 0){
			position = 0;
		}else if(position > menuItems.size()){
			position = menuItems.size();
		}
		menuItems.add(position, item);
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
	}
	//Called when you have updated an item
	public void notifyDataSetChanged(){
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
	}
	
	public void removeMenuItem(int position){
		if(menuItems != null){
			if(position >= 0 && position < menuItems.size()){
				menuItems.remove(position);
				if(mAdapter != null){
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	public void setAdapter(){
		// Each call builds a new adapter, and that adapter reads menuItems from this fragment
		// rather than from a copy.
		mAdapter = new SlidingMenuAdapter(this);
		if(rbmListView != null){
			rbmListView.setAdapter(mAdapter);
		}
		// Applies an expand request that setMenuItems(int, boolean) stored before an adapter
		// existed.
		if(mExpanditems){
			expandGroups();
		}
		if(mScrollToItem && (menuItems != null && !(menuItems.size() == 0))){
			setSelectedGroupOrChild();
			if(mSelectedGroupPosition != -1){
				if(mSelectedChildPosition != -1){
					 // Posted so it runs later on the UI thread, once the list has taken the new
					 // adapter.
					 rbmListView.post(new ExpandAndSelectRunnable(this));
				}else {
					rbmListView.post(new GroupScrollRunnable(this));
				}
			}
		}
	}

	public void setBackgroundResource(int resId) {
		rbmListView.setBackgroundResource(resId);
	}

	private String resourceIdToString(String value){
		if(value.contains("@")){
			value = value.replace("@", "");
			int id = Integer.valueOf(value);
			value = getResources().getString(id);
		}
		return value;
	}

	private void parseXml(int menu){
		// The list is replaced before parsing, so items added earlier are dropped. A parse failure
		// keeps the items read so far.
		menuItems = new ArrayList<SlidingMenuListParentItem>();
		try {
			boolean include = false;
			XmlResourceParser xpp = getResources().getXml(menu);
			SlidingMenuListParentItem item = null;

			xpp.next();
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_TAG) {
					if(xpp.getName().equals("item")){
						String title = xpp.getAttributeValue("http://schemas.android.com/apk/res/android", "title");
						String icon = xpp.getAttributeValue("http://schemas.android.com/apk/res/android", "icon");
						String id = xpp.getAttributeValue("http://schemas.android.com/apk/res/android", "id");
						// An item start tag while a parent is open is a child of that parent.
						if(item != null){
							SlidingMenuChildItem child = new SlidingMenuChildItem();
							if(!TextUtils.isEmpty(id)){
								child.id = Integer.valueOf(id.replace("@", ""));
							}
							child.text = resourceIdToString(title);
							// An item without an icon keeps none.
							if(!TextUtils.isEmpty(icon)){
								child.icon = Integer.valueOf(icon.replace("@", ""));
							}
							item.addItem(child);
							include= true;
						}else{
							item = new SlidingMenuListParentItem();
							if(!TextUtils.isEmpty(id)){
								item.id = Integer.valueOf(id.replace("@", ""));
							}
							item.text = resourceIdToString(title);
							if(!TextUtils.isEmpty(icon)){
								item.icon = Integer.valueOf(icon.replace("@", ""));
							}
						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
					// For item, child, end, child, end, end, the two child ends clear the include
					// flag, and the third end adds the parent and closes it.
					if(!include && item != null){
						menuItems.add(item);
						item = null;
					}else {
						include = false;
					}
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
