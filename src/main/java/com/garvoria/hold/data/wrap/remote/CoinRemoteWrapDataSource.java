/*
 * Most methods here forward a call to the coin data source that RealDataRepositoryFactory returns
 * for the stored Context. The resulting observable is then passed through
 * ConvertSourceListToWrapListTransform or ConvertSourceObjectToWrapObjectTransform, which turn
 * source beans into the matching wrap model class. Some methods reshape their arguments before
 * forwarding: a sort type is split into sort and sequence, hold-coin lists become JSON, ticker ids
 * are joined with commas, and token show or hide parameters come from
 * ChangeTokenDisplayStateParamsUtil. A few reshape the response instead, such as keeping only the
 * wallets from a combined response or wrapping each value of a ticker map. The only shared state
 * is the Context, held by one lazily created instance.
 */
package com.garvoria.hold.data.wrap.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.garvoria.hold.common.mvp.presenter.KLinePresenter;
import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.ConvertSourceObjectToWrapObjectTransform;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ChangeTokenDisplayStateParamsUtil;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.RealDataRepositoryFactory;
import com.garvoria.hold.data.source.model.CoinProperties;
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
import com.garvoria.hold.data.source.model.SupportExchangeAndWallet;
import com.garvoria.hold.data.source.model.Wallet;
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
import com.garvoria.hold.data.wrap.source.CoinWrapDataSource;
import com.garvoria.hold.ui.module.main.quotation.QuotationDataSortType;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class CoinRemoteWrapDataSource implements CoinWrapDataSource {
    /**
     * Marked volatile so that a thread reading INSTANCE outside the lock in getInstance sees a
     * fully constructed object and not a partly published one.
     */
    private static volatile CoinRemoteWrapDataSource INSTANCE;
    /**
     * Passed to RealDataRepositoryFactory.getCoinDataSource on every call; this is the only state
     * the class keeps.
     */
    private Context mContext;

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists,
     * and the inner test inside the lock stops two threads that both saw null from building two
     * instances. Only the context from the first successful call is stored; contexts passed on
     * later calls are ignored.
     */
    public static CoinRemoteWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CoinRemoteWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CoinRemoteWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only stores the context, and no request is made until a method is called. Calling this
     * constructor directly yields an object separate from the one getInstance shares.
     */
    public CoinRemoteWrapDataSource(Context context) {
        mContext = context;
    }


    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelfSelectionCoins(ApiCacheManager.NeedUseCache isNeedCache, QuotationDataSortType sortType, String currency) {
        // The sort type supplies two separate values, getSort and getSequ, which go to the source
        // ahead of the currency. The list transform then turns the source list response into a
        // list response of QuotationWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchSelfSelectionCoins(sortType.getSort(), sortType.getSequ(), currency).compose(
                ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));

    }


    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRankListType() {
        // Passes the RecommendCoinListCategory beans through as they are, unlike
        // fetchRecommendCoinListCategory below, which wraps them.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchRankListType();
    }


    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategoryWrap>>> fetchRecommendCoinListCategory(ApiCacheManager.NeedUseCache isNeedCache) {
        // Same source bean type as fetchRankListType, but here each item is converted into
        // RecommendCoinListCategoryWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchRecommendCoinListCategory().compose(
                ConvertSourceListToWrapListTransform.newInstance(RecommendCoinListCategoryWrap.class));

    }

    @Override
    public Observable<BaseResp<Void>> saveRecommendCoinListCategory(ApiCacheManager.NeedUseCache isNeedCache, List<RecommendCoinListCategoryWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache isNeedCache, String rankTypeId, String market, String unit, String sort) {
        // The argument order differs from this method's own. The source takes rankTypeId, sort,
        // market, unit, while this method receives market, unit and sort in that order, so keep
        // the mapping aligned when either signature changes.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchCoinsFromRecommendListCategory(rankTypeId, sort, market, unit)
                .compose(ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache isNeedCache, String rankTypeId, List<QuotationWrap> wraps) {
        return null;
    }


    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchHotSearch() {
        // Takes no arguments; the hot search results are converted to QuotationWrap in the same
        // way as the keyword search below.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchHotSearch().compose(
                ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }


    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> keyWordSearch(String keyWord, String currency) {
            // The keyword and currency are forwarded in the same order they arrive.
            return RealDataRepositoryFactory.getCoinDataSource(mContext).keyWordSearch(keyWord,currency).compose(
                    ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveSelfSelectionCoins(ApiCacheManager.NeedUseCache isNeedCache, List<QuotationWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<Object>> addCoinToWatchList(String pairId) {
        // Adds by a String pair id. The removal below uses an int coin id, so the two calls do not
        // take the same kind of key. The Object response body is returned unconverted.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).addCoinToWatchList(pairId);

    }

    @Override
    public Observable<BaseResp<Object>> removeCoinFromWatchList(int coinId) {
        // Forwards the int id unchanged; no wrap conversion applies because the body type is
        // Object.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).removeCoinFromWatchList(coinId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> searchOptionalCoin(String currency, String keyword) {
        // Currency comes first and keyword second, the reverse of the parameter order of
        // searchCoin and searchPair further down.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).searchOptionalCoin(currency,keyword)
                .compose(ConvertSourceListToWrapListTransform.newInstance(ChooseCoinWrap.class));

    }


    @Override
    public Observable<BaseResp<Void>> saveSelectCoinToHistory(ApiCacheManager.NeedUseCache isNeedCache, ChooseCoinWrap wrap) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> fetchSelectCoinHistory(ApiCacheManager.NeedUseCache isNeedCache) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> addFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache isNeedCache, CoinPairNewUserGuideSearchItemWrap wrap) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> removeFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache isNeedCache, CoinPairNewUserGuideSearchItemWrap wrap) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> clearFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache isNeedCache) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache isNeedCache) {
        return null;
    }

    /**
     * 自选币种排序
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelfSelectionSortHoldCoins() {
        // The same list is used to present the current order; the new order is sent back through
        // updateSelfSelectionSort.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchSelfSelectionSortHoldCoins().compose(
                ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    /**
     * 修改自选币种排序
     *
     * @param sort 排序后的自选币种
     */
    @Override
    public Observable<BaseResp<Void>> updateSelfSelectionSort(String sort) {
        // The sort string goes to the source exactly as the caller formatted it; no validation or
        // building happens here.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).updateSelfSelectionSort(sort);
    }

    /**
     * 添加持有的币
     *
     * @param holdCoinList 需要添加的币种信息
     */
    @Override
    public Observable<BaseResp<Void>> addHoldCoin(List<HoldCoin> holdCoinList) {
        // The whole list is serialized into one JSON string by JsonUtil and sent in a single
        // request, not one request per coin.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).addHoldCoin(JsonUtil.toJson(holdCoinList));
    }


    /**
     * 更新持有的币种信息
     *
     * @param holdCoinList 需要更新的币种信息
     */
    @Override
    public Observable<BaseResp<Void>> updateHoldCoin(List<HoldCoin> holdCoinList) {
        // Serializes the full HoldCoin objects, the same as addHoldCoin. deleteHoldCoin, by
        // contrast, sends only the ids.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).updateHoldCoin(JsonUtil.toJson(holdCoinList));
    }

    /**
     * 删除持有的币种
     *
     * @param holdCoins 被选中的持有的币种
     */
    @Override
    public Observable<BaseResp<Void>> deleteHoldCoin(List<HoldCoin> holdCoins) {
        // Only coin ids are sent. Each HoldCoin is mapped to its coin id, and toList gathers the
        // ids into one list emitted after the source completes. flatMap then makes a single delete
        // request with that list as JSON. For example, holdings with ids 5, 9 and 12 produce one
        // call carrying [5, 9, 12]. An empty input list still emits an empty list, so a request is
        // still made.
        return Observable.from(holdCoins).map(new Func1<HoldCoin, Integer>() {
            @Override
            public Integer call(HoldCoin holdCoin) {
                return holdCoin.getCoinId();
            }
        }).toList().flatMap(new Func1<List<Integer>, Observable<BaseResp<Void>>>() {
            @Override
            public Observable<BaseResp<Void>> call(List<Integer> holdCoins) {
                // The parameter holdCoins here is the list of ids built by toList, not the
                // HoldCoin list of the outer method.
                return RealDataRepositoryFactory.getCoinDataSource(mContext).deleteHoldCoin(JsonUtil.toJson(holdCoins));
            }
        });
    }

    /**
     * 获取币种详情
     *
     * @param coinId 币种 Id
     */
    @Override
    public Observable<BaseResp<CoinDetailWrap>> fetchTokenDetail(int coinId, int exchangeId) {
        // The exchange id is forwarded along with the coin id, so the same coin can yield
        // different detail per exchange.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchTokenDetail(coinId, exchangeId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(CoinDetailWrap.class));
    }

    @Override
    public Observable<BaseResp<KLineWrap>> fetchTokenDetailKLine(int coinId, int exchangeId, KLinePresenter.KLineType type, String baseCurrency) {
        // The KLineType supplies two source arguments, its K-line type and its display location,
        // placed between the ids and the base currency.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchTokenDetailKLine(coinId, exchangeId, type.getKLineType(),
                type.getKLineDisplayLocation(), baseCurrency).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(KLineWrap.class));

    }


    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchCurrentHoldCoins() {
        // The response is converted into CoinAndAssetsWrap items, the same wrap type used by
        // fetchCoinInfoList and fetchHideCoinInfoList.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchCurrentHoldCoins()
                .compose(ConvertSourceListToWrapListTransform.newInstance(CoinAndAssetsWrap.class));
    }
    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchCoinInfoList(ApiCacheManager.NeedUseCache need) {
        // Calls the source with an empty string as its only argument.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchCoinInfoList("")
                .compose(ConvertSourceListToWrapListTransform.newInstance(CoinAndAssetsWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveCoinInfoList(ApiCacheManager.NeedUseCache need, List<CoinAndAssetsWrap> coinAndAssetsWraps) {
        return null;
    }


    @Override
    public Observable<BaseResp<BaseListResp<WalletsWrap>>> fetchWallets() {
        // The source returns supported exchanges and wallets together. map keeps only getWallets
        // and rebuilds a list response from the original through ResponseUtil, and the list
        // transform then wraps each Wallet as WalletsWrap. resp.getData() is read without a null
        // check, so a response with no data throws inside map, which RxJava delivers to the
        // subscriber as onError.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchSupportExchangeAndWallets()
                .map(new Func1<BaseResp<SupportExchangeAndWallet>,BaseResp<BaseListResp<Wallet>>>() {
                    @Override
                    public BaseResp<BaseListResp<Wallet>> call(BaseResp<SupportExchangeAndWallet> resp) {
                        return ResponseUtil.createNewListBodyResponseNoLastId(resp,resp.getData().getWallets());
                    }
                })
                .compose(ConvertSourceListToWrapListTransform.newInstance(WalletsWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<ImportWalletAddressResultWrap>>> useWalletAddressAddHoldCoins(String walletId, String address, String importMsg) {
        // Wallet id, address and import message are forwarded in order, and each import result
        // item becomes an ImportWalletAddressResultWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).useWalletAddressAddHoldCoins(walletId,address,importMsg)
                .compose(ConvertSourceListToWrapListTransform.newInstance(ImportWalletAddressResultWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> updateAssetsAccountState(String walletId, String accountState) {
        // The state string goes through unchanged; its allowed values are defined by the source
        // side.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).updateAssetsAccountState(walletId, accountState);
    }

    @Override
    public Observable<BaseResp<Void>> deleteWallet(String... walletIds) {
        // The varargs ids are forwarded as one array, so a call with no ids forwards an empty
        // array.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).deleteWallet(walletIds);
    }

    @Override
    public Observable<BaseResp<Void>> changeManualTokenShowOrHideState(String tokenId, int showFlag) {
        // The single token id and flag are packed into the source's parameter form by
        // getSingleTokenParams, the same builder used by the exchange, hide and show variants.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).changeManualTokenShowOrHideState(
                ChangeTokenDisplayStateParamsUtil.getSingleTokenParams(tokenId, showFlag));
    }

    @Override
    public Observable<BaseResp<Void>> changeExchangeTokenShowOrHideState(String exchangeId, String tokenId, int showFlag) {
        // The exchange id stays a separate argument, and only the token id and flag go into the
        // built parameters.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).changeExchangeTokenShowOrHideState(
                exchangeId, ChangeTokenDisplayStateParamsUtil.getSingleTokenParams(tokenId, showFlag));
    }

    @Override
    public Observable<BaseResp<Void>> changeWalletAddressImportTokensShowOrHideState(String importId, List<Pair<String, Integer>> tokenStateList) {
        // Takes several (token id, flag) pairs at once. getMultipleTokenParams packs the whole
        // list for the import id in one request.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).changeWalletAddressImportTokensShowOrHideState(
                importId, ChangeTokenDisplayStateParamsUtil.getMultipleTokenParams(tokenStateList));
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchHideCoinInfoList() {
        // Converted to CoinAndAssetsWrap like the visible coin list, so the same model serves both
        // lists.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchHideCoinInfoList()
                .compose(ConvertSourceListToWrapListTransform.newInstance(CoinAndAssetsWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> hideToken(int type, String address, int tokenId, int needClearAllTokenInThisWallet) {
        // The int token id is turned into a String, and the flag is fixed at 0 instead of being
        // taken from the caller. The type and address go to the source as given.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).hideToken(type, address, ChangeTokenDisplayStateParamsUtil.getSingleTokenParams(String.valueOf(tokenId),0));
    }

    @Override
    public Observable<BaseResp<Void>> showToken(int type, String address, int tokenId, int needClearAllTokenInThisWallet) {
        // Mirrors hideToken, but the fixed flag is 1. These two methods therefore hard-code the
        // same 0 and 1 values that callers pass as showFlag to the change methods above.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).showToken(type, address, ChangeTokenDisplayStateParamsUtil.getSingleTokenParams(String.valueOf(tokenId),1));
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getPairListFromCoin(int coinId, String uni) {
        // Looks up the pairs that contain one coin, quoted in the given unit, and returns them as
        // QuotationWrap rows.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getPairListFromCoin(coinId, uni)
                .compose(ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));

    }

    @Override
    public Observable<BaseResp<BaseListResp<OHLCVWrap>>> fetchOHLCV(String symbol, String exchange, String timeFrame, String since, Integer limit, String uni) {
        // All six arguments go through unchanged, including the boxed limit, and each candle item
        // becomes an OHLCVWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchOHLCV(symbol, exchange, timeFrame, since, limit, uni)
                .compose(ConvertSourceListToWrapListTransform.newInstance(OHLCVWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<String>>> fetchExchanges() {
        // Returns plain strings with no wrap conversion; fetchSymbols below does the same for one
        // exchange.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchExchanges();
    }

    @Override
    public Observable<BaseResp<BaseListResp<String>>> fetchSymbols(String exchange) {
        // The exchange name is forwarded as given.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchSymbols(exchange);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> searchCoin(String keyword, String currency,String exchange) {
        // Keyword, currency and exchange are forwarded in order, and results become QuotationWrap,
        // the same shape searchPair returns.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).searchCoin(keyword, currency,exchange)
                .compose(ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimplePairWrap>>> searchSimplePair(String uni, String symbol, String exchange) {
        // Takes its arguments in a different order from searchCoin and searchPair, with the unit
        // first, then the symbol and exchange. Results become SimplePairWrap, not QuotationWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).searchSimplePair(uni, symbol, exchange)
                .compose(ConvertSourceListToWrapListTransform.newInstance(SimplePairWrap.class));

    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> searchPair(String keyword, String currency,String exchange) {
        // Same signature and wrap type as searchCoin, but calls the source's searchPair.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).searchPair(keyword, currency,exchange)
                .compose(ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));

    }

    @Override
    public Observable<BaseResp<PairDetailWrap>> fetchPairDetail(int pairId) {
        // A single object response, so it uses the object transform to produce one PairDetailWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchPairDetail(pairId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PairDetailWrap.class));
    }

    @Override
    public Observable<BaseResp<Map<Integer, CoinPropertiesWrap>>> fetchTickers(Integer... coinIds) {
        // The ids are joined with commas into one query value; for example, fetchTickers(3, 7, 11)
        // sends "3,7,11", and a call with no ids sends an empty string.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchTickers(TextUtils.join(",", coinIds))
                .map(new Func1<BaseResp<Map<Integer, CoinProperties>>, BaseResp<Map<Integer, CoinPropertiesWrap>>>() {
                    @Override
                    public BaseResp<Map<Integer, CoinPropertiesWrap>> call(BaseResp<Map<Integer, CoinProperties>> resp) {
                        // The source map is keyed by integer id; the result keeps those keys and
                        // replaces each value with a wrap.
                        Map<Integer, CoinProperties> resultMap = resp.getData();
                        if (resultMap == null) {
                            // When the body is null, the response is rebuilt with
                            // Collections.emptyMap(), which cannot be modified. A caller that
                            // edits the map can therefore succeed on the normal branch and throw
                            // on this one.
                            return ResponseUtil.createNewBodyResponse(resp, Collections.emptyMap());

                        } else {
                            // A new HashMap is filled, so the source map is left untouched and
                            // iteration order is not kept.
                            Map<Integer, CoinPropertiesWrap> transmittedResultMap = new HashMap<>();
                            for (Map.Entry<Integer, CoinProperties> entry : resultMap.entrySet()) {
                                // Each CoinProperties value is wrapped through the
                                // CoinPropertiesWrap constructor under the same integer key.
                                transmittedResultMap.put(entry.getKey(), new CoinPropertiesWrap(entry.getValue()));
                            }
                            // ResponseUtil builds the new response from the original with the
                            // converted map as its body.
                            return ResponseUtil.createNewBodyResponse(resp, transmittedResultMap);
                        }
                    }
                });


    }

    @Override
    public Observable<BaseResp<PairAndOHLCVWrap>> fetchPairAndOHLCV(String uni, String symbol) {
        // The unit and symbol are forwarded, and the combined pair and candle body becomes one
        // PairAndOHLCVWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchPairAndOHLCV(uni, symbol)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PairAndOHLCVWrap.class));
    }

    @Override
    public Observable<BaseResp<TokenDetailKlineInfoWrap>> fetchTokenDetailKlineInfo(String uni) {
        // Only the unit is sent, and the object body becomes a TokenDetailKlineInfoWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchTokenDetailKlineInfo(uni)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(TokenDetailKlineInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<PairInfoWrap>> fetchPairInfo(Integer pairId) {
        // The boxed pair id is forwarded as is, and the body becomes a PairInfoWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchPairInfo(pairId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PairInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinHotNew(ApiCacheManager.NeedUseCache isNeedCache, List<SelectionCoinHotNewWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinRiseRankExchanges(ApiCacheManager.NeedUseCache isNeedCache, List<SelectionCoinRiseRankExchangeWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinRiseRankExchangeCoins(ApiCacheManager.NeedUseCache isNeedCache, String exchangeId, List<QuotationWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinHotNewWrap>>> fetchSelectionCoinHotNew(ApiCacheManager.NeedUseCache isNeedCache) {
        // Sends no arguments to the source, and the list items become SelectionCoinHotNewWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchSelectionCoinHotNew().compose(
                ConvertSourceListToWrapListTransform.newInstance(SelectionCoinHotNewWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchangeWrap>>> fetchSelectionCoinRiseRankExchanges(ApiCacheManager.NeedUseCache isNeedCache) {
        // The exchanges for the rise-rank section are listed here; their coins come from the
        // method below, keyed by exchange id.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchSelectionCoinRiseRankExchanges().compose(
                ConvertSourceListToWrapListTransform.newInstance(SelectionCoinRiseRankExchangeWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelectionCoinRiseRankExchangeCoins(ApiCacheManager.NeedUseCache isNeedCache, String exchangeId) {
        // Takes an exchange id from the previous list and returns that exchange's coins as
        // QuotationWrap rows.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchSelectionCoinRiseRankExchangeCoins(exchangeId).compose(
                ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationExchangeWrap>>> fetchExchangeRankList(String currency) {
        // Ranks exchanges for one currency, and each item becomes a QuotationExchangeWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeRankList(currency)
                .compose(ConvertSourceListToWrapListTransform.newInstance(QuotationExchangeWrap.class));
    }

    @Override
    public Observable<BaseResp<ExchangeDetailWrap>> fetchExchangeDetail(Integer exchangeId) {
        // Detail, pair tab and info for an exchange are three separate requests, each converted
        // with the object transform into its own wrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeDetail(exchangeId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(ExchangeDetailWrap.class));
    }

    @Override
    public Observable<BaseResp<ExchangePairWrap>> fetchExchangePairTab(Integer exchangeId) {
        // The pair tab description comes back as one ExchangePairWrap; its tab values are
        // presumably what fetchExchangePairList takes as its tab argument.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangePairTab(exchangeId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(ExchangePairWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchExchangePairList(Integer exchangeId, String tab, String sortField, String market,String pageSize) {
        // The constant string "1" is placed as the fourth source argument, between sortField and
        // market. Callers of this method cannot change it, while the page size is passed through.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangePairList(exchangeId, tab, sortField, "1", market,pageSize).compose(
                ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    @Override
    public Observable<BaseResp<ExchangeInfoWrap>> fetchExchangeInfo(Integer exchangeId) {
        // Converted into ExchangeInfoWrap, separate from the ExchangeDetailWrap returned above.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeInfo(exchangeId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(ExchangeInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<PlatformListWrap>> fetchPlatformList() {
        // The platform list is read as one object; changes are sent as a string through
        // changePlatformList.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).fetchPlatformList()
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PlatformListWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> changePlatformList(String platformList) {
        // The platform list string is forwarded without parsing.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).changePlatformList(platformList);
    }

    @Override
    public Observable<BaseResp<ExchangePairListBean>> getMyExchangePairList() {
        // Returns the ExchangePairListBean directly, with no wrap conversion.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getMyExchangePairList();
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinTypeBean>>> getCoinColumn() {
        // The column beans pass through unconverted.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getCoinColumn();
    }

    @Override
    public Observable<BaseResp<Void>> setMyExchangePairList(String pairIds) {
        // The pair ids string is forwarded as formatted by the caller.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).setMyExchangePairList(pairIds);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getAllCoinList(String currency, String filed, String order) {
        // The currency, filed and order values go through in the same order, and the rows become
        // QuotationWrap.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getAllCoinList(currency,filed,order).compose(
                ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<GetCoinPairBean>>> getCoinList(String exchangeId, String currency,String filed,String order) {
        // Unlike getAllCoinList, these results stay as GetCoinPairBean and are not converted.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getCoinList(exchangeId, currency,filed,order);
    }
    @Override
    public Observable<BaseResp<BaseListResp<ExchangeListBean>>> getExchangeList(String currency) {
        // Exchange list beans for the currency pass through unconverted.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getExchangeList(currency);
    }
    @Override
    public Observable<BaseResp<GetHistoryBean>> getHistory(int coinId) {
        // Returns GetHistoryBean for the coin id with no conversion.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getHistory(coinId);
    }
    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupList(int type) {
        // The int type is forwarded unchanged, and the group beans are returned as is.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroupList(type);
    }
    @Override
    public Observable<BaseResp<PairIdListToUserGroupBean>> pairIdListToUserGroup(String pairId, String groupId) {
        // Pair id and group id are forwarded in that order, the same order pairIdToUserGroupList
        // uses.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).pairIdListToUserGroup(pairId, groupId);
    }
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> userOptionalGroupPairList(String groupId,String currency, String filed, String order) {
        // Of the two group pair queries, only this one converts its items to QuotationWrap. The
        // base list below keeps OptionalGroupPairBean.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).userOptionalGroupPairList(groupId,currency, filed, order).compose(
                ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }
    @Override
    public Observable<BaseResp<BaseListResp<OptionalGroupPairBean>>> userOptionalGroupPairBaseList(String groupId) {
        // Needs only the group id and returns the unconverted OptionalGroupPairBean list.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).userOptionalGroupPairBaseList(groupId);
    }
    @Override
    public Observable<BaseResp<PairToGroupBean>> pairIdToUserGroupList(String pairId, String groupId) {
        // Same argument shape as pairIdListToUserGroup but a different source call and response
        // bean.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).pairIdToUserGroupList(pairId, groupId);
    }
    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupPairSort(String type, String pairIds) {
        // The type and pair id strings are forwarded, and the resulting group beans are returned
        // unconverted.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroupPairSort(type, pairIds);
    }
    @Override
    public Observable<BaseResp<Void>> addExchangeOptionalGroup(String opetionName) {
        // The group name is forwarded as given; the response has a Void body.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).addExchangeOptionalGroup(opetionName);
    }
    @Override
    public Observable<BaseResp<Void>> deleteExchangeOptionalGroup(String group_id)
    {
        // The group id is forwarded unchanged.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).deleteExchangeOptionalGroup(group_id);
    }
    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroup(String group_id, String pair_id)
    {
        // Group id first, then pair id, matching the source call's order.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroup(group_id, pair_id);
    }
    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroupSort(String group_ids)
    {
        // The group ids string carries the new order as formatted by the caller.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroupSort(group_ids);
    }

    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getDexType() {
        // Returns the same bean type as fetchRankListType, with no conversion.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getDexType();
    }

    @Override
    public Observable<BaseResp<BaseListResp<DexListBean>>> getDexAll(String searchType, String type, String order, String page) {
        // All four strings, including the page, go through in order, and the DexListBean items are
        // returned unconverted.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getDexAll(searchType, type, order,page);
    }

    @Override
    public Observable<BaseResp<Map<String, DexUpdateBean>>> getDexUpdate(String pairs) {
        // The body is a map keyed by String, unlike the integer-keyed ticker map, and it is
        // returned without wrapping.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getDexUpdate(pairs);
    }
    @Override
    public Observable<BaseResp<KLineWrap>> getDexTrend(String pairs, String type) {
        // Converted into KLineWrap, the same wrap type that fetchTokenDetailKLine produces.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getDexTrend(pairs,type)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(KLineWrap.class));
    }

    @Override
    public Observable<BaseResp<DexDetailBean>> getDexDetail(String type, String tokenId) {
        // Type and token id are forwarded in that order, and the DexDetailBean is returned as is.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getDexDetail(type, tokenId);
    }

    @Override
    public Observable<BaseResp<DexPositionBean>> getDexPosition(String tokenid) {
        // Takes only the token id and returns the DexPositionBean unconverted.
        return RealDataRepositoryFactory.getCoinDataSource(mContext).getDexPosition(tokenid);
    }

}
