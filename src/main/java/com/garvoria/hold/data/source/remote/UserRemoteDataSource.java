/*
 * Implements UserDataSource over a UserService proxy created from the shared HoldRetrofit
 * instance, mostly by passing arguments straight through and returning the service's rx
 * Observable. A few methods do more. fetchTotalInvestment derives its result from the user assets
 * response. uploadImage wraps raw base64 text in a data URI before sending it.
 * fetchCoinPairNewUserGuideSearchSubCoinPairs reorders its arguments for the service. Like the
 * other remote sources it is a double-checked lazy singleton, though its constructor is public.
 */
package com.garvoria.hold.data.source.remote;

import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.net.HoldRetrofit;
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
import com.garvoria.hold.data.source.remote.service.UserService;
import com.garvoria.hold.data.source.source.UserDataSource;
import com.garvoria.hold.data.source.model.PayForAnalysisPermission;
import com.garvoria.hold.data.source.model.PayForAnalysisPortalInfo;

import rx.Observable;

public class UserRemoteDataSource implements UserDataSource {

    /**
     * Service proxy created once per UserRemoteDataSource object in its constructor.
     */
    private UserService mUserService;
    /**
     * Volatile so the unlocked read in getInstance never sees a partly constructed object.
     */
    private static volatile UserRemoteDataSource INSTANCE;

    /**
     * The outer null test avoids locking once the instance exists; the inner one stops two threads
     * that both saw null from each creating an instance.
     */
    public static UserRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (UserRemoteDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserRemoteDataSource();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so direct construction yields a separate object with its own proxy; getInstance
     * shares only its one copy.
     */
    public UserRemoteDataSource() {
        mUserService = HoldRetrofit.getInstance().get().create(UserService.class);
    }

    /**
     * Makes the same request as fetchUserAssets, passing an empty string as local. In map it
     * builds a new response around getData().getUserTotalInvest() using
     * ResponseUtil.createNewBodyResponse. If a response carries no data, the map function throws,
     * and RxJava delivers that as onError rather than as an item.
     */
    @Override
    public Observable<BaseResp<UserTotalInvest>> fetchTotalInvestment() {
        // The total investment is taken from the user assets response
        return mUserService.fetchUserAssets("").map(response -> ResponseUtil.createNewBodyResponse(response.getData().getUserTotalInvest()));
    }

    @Override
    public Observable<BaseResp<Void>> updateTotalInvestment(String totalInvestment) {
        return mUserService.updateTotalInvestment(totalInvestment);
    }

    /**
     * local is passed through unchanged; fetchTotalInvestment above reuses this same service call.
     */
    @Override
    public Observable<BaseResp<UserAssets>> fetchUserAssets(String local) {
        return mUserService.fetchUserAssets(local);
    }

    @Override
    public Observable<BaseResp<UserSettings>> fetchUserSettings() {
        return mUserService.fetchUserSettings();
    }

    @Override
    public Observable<BaseResp<UserSettings>> updateUserCurrency(String currency) {
        return mUserService.updateUserCurrency(currency);
    }

    /**
     * The colour setting is sent as an int, unlike the string fields of the other update methods;
     * each update returns the resulting UserSettings.
     */
    @Override
    public Observable<BaseResp<UserSettings>> updateUserRfColor(int newRiseFallColor) {
        return mUserService.updateUserRfColor(newRiseFallColor);
    }

    @Override
    public Observable<BaseResp<BaseListResp<AssetsAccount>>> fetchUserAssetsAccounts(String currency) {
        return mUserService.fetchUserAssetsAccounts(currency);
    }

    @Override
    public Observable<BaseResp<UserSettings>> updateUserNickname(String nickname) {
        return mUserService.updateUserNickname(nickname);
    }

    @Override
    public Observable<BaseResp<UserSettings>> updateUserAvatar(String userAvatar) {
        return mUserService.updateUserAvatar(userAvatar);
    }

    @Override
    public Observable<BaseResp<UserSettings>> updateUserIntroduction(String introduction) {
        return mUserService.updateUserIntroduction(introduction);
    }

    /**
     * Builds a data URI from the parts, with platform used as the image subtype. For example,
     * platform "png" and base64 "<text>" are sent as "data:image/png;base64,<text>". The base64
     * text is neither checked nor re-encoded here, and field is passed on separately.
     */
    @Override
    public Observable<BaseResp<UploadImageResult>> uploadImage(String base64, String platform, String field) {
        return mUserService.uploadImage(String.format("data:image/%s;base64,%s", platform, base64), field);
    }

    @Override
    public Observable<BaseResp<LayoutConfig>> fetchProfileLayout() {
        return mUserService.fetchProfileLayout();
    }

    @Override
    public Observable<BaseResp<Void>> logout() {
        return mUserService.logout();
    }

    @Override
    public Observable<BaseResp<UserCoinsInfo>> fetchUserCoinsInfo() {
        return mUserService.fetchUserCoinsInfo();
    }

    @Override
    public Observable<BaseResp<Void>> setCoinNotificationSwitch(int symbolId, String type, String threshold) {
        // symbolId is an int here while type and threshold stay strings; getCoinNotificationSwitch
        // reads the setting back for the same int id.
        return mUserService.setCoinNotificationSwitch(symbolId, type, threshold);
    }

    @Override
    public Observable<BaseResp<CoinNotificationSwitch>> getCoinNotificationSwitch(int symbolId) {
        return mUserService.getCoinNotificationSwitch(symbolId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> getAllCoinNotificationSwitch() {
        return mUserService.getAllCoinNotificationSwitch();
    }

    @Override
    public Observable<BaseResp<BaseListResp<NotifyMessage>>> fetchNotifyMessage(long lastId, String symbolId) {
        // lastId is a long marker for where the list continues, and symbolId is a string, so
        // callers must keep the id types apart.
        return mUserService.fetchNotifyMessage(lastId, symbolId);
    }

    @Override
    public Observable<BaseResp<NotifyMessageSetting>> fetchAllNotifySettings() {
        return mUserService.fetchAllNotifySettings();
    }

    @Override
    public Observable<BaseResp<NotifyMessageSetting>> updateSpecifiedNotifySettings(String param, String value, String symbolId) {
        // Updates one named setting, given by param and value, and returns the full
        // NotifyMessageSetting that fetchAllNotifySettings also returns.
        return mUserService.updateSpecifiedNotifySettings(param, value, symbolId);
    }

    @Override
    public Observable<BaseResp<UserPageInfo>> getUserPageInfo(String userId) {
        return mUserService.getUserPageInfo(userId);
    }

    @Override
    public Observable<BaseResp<Void>> follow(String followId) {
        return mUserService.follow(followId);
    }

    @Override
    public Observable<BaseResp<Void>> unfollow(String followId) {
        return mUserService.unfollow(followId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUser>>> fetchFollowList(String userId, String page) {
        // fetchFollowList and fetchFansList take the same userId and page pair and return the same
        // SimpleUser list type.
        return mUserService.fetchFollowList(userId, page);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUser>>> fetchFansList(String userId, String page) {
        return mUserService.fetchFansList(userId, page);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> fetchNewUserGuideRecommendCoins(int type,
                                                                                                              String language) {
        return mUserService.fetchNewUserGuideRecommendCoins(type, language);
    }

    @Override
    public Observable<BaseResp<CoinSearch>> fetchCoinPairNewUserGuideSearch(String language, String keyword, String page) {
        return mUserService.fetchCoinPairNewUserGuideSearch(language, keyword, page);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> fetchCoinPairNewUserGuideSearchSubCoinPairs(String keyword, int type, String symbol, String lang) {
        // The parameter order differs from the service's: keyword, type, symbol, lang here become
        // keyword, lang, type, symbol there. Changing either signature must keep this mapping in
        // step.
        return mUserService.fetchCoinPairNewUserGuideSearchSubCoinPairs(keyword, lang, type, symbol);
    }

    @Override
    public Observable<BaseResp<BaseListResp<HistoryComment>>> fetchUserActivity(String from, String userId, String page) {
        // from, userId and page are all strings handed on in the same order.
        return mUserService.fetchUserActivity(from, userId, page);
    }

    @Override
    public Observable<BaseResp<Void>> saveLayoutConfig(LayoutConfig data) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimpleUser>>> fetchAnalystsUsers(String pageRefer) {
        // pageRefer is the only paging input here, passed through as given, unlike the numbered
        // page parameters elsewhere.
        return mUserService.fetchAnalystsUsers(pageRefer);
    }

    @Override
    public Observable<BaseResp<PayForAnalysisPortalInfo>> fetchPayForAnalysisPortalUsers() {
        return mUserService.fetchPayForAnalysisPortalUsers();
    }

    @Override
    public Observable<BaseResp<PayForAnalysisPermission>> fetchUserHasPayForAnalysisPermission() {
        return mUserService.fetchUserHasPayForAnalysisPermission();
    }
}
