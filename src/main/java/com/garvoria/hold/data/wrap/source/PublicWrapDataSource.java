/*
 * Declares account, sharing, banner, calendar and device-registration operations as RxJava 1
 * Observables of BaseResp envelopes. Lists come in a BaseListResp, and Void is used where only the
 * envelope matters. Every fetch that takes NeedUseCache has a save over the same wrap type, while
 * the token-detail and topic-detail banner fetches take only an id and have none. Every login or
 * bind-to-WeChat method emits a LoginInfoWrap.
 */
package com.garvoria.hold.data.wrap.source;

import com.garvoria.hold.common.util.ApiCacheManager.NeedUseCache;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.request.WeChatLoginRequestParams;
import com.garvoria.hold.data.wrap.model.AdsBannerWrap;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.data.wrap.model.CalendarWrap;
import com.garvoria.hold.data.wrap.model.LoginInfoWrap;
import com.garvoria.hold.data.wrap.model.QrCodeWrap;
import com.garvoria.hold.data.wrap.model.ShareInfoWrap;
import com.garvoria.hold.data.wrap.model.SharePagePictureActivityWrap;
import com.garvoria.hold.data.wrap.model.SplashAdInfoWrap;
import com.garvoria.hold.data.wrap.model.SupportCurrencyWrap;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface PublicWrapDataSource {
    Observable<BaseResp<ShareInfoWrap>> fetchShareInfo(String shareId);

    /**
     * params is a free-form String map, passed alongside selectedActivity.
     */
    Observable<BaseResp<SharePagePictureActivityWrap>> fetchSharePagePictureActivity(String selectedActivity, Map<String, String> params);

    Observable<BaseResp<BannerResourceWrap>> fetchSingleBannerInFeedTimeline(NeedUseCache needUseCache);

    /**
     * Its save counterpart is saveSingleBannerInTopicTimeline, although this fetch's name lacks
     * "Single".
     */
    Observable<BaseResp<BannerResourceWrap>> fetchBannerInTopicTimeline(NeedUseCache needUseCache);

    Observable<BaseResp<BannerResourceWrap>> fetchSingleBannerInTokenDetailFeedTimeline(int currencyId);

    Observable<BaseResp<Void>> saveSingleBannerInFeedTimeline(NeedUseCache needUseCache, BannerResourceWrap bannerResourceWrap);

    Observable<BaseResp<Void>> saveSingleBannerInTopicTimeline(NeedUseCache needUseCache, BannerResourceWrap bannerResourceWrap);

    Observable<BaseResp<BaseListResp<SupportCurrencyWrap>>> fetchSupportCurrency(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveSupportCurrency(NeedUseCache needUseCache, List<SupportCurrencyWrap> currencyWrapList);

    /**
     * The login and bind SMS requests are separate methods that both emit Void.
     */
    Observable<BaseResp<Void>> fetchLoginSms(String phoneNumber);

    /**
     * isFromSilentLogin and nTrackCode occupy the same trailing positions in loginFromWeChat.
     */
    Observable<BaseResp<LoginInfoWrap>> loginFromSMS(String phoneNumber, String code, boolean isFromSilentLogin, String nTrackCode);

    Observable<BaseResp<CalendarWrap>> fetchCalendarData(String unique);

    /**
     * isPush and isEnabled are adjacent booleans, so swapping them compiles.
     */
    Observable<BaseResp<Void>> registerDeviceInfo(String deviceId, boolean isPush, boolean isEnabled, String deviceName);

    Observable<BaseResp<BaseListResp<CalendarMonthWrap>>> fetchCalendarMonth(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveCalendarMonth(NeedUseCache needUseCache, List<CalendarMonthWrap> calendarMonthList);

    Observable<BaseResp<AdsBannerWrap>> fetchAdsBannerItem(String type, String position);

    Observable<BaseResp<QrCodeWrap>> fetchQrCode(String content);

    Observable<BaseResp<LoginInfoWrap>> loginFromWeChat(WeChatLoginRequestParams requestParams, boolean isFromSilentLogin, String nTrackCode);

    Observable<BaseResp<LoginInfoWrap>> bindWeChat(WeChatLoginRequestParams requestParams);

    /**
     * The first parameter is named andId and is paired with the code.
     */
    Observable<BaseResp<Void>> bindPhone(String andId, String code);

    Observable<BaseResp<Void>> unBindWeChat();

    Observable<BaseResp<Void>> fetchBindSms(String telephone);

    Observable<BaseResp<SplashAdInfoWrap>> fetchSplashOperationResource();

    /**
     * Takes only subjectId, with no NeedUseCache and no save counterpart.
     */
    Observable<BaseResp<BannerResourceWrap>> fetchBannerInTopicDetail(String subjectId);
}
