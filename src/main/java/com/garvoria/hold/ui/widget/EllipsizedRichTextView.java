/*
 * Renders an HTML string as text whose supported links become tappable, coloured spans, on top of
 * the ellipsizing base view. setTextForHtmlContent turns newlines into <br/> tags and parses the
 * markup, then getClickSpannable walks the URLSpans. It strips the spans whose URL LinkInAppUtils
 * does not support and hands each remaining span to setupSpan, which swaps it for a ClickableSpan
 * drawn in the link colour. Tapping such a span reaches onRichClick, which jumps to the URL and
 * then notifies the listener. Parsing also sets mUseTouchEvent, which onTouchEvent reads to decide
 * whether touches are handled.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiLevelUtils;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.component.webview_route.Link;
import com.garvoria.hold.component.webview_route.LinkInAppUtils;

/**
 * 包含有<a>标签的超链的TextView
 */

public class EllipsizedRichTextView extends EllipsizedTextView {

    protected int mRichTextColor;
    protected int mCommonTextColor;
    protected boolean mUnderline;
    protected float mTextSize;
    protected int mSelectionBackgroundColor;
    protected int mSelectionForegroundColor;
    /**
     * Fallback for the richUnderline attribute when the layout does not set it.
     */
    protected final boolean defaultUnderline = false;

    // 解析出的HTML中是否包含有链接类型的文本
    private boolean mUseTouchEvent = false;

    /**
     * Optional; at most one listener, told after each jump made by onRichClick.
     */
    private OnRichTextClickListener mRichTextClickListener;
    /**
     * Built once in initView from the selection colours and text size read from attributes.
     */
    private RichTextMovementMethod richTextMovementMethod;

    /**
     * initWithAttrs must run before initView, because initView reads the colours and size that
     * initWithAttrs stores.
     */
    public EllipsizedRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initWithAttrs(context, attrs);
        initView();
    }

    public EllipsizedRichTextView(Context context) {
        this(context, null);
    }

    public EllipsizedRichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void initWithAttrs(Context context, AttributeSet attrs) {
        // Each attribute falls back to an app resource when the layout leaves it unset; the
        // TypedArray is recycled once all values are copied out.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EllipsizedRichTextView);
        mRichTextColor = a.getColor(R.styleable.EllipsizedRichTextView_richLinkTextColor,
                context.getResources().getColor(R.color.rich_text_link));
        mCommonTextColor = a.getColor(R.styleable.EllipsizedRichTextView_richCommonTextColor,
                context.getResources().getColor(R.color.rich_text_common));
        // Read as whole pixels but kept as a float so the getTextSize override can return it
        // directly.
        mTextSize = a.getDimensionPixelSize(R.styleable.EllipsizedRichTextView_richTextSize,
                context.getResources().getDimensionPixelSize(R.dimen.text_size_14));
        mSelectionBackgroundColor = a.getColor(R.styleable.EllipsizedRichTextView_richSelectionBackgroundColor,
                context.getResources().getColor(R.color.rich_text_selection_background_color));
        // The selection foreground falls back to the same colour resource as the link colour.
        mSelectionForegroundColor = a.getColor(R.styleable.EllipsizedRichTextView_richSelectionForegroundColor,
                context.getResources().getColor(R.color.rich_text_link));
        mUnderline = a.getBoolean(R.styleable.EllipsizedRichTextView_richUnderline, defaultUnderline);
        a.recycle();
    }

    private void initView() {
        setTextColor(getCommonTextColor());
        // getTextSize is overridden below to return mTextSize, so this applies the attribute size
        // in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        setLineSpacing(0, 1.3f);
        if (!ApiLevelUtils.surpassAPI21()) {
            // 5.0以下版本，扣除行间距在底部多出的间距
            int paddingBottom = (int) (getTextSize() * (1.3f - 1));
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() - paddingBottom);
        }
        richTextMovementMethod = new RichTextMovementMethod(mSelectionBackgroundColor, mSelectionForegroundColor, mTextSize);
        setMovementMethod(richTextMovementMethod);
    }

    public int getCommonTextColor() {
        return mCommonTextColor;
    }

    /**
     * Reports the size from the attributes rather than the paint's size, so a later setTextSize
     * call does not change this value.
     */
    @Override
    public float getTextSize() {
        return mTextSize;
    }

    @SuppressWarnings("deprecation")
    protected CharSequence getClickSpannableFromHtml(String htmlContent) {
        return getClickSpannable(Html.fromHtml(htmlContent));
    }

    public void setTextForHtmlContent(String htmlContent) {
        // Reset first so the flag reflects only the new content; getClickSpannable sets it again
        // if it finds a clickable link.
        mUseTouchEvent = false;
        if (!TextUtils.isEmpty(htmlContent)) {
            // Html.fromHtml treats raw newlines as plain whitespace, so they are turned into
            // line-break tags to keep them.
            htmlContent = htmlContent.replace("\n", "<br/>");
            // Goes through the base class's onTextChanged, which stores this as the full text and
            // marks it for re-ellipsizing.
            super.setText(getClickSpannableFromHtml(htmlContent));
        } else {
            super.setText(null);
        }
    }

    protected CharSequence getClickSpannable(Spanned htmlContent) {
        // Copies the parsed text and its spans into a mutable builder so spans can be removed and
        // replaced.
        SpannableStringBuilder builder = new SpannableStringBuilder(htmlContent);
        int length = htmlContent.length();
        URLSpan[] urlSpans = builder.getSpans(0, length, URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            // A URL that is not supported loses its span and stays as plain text.
            if (LinkInAppUtils.getInstance().isSupportedUri(urlSpan.getURL())) {
                boolean isNotSpecialTextLink = !LinkInAppUtils.getUriType(urlSpan.getURL()).equalsIgnoreCase(Link.SPECIAL_COLOR.getLink());
                // Only a supported link that is not of the SPECIAL_COLOR type turns on touch
                // handling; SPECIAL_COLOR links are only coloured.
                if (!mUseTouchEvent && isNotSpecialTextLink) {
                    mUseTouchEvent = true;
                }
                setLinkClickable(builder, urlSpan);
            } else {
                builder.removeSpan(urlSpan);
            }
        }
        return builder;
    }

    /**
     * Turns off the click action for SPECIAL_COLOR links while still giving them the link colour
     * and underline.
     */
    protected void setLinkClickable(final SpannableStringBuilder clickable, final URLSpan urlSpan) {
        // 当链接类型不是SPECIAL_COLOR类型时, 才需要自定义跳转, 才需要设置点击事件.
        boolean clickableEvent = !LinkInAppUtils.getUriType(urlSpan.getURL()).equalsIgnoreCase(Link.SPECIAL_COLOR.getLink());
        setupSpan(clickable, urlSpan, getRichTextColor(), isUnderline(), clickableEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when there is no clickable link and the line count is unlimited. Otherwise
        // the event goes to super so the movement method can find and fire a tapped span.
        if (!mUseTouchEvent && !isShowEllipsisState()) {
            return false;
        }
        boolean result = super.onTouchEvent(event);
        return result;
    }

    protected void setupSpan(final SpannableStringBuilder clickable, final URLSpan urlSpan, final int color,
                             final boolean underline, final boolean clickableEvent) {
        // Range and flags are read before removeSpan, since a detached span no longer reports its
        // start or end.
        int start = clickable.getSpanStart(urlSpan);
        int end = clickable.getSpanEnd(urlSpan);
        int flags = clickable.getSpanFlags(urlSpan);
        clickable.removeSpan(urlSpan);
        // The replacement keeps the original range and flags, so only its behaviour and look
        // change.
        ClickableSpan span = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (clickableEvent) {    // 判断SPECIAL_COLOR类型由于没有onClick事件
                    onRichClick(widget.getContext(), urlSpan.getURL());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(underline);
                ds.setColor(color);
            }
        };
        clickable.setSpan(span, start, end, flags);
    }

    public int getRichTextColor() {
        return mRichTextColor;
    }

    /**
     * Applies only to spans created by later setTextForHtmlContent calls.
     */
    public void setRichTextColor(int richTextColor) {
        mRichTextColor = richTextColor;
    }

    public boolean isUnderline() {
        return mUnderline;
    }

    /**
     * Jumps first, then passes the listener the URL together with its type from LinkInAppUtils.
     */
    protected void onRichClick(Context context, String url) {
        JumpUtils.jump(context, url);

        if (mRichTextClickListener != null) {
            mRichTextClickListener.onRichTextClick(url, LinkInAppUtils.getUriType(url));
        }
    }

    public int getSelectionForegroundColor() {
        return mSelectionForegroundColor;
    }

    public int getSelectionBackgroundColor() {
        return mSelectionBackgroundColor;
    }

    /**
     * Replaces any earlier listener; null turns notification off.
     */
    public void setOnRichTextClickListener(final OnRichTextClickListener l) {
        mRichTextClickListener = l;
    }

    public interface OnRichTextClickListener {
        void onRichTextClick(String url, String uriType);
    }

}
