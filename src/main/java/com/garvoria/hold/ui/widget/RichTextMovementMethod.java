/*
 * Highlights a pressed ClickableSpan in a TextView and fires its click when the finger is released
 * on it. On ACTION_DOWN over a span it records the touched line and content y, then attaches two
 * shared colour spans over that span's range. Later MOVE and UP events keep the highlight only
 * while the touch stays inside the span, on the same line and within one text size of the recorded
 * y. An UP inside those bounds calls onClick. The mIsSelection flag tracks whether the highlight
 * is attached, so clearing it is cheap when nothing is shown.
 */
package com.garvoria.hold.ui.widget;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * 富文本 MovementMethod：按下 ClickableSpan 时为其添加选择背景色和前景色，
 * 抬起时若仍在同一 ClickableSpan 上则触发点击。
 */
public class RichTextMovementMethod extends ScrollingMovementMethod {

  /**
   * Zero-width marker set at offset 0 when focus arrives moving backward and removed otherwise. As
   * a NoCopySpan it is not carried into copies of the text.
   */
  private static Object sFromBelow = new NoCopySpan.Concrete();

  /**
   * Line and content-space y recorded on ACTION_DOWN, which isTouchOnRichText compares later
   * events against.
   */
  private int mLine;
  private int
          mY;
  /**
   * True only while the two highlight spans are attached to a buffer.
   */
  private boolean mIsSelection = false;

  /**
   * One instance of each span is reused, so removeSelection can detach exactly what addSelection
   * attached.
   */
  private BackgroundColorSpan mBackgroundColorSpan;
  private ForegroundColorSpan mForegroundColorSpan;

  /**
   * Vertical tolerance in pixels for finger drift since ACTION_DOWN.
   */
  private final float mTextSize;

  public RichTextMovementMethod(@ColorInt int backgroundColor, @ColorInt int foregroundColor, float textSize) {
    mBackgroundColorSpan = new BackgroundColorSpan(backgroundColor);
    mForegroundColorSpan = new ForegroundColorSpan(foregroundColor);
    mTextSize = textSize;
  }

  @Override
  public void initialize(TextView widget, Spannable text) {
    // Drops any highlight left over from text previously shown with this method.
    removeSelection(text);
    text.removeSpan(sFromBelow);
  }

  @Override
  protected boolean handleMovementKey(TextView widget, Spannable buffer,
                                      int keyCode, int movementMetaState, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
          // Consumes only the first, unmodified press of centre or enter so it is not treated as
          // scrolling. Repeats, releases and modified keys go to the scrolling handler.
          if (event.getAction() == KeyEvent.ACTION_DOWN &&
                  event.getRepeatCount() == 0) {
            return true;
          }
        }
        break;
    }
    return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer,
                              MotionEvent event) {
    final int action = event.getAction();
    if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN ||
            action == MotionEvent.ACTION_MOVE) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      // Converts view coordinates to layout coordinates: subtract padding, then add scroll. For
      // example, touch y 120 with padding top 20 and scrollY 50 gives 150.
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();

      x += widget.getScrollX();
      y += widget.getScrollY();

      Layout layout = widget.getLayout();
      int line;
      int off;

      // Points at or beyond the layout's right or bottom edge skip hit testing and fall through to
      // clearing the highlight.
      if (layout.getHeight() > y &&
              layout.getWidth() > x) {
        line = layout.getLineForVertical(y);
        off = layout.getOffsetForHorizontal(line, x);

        // When several clickable spans cover the offset, only the first one returned is used.
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

        if (links.length != 0) {
          int start = buffer.getSpanStart(links[0]);
          int end = buffer.getSpanEnd(links[0]);
          int flags = buffer.getSpanFlags(links[0]);

          // After onClick, control still reaches removeSelection below, so the highlight
          // disappears once the click fires.
          if (action == MotionEvent.ACTION_UP &&
                  isTouchOnRichText(y, line, off, start, end)) {
            links[0].onClick(widget);
          } else if (action == MotionEvent.ACTION_DOWN) {
            mLine = line;
            mY = y;
            addSelection(buffer, start, end, flags);
            return true;
          }
          else if (isTouchOnRichText(y, line, off, start, end)) {
            return true;
          }
          removeSelection(buffer);
          return true;
        }
      }
    }
    // Always reports the event as handled, even when no span was hit.
    removeSelection(buffer);
    return true;
  }

  private boolean isTouchOnRichText(int y, int line, int off, int start, int end) {
    // The offset check includes end, and the y band is exclusive. For example, mY 300 with
    // mTextSize 42 accepts y from 259 to 341.
    return off <= end && off >= start
            && mLine == line
            && y < mY + mTextSize && y > mY - mTextSize;
  }

  private void addSelection(Spannable buffer, int start, int end, int flags) {
    mIsSelection = true;
    buffer.setSpan(mBackgroundColorSpan, start, end, flags);
    buffer.setSpan(mForegroundColorSpan, start, end, flags);
  }

  private void removeSelection(Spannable buffer) {
    if (!mIsSelection) {
      return;
    }
    mIsSelection = false;
    buffer.removeSpan(mBackgroundColorSpan);
    buffer.removeSpan(mForegroundColorSpan);
  }

  @Override
  public void onTakeFocus(TextView view, Spannable text, int dir) {
    removeSelection(text);
    // A backward focus direction marks the text as entered from below. Any other direction clears
    // that mark.
    if ((dir & View.FOCUS_BACKWARD) != 0) {
      text.setSpan(sFromBelow, 0, 0, Spannable.SPAN_POINT_POINT);
    } else {
      text.removeSpan(sFromBelow);
    }
  }

  @Override
  public boolean canSelectArbitrarily() {
    // Returning false stops the TextView from offering arbitrary selection or cursor placement.
    return false;
  }

}
