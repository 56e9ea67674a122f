/*
 * Presents the notification settings screen: each public method starts one request from a data
 * source, runs it on the IO thread, delivers the result on the main thread and forwards it to the
 * attached view. Every request's subscription is added to the presenter's composite subscription.
 * The bargaining switch is read and written through the firm-offer source. All other settings go
 * through the user source as one NotifyMessageSettingsWrap.
 */
package com.garvoria.hold.ui.module.main.profile.settings.notification_setting;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.source.model.UserNoticeBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NotifyMessageSettingsWrap;

public class NotifyMessageSettingsPresenter extends RxMvpPresenter<NotifyMessageSettingsView> {
    private Context mContext;

    public NotifyMessageSettingsPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Loads every notification setting in one call. The view gets either the whole wrap or a bare
     * failure callback.
     */
    public void fetchAllNotifySettings() {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getUserDataSource(mContext)
                        .fetchAllNotifySettings()
                        .compose(RxSchedulers.applyIOToMain())
                        .subscribe(new ApiSubscriber<NotifyMessageSettingsWrap>(mContext) {
                            @Override
                            protected void onSuccess(NotifyMessageSettingsWrap notifyMessageSettingsWrap) {
                                getMvpView().fetchAllNotifySettingsSuccess(notifyMessageSettingsWrap);
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().fetchAllNotifySettingsFailure();
                            }
                        })
        );
    }
    /**
     * 获取是否开启议价开关
     */
    public void getFirmOffer() {
        // Only this callback checks isViewAttached, so a response that arrives after the view is
        // detached is dropped here.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .getUserNotice()
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<UserNoticeBean>(mContext) {
                    @Override
                    protected void onSuccess(UserNoticeBean userNoticeBean) {
                        if (isViewAttached()) {
                            // Turns the server flag into a boolean: only the exact string "1"
                            // gives true. "0", null or any other value leaves the switch off.
                            getMvpView().setFirmOfferView("1".equals(userNoticeBean.getIsNotice()));
                        }
                    }
                }));
    }
    /**
     * 修改议价开关
     */
    public void setFirmOffer(String notice){
        // Sends the new bargaining flag as given. The success callback is empty, so the view's
        // switch is not updated from the response.
        mCompositeSubscription.add(WrapDataRepositoryFactory.
                getFirmOfferDataSource(mContext)
                .setUserNotice(notice)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void aVoid) {

                    }
                }));
    }

    /**
     * Sends the changed settings. The wrap returned by the server, not the one sent, is passed to
     * the view on success.
     */
    public void updateSpecifiedNotifySettings(NotifyMessageSettingsWrap notifyMessageSettingsWrap) {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getUserDataSource(mContext)
                        .updateSpecifiedNotifySettings(notifyMessageSettingsWrap)
                        .compose(RxSchedulers.applyIOToMain())
                        .subscribe(new ApiSubscriber<NotifyMessageSettingsWrap>(mContext) {
                            @Override
                            protected void onSuccess(NotifyMessageSettingsWrap notifyMessageSettingsWrap) {
                                getMvpView().updateSpecifiedNotifySettingsSuccess(notifyMessageSettingsWrap);
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().updateSpecifiedNotifySettingsFailure();
                            }
                        })
        );
    }
}
