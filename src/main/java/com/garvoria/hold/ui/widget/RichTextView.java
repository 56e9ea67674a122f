/*
 * Shows HTML text in which supported anchor links become ClickableSpans, coloured and optionally
 * underlined from styled attributes; unsupported links are left as plain text. Construction reads
 * the attributes into fields, then initView applies colour, size and line spacing and installs a
 * RichTextMovementMethod built from the selection colours and text size. setTextForHtmlContent
 * parses the content, rewrites the links and sets mUseTouchEvent when any kept link is not of the
 * SPECIAL_COLOR type. onTouchEvent forwards touches only when that flag is set. A link click runs
 * JumpUtils.jump and then the optional listener.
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

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiLevelUtils;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.component.webview_route.Link;
import com.garvoria.hold.component.webview_route.LinkInAppUtils;

/**
 * 此控件支持显示的文本中包含<a/>标签，点击跳转等操作
 */
public class RichTextView extends AppCompatTextView {

  /**
   * Colour applied to every rewritten link span.
   */
  protected int mRichTextColor;

  protected int mCommonTextColor;

  /**
   * Text size in pixels. It is also returned by the getTextSize override, so the paint's size is
   * not consulted there.
   */
  protected float mTextSize;
  protected boolean mUnderline;
  protected final boolean defaultUnderline = false;

  protected int mSelectionBackgroundColor;
  protected int mSelectionForegroundColor;

  private RichTextMovementMethod richTextMovementMethod;

  /**
   * Whether touches reach the TextView handling. It is recomputed for each new HTML content.
   */
  private boolean mUseTouchEvent = false;

  // ======================初始化=======================

  public RichTextView(Context context) {
    this(context, null);
  }

  public RichTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    // Attributes must be read before initView, which builds the movement method from those fields.
    super(context, attrs, defStyleAttr);
    initWithAttrs(context, attrs);
    initView();
  }

  protected void initWithAttrs(Context context, AttributeSet attrs) {
    // Each attribute falls back to a resource value. The TypedArray is recycled once all values
    // are read.
    TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RichTextView);
    mRichTextColor = attributes.getColor(R.styleable.RichTextView_richLinkTextColor,
        context.getResources().getColor(R.color.rich_text_link));
    mCommonTextColor = attributes.getColor(R.styleable.RichTextView_richCommonTextColor,
        context.getResources().getColor(R.color.rich_text_common));
    // Yields an integer pixel size, later applied with COMPLEX_UNIT_PX.
    mTextSize = attributes.getDimensionPixelSize(R.styleable.RichTextView_richTextSize,
        context.getResources().getDimensionPixelOffset(R.dimen.text_size_14));

    mSelectionBackgroundColor = attributes.getColor(R.styleable.RichTextView_richSelectionBackgroundColor,
        context.getResources().getColor(R.color.rich_text_selection_background_color));
    // The selection foreground defaults to the same resource as the link colour.
    mSelectionForegroundColor = attributes.getColor(R.styleable.RichTextView_richSelectionForegroundColor,
        context.getResources().getColor(R.color.rich_text_link));
    mUnderline = attributes.getBoolean(R.styleable.RichTextView_richUnderline, defaultUnderline);

    attributes.recycle();
  }

  private void initView() {
    setTextColor(getCommonTextColor());
    setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
    setLineSpacing(0.0f, 1.3f);
    if (!ApiLevelUtils.surpassAPI21()) {
      // When ApiLevelUtils.surpassAPI21() is false, the bottom padding is reduced by the extra
      // spacing the 1.3 multiplier adds. For example, a 42 px size gives (int) 12.6, so 12 px
      // less.
      int extraPadding = (int) (getTextSize() * (1.3f - 1.0f));
      setPadding(
          getPaddingLeft(),
          getPaddingTop(),
          getPaddingRight(),
          getPaddingBottom() - extraPadding
      );
    }
    // Created here because it needs the selection colours and size read above.
    richTextMovementMethod = new RichTextMovementMethod(mSelectionBackgroundColor,
        mSelectionForegroundColor,
        mTextSize);
    setMovementMethod(richTextMovementMethod);
  }

  /**
   * 获取普通文本色值
   */
  public int getCommonTextColor() {
    return mCommonTextColor;
  }

  @Override
  public float getTextSize() {
    return mTextSize;
  }

  protected CharSequence getClickSpannableFromHtml(String string) {
    return getClickSpannable(Html.fromHtml(string));
  }

  public void setTextForHtmlContent(String contentText) {
    // Reset before parsing so a previous text's links cannot leave touches enabled.
    mUseTouchEvent = false;
    if (!TextUtils.isEmpty(contentText)) {
      // Newlines become <br/> because Html.fromHtml treats a raw newline as whitespace.
      super.setText(getClickSpannableFromHtml(contentText.replace("\n", "<br/>")));
    } else {
      // Null or empty content clears the text and leaves touches disabled.
      super.setText(null);
    }
  }

  protected CharSequence getClickSpannable(Spanned htmlString) {
    SpannableStringBuilder spannable = new SpannableStringBuilder(htmlString);
    int end = htmlString.length();
    // The spans are collected once up front, so removing or replacing them inside the loop is not
    // affected.
    URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);

    for (URLSpan span : urlSpans) {
      // Supported links are replaced with a clickable span. Others lose their span but keep their
      // text.
      if (LinkInAppUtils.getInstance().isSupportedUri(span.getURL())) {
        // The flag turns on for the first supported link whose type is not SPECIAL_COLOR, and
        // stays on.
        if (!mUseTouchEvent
            && !LinkInAppUtils.getUriType(span.getURL()).equalsIgnoreCase(Link.SPECIAL_COLOR.getLink())) {
          mUseTouchEvent = true;
        }
        setLinkClickable(spannable, span);
      } else {
        spannable.removeSpan(span);
      }
    }
    return spannable;
  }

  protected void setLinkClickable(final SpannableStringBuilder clickable, final URLSpan urlSpan) {
    int color = getRichTextColor();
    boolean underline = this.isUnderline();
    String url = urlSpan.getURL();
    String urlType = LinkInAppUtils.getUriType(url);
    // SPECIAL_COLOR links get callback false, so they are styled like links but clicking them does
    // nothing.
    setupSpan(clickable, urlSpan, color, underline, !urlType.equalsIgnoreCase(Link.SPECIAL_COLOR.getLink()));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // 如果有内置链接（不是内置标色），返回父类的 onTouchEvent，否则返回 false 不消费事件
    return mUseTouchEvent && super.onTouchEvent(event);
  }

  protected void setupSpan(final SpannableStringBuilder clickable, final URLSpan urlSpan, final int color,
                           final boolean underline, final boolean callback) {
    // Range and flags are read before removeSpan, since afterwards getSpanStart and getSpanEnd
    // return -1.
    int start = clickable.getSpanStart(urlSpan);
    int end = clickable.getSpanEnd(urlSpan);
    int flags = clickable.getSpanFlags(urlSpan);
    clickable.removeSpan(urlSpan);
    // SPECIAL_COLOR links still get the color and underline.
    ClickableSpan imgClickSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // 如果不能回调，就不处理点击事件，也就是当做普通文本，没有效果
        if (callback) {
          onRichClick(widget.getContext(), urlSpan.getURL());
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Replaces the default link styling with the captured underline and colour.
        ds.setUnderlineText(underline);
        ds.setColor(color);
      }
    };
    // The new span takes the original span's exact range and flags.
    clickable.setSpan(imgClickSpan, start, end, flags);
  }

  public int getRichTextColor() {
    return mRichTextColor;
  }

  public void setRichTextColor(@ColorInt int richTextColor) {
    // Affects only links built after the call, because each span captures the colour at creation.
    mRichTextColor = richTextColor;
  }

  public boolean isUnderline() {
    return mUnderline;
  }

  // ======================跳转=======================
  protected void onRichClick(Context context, String url) {
    // Navigation runs first. The listener then receives the URL and its type from LinkInAppUtils.
    JumpUtils.jump(context, url);
    if (mRichTextClickListener != null) {
      mRichTextClickListener.onRichTextClick(url, LinkInAppUtils.getUriType(url));
    }
  }

  private OnRichTextClickListener mRichTextClickListener;

  public interface OnRichTextClickListener {
    void onRichTextClick(String url, String type);
  }

  public int getSelectionForegroundColor() {
    return mSelectionForegroundColor;
  }

  public int getSelectionBackgroundColor() {
    return mSelectionBackgroundColor;
  }

  public void setOnRichTextClickListener(OnRichTextClickListener listener) {
    mRichTextClickListener = listener;
  }

}
