/*
 * Shows the paged list of analyst users on a basic titled screen, loading only from the remote
 * source through AnalystsUsersPresenter and binding rows with AnalystsUsersAdapter; tapping a row
 * opens that user's page.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.analysts_users;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;

/**
 * 分析师页面（付费观点）
 */
public class AnalystsUsersFragment extends OnlyLoadRemoteBaseListFragment<SimpleUserWrap> {
    /**
     * Opens this fragment in a basic title container with a fixed title.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, AnalystsUsersFragment.class, "分析师");
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<SimpleUserWrap>, SimpleUserWrap> createPresenter() {
        return new AnalystsUsersPresenter(getContext());
    }

    /**
     * This screen takes no action on exchange-pair results.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    protected BaseRecyclerViewAdapter<SimpleUserWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new AnalystsUsersAdapter();
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base click handling runs first; the position indexes the adapter's data, so the
        // tapped user's id opens their page.
        super.onItemClick(adapter, view, position);
        SimpleUserWrap wrap = (SimpleUserWrap) adapter.getData().get(position);
        UserPageFragment.launch(getContext(), wrap.getUserId());
    }
}
