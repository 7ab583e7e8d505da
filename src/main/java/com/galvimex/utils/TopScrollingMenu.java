/*
 * A horizontally scrolling row of menu items that keeps one item selected and centred. Items are
 * inflated into a single LinearLayout whose side padding lets the first and last items reach the
 * centre of the screen. A tap selects the item under the finger. After a free scroll,
 * onScrollChanged posts mRunnable once, and onScrollFinished selects the item under the screen
 * centre and smooth-scrolls it to the middle. isScrolling blocks extra posts during a scroll, and
 * isSmoothScrolling marks scrolls the menu started itself so their end does not trigger another
 * snap.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TopScrollingMenu extends HorizontalScrollView {

    private LinearLayout mLinear;

    /**
     * Stays 0 until onConfigurationChanged or the first addMenuItem reads the display width.
     */
    private int mScreenWidth = 0;
    private int mSelectedPosition = 0;
    /**
     * Running x where the next item starts: the sum of earlier item widths and margins.
     */
    private int mCurrentWidth = 0;

    public boolean isTouched = false;
    private ArrayList<Point> mScrollPositions;

    int lastPosition = -1;

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public TopScrollingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopScrollingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TopScrollingMenu(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mHandler = new Handler();
        mScrollPositions = new ArrayList<Point>();

        mLinear = new LinearLayout(getContext());
        mLinear.setOrientation(LinearLayout.HORIZONTAL);
        // A WRAP_CONTENT width lets the row grow past the view's width so that it can scroll.
        mLinear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(mLinear);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;
    }

    public void addMenuItem(int stringResId, int iconResId) {
        addMenuItem(getContext().getString(stringResId), iconResId);
    }

    public void addMenuItem(String menuItem, int iconResId) {
        TopMenuTextView menuItemView = (TopMenuTextView) LayoutInflater.from(getContext()).inflate(LayoutIds.topMenuItem, mLinear, false);
        menuItemView.setText(menuItem);
        menuItemView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        // While mSelectedPosition is at its initial 0, the first item added starts selected.
        menuItemView.setMenuSelected(mLinear.getChildCount() == mSelectedPosition);

        int textViewSize = getTextViewSize(menuItem, menuItemView);

        // Example: mCurrentWidth 0, item width 100 and margins of 10 and 10 give curPos 110,
        // nextPos 120 and the stored pair (0, 120).
        int curPos = mCurrentWidth + textViewSize + ((LinearLayout.LayoutParams) menuItemView.getLayoutParams()).leftMargin;
        int nextPos = curPos + ((LinearLayout.LayoutParams) menuItemView.getLayoutParams()).rightMargin;
        mScrollPositions.add(new Point(mCurrentWidth, nextPos));
        mCurrentWidth = nextPos;
        mLinear.addView(menuItemView);

        // Left padding lets the first item sit in the middle of the screen
        if (mLinear.getChildCount() == 1) {
            if (mScreenWidth == 0) {
                Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                mScreenWidth = size.x;
            }
            // A screen width of 1080 and a first item of 200 give a left padding of 440, which
            // puts that item in the middle.
            mLinear.setPadding((mScreenWidth - textViewSize) / 2, 0, 0, 0);
        }

        // Right padding is recomputed from each newly added item, so after the last add it fits
        // the last item; the left padding is kept.
        mLinear.setPadding(mLinear.getPaddingLeft(), 0, (mScreenWidth - textViewSize) / 2, 0);
    }

    /**
     * The width is the text width plus twice the drawable padding plus twice the left icon's
     * width. Element 0 of getCompoundDrawables is the left drawable, so each item needs an icon.
     */
    private int getTextViewSize(String menuItem, TopMenuTextView menuItemView) {
        return (int) menuItemView.getPaint().measureText(menuItem) + menuItemView.getCompoundDrawablePadding() * 2 + menuItemView.getCompoundDrawables()[0].getIntrinsicWidth() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            // Clearing this flag means the next settle is handled as a free scroll and snapped to
            // an item.
            case MotionEvent.ACTION_DOWN:
                isSmoothScrolling = false;
                result = true;
                isTouched = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                result = true;
                isTouched = false;
                break;
            case MotionEvent.ACTION_UP:
                isTouched = false;
                // A tap counts only when no scroll is pending. Adding getScrollX turns the touch x
                // into content coordinates, and each hit area includes the item's margins.
                if (!isScrolling) {
                    for (int i = 0; i < mLinear.getChildCount(); i++) {
                        TopMenuTextView tmtv = (TopMenuTextView) mLinear.getChildAt(i);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tmtv.getLayoutParams();
                        int right = tmtv.getRight() + params.rightMargin;
                        int left = tmtv.getLeft() - params.leftMargin;
                        float x = ev.getX() + getScrollX();
                        if (x >= left && x <= right) {
                            selectItem(i);
                        }
                    }
                    result = true;
                }
                break;
        }
        return result;
    }

    private void selectItem(int position) {
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            for (int i = 0; i < mLinear.getChildCount(); i++) {
                TopMenuTextView tmtv = (TopMenuTextView) mLinear.getChildAt(i);
                if (mSelectedPosition == i) {
                    tmtv.setMenuSelected(true);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tmtv.getLayoutParams();
                    int right = tmtv.getRight() + params.rightMargin;
                    int left = tmtv.getLeft() - params.leftMargin;
                    // The target is the item centre minus half the screen: left 1000, right 1200
                    // and screen 1080 give 1100 - 540 = 560.
                    int newScrollX = (right - left) / 2 + left - mScreenWidth / 2;
                    if (right != -1 && left != -1 && getScrollX() != newScrollX) {
                        smoothScrollTo(newScrollX, getScrollY());
                        // Marks the scroll as menu-started, so its end does not select again.
                        isSmoothScrolling = true;
                    }
                } else {
                    tmtv.setMenuSelected(false);
                }
            }
            if (mOnItemSelectedListener != null) {
                // The listener gets a null parent and an id of 0.
                mOnItemSelectedListener.onItemSelected(null, mLinear.getChildAt(mSelectedPosition), mSelectedPosition, 0);
            }
        }
    }

    Handler mHandler;
    public static final int DELAY_MILLIS = 100;
    Runnable mRunnable = new MenuScrollFinishRunnable(this);

    public boolean isScrolling = false;

    /**
     * If the settled scroll was started by the menu, only the flags are cleared. Otherwise the
     * item spanning scrollX plus half the screen is selected, the others are unselected, and the
     * view snaps to centre that item.
     */
    final void onScrollFinished() {
        if (isSmoothScrolling) {
            Log.d("TopMenu onScrollFinished", "isSmoothScrolling");
            isSmoothScrolling = false;
            isScrolling = false;
        } else {
            int left = -1;
            int right = -1;
            for (int i = 0; i < mLinear.getChildCount(); i++) {
                TopMenuTextView tmtv = (TopMenuTextView) mLinear.getChildAt(i);
                int newScrollX = getScrollX() + mScreenWidth / 2;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tmtv.getLayoutParams();
                int tmpRight = tmtv.getRight() + params.rightMargin;
                int tmpLeft = tmtv.getLeft() - params.leftMargin;
                if (newScrollX >= tmpLeft && newScrollX <= tmpRight) {

                    // The listener fires only when the centred item changes, but the snap below
                    // runs either way.
                    if (mSelectedPosition != i) {
                        Log.d("TopMenu mSelectedPosition", "mSelectedPosition " + i);
                        mSelectedPosition = i;
                        tmtv.setMenuSelected(true);
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(null, mLinear.getChildAt(i), i, 0);
                        }
                    } else Log.d("TopMenu already selected", "mSelectedPosition " + mSelectedPosition);
                    right = tmpRight;
                    left = tmpLeft;

                } else tmtv.setMenuSelected(false);
            }
            // When no item spans the centre, left and right stay -1 and no snap is made;
            // isScrolling is still cleared.
            int newScrollX = (right - left) / 2 + left - mScreenWidth / 2;

            if (right != -1 && left != -1 && getScrollX() != newScrollX) {
                Log.d("TopMenu smoothScrollTo", "newScrollX " + newScrollX);
                smoothScrollTo(newScrollX, getScrollY());
                isSmoothScrolling = true;
            }
            isScrolling = false;
        }
    }

    public boolean isSmoothScrolling = false;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first change of a scroll posts mRunnable, 100 ms later. Later changes are
        // ignored until onScrollFinished clears isScrolling.
        if (!isScrolling) {
            mHandler.postDelayed(mRunnable, DELAY_MILLIS);
            isScrolling = true;
        }
    }

}
