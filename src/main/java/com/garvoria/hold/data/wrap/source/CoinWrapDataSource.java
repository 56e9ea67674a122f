/*
 * Declares the asynchronous market, watchlist, holdings and wallet operations that the app's data
 * layer exposes. Every method returns an rx Observable that emits a BaseResp wrapper, and list
 * results are wrapped once more in BaseListResp. Many reads take an ApiCacheManager.NeedUseCache
 * argument and have a save method that takes the same wrap types, so a fetched list can be handed
 * straight back to be stored. Writes whose response has no payload are typed BaseResp<Void>. The
 * interface fixes only these signatures and enforces no order of calls.
 */
package com.garvoria.hold.data.wrap.source;

import android.util.Pair;

import com.garvoria.hold.common.mvp.presenter.KLinePresenter;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.CoinTypeBean;
import com.garvoria.hold.data.source.model.DexDetailBean;
import com.garvoria.hold.data.source.model.DexListBean;
import com.garvoria.hold.data.source.model.DexPositionBean;
import com.garvoria.hold.data.source.model.DexUpdateBean;
import com.garvoria.hold.data.source.model.ExchangeListBean;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.ExchangePairListBean;
import com.garvoria.hold.data.source.model.GetCoinPairBean;
import com.garvoria.hold.data.source.model.GetHistoryBean;
import com.garvoria.hold.data.source.model.OptionalGroupPairBean;
import com.garvoria.hold.data.source.model.PairIdListToUserGroupBean;
import com.garvoria.hold.data.source.model.PairToGroupBean;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.ExchangeDetailWrap;
import com.garvoria.hold.data.wrap.model.ExchangeInfoWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.HoldCoin;
import com.garvoria.hold.data.wrap.model.ImportWalletAddressResultWrap;
import com.garvoria.hold.data.wrap.model.KLineWrap;
import com.garvoria.hold.data.wrap.model.OHLCVWrap;
import com.garvoria.hold.data.wrap.model.PairAndOHLCVWrap;
import com.garvoria.hold.data.wrap.model.PairDetailWrap;
import com.garvoria.hold.data.wrap.model.PairInfoWrap;
import com.garvoria.hold.data.wrap.model.PlatformListWrap;
import com.garvoria.hold.data.wrap.model.QuotationExchangeWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.data.wrap.model.RecommendCoinListCategoryWrap;
import com.garvoria.hold.data.wrap.model.SelectionCoinHotNewWrap;
import com.garvoria.hold.data.wrap.model.SelectionCoinRiseRankExchangeWrap;
import com.garvoria.hold.data.wrap.model.SimplePairWrap;
import com.garvoria.hold.data.wrap.model.TokenDetailKlineInfoWrap;
import com.garvoria.hold.data.wrap.model.WalletsWrap;
import com.garvoria.hold.ui.module.main.quotation.QuotationDataSortType;

import java.util.List;
import java.util.Map;

import retrofit2.http.Query;

import rx.Observable;

/**
 * Id parameters mix int, boxed Integer and String from method to method, so callers must convert
 * to whichever type each signature asks for. Results arrive only through an Observable
 * subscription.
 */
public interface CoinWrapDataSource {

    Observable<BaseResp<ExchangePairListBean>> getMyExchangePairList();

    /**
     * The whole list goes in as a single String rather than a List, so the caller builds that
     * string before the call; the matching getter returns a structured ExchangePairListBean.
     */
    Observable<BaseResp<Void>> setMyExchangePairList(String exchangePairList);

    /**
     * Paging, sort field and sort direction are all passed as Strings, so numeric page values must
     * be turned into text first.
     */
    Observable<BaseResp<BaseListResp<GetCoinPairBean>>> getCoinList(String page, String currency, String sortField, String sortType);

    Observable<BaseResp<BaseListResp<QuotationExchangeWrap>>> fetchExchangeRankList(String currency);

    Observable<BaseResp<BaseListResp<CoinTypeBean>>> getCoinColumn();

    /**
     * Returns the same QuotationWrap list type as the quotation and search methods, so one list
     * adapter can show any of these results.
     */
    Observable<BaseResp<BaseListResp<QuotationWrap>>> getPairListFromCoin(int pairId, String currency);

    Observable<BaseResp<BaseListResp<ExchangeListBean>>> getExchangeList(String currency);

    Observable<BaseResp<GetHistoryBean>> getHistory(int exchangeId);

    /**
     * Takes two separate paging strings, currentPage and page, in that order; swapping them still
     * compiles because both are Strings.
     */
    Observable<BaseResp<BaseListResp<QuotationWrap>>> getAllCoinList(String currency, String currentPage, String page);

    /**
     * Sorting and paging follow the same String-only convention as getCoinList, and the results
     * are DexListBean entries.
     */
    Observable<BaseResp<BaseListResp<DexListBean>>> getDexAll(String currency, String sortField, String sortType, String currentPage);

    Observable<BaseResp<DexDetailBean>> getDexDetail(String chain, String address);

    Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getDexType();

    Observable<BaseResp<DexPositionBean>> getDexPosition(String token);

    /**
     * Emits the same KLineWrap type as fetchTokenDetailKLine, so chart code can consume dex trends
     * and token k-lines alike.
     */
    Observable<BaseResp<KLineWrap>> getDexTrend(String address, String currency);

    /**
     * The payload is a map with String keys; the chain argument selects the request, and an empty
     * map is a possible result.
     */
    Observable<BaseResp<Map<String, DexUpdateBean>>> getDexUpdate(String chain);

    /**
     * The argument is a boxed Integer, unlike the int ids elsewhere, so a null can reach the
     * implementation.
     */
    Observable<BaseResp<PairInfoWrap>> fetchPairInfo(Integer coinType);

    Observable<BaseResp<ExchangePairWrap>> fetchExchangePairTab(Integer exchangeId);

    Observable<BaseResp<ExchangeDetailWrap>> fetchExchangeDetail(Integer exchangeId);

    Observable<BaseResp<ExchangeInfoWrap>> fetchExchangeInfo(Integer exchangeId);

    /**
     * The history read and saveSelectCoinToHistory both work on ChooseCoinWrap and take a cache
     * flag; the save adds one coin, not a list.
     */
    Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> fetchSelectCoinHistory(ApiCacheManager.NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveSelectCoinToHistory(ApiCacheManager.NeedUseCache needUseCache, ChooseCoinWrap selectedCoin);

    /**
     * Takes the exchange id as an int, while userExchangeOptionalGroupPairSort takes it as a
     * String together with a currency.
     */
    Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupList(int exchangeId);

    Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupPairSort(String exchangeId, String currency);

    Observable<BaseResp<Void>> userExchangeOptionalGroup(String name, String exchange);

    Observable<BaseResp<Void>> addExchangeOptionalGroup(String name);

    Observable<BaseResp<Void>> deleteExchangeOptionalGroup(String id);

    /**
     * The new group order travels as one String, so the caller serialises the order before the
     * call.
     */
    Observable<BaseResp<Void>> userExchangeOptionalGroupSort(String resultSort);

    Observable<BaseResp<BaseListResp<OptionalGroupPairBean>>> userOptionalGroupPairBaseList(String currency);

    /**
     * Both ids arrive as Strings and the result is one PairToGroupBean, not a list.
     */
    Observable<BaseResp<PairToGroupBean>> pairIdToUserGroupList(String exchangePairId, String currency);

    Observable<BaseResp<PairIdListToUserGroupBean>> pairIdListToUserGroup(String name, String exchange);


    // 获取币种列表
    Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache needUseCache, String categoryId, String sort, String order, String keyword);

    /**
     * The categoryId here should match the one given to fetchCoinsFromRecommendListCategory, so
     * that saved coins line up with the category they were fetched for.
     */
    Observable<BaseResp<Void>> saveCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache needUseCache, String categoryId, List<QuotationWrap> coinList);

    Observable<BaseResp<BaseListResp<RecommendCoinListCategoryWrap>>> fetchRecommendCoinListCategory(ApiCacheManager.NeedUseCache needUseCache);

    /**
     * Takes the same RecommendCoinListCategoryWrap list that fetchRecommendCoinListCategory emits,
     * with its own cache flag.
     */
    Observable<BaseResp<Void>> saveRecommendCoinListCategory(ApiCacheManager.NeedUseCache needUseCache, List<RecommendCoinListCategoryWrap> recommendCoinsCategory);

    /**
     * Stores a CoinAndAssetsWrap list, the same element type that fetchCoinInfoList,
     * fetchHideCoinInfoList and fetchCurrentHoldCoins emit.
     */
    Observable<BaseResp<Void>> saveCoinInfoList(ApiCacheManager.NeedUseCache needUseCache, List<CoinAndAssetsWrap> coinInfoList);

    /**
     * Sorting uses the QuotationDataSortType enum, not a free-form string, and results can be
     * narrowed to one optional group id.
     */
    Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelfSelectionCoins(ApiCacheManager.NeedUseCache needUseCache, QuotationDataSortType sortType, String quotationOptionalGroupId);

    /**
     * Needs no arguments and no cache flag, unlike the other self-selection reads.
     */
    Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelfSelectionSortHoldCoins();

    Observable<BaseResp<Void>> saveSelfSelectionCoins(ApiCacheManager.NeedUseCache needUseCache, List<QuotationWrap> quotationList);

    /**
     * The sort order is one String, in the same style as userExchangeOptionalGroupSort.
     */
    Observable<BaseResp<Void>> updateSelfSelectionSort(String sort);

    /**
     * Add, update and delete of holdings all take a List<HoldCoin>, so one call can change several
     * coins at once.
     */
    Observable<BaseResp<Void>> updateHoldCoin(List<HoldCoin> holdCoins);

    Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchCoinInfoList(ApiCacheManager.NeedUseCache needUseCache);

    Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchHideCoinInfoList();

    Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchCurrentHoldCoins();

    Observable<BaseResp<Void>> addHoldCoin(List<HoldCoin> holdCoins);

    /**
     * Both the index and the new state are Strings; the response carries no payload.
     */
    Observable<BaseResp<Void>> updateAssetsAccountState(String index, String state);

    Observable<BaseResp<Void>> deleteHoldCoin(List<HoldCoin> holdCoins);

    /**
     * Varargs, so callers can pass no ids, one id or an array; Java delivers them as a possibly
     * empty String array.
     */
    Observable<BaseResp<Void>> deleteWallet(String... walletIds);

    Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache needUseCache);

    /**
     * Adding, removing and clearing new-user-guide favourites take the same cache flag, and add
     * and remove each work on one CoinPairNewUserGuideSearchItemWrap.
     */
    Observable<BaseResp<Void>> addFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache needUseCache, CoinPairNewUserGuideSearchItemWrap coin);

    Observable<BaseResp<Void>> removeFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache needUseCache, CoinPairNewUserGuideSearchItemWrap coin);

    Observable<BaseResp<Void>> clearFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache needUseCache);

    Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchangeWrap>>> fetchSelectionCoinRiseRankExchanges(ApiCacheManager.NeedUseCache needUseCache);

    Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelectionCoinRiseRankExchangeCoins(ApiCacheManager.NeedUseCache needUseCache, @Query("exchange_id") String exChangeId);

    Observable<BaseResp<Void>> saveSelectionCoinRiseRankExchanges(ApiCacheManager.NeedUseCache needUseCache, List<SelectionCoinRiseRankExchangeWrap> exchanges);

    /**
     * The coins are stored under the given exchangeId, paired with the fetch method that reads
     * coins for that id.
     */
    Observable<BaseResp<Void>> saveSelectionCoinRiseRankExchangeCoins(ApiCacheManager.NeedUseCache needUseCache, String exchangeId, List<QuotationWrap> coins);

    Observable<BaseResp<BaseListResp<WalletsWrap>>> fetchWallets();

    Observable<BaseResp<BaseListResp<SelectionCoinHotNewWrap>>> fetchSelectionCoinHotNew(ApiCacheManager.NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveSelectionCoinHotNew(ApiCacheManager.NeedUseCache needUseCache, List<SelectionCoinHotNewWrap> hotNews);

    /**
     * The show-or-hide choice is an int flag, while the token to change and its exchange are
     * passed as Strings.
     */
    Observable<BaseResp<Void>> changeExchangeTokenShowOrHideState(String exchangeId, String tokenToShowOrHideState, int showOrHide);

    Observable<BaseResp<Void>> changeManualTokenShowOrHideState(String operateId, int operateType);

    /**
     * Imports holdings from a wallet address and emits one ImportWalletAddressResultWrap per
     * result entry, which changeWalletAddressImportTokensShowOrHideState can later act on for the
     * same address.
     */
    Observable<BaseResp<BaseListResp<ImportWalletAddressResultWrap>>> useWalletAddressAddHoldCoins(String address, String chainShortName, String chainIconUrl);

    /**
     * Each android.util.Pair couples a String with an Integer state, so several tokens can change
     * in one call.
     */
    Observable<BaseResp<Void>> changeWalletAddressImportTokensShowOrHideState(String address, List<Pair<String, Integer>> tokensShowOrHideStates);

    /**
     * Varargs of boxed Integer, so the array may be empty or hold null elements; the result maps
     * Integer keys to CoinPropertiesWrap.
     */
    Observable<BaseResp<Map<Integer, CoinPropertiesWrap>>> fetchTickers(Integer... exchangeId);

    /**
     * The token id is a String here, while the other token detail and k-line methods take int
     * gecko ids.
     */
    Observable<BaseResp<TokenDetailKlineInfoWrap>> fetchTokenDetailKlineInfo(String tokenId);


    // 搜索接口(搜索币种)
    Observable<BaseResp<BaseListResp<QuotationWrap>>> searchCoin(String keyword, String exchange, String filter);

    // 搜索自选币种
    Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> searchOptionalCoin(String keyword, String filter);

    // 搜索接口(搜索交易对)
    Observable<BaseResp<BaseListResp<QuotationWrap>>> searchPair(String keyword, String exchange, String filter);

    // 获取指定交易所列表
    Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchExchangePairList(Integer exchangeId, String sort, String filter, String compare, String keyword);

    // 热搜列表
    Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchHotSearch();

    // 取币种类型(排名条件)列表
    Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRankListType();

    /**
     * Filters by an optional group id given as a String, as fetchSelfSelectionCoins does, and
     * takes sort and order as separate strings.
     */
    Observable<BaseResp<BaseListResp<QuotationWrap>>> userOptionalGroupPairList(String optionalGroupId, String currency, String sort, String order);


    // 获取符号列表
    Observable<BaseResp<BaseListResp<String>>> fetchSymbols(@Query("exchange") String exchange);

    // 获取交易对详情
    Observable<BaseResp<PairDetailWrap>> fetchPairDetail(int geckoId);

    // 根据地址获取合约信息、指定时间间隔的 ohlcv 数据
    Observable<BaseResp<PairAndOHLCVWrap>> fetchPairAndOHLCV(String address, String period);

    // 获取平台列表信息
    Observable<BaseResp<PlatformListWrap>> fetchPlatformList();

    // 更新平台列表
    Observable<BaseResp<Void>> changePlatformList(String platforms);

    // 获取交易所列表
    Observable<BaseResp<BaseListResp<String>>> fetchExchanges();

    // 获取 Token 详情的 kline 数据
    Observable<BaseResp<KLineWrap>> fetchTokenDetailKLine(int geckoId, int convertId, KLinePresenter.KLineType type, String timeRange);

    // 获取币种详情
    Observable<BaseResp<CoinDetailWrap>> fetchTokenDetail(int geckoId, int quoteToken);

    // 添加 Token 到关注
    Observable<BaseResp<Object>> addCoinToWatchList(String tokenId);

    // 删除 Token 关注
    Observable<BaseResp<Object>> removeCoinFromWatchList(int tokenId);

    // 隐藏代币
    Observable<BaseResp<Void>> hideToken(int geckoId, String address, int chainId, int tokenType);

    // 显示代币
    Observable<BaseResp<Void>> showToken(int geckoId, String address, int chainId, int tokenType);

    //关键字搜索
    Observable<BaseResp<BaseListResp<QuotationWrap>>> keyWordSearch(String filter, String key);

    //交易对搜索
    Observable<BaseResp<BaseListResp<SimplePairWrap>>> searchSimplePair(String keyword, String exchange, String filter);

    /**
     * Every argument is a String except count, which is a boxed Integer and can therefore be null;
     * the result is a list of OHLCVWrap entries.
     */
    Observable<BaseResp<BaseListResp<OHLCVWrap>>> fetchOHLCV(String marketId, String symbolId, String period, String format, Integer count, String market);
}
