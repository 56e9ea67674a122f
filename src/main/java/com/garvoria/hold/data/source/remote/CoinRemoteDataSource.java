/*
 * Forwards every CoinDataSource call to one CoinService object that the constructor builds from
 * HoldRetrofit, and returns the service's Observable unchanged so that callers build their own Rx
 * chain on top. Most methods pass their arguments straight through. A few add fixed values the
 * caller cannot change: 2, 3 or 4 as the first argument of the hold-coin, exchange and wallet
 * calls, 0 for hidden coins, a "marketcap" sort and a trailing 20. deleteWallet turns its array
 * into one bracketed string. The only state is the shared instance and its service, and this class
 * puts no order on the calls.
 */
package com.garvoria.hold.data.source.remote;

import android.text.TextUtils;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.net.HoldRetrofit;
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
import com.garvoria.hold.data.source.remote.service.CoinService;
import com.garvoria.hold.data.source.source.CoinDataSource;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class CoinRemoteDataSource implements CoinDataSource {
    /**
     * Volatile so that a thread reading INSTANCE outside the lock in getInstance sees a fully
     * built object, which the double-checked locking below depends on.
     */
    private static volatile CoinRemoteDataSource INSTANCE;

    /**
     * Creates the shared instance lazily. The unlocked null check skips the class lock once the
     * instance exists, and the second check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static CoinRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (CoinRemoteDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CoinRemoteDataSource();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Set once in the constructor and read by every method below; each instance holds its own
     * service object.
     */
    private CoinService mCoinService;

    /**
     * Public, so code that calls new gets an instance separate from the one getInstance hands out.
     * Construction calls create on what HoldRetrofit.getInstance().get() returns, so HoldRetrofit
     * must be usable before the first instance is made.
     */
    public CoinRemoteDataSource() {
        mCoinService = HoldRetrofit.getInstance().get().create(CoinService.class);
    }

    /**
     * Nothing in this class subscribes to the returned Observable or sets schedulers. The caller
     * decides when the request is subscribed to and on which thread results arrive, and the same
     * holds for every method below.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchSelfSelectionCoins(
            String page,
            String name,
            String sort
    ) {
        return mCoinService.getSelfSelection(page, name, sort);

    }

    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRankListType() {
        return mCoinService.fetchRankListType();
    }

    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRecommendCoinListCategory() {
        return mCoinService.getCoinCategory();
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchCoinsFromRecommendListCategory(
            String sort,
            String categoryId,
            String page,
            String pageSize
    ) {
        return mCoinService.getTotalCoinWithCategory(sort, categoryId, page, pageSize);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchHotSearch() {
        return mCoinService.fetchHotSearch();
    }

    /**
     * lastId is passed through as given, so whatever the caller sends, null or empty included,
     * reaches the service unchanged.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> keyWordSearch(String keyword, String lastId) {
        return mCoinService.keywordSearch(keyword, lastId);
    }

    /**
     * Adding takes coinIds as one string, while removal below takes a single int coinId, so the
     * two calls do not accept the same kind of argument.
     */
    @Override
    public Observable<BaseResp<Object>> addCoinToWatchList(String coinIds) {
        return mCoinService.addCoinToWatchList(coinIds);
    }

    @Override
    public Observable<BaseResp<Object>> removeCoinFromWatchList(int coinId) {
        return mCoinService.removeCoinFromWatchList(coinId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ChooseCoin>>> searchOptionalCoin(String keyword, String lastId) {
        return mCoinService.searchOptionalCoin(keyword, lastId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchSelfSelectionSortHoldCoins() {
        return mCoinService.fetchSelfSelectionSortHoldCoins();
    }

    @Override
    public Observable<BaseResp<Void>> updateSelfSelectionSort(String orderList) {
        // orderList is sent as one pre-built string; this class neither parses nor checks it.
        return mCoinService.updateSelfSelectionSort(orderList);
    }

    /**
     * The add, update and delete hold-coin calls all send the fixed value 2 first. coinInfo and
     * accountIds are strings this class does not inspect.
     */
    @Override
    public Observable<BaseResp<Void>> addHoldCoin(String coinInfo) {
        return mCoinService.addHoldCoin(2, coinInfo);
    }

    @Override
    public Observable<BaseResp<Void>> updateHoldCoin(String coinInfo) {
        return mCoinService.updateHoldCoin(2, coinInfo);
    }

    @Override
    public Observable<BaseResp<Void>> deleteHoldCoin(String accountIds) {
        return mCoinService.deleteHoldCoin(2, accountIds);
    }

    // 行情详情页接口 begin
    @Override
    public Observable<BaseResp<CoinDetail>> fetchTokenDetail(int tokenId, int currencyType) {
        return mCoinService.fetchTokenDetail(tokenId);
    }

    @Override
    public Observable<BaseResp<KLine>> fetchTokenDetailKLine(int tokenId, int currencyType, String type, String start, String end) {
        // start and end are forwarded as untouched strings, so their format is whatever the caller
        // and the service agree on.
        return mCoinService.fetchTokenDetailKLine(tokenId, currencyType, type, start, end);
    }

    // 行情详情页接口 end

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchCoinInfoList(String source) {
        return mCoinService.fetchCoinInfoList(source);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchCurrentHoldCoins() {
        return mCoinService.fetchCurrentHoldCoins();
    }

    @Override
    public Observable<BaseResp<SupportExchangeAndWallet>> fetchSupportExchangeAndWallets() {
        return mCoinService.fetchWallets();
    }

    @Override
    public Observable<BaseResp<BaseListResp<ImportWalletAddressResult>>> useWalletAddressAddHoldCoins(String chainId, String address, String resultInfo) {
        // This call, deleteWallet and the visibility change for address-imported tokens all send
        // the fixed value 4 first; chainId and address are forwarded unchanged.
        return mCoinService.useWalletAddressAddHoldCoins(4, chainId, address, resultInfo);
    }

    @Override
    public Observable<BaseResp<Void>> updateAssetsAccountState(String accountType, String accountId) {
        return mCoinService.updateAssetsAccountState(accountType, accountId);
    }

    @Override
    public Observable<BaseResp<Void>> deleteWallet(String[] walletIds) {
        // Joins the ids with commas and wraps them in brackets, so {"7","9"} becomes "[7,9]" and
        // an empty array becomes "[]". The ids are not quoted, so each is sent exactly as it
        // stands.
        return mCoinService.deleteWallet(4, "[" + TextUtils.join(",", walletIds) + "]");
    }

    @Override
    public Observable<BaseResp<Void>> changeManualTokenShowOrHideState(String state) {
        // Sends 2, as the hold-coin calls above do. The exchange variant below sends 3 together
        // with exchangeId, and the address variant sends 4 with chainId.
        return mCoinService.changeManualTokenShowOrHideState(2, state);
    }

    @Override
    public Observable<BaseResp<Void>> changeExchangeTokenShowOrHideState(String state, String exchangeId) {
        return mCoinService.changeExchangeTokenShowOrHideState(3, state, exchangeId);
    }

    @Override
    public Observable<BaseResp<Void>> changeWalletAddressImportTokensShowOrHideState(String state, String chainId) {
        return mCoinService.changeWalletAddressImportTokensShowOrHideState(4, state, chainId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssets>>> fetchHideCoinInfoList() {
        // Always sends 0; callers cannot choose another value through this method.
        return mCoinService.fetchHideCoinInfoList(0);
    }

    @Override
    public Observable<BaseResp<Void>> hideToken(int type, String state, String exchangeTokenKey) {
        // hideToken and showToken send identical requests, so the state string alone decides the
        // visibility the server records. type is passed straight through rather than fixed as in
        // the calls above.
        return mCoinService.changeTokenVisibility(type, state, exchangeTokenKey);
    }

    @Override
    public Observable<BaseResp<Void>> showToken(int type, String state, String exchangeTokenKey) {
        return mCoinService.changeTokenVisibility(type, state, exchangeTokenKey);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> getPairListFromCoin(int coinId, String sort) {
        return mCoinService.getPairListFromCoin(coinId, sort);
    }

    @Override
    public Observable<BaseResp<BaseListResp<List<Double>>>> fetchOHLCV(String exchange, String symbol, String timeframe, String since, Integer limit, String secondPair) {
        // limit is an Integer, so callers may pass null and it is forwarded as is. Each element of
        // the returned list is itself a List<Double>.
        return mCoinService.fetchOHLCV(exchange, symbol, timeframe, since, limit, secondPair);
    }

    @Override
    public Observable<BaseResp<BaseListResp<String>>> fetchExchanges() {
        return mCoinService.fetchExchanges();
    }

    @Override
    public Observable<BaseResp<BaseListResp<String>>> fetchSymbols(String exchange) {
        return mCoinService.fetchSymbols(exchange);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> searchCoin(String requestId, String keyword, String lastId) {
        // The three search methods take the same requestId, keyword and lastId values and differ
        // only in the service method they call and the element type they return.
        return mCoinService.searchCoin(requestId, keyword, lastId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimplePair>>> searchSimplePair(String requestId, String keyword, String lastId) {
        return mCoinService.searchSimplePair(requestId, keyword, lastId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> searchPair(String requestId, String keyword, String lastId) {
        return mCoinService.searchPair(requestId, keyword, lastId);
    }

    @Override
    public Observable<BaseResp<PairDetail>> fetchPairDetail(int pairId) {
        return mCoinService.fetchPairDetail(pairId);
    }

    @Override
    public Observable<BaseResp<Map<Integer, CoinProperties>>> fetchTickers(String tokenIds) {
        // tokenIds goes out as one string, and the reply is a map keyed by Integer rather than a
        // list.
        return mCoinService.fetchTickers(tokenIds);
    }

    @Override
    public Observable<BaseResp<PairAndOHLCV>> fetchPairAndOHLCV(String pairId, String timeStamp) {
        return mCoinService.fetchPairAndOHLCV(pairId, timeStamp);
    }

    @Override
    public Observable<BaseResp<TokenDetailKlineInfo>> fetchTokenDetailKlineInfo(String tokenId) {
        return mCoinService.fetchTokenDetailKlineInfo(tokenId);
    }

    @Override
    public Observable<BaseResp<PairInfo>> fetchPairInfo(Integer pairId) {
        return mCoinService.fetchPairInfo(pairId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinHotNew>>> fetchSelectionCoinHotNew() {
        return mCoinService.fetchSelectionCoinHotNew();
    }

    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchange>>> fetchSelectionCoinRiseRankExchanges() {
        return mCoinService.fetchSelectionCoinRiseRankExchanges();
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchSelectionCoinRiseRankExchangeCoins(String exchangeId) {
        return mCoinService.fetchSelectionCoinRiseRankExchangeCoins(exchangeId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationExchange>>> fetchExchangeRankList(String sort) {
        return mCoinService.fetchExchangeRankList(sort);
    }

    @Override
    public Observable<BaseResp<ExchangeDetail>> fetchExchangeDetail(Integer exchangeId) {
        return mCoinService.fetchExchangeDetail(exchangeId);
    }

    @Override
    public Observable<BaseResp<ExchangePair>> fetchExchangePairTab(Integer exchangeId) {
        return mCoinService.fetchExchangePairTab(exchangeId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> fetchExchangePairList(Integer exchangeId, String sort, String exchangePairListLastId, String size, String order, String tabId) {
        // exchangePairListLastId, size, order and tabId are all forwarded as strings without
        // checks, so paging and ordering depend entirely on what the caller supplies.
        return mCoinService.fetchExchangePairList(exchangeId, sort, exchangePairListLastId, size, order, tabId);
    }

    @Override
    public Observable<BaseResp<ExchangeInfo>> fetchExchangeInfo(Integer exchangeId) {
        return mCoinService.fetchExchangeInfo(exchangeId);
    }

    // 获取自选平台
    @Override
    public Observable<BaseResp<PlatformList>> fetchPlatformList() {
        return mCoinService.fetchPlatformList();
    }

    // 修改自选平台
    @Override
    public Observable<BaseResp<Void>> changePlatformList(String addedSelfSelectionPlatform) {
        // addedSelfSelectionPlatform is sent as one string; any joining of several platforms must
        // be done by the caller.
        return mCoinService.changePlatformList(addedSelfSelectionPlatform);
    }

    //获取自选id标签
    @Override
    public Observable<BaseResp<ExchangePairListBean>> getMyExchangePairList() {
        return mCoinService.getMyExchangePairList();
    }

    //获取自选币种标签
    @Override
    public Observable<BaseResp<BaseListResp<CoinTypeBean>>> getCoinColumn() {
        return mCoinService.getCoinColumn();
    }

    //设置自选id标签
    @Override
    public Observable<BaseResp<Void>> setMyExchangePairList(String idList) {
        // idList is one pre-joined string; unlike deleteWallet, no brackets or separators are
        // added here.
        return mCoinService.setMyExchangePairList(idList);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> getAllCoinList(String lastId, String size, String keyword) {
        // The sort is fixed to "marketcap", so only lastId, size and keyword vary from call to
        // call.
        return mCoinService.getAllCoinList("marketcap", lastId, size, keyword);

    }

    @Override
    public Observable<BaseResp<BaseListResp<GetCoinPairBean>>> getCoinList(String tokenId, String currentPage, String currentAge, String following) {
        // The service receives a fixed 20 after following; the other four values pass through as
        // strings.
        return mCoinService.getCoinList(tokenId, currentPage, currentAge, following, 20);
    }

    // 请求所有交易所列表
    @Override
    public Observable<BaseResp<BaseListResp<ExchangeListBean>>> getExchangeList(String currentPage) {
        return mCoinService.getExchangeList(currentPage);
    }


    // 获取历史收藏
    @Override
    public Observable<BaseResp<GetHistoryBean>> getHistory(int type) {
        // type is an int forwarded unchanged; this class does not limit its range.
        return mCoinService.getHistory(type);
    }


    // 交易所自选分组接口 begin

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupList(int type) {
        return mCoinService.userExchangeOptionalGroupList(type);

    }


    @Override
    public Observable<BaseResp<PairIdListToUserGroupBean>> pairIdListToUserGroup(String pageListId, String type) {
        // pageListId and type are both strings here, while userExchangeOptionalGroupList above
        // takes type as an int, so callers must supply the form each method expects.
        return mCoinService.pairIdListToUserGroup(pageListId, type);

    }

    @Override
    public Observable<BaseResp<BaseListResp<Quotation>>> userOptionalGroupPairList(String type, String pageId, String currentPage, String size) {
        // currentPage and size are page-number style strings, unlike the lastId values the search
        // methods use.
        return mCoinService.userOptionalGroupPairList(type, pageId, currentPage, size);

    }

    @Override
    public Observable<BaseResp<BaseListResp<OptionalGroupPairBean>>> userOptionalGroupPairBaseList(String type) {
        return mCoinService.userOptionalGroupPairBaseList(type);

    }

    @Override
    public Observable<BaseResp<PairToGroupBean>> pairIdToUserGroupList(String optionalGroupId, String pairId) {
        // Returns a PairToGroupBean that the caller must read, rather than Void like the group
        // add, delete and rename calls below.
        return mCoinService.pairIdToUserGroupList(optionalGroupId, pairId);

    }

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupPairSort(String groupIdOrigin, String groupIdsAndPairIds) {
        // Unlike the other group writes, which return Void, this sort call returns a list of
        // ExchangeOptionaBean items.
        return mCoinService.userExchangeOptionalGroupPairSort(groupIdOrigin, groupIdsAndPairIds);

    }

    @Override
    public Observable<BaseResp<Void>> addExchangeOptionalGroup(String groupName) {
        return mCoinService.addExchangeOptionalGroup(groupName);

    }

    @Override
    public Observable<BaseResp<Void>> deleteExchangeOptionalGroup(String groupId) {
        return mCoinService.deleteExchangeOptionalGroup(groupId);

    }

    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroup(String groupId, String newGroupName) {
        // groupId and newGroupName are forwarded unchanged; the name is not trimmed or checked for
        // emptiness here.
        return mCoinService.userExchangeOptionalGroup(groupId, newGroupName);

    }

    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroupSort(String orderListV2) {
        // orderListV2 is a single pre-built string; this class neither validates nor reorders it.
        return mCoinService.userExchangeOptionalGroupSort(orderListV2);

    }

    // 交易所自选分组接口 end

    // DEX版块接口 begin

    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getDexType() {
        // Returns the same RecommendCoinListCategory element type as fetchRankListType and
        // fetchRecommendCoinListCategory.
        return mCoinService.getDexType();
    }

    @Override
    public Observable<BaseResp<BaseListResp<DexListBean>>> getDexAll(String dexType, String require2Params, String pageIndex, String pageSIze) {
        // All four values, including the page index and page size, are strings forwarded as given;
        // require2Params is passed on without interpretation.
        return mCoinService.getDexAll(dexType, require2Params, pageIndex, pageSIze);
    }

    @Override
    public Observable<BaseResp<Map<String, DexUpdateBean>>> getDexUpdate(String requestCode) {
        // The reply maps String keys to DexUpdateBean, unlike fetchTickers, whose map is keyed by
        // Integer.
        return mCoinService.getDexUpdate(requestCode);
    }

    @Override
    public Observable<BaseResp<KLine>> getDexTrend(String tokenId, String timeStamp) {
        // Returns KLine like fetchTokenDetailKLine, but takes only tokenId and timeStamp, both as
        // strings.
        return mCoinService.getDexTrend(tokenId, timeStamp);
    }

    @Override
    public Observable<BaseResp<DexDetailBean>> getDexDetail(String token, String requestCode2) {
        // token and requestCode2 are forwarded in this order and are not checked for null or
        // emptiness here.
        return mCoinService.getDexDetail(token, requestCode2);
    }

    @Override
    public Observable<BaseResp<DexPositionBean>> getDexPosition(String path) {
        // path is the only argument and is forwarded unchanged.
        return mCoinService.getDexPosition(path);
    }

    // DEX版块接口 end

}
