/*
 * Shows a full-screen popup for picking USD or CNY as the display currency, with a light or dark
 * palette. The constructor inflates the layout, lets ButterKnife fill the view fields, and wraps
 * the layout in a focusable window with a transparent background. It then marks the stored
 * currency as selected. It registers on Bus in the constructor and unregisters when the window is
 * dismissed, and while registered it refreshes the selection on each ChangeCurrencyOrRfColorEvent.
 * A tap on the unselected row reports that row's tag to the listener. Any tap on either row closes
 * the popup.
 */
package com.garvoria.hold.ui.module.basic.popup_window;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 行情详情的设置display layer
 */
public class SettingDetailPopWin {

    /**
     * The title and the English names; the dark theme recolours all of them together.
     */
    @BindViews({R.id.tv_title, R.id.tv_english_name_cny, R.id.tv_english_name_usd})
    TextView[] mTvEngLishNames;
    @BindViews({R.id.tv_name_usd, R.id.tv_name_cny})
    TextView[] mTvNames;
    /**
     * viewBg is the panel background; viewBg1 and viewBg2 are the USD and CNY rows, and their
     * selected state marks the current currency.
     */
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view_bg1)
    View viewBg1;
    @BindView(R.id.view_bg2)
    View viewBg2;
    @BindView(R.id.iv_usd)
    ImageView ivUsd;
    @BindView(R.id.iv_cny)
    ImageView ivCny;

    private Activity mContext;
    /**
     * Optional; when it is null, a tap only closes the popup.
     */
    private OnChangeCurrencyListener mListener;
    private PopupWindow mWindow;

    public SettingDetailPopWin(Activity context) {
        this(context, true);
    }

    public SettingDetailPopWin(Activity context, boolean isLight) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_detail_setting, null);
        ButterKnife.bind(this, contentView);
        // The window starts full-screen, and show later sets its height to match the target.
        mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setFocusable(true);
        mWindow.setBackgroundDrawable(getDrawable(context));

        // Registration here is balanced only by the dismiss listener below.
        Bus.register(this);

        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unregisters so the bus stops delivering events to this popup after it closes.
                Bus.unregister(SettingDetailPopWin.this);
            }
        });

        // 黑色主题
        if (!isLight) {
            viewBg.setBackgroundColor(ContextCompat.getColor(context, R.color._19243A));
            for (TextView tv : mTvEngLishNames) {
                tv.setTextColor(ContextCompat.getColor(context, R.color._7b8fab));
            }

            for (TextView tv : mTvNames) {
                tv.setTextColor(ContextCompat.getColor(context, R.color._64758b));
            }
            viewBg1.setBackgroundResource(R.drawable.bg_detail_setting_black);
            viewBg2.setBackgroundResource(R.drawable.bg_detail_setting_black);
            ivUsd.setImageResource(R.drawable.icon_detaail_setting_black);
            ivCny.setImageResource(R.drawable.icon_detaail_setting_black);
        }
        // Runs after theming so the rows reflect the currency stored when the popup is built.
        initView();
    }


    // 透明背景
    public Drawable getDrawable(final Activity context) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }

    private void initView() {
        String tag = UserLoader.getDisplayCurrencyMark(mContext);
        // Only the exact string "USD" selects the USD row; any other mark, such as "usd", selects
        // CNY.
        boolean isUSD = tag.equals("USD");
        viewBg1.setSelected(isUSD);
        ivUsd.setSelected(isUSD);
        viewBg2.setSelected(!isUSD);
        ivCny.setSelected(!isUSD);
    }

    @OnClick({R.id.view_bg1, R.id.view_bg2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_bg1:
                // A tap on the already-selected row sends nothing but still falls through to
                // dismiss.
                if (viewBg1.isSelected()) {
                    break;
                }
                if (mListener != null) {
                    // The popup does not store the choice itself; the rows update only when a
                    // change event arrives.
                    mListener.OnChangeCurrency("USD");
                }
                break;
            case R.id.view_bg2:
                if (viewBg2.isSelected()) {
                    break;
                }
                if (mListener != null) {
                    mListener.OnChangeCurrency("CNY");
                }
                break;
        }
        dismiss();
    }

    // ==========================Public Method==================================

    public void setOnChangeCurrencyListener(OnChangeCurrencyListener listener) {
        this.mListener = listener;
    }

    // ==========================Event==================================

    @Subscribe
    public void currencyChange(ChangeCurrencyOrRfColorEvent event) {
        // Re-reads the stored currency so the selection follows changes made elsewhere.
        initView();
    }

    public void show(View target) {
        int[] location = new int[2];
        // Uses window coordinates so the popup lines up within the same window. For example, a
        // target at y 300 that is 800 px tall gives a popup 800 px tall at y 302.
        target.getLocationInWindow(location);
        mWindow.setHeight(target.getHeight());
        mWindow.showAtLocation(target, Gravity.NO_GRAVITY, 0, location[1] + 2);
    }


    public void dismiss() {
        // Dismissal triggers the listener that unregisters from Bus.
        mWindow.dismiss();
    }

    /**
     * The tag passed in is either "USD" or "CNY".
     */
    public interface OnChangeCurrencyListener {
        /**
         * 切换货币监听
         *
         * @param tag
         */
        void OnChangeCurrency(String tag);
    }
}
