/*
 * Scrolls a HorizontalScrollViewAutoScrolling back and forth one pixel per step, reposting itself
 * on the view's handler every 32 ms. If a step leaves getScrollX unchanged, an edge was reached,
 * so it flips direction and pauses 3 s.
 */
package com.galvimex.utils;

import android.view.View;

final class AutoScrollTask implements Runnable{
	final HorizontalScrollViewAutoScrolling scrollView;
	AutoScrollTask(HorizontalScrollViewAutoScrolling sv){
		scrollView = sv;
	}
	@Override
	public void run() {
		// Removing pending copies first keeps a single task queued.
		scrollView.mHandler.removeCallbacks(scrollView.mRunnable);
		// Halts once hidden or 600000 ms after mTimeStart.
		if(scrollView.getVisibility() != View.VISIBLE || scrollView.getNow() - scrollView.mTimeStart > 600000L) return;
		if(scrollView.direction == 1){
			if(scrollView.mOldScrollX == scrollView.getScrollX()){
				scrollView.mOldScrollX = -1; 
				scrollView.direction = -1; 
				scrollView.mHandler.postDelayed(scrollView.mRunnable, 3000L);
				return;
			}
			scrollView.mOldScrollX = scrollView.getScrollX();
			scrollView.scrollBy(1, 0);
			scrollView.mHandler.postDelayed(scrollView.mRunnable, 32L);
		}
		else {
			if(scrollView.mOldScrollX == scrollView.getScrollX()){
				scrollView.mOldScrollX = -1; 
				scrollView.direction = 1; 
				scrollView.mHandler.postDelayed(scrollView.mRunnable, 3000L);
				return;
			}
			scrollView.mOldScrollX = scrollView.getScrollX();
			scrollView.scrollBy(-1, 0);
			scrollView.mHandler.postDelayed(scrollView.mRunnable, 32L);
		}
	}
}
