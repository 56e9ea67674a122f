/*
 * User-related reads and writes, each returned as an rx Observable of BaseResp so results and
 * errors come back through the stream. Every method that takes a NeedUseCache belongs to a fetch
 * and save pair for the same model: user assets, user settings, app config, search history and the
 * limited new-user-guide coin list. The other methods take only request values. Operations with
 * nothing to return answer with BaseResp<Void>, and list results come wrapped in BaseListResp.
 */
package com.garvoria.hold.data.wrap.source;

import android.graphics.Bitmap;

import com.garvoria.hold.common.constant.RiseAndFallColor;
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
import com.garvoria.hold.data.wrap.model.PayForAnalysisPermissionWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPortalInfoWrap;

import java.util.List;

import rx.Observable;

/**
 * 用户相关的数据（带 NeedUseCache 的方法可从本地缓存读取）
 */
public interface UserWrapDataSource {

    Observable<BaseResp<UserTotalInvestWrap>> fetchTotalInvestment();

    /**
     * The new total is passed as a string, so the caller decides its number format; success
     * carries no body.
     */
    Observable<BaseResp<Void>> updateTotalInvestment(String totalInvestment);

    /**
     * The NeedUseCache flag given here is meant to match the one given to saveUserAssets, so both
     * halves of the pair agree on where data lives.
     */
    Observable<BaseResp<UserAssetsWrap>> fetchUserAssets(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveUserAssets(NeedUseCache needUseCache, UserAssetsWrap userAssetsWrap);

    Observable<BaseResp<UserSettingsWrap>> fetchUserSettings(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveUserSettings(NeedUseCache needUseCache, UserSettingsWrap userSettingsWrap);

    /**
     * The settings updates for currency, colour, nickname, avatar and introduction each answer
     * with a UserSettingsWrap rather than Void.
     */
    Observable<BaseResp<UserSettingsWrap>> updateUserCurrency(String currencyCode);

    Observable<BaseResp<UserSettingsWrap>> updateUserRfColor(RiseAndFallColor color);

    /**
     * The accounts come back as a BaseListResp, and one symbol string is the only filter argument.
     */
    Observable<BaseResp<BaseListResp<AssetsAccountWrap>>> fetchUserAssetsAccounts(String filterSymbol);

    Observable<BaseResp<UserSettingsWrap>> updateUserNickname(String nickname);

    /**
     * Takes the avatar as an in-memory Bitmap and leaves encoding and upload to the
     * implementation.
     */
    Observable<BaseResp<UserSettingsWrap>> uploadUserAvatar(Bitmap avatar);

    Observable<BaseResp<UserSettingsWrap>> updateUserIntroduction(String introduction);

    Observable<BaseResp<LayoutConfigWrap>> fetchAppConfig(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveAppConfig(NeedUseCache needUseCache, LayoutConfigWrap orNull);

    Observable<BaseResp<Void>> logout();

    Observable<BaseResp<UserCoinsInfoWrap>> fetchUserCoinsInfo();

    Observable<BaseResp<Void>> saveSearchHistory(NeedUseCache needUseCache, CoinPairNewUserGuideSearchItemWrap itemWrap);

    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchSearchHistory(NeedUseCache needUseCache);

    /**
     * Unlike the fetch and save for search history, clearing takes no NeedUseCache flag.
     */
    Observable<BaseResp<Void>> clearSearchHistory();

    /**
     * The push and SMS flags are set together for one quotation id; getCoinNotificationSwitch
     * reads them back for the same id.
     */
    Observable<BaseResp<Void>> setCoinNotificationSwitch(int quotationId, boolean enablePush, boolean enableSms);

    Observable<BaseResp<CoinNotificationSwitchWrap>> getCoinNotificationSwitch(int quotationId);

    /**
     * Returns every quotation's switch state as a list of QuotationWrap, with no id argument.
     */
    Observable<BaseResp<BaseListResp<QuotationWrap>>> getAllCoinNotificationSwitch();

    /**
     * Takes a numeric startId and a type string and returns the matching messages as a list.
     */
    Observable<BaseResp<BaseListResp<NotifyMessageWrap>>> fetchNotifyMessage(long startId, String type);

    Observable<BaseResp<NotifyMessageSettingsWrap>> fetchAllNotifySettings();

    Observable<BaseResp<NotifyMessageSettingsWrap>> updateSpecifiedNotifySettings(NotifyMessageSettingsWrap notifyMessageSettingsWrap);

    Observable<BaseResp<UserPageInfoWrap>> getUserPageInfo(String userId);

    /**
     * Follow and unfollow return only status (Void), so callers update their own follow state.
     */
    Observable<BaseResp<Void>> follow(String userId);

    Observable<BaseResp<Void>> unfollow(String userId);

    /**
     * Both the follow list and the fans list are asked for by user id plus a lastId string.
     */
    Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchFollowList(String userId, String lastId);

    Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchFansList(String userId, String lastId);

    /**
     * Unlike fetchNewUserGuideRecommendCoins, this takes a cache flag, a result limit and a
     * cacheKey; saveNewUserGuideRecommendCoinsHasLimit stores a whole list under the same flag.
     */
    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchNewUserGuideRecommendCoinsHasLimit(NeedUseCache needUseCache, int limit, String cacheKey);

    Observable<BaseResp<Void>> saveNewUserGuideRecommendCoinsHasLimit(NeedUseCache needUseCache, List<CoinPairNewUserGuideSearchItemWrap> coinPairNewUserGuideSearchItemWraps);

    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchNewUserGuideRecommendCoins(String locale);

    /**
     * The search returns one CoinSearchWrap, while the sub-coin-pair variant takes the same
     * locale, keyword and symbol but returns a plain list.
     */
    Observable<BaseResp<CoinSearchWrap>> fetchCoinPairNewUserGuideSearch(String locale, String keyword, String symbol);

    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchCoinPairNewUserGuideSearchSubCoinPairs(String locale, String keyword, String symbol);

    Observable<BaseResp<BaseListResp<HistoryCommentWrap>>> fetchUserActivity(String userId, String type, String lastId);

    Observable<BaseResp<BaseListResp<SimpleUserWrap>>> fetchAnalystsUsers(String pageRefer);

    Observable<BaseResp<PayForAnalysisPortalInfoWrap>> fetchPayForAnalysisPortalUsers();

    Observable<BaseResp<PayForAnalysisPermissionWrap>> fetchUserHasPayForAnalysisPermission();
}
