/*
 * Polls a HorizontalScrollViewWithScrollListener to detect when scrolling ends. Each run compares
 * getScrollX with the position saved at the previous check. While they differ, it saves the new
 * position and reposts itself after newCheck ms.
 */
package com.galvimex.utils;

final class ScrollStopTask implements Runnable{
	final HorizontalScrollViewWithScrollListener scrollView;
	ScrollStopTask(HorizontalScrollViewWithScrollListener sv){
		scrollView = sv;
	}
	@Override
	public void run() 
    {
        int newPosition = scrollView.getScrollX();
        if(scrollView.initialPosition - newPosition == 0)
        {//has stopped
            
            // Without a listener, isTracking is left unchanged, nothing is reported, and polling
            // ends.
            if(scrollView.onScrollStoppedListener!=null)
            {
            	scrollView.isTracking = false;
                
            	OnScrollStoppedListener listener = scrollView.onScrollStoppedListener;
            	int left = scrollView.mLastLeft;
            	int right = scrollView.mLastRight;
            	int top = scrollView.mLastTop;
            	int bottom = scrollView.mLastBottom;
            	listener.onScrollStopped(left, top, right, bottom);
            }
        }
        else
        {
            scrollView.initialPosition = scrollView.getScrollX();
            scrollView.postDelayed(scrollView.scrollerTask, scrollView.newCheck);
        }
    }
}
