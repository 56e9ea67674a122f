/*
 * Requests SMS verification codes from the public data source for either login or phone binding
 * and reports start, success and failure to FetchSmsCodeView. The two methods are identical apart
 * from the data-source call (fetchLoginSms or fetchBindSms), and both keep their subscription in
 * mCompositeSubscription.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.FetchSmsCodeView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

/**
 * Description：获取短信验证码
 */
public class FetchSmsCodePresenter extends RxMvpPresenter<FetchSmsCodeView> {
    private Context mContext;

    public FetchSmsCodePresenter(Context context) {
        mContext = context;
    }

    public void fetchLoginVerifyCode(String phoneNum) {
        // fetchSmsCodeStart is chained after the scheduler transform, so it fires on the
        // subscribing thread as the subscription is made.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchLoginSms(phoneNum)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().fetchSmsCodeStart())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().fetchSmsCodeSuccess();
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<Void> resp) {
                        // Calls the base handler first to keep its default service-failure
                        // processing, then hands the server's message text to the view; only this
                        // failure path reaches fetchSmsCodeFailure, other errors stay with
                        // ApiSubscriber's defaults.
                        super.onServiceFailure(resp);
                        getMvpView().fetchSmsCodeFailure(resp.getMessage());
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        // Overridden to false for the service-failure toast flag; the server
                        // message is passed to the view by the hook above instead.
                        return false;
                    }
                }));
    }

    public void fetchBindVerifyCode(String phoneNum) {
        // Same flow as fetchLoginVerifyCode but requests a binding code; the view callbacks are
        // shared, so a view using both cannot tell the two requests apart by callback.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchBindSms(phoneNum)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().fetchSmsCodeStart())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().fetchSmsCodeSuccess();
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<Void> resp) {
                        super.onServiceFailure(resp);
                        getMvpView().fetchSmsCodeFailure(resp.getMessage());
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        return false;
                    }
                }));
    }
}
