/*
 * Draws a text range as a tag: a filled rounded rectangle with the text drawn over it in the
 * span's own size, typeface and colour. Spans are configured only through Builder, which sets
 * pixel defaults and copies its values through private setters. getSize reserves the tag width
 * plus both side margins on the line. draw places the rectangle below the line top, sizing its
 * height from padding, text size and mTextWrappingHeight, and puts the baseline relative to the
 * rectangle's bottom.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.garvoria.hold.common.util.DisplayUtils;

public class RoundedBackgroundSpan extends ReplacementSpan {
  // 文字的尺寸
  private int mTextSize;
  // 文字的样式
  private Typeface mTextStyle;
  // 背景圆角半径
  private int mRadius;

  // 文字颜色
  private int mTextColor;

  // 背景颜色
  private int mBackgroundColor;

  // 文字区域与背景的左右方向的间距
  private int mPaddingX;
  // 文字区域与背景的上下方向的间距
  private int mPaddingY;

  // 外边距
  private int mMarginLeft;
  /**
   * Only widens the space reserved in getSize. draw does not read it.
   */
  private int mMarginRight;
  private int mMarginTop;

  //  文字实际高度位于行高中心的偏差值
  //  TextView行高中心为文字上下方向的center
  //  而中文文字视觉上的"中心"在上下方向上太过"偏下"
  //  因此需要减少上下方向的差值,才会是文字真实
  private int mMagicNumber;

  //  文字换行的高度差距：lineHeight
  private int mTextWrappingHeight;

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    // A copy is used so size and typeface changes do not leak into the TextView's shared paint.
    Paint measurePaint = new Paint(paint);
    measurePaint.setTextSize(mTextSize);
    // A null style keeps the typeface of the paint passed in.
    if (mTextStyle != null)
      measurePaint.setTypeface(mTextStyle);
    // fm is left unchanged, so the line height comes from the surrounding text.
    return getTagWidth(text, start, end, measurePaint) + mMarginLeft + mMarginRight;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end,
                   float x, int top, int y, int bottom, Paint paint) {

    Paint contentPaint = new Paint(paint);
    contentPaint.setTextSize(mTextSize);
    if (mTextStyle != null)
      contentPaint.setTypeface(mTextStyle);

    //  绘制圆角矩形，填充背景
    contentPaint.setColor(mBackgroundColor);
    // Bottom is top plus marginTop, twice paddingY, the text size and twice the wrapping height.
    // For example, paddingY 4, size 24, wrapping 0 and margin 0 give top + 32.
    float bottomTemp = (top + mTextWrappingHeight + mPaddingY + mTextSize + mPaddingY + mTextWrappingHeight + mMarginTop);
    float rightTemp = x + getTagWidth(text, start, end, contentPaint);
    // The rectangle is shifted right by marginLeft on both sides, so its width stays the tag
    // width.
    RectF rect = new RectF(x + mMarginLeft, top + mMarginTop, rightTemp + mMarginLeft, bottomTemp);
    canvas.drawRoundRect(rect, mRadius, mRadius, contentPaint);

    contentPaint.setColor(mTextColor);
    // Baseline is bottom minus paddingY, wrapping height and mMagicNumber. For example, top + 32 -
    // 4 - 0 - 4 gives top + 24.
    canvas.drawText(text, start, end,
        x + mPaddingX + mMarginLeft,
        bottomTemp - mPaddingY - mTextWrappingHeight - mMagicNumber,
        contentPaint);
  }

  private int getTagWidth(CharSequence text, int start, int end, Paint measurePaint) {
    // Width is padding on both sides plus the measured text, rounded. For example, padding 24 and
    // text 50.4 give 98.
    float textWidth = measurePaint.measureText(text.subSequence(start, end).toString());
    return Math.round(mPaddingX + textWidth + mPaddingX);
  }

  /**
   * The private setters are called only from Builder.build.
   */
  private void setRadius(int radius) {
    this.mRadius = radius;
  }

  private void setPaddingX(int paddingX) {
    this.mPaddingX = paddingX;
  }

  private void setPaddingY(int paddingY) {
    this.mPaddingY = paddingY;
  }

  private void setMagicNumber(int magicNumber) {
    this.mMagicNumber = magicNumber;
  }

  private void setBackgroundColor(int backgroundColor) {
    this.mBackgroundColor = backgroundColor;
  }

  private void setTextColor(int textColor) {
    this.mTextColor = textColor;
  }

  private void setTextSize(int textSize) {
    this.mTextSize = textSize;
  }

  private void setMarginLeft(int marginLeft) {
    this.mMarginLeft = marginLeft;
  }

  private void setMarginRight(int marginRight) {
    this.mMarginRight = marginRight;
  }

  private void setMarginTop(int marginTop) {
    this.mMarginTop = marginTop;
  }

  private void setTextWrappingHeight(int textWrappingHeight) {
    this.mTextWrappingHeight = textWrappingHeight;
  }

  private void setTextStyle(Typeface textStyle) {
    this.mTextStyle = textStyle;
  }

  public static class Builder {
    private int mRadius;

    private int mPaddingX;
    private int mPaddingY;
    private int mMagicNumber;

    private int mBackgroundColor;
    private int mTextColor;
    private int mTextSize;

    private Typeface mTextStyle;

    private int mMarginTop;
    private int mMarginLeft;
    private int mMarginRight;

    //  行高
    private int mTextWrappingHeight;

    public Builder(Context context) {
      // Defaults are converted from dp via DisplayUtils. Margins default to 0 and the typeface to
      // null.
      mPaddingX = DisplayUtils.dp2px(context, 12.0f);
      mPaddingY = DisplayUtils.dp2px(context, 2.0f);
      mMagicNumber = DisplayUtils.dp2px(context, 2.0f);
      mRadius = DisplayUtils.dp2px(context, 2.0f);
      mBackgroundColor = Color.RED;
      mTextColor = Color.YELLOW;
      mTextSize = DisplayUtils.dp2px(context, 12.0f);
      // Builder has no setter for this value, so every built span gets 0.
      mTextWrappingHeight = 0;
    }

    public Builder setRadius(int radius) {
      this.mRadius = radius;
      return this;
    }

    public Builder setPaddingX(int paddingX) {
      this.mPaddingX = paddingX;
      return this;
    }

    public Builder setPaddingY(int paddingY) {
      this.mPaddingY = paddingY;
      return this;
    }

    public Builder setMagicNumber(int magicNumber) {
      this.mMagicNumber = magicNumber;
      return this;
    }

    public Builder setBackgroundColor(int backgroundColor) {
      this.mBackgroundColor = backgroundColor;
      return this;
    }

    public Builder setTextColor(int textColor) {
      this.mTextColor = textColor;
      return this;
    }

    public Builder setTextSize(int textSize) {
      this.mTextSize = textSize;
      return this;
    }

    public Builder setMarginTop(int marginTop) {
      this.mMarginTop = marginTop;
      return this;
    }

    public Builder setMarginLeft(int marginLeft) {
      this.mMarginLeft = marginLeft;
      return this;
    }

    public Builder setMarginRight(int marginRight) {
      this.mMarginRight = marginRight;
      return this;
    }

    public Builder setTextStyle(Typeface mTextStyle) {
      this.mTextStyle = mTextStyle;
      return this;
    }

    /**
     * Each call creates a new span holding the builder's current values, so one builder can
     * produce several spans.
     */
    public RoundedBackgroundSpan build() {
      RoundedBackgroundSpan span = new RoundedBackgroundSpan();
      span.setPaddingX(mPaddingX);
      span.setPaddingY(mPaddingY);
      span.setMagicNumber(mMagicNumber);
      span.setRadius(mRadius);
      span.setBackgroundColor(mBackgroundColor);
      span.setTextColor(mTextColor);
      span.setTextSize(mTextSize);
      span.setMarginTop(mMarginTop);
      span.setMarginLeft(mMarginLeft);
      span.setMarginRight(mMarginRight);
      span.setTextWrappingHeight(mTextWrappingHeight);
      span.setTextStyle(mTextStyle);
      return span;
    }
  }
}
