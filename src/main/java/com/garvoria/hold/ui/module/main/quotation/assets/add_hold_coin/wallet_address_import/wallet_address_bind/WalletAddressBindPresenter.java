/*
 * Runs the bind request for WalletAddressBindFragment. It asks the coin data source to add
 * holdings from a wallet address, then reports start, success with the returned list, or failure
 * back through WalletAddressBindView. The subscription is added to the base class's
 * mCompositeSubscription.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ImportWalletAddressResultWrap;

import rx.functions.Action0;

public class WalletAddressBindPresenter extends RxMvpPresenter<WalletAddressBindView> {
    private Context mContext;

    public WalletAddressBindPresenter(Context context) {
        mContext = context;
    }

    public void bindUserWalletAddress(String walletId, String address, String remarks) {
        // doOnSubscribe fires bindUserWalletAddressStart as soon as the subscription begins,
        // before any response, so the dialog shows even for a request that fails at once.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .useWalletAddressAddHoldCoins(walletId, address, remarks)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().bindUserWalletAddressStart();
                    }
                })
                .subscribe(new ApiSubscriber<BaseListResp<ImportWalletAddressResultWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<ImportWalletAddressResultWrap> response) {
                        getMvpView().bindUserWalletAddressSuccess(response.getList());
                    }

                    @Override
                    protected void onFailure() {
                        // The base failure handling runs before the view is told, so the view only
                        // has to dismiss its dialog.
                        super.onFailure();
                        getMvpView().bindUserWalletAddressFailure();
                    }
                }));
    }
}
