/*
 * Declares the remote HTTP API for coins, trading pairs, exchanges, DEX tokens, watch lists and
 * user holdings, as a Retrofit service interface. Retrofit generates the implementation, and each
 * method returns an RxJava Observable that sends its request only when subscribed. Every reply is
 * wrapped in a BaseResp envelope, and list replies nest a BaseListResp inside it. Most list
 * endpoints page through a page_refer cursor string that the caller passes back in. Several paths,
 * such as /v1/coin/info/optional and /v2/coin/info/follow, are shared by several methods, and the
 * HTTP verb and the fields sent pick the operation.
 */
package com.garvoria.hold.data.source.remote.service;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ChooseCoin;
import com.garvoria.hold.data.source.model.CoinAndAssets;
import com.garvoria.hold.data.source.model.CoinDetail;
import com.garvoria.hold.data.source.model.CoinProperties;
import com.garvoria.hold.data.source.model.CoinTypeBean;
import com.garvoria.hold.data.source.model.DexDetailBean;
import com.garvoria.hold.data.source.model.DexListBean;
import com.garvoria.hold.data.source.model.DexPositionBean;
import com.garvoria.hold.data.source.model.DexUpdateBean;
import com.garvoria.hold.data.source.model.ExchangeDetail;
import com.garvoria.hold.data.source.model.ExchangeInfo;
import com.garvoria.hold.data.source.model.ExchangeListBean;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.ExchangePair;
import com.garvoria.hold.data.source.model.ExchangePairListBean;
import com.garvoria.hold.data.source.model.GetCoinPairBean;
import com.garvoria.hold.data.source.model.GetHistoryBean;
import com.garvoria.hold.data.source.model.ImportWalletAddressResult;
import com.garvoria.hold.data.source.model.KLine;
import com.garvoria.hold.data.source.model.OptionalGroupPairBean;
import com.garvoria.hold.data.source.model.PairAndOHLCV;
import com.garvoria.hold.data.source.model.PairDetail;
import com.garvoria.hold.data.source.model.PairIdListToUserGroupBean;
import com.garvoria.hold.data.source.model.PairInfo;
import com.garvoria.hold.data.source.model.PairToGroupBean;
import com.garvoria.hold.data.source.model.PlatformList;
import com.garvoria.hold.data.source.model.Quotation;
import com.garvoria.hold.data.source.model.QuotationExchange;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.hold.data.source.model.SelectionCoinHotNew;
import com.garvoria.hold.data.source.model.SelectionCoinRiseRankExchange;
import com.garvoria.hold.data.source.model.SimplePair;
import com.garvoria.hold.data.source.model.SupportExchangeAndWallet;
import com.garvoria.hold.data.source.model.TokenDetailKlineInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * This is an interface with no state, so the instance Retrofit creates can be shared by every
 * caller, and no call depends on an earlier one having run.
 */
public interface CoinService {

    /**
     * The payload is a list of Double lists, one numeric row per inner list, with no named fields.
     * Retrofit leaves out any query parameter whose value is null, so passing a null type, reach
     * or limit drops that key from the URL entirely.
     */
    @GET("/v2/coin/ohlcv")
    Observable<BaseResp<BaseListResp<List<Double>>>> fetchOHLCV(@Query("exchange") String exchange,
                                                                @Query("symbol") String symbol,
                                                                @Query("step") String step,
                                                                @Query("limit") String limit,
                                                                @Query("type") Integer type,
                                                                @Query("reach") String reach
    );

    /**
     * The coin_id is passed as a String and is not checked here, so any text the caller supplies
     * goes to the server unchanged.
     */
    @GET("/v2/coin/exchange/sum")
    Observable<BaseResp<BaseListResp<ExchangeListBean>>> getExchangeList(@Query("coin_id") String coin_id);

    /**
     * Both addresses go in the query string. A null for either one simply removes that parameter
     * from the request.
     */
    @GET("/dex/pair/detail")
    Observable<BaseResp<DexDetailBean>> getDexDetail(@Query("pair_addr") String pair_addr,
                                                     @Query("token_addr") String token_addr);

    /**
     * This returns the same KLine model as fetchTokenDetailKLine, but it is keyed by token address
     * rather than by coin and pair ids.
     */
    @GET("/dex/coin/trend")
    Observable<BaseResp<KLine>> getDexTrend(@Query("token_addr") String token_addr,
                                            @Query("day") String day);

    /**
     * This takes no arguments and returns a bare list of String names. fetchSymbols takes one of
     * those names as its exchange filter.
     */
    @GET("/coin/exchanges")
    Observable<BaseResp<BaseListResp<String>>> fetchExchanges();

    /**
     * The exchange is a nullable String, so a null sends the request without any exchange filter.
     */
    @GET("/coin/symbols")
    Observable<BaseResp<BaseListResp<String>>> fetchSymbols(@Query("exchange") String exchange);

    /**
     * The pair_id is a primitive int, so it is always sent; a caller cannot leave it out.
     */
    @GET("/v2/coin/get_history")
    Observable<BaseResp<GetHistoryBean>> getHistory(@Query("pair_id") int pair_id);

    /**
     * This reads a list of Quotation items from a follow path that is separate from the
     * /v2/coin/info/follow watch-list endpoints.
     */
    @GET("/v2/coin/info/follow_search")
    Observable<BaseResp<BaseListResp<Quotation>>> fetchHotSearch();

    /**
     * This hits the same /v2/coin path as fetchHideCoinInfoList. The two differ only in which
     * query key they send, coin_id_amount here and status there.
     */
    @GET("/v2/coin")
    Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchCoinInfoList(@Query("coin_id_amount") String coin_id_amount);

    /**
     * The status is a primitive int, so it is always present, unlike the nullable coin_id_amount
     * on the sibling call.
     */
    @GET("/v2/coin")
    Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchHideCoinInfoList(@Query("status") int status);

    /**
     * Retrofit substitutes pairId into the {pairId} path segment. Because the parameter is an int,
     * it can never be null.
     */
    @GET("/v2/pairs/{pairId}")
    Observable<BaseResp<PairDetail>> fetchPairDetail(@Path("pairId") int pairId);

    /**
     * This takes no arguments and returns a list of CoinTypeBean for the current user's columns.
     */
    @GET("/v2/coin/user/column")
    Observable<BaseResp<BaseListResp<CoinTypeBean>>> getCoinColumn();

    @FormUrlEncoded
    @POST("/dex/ws/price")
    Observable<BaseResp<Map<String, DexUpdateBean>>> getDexUpdate(@Field("pair_id") String pair_id);

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root. It only matches the slash-prefixed endpoints when the base URL has
     * no path of its own.
     */
    @GET("v2/coin/rank/type")
    Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getCoinCategory();

    /**
     * This is another relative path like getCoinCategory, so it depends on the base URL's path as
     * well.
     */
    @GET("v2/coin/hot_coin")
    Observable<BaseResp<BaseListResp<SelectionCoinHotNew>>> fetchSelectionCoinHotNew();

    /**
     * The exchangeId is a String, so any id text is sent as given, and a null leaves the filter
     * out. This is also a relative path.
     */
    @GET("v2/pairs/rise_rank")
    Observable<BaseResp<BaseListResp<Quotation>>> fetchSelectionCoinRiseRankExchangeCoins(@Query("exchange_id") String exchangeId);

    /**
     * This returns the exchanges that fetchSelectionCoinRiseRankExchangeCoins can be filtered by,
     * and it uses a relative path as well.
     */
    @GET("v2/pairs/rank/exchanges")
    Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchange>>> fetchSelectionCoinRiseRankExchanges();

    /**
     * This returns the same RecommendCoinListCategory model as getCoinCategory and getDexType, but
     * from a separate absolute path.
     */
    @GET("/v2/coin/rank/new_type")
    Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRankListType();

    /**
     * The coin id is always sent because it is an int. The page_refer cursor is a String, and a
     * null omits it from the query.
     */
    @GET("/v2/coin/pairs")
    Observable<BaseResp<BaseListResp<Quotation>>> getPairListFromCoin(
            @Query("coin_id") int id,
            @Query("page_refer") String cursor
    );

    /**
     * This is the GET on the watch-list path. The same path is written by updateSelfSelectionSort
     * (PUT), addCoinToWatchList (POST) and removeCoinFromWatchList (DELETE).
     */
    @GET("/v2/coin/info/follow")
    Observable<BaseResp<BaseListResp<Quotation>>> getSelfSelection(
            @Query("sort") String sort,
            @Query("sequ") String sequ,
            @Query("page_refer") String cursor
    );

    /**
     * The whole new order travels as one sort_list form field, so the caller must serialise the
     * list into a single string. The Void payload means only the envelope's status matters.
     */
    @FormUrlEncoded
    @PUT("/v2/coin/info/follow")
    Observable<BaseResp<Void>> updateSelfSelectionSort(@Field("sort_list") String sort_list);

    /**
     * 获取支持的钱包
     */
    @GET("/v1/coin/support/wallets")
    Observable<BaseResp<SupportExchangeAndWallet>> fetchWallets();

    /**
     * 导入由钱包地址持有的代币
     */
    @FormUrlEncoded
    @POST("/v1/coin/info/optional")
    Observable<BaseResp<BaseListResp<ImportWalletAddressResult>>> useWalletAddressAddHoldCoins(@Field("type") int type,
                                                                                                @Field("chain") String chain,
                                                                                                @Field("addr") String addr,
                                                                                                @Field("remark") String remark);

    /**
     * 删除钱包
     */
    @DELETE("/v1/coin/info/optional")
    Observable<BaseResp<Void>> deleteWallet(@Query("type") int type,
                                            @Query("info_id") String info_id);

    /**
     * 修改导入代币 发现代币 的显示和隐藏
     *
     * @param type        Int 5：手工添加币种 6：手工添加钱包导入币种 7：手工导交易所带币种
     * @param coin_status Int 0:隐藏，1:持仓 2:收藏
     */
    @FormUrlEncoded
    @PUT("/v1/coin/info/optional")
    Observable<BaseResp<Void>> changeManualTokenShowOrHideState(@Field("type") int type,
                                                                @Field("coin_status") String coin_status);

    /**
     * 改变钱包所有地址资产账本的状态
     */
    @FormUrlEncoded
    @PUT("/v1/coin/info/optional")
    Observable<BaseResp<Void>> updateAssetsAccountState(@Field("type") String type,
                                                        @Field("info_id") String info_id);

    /**
     * 改变钱包导入代币的显示和隐藏的状态
     */
    @FormUrlEncoded
    @PUT("/v1/coin/info/optional")
    Observable<BaseResp<Void>> changeWalletAddressImportTokensShowOrHideState(@Field("type") int type,
                                                                              @Field("info_id") String coin_id,
                                                                              @Field("coin_status") String coin_status);

    @DELETE("/v2/coin/info/follow")
    Observable<BaseResp<Object>> removeCoinFromWatchList(@Query("pair_id") int pairId);

    /**
     * This search is sent as a form-encoded PUT rather than a GET, with the keywords and the
     * page_refer cursor both in the body.
     */
    @FormUrlEncoded
    @PUT("/v1/Coin/Info/FollowSearchV2")
    Observable<BaseResp<BaseListResp<Quotation>>> keywordSearch(@Field("key_words") String key_words,
                                                                @Field("page_refer") String page_refer);

    /**
     * 更新交易所币种编辑状态
     *
     * @param type        Int 9：新增
     *                    10：修改
     *                    11：删除
     * @param info_id     String 修改或删除时传取值字符串，新增则不需要传
     * @param coin_status String 自我删除传0，其他情况都传1
     */
    @FormUrlEncoded
    @PUT("/v1/coin/info/optional")
    Observable<BaseResp<Void>> changeExchangeTokenShowOrHideState(@Field("type") int type,
                                                                  @Field("info_id") String info_id,
                                                                  @Field("coin_status") String coin_status);

    /**
     * 币种搜索页搜索币种
     */
    @GET("/v1/Coin/Info/Optional")
    Observable<BaseResp<BaseListResp<ChooseCoin>>> searchOptionalCoin(
            @Query("key_words") String key_word,
            @Query("page_refer") String page_refer
    );

    /**
     * This takes no parameters and returns the current holdings as CoinAndAssets, the same model
     * that both /v2/coin calls use.
     */
    @GET("/v1/Coin/Info/GetCoinInfoListV2")
    Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchCurrentHoldCoins();

    /**
     * 用户添加持仓
     *
     * @param type        持仓类型 1=币，3=股票
     * @param coin_amount JSON格式数组，如下：[{"coin_id":14,"amount":12},{"coin_id":94,"amount":2}]
     */
    @FormUrlEncoded
    @POST("/v1/coin/info/optional")
    Observable<BaseResp<Void>> addHoldCoin(@Field("type") int type,
                                           @Field("coin_amount") String coin_amount);

    /**
     * 用户持仓增减
     *
     * @param type        持仓类型 1=币，3=股票
     * @param coin_amount JSON格式数组，如下：[{"coin_id":14,"amount":12},{"coin_id":94,"amount":2}]
     */
    @FormUrlEncoded
    @PUT("/v1/coin/info/optional")
    Observable<BaseResp<Void>> updateHoldCoin(@Field("type") int type,
                                              @Field("coin_amount") String coin_amount);

    /**
     * 用户删除持仓币
     *
     * @param type    持仓类型 1=币，3=股票
     * @param coin_id coin_id (若删除多个币种，可以传“,”分开多个币种)
     */
    @DELETE("/v1/coin/info/optional")
    Observable<BaseResp<Void>> deleteHoldCoin(@Query("type") int type,
                                              @Query("coin_id") String coin_id);

    /**
     * 编辑期望页面安装交易所栏目
     */
    @FormUrlEncoded
    @POST("/v1/Exchange/Info/setMyExchangeColumnList")
    Observable<BaseResp<Void>> changePlatformList(@Field("exchange_column_list") String exchange_column_list);

    /**
     * 获取期望页安装的交易所
     */
    @GET("/v1/Exchange/Info/getMyExchangeColumnList")
    Observable<BaseResp<PlatformList>> fetchPlatformList();

    /**
     * 获取用户的交易所交易对列表
     */
    @GET("/v1/Exchange/Info/getMyExchangePairList")
    Observable<BaseResp<ExchangePairListBean>> getMyExchangePairList();

    /**
     * 设置用户的交易所交易对列表
     */
    @FormUrlEncoded
    @POST("/v1/Exchange/Info/setMyExchangePairList")
    Observable<BaseResp<Void>> setMyExchangePairList(@Field("exchange_pair_list") String exchange_pair_list);

    /**
     * 改变用户手工导入币种显示或者隐藏状态
     *
     * @param type        Int 7：手工导一级导航交易所代币种
     *                    8：手工导入二级页面交易所内币种
     * @param key_id      String 当导入币种为一级导航的交易所里的币种的时候必须有此字段（包括要导入的币种的ID以及所属的交易所）
     * @param coin_status String 0:不显示  1：上持仓 2：上自选，
     */
    @FormUrlEncoded
    @PUT("/v1/coin/info/optional")
    Observable<BaseResp<Void>> changeTokenVisibility(@Field("type") int type,
                                                     @Field("key_id") String key_id,
                                                     @Field("coin_status") String coin_status);

    /**
     * The search key, cursor and page size all travel as query strings. request_page_nums is a
     * String, so the caller formats the number.
     */
    @GET("/v2/pairs/search")
    Observable<BaseResp<BaseListResp<SimplePair>>> searchSimplePair(@Query("search_key") String key_word,
                                                                    @Query("page_refer") String page_refer,
                                                                    @Query("request_page_nums") String request_page_nums);

    /**
     * Unlike searchSimplePair, the search key is put into the URL path and URL-encoded there.
     * Retrofit throws if that path value is null, while a null cursor or page size is just
     * omitted.
     */
    @GET("/v2/pairs/search/{search_key}")
    Observable<BaseResp<BaseListResp<Quotation>>> searchPair(@Path("search_key") String key_word,
                                                             @Query("page_refer") String page_refer,
                                                             @Query("request_page_nums") String request_page_nums);

    /**
     * 获取交易所排行列表
     */
    @GET("v2/exchange/rank")
    Observable<BaseResp<BaseListResp<QuotationExchange>>> fetchExchangeRankList(@Query("page_refer") String page_refer);

    /**
     * 	获取交易所内的所有交易对列表
     *
     * @param exchange_id 交易所ID
     * @param page_refer  查询游标
     * @param limit       获取列表数量，保持和APP默认加载数量一致
     */
    @GET("/v2/exchange/pairsv2")
    Observable<BaseResp<BaseListResp<Quotation>>> fetchExchangePairList(@Query("exchange_id") Integer exchange_id,
                                                                        @Query("query_quote_id") String query_quote_id,
                                                                        @Query("page_refer") String page_refer,
                                                                        @Query("request_page_nums") String limit,
                                                                        @Query("sort") String sort,
                                                                        @Query("sort_type") String sort_type);

    /**
     * 根据交易所获取对应的交易对Tab列表
     *
     * @param exchange_id 交易所ID
     */
    @GET("/v2/exchange/pairids")
    Observable<BaseResp<ExchangePair>> fetchExchangePairTab(@Query("exchange_id") Integer exchange_id);

    /**
     * The Integer exchange_id fills the path segment, so passing null fails inside Retrofit before
     * any request is sent. The path is also relative to the base URL's path.
     */
    @GET("v2/exchange/{exchange_id}")
    Observable<BaseResp<ExchangeDetail>> fetchExchangeDetail(@Path("exchange_id") Integer exchange_id);

    /**
     * The coin and pair ids are primitive ints and always sent. The day, line_dp and currency
     * values are nullable Strings that drop out of the query when null.
     */
    @GET("/v2/coin/detail/candles")
    Observable<BaseResp<KLine>> fetchTokenDetailKLine(
            @Query("coin_id") int coinId,
            @Query("pair_id") int pairId,
            @Query("day") String day,
            @Query("line_dp") String line_dp,
            @Query("currency") String currency
    );

    /**
     * The coinId is an int placed in the path, so it can never be null.
     */
    @GET("/v2/coin/{coin_id}")
    Observable<BaseResp<CoinDetail>> fetchTokenDetail(@Path("coin_id") int coinId);

    /**
     * The coin_id is sent as a String here, even though fetchTokenDetail takes the same id as an
     * int.
     */
    @GET("/v2/coin/kline/pair")
    Observable<BaseResp<TokenDetailKlineInfo>> fetchTokenDetailKlineInfo(@Query("coin_id") String coin_id);

    /**
     * The reply is a map keyed by Integer rather than a list. This is a relative path, so it
     * resolves against the base URL's path.
     */
    @GET("v2/ws/pair_price")
    Observable<BaseResp<Map<Integer, CoinProperties>>> fetchTickers(@Query("pair_id") String pair_id);

    /**
     * The pair_id is an Integer, so a null drops the parameter rather than failing the way a null
     * path value would.
     */
    @GET("/v2/common/pair_info")
    Observable<BaseResp<PairInfo>> fetchPairInfo(@Query("pair_id") Integer pair_id);

    /**
     * Both the pair and the step are Strings, and each one is omitted from the query when it is
     * null.
     */
    @GET("/v2/ws/pair_ticker")
    Observable<BaseResp<PairAndOHLCV>> fetchPairAndOHLCV(@Query("pair_id") String pairId, @Query("step") String step);

    /**
     * The Integer id is nullable, so a null sends the request without an id parameter.
     */
    @GET("/v1/Exchange/Info/getExchangeInfo")
    Observable<BaseResp<ExchangeInfo>> fetchExchangeInfo(@Query("id") Integer id);

    /**
     * This uses the same three query keys as searchSimplePair but a different path, and it returns
     * Quotation items instead.
     */
    @GET("/v2/coin/search")
    Observable<BaseResp<BaseListResp<Quotation>>> searchCoin(@Query("search_key") String key_words,
                                                             @Query("page_refer") String page_refer,
                                                             @Query("request_page_nums") String request_page_nums);

    /**
     * 交易所自选分组内交易对排序
     */
    @FormUrlEncoded
    @POST("/v1/Exchange/Info/userExchangeOptionalGroupPairSort")
    Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupPairSort(
            @Field("group_id") String group_id,
            @Field("pair_list") String pair_list
    );

    /**
     * The new group order is sent as one group_list form field, so the caller must serialise it
     * first. The reply carries only the envelope.
     */
    @FormUrlEncoded
    @POST("/v1/Exchange/Info/userExchangeOptionalGroupSort")
    Observable<BaseResp<Void>> userExchangeOptionalGroupSort(
            @Field("group_list") String group_list
    );

    /**
     * 获取用户交易所自选所有分组
     */
    @GET("/v1/Exchange/Info/userExchangeOptionalGroupList")
    Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupList(
            @Query("pair_id") int pition
    );

    /**
     * 编辑交易所自选所有分组
     */
    @FormUrlEncoded
    @POST("/v1/Exchange/Info/userExchangeOptionalGroup")
    Observable<BaseResp<Void>> userExchangeOptionalGroup(
            @Field("group_id") String group_id,
            @Field("name") String name
    );

    /**
     * 添加交易所自选分组
     */
    @FormUrlEncoded
    @PUT("/v1/Exchange/Info/userExchangeOptionalGroup")
    Observable<BaseResp<Void>> addExchangeOptionalGroup(
            @Field("name") String name
    );

    /**
     * 删除交易所自选分组
     */
    @DELETE("/v1/Exchange/Info/userExchangeOptionalGroup")
    Observable<BaseResp<Void>> deleteExchangeOptionalGroup(
            @Query("group_id") String group_id
    );

    /**
     * 根据组ID 获取自选交易所对列表
     */
    @GET("/v1/Exchange/Info/userOptionalGroupPairList")
    Observable<BaseResp<BaseListResp<Quotation>>> userOptionalGroupPairList(
            @Query("group_id") String group_id,
            @Query("sort") String sort,   //List Str 排序字段 name:名称 price:价格 pri_percent: 涨跌幅
            @Query("sequ") String sequ,   //Int 排序方式 1：升序，2：降序
            @Query("page_refer") String positition //	Int 查询游标，第一页传0，再根据返回值分页
    );

    /**
     * 根据组ID 获取分组内的交易对基础列表
     */
    @GET("/v1/Exchange/Info/userOptionalGroupPairBaseList")
    Observable<BaseResp<BaseListResp<OptionalGroupPairBean>>> userOptionalGroupPairBaseList(
            @Query("group_id") String group_id
    );

    /**
     * 交易所添加基础组
     */
    @FormUrlEncoded
    @POST("/v1/Exchange/Info/pairIdToUserGroupList")
    Observable<BaseResp<PairToGroupBean>> pairIdToUserGroupList(
            @Field("pair_id") String pair_id,
            @Field("group_id_list") String group_id
    );

    /**
     * 根据组ID添加交易所自选分组基础组添加交易对
     */
    @FormUrlEncoded
    @PUT("/v1/Exchange/Info/pairIdListToUserGroup")
    Observable<BaseResp<PairIdListToUserGroupBean>> pairIdListToUserGroup(
            @Field("pair_id_list") String pair_id,
            @Field("group_id") String group_id
    );

    /**
     * The pair_id is a String form field here, whereas removeCoinFromWatchList takes an int, so
     * callers convert the id differently for adding and removing.
     */
    @FormUrlEncoded
    @POST("/v2/coin/info/follow")
    Observable<BaseResp<Object>> addCoinToWatchList(@Field("pair_id") String pair_id);

    /**
     * This takes the same four String query keys as getTotalCoinWithCategory and getDexAll, and
     * any one left null is dropped.
     */
    @GET("/v2/coin/column/rank")
    Observable<BaseResp<BaseListResp<Quotation>>> getAllCoinList(
            @Query("sort") String sort,
            @Query("page_refer") String page_refer,
            @Query("column") String column,
            @Query("sort_type") String sort_type
    );

    /**
     * The offset is a primitive int and is always sent, even when the caller is only paging with
     * page_refer.
     */
    @GET("/v2/coin/pair/symbol")
    Observable<BaseResp<BaseListResp<GetCoinPairBean>>> getCoinList(
            @Query("symbol") String symbol,
            @Query("page_refer") String page_refer,
            @Query("column") String column,
            @Query("sort_type") String sort_type,
            @Query("offset") int offset
    );

    /**
     * This has the same parameter shape as getAllCoinList but requests /v2/coin/rank instead of
     * /v2/coin/column/rank.
     */
    @GET("/v2/coin/rank")
    Observable<BaseResp<BaseListResp<Quotation>>> getTotalCoinWithCategory(
            @Query("sort") String sort,
            @Query("page_refer") String page_refer,
            @Query("column") String column,
            @Query("sort_type") String sort_type
    );

    /**
     * This is the same GET path as getSelfSelection but sends no sort, sequ or cursor, so the
     * server applies its own defaults.
     */
    @GET("/v2/coin/info/follow")
    Observable<BaseResp<BaseListResp<Quotation>>> fetchSelfSelectionSortHoldCoins();

    /**
     * This is the DEX counterpart of getAllCoinList, with the same four query keys, returning
     * DexListBean items.
     */
    @GET("/dex/rank/all")
    Observable<BaseResp<BaseListResp<DexListBean>>> getDexAll(
            @Query("sort") String sort,
            @Query("page_refer") String page_refer,
            @Query("column") String column,
            @Query("sort_type") String sort_type
    );

    /**
     * A single token address selects the position. A null token_addr sends the request with no
     * parameter at all.
     */
    @GET("/dex/coin/position")
    Observable<BaseResp<DexPositionBean>> getDexPosition(
            @Query("token_addr") String token_addr
    );

    /**
     * This returns RecommendCoinListCategory for the DEX side, the same model that getCoinCategory
     * and fetchRankListType return.
     */
    @GET("/dex/ranktype")
    Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getDexType();
}
