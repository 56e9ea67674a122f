/*
 * Shows the wallets a user can import an address from, and opens the binding screen for the tapped
 * wallet. launch starts it in a host screen with a title. The base list fragment takes
 * WalletAddressImportPresenter from createPresenter, loads the whole wallet list through its
 * refresh and shows it with WalletAddressImportAdapter. Pull-to-refresh and load-more are switched
 * off. onItemClick passes the chosen wallet's id and name on to WalletAddressBindFragment.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.WalletsWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind.WalletAddressBindFragment;

/**
 * <p>
 * Description: 钱包地址导入
 * <p>
 */
public class WalletAddressImportFragment extends OnlyLoadRemoteBaseListFragment<WalletsWrap> {

    public static final int TITLE_RES_ID = R.string.use_wallet_address_import;

    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, WalletAddressImportFragment.class, TITLE_RES_ID);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<WalletsWrap>, WalletsWrap> createPresenter() {
        return new WalletAddressImportPresenter(getContext());
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // Applied after super.initOtherViews so these settings sit on top of the base set-up. The
        // presenter offers no paging, because its doLoadMore returns null.
        setEnableRefresh(false);
        setEnableLoadMore(false);
    }

    @Override
    protected BaseRecyclerViewAdapter<WalletsWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new WalletAddressImportAdapter();
    }

    /**
     * Empty override, so exchange pair results cause no change on this screen.
     */
    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list, which holds WalletsWrap items.
        // Only the wallet's id and name travel to the binding screen.
        WalletsWrap walletsWrap = (WalletsWrap) adapter.getData().get(position);
        WalletAddressBindFragment.launch(getContext(), walletsWrap.getWalletId(), walletsWrap.getWalletName());
    }

    @Override
    public String providerScreenName() {
        return "AddTokenWalletList";
    }
}
