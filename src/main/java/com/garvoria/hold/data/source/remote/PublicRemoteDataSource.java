/*
 * Implements PublicDataSource by passing each call, with its arguments unchanged, to a
 * PublicService proxy and returning the resulting rx Observable. The proxy is created from the
 * shared HoldRetrofit instance. The methods cover SMS and WeChat login, phone and WeChat binding,
 * device registration and assorted content fetches such as banners, share info, QR codes and
 * calendar data. No method keeps state beyond the service proxy, so any ordering between them,
 * such as requesting an SMS code before logging in with it, is left to the caller.
 */
package com.garvoria.hold.data.source.remote;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.net.HoldRetrofit;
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
import com.garvoria.hold.data.source.remote.service.PublicService;
import com.garvoria.hold.data.source.source.PublicDataSource;

import java.util.Map;

import rx.Observable;

public class PublicRemoteDataSource implements PublicDataSource {

    /**
     * Volatile so the unlocked read in getInstance never sees a partly constructed object.
     */
    private static volatile PublicRemoteDataSource INSTANCE;
    private PublicService mPublicService;

    /**
     * Double-checked locking as in the other remote sources. This one returns the concrete
     * PublicRemoteDataSource type rather than the interface.
     */
    public static PublicRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (PublicRemoteDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PublicRemoteDataSource();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so new PublicRemoteDataSource() builds a separate object with its own service proxy
     * alongside the singleton; getInstance only guards its own shared copy.
     */
    public PublicRemoteDataSource() {
        mPublicService = HoldRetrofit.getInstance().get().create(PublicService.class);
    }

    @Override
    public Observable<BaseResp<Void>> fetchLoginSms(String phoneNum) {
        return mPublicService.fetchLoginSms(phoneNum);
    }

    /**
     * v and deviceId travel with the SMS code. loginFromWeChat below sends the same pair after its
     * WeChat profile fields.
     */
    @Override
    public Observable<BaseResp<LoginInfo>> loginFromSMS(String phoneNum, String code, int v, String deviceId) {
        return mPublicService.loginFromSMS(phoneNum, code, v, deviceId);
    }

    @Override
    public Observable<BaseResp<LoginInfo>> loginFromWeChat(String openId, String unionId, String nickname, String avatar, String sex, String country, String province, String city, int v, String deviceId) {
        return mPublicService.loginFromWeChat(openId, unionId, nickname, avatar, sex, country, province, city, v, deviceId);
    }

    @Override
    public Observable<BaseResp<Void>> bindPhone(String phoneNum, String code) {
        return mPublicService.bindPhone(phoneNum, code);
    }

    @Override
    public Observable<BaseResp<Void>> fetchBindSms(String phoneNum) {
        return mPublicService.fetchBindSms(phoneNum);
    }

    /**
     * Takes the same profile fields as loginFromWeChat but no v or deviceId, and still returns a
     * LoginInfo.
     */
    @Override
    public Observable<BaseResp<LoginInfo>> bindWeChat(String openId, String unionId, String nickname, String avatar, String sex, String country, String province, String city) {
        return mPublicService.bindWeChat(openId, unionId, nickname, avatar, sex, country, province, city);
    }

    @Override
    public Observable<BaseResp<Void>> unBindWeChat() {
        return mPublicService.unBindWeChat();
    }

    @Override
    public Observable<BaseResp<BaseListResp<SupportCurrency>>> fetchSupportCurrency() {
        return mPublicService.fetchSupportCurrency();
    }

    @Override
    public Observable<BaseResp<QrCode>> fetchQrCode(String content, String size) {
        return mPublicService.fetchQrCode(content, size);
    }

    /**
     * appId and platform are ints while deviceId and pushId are strings; all four go out as given.
     */
    @Override
    public Observable<BaseResp<Void>> registerDeviceInfo(String deviceId, int appId, int platform, String pushId) {
        return mPublicService.registerDeviceInfo(deviceId, appId, platform, pushId);
    }

    @Override
    public Observable<BaseResp<ShareInfo>> fetchShareInfo(String param) {
        return mPublicService.fetchShareInfo(param);
    }

    @Override
    public Observable<BaseResp<SplashOperatingResource>> fetchSplashOperationResource() {
        return mPublicService.fetchSplashOperationResource();
    }

    @Override
    public Observable<BaseResp<BannerResource>> fetchAdBanner(String language, String type, int from) {
        return mPublicService.fetchAdBanner(language, type, from);
    }

    /**
     * Takes a full url and a headers map rather than fixed path pieces, so the caller decides
     * where the request goes and which extra headers it carries. The map is handed on as given.
     */
    @Override
    public Observable<BaseResp<SharePagePictureActivity>> fetchSharePagePictureActivity(String url, Map<String, String> headers) {
        return mPublicService.fetchSharePagePictureActivity(url, headers);
    }

    /**
     * yearMonth is a caller-formatted string; no parsing or validation happens here.
     */
    @Override
    public Observable<BaseResp<Calendar>> fetchCalendarData(String yearMonth) {
        return mPublicService.fetchCalendarData(yearMonth);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CalendarMonth>>> fetchCalendarMonth() {
        return mPublicService.fetchCalendarMonth();
    }

    /**
     * Returns a single AdsBanner for a language and position, unlike fetchAdBanner, which returns
     * a BannerResource.
     */
    @Override
    public Observable<BaseResp<AdsBanner>> fetchAdsBannerItem(String language, String position) {
        return mPublicService.fetchAdsBannerItem(language, position);
    }
}
