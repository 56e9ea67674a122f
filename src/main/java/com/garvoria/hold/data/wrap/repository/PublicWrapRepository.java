/*
 * Routes login, phone and WeChat binding, currency, banner, calendar, share, QR code and ad
 * requests to one of two PublicWrapDataSource implementations held by one shared instance. Most
 * calls pass straight to the remote source. The cache-aware fetches first ask
 * ApiCacheManager.isNeedUseCache whether to read the local source. Otherwise they fetch remotely
 * and compose a transform whose callback writes the result into the local source through the
 * matching save method. Every save method goes to the local source, and the first getInstance call
 * decides which two sources the shared instance uses.
 */
package com.garvoria.hold.data.wrap.repository;

import com.garvoria.hold.common.rx.ResponseSaveListToCacheTransform;
import com.garvoria.hold.common.rx.ResponseSaveObjectToCacheTransform;
import com.garvoria.hold.common.util.ApiCacheManager;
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
import com.garvoria.hold.data.wrap.source.PublicWrapDataSource;

import java.util.List;
import java.util.Map;

import rx.Observable;

import static com.garvoria.hold.common.util.ApiCacheManager.isNeedUseCache;

public class PublicWrapRepository implements PublicWrapDataSource {
    /**
     * Declared volatile so that a thread reading INSTANCE outside the synchronized block in
     * getInstance sees a fully constructed repository rather than a partly initialized one.
     */
    private static volatile PublicWrapRepository INSTANCE = null;

    /**
     * Receives every call that has no cache branch, plus the cache-aware fetches when
     * isNeedUseCache returns false.
     */
    private PublicWrapDataSource mRemoteDataSource;

    /**
     * Receives cache reads when isNeedUseCache returns true, and every save call, including those
     * the transform callbacks make after a remote fetch.
     */
    private PublicWrapDataSource mLocalDataSource;

    /**
     * The constructor is public, so callers can build instances apart from the shared one in
     * getInstance. Neither source is checked for null, so a null source only fails when a method
     * that delegates to it runs.
     */
    public PublicWrapRepository(PublicWrapDataSource remoteDataSource,
            PublicWrapDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Double-checked locking: the outer check avoids the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one. Only the sources from the call
     * that creates the instance are used; later calls return that instance and ignore their
     * arguments.
     */
    public static PublicWrapRepository getInstance(PublicWrapDataSource remoteDataSource,
            PublicWrapDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (PublicWrapRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PublicWrapRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResp<Void>> fetchLoginSms(String phoneNum) {
        return mRemoteDataSource.fetchLoginSms(phoneNum);
    }

    @Override
    public Observable<BaseResp<LoginInfoWrap>> loginFromSMS(String phoneNum, String smsCode,
                                                            boolean isContinued, String superiorId) {
        return mRemoteDataSource.loginFromSMS(phoneNum, smsCode, isContinued, superiorId);
    }

    @Override
    public Observable<BaseResp<LoginInfoWrap>> loginFromWeChat(WeChatLoginRequestParams params, boolean isContinued, String superiorId) {
        return mRemoteDataSource.loginFromWeChat(params, isContinued, superiorId);
    }

    @Override
    public Observable<BaseResp<Void>> bindPhone(String phoneNum, String smsCode) {
        return mRemoteDataSource.bindPhone(phoneNum, smsCode);
    }

    @Override
    public Observable<BaseResp<Void>> fetchBindSms(String phoneNum) {
        return mRemoteDataSource.fetchBindSms(phoneNum);
    }

    @Override
    public Observable<BaseResp<LoginInfoWrap>> bindWeChat(WeChatLoginRequestParams params) {
        return mRemoteDataSource.bindWeChat(params);
    }

    @Override
    public Observable<BaseResp<Void>> unBindWeChat() {
        return mRemoteDataSource.unBindWeChat();
    }

    /**
     * Cache-aware list fetch. When isNeedUseCache(needUseCache) is true, the local source answers
     * alone and nothing is written. Otherwise the remote response goes through a list transform
     * keyed by ApiCacheManager.FIRST_CACHE_FLAG, and its callback hands the list to
     * saveSupportCurrency. needUseCache is final so the anonymous callback can capture it.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SupportCurrencyWrap>>> fetchSupportCurrency(final NeedUseCache needUseCache) {
        if(isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchSupportCurrency(needUseCache);
        }
        return mRemoteDataSource.fetchSupportCurrency(needUseCache).compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<SupportCurrencyWrap, BaseResp<Void>>() {
            @Override
            public Observable<BaseResp<Void>> saveFunction(List<SupportCurrencyWrap> result) {
                // Goes through this repository's save method rather than mLocalDataSource
                // directly, so a change to saveSupportCurrency also changes how remote results are
                // cached.
                return saveSupportCurrency(needUseCache, result);
            }
        }, ApiCacheManager.FIRST_CACHE_FLAG));
    }

    @Override
    public Observable<BaseResp<Void>> saveSupportCurrency(NeedUseCache needUseCache, List<SupportCurrencyWrap> list) {
        return mLocalDataSource.saveSupportCurrency(needUseCache, list);
    }

    @Override
    public Observable<BaseResp<QrCodeWrap>> fetchQrCode(String type) {
        return mRemoteDataSource.fetchQrCode(type);
    }

    @Override
    public Observable<BaseResp<Void>> registerDeviceInfo(String deviceType, boolean isOperationMessagePushOn, boolean isDebugMode, String deviceToken) {
        return mRemoteDataSource.registerDeviceInfo(deviceType, isOperationMessagePushOn, isDebugMode, deviceToken);
    }

    @Override
    public Observable<BaseResp<ShareInfoWrap>> fetchShareInfo(String shareId) {
        return mRemoteDataSource.fetchShareInfo(shareId);
    }

    @Override
    public Observable<BaseResp<SplashAdInfoWrap>> fetchSplashOperationResource() {
        return mRemoteDataSource.fetchSplashOperationResource();
    }

    /**
     * Uses the same cache split as fetchSupportCurrency, but for a single object. The object
     * transform takes no key argument, and its callback stores the banner via
     * saveSingleBannerInFeedTimeline with the same needUseCache value.
     */
    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchSingleBannerInFeedTimeline(final NeedUseCache needUseCache) {
        if(isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchSingleBannerInFeedTimeline(needUseCache);
        } else {
            return mRemoteDataSource.fetchSingleBannerInFeedTimeline(needUseCache)
                    .compose(ResponseSaveObjectToCacheTransform.newInstance(new ResponseSaveObjectToCacheTransform.Callback<BannerResourceWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(BannerResourceWrap result) {
                            return saveSingleBannerInFeedTimeline(needUseCache, result);
                        }
                    }));
        }

    }

    @Override
    public Observable<BaseResp<Void>> saveSingleBannerInFeedTimeline(NeedUseCache needUseCache, BannerResourceWrap orNull) {
        return mLocalDataSource.saveSingleBannerInFeedTimeline(needUseCache, orNull);
    }

    /**
     * Has no cache branch, so this banner is always fetched remotely and is never saved locally by
     * this class, unlike the feed and topic-timeline banners.
     */
    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchSingleBannerInTokenDetailFeedTimeline(int coinId) {
        return mRemoteDataSource.fetchSingleBannerInTokenDetailFeedTimeline(coinId);
    }

    /**
     * The fetch and save names differ here: results of fetchBannerInTopicTimeline are written with
     * saveSingleBannerInTopicTimeline. Keep the two in step if either is renamed or changed.
     */
    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchBannerInTopicTimeline(final NeedUseCache needUseCache) {
        if(isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchBannerInTopicTimeline(needUseCache);
        } else {
            return mRemoteDataSource.fetchBannerInTopicTimeline(needUseCache)
                    .compose(ResponseSaveObjectToCacheTransform.newInstance(new ResponseSaveObjectToCacheTransform.Callback<BannerResourceWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(BannerResourceWrap result) {
                            return saveSingleBannerInTopicTimeline(needUseCache, result);
                        }
                    }));
        }

    }

    @Override
    public Observable<BaseResp<Void>> saveSingleBannerInTopicTimeline(NeedUseCache needUseCache, BannerResourceWrap orNull) {
        return mLocalDataSource.saveSingleBannerInTopicTimeline(needUseCache, orNull);
    }

    @Override
    public Observable<BaseResp<SharePagePictureActivityWrap>> fetchSharePagePictureActivity(String placeCode, Map<String, String> queryMap) {
        return mRemoteDataSource.fetchSharePagePictureActivity(placeCode, queryMap);
    }

    /**
     * Calendar data for a single month is remote only; this class caches only the month list from
     * fetchCalendarMonth.
     */
    @Override
    public Observable<BaseResp<CalendarWrap>> fetchCalendarData(String month) {
        return mRemoteDataSource.fetchCalendarData(month);
    }

    /**
     * Follows the list pattern of fetchSupportCurrency, with the same FIRST_CACHE_FLAG key. The
     * fetched months are written through saveCalendarMonth.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CalendarMonthWrap>>> fetchCalendarMonth(final NeedUseCache needUseCache) {
        if(isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchCalendarMonth(needUseCache);
        }
        return mRemoteDataSource.fetchCalendarMonth(needUseCache).compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<CalendarMonthWrap, BaseResp<Void>>() {
            @Override
            public Observable<BaseResp<Void>> saveFunction(List<CalendarMonthWrap> result) {
                return saveCalendarMonth(needUseCache, result);
            }
        }, ApiCacheManager.FIRST_CACHE_FLAG));
    }

    @Override
    public Observable<BaseResp<Void>> saveCalendarMonth(NeedUseCache needUseCache, List<CalendarMonthWrap> list) {
        return mLocalDataSource.saveCalendarMonth(needUseCache, list);
    }

    @Override
    public Observable<BaseResp<AdsBannerWrap>> fetchAdsBannerItem(String placeType, String device) {
        return mRemoteDataSource.fetchAdsBannerItem(placeType, device);
    }

    @Override
    public Observable<BaseResp<BannerResourceWrap>> fetchBannerInTopicDetail(String subjectId) {
        return mRemoteDataSource.fetchBannerInTopicDetail(subjectId);
    }
}
