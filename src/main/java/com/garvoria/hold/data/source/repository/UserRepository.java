/*
 * Exposes the user-facing calls (investment totals, assets, profile settings, layout, notification
 * switches, follows, new-user coin guides and analyst access) behind the UserDataSource interface,
 * while wrapping a second UserDataSource that does the real work. getInstance lazily creates one
 * process-wide instance, and the public constructor can also build separate instances. The wrapper
 * keeps no cache and applies no operators. Threading, retries and error handling of every returned
 * Observable are therefore decided by the wrapped source and by whoever subscribes.
 */
package com.garvoria.hold.data.source.repository;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.AssetsAccount;
import com.garvoria.hold.data.source.model.CoinNotificationSwitch;
import com.garvoria.hold.data.source.model.CoinPairNewUserGuideSearchItem;
import com.garvoria.hold.data.source.model.CoinSearch;
import com.garvoria.hold.data.source.model.HistoryComment;
import com.garvoria.hold.data.source.model.LayoutConfig;
import com.garvoria.hold.data.source.model.NotifyMessage;
import com.garvoria.hold.data.source.model.NotifyMessageSetting;
import com.garvoria.hold.data.source.model.Quotation;
import com.garvoria.hold.data.source.model.SimpleUser;
import com.garvoria.hold.data.source.model.UploadImageResult;
import com.garvoria.hold.data.source.model.UserAssets;
import com.garvoria.hold.data.source.model.UserCoinsInfo;
import com.garvoria.hold.data.source.model.UserPageInfo;
import com.garvoria.hold.data.source.model.UserSettings;
import com.garvoria.hold.data.source.model.UserTotalInvest;
import com.garvoria.hold.data.source.source.UserDataSource;
import com.garvoria.hold.data.source.model.PayForAnalysisPermission;
import com.garvoria.hold.data.source.model.PayForAnalysisPortalInfo;

import rx.Observable;

/**
 * Repository for user data. Every method hands its arguments to the single UserDataSource given at
 * construction and returns that source's Observable unchanged.
 */
public class UserRepository implements UserDataSource {
    /**
     * Shared instance read by getInstance. Because it is volatile, other threads see the fully
     * built object once it is assigned, which the unlocked first check in getInstance depends on.
     */
    private static volatile UserRepository INSTANCE = null;

    /**
     * Only the argument of the call that first finds INSTANCE null is used. Every later call
     * returns that same object and ignores the source it is given, so passing a different source
     * after the first call has no effect.
     */
    public static UserRepository getInstance(UserDataSource userRemoteDataSource) {
        // Fast path: once the instance exists, callers return without taking the lock.
        if (INSTANCE == null) {
            synchronized (UserRepository.class) {
                // Checked again under the class lock because two threads can both pass the first
                // check; without it, one thread would replace the instance the other had already
                // returned.
                if (INSTANCE == null) {
                    INSTANCE = new UserRepository(userRemoteDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The delegate for every call; it is set once in the constructor and never reassigned here. If
     * it is null, construction still succeeds, and each method then throws NullPointerException
     * when called.
     */
    private UserDataSource mRemoteDataSource;

    /**
     * Because it is public, an instance can be built around any source without touching or
     * replacing the shared INSTANCE.
     */
    public UserRepository(UserDataSource userRemoteDataSource) {
        mRemoteDataSource = userRemoteDataSource;
    }

    @Override
    public Observable<BaseResp<UserTotalInvest>> fetchTotalInvestment() {
        return mRemoteDataSource.fetchTotalInvestment();
    }

    @Override
    public Observable<BaseResp<Void>> updateTotalInvestment(String investment) {
        return mRemoteDataSource.updateTotalInvestment(investment);
    }

    @Override
    public Observable<BaseResp<UserAssets>> fetchUserAssets(String currency) {
        return mRemoteDataSource.fetchUserAssets(currency);
    }

    @Override
    public Observable<BaseResp<UserSettings>> fetchUserSettings() {
        return mRemoteDataSource.fetchUserSettings();
    }

    @Override
    public Observable<BaseResp<UserSettings>> updateUserCurrency(String currency) {
        return mRemoteDataSource.updateUserCurrency(currency);
    }

    /**
     * The color is a plain int chosen by the caller, and no range or value check is made before it
     * reaches the source.
     */
    @Override
    public Observable<BaseResp<UserSettings>> updateUserRfColor(int color) {
        return mRemoteDataSource.updateUserRfColor(color);
    }

    @Override
    public Observable<BaseResp<BaseListResp<AssetsAccount>>> fetchUserAssetsAccounts(String currency) {
        return mRemoteDataSource.fetchUserAssetsAccounts(currency);
    }

    @Override
    public Observable<BaseResp<UserSettings>> updateUserNickname(String nickname) {
        return mRemoteDataSource.updateUserNickname(nickname);
    }

    @Override
    public Observable<BaseResp<UserSettings>> updateUserAvatar(String avatar) {
        return mRemoteDataSource.updateUserAvatar(avatar);
    }

    @Override
    public Observable<BaseResp<UserSettings>> updateUserIntroduction(String intro) {
        return mRemoteDataSource.updateUserIntroduction(intro);
    }

    /**
     * All three arguments reach the remote source unchanged.
     */
    @Override
    public Observable<BaseResp<UploadImageResult>> uploadImage(String file, String type, String extra) {
        return mRemoteDataSource.uploadImage(file, type, extra);
    }

    @Override
    public Observable<BaseResp<LayoutConfig>> fetchProfileLayout() {
        return mRemoteDataSource.fetchProfileLayout();
    }

    @Override
    public Observable<BaseResp<Void>> saveLayoutConfig(LayoutConfig configs) {
        return mRemoteDataSource.saveLayoutConfig(configs);
    }

    @Override
    public Observable<BaseResp<Void>> logout() {
        return mRemoteDataSource.logout();
    }

    @Override
    public Observable<BaseResp<UserCoinsInfo>> fetchUserCoinsInfo() {
        return mRemoteDataSource.fetchUserCoinsInfo();
    }

    @Override
    public Observable<BaseResp<Void>> setCoinNotificationSwitch(int type, String symbol, String enable) {
        return mRemoteDataSource.setCoinNotificationSwitch(type, symbol, enable);
    }

    @Override
    public Observable<BaseResp<CoinNotificationSwitch>> getCoinNotificationSwitch(int type) {
        return mRemoteDataSource.getCoinNotificationSwitch(type);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> getAllCoinNotificationSwitch() {
        return mRemoteDataSource.getAllCoinNotificationSwitch();
    }

    @Override
    public Observable<BaseResp<UserPageInfo>> getUserPageInfo(String userId) {
        return mRemoteDataSource.getUserPageInfo(userId);
    }

    /**
     * This call takes a long lastId, while the follow and fans lists take a String lastId, so the
     * two kinds of value cannot be mixed up without a compile error.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NotifyMessage>>> fetchNotifyMessage(long lastId, String type) {
        return mRemoteDataSource.fetchNotifyMessage(lastId, type);
    }

    @Override
    public Observable<BaseResp<NotifyMessageSetting>> fetchAllNotifySettings() {
        return mRemoteDataSource.fetchAllNotifySettings();
    }

    /**
     * All three values are Strings, including open, and the updated NotifyMessageSetting comes
     * back from the source.
     */
    @Override
    public Observable<BaseResp<NotifyMessageSetting>> updateSpecifiedNotifySettings(String settingName, String openChannelName, String open) {
        return mRemoteDataSource.updateSpecifiedNotifySettings(settingName, openChannelName, open);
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
    public Observable<BaseResp<BaseListResp<SimpleUser>>> fetchFollowList(String userId, String lastId) {
        return mRemoteDataSource.fetchFollowList(userId, lastId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUser>>> fetchFansList(String userId, String lastId) {
        return mRemoteDataSource.fetchFansList(userId, lastId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> fetchNewUserGuideRecommendCoins(int coinCapRank, String channel) {
        return mRemoteDataSource.fetchNewUserGuideRecommendCoins(coinCapRank, channel);
    }

    @Override
    public Observable<BaseResp<CoinSearch>> fetchCoinPairNewUserGuideSearch(String keyword,
                                                                            String common,
                                                                            String channel) {
        return mRemoteDataSource.fetchCoinPairNewUserGuideSearch(keyword, common, channel);
    }
    /**
     * Takes the same keyword, common and channel as the single-result search above, plus an int
     * coinId, and returns a list instead of one CoinSearch.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> fetchCoinPairNewUserGuideSearchSubCoinPairs(String keyword,
                                                                                                                          int coinId,
                                                                                                                          String common,
                                                                                                                          String channel) {
        return mRemoteDataSource.fetchCoinPairNewUserGuideSearchSubCoinPairs(keyword, coinId, common, channel);
    }

    @Override
    public Observable<BaseResp<BaseListResp<HistoryComment>>> fetchUserActivity(String userId, String lastId, String type) {
        return mRemoteDataSource.fetchUserActivity(userId, lastId, type);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUser>>> fetchAnalystsUsers(String pageRefer) {
        return mRemoteDataSource.fetchAnalystsUsers(pageRefer);
    }

    @Override
    public Observable<BaseResp<PayForAnalysisPortalInfo>> fetchPayForAnalysisPortalUsers() {
        return mRemoteDataSource.fetchPayForAnalysisPortalUsers();
    }

    @Override
    public Observable<BaseResp<PayForAnalysisPermission>> fetchUserHasPayForAnalysisPermission() {
        return mRemoteDataSource.fetchUserHasPayForAnalysisPermission();
    }
}
