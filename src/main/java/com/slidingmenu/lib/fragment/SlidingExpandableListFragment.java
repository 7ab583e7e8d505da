/*
 * Shows a two-level sliding menu in an expandable list, with items read from an XML menu resource
 * or added in code, and reports the id of each clicked item to a callback. A menu resource, header
 * or footer set before the view or activity exists is kept in fields and applied later by
 * onViewCreated and onActivityCreated. menuItems, currentItemId, the typeface and the arrow flag
 * are shared with ExpandableAdapter, which reads them at bind time. Changes made after the adapter
 * exists reach the screen through notifyDataSetChanged. setAdapter also expands groups and scrolls
 * to the current item when those options were set before it runs.
 */
package com.slidingmenu.lib.fragment;

import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;

import com.slidingmenu.lib.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class SlidingExpandableListFragment extends Fragment {

	Typeface mCustomTypeFace;
	ExpandableListView rbmListView;
	/**
	 * -1 means no current item; getCurrentParentItem returns null for it and
	 * setSelectedGroupOrChild then matches only items whose id is -1.
	 */
	long currentItemId = -1;
	boolean mDisplayArrows = false;
	/**
	 * Shared directly with ExpandableAdapter; the adapter sees every change to this list but
	 * redraws only after notifyDataSetChanged.
	 */
	ArrayList<SlidingMenuListParentItem> menuItems;

	SlidingExpandableMenuCallback callback;

	/**
	 * Menu resource kept by setMenuItems when no activity is attached yet, replayed in
	 * onActivityCreated; -1 means none is pending.
	 */
	private int mMenu = -1;

	private boolean menuSet = false;

	ExpandableAdapter mAdapter;

	/**
	 * Flat selection found by setSelectedGroupOrChild for scrolling; a child position of -1 means
	 * the group itself is the current item.
	 */
	int mSelectedGroupPosition = -1;
	int mSelectedChildPosition = -1;
	/**
	 * The one group kept open when collapsing other groups; -1 means none is tracked.
	 */
	int mLastExpandedGroupPosition = -1;

	/**
	 * Pending request to expand every group, applied the next time setAdapter runs.
	 */
	private boolean mExpanditems;

	private boolean mScrollToItem = false;

	boolean mCollaspseOtherGroups = false;

	private View mHeader;

	/**
	 * Header stored as a layout resource with its data and selectable flag until onViewCreated can
	 * inflate it; 0 means none.
	 */
	private int mHeaderRes = 0;
	private Object mHeaderData = null;
	private boolean mHeaderSelectable = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Retrieves the currently set SlidingMenuListParentItem or null
	 * @return
	 */
	public SlidingMenuListParentItem getCurrentParentItem() {

		// Only parent items are searched, so an id that belongs to a child gives null as well.
		if (currentItemId == -1 || menuItems == null
				|| menuItems.size() == 0)
			return null;

		for (SlidingMenuListParentItem parentItem : menuItems) {
			if (parentItem.id == currentItemId) {
				return parentItem;
			}
		}

		return null;
	}

	/**
	 * Set the custom Typeface
	 * @param typeface
	 */
	public void setCustomTypeface(Typeface typeface) {
		mCustomTypeFace = typeface;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view;
		// If the layout cannot be inflated, the base Fragment view is returned instead.
		try {
			view = inflater.inflate(R.layout.sliding_expandable_list,
					container, false);
		} catch (Exception e) {
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}
	/**
	 * Add a list header to the ListView
	 * @see ExpandableListView#addHeaderView(View)
	 */
	public void addHeader(View header) {
		// Before the list exists only one pending header View is kept, so a later call replaces an
		// earlier one.
		if (rbmListView != null) {
			rbmListView.addHeaderView(header);
		} else {
			mHeader = header;
		}
	}

	/**
	 * Add a list header to the ListView
	 * @see ExpandableListView#addHeaderView(View, Object, boolean)
	 */
	public void addHeader(int header) {

		// Shorthand that adds the header with no data and not selectable.
		addHeader(header, null, false);
	}

	/**
	 * Add a list header to the ListView
	 * @see ExpandableListView#addHeaderView(View, Object, boolean)
	 */
	public void addHeader(int header, Object data, boolean isSelectable) {

		if (rbmListView != null) {
			mHeader = LayoutInflater.from(getActivity()).inflate(header,
					rbmListView, false);

			rbmListView.addHeaderView(mHeader, data, isSelectable);
		} else {
			mHeaderRes = header;
			mHeaderData = data;
			mHeaderSelectable = isSelectable;
		}
	}

	/**
	 * Add a list footer to the ListView
	 * @param footer
	 */
	public void addFooter(int footer) {

		// As with headers, only one pending footer resource is kept before the list exists.
		if (rbmListView != null) {
			View footerView = LayoutInflater.from(getActivity()).inflate(
					footer, rbmListView, false);
			rbmListView.addFooterView(footerView);
		} else {
			mFooterRes = footer;
		}
	}

	private int mFooterRes = 0;

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rbmListView = (ExpandableListView) view
				.findViewById(R.id.rbm_listview);
		// A pending header View takes precedence over a header resource, so at most one header is
		// added here; the View is cleared after use, while the resource stays set and is inflated
		// again if the view is recreated.
		if (mHeader != null) {

			rbmListView.addHeaderView(mHeader);
			mHeader = null;
		} else if (mHeaderRes != 0) {
			mHeader = LayoutInflater.from(getActivity()).inflate(mHeaderRes,
					rbmListView, false);

			rbmListView.addHeaderView(mHeader, mHeaderData, mHeaderSelectable);

		}

		if (mFooterRes != 0) {
			View footerView = LayoutInflater.from(getActivity()).inflate(
					mFooterRes, rbmListView, false);
			rbmListView.addFooterView(footerView);
		}
		// The callback's answer is returned to the list, and a true result consumes the click so
		// the group does not toggle.
		rbmListView.setOnGroupClickListener(new OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				boolean result = false;
				if (callback != null)
					result = callback
							.slidingMenuItemClick(menuItems
									.get(groupPosition).id);

				// A childless group never fires onGroupExpand, so its click collapses the open
				// group here. Example: group 2 is open and childless group 4 is clicked, so group
				// 2 collapses and the tracker resets to -1.
				if (mCollaspseOtherGroups) {
					if (mAdapter != null) {
						if (mAdapter.getChildrenCount(groupPosition) == 0) {
							if (groupPosition != mLastExpandedGroupPosition) {
								if (mLastExpandedGroupPosition != -1) {
									rbmListView
											.collapseGroup(mLastExpandedGroupPosition);
									mLastExpandedGroupPosition = -1;
								}
							}
						}
					}
				}

				return result;
			}
		});

		rbmListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {

				// Opening a different group collapses the one tracked before. Example: group 1 is
				// open and group 3 is expanded, so group 1 collapses and 3 becomes the tracked
				// group.
				if (mCollaspseOtherGroups) {
					if (groupPosition != mLastExpandedGroupPosition) {
						if (mLastExpandedGroupPosition != -1) {
							rbmListView
									.collapseGroup(mLastExpandedGroupPosition);
						}
						mLastExpandedGroupPosition = groupPosition;
					}
				}
			}
		});

		rbmListView.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				boolean result = false;

				// Any exception during the id lookup, such as a position with no matching child,
				// is swallowed and the click is reported as not consumed.
				try {
					if (callback != null)
						result = callback.slidingMenuItemClick(menuItems.get(
								groupPosition).mChilds.get(childPosition).id);
				} catch (Exception e) {
				}

				return result;
			}
		});
	}

	/**
	 * Set the callback instance that will determine if the menu will continue with the click event or it would like to stop the event
	 * @param menuCallback
	 */
	public void setMenuClickCallback(SlidingExpandableMenuCallback menuCallback) {
		callback = menuCallback;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Replays a menu resource set before the activity existed, unless a menu was already
		// applied.
		if (!menuSet && mMenu != -1) {
			setMenuItems(mMenu);
		}

		// Creates the adapter for items added in code before the view existed; rbmListView must
		// have been found in onViewCreated by now.
		if (menuItems != null && rbmListView.getAdapter() == null) {
			setAdapter();
		}

	}

	/**
	 * Set the items that will be displayed on the menu list
	 * @param menuRes
	 */
	public void setMenuItems(int menuRes) {
		// Without an activity the resource cannot be read, so it is kept for onActivityCreated.
		// menuSet becomes true even when parsing yields no items, and then no adapter is built.
		if (getActivity() != null) {
			parseXml(menuRes);
			if (menuItems != null && menuItems.size() > 0) {
				setAdapter();
			}
			menuSet = true;

		} else {
			mMenu = menuRes;
		}
	}

	/**
	 * Similar to the {@link #setMenuItems} but this will expand the items by default
	 * @param menuRes
	 * @param expandItems
	 */
	public void setMenuItems(int menuRes, boolean expandItems) {
		setMenuItems(menuRes);
		// Groups are expanded at once only when an adapter already exists.
		if (mAdapter != null && expandItems) {
			expandGroups();
		} else {
			// Without an adapter the expansion is deferred until setAdapter runs.
			mExpanditems = expandItems;
		}
	}

	/**
	 * Needs both mAdapter and rbmListView, and expands groups by index from 0 to the group count.
	 */
	private void expandGroups() {
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			rbmListView.expandGroup(i);
		}
	}

	/**
	 * Set as true to display arrows next to items which have children items
	 * @param display
	 */
	public void setDisplayArrows(boolean display) {
		mDisplayArrows = display;
	}

	/**
	 * Clear old menu items so you can add new ones
	 */
	public void clearMenuItems() {
		// The adapter is not notified, so call notifyDataSetChanged after adding new items to
		// redraw the list.
		if (menuItems != null) {
			menuItems.clear();
		}
	}

	/**
	 * Add a menuitem to array
	 * @param parentItem
	 */
	public void addMenuItem(SlidingMenuListParentItem parentItem) {
		// Unlike the positional overload, this does not notify the adapter.
		if (menuItems != null) {
			menuItems.add(parentItem);
		} else {
			menuItems = new ArrayList<SlidingMenuListParentItem>();
			menuItems.add(parentItem);
		}
	}

	public void addMenuItem(int position, SlidingMenuListParentItem parentItem) {
		if (menuItems == null) {
			menuItems = new ArrayList<SlidingMenuListParentItem>();
		}
		// The position is clamped into range: -3 becomes 0, and 10 with four items becomes 4,
		// which appends.
		if (position < 0) {
			position = 0;
		} else if (position > menuItems.size()) {
			position = menuItems.size();
		}
		menuItems.add(position, parentItem);

		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Check {@link ExpandableAdapter#notifyDataSetChanged()}
	 */
	public void notifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void removeMenuItem(int position) {
		if (menuItems != null) {
			// Positions out of range are ignored without error.
			if (position >= 0 && position < menuItems.size()) {
				menuItems.remove(position);
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Creates the {@link ExpandableAdapter} and applies expansion and scrolling settings
	 */
	public void setAdapter() {

		// Each call builds a new adapter; it is attached only if the list view exists, while
		// expansion and scrolling still use rbmListView.
		mAdapter = new ExpandableAdapter(this);

		if (rbmListView != null) {
			rbmListView.setAdapter(mAdapter);
		}

		// Expands every group when a call to setMenuItems with expandItems came before the adapter
		// existed.
		if (mExpanditems) {
			expandGroups();

		}

		// Scrolling happens only when setScrollToItem(true) was called before this method and
		// there are items.
		if (mScrollToItem && menuItems != null
				&& menuItems.size() != 0) {

			setSelectedGroupOrChild();
			if (mSelectedGroupPosition != -1) {
				if (mSelectedChildPosition != -1) {
					// Posted so it runs after the list has laid out its rows and the visible
					// positions are known.
					rbmListView.post(new Runnable() {

						@Override
						public void run() {

							int first = rbmListView
									.getFirstVisiblePosition();
							int last = rbmListView
									.getLastVisiblePosition();
							// nothing has been laid out yet
							if (last == -1) {
								return;
							}
							// Computes the flat list position of the selected group: the header
							// count plus, for each earlier group, 1 for the group row and its
							// child count when expanded. Example: one header, group 0 expanded
							// with 3 children and group 1 collapsed give 1 + 4 + 1 = 6 for group
							// 2.
							int headers = rbmListView
									.getHeaderViewsCount();
							if (mSelectedGroupPosition != 0) {
								for (int i = 0; i < mSelectedGroupPosition; i++) {
									if (rbmListView
											.isGroupExpanded(i)) {
										headers = headers
												+ mAdapter
														.getChildrenCount(i)
												+ 1;
									} else {
										headers++;
									}
								}
							}

							// The child's flat position is the group's plus childPosition + 1;
							// continuing the example, child 0 of group 2 is at 7. If it is in the
							// visible range from first up to but not including last, the group is
							// only expanded; otherwise setSelectedChild also scrolls to it.
							if (headers
									+ (mSelectedChildPosition + 1) >= first
									&& headers
											+ (mSelectedChildPosition + 1) < last) {
								// expand, but do not scroll, child is
								// already visible
								rbmListView
										.expandGroup(mSelectedGroupPosition);
							} else {
								// scroll and paint the focus
								rbmListView
										.expandGroup(mSelectedGroupPosition);
								rbmListView
										.setSelectedChild(
												mSelectedGroupPosition,
												mSelectedChildPosition,
												true);
							}

						}
					});

				} else {
					rbmListView.post(new Runnable() {

						@Override
						public void run() {
							// select the group without expanding
							int first = rbmListView
									.getFirstVisiblePosition();
							int last = rbmListView
									.getLastVisiblePosition();

							// The group's flat position is computed as for a child, with header
							// rows plus earlier groups and their expanded children.
							int headers = rbmListView
									.getHeaderViewsCount();
							if (mSelectedGroupPosition != 0) {
								for (int i = 0; i < mSelectedGroupPosition; i++) {
									if (rbmListView
											.isGroupExpanded(i)) {
										headers = headers
												+ mAdapter
														.getChildrenCount(i)
												+ 1;
									} else {
										headers++;
									}
								}
							}

							// The list scrolls only when the group's row lies outside the visible
							// range.
							if (headers < first
									|| headers >= last) {
								rbmListView
										.setSelectedGroup(mSelectedGroupPosition);

							}

						}
					});
				}
			}

		}
	}

	/**
	 *  Set as true if you want all the other group items to collapse so one group can be expanded at a time
	 * @param collaspse
	 */
	public void setCollaspseOtherGroups(boolean collaspse) {
		mCollaspseOtherGroups = collaspse;
	}

	public void setBackgroundResource(int res) {
		// Requires the view to exist already; this is not stored for later like headers and
		// footers.
		rbmListView.setBackgroundResource(res);
	}

	/**
	 * Set as true to scroll to the item that has been set
	 * @param scrollToItem
	 */
	public void setScrollToItem(boolean scrollToItem) {
		// Read only inside setAdapter, so it must be set before the menu items or adapter are set.
		mScrollToItem = scrollToItem;

	}

	/**
	 * Select the current menu item given its id
	 * @param itemId
	 */
	public void setCurrentItem(long itemId) {
		// Notifying the adapter rebinds the rows, so the checked state moves to the new id.
		currentItemId = itemId;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Walks parents in order and checks each parent before its children; the first match wins. If
	 * nothing matches, both positions keep their previous values, which start at -1.
	 */
	private void setSelectedGroupOrChild() {
		int i = 0;

		for (SlidingMenuListParentItem parentItem : menuItems) {
			if (parentItem.id == currentItemId) {
				mSelectedGroupPosition = i;
				mSelectedChildPosition = -1;
				break;
			} else {
				if (parentItem.mChilds != null) {
					int j = 0;
					boolean found = false;
					for (SlidingMenuChildItem childItem : parentItem.mChilds) {
						if (childItem.id == currentItemId) {

							mSelectedGroupPosition = i;
							mSelectedChildPosition = j;
							found = true;
							break;

						}
						j++;
					}
					if (found) {
						break;
					}
				}
			}
			i++;
		}
	}

	private void parseXml(int menuRes) {
		// Each parse starts a fresh list, replacing any items set earlier.
		menuItems = new ArrayList<SlidingMenuListParentItem>();
		try {

			XmlResourceParser parser = getResources().getXml(menuRes);

			// Advances once before the loop, so the first event examined comes after the start of
			// the document.
			parser.next();

			int eventType = parser.getEventType();

			boolean childAdded = false;
			SlidingMenuListParentItem parentItem = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {

					// The first item tag with no open parent becomes a parent; while a parent is
					// open, each nested item becomes its child.
					if (parser.getName().equals("item")) {

						// id and icon are parsed by removing '@' and reading the rest as a decimal
						// integer; a value in any other form throws and ends the parse at the
						// catch below.
						String title = parser.getAttributeValue(
								"http://schemas.android.com/apk/res/android",
								"title");
						String icon = parser.getAttributeValue(
								"http://schemas.android.com/apk/res/android",
								"icon");
						String id = parser.getAttributeValue(
								"http://schemas.android.com/apk/res/android",
								"id");

						if (parentItem != null) {
							SlidingMenuChildItem childItem = new SlidingMenuChildItem();
							if (!TextUtils.isEmpty(id))
								childItem.id = Integer.valueOf(id.replace("@",
										""));
							childItem.text = resourceIdToString(title);
							// An item without an icon keeps none.
							if (!TextUtils.isEmpty(icon))
								childItem.icon = Integer.valueOf(icon.replace("@",
										""));
							parentItem.addItem(childItem);
							childAdded = true;
						} else {
							parentItem = new SlidingMenuListParentItem();
							if (!TextUtils.isEmpty(id))
								parentItem.id = Integer.valueOf(id.replace("@",
										""));
							parentItem.text = resourceIdToString(title);
							if (!TextUtils.isEmpty(icon))
								parentItem.icon = Integer.valueOf(icon.replace("@",
										""));

						}
					}
				} else if (eventType == XmlPullParser.END_TAG) {

					// An end tag right after a child was added closes that child and only resets
					// the flag; any other end tag closes the open parent and appends it. Example:
					// item A with children B and C goes A start, B start, B end, C start, C end, A
					// end, so A is appended last.
					if (!childAdded) {
						if (parentItem != null) {
							menuItems.add(parentItem);
							parentItem = null;
						}
					} else {
						childAdded = false;
					}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A title containing '@' is read as a string resource id once '@' is removed; any other title
	 * is used as literal text. A missing title throws here and ends the parse.
	 */
	private String resourceIdToString(String path) {
		String result = path;

		if (path.contains("@")) {
			String num = path.replace("@", "");
			result = getResources().getString(Integer.valueOf(num));
		}

		return result;
	}
}
