/*
 * Drop-down popup with "all" and "month" options that picks a time range for a sort column in the
 * contract list. show() records the anchor view and its current range, highlights the matching
 * option, and opens below the anchor. A click stores the chosen range, reports the anchor and
 * range to the listener, and closes the popup. onDismiss clears the anchor's highlight only when
 * no range is set. setOnContractFilterListener must be called before any option is clicked,
 * because the click handler calls the listener directly.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.app.Activity;
import android.content.Context;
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

public class ContractFilterPopWin implements PopupWindow.OnDismissListener {
    Context mContext;
    PopupWindow mWindow;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    /**
     * Range shown or last picked for the current anchor; null means no range has been chosen for
     * it.
     */
    FilterType mType;
    View mView;
    OnContractFilterListener mListener;

    public ContractFilterPopWin(Activity context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_contract_filter, null);
        ButterKnife.bind(this, view);
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setFocusable(true);
        mWindow.setBackgroundDrawable(getDrawable(context));
        mWindow.setOnDismissListener(this);
    }

    // Transparent background for the popup
    public Drawable getDrawable(Context context) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setColor(context.getResources().getColor(android.R.color.transparent));
        return drawable;
    }

    @OnClick({R.id.tv_all, R.id.tv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // The range changes only when both an anchor and a listener are set; otherwise
                // mType keeps the value passed to show().
                if (mView != null && mListener != null) {
                    mType = FilterType.ALL;
                }
                break;
            case R.id.tv_month:
                if (mView != null && mListener != null) {
                    mType = FilterType.MONTH;
                }
                break;
        }
        mListener.OnContractFilter(mView, mType);
        mWindow.dismiss();
    }

    public void show(View view, FilterType type) {
        mType = type;
        mTvAll.setSelected(FilterType.ALL == type);
        mTvMonth.setSelected(FilterType.MONTH == type);
        mView = view;
        // The x offset is half the anchor width to the left; for a 200px wide tab the popup starts
        // 100px left of the tab's left edge.
        mWindow.showAsDropDown(view, -view.getWidth() / 2, 0);
    }

    @Override
    public void onDismiss() {
        // After an option click mType is non-null, so the anchor stays highlighted. Closing by an
        // outside touch after show(view, null) clears it.
        if (mView != null && mType == null) {
            mView.setSelected(false);
        }
    }

    public enum FilterType {
        ALL, MONTH
    }

    public void setOnContractFilterListener(OnContractFilterListener listener) {
        mListener = listener;
    }

    public interface OnContractFilterListener {
        void OnContractFilter(View view, FilterType type);
    }
}
