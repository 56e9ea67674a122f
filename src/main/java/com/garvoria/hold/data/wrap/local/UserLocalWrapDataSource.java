/*
 * Serves the user-related calls of the wrap data source interface from a local preferences cache
 * in the USER category. Fetch methods read a stored source object or list by key and let a
 * transform turn it into the matching wrap type. Save methods store the wrap's original source
 * object under the same key, so each fetch/save pair must agree on key and source class. The
 * needUseCache argument is ignored by every method here, and each override below the divider
 * returns null instead of an Observable.
 */
package com.garvoria.hold.data.wrap.local;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.ConvertSourceObjectToWrapObjectTransform;
import com.garvoria.hold.common.rx.OnDeleteCacheSubscribe;
import com.garvoria.hold.common.rx.OnFetchListCacheSubscribe;
import com.garvoria.hold.common.rx.OnFetchObjectCacheSubscribe;
import com.garvoria.hold.common.rx.OnSaveObjectCacheSubscribe;
import com.garvoria.hold.common.rx.OnSaveObjectToListCacheSubscribe;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.CoinPairNewUserGuideSearchItem;
import com.garvoria.hold.data.source.model.LayoutConfig;
import com.garvoria.hold.data.source.model.UserAssets;
import com.garvoria.hold.data.source.model.UserSettings;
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
import rx.functions.Func1;

public class UserLocalWrapDataSource implements UserWrapDataSource {
    /**
     * Volatile so that a thread which sees a non-null INSTANCE in the unsynchronized first check
     * also sees its fully constructed fields.
     */
    private static volatile UserLocalWrapDataSource INSTANCE;
    /**
     * Passed to every cache subscriber; in the singleton it is whatever context the first
     * getInstance call supplied, for the life of the process.
     */
    private Context mContext;

    /**
     * Double-checked locking creates at most one shared instance, and the context argument of any
     * later call is ignored once INSTANCE exists.
     */
    public static UserLocalWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (UserLocalWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserLocalWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so code can also build separate instances outside the singleton, each holding its
     * own context.
     */
    public UserLocalWrapDataSource(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<BaseResp<UserAssetsWrap>> fetchUserAssets(ApiCacheManager.NeedUseCache needUseCache) {
        // Reads the value stored under KEY_USER_ASSETS as a UserAssets, then the transform wraps
        // it in a UserAssetsWrap inside the same BaseResp; the key must match the one
        // saveUserAssets writes.
        return OnFetchObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_ASSETS", UserAssets.class)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserAssetsWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveUserAssets(ApiCacheManager.NeedUseCache needUseCache, UserAssetsWrap model) {
        // Stores the unwrapped UserAssets, not the wrap, so fetchUserAssets can read it back with
        // UserAssets.class; model must be non-null because getOriginalObject is called on it
        // directly.
        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_ASSETS", model.getOriginalObject());
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> fetchUserSettings(ApiCacheManager.NeedUseCache needUseCache) {
        // Same read-then-wrap path as fetchUserAssets, keyed by KEY_USER_SETTINGS and read as
        // UserSettings.
        return OnFetchObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_SETTINGS", UserSettings.class)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(UserSettingsWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveUserSettings(ApiCacheManager.NeedUseCache needUseCache, UserSettingsWrap model) {
        // Writes the original UserSettings under the key that fetchUserSettings reads.
        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_SETTINGS", model.getOriginalObject());
    }

    @Override
    public Observable<BaseResp<LayoutConfigWrap>> fetchAppConfig(ApiCacheManager.NeedUseCache needUseCache) {
        // Although named for app config, this reads a LayoutConfig from KEY_USER_CONFIG and wraps
        // it as LayoutConfigWrap.
        return OnFetchObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_CONFIG", LayoutConfig.class)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(LayoutConfigWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveAppConfig(ApiCacheManager.NeedUseCache needUseCache, LayoutConfigWrap layoutConfigWrap) {
        // Writes the original LayoutConfig under the key fetchAppConfig reads.
        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_CONFIG", layoutConfigWrap.getOriginalObject());
    }

    @Override
    public Observable<BaseResp<Void>> saveSearchHistory(ApiCacheManager.NeedUseCache needUseCache, CoinPairNewUserGuideSearchItemWrap coinPairNewUserGuideSearchItemWrap) {
        // Adds one search item into the list kept under KEY_USER_SEARCH_HISTORY_V2, the same key
        // read by fetchSearchHistory and deleted by clearSearchHistory; the DESC ordering and the
        // numeric argument 12 are applied inside OnSaveObjectToListCacheSubscribe.
        return OnSaveObjectToListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_SEARCH_HISTORY_V2", coinPairNewUserGuideSearchItemWrap.getOriginalObject(), OnSaveObjectToListCacheSubscribe.Sort.DESC, 12);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchSearchHistory(ApiCacheManager.NeedUseCache needUseCache) {
        // Reads the whole history list as CoinPairNewUserGuideSearchItem objects and converts each
        // element into its wrap inside a BaseListResp.
        return OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_SEARCH_HISTORY_V2", CoinPairNewUserGuideSearchItem.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(CoinPairNewUserGuideSearchItemWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> clearSearchHistory() {
        // Removes the entire history key at once; there is no method here for dropping a single
        // entry.
        return OnDeleteCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_USER_SEARCH_HISTORY_V2");
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchNewUserGuideRecommendCoinsHasLimit(ApiCacheManager.NeedUseCache needUseCache, int limit, String mode) {
        // limit and mode are not used: this returns whatever list was last saved by
        // saveNewUserGuideRecommendCoinsHasLimit, whatever its length.
        return OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                "KEY_RECOMMEND_COINS_V2", CoinPairNewUserGuideSearchItem.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(CoinPairNewUserGuideSearchItemWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveNewUserGuideRecommendCoinsHasLimit(ApiCacheManager.NeedUseCache needUseCache, List<CoinPairNewUserGuideSearchItemWrap> coinPairNewUserGuideSearchItemWraps) {
        // Unwraps each item, collects them with toList, then saves once; toList emits a single
        // list only after the source completes, so one call gives exactly one save, and an empty
        // input list saves an empty list.
        return Observable.from(coinPairNewUserGuideSearchItemWraps)
                .map(new Func1<CoinPairNewUserGuideSearchItemWrap, CoinPairNewUserGuideSearchItem>() {
                    @Override
                    public CoinPairNewUserGuideSearchItem call(CoinPairNewUserGuideSearchItemWrap coinPairNewUserGuideSearchItemWrap) {
                        return coinPairNewUserGuideSearchItemWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<CoinPairNewUserGuideSearchItem>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<CoinPairNewUserGuideSearchItem> coinPairNewUserGuideSearchItems) {
                        // The collected list is stored as one value under KEY_RECOMMEND_COINS_V2,
                        // the key the fetch method above reads back as a list.
                        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.USER,
                                "KEY_RECOMMEND_COINS_V2", coinPairNewUserGuideSearchItems);
                    }
                });
    }

    // ========================================以下代码不属于本地数据类====================================================

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserRfColor(RiseAndFallColor riseAndFallColor) {
        // This and every override after it return null rather than an Observable, so callers must
        // not chain operators on or subscribe to the result of these methods on this source.
        return null;
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserIntroduction(String intro) {
        return null;
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> uploadUserAvatar(Bitmap bitmap) {
        return null;
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserNickname(String nickname) {
        return null;
    }

    @Override
    public Observable<BaseResp<UserSettingsWrap>> updateUserCurrency(String currencyId) {
        return null;
    }

    @Override
    public Observable<BaseResp<UserCoinsInfoWrap>> fetchUserCoinsInfo() {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<AssetsAccountWrap>>> fetchUserAssetsAccounts(String mode) {
        return null;
    }

    @Override
    public Observable<BaseResp<CoinSearchWrap>> fetchCoinPairNewUserGuideSearch(String type, String suggestions, String trending) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchCoinPairNewUserGuideSearchSubCoinPairs(String mode, String baseId, String quoteId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchNewUserGuideRecommendCoins(String mode) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchFansList(String userId, String offset) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchFollowList(String userId, String offset) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> follow(String userId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> unfollow(String userId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<NotifyMessageWrap>>> fetchNotifyMessage(long timestamp, String mode) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<HistoryCommentWrap>>> fetchUserActivity(String type, String mode, String offset) {
        return null;
    }

    @Override
    public Observable<BaseResp<UserTotalInvestWrap>> fetchTotalInvestment() {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> updateTotalInvestment(String totalInvestment) {
        return null;
    }

    @Override
    public Observable<BaseResp<NotifyMessageSettingsWrap>> fetchAllNotifySettings() {
        return null;
    }

    @Override
    public Observable<BaseResp<NotifyMessageSettingsWrap>> updateSpecifiedNotifySettings(NotifyMessageSettingsWrap notifyMessageSettingsWrap) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> logout() {
        // Returns null, so nothing cached here is cleared on logout through this method;
        // clearSearchHistory is the only delete this class performs.
        return null;
    }

    @Override
    public Observable<BaseResp<UserPageInfoWrap>> getUserPageInfo(String userId) {
        return null;
    }

    @Override
    public Observable<BaseResp<CoinNotificationSwitchWrap>> getCoinNotificationSwitch(int coinId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> setCoinNotificationSwitch(int coinId, boolean app, boolean push) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getAllCoinNotificationSwitch() {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchAnalystsUsers(String pageRefer) {
        return null;
    }

    @Override
    public Observable<BaseResp<PayForAnalysisPortalInfoWrap>> fetchPayForAnalysisPortalUsers() {
        return null;
    }

    @Override
    public Observable<BaseResp<PayForAnalysisPermissionWrap>> fetchUserHasPayForAnalysisPermission() {
        // Null like the other server-side calls in this block.
        return null;
    }
}
