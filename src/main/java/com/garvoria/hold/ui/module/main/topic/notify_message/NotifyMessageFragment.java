/*
 * Shows the inbox list, loading pages through NotifyMessagePresenter and drawing them with
 * NotifyMessageAdapter. After each refresh it asks the presenter whether older messages were held
 * back. If so, it shows a footer and blocks automatic paging until the user taps that footer. The
 * tap appends the held-back messages, which also clears the presenter's flag, and turns paging
 * back on. A settings button in the title bar opens the notification settings screen.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.component.notify_manager.UnreadMessageManager;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.NotifyMessageWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.profile.settings.notification_setting.NotifyMessageSettingsFragment;
import com.garvoria.hold.ui.module.main.topic.notify_message.holder.LookoverHistoryMessageFooterViewHolder;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 消息界面
 */
public class NotifyMessageFragment extends OnlyLoadRemoteBaseListFragment<NotifyMessageWrap> implements LookoverHistoryMessageFooterViewHolder.OnLoadLookoverHistoryMessageListener {
    /**
     * Built in initOtherViews and reused across refreshes; onRefreshDone reads it, so it expects
     * the views to have been set up first.
     */
    private LookoverHistoryMessageFooterViewHolder mLookoverHistoryMessageFooterViewHolder;

    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, NotifyMessageFragment.class, R.string.title_notify_message);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<NotifyMessageWrap>, NotifyMessageWrap> createPresenter() {
        return new NotifyMessagePresenter(getContext());
    }

    @Override
    protected void initOtherViews(View parentView) {
        super.initOtherViews(parentView);
        getRecyclerView().setBackgroundColor(Color.WHITE);
        mLookoverHistoryMessageFooterViewHolder = new LookoverHistoryMessageFooterViewHolder(getContext(), this);

        // The cast assumes the host activity is a BasicTitleBarFragmentActivity; any other host
        // throws ClassCastException here.
        BasicTitleBarFragmentActivity activityEx = (BasicTitleBarFragmentActivity) getActivityEx();
        activityEx
                .getBtnActionRight2AndVisible()
                .setBackgroundResource(R.drawable.icon_notify_message_setting);
        activityEx
                .getBtnActionRight2AndVisible()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        event("InboxSettingClick");
                        NotifyMessageSettingsFragment.launch(v.getContext());
                    }
                });

        // Runs while the views are being set up, that is on each opening of this screen, before
        // any page has loaded.
        UnreadMessageManager.getInstance(getContext())
                .clearAll();
    }

    @Override
    protected BaseRecyclerViewAdapter<NotifyMessageWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new NotifyMessageAdapter();
    }

    @Override
    public NotifyMessagePresenter getPresenter() {
        return (NotifyMessagePresenter) super.getPresenter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new VerticalDividerItemDecoration.Builder(getContext())
                .dividerDrawableResId(R.drawable.background_divder_e8e8e8)
                .leftMargin(16)
                .build();
    }

    @Override
    protected View createEmptyViewComponent(View parentView) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.view_empty_notify_message, null);
    }

    @Override
    public void onRefreshDone(Throwable error, List<NotifyMessageWrap> data) {
        super.onRefreshDone(error, data);

        BaseRecyclerViewAdapter<NotifyMessageWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        NotifyMessagePresenter presenter = getPresenter();

        if (null != recyclerViewAdapter && null != presenter) {
            // Removes any footer first so repeated refreshes never stack more than one history
            // footer; the footer comes back only when the presenter split the latest page into new
            // and old messages.
            recyclerViewAdapter.removeAllFooterView();
            if (presenter.isNeedManualLookoverHistoryMessage()) {
                recyclerViewAdapter.addFooterView(mLookoverHistoryMessageFooterViewHolder.getItemView());
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // While old messages are held back, automatic paging is ignored; otherwise later pages
        // would be appended ahead of the held-back older messages.
        if (getPresenter().isNeedManualLookoverHistoryMessage()) {
            return;
        }

        super.onLoadMoreRequested();
    }

    @Override
    public void onLoadLookOverHistoryMessage() {
        BaseRecyclerViewAdapter<NotifyMessageWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (null == recyclerViewAdapter) {
            return;
        }
        // Drops the footer, then appends the held-back messages below the new ones; getOldMessage
        // also resets the presenter flag, so the next onLoadMoreRequested goes through.
        recyclerViewAdapter.removeAllFooterView();
        recyclerViewAdapter.addData(getPresenter().getOldMessage());

        // Turns paging on so the list can continue past the messages just added.
        setEnableLoadMore(true);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return "Inbox";
    }
}
