/*
 * Supplies the wallet list for WalletAddressImportFragment through the refresh/load-more presenter
 * base. A refresh builds the coin data source from the stored context and asks it for every wallet
 * at once. Paging is not supported: nextId is ignored and load-more returns null.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.WalletsWrap;

import rx.Observable;

public class WalletAddressImportPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<WalletsWrap>, WalletsWrap> {

    /**
     * Context kept from construction, because each refresh needs it to build the coin data source.
     */
    private Context mContext;

    public WalletAddressImportPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<WalletsWrap>>> doRefresh(String nextId) {
        // nextId is not passed on, since fetchWallets takes no cursor, so each refresh requests
        // the whole list again.
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchWallets();
    }

    @Override
    protected Observable<BaseResp<BaseListResp<WalletsWrap>>> doLoadMore(String nextId) {
        return null;
    }

}
