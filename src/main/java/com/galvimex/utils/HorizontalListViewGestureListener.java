/*
 * Passes gestures from a GestureDetector to a HorizontalListView as scrolling and item callbacks.
 * Down and fling go straight to the list. Scroll adds the drag distance to the list's mNextX and
 * requests a new layout. Taps and long presses find the touched child by its screen bounds and
 * report it to the list's listeners.
 */
package com.galvimex.utils;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;
	HorizontalListViewGestureListener(HorizontalListView l){
		super();
		listView = l;
	}
	@Override
    public final boolean onDown(MotionEvent e) 
    {
        return listView.onDown(e);
    }
    
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
    {
    	return listView.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
    {
    	synchronized(listView){
    		// Dragging left gives a positive distanceX, so mNextX grows. The update holds the
    		// list's monitor.
    		listView.mNextX += (int) distanceX;
    	}
	    	// State 1 marks scrolling. The listener is told only on the change into that state,
	    	// not on every scroll event.
	    	if (listView.mScrollListener != null && listView.mCurrentScrollState != 1) {
	    		listView.mCurrentScrollState = 1;
	    	    OnScrollListener scrollListener = listView.mScrollListener;
	    	    scrollListener.onScrollStateChanged(listView, listView.mCurrentScrollState);
	    	}
    	listView.requestLayout();
    	
        return true;
    }
    
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) 
    {
    	for(int i=0;i<listView.getChildCount();i++){
			View child = listView.getChildAt(i);
			if (isPointInView( e, child )){
				if(listView.mOnItemClicked != null){
					// Child i maps to adapter position mLeftViewIndex + 1 + i. For example, with
					// mLeftViewIndex at -1, the first child is position 0.
					listView.mOnItemClicked.onItemClick(listView, child, listView.mLeftViewIndex + 1 + i, listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
				}
				if(listView.mOnItemSelected != null){
					listView.mOnItemSelected.onItemSelected(listView, child, listView.mLeftViewIndex + 1 + i, listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));
				}
				break;
			}
		}
    	return true;
    }
    
    @Override
    public final void onLongPress(MotionEvent e){
    	int childCount = listView.getChildCount();
    	for(int i=0;i<childCount;i++){
			View child = listView.getChildAt(i);
			if (isPointInView( e, child )){
				if(listView.mOnItemLongClicked != null){
					listView.mOnItemLongClicked.onItemLongClick(listView, child, listView.mLeftViewIndex + 1 + i, listView.mAdapter.getItemId(i + (listView.mLeftViewIndex + 1)));
				}
				break;
			}
		}
    }
    
    /**
     * Uses screen coordinates for both the event and the view, so no offset between the list and
     * the child needs converting.
     */
    private static boolean isPointInView(MotionEvent e ,View v){
 	   Rect r = new Rect();
 	   int[] loc = new int[2];
 	   v.getLocationOnScreen(loc);
 	   r.set(loc[0], loc[1], loc[0]+v.getWidth(), loc[1]+v.getHeight());
 	   return r.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
