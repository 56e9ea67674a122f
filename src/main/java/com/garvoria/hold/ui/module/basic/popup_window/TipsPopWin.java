package com.garvoria.hold.ui.module.basic.popup_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;

/**
 * 行情详情 的描述
 */
public class TipsPopWin {
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    private PopupWindow mWindow;
    private Context mContext;

    public TipsPopWin(Activity context, String tips) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_tips, null);
        ButterKnife.bind(this, contentView);
        mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setFocusable(true);
        mWindow.setBackgroundDrawable(getDrawable(context));
        // This must follow bind, since mTvTips is null until then.
        mTvTips.setText(tips);
    }


    // 透明背景
    public Drawable getDrawable(Context context) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }

    @OnClick(R.id.ll_root)
    public void onViewClicked() {
        // A tap anywhere on the root layout, including the text, dismisses the window.
        mWindow.dismiss();
    }

    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        Point point = DisplayUtils.getScreenSize(mContext);
        // The height runs from the anchor's bottom to the screen bottom. For example, a 1920 px
        // screen and an anchor whose bottom is at y 400 give 1520. A null screen size counts as 0.
        int height = (point == null ? 0 : point.y) - location[1] - anchor.getHeight();
        mWindow.setHeight(height);
        // The window drops down below the anchor, so the set height covers the anchor's bottom to the
        // screen bottom.
        mWindow.showAsDropDown(anchor);
    }
}
