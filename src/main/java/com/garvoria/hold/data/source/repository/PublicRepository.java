/*
 * Gives callers one object for account and app-wide requests: SMS and WeChat login, phone and
 * WeChat binding, device registration, share and QR data, splash and banner resources, and
 * calendar data. Each method passes its arguments unchanged to the PublicDataSource held from
 * construction and returns that source's Observable as-is. getInstance lazily makes one shared
 * instance using double-checked locking, and the public constructor also allows separate
 * instances.
 */
package com.garvoria.hold.data.source.repository;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.AdsBanner;
import com.garvoria.hold.data.source.model.BannerResource;
import com.garvoria.hold.data.source.model.Calendar;
import com.garvoria.hold.data.source.model.CalendarMonth;
import com.garvoria.hold.data.source.model.LoginInfo;
import com.garvoria.hold.data.source.model.QrCode;
import com.garvoria.hold.data.source.model.ShareInfo;
import com.garvoria.hold.data.source.model.SharePagePictureActivity;
import com.garvoria.hold.data.source.model.SplashOperatingResource;
import com.garvoria.hold.data.source.model.SupportCurrency;
import com.garvoria.hold.data.source.source.PublicDataSource;

import java.util.Map;

import rx.Observable;

public class PublicRepository implements PublicDataSource {

    /**
     * volatile makes the lock-free read in getInstance see either null or a fully built
     * repository. Once set, it is never cleared.
     */
    private volatile static PublicRepository INSTANCE = null;

    private PublicDataSource mRemoteDataSource;

    /**
     * The second null test inside the lock stops two racing threads from building two instances.
     * Only the first call's argument is used; later arguments are ignored even when they differ.
     */
    public static PublicRepository getInstance(PublicDataSource remoteDataSource) {
        if (INSTANCE == null) {
            synchronized (PublicRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PublicRepository(remoteDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so a repository can also be built around another source without affecting the shared
     * one. A null source is stored, and each method then throws NullPointerException when called.
     */
    public PublicRepository(PublicDataSource dataSource) {
        mRemoteDataSource = dataSource;
    }

    @Override
    public Observable<BaseResp<Void>> fetchLoginSms(String mobile) {
        return mRemoteDataSource.fetchLoginSms(mobile);
    }

    @Override
    public Observable<BaseResp<LoginInfo>> loginFromSMS(String mobile, String sms, int platform, String pushToken) {
        return mRemoteDataSource.loginFromSMS(mobile, sms, platform, pushToken);
    }

    @Override
    public Observable<BaseResp<LoginInfo>> loginFromWeChat(String access_token, String openid, String refresh_token, String scope,
                                                           String nickname, String sex, String city, String photo, int platform, String pushToken) {
        // All ten values, including platform and pushToken, are forwarded in the same order.
        // bindWeChat takes the first eight of these but not platform or pushToken.
        return mRemoteDataSource.loginFromWeChat(access_token, openid, refresh_token, scope, nickname, sex, city, photo, platform, pushToken);
    }

    @Override
    public Observable<BaseResp<Void>> bindPhone(String phone, String sms) {
        return mRemoteDataSource.bindPhone(phone, sms);
    }

    @Override
    public Observable<BaseResp<Void>> fetchBindSms(String mobile) {
        return mRemoteDataSource.fetchBindSms(mobile);
    }

    @Override
    public Observable<BaseResp<LoginInfo>> bindWeChat(String access_token, String openid, String refresh_token, String scope, String nickname, String sex, String city, String photo) {
        return mRemoteDataSource.bindWeChat(access_token, openid, refresh_token, scope, nickname, sex, city, photo);
    }

    @Override
    public Observable<BaseResp<Void>> unBindWeChat() {
        return mRemoteDataSource.unBindWeChat();
    }

    @Override
    public Observable<BaseResp<BaseListResp<SupportCurrency>>> fetchSupportCurrency() {
        return mRemoteDataSource.fetchSupportCurrency();
    }

    @Override
    public Observable<BaseResp<QrCode>> fetchQrCode(String path, String px) {
        return mRemoteDataSource.fetchQrCode(path, px);
    }

    @Override
    public Observable<BaseResp<Void>> registerDeviceInfo(String deviceId, int platform, int appType, String pushToken) {
        return mRemoteDataSource.registerDeviceInfo(deviceId, platform, appType, pushToken);
    }

    @Override
    public Observable<BaseResp<ShareInfo>> fetchShareInfo(String type) {
        return mRemoteDataSource.fetchShareInfo(type);
    }

    @Override
    public Observable<BaseResp<SplashOperatingResource>> fetchSplashOperationResource() {
        return mRemoteDataSource.fetchSplashOperationResource();
    }

    @Override
    public Observable<BaseResp<BannerResource>> fetchAdBanner(String point, String address, int version) {
        // version is an int while point and address are Strings; none is checked here.
        return mRemoteDataSource.fetchAdBanner(point, address, version);
    }

    @Override
    public Observable<BaseResp<SharePagePictureActivity>> fetchSharePagePictureActivity(
            String id,Map<String, String> options) {
        // options is passed as the same Map instance, not copied, so the source receives whatever
        // entries the caller put in it.
        return mRemoteDataSource.fetchSharePagePictureActivity(id, options);
    }

    @Override
    public Observable<BaseResp<Calendar>> fetchCalendarData(String currency) {
        return mRemoteDataSource.fetchCalendarData(currency);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CalendarMonth>>> fetchCalendarMonth() {
        return mRemoteDataSource.fetchCalendarMonth();
    }

    @Override
    public Observable<BaseResp<AdsBanner>> fetchAdsBannerItem(String position, String address) {
        return mRemoteDataSource.fetchAdsBannerItem(position, address);
    }
}
