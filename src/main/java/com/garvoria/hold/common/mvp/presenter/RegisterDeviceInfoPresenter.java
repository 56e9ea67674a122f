/*
 * Reports this device to the server once, without waiting on or showing the result: the device
 * token, whether notifications are enabled, an emulator check and a device and process JSON go to
 * the public data source.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.rx.NoActionSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.NotificationUtils;
import com.garvoria.hold.component.emulator.DeviceManager;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.mvp.MvpView;

/**
 * 注册设备Presenter
 */

public class RegisterDeviceInfoPresenter extends RxMvpPresenter<MvpView> {

    private Context mContext;

    public RegisterDeviceInfoPresenter(Context context) {
        mContext = context;
    }

    /**
     * 注册设备，告诉服务器相关信息
     */
    public void registerDeviceInfo(String deviceToken) {
        // All four arguments are computed on the calling thread when this method runs, before the
        // chain is subscribed. Only the request itself goes through the schedulers.
        // NoActionSubscriber drops the response and passes any error to BuglyHelper.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .registerDeviceInfo(deviceToken, NotificationUtils.areNotificationsEnabled(mContext),
                        DeviceManager.isMaybeEmulator(mContext), DeviceManager.getDeviceInfoAndCheckingProcessJson(mContext))
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(NoActionSubscriber.newInstance()));
    }

}
