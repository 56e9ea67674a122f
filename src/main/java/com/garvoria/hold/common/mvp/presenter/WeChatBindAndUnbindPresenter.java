/*
 * Binds and unbinds the user's WeChat account through the public data source and reports start,
 * success and failure to WeChatBindAndUnbindView. Binding turns a WeChatUser into request params
 * inside the chain and hands the returned user settings to the view. Unbinding takes no input and
 * returns nothing to the view. Each request gets its own ApiSubscriber instance, so the
 * per-request failure flag used by bind starts false every time.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.WeChatBindAndUnbindView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.request.WeChatLoginRequestParams;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.LoginInfoWrap;
import com.garvoria.thirdparty.auth.user.WeChatUser;

import rx.Observable;
import rx.functions.Action0;

/**
 * 微信绑定和解绑
 */

public class WeChatBindAndUnbindPresenter extends RxMvpPresenter<WeChatBindAndUnbindView> {

    private Context mContext;

    public WeChatBindAndUnbindPresenter(Context context) {
        mContext = context;
    }

    public void bindWeChat(WeChatUser weChatUser) {
        // Starting from Observable.just defers createParams into the chain, so an exception it
        // throws is caught by map and reaches ApiSubscriber.onError as an exception failure
        // instead of escaping from bindWeChat.
        mCompositeSubscription.add(Observable.just(weChatUser)
                .map(WeChatLoginRequestParams::createParams)
                .flatMap(weChatLoginRequestParams -> WrapDataRepositoryFactory.getPublicDataSource(mContext).bindWeChat(weChatLoginRequestParams))
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().bindWeChatStart())
                .subscribe(new ApiSubscriber<LoginInfoWrap>(mContext) {
            @Override
            protected void onSuccess(LoginInfoWrap loginInfoWrap) {
                // Only the user settings part of the returned wrap is passed to the view.
                getMvpView().bindWeChatSuccess(loginInfoWrap.getUserSetting());
            }

            // Marks that the failure came from a server response, so onFailure can tell the two
            // failure paths apart.
            private boolean mServiceFailure;

            // super still runs onFailure and the default service toast. The view then
            // also gets the server message, which may be null or empty.
            @Override
            protected void onServiceFailure(BaseResp<LoginInfoWrap> response) {
                // Must be set before the super call, because super invokes onFailure
                // synchronously. If it were set afterwards, a service failure would reach the view
                // twice: first with null, then with the message.
                mServiceFailure = true;
                super.onServiceFailure(response);
                getMvpView().bindWeChatFailure(response.getMessage());
            }

            @Override
            protected void onFailure() {
                // Trace: an exception runs onExceptionFailure, then onFailure with the flag false,
                // so the view gets null. Code 2 sets the flag, so this call is skipped and the
                // server message is sent instead.
                if (!mServiceFailure) {
                    getMvpView().bindWeChatFailure(null);
                }
            }

            // Network errors show the default toast and reach the view through onFailure,
            // without a message; service failures call bindWeChatFailure once with the message.
            @Override
            protected boolean isShowNetworkFailureToast() {
                return true;
            }

        }));
    }

    public void unbindWeChat() {
        // Unlike bind, failure here carries no message. Service failures and exceptions both end
        // in unbindWeChatFailure, while ApiSubscriber shows its default toasts.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext).unBindWeChat()
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().unbindWeChatStart();
                    }
                })
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        getMvpView().unbindWeChatSuccess();
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().unbindWeChatFailure();
                    }
                }));
    }

}
