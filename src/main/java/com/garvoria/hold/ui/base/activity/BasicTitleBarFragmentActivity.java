/*
 * Shows a title bar filled from the launch intent and wires its back button to a replaceable
 * listener. Every getter looks its view up again with findViewById instead of caching it. The
 * right-side getters also force their view visible on each call, and nothing here hides it again.
 */
package com.garvoria.hold.ui.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoria.hold.R;

/**
 * 有标题栏的容器Activity, 标题取自 extra fragment_title.
 * 标题栏右侧的按钮默认隐藏, 通过 get...AndVisible 取出时显示.
 */
public class BasicTitleBarFragmentActivity extends NoHaveTitleBarFragmentActivity {

    private OnBackClickListener mOnBackClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which must already have put the title bar layout in
        // place; a missing extra gives a null title.
        getTvTitle().setText(getIntent().getStringExtra("fragment_title"));
        // 设置了返回监听时交给它处理, 否则同系统返回键
        getBtnBack().setOnClickListener(v -> {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onBackClick(v);
            } else {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_basic_title_bar;
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        // Replaces any earlier listener; passing null brings back the default of onBackPressed.
        mOnBackClickListener = onBackClickListener;
    }

    public LinearLayout getLlTitleBarContainer() {
        return findViewById(R.id.ll_title_bar_container);
    }

    public FrameLayout getFlTitleBarCenterContainer() {
        return findViewById(R.id.fl_title_bar_center_container);
    }

    public TextView getTvTitle() {
        return findViewById(R.id.tv_title);
    }

    public Button getBtnBack() {
        return findViewById(R.id.btn_back);
    }

    public Button getBtnActionRight1AndVisible() {
        return showView(findViewById(R.id.btn_action_right1));
    }

    public Button getBtnActionRight2AndVisible() {
        return showView(findViewById(R.id.btn_action_right2));
    }

    public TextView getTvRightAndVisible() {
        return showView(findViewById(R.id.tv_right));
    }

    /**
     * Returns the same view with its static type kept, so callers get a Button or TextView without
     * a cast.
     */
    private <V extends View> V showView(V view) {
        view.setVisibility(View.VISIBLE);
        return view;
    }

    public interface OnBackClickListener {
        void onBackClick(View v);
    }
}
