/*
 * Draws a bar along the top of a text view and writes a label under it. The bar's length is the
 * value's share of a maximum of 90, and the label is either centred in the view or placed at the
 * bar's end. setProgress stores the value, label and measured label width that onDraw reads, and
 * onMeasure fixes the height to one text line plus the bar.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galvimex.andevian.R;

public class MatchProgressView extends TextView {

	private int mMax = 90;
	private int mProgressHeight;

	private int mValue;
	private String mLabel;
	private int mTextWidth;

	private View mProgress;
	private TextView mText;
	private boolean mIsAlignText;

	public MatchProgressView(Context context) {
		super(context);
		mProgressHeight = getResources().getDimensionPixelOffset(R.dimen.match_progress_height);
	}

	public MatchProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mProgressHeight = getResources().getDimensionPixelOffset(R.dimen.match_progress_height);
	}

	public MatchProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mProgressHeight = getResources().getDimensionPixelOffset(R.dimen.match_progress_height);
	}

	public void setProgress(int value) {
		setProgress(value, String.valueOf(value));
	}

	public void setProgress(int value, String text) {
		setProgress(value, text, true);
	}

	public void setProgress(int value, String text, boolean isAlignText) {
		mValue = value;
		mLabel = text;
		mIsAlignText = isAlignText;

		// The width is measured once here with the current paint, so onDraw can choose the
		// alignment without measuring again.
		mTextWidth = (int) getPaint().measureText(mLabel);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());

		final int w = getMeasuredWidth();

		// The value is divided by the maximum, capped at 1 and multiplied by the width: with a
		// width of 300, a value of 45 gives 150 px and a value of 120 still gives 300.
		final float progress = Math.min(mValue * 1f / mMax, 1f) * w;
		canvas.drawRect(0, 0, progress, mProgressHeight, paint);

		// The baseline is pushed down by the bar height so the label sits below the bar.
		final float y = getBaseline() + mProgressHeight;
		if (!mIsAlignText) {
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(mLabel, w / 2, y, paint);
		} else {
			// With a width of 300 and a label 40 px wide: a bar of 20 puts the label starting at
			// 20, a bar of 280 makes it end at 280, and a bar of 150 centres it on 150.
			if (mTextWidth > progress) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else {
				if ((mTextWidth + progress) > w) {
					paint.setTextAlign(Paint.Align.RIGHT);
				} else {
					paint.setTextAlign(Paint.Align.CENTER);
				}
			}
			canvas.drawText(mLabel, progress, y, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to one text line plus the bar, whatever height the parent offers.
		final int h = getLineHeight() + mProgressHeight;
		final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}
}
