/*
 * Sends the phone number and verification code to the public data source's bindPhone call and
 * reports the outcome to the attached BindPhoneView. The request is composed with
 * RxSchedulers.applyIOToMain, calls bindPhoneStart on subscribe, and then calls bindPhoneSuccess
 * or bindPhoneFailure.
 */
package com.garvoria.hold.ui.module.user.bind;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

/**
 * 类描述：绑定手机号
 */
public class BindPhonePresenter extends RxMvpPresenter<BindPhoneView> {

    private Context mContext;

    public BindPhonePresenter(Context context) {
        mContext = context;
    }

    public void bindPhone(String phoneNumber, String verifyCode) {
        // The subscription goes into the RxJava CompositeSubscription held by the base presenter,
        // so it is unsubscribed together with that container's other subscriptions.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .bindPhone(phoneNumber, verifyCode)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().bindPhoneStart())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        getMvpView().bindPhoneSuccess();
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<Void> baseResp) {
                        // The base handling runs first, then the server message is passed to the
                        // view.
                        super.onServiceFailure(baseResp);
                        getMvpView().bindPhoneFailure(baseResp.getMessage());
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        // Answers false to the subscriber's toast question, so the server message
                        // reaches the user through the view's bindPhoneFailure dialog.
                        return false;
                    }
                }));
    }
}
