/*
 * Inflates its own layout from getLayoutResId during construction, binds ButterKnife fields to it,
 * and exposes the view for callers to place wherever they need. It sends analytics events through
 * the stored context. onDestroy unbinds the fields and clears the view and context, so the getters
 * return null after it.
 */
package com.garvoria.hold.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoria.hold.common.wrapper.AnalysisEventWrap;

import java.util.Map;

public abstract class BaseLayoutViewHolder {

    private Unbinder mUnbinder;
    protected Context mContext;
    private View mItemView;

    public BaseLayoutViewHolder(Context context) {
        mContext = context;
        // getLayoutResId is reached from this constructor through onCreate. A subclass
        // implementation therefore runs before that subclass's own fields are assigned and must
        // not rely on them.
        onCreate();
    }

    public void onCreate() {
        // With a null root, the layout_ attributes on the layout's root element are dropped;
        // whoever adds the view supplies the layout params.
        mItemView = LayoutInflater.from(mContext).inflate(getLayoutResId(), null, false);
        mUnbinder = ButterKnife.bind(this, mItemView);
    }

    public Context getContext() {
        return mContext;
    }

    public View getItemView() {
        return mItemView;
    }

    public void onDestroy() {
        if (mItemView != null) {
            mItemView = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mContext != null) {
            mContext = null;
        }
    }

    protected abstract int getLayoutResId();

    public void event(String id) {
        event(id, null);
    }

    public void event(String id, Map<String, Object> attributes) {
        AnalysisEventWrap.onInit(mContext).onEventSA(mContext, id, attributes);
    }

    public AnalysisEventWrap.EventParamsBuilder createEventParamsBuilder() {
        return new AnalysisEventWrap.EventParamsBuilder();
    }
}
