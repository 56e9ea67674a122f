/*
 * Declares app-wide calls not tied to one feature: device registration, SMS and phone binding,
 * banners and ads, share info, splash resources, calendar data, supported currencies, QR codes,
 * and WeChat or SMS login and binding. Every call returns an rx Observable of BaseResp, and login
 * and binding calls carry a LoginInfo body.
 */
package com.garvoria.hold.data.source.source;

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

import java.util.Map;

import rx.Observable;

public interface PublicDataSource {
    /**
     * deviceType and appVersion are ints, while the device name and token are Strings.
     */
    Observable<BaseResp<Void>> registerDeviceInfo(String deviceName,
                                                  int deviceType,
                                                  int appVersion,
                                                  String deviceToken);

    Observable<BaseResp<SharePagePictureActivity>> fetchSharePagePictureActivity(String type,
                                                                                 Map<String, String> basicParams);

    /**
     * Separate SMS calls exist for binding and for login, so callers choose by purpose; bindPhone
     * takes the phone together with a verification String.
     */
    Observable<BaseResp<Void>> fetchBindSms(String phone);

    Observable<BaseResp<Void>> fetchLoginSms(String phone);

    Observable<BaseResp<Void>> bindPhone(String phone,
                                         String verification);

    /**
     * count is the only int here; page and posi are Strings.
     */
    Observable<BaseResp<BannerResource>> fetchAdBanner(String page,
                                                       String posi,
                                                       int count);

    Observable<BaseResp<AdsBanner>> fetchAdsBannerItem(String id,
                                                       String resource);

    Observable<BaseResp<ShareInfo>> fetchShareInfo(String type);

    Observable<BaseResp<SplashOperatingResource>> fetchSplashOperationResource();

    /**
     * month is a String whose format is set by the implementation; fetchCalendarMonth takes no
     * arguments and returns a list of CalendarMonth entries.
     */
    Observable<BaseResp<Calendar>> fetchCalendarData(String month);


    Observable<BaseResp<BaseListResp<CalendarMonth>>> fetchCalendarMonth();

    Observable<BaseResp<BaseListResp<SupportCurrency>>> fetchSupportCurrency();

    Observable<BaseResp<QrCode>> fetchQrCode(String type,
                                             String content);

    /**
     * loginFromWeChat and loginFromSMS both return LoginInfo and both end with an int
     * subscribeSwitch and a String extra, so callers can share that tail between the two login
     * paths.
     */
    Observable<BaseResp<LoginInfo>> loginFromWeChat(String openid,
                                                    String access_token,
                                                    String nickname,
                                                    String head_img_url,
                                                    String gender,
                                                    String country,
                                                    String province,
                                                    String city,
                                                    int subscribeSwitch,
                                                    String extra);

    Observable<BaseResp<LoginInfo>> loginFromSMS(String phone,
                                                 String verification,
                                                 int subscribeSwitch,
                                                 String extra);

    /**
     * Also returns LoginInfo, but unlike loginFromWeChat it takes unionid instead of access_token
     * and has no subscribeSwitch or extra.
     */
    Observable<BaseResp<LoginInfo>> bindWeChat(String openid,
                                               String unionid,
                                               String nickname,
                                               String head_img_url,
                                               String gender,
                                               String country,
                                               String province,
                                               String city);

    Observable<BaseResp<Void>> unBindWeChat();
}
