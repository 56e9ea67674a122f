/*
 * A dropdown popup shown under the "more" label that offers two extra orderings, tv_max and
 * tv_height. Tapping one marks it selected, unmarks the other, notifies the OnMoreListener and
 * closes the popup. setNormal clears both marks when the caller switches to a sort-bar filter.
 * Views are bound in the constructor, so show, setNormal and click handling all need a constructed
 * instance.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;

public class ContractPopWin {
    private Context mContext;
    private PopupWindow mWindow;
    @BindView(R.id.tv_max)
    TextView mTvMax;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    private OnMoreListener mListener;

    public ContractPopWin(Activity context) {
        mContext = context;
        View customView = LayoutInflater.from(context).inflate(R.layout.popwin_contract, null);
        ButterKnife.bind(this, customView);
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a background drawable lets a tap outside the popup or the back
        // key dismiss it.
        mWindow.setFocusable(true);
        mWindow.setBackgroundDrawable(getDrawable(context));
    }

    /**
     * The drawable is fully transparent, so only the popup's own layout is visible and the oval
     * shape never shows.
     */
    public Drawable getDrawable(Context context) {
        ShapeDrawable roundRect = new ShapeDrawable(new OvalShape());
        roundRect.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return roundRect;
    }

    public void show(View anchor) {
        mWindow.showAsDropDown(anchor);
    }

    @OnClick({R.id.tv_max, R.id.tv_height})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_max:
                mTvMax.setSelected(true);
                mTvHeight.setSelected(false);
                if (mListener != null) {
                    mListener.onMax((TextView) view);
                }
                mWindow.dismiss();
                break;
            case R.id.tv_height:
                mTvMax.setSelected(false);
                mTvHeight.setSelected(true);
                if (mListener != null) {
                    mListener.onHieght((TextView) view);
                }
                mWindow.dismiss();
                break;
        }
    }

    /**
     * Called when a sort-bar filter is chosen, so neither popup option stays highlighted.
     */
    public void setNormal() {
        mTvMax.setSelected(false);
        mTvHeight.setSelected(false);
    }

    public void setOnMoreListener(OnMoreListener listener) {
        mListener = listener;
    }

    public interface OnMoreListener {
        void onMax(TextView view);

        void onHieght(TextView view);
    }
}
