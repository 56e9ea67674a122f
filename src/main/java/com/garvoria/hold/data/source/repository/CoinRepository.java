/*
 * Wraps another CoinDataSource and answers every call of that interface by forwarding it to the
 * wrapped source, with the same arguments in the same order, and returning that source's
 * Observable unchanged. The wrapped source is fixed when the object is built and is the only state
 * the methods share. Nothing here checks, parses, caches or converts an argument, so rules on
 * formats, paging and nulls are whatever the wrapped source enforces. A shared instance comes from
 * getInstance, but the public constructor also allows separate instances that have nothing to do
 * with it.
 */
package com.garvoria.hold.data.source.repository;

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
import com.garvoria.hold.data.source.source.CoinDataSource;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Each method is a direct pass-through, so adding an abstract method to CoinDataSource means
 * adding one more forwarding override here, or the class no longer compiles.
 */
public class CoinRepository implements CoinDataSource {

    /**
     * Holds the shared instance. Volatile makes the write in getInstance visible to threads that
     * read the field in the unlocked first check, so they never see a half-built object.
     */
    private static volatile CoinRepository INSTANCE;

    /**
     * Assigned only in the constructor. If it is null, construction still succeeds and the first
     * forwarded call throws NullPointerException.
     */
    private CoinDataSource mRemoteDataSource;

    /**
     * Returns the one shared instance, building it with the given source on the first call. Later
     * calls return that same object and ignore their argument, so a different source passed
     * afterwards has no effect. For example, getInstance(a) followed by getInstance(b) yields,
     * both times, a repository that forwards to a.
     */
    public static CoinRepository getInstance(CoinDataSource remoteDataSource) {
        // This first check runs without locking, so once the instance exists, callers pay no
        // synchronization cost.
        if (INSTANCE == null) {
            synchronized (CoinRepository.class) {
                // This second check, inside the lock, covers two threads that both passed the
                // first check. The thread that enters second sees the instance the first one
                // created and does not build another.
                if (INSTANCE == null) {
                    INSTANCE = new CoinRepository(remoteDataSource);
                }
            }
        }
        // Safe to read here without the lock because the field is volatile.
        return INSTANCE;
    }

    /**
     * Public, so callers can build extra instances beside the singleton. Each gets its own source
     * and is unaffected by getInstance.
     */
    public CoinRepository(CoinDataSource remoteDataSource) {
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * Paging and sort arguments are strings and are passed on as given. A call with page "1" and
     * size "20" reaches the source untouched, so any numeric checking happens there.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchSelfSelectionCoins(String sort, String page, String size) {
        return mRemoteDataSource.fetchSelfSelectionCoins(sort, page, size);
    }

    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRankListType() {
        return mRemoteDataSource.fetchRankListType();
    }

    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRecommendCoinListCategory() {
        return mRemoteDataSource.fetchRecommendCoinListCategory();
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchCoinsFromRecommendListCategory(String rankType, String page, String size, String sortField) {
        return mRemoteDataSource.fetchCoinsFromRecommendListCategory(rankType, page, size, sortField);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchHotSearch() {
        return mRemoteDataSource.fetchHotSearch();
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> keyWordSearch(String keyWord, String size) {
        return mRemoteDataSource.keyWordSearch(keyWord, size);
    }

    /**
     * Takes the coin id as a String, while removeCoinFromWatchList below takes an int. Callers
     * holding a numeric id must convert it for adding but not for removing.
     */
    @Override
    public Observable<BaseResp<Object>> addCoinToWatchList(String coinId) {
        return mRemoteDataSource.addCoinToWatchList(coinId);
    }

    @Override
    public Observable<BaseResp<Object>> removeCoinFromWatchList(int coinID) {
        return mRemoteDataSource.removeCoinFromWatchList(coinID);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ChooseCoin>>> searchOptionalCoin(String keyWord, String page) {
        return mRemoteDataSource.searchOptionalCoin(keyWord, page);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchSelfSelectionSortHoldCoins() {
        return mRemoteDataSource.fetchSelfSelectionSortHoldCoins();
    }

    /**
     * This opt string, and the json and opt strings in the hold-coin methods below, are forwarded
     * as raw text. Building and validating their contents is left to the caller and the source.
     */
    @Override
    public Observable<BaseResp<Void>> updateSelfSelectionSort(String opt) {
        return mRemoteDataSource.updateSelfSelectionSort(opt);
    }

    @Override
    public Observable<BaseResp<Void>> addHoldCoin(String json) {
        return mRemoteDataSource.addHoldCoin(json);
    }

    @Override
    public Observable<BaseResp<Void>> updateHoldCoin(String json) {
        return mRemoteDataSource.updateHoldCoin(json);
    }

    @Override
    public Observable<BaseResp<Void>> deleteHoldCoin(String opt) {
        return mRemoteDataSource.deleteHoldCoin(opt);
    }

    /**
     * Both ids are primitive ints, so null cannot be passed; the scan value is forwarded as is.
     */
    @Override
    public Observable<BaseResp<CoinDetail>> fetchTokenDetail(int tokenId, int scan) {
        return mRemoteDataSource.fetchTokenDetail(tokenId, scan);
    }

    /**
     * Here coinId and chainId are ints, while hideToken and showToken take chainId as a String.
     * The same chain id therefore travels in different types across these calls.
     */
    @Override
    public Observable<BaseResp<KLine>> fetchTokenDetailKLine(int coinId, int chainId, String period, String currency, String count) {
        return mRemoteDataSource.fetchTokenDetailKLine(coinId, chainId, period, currency, count);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchCoinInfoList(String isShow) {
        return mRemoteDataSource.fetchCoinInfoList(isShow);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchCurrentHoldCoins() {
        return mRemoteDataSource.fetchCurrentHoldCoins();
    }

    @Override
    public Observable<BaseResp<SupportExchangeAndWallet>> fetchSupportExchangeAndWallets() {
        return mRemoteDataSource.fetchSupportExchangeAndWallets();
    }

    @Override
    public Observable<BaseResp<BaseListResp<ImportWalletAddressResult>>> useWalletAddressAddHoldCoins(String exchangeId, String assetsAccountId, String chainId) {
        return mRemoteDataSource.useWalletAddressAddHoldCoins(exchangeId, assetsAccountId, chainId);
    }

    @Override
    public Observable<BaseResp<Void>> updateAssetsAccountState(String id, String state) {
        return mRemoteDataSource.updateAssetsAccountState(id, state);
    }

    /**
     * The caller's array reference is handed on, not a copy. A null or empty array is forwarded as
     * is.
     */
    @Override
    public Observable<BaseResp<Void>> deleteWallet(String[] ids) {
        return mRemoteDataSource.deleteWallet(ids);
    }

    @Override
    public Observable<BaseResp<Void>> changeManualTokenShowOrHideState(String json) {
        return mRemoteDataSource.changeManualTokenShowOrHideState(json);
    }

    @Override
    public Observable<BaseResp<Void>> changeExchangeTokenShowOrHideState(String exchangeId, String json) {
        return mRemoteDataSource.changeExchangeTokenShowOrHideState(exchangeId, json);
    }

    @Override
    public Observable<BaseResp<Void>> changeWalletAddressImportTokensShowOrHideState(String accountId, String json) {
        return mRemoteDataSource.changeWalletAddressImportTokensShowOrHideState(accountId, json);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchHideCoinInfoList() {
        return mRemoteDataSource.fetchHideCoinInfoList();
    }

    @Override
    public Observable<BaseResp<Void>> hideToken(int coinId, String chainId, String assetsAccountId) {
        return mRemoteDataSource.hideToken(coinId, chainId, assetsAccountId);
    }

    @Override
    public Observable<BaseResp<Void>> showToken(int coinId, String chainId, String assetsAccountId) {
        return mRemoteDataSource.showToken(coinId, chainId, assetsAccountId);
    }

    /**
     * isIgnoreNull is a String, not a boolean, so whatever text the caller supplies reaches the
     * source without conversion.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> getPairListFromCoin(int id, String isIgnoreNull) {
        return mRemoteDataSource.getPairListFromCoin(id, isIgnoreNull);
    }

    /**
     * limit is a boxed Integer, so null is a possible value; it is forwarded unchanged rather than
     * replaced by a default. Each element of the returned list is itself a List of Double whose
     * layout is set by the source.
     */
    @Override
    public Observable<BaseResp<BaseListResp<List<Double>>>> fetchOHLCV(String exchange, String symbol, String timeframe, String since, Integer limit, String price) {
        return mRemoteDataSource.fetchOHLCV(exchange, symbol, timeframe, since, limit, price);
    }

    @Override
    public Observable<BaseResp<BaseListResp<String>>> fetchExchanges() {
        return mRemoteDataSource.fetchExchanges();
    }

    @Override
    public Observable<BaseResp<BaseListResp<String>>> fetchSymbols(String exchange) {
        return mRemoteDataSource.fetchSymbols(exchange);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> searchCoin(String keyWord, String byHot, String size) {
        return mRemoteDataSource.searchCoin(keyWord, byHot, size);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimplePair>>> searchSimplePair(String keyword, String coinId, String tag) {
        return mRemoteDataSource.searchSimplePair(keyword, coinId, tag);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> searchPair(String keyword, String page, String size) {
        return mRemoteDataSource.searchPair(keyword, page, size);
    }

    @Override
    public Observable<BaseResp<PairDetail>> fetchPairDetail(int pairId) {
        return mRemoteDataSource.fetchPairDetail(pairId);
    }

    /**
     * ids is a single string, not a list. The result map is keyed by Integer, unlike
     * getDexUpdate's map keyed by String, so lookups must use the matching key type.
     */
    @Override
    public Observable<BaseResp<Map<Integer, CoinProperties>>> fetchTickers(String ids) {
        return mRemoteDataSource.fetchTickers(ids);
    }

    @Override
    public Observable<BaseResp<PairAndOHLCV>> fetchPairAndOHLCV(String pair, String period) {
        return mRemoteDataSource.fetchPairAndOHLCV(pair, period);
    }

    @Override
    public Observable<BaseResp<TokenDetailKlineInfo>> fetchTokenDetailKlineInfo(String id) {
        return mRemoteDataSource.fetchTokenDetailKlineInfo(id);
    }

    /**
     * This method and the exchange methods through fetchExchangeInfo take Integer ids, so null may
     * be passed and is forwarded. By contrast, fetchPairDetail, getHistory and
     * userExchangeOptionalGroupList take int and cannot receive null.
     */
    @Override
    public Observable<BaseResp<PairInfo>> fetchPairInfo(Integer id) {
        return mRemoteDataSource.fetchPairInfo(id);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinHotNew>>> fetchSelectionCoinHotNew() {
        return mRemoteDataSource.fetchSelectionCoinHotNew();
    }

    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchange>>> fetchSelectionCoinRiseRankExchanges() {
        return mRemoteDataSource.fetchSelectionCoinRiseRankExchanges();
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchSelectionCoinRiseRankExchangeCoins(String rankId) {
        return mRemoteDataSource.fetchSelectionCoinRiseRankExchangeCoins(rankId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationExchange>>> fetchExchangeRankList(String rankType) {
        return mRemoteDataSource.fetchExchangeRankList(rankType);
    }

    @Override
    public Observable<BaseResp<ExchangeDetail>> fetchExchangeDetail(Integer exchangeId) {
        return mRemoteDataSource.fetchExchangeDetail(exchangeId);
    }

    @Override
    public Observable<BaseResp<ExchangePair>> fetchExchangePairTab(Integer exchangeId) {
        return mRemoteDataSource.fetchExchangePairTab(exchangeId);
    }

    /**
     * All six arguments are forwarded in declared order. Five of them are Strings, so swapping two
     * at a call site still compiles but silently changes what the source receives.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchExchangePairList(Integer exchangeId, String sort, String page,
                                                               String size, String sortField, String keyword) {
        return mRemoteDataSource.fetchExchangePairList(exchangeId, sort, page, size, sortField, keyword);
    }

    @Override
    public Observable<BaseResp<ExchangeInfo>> fetchExchangeInfo(Integer id) {
        return mRemoteDataSource.fetchExchangeInfo(id);
    }

    @Override
    public Observable<BaseResp<PlatformList>> fetchPlatformList() {
        return mRemoteDataSource.fetchPlatformList();
    }

    @Override
    public Observable<BaseResp<Void>> changePlatformList(String json) {
        return mRemoteDataSource.changePlatformList(json);
    }

    @Override
    public Observable<BaseResp<ExchangePairListBean>> getMyExchangePairList() {
        return mRemoteDataSource.getMyExchangePairList();
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinTypeBean>>> getCoinColumn() {
        return mRemoteDataSource.getCoinColumn();
    }

    @Override
    public Observable<BaseResp<Void>> setMyExchangePairList(String body) {
        return mRemoteDataSource.setMyExchangePairList(body);
    }

    /**
     * These parameter names use underscores, unlike the camel case used elsewhere. They are
     * positional, though, so only their order matters for the forwarded call.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> getAllCoinList(String coin_column_id,String sort,String sort_column) {
        return mRemoteDataSource.getAllCoinList(coin_column_id,sort,sort_column);
    }

    @Override
    public Observable<BaseResp<BaseListResp<GetCoinPairBean>>> getCoinList(String name, String page, String size, String coin_column_id) {
        return mRemoteDataSource.getCoinList(name,page,size,coin_column_id);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeListBean>>> getExchangeList(String name) {
        return mRemoteDataSource.getExchangeList(name);
    }

    @Override
    public Observable<BaseResp<GetHistoryBean>> getHistory(int id) {
        return mRemoteDataSource.getHistory(id);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupList(int exchangeId) {
        return mRemoteDataSource.userExchangeOptionalGroupList(exchangeId);
    }

    /**
     * pairIdList is a single String rather than a collection. Any list format the source expects
     * must already be encoded by the caller.
     */
    @Override
    public Observable<BaseResp<PairIdListToUserGroupBean>> pairIdListToUserGroup(String pairIdList, String groupId) {
        return mRemoteDataSource.pairIdListToUserGroup(pairIdList,groupId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> userOptionalGroupPairList(String page, String size,
                                                                    String groupId,String sort) {
        return mRemoteDataSource.userOptionalGroupPairList(page,size,groupId,sort);
    }

    @Override
    public Observable<BaseResp<BaseListResp<OptionalGroupPairBean>>> userOptionalGroupPairBaseList(String groupId) {
        return mRemoteDataSource.userOptionalGroupPairBaseList(groupId);
    }

    @Override
    public Observable<BaseResp<PairToGroupBean>> pairIdToUserGroupList(String pairId, String groupId) {
        return mRemoteDataSource.pairIdToUserGroupList(pairId,groupId);
    }

    /**
     * Unlike addExchangeOptionalGroup, deleteExchangeOptionalGroup and the two methods after them,
     * which return BaseResp of Void, this sort call returns a list of ExchangeOptionaBean from the
     * source.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupPairSort(String exchangeId,String body) {
        return mRemoteDataSource.userExchangeOptionalGroupPairSort(exchangeId,body);
    }

    @Override
    public Observable<BaseResp<Void>> addExchangeOptionalGroup(String body) {
        return mRemoteDataSource.addExchangeOptionalGroup(body);
    }

    @Override
    public Observable<BaseResp<Void>> deleteExchangeOptionalGroup(String groupId) {
        return mRemoteDataSource.deleteExchangeOptionalGroup(groupId);
    }

    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroup(String groupId, String body) {
        return mRemoteDataSource.userExchangeOptionalGroup(groupId, body);
    }

    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroupSort(String body) {
        return mRemoteDataSource.userExchangeOptionalGroupSort(body);
    }

    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getDexType() {
        return mRemoteDataSource.getDexType();
    }

    @Override
    public Observable<BaseResp<BaseListResp<DexListBean>>> getDexAll(String tagId, String page, String size, String sort) {
        return mRemoteDataSource.getDexAll(tagId, page, size, sort);
    }

    /**
     * Keys are Strings here, so Integer keys taken from the fetchTickers map cannot be used for
     * lookups without converting them.
     */
    @Override
    public Observable<BaseResp<Map<String, DexUpdateBean>>> getDexUpdate(String ids) {
        return mRemoteDataSource.getDexUpdate(ids);
    }

    @Override
    public Observable<BaseResp<KLine>> getDexTrend(String pairId, String period) {
        return mRemoteDataSource.getDexTrend(pairId, period);
    }

    /**
     * cacheTime is forwarded as a plain String alongside pairId; whatever effect it has is decided
     * by the source.
     */
    @Override
    public Observable<BaseResp<DexDetailBean>> getDexDetail(String pairId,String cacheTime) {
        return mRemoteDataSource.getDexDetail(pairId,cacheTime);
    }

    /**
     * Like every method above, this adds no error handling, so failures reach subscribers exactly
     * as the source's Observable emits them.
     */
    @Override
    public Observable<BaseResp<DexPositionBean>> getDexPosition(String assetsAccountId) {
        return mRemoteDataSource.getDexPosition(assetsAccountId);
    }
}
