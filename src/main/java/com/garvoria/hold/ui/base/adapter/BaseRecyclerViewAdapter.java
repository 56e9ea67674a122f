/*
 * Extends the library's quick adapter in two ways: it forwards window attach/detach events to
 * BaseItemViewHolder subclasses, and it applies load-more state changes 250 ms after they are
 * requested. Because onCreateViewHolder is final, subclasses plug in holder creation through the
 * library's own hooks, as the multi-type adapter does with onCreateDefViewHolder.
 */
package com.garvoria.hold.ui.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.common.wrapper.AnalysisEventWrap;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<M, H extends BaseViewHolder> extends BaseQuickAdapter<M, H> {

    public BaseRecyclerViewAdapter(List<M> data) {
        this(0, data);
    }

    public BaseRecyclerViewAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseRecyclerViewAdapter(@LayoutRes int layoutResId, List<M> data) {
        super(layoutResId, data);
    }

    @Override
    public final H onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(H holder) {
        super.onViewAttachedToWindow(holder);
        // Only BaseItemViewHolder subclasses get the hook; other holders get just the library's
        // behaviour.
        if (holder instanceof BaseItemViewHolder) {
            ((BaseItemViewHolder) holder).attachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(H holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseItemViewHolder) {
            ((BaseItemViewHolder) holder).detachedFromWindow();
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * 设置没有更多数据，延迟250ms执行
     *
     * @param gone 是否隐藏加载更多View
     */
    public void loadMoreEnd(final boolean gone) {
        // The library call runs 250 ms later on the RecyclerView's message queue. The qualified
        // super call reaches the library's loadMoreEnd rather than this override, so it does not
        // recurse.
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseRecyclerViewAdapter.super.loadMoreEnd(gone);
            }
        }, 250);
    }

    /**
     * 加载更多完成，延迟250ms执行
     */
    public void loadMoreComplete() {
        // This uses the same delayed pattern as loadMoreEnd. Each call waits the same 250 ms, so
        // calls made one after another still take effect in the order they were made.
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseRecyclerViewAdapter.super.loadMoreComplete();
            }
        }, 250);
    }

    /**
     * 加载更多失败，延迟250ms执行
     */
    public void loadMoreFail() {
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseRecyclerViewAdapter.super.loadMoreFail();
            }
        }, 250);
    }

    public AnalysisEventWrap.EventParamsBuilder createEventParamsBuilder() {
        return new AnalysisEventWrap.EventParamsBuilder();
    }
}
