/*
 * Adapts the public data source from RealDataRepositoryFactory.getPublicDataSource to the
 * wrap-model interface. Most fetches run the source call and turn its body into a Wrap type with
 * ConvertSourceObjectToWrapObjectTransform or ConvertSourceListToWrapListTransform. The three
 * login and bind paths instead map LoginInfo into LoginInfoWrap through
 * ResponseUtil.createNewBodyResponse. Boolean flags become 1 or 0 before they reach the source.
 * The supported-currency fetch is the only call that recovers from errors, replacing them with a
 * fixed two-currency list. Instances are shared through getInstance and keep the first Context
 * given.
 */
package com.garvoria.hold.data.wrap.remote;

import android.content.Context;

import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.ConvertSourceObjectToWrapObjectTransform;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.request.WeChatLoginRequestParams;
import com.garvoria.hold.data.source.RealDataRepositoryFactory;
import com.garvoria.hold.data.source.model.LoginInfo;
import com.garvoria.hold.data.source.model.SupportCurrency;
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
import com.garvoria.hold.data.wrap.source.PublicWrapDataSource;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Each method asks the factory for the public data source at call time, so the source in use is
 * whatever the factory returns when the request is built.
 */
public class PublicRemoteWrapDataSource implements PublicWrapDataSource {
    /**
     * Assigned once in the constructor and passed to the factory on every call; it must stay valid
     * while this object is in use.
     */
    private Context mContext;

    /**
     * Double-checked locking: the outer check avoids locking after creation, and the inner check
     * stops two racing threads from each creating an instance. A Context passed on later calls is
     * ignored once the instance exists.
     */
    public static PublicRemoteWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PublicRemoteWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PublicRemoteWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * volatile guarantees that a thread reading a non-null INSTANCE in getInstance also sees its
     * mContext fully assigned.
     */
    private static volatile PublicRemoteWrapDataSource INSTANCE = null;

    /**
     * Public, so instances can also be created directly; those instances do not affect the one
     * held in INSTANCE.
     */
    public PublicRemoteWrapDataSource(Context context) {
        mContext = context;
    }

    @Override
    public Observable<BaseResp<Void>> saveSupportCurrency(ApiCacheManager.NeedUseCache needUseCache, List<SupportCurrencyWrap> currencyWrapList) {
        return null;
    }

    /**
     * Passes the phone number straight through; the response carries no body.
     */
    @Override
    public Observable<BaseResp<Void>> fetchLoginSms(String phoneNumber) {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchLoginSms(phoneNumber);
    }

    /**
     * The source takes an int flag, so isBindWeChat is converted here: true is sent as 1 and false
     * as 0.
     */
    @Override
    public Observable<BaseResp<LoginInfoWrap>> loginFromSMS(String phoneNumber, String smsCode, boolean isBindWeChat, String registerChannel) {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .loginFromSMS(phoneNumber, smsCode, isBindWeChat ? 1 : 0, registerChannel)
                .map(new Func1<BaseResp<LoginInfo>, BaseResp<LoginInfoWrap>>() {
                    @Override
                    public BaseResp<LoginInfoWrap> call(BaseResp<LoginInfo> loginInfoBaseResp) {
                        // Runs once per emitted response and rebuilds it around a LoginInfoWrap
                        // made from the original data. A failed request reaches the subscriber as
                        // onError without passing through this mapping.
                        return ResponseUtil.createNewBodyResponse(loginInfoBaseResp, new LoginInfoWrap(loginInfoBaseResp.getData()));
                    }
                });
    }

    @Override
    public Observable<BaseResp<LoginInfoWrap>> loginFromWeChat(WeChatLoginRequestParams weChatLoginRequestParams, boolean isBindWeChat, String registerChannel) {
        // The getters are called while the request is being built, so a null
        // weChatLoginRequestParams throws NullPointerException before any Observable is returned.
        // The eight fields are unpacked in a fixed order that must match the source's parameter
        // order.
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .loginFromWeChat(weChatLoginRequestParams.getOpenid(),
                        weChatLoginRequestParams.getUnionid(),
                        weChatLoginRequestParams.getAvatar(),
                        weChatLoginRequestParams.getCity(),
                        weChatLoginRequestParams.getProvince(),
                        weChatLoginRequestParams.getCountry(),
                        weChatLoginRequestParams.getNickname(),
                        weChatLoginRequestParams.getSex(),
                        isBindWeChat ? 1 : 0,
                        registerChannel)
                .map(new Func1<BaseResp<LoginInfo>, BaseResp<LoginInfoWrap>>() {
                    @Override
                    public BaseResp<LoginInfoWrap> call(BaseResp<LoginInfo> loginInfoBaseResp) {
                        return ResponseUtil.createNewBodyResponse(loginInfoBaseResp, new LoginInfoWrap(loginInfoBaseResp.getData()));
                    }
                });
    }

    @Override
    public Observable<BaseResp<Void>> bindPhone(String phoneNumber, String smsCode) {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .bindPhone(phoneNumber, smsCode);
    }

    @Override
    public Observable<BaseResp<Void>> fetchBindSms(String phoneNumber) {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchBindSms(phoneNumber);
    }

    @Override
    public Observable<BaseResp<LoginInfoWrap>> bindWeChat(WeChatLoginRequestParams weChatLoginRequestParams) {
        // Sends the same eight WeChat fields as loginFromWeChat but no bind flag or register
        // channel; the result is mapped to LoginInfoWrap in the same way.
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .bindWeChat(weChatLoginRequestParams.getOpenid(),
                        weChatLoginRequestParams.getUnionid(),
                        weChatLoginRequestParams.getAvatar(),
                        weChatLoginRequestParams.getCity(),
                        weChatLoginRequestParams.getProvince(),
                        weChatLoginRequestParams.getCountry(),
                        weChatLoginRequestParams.getNickname(),
                        weChatLoginRequestParams.getSex())
                .map(new Func1<BaseResp<LoginInfo>, BaseResp<LoginInfoWrap>>() {
                    @Override
                    public BaseResp<LoginInfoWrap> call(BaseResp<LoginInfo> loginInfoBaseResp) {
                        return ResponseUtil.createNewBodyResponse(loginInfoBaseResp, new LoginInfoWrap(loginInfoBaseResp.getData()));
                    }
                });
    }

    @Override
    public Observable<BaseResp<Void>> unBindWeChat() {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .unBindWeChat();
    }

    @Override
    public Observable<BaseResp<BaseListResp<SupportCurrencyWrap>>> fetchSupportCurrency(ApiCacheManager.NeedUseCache needUseCache) {
        // onErrorResumeNext is placed before compose so that the fallback list also goes through
        // the conversion to SupportCurrencyWrap. Any error in the fetch is swallowed: if the
        // request throws, the subscriber gets a normal response listing USD and then CNY instead
        // of onError.
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchSupportCurrency()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BaseListResp<SupportCurrency>>>>() {
                    // The fallback is built anew on each error through Arrays.asList, which gives
                    // a fixed-size list with USD first.
                    @Override
                    public Observable<? extends BaseResp<BaseListResp<SupportCurrency>>> call(Throwable throwable) {
                        //请求异常时，返回默认的两种货币，人民币和美元
                        return Observable.just(ResponseUtil.createNewListBodyResponseMoreInfo(
                                Arrays.asList(new SupportCurrency[]{new SupportCurrency("USD", "美元"), new SupportCurrency("CNY", "人民币")})));
                    }
                })
                .compose(ConvertSourceListToWrapListTransform.newInstance(SupportCurrencyWrap.class));
    }

    @Override
    public Observable<BaseResp<QrCodeWrap>> fetchQrCode(String contactOwnerId) {
        // The second argument is always the fixed string "10002"; callers supply only the contact
        // owner ID.
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchQrCode(contactOwnerId, "10002")
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(QrCodeWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> registerDeviceInfo(String deviceId, boolean enablePush, boolean isAutoGetInstall, String registerChannel) {
        // Each boolean is turned into 1 or 0 separately, so enablePush true with isAutoGetInstall
        // false is sent as 1 and 0.
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .registerDeviceInfo(deviceId, enablePush ? 1 : 0, isAutoGetInstall ? 1 : 0, registerChannel);
    }

    @Override
    public Observable<BaseResp<ShareInfoWrap>> fetchShareInfo(String infoType) {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchShareInfo(infoType)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(ShareInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<SplashAdInfoWrap>> fetchSplashOperationResource() {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchSplashOperationResource()
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(SplashAdInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchSingleBannerInFeedTimeline(ApiCacheManager.NeedUseCache needUseCache) {
        // All four banner fetches call fetchAdBanner and differ only in their three arguments.
        // This one sends "0", "0" and 0, since String.valueOf(0) yields "0".
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchAdBanner(String.valueOf(0), String.valueOf(0), 0)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(BannerResourceWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveSingleBannerInFeedTimeline(ApiCacheManager.NeedUseCache needUseCache, BannerResourceWrap data) {
        return null;
    }

    /**
     * The token ID goes in as the first argument, as text, with a fixed "0" and 2; for example,
     * tokenId 15 gives ("15", "0", 2).
     */
    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchSingleBannerInTokenDetailFeedTimeline(int tokenId) {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchAdBanner(String.valueOf(tokenId), String.valueOf(0), 2)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(BannerResourceWrap.class));
    }

    /**
     * Sends "0", "0" and 4, and returns a BannerResourceWrap like the other banner fetches.
     */
    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchBannerInTopicTimeline(ApiCacheManager.NeedUseCache needUseCache) {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchAdBanner(String.valueOf(0), String.valueOf(0), 4)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(BannerResourceWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveSingleBannerInTopicTimeline(ApiCacheManager.NeedUseCache needUseCache, BannerResourceWrap data) {
        return null;
    }

    @Override
    public Observable<BaseResp<SharePagePictureActivityWrap>> fetchSharePagePictureActivity(String channel, Map<String, String> queryParams) {
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchSharePagePictureActivity(channel, queryParams)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(SharePagePictureActivityWrap.class));
    }

    @Override
    public Observable<BaseResp<CalendarWrap>> fetchCalendarData(String token) {
        // The token string is forwarded unchanged, and the single result object is converted to
        // CalendarWrap.
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchCalendarData(token)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(CalendarWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<CalendarMonthWrap>>> fetchCalendarMonth(ApiCacheManager.NeedUseCache needUseCache) {
        // Uses the list transform, so each element of the returned list becomes a
        // CalendarMonthWrap.
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchCalendarMonth()
                .compose(ConvertSourceListToWrapListTransform.newInstance(CalendarMonthWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveCalendarMonth(ApiCacheManager.NeedUseCache needUseCache, List<CalendarMonthWrap> calendarMonthWraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<AdsBannerWrap>> fetchAdsBannerItem(String contactId, String taskCode) {
        // Forwards contactId and taskCode unchanged and converts the single result to
        // AdsBannerWrap.
        return RealDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchAdsBannerItem(contactId, taskCode)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(AdsBannerWrap.class));
    }

    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchBannerInTopicDetail(String subjectId) {
        // Unlike the other banner fetches, the caller's subjectId fills the second argument, with
        // "0" first and 3 last.
        return RealDataRepositoryFactory.getPublicDataSource(mContext).fetchAdBanner(String.valueOf(0), subjectId, 3)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(BannerResourceWrap.class));
    }
}
