/*
 * Wraps a PopupWindow built from a builder that holds the content view, size and dismiss listener.
 * The builder wires click listeners straight onto views inside the content. Callers then show the
 * window with showAsDropDown and close it with dissmiss.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用的PopupWindow, 通过 PopupWindowBuilder 设置内容、大小与其中控件的点击.
 * 点击外部可关闭.
 */
public class CommonPopupWindow {
    private PopupWindow mPopupWindow;

    private CommonPopupWindow(PopupWindowBuilder builder) {
        // The last argument makes the window focusable, so it takes key events such as back while
        // it is shown.
        mPopupWindow = new PopupWindow(builder.mView, builder.mWidth, builder.mHeight, true);
        // A transparent, non-null background together with outside-touchable lets a touch outside
        // the window dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(builder.mOnDismissListener);
    }

    public CommonPopupWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View mView;
        private int mWidth;
        private int mHeight;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        /**
         * Both values go straight to PopupWindow; if size is never called, both stay 0.
         */
        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * 须在 setView 之后调用, 在内容中按id查找控件
         */
        public PopupWindowBuilder setOnClickListener(int viewId, View.OnClickListener listener) {
            // The id must exist in the content view; otherwise findViewById returns null and this
            // call throws.
            mView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
