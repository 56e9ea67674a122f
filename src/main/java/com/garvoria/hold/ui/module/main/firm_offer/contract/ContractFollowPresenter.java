/*
 * Subscribes to or unsubscribes from a contract trader by id. Both methods show a blocking loading
 * dialog, call the firm offer data source on IO, and handle the result on the main thread. On
 * success the loading dialog turns into a success message and a ContractFollowEvent with the id
 * and the new follow state is posted, which ContractListFragment uses to update matching rows in
 * place. On failure the base handling runs first, then the dialog is dismissed. The view type is
 * plain MvpView because no view callbacks are used.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.mvp.MvpView;

public class ContractFollowPresenter extends RxMvpPresenter<MvpView> {
    Context mContext;

    public ContractFollowPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void cancelFollow(final String id) {
        BlockLoadingDialog.showLoading(mContext, "取消订阅...");
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .deleteFollow(id)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        BlockLoadingDialog.showSuccess(mContext, "取消订阅成功");
                        // false marks an unfollow; ContractListFragment stores it as "0" on the
                        // matching rows.
                        Bus.post(new ContractFollowEvent(id, false));
                    }

                    @Override
                    protected void onFailure() {
                        // Base failure handling runs before the dialog is closed, and the dialog
                        // is dismissed on every failure path.
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }

    public void follow(final String id) {
        BlockLoadingDialog.showLoading(mContext, "订阅...");
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .follow(id)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        BlockLoadingDialog.showSuccess(mContext, "订阅成功");
                        // true marks a follow; ContractListFragment stores it as "1" on the
                        // matching rows.
                        Bus.post(new ContractFollowEvent(id, true));
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }
}
