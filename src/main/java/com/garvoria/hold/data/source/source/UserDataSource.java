/*
 * Declares the user-account operations the data layer offers: profile settings and their updates,
 * follow relations, assets, profile layout, activity, notifications, new-user coin guides and
 * analyst access. Each method returns an RxJava 1 Observable of a BaseResp, so callers subscribe
 * to get the payload or an error. Paged lists come back wrapped in a BaseListResp.
 */
package com.garvoria.hold.data.source.source;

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
import com.garvoria.hold.data.source.model.PayForAnalysisPermission;
import com.garvoria.hold.data.source.model.PayForAnalysisPortalInfo;

import rx.Observable;

public interface UserDataSource {

    /**
     * The profile reads and edits that follow each return a UserSettings payload rather than Void,
     * so the edit methods hand back settings data as well as a status.
     */
    Observable<BaseResp<UserSettings>> fetchUserSettings();

    Observable<BaseResp<Void>> logout();

    Observable<BaseResp<UploadImageResult>> uploadImage(String fileName, String fileType, String filepath);

    Observable<BaseResp<UserSettings>> updateUserAvatar(String avatarId);

    Observable<BaseResp<UserSettings>> updateUserNickname(String nickname);

    Observable<BaseResp<UserSettings>> updateUserIntroduction(String introduction);

    Observable<BaseResp<UserSettings>> updateUserCurrency(String currency);

    Observable<BaseResp<UserSettings>> updateUserRfColor(int rfColor);

    /**
     * follow and unfollow carry no payload; the BaseResp only reports the outcome.
     */
    Observable<BaseResp<Void>> follow(String userId);

    Observable<BaseResp<Void>> unfollow(String userId);

    Observable<BaseResp<UserPageInfo>> getUserPageInfo(String userId);

    Observable<BaseResp<UserTotalInvest>> fetchTotalInvestment();

    Observable<BaseResp<Void>> updateTotalInvestment(String investmentAmount);

    /**
     * fetchFollowList and fetchFansList page through a given user's relations with a cursor string
     * and return pages of SimpleUser.
     */
    Observable<BaseResp<BaseListResp<SimpleUser>>> fetchFollowList(String userId, String cursor);

    Observable<BaseResp<BaseListResp<SimpleUser>>> fetchFansList(String userId, String cursor);

    /**
     * Both asset calls are scoped by an exchange string; one returns a UserAssets object, the
     * other a paged list of AssetsAccount.
     */
    Observable<BaseResp<UserAssets>> fetchUserAssets(String exchange);

    Observable<BaseResp<BaseListResp<AssetsAccount>>> fetchUserAssetsAccounts(String exchange);

    /**
     * The profile layout is read as a LayoutConfig and written back as a whole object by
     * saveLayoutConfig.
     */
    Observable<BaseResp<LayoutConfig>> fetchProfileLayout();

    Observable<BaseResp<Void>> saveLayoutConfig(LayoutConfig layoutConfig);

    Observable<BaseResp<BaseListResp<HistoryComment>>>fetchUserActivity(String userId, String cursor,String type);

    /**
     * Unlike the cursor-only lists, notify messages also take lastRequestTime as a long alongside
     * the cursor.
     */
    Observable<BaseResp<BaseListResp<NotifyMessage>>>fetchNotifyMessage(long lastRequestTime,String cursor);

    Observable<BaseResp<UserCoinsInfo>>fetchUserCoinsInfo();

    /**
     * Coin notification switches are read per numeric coinId and set one row at a time, with both
     * row and value passed as strings.
     */
    Observable<BaseResp<CoinNotificationSwitch>>getCoinNotificationSwitch(int coinId);

    Observable<BaseResp<Void>>setCoinNotificationSwitch(int coinId, String row, String value);

    Observable<BaseResp<BaseListResp<Quotation>>>getAllCoinNotificationSwitch();

    Observable<BaseResp<NotifyMessageSetting>> fetchAllNotifySettings();

    /**
     * Changes a single notify setting picked by id and returns a NotifyMessageSetting, the same
     * type fetchAllNotifySettings yields.
     */
    Observable<BaseResp<NotifyMessageSetting>> updateSpecifiedNotifySettings(String token, String id, String value);

    /**
     * Each of the three new-user guide calls takes a lang string, and the two list calls are
     * capped by an int limit.
     */
    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> fetchNewUserGuideRecommendCoins(int limit, String lang);

    Observable<BaseResp<CoinSearch>> fetchCoinPairNewUserGuideSearch(String query, String coin, String lang);

    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> fetchCoinPairNewUserGuideSearchSubCoinPairs(String coin, int limit, String exchange, String lang);

    Observable<BaseResp<BaseListResp<SimpleUser>>> fetchAnalystsUsers(String pageRefer);

    Observable<BaseResp<PayForAnalysisPortalInfo>> fetchPayForAnalysisPortalUsers();

    Observable<BaseResp<PayForAnalysisPermission>> fetchUserHasPayForAnalysisPermission();
}
