/*
 * Serves shared app data from the preferences-backed cache: the supported currency list in the
 * BASE category, and two timeline banners and the calendar month list in the PUBLIC category. List
 * data goes through the list fetch subscribe and the list transform, while each banner is a single
 * object read with the object fetch subscribe and the object transform. Each save stores the
 * original source objects under the key that the matching fetch reads. The currency fetch differs
 * from the others because it replaces any upstream error with a built-in two-entry list, so it
 * yields a list instead of an error.
 */
package com.garvoria.hold.data.wrap.local;

import android.content.Context;

import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.ConvertSourceObjectToWrapObjectTransform;
import com.garvoria.hold.common.rx.OnFetchListCacheSubscribe;
import com.garvoria.hold.common.rx.OnFetchObjectCacheSubscribe;
import com.garvoria.hold.common.rx.OnSaveObjectCacheSubscribe;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.request.WeChatLoginRequestParams;
import com.garvoria.hold.data.source.model.BannerResource;
import com.garvoria.hold.data.source.model.CalendarMonth;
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

public class PublicLocalWrapDataSource implements PublicWrapDataSource {

    /**
     * Context passed to every cache read and write; it is set only by the constructor.
     */
    private Context mContext;

    /**
     * Volatile for the double-checked locking in getInstance, so a non-null value is seen only
     * after construction has finished.
     */
    private static volatile PublicLocalWrapDataSource INSTANCE = null;

    /**
     * Returns the concrete type. Only the context from the call that creates the instance is kept,
     * and later calls get the same object back.
     */
    public static PublicLocalWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PublicLocalWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PublicLocalWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so separate instances outside the singleton can also be made.
     */
    public PublicLocalWrapDataSource(Context context) {
        mContext = context;
    }

    /**
     * The explicit SupportCurrency type argument fixes the element type, so the error handler
     * below can return a BaseResp of a SupportCurrency list that matches the upstream type. The
     * fallback is inserted before compose, so a cached list and the fallback list both go through
     * the same conversion to SupportCurrencyWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SupportCurrencyWrap>>> fetchSupportCurrency(ApiCacheManager.NeedUseCache needUseCache) {
        return OnFetchListCacheSubscribe.<SupportCurrency>newInstance(mContext,
                PreferencesUtils.CacheCategory.BASE,
                "KEY_SUPPORT_CURRENCY",
                SupportCurrency.class)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BaseListResp<SupportCurrency>>>>() {
                    @Override
                    public Observable<? extends BaseResp<BaseListResp<SupportCurrency>>> call(Throwable throwable) {
                        return Observable.just(ResponseUtil.createNewListBodyResponseMoreInfo(
                                Arrays.asList(
                                        new SupportCurrency("USD", "美元"),
                                        new SupportCurrency("CNY", "人民币"))));
                    }
                })
                .compose(ConvertSourceListToWrapListTransform.newInstance(SupportCurrencyWrap.class));
    }

    /**
     * Stores the unwrapped currencies under the same BASE key "KEY_SUPPORT_CURRENCY" that
     * fetchSupportCurrency reads, in one write for the whole list after toList collects it.
     */
    @Override
    public Observable<BaseResp<Void>> saveSupportCurrency(ApiCacheManager.NeedUseCache needUseCache, List<SupportCurrencyWrap> supportCurrencyWrapList) {
        return Observable.from(supportCurrencyWrapList)
                .map(new Func1<SupportCurrencyWrap, SupportCurrency>() {
                    @Override
                    public SupportCurrency call(SupportCurrencyWrap supportCurrencyWrap) {
                        return supportCurrencyWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<SupportCurrency>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<SupportCurrency> supportCurrencyList) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                                PreferencesUtils.CacheCategory.BASE,
                                "KEY_SUPPORT_CURRENCY", supportCurrencyList);
                    }
                });
    }

    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchSingleBannerInFeedTimeline(ApiCacheManager.NeedUseCache needUseCache) {
        // Reads one BannerResource, not a list, under "KEY_SINGLE_BANNER_IN_FEED_TIMELINE" and
        // converts it to a BannerResourceWrap with the object transform.
        return OnFetchObjectCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.PUBLIC,
                "KEY_SINGLE_BANNER_IN_FEED_TIMELINE",
                BannerResource.class)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(BannerResourceWrap.class));
    }

    /**
     * There is no Rx chain here: getOriginalObject is called as soon as this method runs, not on
     * subscription, and that single BannerResource is handed to the save subscribe.
     */
    @Override
    public Observable<BaseResp<Void>> saveSingleBannerInFeedTimeline(ApiCacheManager.NeedUseCache needUseCache, BannerResourceWrap bannerResourceWrap) {
        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.PUBLIC,
                "KEY_SINGLE_BANNER_IN_FEED_TIMELINE",
                bannerResourceWrap.getOriginalObject());
    }

    /**
     * Reads the key written by saveSingleBannerInTopicTimeline; the two methods are paired only by
     * this key, not by their names.
     */
    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchBannerInTopicTimeline(ApiCacheManager.NeedUseCache needUseCache) {
        return OnFetchObjectCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.PUBLIC,
                "KEY_SINGLE_BANNER_IN_TOPIC_TIMELINE",
                BannerResource.class)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(BannerResourceWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveSingleBannerInTopicTimeline(ApiCacheManager.NeedUseCache needUseCache, BannerResourceWrap bannerResourceWrap) {
        // Stores the unwrapped banner under "KEY_SINGLE_BANNER_IN_TOPIC_TIMELINE" so that
        // fetchBannerInTopicTimeline reads it. As with the feed banner save, the unwrap happens at
        // call time.
        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.PUBLIC,
                "KEY_SINGLE_BANNER_IN_TOPIC_TIMELINE",
                bannerResourceWrap.getOriginalObject());
    }

    /**
     * Reads the CalendarMonth list under "KET_CALENDAR_MONTH". The key string must match
     * saveCalendarMonth character for character, or saved months are never read here.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CalendarMonthWrap>>> fetchCalendarMonth(ApiCacheManager.NeedUseCache needUseCache) {
        return OnFetchListCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.PUBLIC,
                "KET_CALENDAR_MONTH",
                CalendarMonth.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(CalendarMonthWrap.class));
    }

    /**
     * Unwraps each CalendarMonthWrap and writes the collected CalendarMonth list under the PUBLIC
     * key that fetchCalendarMonth reads. Because toList emits only once every wrap is mapped, the
     * save covers the whole list at once.
     */
    @Override
    public Observable<BaseResp<Void>> saveCalendarMonth(ApiCacheManager.NeedUseCache needUseCache, List<CalendarMonthWrap> calendarMonthWrapList) {
        return Observable.from(calendarMonthWrapList)
                .map(new Func1<CalendarMonthWrap, CalendarMonth>() {
                    @Override
                    public CalendarMonth call(CalendarMonthWrap calendarMonthWrap) {
                        return calendarMonthWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<CalendarMonth>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<CalendarMonth> calendarMonthList) {
                        // An empty input list still reaches this save as an empty list, because
                        // toList emits on completion even when there are no items.
                        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                                PreferencesUtils.CacheCategory.PUBLIC,
                                "KET_CALENDAR_MONTH", calendarMonthList);
                    }
                });
    }

    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchSingleBannerInTokenDetailFeedTimeline(int index) {
        return null;
    }

    @Override
    public Observable<BaseResp<SplashAdInfoWrap>> fetchSplashOperationResource() {
        return null;
    }

    @Override
    public Observable<BaseResp<LoginInfoWrap>> loginFromWeChat(WeChatLoginRequestParams param, boolean needRegister, String phone) {
        return null;
    }

    @Override
    public Observable<BaseResp<LoginInfoWrap>> bindWeChat(WeChatLoginRequestParams param) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> registerDeviceInfo(String deviceId, boolean isUser, boolean isUM, String channel) {
        return null;
    }

    @Override
    public Observable<BaseResp<ShareInfoWrap>> fetchShareInfo(String shareType) {
        return null;
    }

    @Override
    public Observable<BaseResp<CalendarWrap>> fetchCalendarData(String date) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> bindPhone(String phone, String code) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> unBindWeChat() {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> fetchLoginSms(String phone) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> fetchBindSms(String phone) {
        return null;
    }

    @Override
    public Observable<BaseResp<LoginInfoWrap>> loginFromSMS(String phone, String code, boolean newUser, String inviteCode) {
        return null;
    }

    @Override
    public Observable<BaseResp<AdsBannerWrap>> fetchAdsBannerItem(String adname, String ttid) {
        return null;
    }

    @Override
    public Observable<BaseResp<SharePagePictureActivityWrap>> fetchSharePagePictureActivity(String type, Map<String, String> params) {
        return null;
    }

    @Override
    public Observable<BaseResp<QrCodeWrap>> fetchQrCode(String code) {
        return null;
    }

    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchBannerInTopicDetail(String subjectId) {
        return null;
    }
}
