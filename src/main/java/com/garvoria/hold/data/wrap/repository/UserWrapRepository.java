/*
 * Routes user investment, asset, settings, profile, notification, follow, search and analyst
 * requests to one of two UserWrapDataSource implementations held by one shared instance. Most
 * calls pass straight to the remote source. The three search-history calls use only the local
 * source. Cache-aware fetches read the local source when ApiCacheManager.isNeedUseCache says so.
 * Otherwise they fetch remotely and compose a transform whose callback stores the result in the
 * local source through the matching save method. The first getInstance call decides which two
 * sources the shared instance uses.
 */
package com.garvoria.hold.data.wrap.repository;

import android.graphics.Bitmap;

import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.rx.ResponseSaveListToCacheTransform;
import com.garvoria.hold.common.rx.ResponseSaveObjectToCacheTransform;
import com.garvoria.hold.common.util.ApiCacheManager.NeedUseCache;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.model.AssetsAccountWrap;
import com.garvoria.hold.data.wrap.model.CoinNotificationSwitchWrap;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.data.wrap.model.CoinSearchWrap;
import com.garvoria.hold.data.wrap.model.HistoryCommentWrap;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.NotifyMessageSettingsWrap;
import com.garvoria.hold.data.wrap.model.NotifyMessageWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.data.wrap.model.UserAssetsWrap;
import com.garvoria.hold.data.wrap.model.UserCoinsInfoWrap;
import com.garvoria.hold.data.wrap.model.UserPageInfoWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.hold.data.wrap.model.UserTotalInvestWrap;
import com.garvoria.hold.data.wrap.source.UserWrapDataSource;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPermissionWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPortalInfoWrap;

import java.util.List;

import rx.Observable;

import static com.garvoria.hold.common.util.ApiCacheManager.isNeedUseCache;

public class UserWrapRepository implements UserWrapDataSource {
    /**
     * Declared volatile so the unsynchronized read in getInstance cannot observe a partly
     * constructed repository.
     */
    private static volatile UserWrapRepository INSTANCE = null;

    /**
     * Receives every call without a cache branch, except the search-history calls, plus
     * cache-aware fetches when the cache is not used.
     */
    private UserWrapDataSource mRemoteDataSource;

    /**
     * Receives cache reads, every save call and all search-history operations.
     */
    private UserWrapDataSource mLocalDataSource;

    /**
     * The constructor is public, so callers can create instances apart from the shared one.
     * Neither source is checked for null, so a null source only fails when a method that delegates
     * to it runs.
     */
    public UserWrapRepository(UserWrapDataSource remoteDataSource, UserWrapDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Double-checked locking: the outer check skips the lock once INSTANCE is set, and the inner
     * check keeps two racing threads from each creating an instance. Arguments to calls after
     * creation are ignored.
     */
    public static UserWrapRepository getInstance(UserWrapDataSource remoteDataSource, UserWrapDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (UserWrapRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserWrapRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResp<UserTotalInvestWrap>> fetchTotalInvestment() {
        return mRemoteDataSource.fetchTotalInvestment();
    }

    @Override
    public Observable<BaseResp<Void>> updateTotalInvestment(String totalInvestment) {
        return mRemoteDataSource.updateTotalInvestment(totalInvestment);
    }

    /**
     * Cache-aware object fetch. When isNeedUseCache(needUseCache) is true, the local copy is
     * returned and the remote source is not contacted. Otherwise the remote response passes
     * through the object transform, whose callback stores the assets via saveUserAssets.
     * needUseCache is final so the anonymous callback can capture it.
     */
    @Override
    public Observable<BaseResp<UserAssetsWrap>> fetchUserAssets(final NeedUseCache needUseCache) {
        if(isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchUserAssets(needUseCache);
        }
        return mRemoteDataSource.fetchUserAssets(needUseCache)
                .compose(ResponseSaveObjectToCacheTransform.newInstance(new ResponseSaveObjectToCacheTransform.Callback<UserAssetsWrap, BaseResp<Void>>() {
                    @Override
                    public Observable<BaseResp<Void>> saveFunction(UserAssetsWrap data) {
                        return saveUserAssets(needUseCache, data);
                    }
                }));
    }

    @Override
    public Observable<BaseResp<Void>> saveUserAssets(NeedUseCache needUseCache, UserAssetsWrap userAssetsWrap) {
        return mLocalDataSource.saveUserAssets(needUseCache, userAssetsWrap);
    }

    /**
     * Uses the same split as fetchUserAssets, and results are saved through saveUserSettings.
     */
    @Override
    public Observable<BaseResp<UserSettingsWrap>> fetchUserSettings(final NeedUseCache needUseCache) {
        if(isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchUserSettings(needUseCache);
        }
        return mRemoteDataSource.fetchUserSettings(needUseCache)
                .compose(ResponseSaveObjectToCacheTransform.newInstance(new ResponseSaveObjectToCacheTransform.Callback<UserSettingsWrap, BaseResp<Void>>() {
                    @Override
                    public Observable<BaseResp<Void>> saveFunction(UserSettingsWrap data) {
                        return saveUserSettings(needUseCache, data);
                    }
                }));
    }

    @Override
    public Observable<BaseResp<Void>> saveUserSettings(NeedUseCache needUseCache, UserSettingsWrap userSettingsWrap) {
        return mLocalDataSource.saveUserSettings(needUseCache, userSettingsWrap);
    }

    /**
     * The update methods that return a UserSettingsWrap, such as this one and the nickname,
     * colour, avatar and introduction updates, go to the remote source only. This class does not
     * pass their returned settings to saveUserSettings, so the local copy changes only when
     * fetchUserSettings saves a remote result.
     */
    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserCurrency(String currencyCode) {
        return mRemoteDataSource.updateUserCurrency(currencyCode);
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserRfColor(RiseAndFallColor color) {
        return mRemoteDataSource.updateUserRfColor(color);
    }

    @Override
    public Observable<BaseResp<BaseListResp<AssetsAccountWrap>>> fetchUserAssetsAccounts(String filterSymbol) {
        return mRemoteDataSource.fetchUserAssetsAccounts(filterSymbol);
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserNickname(String nickname) {
        return mRemoteDataSource.updateUserNickname(nickname);
    }

    /**
     * Passes the Bitmap reference unchanged to the remote source.
     */
    @Override
    public Observable<BaseResp<UserSettingsWrap>> uploadUserAvatar(Bitmap avatar) {
        return mRemoteDataSource.uploadUserAvatar(avatar);
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserIntroduction(String introduction) {
        return mRemoteDataSource.updateUserIntroduction(introduction);
    }

    /**
     * Uses the same cache split as fetchUserAssets, and remote config is stored through
     * saveAppConfig.
     */
    @Override
    public Observable<BaseResp<LayoutConfigWrap>> fetchAppConfig(final NeedUseCache needUseCache) {
        if (isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchAppConfig(needUseCache);
        }
        return mRemoteDataSource.fetchAppConfig(needUseCache)
                .compose(ResponseSaveObjectToCacheTransform.newInstance(new ResponseSaveObjectToCacheTransform.Callback<LayoutConfigWrap, BaseResp<Void>>() {
                    @Override
                    public Observable<BaseResp<Void>> saveFunction(LayoutConfigWrap data) {
                        return saveAppConfig(needUseCache, data);
                    }
                }));
    }

    @Override
    public Observable<BaseResp<Void>> saveAppConfig(NeedUseCache needUseCache, LayoutConfigWrap orNull) {
        return mLocalDataSource.saveAppConfig(needUseCache, orNull);
    }

    /**
     * Only calls the remote logout. Nothing in the local source (assets, settings, config or
     * search history) is cleared by this method.
     */
    @Override
    public Observable<BaseResp<Void>> logout() {
        return mRemoteDataSource.logout();
    }

    @Override
    public Observable<BaseResp<UserCoinsInfoWrap>> fetchUserCoinsInfo() {
        return mRemoteDataSource.fetchUserCoinsInfo();
    }

    /**
     * Search history lives only in the local source. Save, fetch and clear never reach the remote
     * source, and fetchSearchHistory reads locally whatever value needUseCache holds.
     */
    @Override
    public Observable<BaseResp<Void>> saveSearchHistory(NeedUseCache needUseCache, CoinPairNewUserGuideSearchItemWrap itemWrap) {
        return mLocalDataSource.saveSearchHistory(needUseCache, itemWrap);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchSearchHistory(NeedUseCache needUseCache) {
        return mLocalDataSource.fetchSearchHistory(needUseCache);
    }

    @Override
    public Observable<BaseResp<Void>> clearSearchHistory() {
        return mLocalDataSource.clearSearchHistory();
    }

    /**
     * Both switch values and quotationId go to the remote source unchanged. This class keeps no
     * local copy, so getCoinNotificationSwitch must query the remote source again to see the
     * change.
     */
    @Override
    public Observable<BaseResp<Void>> setCoinNotificationSwitch(int quotationId, boolean enablePush, boolean enableSms) {
        return mRemoteDataSource.setCoinNotificationSwitch(quotationId, enablePush, enableSms);
    }

    @Override
    public Observable<BaseResp<CoinNotificationSwitchWrap>> getCoinNotificationSwitch(int quotationId) {
        return mRemoteDataSource.getCoinNotificationSwitch(quotationId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getAllCoinNotificationSwitch() {
        return mRemoteDataSource.getAllCoinNotificationSwitch();
    }

    @Override
    public Observable<BaseResp<BaseListResp<NotifyMessageWrap>>> fetchNotifyMessage(long startId, String type) {
        return mRemoteDataSource.fetchNotifyMessage(startId, type);
    }

    @Override
    public Observable<BaseResp<NotifyMessageSettingsWrap>> fetchAllNotifySettings() {
        return mRemoteDataSource.fetchAllNotifySettings();
    }

    /**
     * The updated settings object returned by the remote source is passed back to the caller and
     * is not cached here.
     */
    @Override
    public Observable<BaseResp<NotifyMessageSettingsWrap>> updateSpecifiedNotifySettings(NotifyMessageSettingsWrap notifyMessageSettingsWrap) {
        return mRemoteDataSource.updateSpecifiedNotifySettings(notifyMessageSettingsWrap);
    }

    @Override
    public Observable<BaseResp<UserPageInfoWrap>> getUserPageInfo(String userId) {
        return mRemoteDataSource.getUserPageInfo(userId);
    }

    @Override
    public Observable<BaseResp<Void>> follow(String userId) {
        return mRemoteDataSource.follow(userId);
    }

    @Override
    public Observable<BaseResp<Void>> unfollow(String userId) {
        return mRemoteDataSource.unfollow(userId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchFollowList(String userId, String lastId) {
        return mRemoteDataSource.fetchFollowList(userId, lastId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchFansList(String userId, String lastId) {
        return mRemoteDataSource.fetchFansList(userId, lastId);
    }

    /**
     * Unlike the other list fetches, the list transform is keyed by the caller's cacheKey instead
     * of a fixed flag. limit and cacheKey are passed to whichever source answers. The save
     * callback forwards only needUseCache and the list, so saveNewUserGuideRecommendCoinsHasLimit
     * receives neither cacheKey nor limit.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchNewUserGuideRecommendCoinsHasLimit(final NeedUseCache needUseCache, int limit, final String cacheKey) {
        if(isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchNewUserGuideRecommendCoinsHasLimit(needUseCache, limit, cacheKey);
        }
        return mRemoteDataSource.fetchNewUserGuideRecommendCoinsHasLimit(needUseCache, limit, cacheKey).compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<CoinPairNewUserGuideSearchItemWrap, BaseResp<Void>>() {
            @Override
            public Observable<BaseResp<Void>> saveFunction(List<CoinPairNewUserGuideSearchItemWrap> result) {
                return saveNewUserGuideRecommendCoinsHasLimit(needUseCache, result);
            }
        }, cacheKey));
    }

    @Override
    public Observable<BaseResp<Void>> saveNewUserGuideRecommendCoinsHasLimit(NeedUseCache needUseCache, List<CoinPairNewUserGuideSearchItemWrap> coinPairNewUserGuideSearchItemWraps) {
        return mLocalDataSource.saveNewUserGuideRecommendCoinsHasLimit(needUseCache, coinPairNewUserGuideSearchItemWraps);
    }

    /**
     * This locale-based variant has no cache branch and always goes to the remote source.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchNewUserGuideRecommendCoins(String locale) {
        return mRemoteDataSource.fetchNewUserGuideRecommendCoins(locale);
    }

    /**
     * The coin search and its sub-pair search forward locale, keyword and symbol unchanged, and
     * neither is cached.
     */
    @Override
    public Observable<BaseResp<CoinSearchWrap>> fetchCoinPairNewUserGuideSearch(String locale, String keyword, String symbol) {
        return mRemoteDataSource.fetchCoinPairNewUserGuideSearch(locale, keyword, symbol);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchCoinPairNewUserGuideSearchSubCoinPairs(String locale, String keyword, String symbol) {
        return mRemoteDataSource.fetchCoinPairNewUserGuideSearchSubCoinPairs(locale, keyword, symbol);
    }

    /**
     * Paging arguments such as lastId are forwarded unchanged here and in the follow and fan list
     * methods, so continuation rules belong to the remote source.
     */
    @Override
    public Observable<BaseResp<BaseListResp<HistoryCommentWrap>>> fetchUserActivity(String userId, String type, String lastId) {
        return mRemoteDataSource.fetchUserActivity(userId, type, lastId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchAnalystsUsers(String pageRefer) {
        return mRemoteDataSource.fetchAnalystsUsers(pageRefer);
    }

    /**
     * Both pay-for-analysis lookups are remote only, so each call reaches the remote source and
     * nothing is stored locally.
     */
    @Override
    public Observable<BaseResp<PayForAnalysisPortalInfoWrap>> fetchPayForAnalysisPortalUsers() {
        return mRemoteDataSource.fetchPayForAnalysisPortalUsers();
    }

    @Override
    public Observable<BaseResp<PayForAnalysisPermissionWrap>> fetchUserHasPayForAnalysisPermission() {
        return mRemoteDataSource.fetchUserHasPayForAnalysisPermission();
    }
}
