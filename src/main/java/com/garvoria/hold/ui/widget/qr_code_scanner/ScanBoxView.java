/*
 * Draws the scanner overlay: a dimmed area around a square scan window, white corner marks, and a
 * tip text below the window. onSizeChanged computes the window rectangle and onDraw paints from
 * it. ensureTipLayout lazily builds the tip's StaticLayout and its hit rectangle, which onDraw and
 * onTouchEvent share. A new tip or a resize clears that layout so it is rebuilt on the next use.
 */
package com.garvoria.hold.ui.widget.qr_code_scanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.garvoria.hold.common.util.DisplayUtils;

/**
 * 扫描框: 居中的方框与四角, 框外半透明遮罩, 框下方的提示文字; 点击提示文字打开相册.
 */
public class ScanBoxView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFramingRect = new Rect();
    private final Rect mTipRect = new Rect();
    private SpannableString mTipText;
    private StaticLayout mTipLayout;
    private OnOpenAlbumClickListener mOnOpenAlbumClickListener;

    public ScanBoxView(Context context) {
        super(context);
        mTipPaint.setTextSize(DisplayUtils.sp2px(context, 14));
        mTipPaint.setColor(Color.WHITE);
    }

    public void setQRCodeTipText(SpannableString tipText) {
        mTipText = tipText;
        // Clearing the cached layout makes ensureTipLayout rebuild it with the new text on the
        // next draw or touch.
        mTipLayout = null;
        invalidate();
    }

    public void setOnOpenAlbumClickListener(OnOpenAlbumClickListener onOpenAlbumClickListener) {
        mOnOpenAlbumClickListener = onOpenAlbumClickListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 方框边长为宽度的2/3, 中心略高于视图中心
        int size = w * 2 / 3;
        int left = (w - size) / 2;
        // Dividing the leftover height by 3 rather than 2 leaves more room below the box than
        // above: for w=900 and h=1600, size is 600, left 150 and top 333.
        int top = (h - size) / 3;
        mFramingRect.set(left, top, left + size, top + size);
        // The tip's position depends on the box bottom and its width on the view width, so it has
        // to be laid out again.
        mTipLayout = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        // 0x66 alpha makes the black about 40% opaque; the four rectangles cover the bands above,
        // left of, right of and below the box, leaving the box itself clear.
        mPaint.setColor(0x66000000);
        canvas.drawRect(0, 0, width, mFramingRect.top, mPaint);
        canvas.drawRect(0, mFramingRect.top, mFramingRect.left, mFramingRect.bottom, mPaint);
        canvas.drawRect(mFramingRect.right, mFramingRect.top, width, mFramingRect.bottom, mPaint);
        canvas.drawRect(0, mFramingRect.bottom, width, height, mPaint);

        mPaint.setColor(Color.WHITE);
        int corner = DisplayUtils.dp2px(getContext(), 20);
        int stroke = DisplayUtils.dp2px(getContext(), 3);
        Rect r = mFramingRect;
        // Each corner is two bars of length corner and thickness stroke, one horizontal and one
        // vertical, drawn inside the box edges.
        canvas.drawRect(r.left, r.top, r.left + corner, r.top + stroke, mPaint);
        canvas.drawRect(r.left, r.top, r.left + stroke, r.top + corner, mPaint);
        canvas.drawRect(r.right - corner, r.top, r.right, r.top + stroke, mPaint);
        canvas.drawRect(r.right - stroke, r.top, r.right, r.top + corner, mPaint);
        canvas.drawRect(r.left, r.bottom - stroke, r.left + corner, r.bottom, mPaint);
        canvas.drawRect(r.left, r.bottom - corner, r.left + stroke, r.bottom, mPaint);
        canvas.drawRect(r.right - corner, r.bottom - stroke, r.right, r.bottom, mPaint);
        canvas.drawRect(r.right - stroke, r.bottom - corner, r.right, r.bottom, mPaint);

        if (ensureTipLayout()) {
            canvas.save();
            // The layout draws from its own origin, so the canvas moves down to the tip top; the
            // layout already spans the full width, so no horizontal shift is needed.
            canvas.translate(0, mTipRect.top);
            mTipLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 提示文字排在方框下方, 有宽度和文字时才排版
     */
    private boolean ensureTipLayout() {
        if (mTipLayout == null && mTipText != null && getWidth() > 0) {
            mTipLayout = new StaticLayout(mTipText, mTipPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            // The tip sits 24dp below the box; mTipRect records its full-width band for hit
            // testing.
            int tipTop = mFramingRect.bottom + DisplayUtils.dp2px(getContext(), 24);
            mTipRect.set(0, tipTop, getWidth(), tipTop + mTipLayout.getHeight());
        }
        return mTipLayout != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true only over the tip claims the gesture from its DOWN event, which the UP
        // needs in order to arrive here; touches elsewhere return false and fall through to the
        // views below.
        boolean onTip = ensureTipLayout() && mTipRect.contains((int) event.getX(), (int) event.getY());
        if (onTip && event.getAction() == MotionEvent.ACTION_UP && mOnOpenAlbumClickListener != null) {
            mOnOpenAlbumClickListener.onOpenAlbumClick();
        }
        return onTip;
    }

    public interface OnOpenAlbumClickListener {
        void onOpenAlbumClick();
    }
}
