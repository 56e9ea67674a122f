/*
 * Runs the network and image work for the follow-order screen and reports back through
 * MyFollowView. Each request uses the firm-offer data source or ImageLoader.
 * RxSchedulers.applyIOToMain moves the work to IO and the result back to the main thread, and the
 * subscription is added to mCompositeSubscription. Callbacks that touch the view first check
 * isViewAttached, because answers can arrive after detachView. The cancel and share requests show
 * a blocking loading dialog and dismiss it on both success and failure.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.garvoria.hold.data.model.FollowOrderBean;
import com.garvoria.hold.data.source.model.MyFollowOrderBean;
import com.garvoria.hold.data.source.model.SetFollowOrderBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

import rx.Subscriber;

public class MyFollowPresenter extends RxMvpPresenter<MyFollowView> {
    Context mContext;

    public MyFollowPresenter(Context context) {
        mContext = context;
    }

    public void getInfo() {
        // On success, finishRefresh runs before setData. On failure, finishRefresh also runs, so
        // pull-to-refresh ends either way.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .getMyFollowOrder()
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<FollowOrderBean>(mContext) {
                    @Override
                    protected void onSuccess(FollowOrderBean data) {
                        if (isViewAttached()) {
                            getMvpView().finishRefresh();
                            getMvpView().setData(data);
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // Calling super.onFailure keeps ApiSubscriber's default failure handling
                        // before the refresh is stopped.
                        super.onFailure();
                        if (isViewAttached()) {
                            getMvpView().finishRefresh();
                        }
                    }
                })
        );
    }

    public void cancelFollow(String id, String checked) {
        // The screen is blocked until the request ends, and both outcomes dismiss the dialog.
        BlockLoadingDialog.showLoading(mContext, "结束跟单。。。");
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .cancelFollow(id,checked)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        BlockLoadingDialog.dismissDialog();
                        // There is no direct reload here. The fragment's FollowOrderEvent
                        // subscriber calls getInfo.
                        Bus.post(FollowOrderEvent.class);
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                    }
                })
        );
    }

    public void getShareInfo(MyFollowOrderBean data) {
        BlockLoadingDialog.showLoading(mContext, "图片生成中...");
        // Loads the current user's avatar from the network. onNext pairs it with the row to build
        // the share model.
        mCompositeSubscription.add(ImageLoader.loadAvaterBitmapFromNetwork(mContext, UserLoader.getAvatar(mContext))
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed in onCompleted and in onError, the two terminal
                        // Rx callbacks. It therefore closes after onNext has delivered the model,
                        // or after a failure.
                        BlockLoadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        BlockLoadingDialog.dismissDialog();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if(isViewAttached()){
                            FollowShareModel model = new FollowShareModel(mContext,data,bitmap);
                            getMvpView().doShare(model);
                        }
                    }
                })
        );

    }

    /**
     * The single-argument setFollowOrder reads the current settings, while the six-argument
     * overload in setFollowSetting writes them.
     */
    public void getFollowSetting(String id) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .setFollowOrder(id)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<SetFollowOrderBean>(mContext) {
                    @Override
                    protected void onSuccess(SetFollowOrderBean data) {
                        if (isViewAttached()) {
                            getMvpView().showSettingDialog(data);
                        }
                    }
                })
        );
    }

    public void setFollowSetting(String id, String loadOrdersId, String ordersRequire, String slidingPoint, String stopLoss, String stopWinning) {
        // The only override is an empty onSuccess, so nothing on screen changes after a save.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .setFollowOrder(id,loadOrdersId,ordersRequire,slidingPoint,stopLoss,stopWinning)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                    }
                })
        );
    }
}
