package com.garvoria.hold.component.share.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * 不显示在界面上的分享图布局：加载 getViewId 的布局并绑定控件，getBitmap 按屏幕宽度绘制成图片
 */
public abstract class BaseShareView extends FrameLayout {

    public BaseShareView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getViewId(), this, true);
        ButterKnife.bind(this);
    }

    protected abstract int getViewId();

    public Bitmap getBitmap() {
        int width = getResources().getDisplayMetrics().widthPixels;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getMeasuredWidth(), 1), Math.max(getMeasuredHeight(), 1),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
