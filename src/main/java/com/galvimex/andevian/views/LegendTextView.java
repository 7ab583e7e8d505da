package com.galvimex.andevian.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvimex.andevian.ResourceStyleables;

/**
 * Draws a filled circle behind the text, centred in the view, with the diameter equal to the
 * shorter side, in the color taken from the first attribute of legendTextViewAttrs.
 */
public class LegendTextView extends TextView {

	private int mCircleColor;

	public LegendTextView(Context context) {
		super(context);
	}

	public LegendTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttrs(context, attrs);
	}

	public LegendTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttrs(context, attrs);
	}

	private void parseAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.legendTextViewAttrs, 0, 0);
		try {
			// Index 0 is the first entry of the styleable array; when the attribute is absent, or
			// the view is built in code, the circle is black.
			mCircleColor = typedArray.getColor(0, Color.BLACK);
		} finally {
			typedArray.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float width = getMeasuredWidth();
		final float height = getMeasuredHeight();
		final float r = Math.min(width, height) / 2;

		final Paint paint = getPaint();
		// This reuses the text paint, so the circle is drawn with the text paint's style and
		// shadow, and the paint keeps this color after the circle.
		paint.setColor(mCircleColor);
		canvas.drawCircle(width / 2, height / 2, r, paint);

		// The superclass draws the text after the circle so the text sits on top; swapping these
		// calls would hide the text.
		super.onDraw(canvas);
	}
}
