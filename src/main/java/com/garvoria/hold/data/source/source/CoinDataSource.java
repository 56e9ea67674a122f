/*
 * Declares the data operations the app uses for coins, trading pairs, exchanges, held assets,
 * wallets, watch-list groups and on-chain token data, each returning an RxJava 1 Observable of a
 * BaseResp envelope. Calls whose result is only success or failure use BaseResp<Void> or
 * BaseResp<Object>, lists are wrapped again in BaseListResp, and a few calls return maps or nested
 * lists instead. Nearly all parameters are plain Strings or ints, so callers format ids, sort keys
 * and JSON payloads themselves before calling. Implementations decide where each call goes; the
 * interface fixes only argument order and response shapes.
 */
package com.garvoria.hold.data.source.source;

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

import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CoinDataSource {
    /**
     * Arguments are positional Strings, so swapping first_sort and second_sort still compiles;
     * keep this order in implementations and callers.
     */
    Observable<BaseResp<BaseListResp<Quotation>>> getAllCoinList(String rise_exports_window_id, String first_sort, String second_sort);

    Observable<BaseResp<BaseListResp<Quotation>>> searchCoin(String keyword, String type, String orderKey);

    /**
     * Takes no orderKey, unlike searchCoin, so result order is left to the implementation.
     */
    Observable<BaseResp<BaseListResp<Quotation>>> keyWordSearch(String keyword,String type);

    Observable<BaseResp<Void>> updateSelfSelectionSort(String sort);

    /**
     * All three arguments are untyped Strings, so the meaning of each position, including the one
     * named empty, rests on the implementation.
     */
    Observable<BaseResp<BaseListResp<Quotation>>> fetchSelfSelectionCoins(String sort, String order, String empty);

    Observable<BaseResp<BaseListResp<Quotation>>> fetchSelfSelectionSortHoldCoins();

    Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchHideCoinInfoList();

    Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchCurrentHoldCoins();

    /**
     * Returns a list of ImportWalletAddressResult rather than Void, so the caller receives result
     * items and not only a status.
     */
    Observable<BaseResp<BaseListResp<ImportWalletAddressResult>>> useWalletAddressAddHoldCoins(String walletAddress, String chainType, String exchangeMark);

    /**
     * The only method here taking an array, letting several addresses go in one call.
     */
    Observable<BaseResp<Void>> deleteWallet(String[] walletAddress);

    Observable<BaseResp<Void>> changeWalletAddressImportTokensShowOrHideState(String walletAddress, String token);

    Observable<BaseResp<Void>> addHoldCoin(String coinName);

    /**
     * Answers with a map keyed by Integer, while fetchCoinInfoList answers with a list for the
     * same String coinIds argument; look results up by key here, not by position.
     */
    Observable<BaseResp<Map<Integer, CoinProperties>>> fetchTickers(String coinIds);

    Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchCoinInfoList(String coinIds);

    Observable<BaseResp<Void>> deleteHoldCoin(String coinId);

    Observable<BaseResp<Void>> updateHoldCoin(String oldCoinId);

    /**
     * Each row is a List<Double> read by position; limit is a boxed Integer, so null can be passed
     * where an int could not.
     */
    Observable<BaseResp<BaseListResp<List<Double>>>> fetchOHLCV(String coinId, String currency, String period, String since, Integer limit, String exchange);

    Observable<BaseResp<Void>> updateAssetsAccountState(String index, String state);

    Observable<BaseResp<ExchangePair>> fetchExchangePairTab(Integer id);

    Observable<BaseResp<PairInfo>> fetchPairInfo(Integer id);

    Observable<BaseResp<ExchangeInfo>> fetchExchangeInfo(Integer id);

    Observable<BaseResp<ExchangeDetail>> fetchExchangeDetail(Integer id);

    Observable<BaseResp<BaseListResp<String>>> fetchExchanges();

    /**
     * Pages with a last_id argument rather than the page number used by getCoinList and
     * fetchCoinsFromRecommendListCategory.
     */
    Observable<BaseResp<BaseListResp<Quotation>>> fetchExchangePairList(Integer id, String dim, String sortBy,
                                                                        String sorted, String last_id,
                                                                        String exchange_pair_tab_id);

    Observable<BaseResp<BaseListResp<Quotation>>> fetchHotSearch();

    Observable<BaseResp<BaseListResp<SelectionCoinHotNew>>> fetchSelectionCoinHotNew();

    Observable<BaseResp<BaseListResp<Quotation>>> searchPair(String pairId, String dimension, String currency);

    Observable<BaseResp<BaseListResp<SimplePair>>> searchSimplePair(String pairId, String dimension, String currency);

    /**
     * Takes primitive ints, so neither id can be null here, unlike the boxed Integer ids of
     * fetchPairInfo and similar calls.
     */
    Observable<BaseResp<CoinDetail>> fetchTokenDetail(int coinId, int dimention);

    Observable<BaseResp<BaseListResp<GetCoinPairBean>>> getCoinList(String first_sort, String second_sort,String page, String sort_method);

    Observable<BaseResp<GetHistoryBean>> getHistory(int id);

    Observable<BaseResp<BaseListResp<Quotation>>> getPairListFromCoin(int id, String dim);

    /**
     * Returns the same KLine type as getDexTrend, so both chart sources can share code that reads
     * KLine.
     */
    Observable<BaseResp<KLine>> fetchTokenDetailKLine(int id, int dim, String currency, String symbol, String outputsize);

    Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRecommendCoinListCategory();

    Observable<BaseResp<BaseListResp<ExchangeListBean>>> getExchangeList(String tab_id);

    Observable<BaseResp<BaseListResp<CoinTypeBean>>> getCoinColumn();

    Observable<BaseResp<BaseListResp<Quotation>>> fetchCoinsFromRecommendListCategory(String categoryId, String page, String first_sort, String second_sort);

    Observable<BaseResp<ExchangePairListBean>> getMyExchangePairList();

    Observable<BaseResp<TokenDetailKlineInfo>> fetchTokenDetailKlineInfo(String exchange_id);

    Observable<BaseResp<Void>> setMyExchangePairList(String exchangePairIds);

    Observable<BaseResp<BaseListResp<String>>> fetchSymbols(@Query("exchange") String exchange);

    Observable<BaseResp<PairDetail>> fetchPairDetail(@Path("pairId") int id);

    Observable<BaseResp<PairAndOHLCV>> fetchPairAndOHLCV(String pair_id, String period);

    Observable<BaseResp<BaseListResp<QuotationExchange>>> fetchExchangeRankList(String period);

    Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchange>>> fetchSelectionCoinRiseRankExchanges();

    Observable<BaseResp<BaseListResp<Quotation>>> fetchSelectionCoinRiseRankExchangeCoins(@Query("exchange_id") String exchangeId);

    Observable<BaseResp<BaseListResp<ChooseCoin>>> searchOptionalCoin(String secret, String text);

    /**
     * addCoinToWatchList takes a String id while removeCoinFromWatchList takes an int, so callers
     * convert differently for each; both answer with BaseResp<Object>.
     */
    Observable<BaseResp<Object>> addCoinToWatchList(String coinId);

    Observable<BaseResp<Object>> removeCoinFromWatchList(int coinId);

    Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRankListType();

    Observable<BaseResp<SupportExchangeAndWallet>> fetchSupportExchangeAndWallets();

    Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupList(int type);

    Observable<BaseResp<Void>> userExchangeOptionalGroupSort(String groupIds);

    Observable<BaseResp<Void>> addExchangeOptionalGroup(String groupName);

    Observable<BaseResp<Void>> deleteExchangeOptionalGroup(String groupId);

    Observable<BaseResp<Void>> userExchangeOptionalGroup(String id, String pairIds);

    Observable<BaseResp<BaseListResp<OptionalGroupPairBean>>> userOptionalGroupPairBaseList(String id);

    /**
     * Unlike the other group calls, answers with a list of ExchangeOptionaBean rather than Void;
     * the pair order is passed as one JSON string.
     */
    Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupPairSort(String groupId,
                                                                                              String pairSortJson);

    /**
     * The token list is passed as one String, so the caller serializes it first.
     */
    Observable<BaseResp<Void>> changePlatformList(String tokenJson);

    Observable<BaseResp<PlatformList>> fetchPlatformList();

    Observable<BaseResp<Void>> changeManualTokenShowOrHideState(String tokenId);

    Observable<BaseResp<Void>> changeExchangeTokenShowOrHideState(String exchangeMark, String tokenId);

    /**
     * showToken and hideToken take the same three arguments; only the method chosen decides the
     * new state.
     */
    Observable<BaseResp<Void>> showToken(int coinId, String exchange, String code);

    Observable<BaseResp<Void>> hideToken(int coinId, String exchange, String code);

    Observable<BaseResp<BaseListResp<Quotation>>> userOptionalGroupPairList(String userGroupId, String sort, String order, String perPage);
    Observable<BaseResp<PairToGroupBean>> pairIdToUserGroupList(String pairId, String disorder);
    Observable<BaseResp<PairIdListToUserGroupBean>> pairIdListToUserGroup(String pairId, String groupIds);

    Observable<BaseResp<BaseListResp<DexListBean>>> getDexAll(String chain_ids, String sort, String order, String page);
    Observable<BaseResp<DexDetailBean>> getDexDetail(String chain_id, String token_address);
    Observable<BaseResp<KLine>> getDexTrend(String chain_id, String token_address);
    /**
     * Answers with a map keyed by String rather than a list, so entries are found by key.
     */
    Observable<BaseResp<Map<String,DexUpdateBean>>> getDexUpdate(String chain_ids);
    Observable<BaseResp<DexPositionBean>> getDexPosition(String keyword);
    Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getDexType();
}
