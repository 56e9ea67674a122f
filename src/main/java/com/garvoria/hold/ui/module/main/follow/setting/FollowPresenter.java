/*
 * Drives the follow-settings screen: it loads a trader's order info and the user's eligible
 * accounts, and submits a follow request built from values the view supplies. Each request goes
 * through the shared scheduler transformer and is added to mCompositeSubscription, held by the
 * base presenter. Fetched results reach the view only while it is attached. follow also manages a
 * blocking loading dialog and branches on the server's response code.
 */
package com.garvoria.hold.ui.module.main.follow.setting;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.DocumentaryLoadOrderBean;
import com.garvoria.hold.data.source.model.RequireAccountsBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.firm_offer.access.AccessActivity;
import com.garvoria.hold.ui.widget.HoldDialog;

public class FollowPresenter extends RxMvpPresenter<FollowView> {
    private Context mContext;
    public FollowPresenter(Context context) {
        mContext=context;
    }


    /**
     * Fetches order info for this trader and user and hands it to the view through setUserInfo;
     * only the success callback is overridden here.
     */
    public void getInfo(String tradeId, String userId){
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getLoadOrders(tradeId,userId)
        .compose(RxSchedulers.applyIOToMain()).subscribe(new ApiSubscriber<DocumentaryLoadOrderBean>(mContext) {
            @Override
            protected void onSuccess(DocumentaryLoadOrderBean documentaryLoadOrderBean) {
                if (isViewAttached()){
                    getMvpView().setUserInfo(documentaryLoadOrderBean);
                }
            }
        }));
    }


    /**
     * Follows the same pattern as getInfo and delivers the account list through setAccounts.
     */
    public void getAccounts(String traderId, String userId){
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getRequireAccounts(traderId,userId)
                .compose(RxSchedulers.applyIOToMain()).subscribe(new ApiSubscriber<RequireAccountsBean>(mContext) {
                    @Override
                    protected void onSuccess(RequireAccountsBean bean) {
                        if (isViewAttached()){
                            getMvpView().setAccounts(bean);
                        }
                    }
                }));
    }

    /**
     * The blocking loader is shown before the request, so every path that ends the request must
     * dismiss it. The four rule values are read from the view at call time with no isViewAttached
     * check, so the view must be attached when this is called.
     */
    public void follow(String traderId, String assetsId,String userId){

        BlockLoadingDialog.showLoading(mContext,"跟单中。。。");
        // After userId come the fixed value "2", then the getOrdersRequire, getStopWinning,
        // getStopLoss and getSlidingPoint values from the view, then null.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).followOrder(traderId,assetsId,userId,"2",getMvpView().getOrdersRequire()
        ,getMvpView().getStopWinning(),getMvpView().getStopLoss(),getMvpView().getSlidingPoint(),null).compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    public void onNext(BaseResp<Void> voidBaseResp) {
                        super.onNext(voidBaseResp);
                        // Only code 1 is treated as success here; it closes the loader and passes
                        // the server message to followSuccess.
                        if (voidBaseResp.getCode()==1){
                            BlockLoadingDialog.dismissDialog();
                            if (isViewAttached()){
                                getMvpView().followSuccess(voidBaseResp.getMessage());
                            }
                        }
                    }

                    @Override
                    protected void onExceptionFailure(Throwable e) {
                        super.onExceptionFailure(e);
                        // Thrown errors also close the loader, so the screen is not left blocked.
                        BlockLoadingDialog.dismissDialog();
                    }

                    // Left empty because success is handled on the raw response in onNext.
                    @Override
                    protected void onSuccess(Void data) {
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<Void> response) {
                        BlockLoadingDialog.dismissDialog();

                        // Code 2 shows a prompt whose confirm button opens AccessActivity. Code
                        // 6008 shows a single-button notice with the server message. Any other
                        // code is shown as a toast.
                        switch (response.getCode()){
                            case 2:
                                HoldDialog dialog = new HoldDialog.Builder(mContext)
                                        .setTitle("提示")
                                        .setMessage(response.getMessage())
                                        .setCancelButton("取消",null)
                                        .setPositiveButton("确定", (d, which) -> {
                                            AccessActivity.lanuch(mContext);
                                            d.dismiss();
                                        })
                                        .create();
                                dialog.show();
                                break;
                            case 6008:
                                 // Reuses the dialog variable declared under case 2, which is
                                 // legal because all switch cases share one scope in Java.
                                 dialog = new HoldDialog.Builder(mContext)
                                        .setMessage(response.getMessage())
                                        .setShowCancel(false)
                                        .setPositiveButton("知道了", (d, which) -> {
                                            d.dismiss();
                                        })
                                        .create();
                                dialog.show();
                                break;
                            default:
                                ToastWrap.showMessage(response.getMessage());
                                break;
                        }
                    }
                }));
    }

}
