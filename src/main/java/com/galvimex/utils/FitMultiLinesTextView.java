package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text until it fits in at most mMaxLines lines, breaks only at spaces
 * when there are several words, and fits the measured height.
 */
public class FitMultiLinesTextView extends TextView {

    private float mInitialTextSize;
    private boolean mFitFontEnabled = true;
    private Paint mPaint;
    private Rect mRect;
    private int mMaxLines = 1;
    /**
     * Together with measuredWidthAdjusted, this caches the last fit so repeated calls at the same
     * width do nothing. Any text change clears it.
     */
    private boolean fontSizeAdjusted = false;
    private int measuredWidthAdjusted = 0;
    public static final String SPACE = " ";

    public FitMultiLinesTextView(Context context) {
        super(context);
        mRect = new Rect();
        initializeFontSize(context, null);
    }

    public FitMultiLinesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRect = new Rect();
        initializeFontSize(context, attrs);
    }

    public FitMultiLinesTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRect = new Rect();
        initializeFontSize(context, attrs);
    }

    // should be called before setText in some cases
    public void setMaxLinesCustom(int _num_lines) {
        mMaxLines = _num_lines;
    }

    private void initializeFontSize(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.fitFontAttrs, 0, 0);
            mFitFontEnabled = a.getBoolean(AttrIds.fitFontEnabledIndex, true);
            a.recycle();

            TypedArray aa = context.obtainStyledAttributes(attrs, AttrIds.maxLinesAttrs, 0, 0);
            // Defaults to 1 when the attribute is absent.
            mMaxLines = aa.getInteger(AttrIds.maxLinesIndex, 1);
            aa.recycle();
        }

        mInitialTextSize = getTextSize();
        mPaint = new Paint();
        mPaint.set(getPaint());
    }

    private void adjustFontSize(String textToAdjust, int textViewWidth) {
        // if this is already adjusted and layout has not been changed -> return
        if (fontSizeAdjusted && (getMeasuredWidth() == measuredWidthAdjusted))
            return;

        if (!TextUtils.isEmpty(textToAdjust) && textViewWidth > 0) {
            float correctTextSize = mInitialTextSize;
            String[] array = textToAdjust.split(SPACE);
            int len_array = (array != null) ? array.length : 0;

            // if only one word and it's not cut -> it can be only in one line or it's not cut.
            int allowedLines = (len_array == 1) ? 1 : Integer.MAX_VALUE;
            int result_width = textViewWidth - this.getPaddingLeft() - this.getPaddingRight();
            // Uses the height measured before shrinking, so the height check fits the text to the
            // current box.
            int result_height = this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom();

            mPaint.set(getPaint());
            mPaint.setTextSize(mInitialTextSize);

            int neededLines = getLineCountFromPaint(textToAdjust, result_width);
            boolean isCutAtSpace = isCutAtSpace(textToAdjust, result_width);

            // Shrink when there are too many lines, or when a multi-word text would break in the
            // middle of a word at this size.
            if (neededLines > mMaxLines || neededLines > allowedLines || (len_array >= 2 && !isCutAtSpace)) {
                while ((neededLines > mMaxLines || neededLines > allowedLines || (len_array >= 2 && !isCutAtSpace)) && correctTextSize > 1) {
                    correctTextSize -= 1;
                    mPaint.setTextSize(correctTextSize);
                    neededLines = getLineCountFromPaint(textToAdjust, result_width);
                    isCutAtSpace = isCutAtSpace(textToAdjust, result_width);
                }

                // adjust height
                if (correctTextSize > 1 && result_height > 0) {
                    // get needed height for only this text size
                    int needed_height = getTextHeight(textToAdjust, correctTextSize, neededLines);
                    while (correctTextSize > 1 && needed_height > result_height) {
                        correctTextSize -= 1;
                        needed_height = getTextHeight(textToAdjust, correctTextSize, getLineCountFromPaint(textToAdjust, result_width));
                    }
                }

                setTextSize(TypedValue.COMPLEX_UNIT_PX, correctTextSize);
                fontSizeAdjusted = true;
                measuredWidthAdjusted = getMeasuredWidth();
            } else {
                // already is in correct size
                // We have to check that TextSize was changed or not.
                if (getTextSize() != mInitialTextSize || !fontSizeAdjusted) {

                    if (correctTextSize > 1 && result_height > 0) {
                        // get needed height for only this text size
                        int needed_height = getTextHeight(textToAdjust, correctTextSize, neededLines);
                        while (correctTextSize > 1 && needed_height > result_height) {
                            correctTextSize -= 1;
                            needed_height = getTextHeight(textToAdjust, correctTextSize, getLineCountFromPaint(textToAdjust, result_width));
                        }
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, correctTextSize);
                    fontSizeAdjusted = true;
                    measuredWidthAdjusted = getMeasuredWidth();
                }
            }
        }
    }

    // correct mPaint must be set before call of this method
    private int getTextHeight(String textToAdjust, float textSize, int neededLines) {
        mPaint.setTextSize(textSize);
        mPaint.getTextBounds(textToAdjust, 0, textToAdjust.length(), mRect);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        if (fm != null) {
            // Each line counts the full text bounds height, plus one leading per gap. For example,
            // 3 lines of 20px with 2px leading give 60 + 8 = 68.
            return mRect.height() * neededLines + (int) ((neededLines + 1.0f) * fm.leading);
        }
        return mRect.height() * neededLines;

    }

    private boolean isCutAtSpace(String textToAdjust, int result_width) {
        int max_i = 0;
        while (max_i < textToAdjust.length()) {
            // breakText measures forward from max_i; breakCount characters fit in the width.
            int breakCount = mPaint.breakText(textToAdjust, max_i, textToAdjust.length(), true, result_width, null);
            // this is possible if result_width is too small (for example for letters i, h...)
            if (breakCount == 0) {
                return false;
            }

            // possible if it's a last line that needs to be printed
            if (max_i + breakCount >= textToAdjust.length()) {
                return true;
            }

            // if the line contains a space it's OK, otherwise a word is cut
            String current = textToAdjust.substring(max_i, max_i + breakCount + 1);
            int spaceIndex = current.lastIndexOf(SPACE);
            // A space at index 0 would not advance max_i, so it is treated as a cut word instead.
            if (spaceIndex > 0) {
                max_i += spaceIndex;
            } else { // other words are cut
                return false;
            }
        }
        return true;
    }

    private int getLineCountFromPaint(String textToAdjust, int result_width) {
        // line is not cut iff breakText returns string that finish with space ( or last)
        // otherwise just decrease the text size
        int fakeAnswer = mMaxLines + 1;
        int lineCount = 0;
        int index = 0;
        while (index < textToAdjust.length()) {
            int numOfLetters = mPaint.breakText(textToAdjust, index, textToAdjust.length(), true, result_width, null);
            // this is possible if result_width is too small (for example for letters i, h...)
            if (numOfLetters == 0) {
                return fakeAnswer;
            } else {
                // if it does not contain space make it same
                if (index + numOfLetters < textToAdjust.length()) {
                    String currentString = textToAdjust.substring(index, index + numOfLetters + 1);
                    int spaceIndex = currentString.lastIndexOf(SPACE);
                    if (spaceIndex > 0) {
                        // Move the line end back to the last space so the count follows word
                        // wrapping; with no space the word is split where it ran out of room.
                        numOfLetters = spaceIndex;
                    }
                }
                index += numOfLetters;
                lineCount++;
            }
        }
        return lineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFitFontEnabled) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int height = getMeasuredHeight();
            // on text changed is called earlier than onMeasure so measured width, height should mean after layout changes
            setMeasuredDimension(parentWidth, height);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        // Clear the cache first, because new text must be refitted even at an unchanged width.
        setNotAdjusted();
        if (mFitFontEnabled) {
            adjustFontSize(text.toString(), getMeasuredWidth());
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldwidth,
                                 int oldheight) {
        if (mFitFontEnabled && width != oldwidth) {
            adjustFontSize(getText().toString(), width);
        }
    }

    private void setNotAdjusted() {
        fontSizeAdjusted = false;
        measuredWidthAdjusted = 0;
    }
}
