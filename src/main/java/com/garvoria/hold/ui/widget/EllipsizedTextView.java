/*
 * Cuts text down to getMaxLines itself, putting a custom coloured ellipsis at the start, middle or
 * end of the text. onTextChanged keeps each text set from outside as mOriginalText and marks it
 * stale. onDraw then calls renderText, which measures the text with a StaticLayout at the view's
 * content width. When there are too many lines, it removes one character at a time until text plus
 * ellipsis fits, and shows the result through setText. mIsCalculatedNewText is set around that
 * internal setText so the shortened text never replaces the stored original. hideEllipsis and
 * showEllipsis switch between unlimited and the saved line limit.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.garvoria.hold.R;

public class EllipsizedTextView extends AppCompatTextView {

    /**
     * Full text last set from outside; every render starts again from it.
     */
    private SpannableStringBuilder mOriginalText;

    /**
     * Set whenever the text, ellipsis or line limit changes; renderText clears it.
     */
    private boolean mIsStale = true;

    /**
     * True only around internal setText calls, so onTextChanged can tell them apart from caller
     * updates.
     */
    private boolean mIsCalculatedNewText = false;

    /**
     * Whether the last render showed all of the text; only updated at draw time.
     */
    private boolean isShowTotalText = false;

    private SpannableString mEllipsisText;
    /**
     * Line limit to go back to in showEllipsis.
     */
    private int mOriginalMaxLines;

    public EllipsizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EllipsizedTextView);
        // An empty or missing ellipsisText attribute falls back to a single ellipsis character.
        String ellipsisText = a.getString(R.styleable.EllipsizedTextView_ellipsisText);
        if (TextUtils.isEmpty(ellipsisText)) {
            ellipsisText = getDefaultEllipsis();
        }
        mEllipsisText = new SpannableString(ellipsisText);
        // The ellipsis colour defaults to the view's current default text colour.
        int ellipsisTextColor = a.getColor(R.styleable.EllipsizedTextView_ellipsisTextColor, getTextColors().getDefaultColor());
        mEllipsisText.setSpan(new ForegroundColorSpan(ellipsisTextColor), 0, ellipsisText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        a.recycle();

        // Taken after super has applied maxLines from the layout, so showEllipsis can restore it.
        mOriginalMaxLines = getMaxLines();
    }

    public EllipsizedTextView(Context context) {
        this(context, null);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static String getDefaultEllipsis() {
        return String.valueOf('\u2026');
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Ignores the shortened text this class sets itself, keeping mOriginalText as the full
        // version.
        if (mIsCalculatedNewText) {
            return;
        }
        mOriginalText = null;
        mOriginalText = new SpannableStringBuilder(text);
        mIsStale = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs just before drawing because measuring needs getWidth, which is only known after
        // layout.
        if (mIsStale) {
            renderText();
        }
        super.onDraw(canvas);
    }

    private void renderText() {
        // Cleared first so the setText calls below do not start another render.
        mIsStale = false;
        int maxLines = getMaxLines();
        // Integer.MAX_VALUE means no limit (hideEllipsis sets it), so the full text is restored
        // unchanged.
        if (maxLines == Integer.MAX_VALUE) {
            isShowTotalText = true;
            mIsCalculatedNewText = true;
            setText(mOriginalText);
            mIsCalculatedNewText = false;
            return;
        }

        // Works on a copy so trimming never touches mOriginalText.
        SpannableStringBuilder original = new SpannableStringBuilder(mOriginalText);

        Layout calculateTextLayout = createCalculateTextInfoLayout(original);
        final int lineCount = calculateTextLayout.getLineCount();
        // The text already fits within the limit, so it is shown whole.
        if (lineCount <= maxLines) {
            isShowTotalText = true;
            mIsCalculatedNewText = true;
            setText(mOriginalText);
            mIsCalculatedNewText = false;
            return;
        }

        SpannableStringBuilder showText;
        // The getEllipsize override turns null into END; MARQUEE also falls to the END branch.
        switch (getEllipsize()) {
            case START:
                showText = getEllipsizeStartText(original, calculateTextLayout, maxLines, lineCount);
                break;
            case MIDDLE:
                showText = getEllipsizeMiddleText(original, calculateTextLayout, maxLines, lineCount);
                break;
            case END:
            default:
                showText = getEllipsizeEndText(original, calculateTextLayout, maxLines, lineCount);
                break;
        }
        // Skips setText when the computed text matches what is already shown.
        if (showText.equals(getText())) {
            isShowTotalText = false;
            return;
        }
        isShowTotalText = false;
        mIsCalculatedNewText = true;
        setText(showText);
        mIsCalculatedNewText = false;
    }

    @Override
    public TextUtils.TruncateAt getEllipsize() {
        // A view with no ellipsize setting is treated as END.
        TextUtils.TruncateAt ellipsize = super.getEllipsize();
        if (ellipsize == null) {
            ellipsize = TextUtils.TruncateAt.END;
        }
        return ellipsize;
    }

    /**
     * Uses the view's own paint, width without horizontal padding, and line spacing, so the line
     * count matches what will be drawn.
     */
    private Layout createCalculateTextInfoLayout(CharSequence original) {
        Layout calculateTextLayout = new StaticLayout(
                original,
                getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                false);
        return calculateTextLayout;
    }

    private SpannableStringBuilder getEllipsizeStartText(SpannableStringBuilder original, Layout calculateTextLayout, int maxLines, int lineCount) {
        SpannableStringBuilder showText;
        int startPosition = calculateTextLayout.getLineStart(lineCount - maxLines - 1);
        showText = (SpannableStringBuilder) original.subSequence(startPosition, original.length());
        // 从头部逐字裁剪，直到加上省略号后不超过最大行数
        while (true) {
            // Builds a new layout for each character removed, so the cost grows with the amount
            // trimmed.
            Layout ellipsisLayout = createCalculateTextInfoLayout(new SpannableStringBuilder().append(mEllipsisText).append(showText));
            final int ellipsisLineCount = ellipsisLayout.getLineCount();
            if (ellipsisLineCount <= maxLines) {
                return showText.insert(0, mEllipsisText);
            }
            showText = (SpannableStringBuilder) showText.subSequence(1, showText.length());
        }
    }

    private SpannableStringBuilder getEllipsizeMiddleText(SpannableStringBuilder original, Layout calculateTextLayout, int maxLines, int lineCount) {
        int startLineCount = maxLines / 2;
        int startEndPosition = calculateTextLayout.getLineEnd(startLineCount);
        int endStartPosition = calculateTextLayout.getLineEnd(lineCount - 1);
        // getLineEnd of the last line is the text length L, so the tail starts at L - head + 1,
        // e.g. L 200 and head 60 give 141, a tail of 59 characters.
        endStartPosition = endStartPosition - startEndPosition + 1;
        SpannableStringBuilder startText = (SpannableStringBuilder) original.subSequence(0, startEndPosition);
        SpannableStringBuilder endText = (SpannableStringBuilder) original.subSequence(endStartPosition, original.length());
        // 交替裁剪后半段的开头和前半段的结尾
        boolean isFront = true;
        while (true) {
            Layout ellipsisLayoutMiddle = createCalculateTextInfoLayout(new SpannableStringBuilder().append(startText).append(mEllipsisText).append(endText));
            final int ellipsisLineCount = ellipsisLayoutMiddle.getLineCount();
            if (ellipsisLineCount <= maxLines) {
                break;
            } else if (isFront) {
                endText = (SpannableStringBuilder) endText.subSequence(1, endText.length());
                isFront = false;
            } else {
                startText = (SpannableStringBuilder) startText.subSequence(0, startText.length() - 1);
                isFront = true;
            }
        }
        return new SpannableStringBuilder().append(startText).append(mEllipsisText).append(endText);
    }

    private SpannableStringBuilder getEllipsizeEndText(SpannableStringBuilder original, Layout calculateTextLayout, int maxLines, int lineCount) {
        SpannableStringBuilder showText;
        // The end of line maxLines - 1 is the end of the last allowed line, e.g. a limit of 2
        // keeps everything up to the end of line index 1.
        int endTextLength = calculateTextLayout.getLineEnd(maxLines - 1);
        showText = (SpannableStringBuilder) original.subSequence(0, endTextLength);
        // 从尾部逐字裁剪，直到加上省略号后不超过最大行数
        while (true) {
            Layout ellipsisLayout = createCalculateTextInfoLayout(new SpannableStringBuilder().append(showText).append(mEllipsisText));
            int ellipsisLineCount = ellipsisLayout.getLineCount();
            if (ellipsisLineCount <= maxLines) {
                return showText.append(mEllipsisText);
            }
            // Drops the last character and measures again.
            showText = (SpannableStringBuilder) showText.subSequence(0, showText.length() - 1);
        }
    }

    public boolean isShowTotalText() {
        return isShowTotalText;
    }

    /**
     * Depends only on whether a line limit is set, not on whether the text was actually cut.
     */
    public boolean isShowEllipsisState() {
        return getMaxLines() != Integer.MAX_VALUE;
    }

    public void hideEllipsis() {
        // Skips saving when already unlimited, so calling it twice keeps the real limit.
        if (getMaxLines() != Integer.MAX_VALUE) {
            mOriginalMaxLines = getMaxLines();
        }
        mIsStale = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Restores the limit taken in the constructor or saved by the last hideEllipsis.
     */
    public void showEllipsis() {
        mIsStale = true;
        setMaxLines(mOriginalMaxLines);
    }

    /**
     * The colour span covers the whole new ellipsis; postInvalidate asks for a redraw, where
     * renderText applies it.
     */
    public void setEllipsisAndColor(String ellipsis, @ColorInt int color) {
        mEllipsisText = null;
        mEllipsisText = new SpannableString(ellipsis);
        mEllipsisText.setSpan(new ForegroundColorSpan(color), 0, mEllipsisText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIsStale = true;
        postInvalidate();
    }

    public void setEllipsis(SpannableString ellipsis) {
        // Null is ignored; otherwise the given spannable is used as is, keeping any spans the
        // caller set.
        if (ellipsis == null) return;
        mEllipsisText = null;
        mEllipsisText = ellipsis;
        mIsStale = true;
        postInvalidate();
    }
}
