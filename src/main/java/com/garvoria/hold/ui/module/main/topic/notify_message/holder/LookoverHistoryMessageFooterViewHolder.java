/*
 * Footer shown under the inbox list while older messages are held back; a tap on its container is
 * passed to the listener, which the inbox fragment implements to append those messages.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.content.Context;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;

/**
 * 查看历史浏览数据
 */
public class LookoverHistoryMessageFooterViewHolder extends BaseLayoutViewHolder {
    @BindView(R.id.fl_lookover_container)
    FrameLayout mFlLookoverContainer;
    private OnLoadLookoverHistoryMessageListener mOnLoadLookoverHistoryMessageListener;

    public LookoverHistoryMessageFooterViewHolder(Context context, OnLoadLookoverHistoryMessageListener loadLookoverHistoryMessageListener) {
        super(context);
        mOnLoadLookoverHistoryMessageListener = loadLookoverHistoryMessageListener;
    }

    @Override
    public void onDestroy() {
        // Dropped on destroy so the footer no longer refers to the listener; later taps are then
        // ignored by the null check in onLoadMoreHistory.
        mOnLoadLookoverHistoryMessageListener = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_footer_lookover_history_message;
    }

    @OnClick(R.id.fl_lookover_container)
    public void onLoadMoreHistory() {
        if (null == mOnLoadLookoverHistoryMessageListener) {
            return;
        }
        mOnLoadLookoverHistoryMessageListener.onLoadLookOverHistoryMessage();
    }

    /**
     * Called on each tap while the footer is alive; it passes no data, so the listener fetches the
     * messages itself.
     */
    public interface OnLoadLookoverHistoryMessageListener {

        void onLoadLookOverHistoryMessage();

    }
}
