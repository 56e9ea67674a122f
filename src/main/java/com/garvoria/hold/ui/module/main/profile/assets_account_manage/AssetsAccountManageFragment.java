/*
 * Screen listing the user's asset accounts, opened through launch inside a basic titled activity.
 * It gives the base list fragment an AssetsAccountManagePresenter for loading, an
 * AssetsAccountManageAdapter for rows, and an empty view that leads to adding an account. Refresh
 * and load-more gestures are disabled, so reloads come from RefreshAssetsAccountEvent, which row
 * holders post after a sync or a deletion succeeds.
 */
package com.garvoria.hold.ui.module.main.profile.assets_account_manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.event.RefreshAssetsAccountEvent;
import com.garvoria.hold.data.wrap.model.AssetsAccountWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.AddHoldCoinMethodFragment;

import org.greenrobot.eventbus.Subscribe;

public class AssetsAccountManageFragment extends OnlyLoadRemoteBaseListFragment<AssetsAccountWrap> {
    public static final int TITLE_RES = R.string.assets_account_manage;

    public static void launch(Context context) {
        // When no caller-supplied name is given, the ref extra is "screenView".
        launch(context, "screenView");
    }

    public static void launch(Context context, String refName) {
        StartActivityTools.launchBasicTitle(context, AssetsAccountManageFragment.class, TITLE_RES, BundleBuilder.create().appendRefExtra(refName).build());
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<AssetsAccountWrap>, AssetsAccountWrap> createPresenter() {
        return new AssetsAccountManagePresenter(getContext());
    }

    @Override
    protected void initOtherViews(View currentView) {
        super.initOtherViews(currentView);
        // With both gestures off, the user can neither pull to reload nor page; a reload is
        // triggered through onEvent instead.
        setEnableRefresh(false);
        setEnableLoadMore(false);
    }

    @Override
    protected View createEmptyViewComponent(View currentView) {
        // Inflated with a null parent; its add-account button launches AddHoldCoinMethodFragment
        // using the button's own context.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_assets_account_manager_empty, null);
        view.findViewById(R.id.btn_add_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddHoldCoinMethodFragment.launch(v.getContext());
            }
        });

        return view;
    }

    @Override
    protected BaseRecyclerViewAdapter<AssetsAccountWrap, BaseViewHolder> createRecyclerViewAdapter() {
        // The child fragment manager is handed to every row, so row dialogs are shown as children
        // of this fragment.
        return new AssetsAccountManageAdapter(getChildFragmentManager());
    }

    @Override
    public String providerScreenName() {
        return "CurrencyAccountlist";
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Subscribe
    public void onEvent(RefreshAssetsAccountEvent event) {
        getPresenter().refresh();
    }

}
