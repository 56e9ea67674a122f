/*
 * Wraps a view that is already inflated, binding its ButterKnife fields as soon as the holder is
 * constructed. onDestroy unbinds the fields and drops the view and context, so both getters return
 * null afterwards.
 */
package com.garvoria.hold.ui.base.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseCommonViewHolder {

    private Unbinder mUnbinder;
    private Context mContext;
    private View mItemView;

    public BaseCommonViewHolder(View view) {
        mContext = view.getContext();
        mItemView = view;
        // onCreate runs inside the constructor, so an override runs before the subclass's own
        // field initialisers.
        onCreate();
    }

    public void onCreate() {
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
}
