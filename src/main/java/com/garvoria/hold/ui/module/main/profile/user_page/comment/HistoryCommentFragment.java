/*
 * A list screen of one user's comment history, loaded only from the network, with pull-to-refresh
 * turned off. The user id comes from the fragment arguments and is handed to a
 * HistoryCommentPresenter that fetches the pages. A HistoryCommentAdapter renders the rows.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.comment;

import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.HistoryCommentWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;

public class HistoryCommentFragment extends OnlyLoadRemoteBaseListFragment<HistoryCommentWrap> {

    private String mUserId;

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // Refresh is turned off here after the base class sets up the views.
        setEnableRefresh(false);
    }

    @Override
    protected void getParams() {
        // Without a USER_ID argument the host activity is closed and mUserId stays null.
        if (getArguments() == null || !getArguments().containsKey("USER_ID")) {
            getActivityEx().errorForcedFinish();
            return;
        }

        mUserId = getArguments().getString("USER_ID");
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<HistoryCommentWrap>, HistoryCommentWrap> createPresenter() {
        // This relies on getParams having already set mUserId; otherwise the presenter is built
        // with null.
        return new HistoryCommentPresenter(getContext(), mUserId);
    }

    @Override
    protected BaseRecyclerViewAdapter<HistoryCommentWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new HistoryCommentAdapter();
    }

    @Override
    protected View createEmptyViewComponent(View containerView) {
        // Inflating with a null parent discards the layout params on the empty view's root.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_user_page_history_comment, null);
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    /**
     * The exchange-pair callbacks are left empty because this list does not use them.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap wrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

}
