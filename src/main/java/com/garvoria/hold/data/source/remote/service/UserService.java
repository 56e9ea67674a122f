/*
 * Declares a Retrofit interface for the current user's settings, follows, notification switches,
 * assets and new-user guide searches, each returning an RxJava 1 Observable of the BaseResp
 * envelope. Several operations share a path and differ only by verb or field. For example, GET on
 * /v1/User/Info/Set reads the settings and each PUT on it changes one field, and the asset owner
 * path is read with GET and written with PUT. Paths without a leading slash resolve against the
 * base URL's own path, while slash-prefixed paths replace that path. The two forms reach the same
 * place only when the base URL has no path.
 */
package com.garvoria.hold.data.source.remote.service;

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
import com.garvoria.hold.data.source.model.PayForAnalysisPermission;
import com.garvoria.hold.data.source.model.PayForAnalysisPortalInfo;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {
    /**
     * This takes no arguments, and the LayoutConfig arrives inside the same BaseResp envelope as
     * every other call here.
     */
    @GET("/v1/Public/AppVersion/new_get_page_config")
    Observable<BaseResp<LayoutConfig>> fetchProfileLayout();

    @GET("/v1/User/Info/Set")
    Observable<BaseResp<UserSettings>> fetchUserSettings();

    /**
     * Because this path has no leading slash, it resolves relative to the base URL's path, unlike
     * fetchUserSettings above.
     */
    @GET("v1/Mobile/exit_logon")
    Observable<BaseResp<Void>> logout();

    /**
     * The five update methods from here down each PUT to this one path with a single field. Each
     * call therefore sends only that setting and gets back the full UserSettings, so changing two
     * settings takes two calls.
     */
    @FormUrlEncoded
    @PUT("/v1/User/Info/Set")
    Observable<BaseResp<UserSettings>> updateUserAvatar(@Field("avatar") String avatar);

    @FormUrlEncoded
    @PUT("/v1/User/Info/Set")
    Observable<BaseResp<UserSettings>> updateUserNickname(@Field("nickname") String nickname);

    @FormUrlEncoded
    @PUT("/v1/User/Info/Set")
    Observable<BaseResp<UserSettings>> updateUserIntroduction(@Field("summary") String introduction);

    @FormUrlEncoded
    @PUT("/v1/User/Info/Set")
    Observable<BaseResp<UserSettings>> updateUserCurrency(@Field("display_currency") String currency);

    /**
     * The value is sent as a decimal int, for example display_rf_color=1.
     */
    @FormUrlEncoded
    @PUT("/v1/User/Info/Set")
    Observable<BaseResp<UserSettings>> updateUserRfColor(@Field("display_rf_color") int display_rf_color);

    @GET("/v1/User/Info/user_home_page")
    Observable<BaseResp<UserPageInfo>> getUserPageInfo(@Query("user_id") String user_id);

    /**
     * The fans and follow lists take the same two query parameters. Retrofit omits a null
     * pageRefer from the URL instead of sending it empty.
     */
    @GET("/v1/User/Info/fans_list")
    Observable<BaseResp<BaseListResp<SimpleUser>>> fetchFansList(@Query("user_id") String userId, @Query("page_refer") String pageRefer);

    @GET("/v1/User/Info/follow_list")
    Observable<BaseResp<BaseListResp<SimpleUser>>> fetchFollowList(@Query("user_id") String userId, @Query("page_refer") String pageRefer);

    /**
     * Follow sends the id as a form field, but unfollow cannot do the same. Retrofit's DELETE has
     * no request body, so the same id goes in the query there.
     */
    @FormUrlEncoded
    @PUT("/v1/User/Info/follow")
    Observable<BaseResp<Void>> follow(@Field("follow_user_id") String followUserId);

    @DELETE("/v1/User/Info/follow")
    Observable<BaseResp<Void>> unfollow(@Query("follow_user_id") String followUserId);

    /**
     * The timestamp is a String here, whereas fetchNotifyMessage takes a long that Retrofit writes
     * in decimal.
     */
    @GET("v1/Community/Comment/user_data_list")
    Observable<BaseResp<BaseListResp<HistoryComment>>> fetchUserActivity(@Query("user_id") String userId, @Query("page_refer") String pageRefer, @Query("time") String timestamp);

    /**
     * The image is a String form field, so the text the caller supplies is URL-encoded into the
     * body together with type.
     */
    @FormUrlEncoded
    @PUT("/v1/Media/up")
    Observable<BaseResp<UploadImageResult>> uploadImage(@Field("image") String image, @Field("type") String type);

    @GET("v1/User/Info/configure")
    Observable<BaseResp<NotifyMessageSetting>> fetchAllNotifySettings();

    /**
     * This returns the switch list for all pairs, while the {pairId} variants below read or write
     * a single pair.
     */
    @GET("/v2/user/push/switch")
    Observable<BaseResp<BaseListResp<Quotation>>> getAllCoinNotificationSwitch();

    /**
     * The int fills the {pairId} placeholder, so 42 gives /v2/user/push/switch/42. Retrofit
     * rejects a null path value, which a primitive int rules out here.
     */
    @GET("/v2/user/push/switch/{pairId}")
    Observable<BaseResp<CoinNotificationSwitch>> getCoinNotificationSwitch(@Path("pairId") int pairId);

    /**
     * This PUTs information and remind to the same per-pair path that the GET above reads. A null
     * String is left out of the body.
     */
    @FormUrlEncoded
    @PUT("/v2/user/push/switch/{pairId}")
    Observable<BaseResp<Void>> setCoinNotificationSwitch(@Path("pairId") int pairId, @Field("information") String information, @Field("remind") String remind);

    @GET("v1/User/Message/list")
    Observable<BaseResp<BaseListResp<NotifyMessage>>> fetchNotifyMessage(@Query("timestamp") long timestamp, @Query("page_refer") String pageRefer);

    /**
     * All three push switches go in one PUT, and any null argument is omitted, so only the
     * non-null ones are sent.
     */
    @FormUrlEncoded
    @PUT("v1/User/Info/configure")
    Observable<BaseResp<NotifyMessageSetting>> updateSpecifiedNotifySettings(@Field("reply_push") String reply_push, @Field("up_push") String up_push, @Field("follow_push") String follow_push);

    /**
     * This path is shared with fetchUserAssets. PUT here writes invest, while GET there reads the
     * assets with coin_id_amount as a query parameter.
     */
    @FormUrlEncoded
    @PUT("/v2/user/asset/owner")
    Observable<BaseResp<Void>> updateTotalInvestment(@Field("invest") String investment);

    @GET("/v1/user/bind/info")
    Observable<BaseResp<BaseListResp<AssetsAccount>>> fetchUserAssetsAccounts(@Query("page_refer") String pageRefer);

    @GET("/v2/user/asset/owner")
    Observable<BaseResp<UserAssets>> fetchUserAssets(@Query("coin_id_amount") String amount);

    /**
     * Because this path has no leading slash, it resolves under the base URL's path, unlike the
     * slash-prefixed asset calls above.
     */
    @GET("v2/user/coin/count")
    Observable<BaseResp<UserCoinsInfo>> fetchUserCoinsInfo();

    //新用户引导接口
    @GET("/v2/guide/tab")
    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> fetchNewUserGuideRecommendCoins(@Query("limit") int limit, @Query("page_refer") String pageRefer);


    //新用户引导搜索接口
    @GET("/v2/guide/coin_search")
    Observable<BaseResp<CoinSearch>> fetchCoinPairNewUserGuideSearch(@Query("search_key") String searchKey, @Query("from") String from, @Query("page_refer") String pageRefer);

    /**
     * Unlike the two guide calls above it, this path has no leading slash. It narrows a search by
     * coin_id, with limit sent as a decimal int.
     */
    @GET("v2/guide/coin/pairs")
    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> fetchCoinPairNewUserGuideSearchSubCoinPairs(@Query("search_key") String searchKey, @Query("coin_id") String coin_id, @Query("limit") int limit, @Query("page_refer") String pageRefer);

    /**
     * 付费分析师列表
     */
    @GET("/v1/User/Info/analysts_list")
    Observable<BaseResp<BaseListResp<SimpleUser>>> fetchAnalystsUsers(@Query("page_refer") String pageRefer);

    /**
     * 付费分析入口信息（分析师头像等）
     */
    @GET("/v1/User/Info/analysis_portal")
    Observable<BaseResp<PayForAnalysisPortalInfo>> fetchPayForAnalysisPortalUsers();

    /**
     * 当前用户是否有付费分析的权限
     */
    @GET("/v1/User/Info/analysis_permission")
    Observable<BaseResp<PayForAnalysisPermission>> fetchUserHasPayForAnalysisPermission();
}
