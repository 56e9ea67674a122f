/*
 * Base RecyclerView holder that adds a typed bind step, window attach/detach hooks and analytics
 * event helpers to the library's BaseViewHolder. The adapters below call onBind with each item and
 * forward the window callbacks here. Subclasses implement onBind and override only the hooks they
 * need.
 */
package com.garvoria.hold.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.common.wrapper.AnalysisEventWrap;

import java.util.Map;

public abstract class BaseItemViewHolder<M> extends BaseViewHolder {

    public BaseItemViewHolder(View view) {
        super(view);
    }

    public abstract void onBind(M m);

    public static View createItemView(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false, so the parent supplies layout params but the RecyclerView stays
        // responsible for adding the view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * 当itemView添加到Window上时回调该方法
     */
    public void attachedToWindow() {

    }

    /**
     * 当itemView从Window上移除时回调该方法
     */
    public void detachedFromWindow() {

    }

    public void event(String id) {
        event(id, null);
    }

    public void event(String id, Map<String, Object> attributes) {
        // Events use the item view's context, and the one-argument form sends null attributes.
        AnalysisEventWrap.onInit(itemView.getContext()).onEventSA(itemView.getContext(), id, attributes);
    }

    public AnalysisEventWrap.EventParamsBuilder createEventParamsBuilder() {
        return new AnalysisEventWrap.EventParamsBuilder();
    }
}
