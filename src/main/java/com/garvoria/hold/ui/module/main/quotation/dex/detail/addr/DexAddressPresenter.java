/*
 * Loads a token's holder statistics and hands them to the attached DexAddressView. getData shows a
 * blocking loading dialog, requests the position data on an IO thread and delivers the result on
 * the main thread. It dismisses the dialog on both success and failure. Each subscription is added
 * to the inherited composite subscription.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.addr;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.source.model.DexPositionBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

public class DexAddressPresenter extends RxMvpPresenter<DexAddressView> {
    private Context mContext;

    public DexAddressPresenter(Context context) {
        mContext = context;
    }

    public void getData(String tokenAddr) {
        BlockLoadingDialog.showLoading(mContext, "正在加载");
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext)
            .getDexPosition(tokenAddr)
            .compose(RxSchedulers.applyIOToMain())
            .subscribe(new ApiSubscriber<DexPositionBean>(mContext) {

                @Override
                protected void onSuccess(DexPositionBean dexPositionBean) {
                    BlockLoadingDialog.dismissDialog();
                    // Results that arrive after the view detaches, or that have no body, are
                    // dropped. A null count or address becomes an empty string, which keeps
                    // copying disabled in the fragment.
                    if (isViewAttached() && dexPositionBean != null) {
                        getMvpView().setAddrNum(dexPositionBean.getAddrSum() == null ? "" : dexPositionBean.getAddrSum());
                        getMvpView().setAddressUrl(dexPositionBean.getAddrEth() != null ? dexPositionBean.getAddrEth() : "");
                        getMvpView().setPositionRank(dexPositionBean.getPositionRank());
                        getMvpView().setAddrPosition(dexPositionBean.getPositionData());
                        getMvpView().setUrl(dexPositionBean.getAddrUrl());
                    }
                }

                @Override
                protected void onFailure() {
                    super.onFailure();
                    BlockLoadingDialog.dismissDialog();
                }
            }));
    }
}
