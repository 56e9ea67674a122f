/*
 * Runs the two login flows, SMS code and WeChat, against the public data source and reports
 * progress to a LoginView. Each flow sends an emulator flag and a device-info JSON along with the
 * credentials, switches threads through RxSchedulers.applyIOToMain, and adds its subscription to
 * the inherited mCompositeSubscription. Both flows use the same subscriber steps: loginStart on
 * start, then either saved login info followed by loginSuccess, or loginFailure.
 */
package com.garvoria.hold.ui.module.user.login;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.emulator.DeviceManager;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.request.WeChatLoginRequestParams;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.LoginInfoWrap;
import com.garvoria.thirdparty.auth.user.WeChatUser;

import rx.Observable;
import rx.functions.Func1;

public class LoginPresenter extends RxMvpPresenter<LoginView> {

    /**
     * Used for the data source, the device checks, the subscriber and the saved login info.
     */
    private Context mContext;

    public LoginPresenter(Context context) {
        mContext = context;
    }

    public void loginWithPhoneNumber(String number, String verifyCode) {
        // The device checks in this argument list run on the calling thread at once, while the
        // chain is being built, not when the request itself runs.
        mCompositeSubscription.add(WrapDataRepositoryFactory
                .getPublicDataSource(mContext)
                .loginFromSMS(number, verifyCode, DeviceManager.isMaybeEmulator(mContext), DeviceManager.getDeviceInfoAndCheckingProcessJson(mContext))
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<LoginInfoWrap>(mContext) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getMvpView().loginStart();
                    }

                    @Override
                    protected void onSuccess(LoginInfoWrap data) {
                        // The login info is saved before the view hears of success, so the view
                        // can read the stored user at once.
                        UserLoader.saveLoginInfo(mContext, data);

                        getMvpView().loginSuccess(data);
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        getMvpView().loginFailure();
                    }
                }));
    }

    public void loginWithWeChat(WeChatUser weChatUser) {
        // The request params and the device checks are built inside the chain, so they run only at
        // subscription, on the thread the chain is subscribed on, unlike the SMS flow.
        mCompositeSubscription.add(Observable
                .just(weChatUser)
                .map(WeChatLoginRequestParams::createParams)
                .flatMap(new Func1<WeChatLoginRequestParams, Observable<BaseResp<LoginInfoWrap>>>() {
                    @Override
                    public Observable<BaseResp<LoginInfoWrap>> call(WeChatLoginRequestParams weChatLoginRequestParams) {
                        return WrapDataRepositoryFactory
                                .getPublicDataSource(mContext)
                                .loginFromWeChat(weChatLoginRequestParams, DeviceManager.isMaybeEmulator(mContext), DeviceManager.getDeviceInfoAndCheckingProcessJson(mContext));
                    }
                }).compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<LoginInfoWrap>(mContext) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getMvpView().loginStart();
                    }

                    @Override
                    protected void onSuccess(LoginInfoWrap data) {
                        UserLoader.saveLoginInfo(mContext, data);

                        getMvpView().loginSuccess(data);
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        getMvpView().loginFailure();
                    }
                }));
    }
}
