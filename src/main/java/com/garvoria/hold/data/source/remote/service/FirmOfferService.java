/*
 * Declares, as a Retrofit interface, the endpoints for linking exchange API accounts and viewing
 * their positions, assets, operations and history. It also covers following accounts, setting
 * sliding_point, stop_loss and stop_winning limits, ranking traders, and creating, following or
 * cancelling lead orders. Each call returns an RxJava 1 Observable of BaseResp, with BaseListResp
 * for paged lists and Void for writes. Many calls are tied together by an exchange_api_id string
 * that selects one linked account; the follow and lead-order calls add follow_id,
 * follow_orders_id, load_orders_id or load_user_id. Several paths are shared by methods that
 * differ only in HTTP method, so the annotation, not the path, decides between read, create,
 * update and delete.
 */
package com.garvoria.hold.data.source.remote.service;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.FollowOrderBean;
import com.garvoria.hold.data.source.model.ContractRankBean;
import com.garvoria.hold.data.source.model.DocumentaryBean;
import com.garvoria.hold.data.source.model.DocumentaryLoadOrderBean;
import com.garvoria.hold.data.source.model.FirmOfferAssetsBean;
import com.garvoria.hold.data.source.model.FirmOfferDetailBean;
import com.garvoria.hold.data.source.model.FollowCheckBean;
import com.garvoria.hold.data.source.model.FrimOfferOperationBean;
import com.garvoria.hold.data.source.model.GetAccessListBean;
import com.garvoria.hold.data.source.model.HisPositionDetailBean;
import com.garvoria.hold.data.source.model.HomeShowBean;
import com.garvoria.hold.data.source.model.LoadBean;
import com.garvoria.hold.data.source.model.RequireAccountsBean;
import com.garvoria.hold.data.source.model.SetFollowOrderBean;
import com.garvoria.hold.data.source.model.ShareFirmOfferBean;
import com.garvoria.hold.data.source.model.UserHisPositionBean;
import com.garvoria.hold.data.source.model.UserNoticeBean;
import com.garvoria.hold.data.source.model.UserPositionBean;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every path here lacks a leading slash, so each is appended to the base URL's path, unlike the
 * root-relative paths in ArticleService. firm_offer/access carries four methods: a POST that adds
 * an account with api_key, secret_key and pass_phrase_key; a GET that lists accesses; and two
 * PUTs. One PUT changes the settings and the other sends is_delete, so the two send different
 * field sets to the same URL. firm_offer/documentary/follow_orders carries a GET, a PUT, a POST
 * and a DELETE, and the GET and PUT share the name setFollowOrder. Every parameter is a String,
 * and a null one is omitted.
 */
public interface FirmOfferService {

    /**
     * 获取跟投首页
     *
     */
    @GET("firm_offer/home/show")
    Observable<BaseResp<HomeShowBean>> getHomeShow();

    /**
     * 获取跟投信息
     * */
    @GET("firm_offer/user/info")
    Observable<BaseResp<FirmOfferDetailBean>> firmOfferInfo(@Query("userid") String user_id);

    /**
     *
     * 添加跟投信息
     */
    @FormUrlEncoded
    @POST("firm_offer/access")
    Observable<BaseResp<Void>> firmOfferAccess(
            @Field("exchange_id") String exchange_id,
            @Field("identity") String identity,
            @Field("api_key") String api_key,
            @Field("secret_key") String secret_key,
            @Field("pass_phrase_key") String pass_phrase_key,
            @Field("position_info_status") String position_info_status,
            @Field("operation_reminder_status") String operation_reminder_status,
            @Field("multiple_somersaults_status") String multiple_somersaults_status,
            @Field("statistical_range") String statistical_range,
            @Field("is_online") String is_online,
            @Field("assets_status") String assets_status
    );

    /**
     * 获取接入信息
     */
    @GET("firm_offer/access")
    Observable<BaseResp<GetAccessListBean>> firmOfferAccess();


    /**
     *
     * 获取账户详情
     */
    @GET("firm_offer/his/user/details")
    Observable<BaseResp<HisPositionDetailBean>> getHisDetail(@Query("id") String userId,@Query("page_index") String page_index);


    /**
     * 删除相关接入
     *
     */
    @FormUrlEncoded
    @PUT("firm_offer/access")
    Observable<BaseResp<Void>> deleteAccess(
            @Field("id") String id,
            @Field("is_delete") String isDelete
    );

    /**
     * 修改跟投信息
     */
    @FormUrlEncoded
    @PUT("firm_offer/access")
    Observable<BaseResp<Void>> firmOfferAccess(
            @Field("id") String id,
            @Field("position_info_status") String position_info_status,
            @Field("operation_reminder_status") String operation_reminder_status,
            @Field("multiple_somersaults_status") String multiple_somersaults_status,
            @Field("is_online") String is_online,
            @Field("assets_status") String assetsStatus
    );

    /**
     * Reads a page of UserPositionBean entries from firm_offer/sub, with page_refer as the only
     * input. getUserPosition returns a single UserPositionBean chosen by exchange_api_id and
     * follow_id, whereas this returns a BaseListResp of them. Nothing here selects an account, so
     * the server decides which positions appear. A null page_refer is omitted from the query
     * rather than sent as an empty value.
     */
    @GET("firm_offer/sub")
    Observable<BaseResp<BaseListResp<UserPositionBean>>> getFirmOfferSub(@Query("page_refer") String page_refer);

    /**
     *
     * 跟投
     */
    @FormUrlEncoded
    @POST("firm_offer/follow")
    Observable<BaseResp<Void>> follow(
            @Field("exchange_api_id") String exchangeApiId
    );
    /**
     *
     * 删除跟投
     */
    @DELETE("firm_offer/follow")
    Observable<BaseResp<Void>> deleteFollow(@Query("exchange_api_id") String exchangeApiId);

    /**
     *
     * 修改跟投设置
     */
    @FormUrlEncoded
    @PUT("firm_offer/follow")
    Observable<BaseResp<Void>> settingFollow(
            @Field("exchange_api_id") String exchangeApiId,
            @Field("is_push") String isPush
    );

    /**
     *
     * 下单通知
     */
    @GET("firm_offer/user/notice")
    Observable<BaseResp<UserNoticeBean>> getUserNotice();

    /**
     *
     * 修改下单通知
     */
    @FormUrlEncoded
    @PUT("firm_offer/user/notice")
    Observable<BaseResp<Void>> setUserNotice(@Field("is_notice") String isNotice);

    /**
     *
     * 查看持仓
     */
    @GET("firm_offer/user/position")
    Observable<BaseResp<UserPositionBean>> getUserPosition(@Query("exchange_api_id") String exchangeApiId,
                                                           @Query("follow_id") String followId);

    /**
     * Pages through the operations recorded for one follow relation, selected by follow_id, from
     * firm_offer/follow/operation. Its element type, FrimOfferOperationBean, is the same as
     * getOperation's below, so one list handler can consume both. The two differ only in path and
     * in which identifier picks the data.
     */
    @GET("firm_offer/follow/operation")
    Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getFollowOperation(@Query("follow_id") String followId,
                                                                                  @Query("page_refer") String page_refer);
    /**
     * Pages through the latest operations of one linked account, selected by exchange_api_id, from
     * firm_offer/latest/operation. page_refer is passed through unchanged. A null exchange_api_id
     * or page_refer is dropped from the query rather than sent empty, so the request then carries
     * only the remaining parameter.
     */
    @GET("firm_offer/latest/operation")
    Observable<BaseResp<BaseListResp<FrimOfferOperationBean>>> getOperation(@Query("exchange_api_id") String exchangeApiId,
                                                                            @Query("page_refer") String page_refer);

    /**
     *
     * 查看历史持仓
     */
    @GET("firm_offer/his/user/position")
    Observable<BaseResp<UserHisPositionBean>> getUserHisPosition(@Query("exchange_api_id") String exchangeApiId,
                                                                 @Query("page_refer") String page_refer);

    /**
     *
     *获取用户资产
     */
    @GET("firm_offer/account/assets")
    Observable<BaseResp<FirmOfferAssetsBean>> getAssets(@Query("exchange_api_id") String exchangeApiId);

    /**
     *
     *分享用户
     */
    @GET("firm_offer/user/share")
    Observable<BaseResp<ShareFirmOfferBean>> getShareUserInfo(@Query("exchange_api_id") String exchangeApiId);

    /**
     *
     *设置风险
     */
    @FormUrlEncoded
    @PUT("firm_offer/stop/loss")
    Observable<BaseResp<Void>> riskSetting(@Field("exchange_api_id") String exchange_api_id,
                                           @Field("sliding_point") String sliding_point,
                                           @Field("stop_loss") String stop_loss,
                                           @Field("stop_winning") String stop_winning);

    /**
     *
     *绑定交易所Api和跟投交易员
     */
    @FormUrlEncoded
    @POST("v1/FirmOffer/Info/bindOrder")
    Observable<BaseResp<Void>> bindOrder(@Field("order_code") String order_code,
                                         @Field("target_id") String target_id);

    /**
     *
     *查看订单是否绑定
     */
    @GET("v1/FirmOffer/Info/getBindInfo")
    Observable<BaseResp<FollowCheckBean>> checkApi(@Query("target_id") String target_id,@Query("exchange_api_id") String exchange_api_id);

    /**
     *盈利榜
     */
    @GET("firm_offer/contract/rank")
    Observable<BaseResp<BaseListResp<ContractRankBean>>> contractRank(@Query("page_refer") String page_refer,
                                                                      @Query("sort") String sort,
                                                                      @Query("sort_type") String sort_type,
                                                                      @Query("column") String column);

    /**
     *推荐带单
     */
    @GET("firm_offer/load/list")
    Observable<BaseResp<BaseListResp<LoadBean>>> getLoadList(@Query("exchange_api_id") String exchange_api_id,
                                                             @Query("page_refer") String page_refer);
    /**
     *我的跟单
     */
    @GET("firm_offer/follow/order")
    Observable<BaseResp<FollowOrderBean>> getMyFollowOrder();

    /**
     *用户详情 获取带单信息
     */
    @GET("firm_offer/documentary/load_orders")
    Observable<BaseResp<DocumentaryLoadOrderBean>> getLoadOrders(@Query("load_user_id") String load_user_id,
                                                                 @Query("exchange_api_id") String exchange_api_id);
    /**
     * 获取跟单设置
     */
    @GET("firm_offer/documentary/follow_orders")
    Observable<BaseResp<SetFollowOrderBean>> setFollowOrder(@Query("follow_orders_id") String follow_orders_id);

    /**
     * 设置风险控制
     */
    @FormUrlEncoded
    @PUT("firm_offer/documentary/follow_orders")
    Observable<BaseResp<Void>> setFollowOrder(@Field("follow_orders_id") String follow_orders_id,
                                              @Field("load_orders_id") String  load_orders_id,
                                              @Field("orders_require") String  orders_require,
                                              @Field("sliding_point") String  sliding_point,
                                              @Field("stop_loss") String  stop_loss,
                                              @Field("stop_winning") String  stop_winning);
    /**
     * 创建带单
     */
    @FormUrlEncoded
    @POST("firm_offer/documentary/load_orders")
    Observable<BaseResp<Void>> createOrder(@Field("exchange_api_id") String exchange_api_id,
                                           @Field("max_capital") String max_capital,
                                           @Field("min_capital") String min_capital,
                                           @Field("lead_capital") String lead_capital,
                                           @Field("contract_type") String contract_type,
                                           @Field("contract_t") String contract_t,
                                           @Field("contract_code") String contract_code,
                                           @Field("orders_type") String orders_type,
                                           @Field("orders_max_require") String orders_max_require,
                                           @Field("orders_min_require") String orders_min_require,
                                           @Field("orders_assets_top") String orders_assets_top

    );

    /**
     * 取消跟单
     */
    @DELETE("firm_offer/documentary/follow_orders")
    Observable<BaseResp<Void>> cancelFollow(@Query("follow_orders_id") String follow_orders_id,@Query("liquidation") String liquidation);

    /**
     * 跟单
     */
    @FormUrlEncoded
    @POST("firm_offer/documentary/follow_orders")
    Observable<BaseResp<Void>> followOrder(@Field("load_user_id") String load_user_id,
                                           @Field("load_orders_id") String load_orders_id,
                                           @Field("exchange_api_ids") String exchange_api_ids,
                                           @Field("orders_type") String orders_type,
                                           @Field("orders_require") String orders_require,
                                           @Field("stop_winning") String stop_winning,
                                           @Field("stop_loss") String stop_loss,
                                           @Field("sliding_point") String sliding_point,
                                           @Field("orders_assets") String orders_assets);


    /**
     *跟单排行
     */
    @GET("firm_offer/documentary/rank")
    Observable<BaseResp<BaseListResp<DocumentaryBean>>> getDocumentary(@Query("page_refer") String page_refer,
                                                                       @Query("column") String column, @Query("sort_type") String sort_type,
                                                                       @Query("day_30") String day_30, @Query("key_word") String key_word);
    /**
     *获取跟单要求的账户
     */
    @GET("firm_offer/documentary/follow_orders/require/accounts")
    Observable<BaseResp<RequireAccountsBean>> getRequireAccounts(@Query("load_user_id") String load_user_id,
                                                                 @Query("load_orders_id") String load_orders_id);


}
