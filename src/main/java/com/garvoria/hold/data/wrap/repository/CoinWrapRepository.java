/*
 * Routes coin, trading-pair, exchange, watch-list, holdings, wallet and DEX requests to one of two
 * CoinWrapDataSource back ends. It implements that same interface, so callers see a single source.
 * Most methods forward their arguments unchanged to the remote source. The history, new-user-guide
 * favourite and save methods forward only to the local source. The cache-aware fetches take a
 * NeedUseCache flag: when ApiCacheManager.isNeedUseCache says so, they read from the local source;
 * otherwise they read from the remote source and compose a ResponseSaveListToCacheTransform, whose
 * callback hands the received list to this repository's matching save method, which forwards it to
 * the local source.
 */
package com.garvoria.hold.data.wrap.repository;

import android.util.Pair;

import com.garvoria.hold.common.mvp.presenter.KLinePresenter;
import com.garvoria.hold.common.rx.ResponseSaveListToCacheTransform;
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
import com.garvoria.hold.data.wrap.local.CoinLocalWrapDataSource;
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
import com.garvoria.hold.data.wrap.remote.CoinRemoteWrapDataSource;
import com.garvoria.hold.data.wrap.source.CoinWrapDataSource;
import com.garvoria.hold.ui.module.main.quotation.QuotationDataSortType;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Holds no data of its own: every method returns an Observable built by one of the two sources, so
 * the scheduling, error and subscription behaviour a caller sees comes from those sources and from
 * the transform.
 */
public class CoinWrapRepository implements CoinWrapDataSource {

    /**
     * Used for the non-cached branch of the cache-aware fetches and for every remote-only call;
     * assigned only in the constructor.
     */
    private CoinWrapDataSource mRemoteDataSource;
    /**
     * Read on the cache branch and written by every save method; it is also the only source for
     * select-coin history and new-user-guide favourites.
     */
    private CoinWrapDataSource mLocalDataSource;

    /**
     * volatile, so a thread that passes the unlocked null check in getInstance sees a fully built
     * object published by another thread; without it, the double-checked locking could hand out a
     * partly initialised instance.
     */
    private static volatile CoinWrapRepository INSTANCE = null;

    /**
     * Lazy singleton: the first call builds the instance from its arguments, and later calls
     * return that same instance and ignore the remote and local they are given, so sources cannot
     * be swapped through this method once it has run.
     */
    public static CoinWrapRepository getInstance(
            CoinRemoteWrapDataSource remote,
            CoinLocalWrapDataSource local) {
        // The unlocked check keeps the common path free of synchronisation once the instance
        // exists.
        if (INSTANCE == null) {
            synchronized (CoinWrapRepository.class) {
                // Re-checked under the lock because two threads can both pass the first check;
                // only the first to take the lock constructs the instance.
                if (INSTANCE == null) {
                    INSTANCE = new CoinWrapRepository(remote, local);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so callers can also build separate repositories outside the singleton; getInstance
     * uses this same constructor, widening the concrete remote and local types to the interface.
     */
    public CoinWrapRepository(CoinWrapDataSource remoteDataSource,
                              CoinWrapDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Cache-aware fetch. If isNeedUseCache returns true, the local source answers with sortType
     * and cacheKey. If it returns false, the remote list passes through
     * ResponseSaveListToCacheTransform with cacheKey, and the callback saves only useCache and the
     * list, so sortType does not reach saveSelfSelectionCoins.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelfSelectionCoins(
            final ApiCacheManager.NeedUseCache useCache, QuotationDataSortType sortType, final String cacheKey) {
        if (ApiCacheManager.isNeedUseCache(useCache)) {
            return mLocalDataSource.fetchSelfSelectionCoins(useCache, sortType, cacheKey);
        } else {
            // The callback goes through this repository's saveSelfSelectionCoins rather than
            // mLocalDataSource directly, so a subclass that overrides the save method also changes
            // what the remote branch stores.
            return mRemoteDataSource.fetchSelfSelectionCoins(useCache, sortType, cacheKey).compose(
                    ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<QuotationWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<QuotationWrap> data) {
                            return saveSelfSelectionCoins(useCache, data);
                        }
                    }, cacheKey));
        }
    }

    /**
     * Remote only: there is no cache flag and no save step, so these categories are not written to
     * the local source here.
     */
    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRankListType() {
        return mRemoteDataSource.fetchRankListType();
    }
    /**
     * Same local-or-remote split as fetchSelfSelectionCoins, but the caller gives no key; the
     * transform is given ApiCacheManager.FIRST_CACHE_FLAG instead.
     */
    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategoryWrap>>> fetchRecommendCoinListCategory(final ApiCacheManager.NeedUseCache useCache) {
        if (ApiCacheManager.isNeedUseCache(useCache)) {
            return mLocalDataSource.fetchRecommendCoinListCategory(useCache);
        } else {
            return mRemoteDataSource.fetchRecommendCoinListCategory(useCache).compose(
                    ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<RecommendCoinListCategoryWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<RecommendCoinListCategoryWrap> data) {
                            return saveRecommendCoinListCategory(useCache, data);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    /**
     * Cache-aware fetch of one category's coins. All five arguments go to whichever source is
     * chosen. The save callback passes only useCache and recommendCoinListCategory with the list,
     * so channel and sub_category do not reach saveCoinsFromRecommendListCategory, while cacheKey
     * goes to the transform.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchCoinsFromRecommendListCategory(
            final ApiCacheManager.NeedUseCache useCache,final String recommendCoinListCategory,
            String channel,String sub_category,final String cacheKey) {
        if (ApiCacheManager.isNeedUseCache(useCache)) {
            return mLocalDataSource.fetchCoinsFromRecommendListCategory(useCache,recommendCoinListCategory,channel,sub_category,cacheKey);
        } else {
            return mRemoteDataSource.fetchCoinsFromRecommendListCategory(useCache,recommendCoinListCategory,channel,sub_category,cacheKey).compose(
                    ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<QuotationWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<QuotationWrap> data) {
                            return saveCoinsFromRecommendListCategory(useCache,recommendCoinListCategory, data);
                        }
                    }, cacheKey));
        }
    }

    /**
     * Like the other plain forwards, the remote result is returned as is, and no local copy is
     * made.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchHotSearch() {
        return mRemoteDataSource.fetchHotSearch();
    }

    /**
     * keyword and sourceCode are passed to the remote source in the same order, with no trimming
     * or validation here.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> keyWordSearch(String keyword,String sourceCode) {
        return mRemoteDataSource.keyWordSearch(keyword,sourceCode);
    }

    /**
     * Takes pair ids as one String, while the removal below takes a single int id. Both are
     * forwarded unchanged, and neither updates the locally saved self-selection list.
     */
    @Override
    public Observable<BaseResp<Object>> addCoinToWatchList(String pair_ids) {
        return mRemoteDataSource.addCoinToWatchList(pair_ids);
    }

    @Override
    public Observable<BaseResp<Object>> removeCoinFromWatchList(int pair_id) {
        return mRemoteDataSource.removeCoinFromWatchList(pair_id);
    }

    /**
     * Search for the coin picker; unlike fetchSelectCoinHistory, it never reads the local history.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> searchOptionalCoin(String keyWord,String exchangeCode) {
        return mRemoteDataSource.searchOptionalCoin(keyWord,exchangeCode);
    }

    /**
     * Unlike fetchSelfSelectionCoins, this read goes only to the remote source and has no cache
     * branch or save step.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelfSelectionSortHoldCoins() {
        return mRemoteDataSource.fetchSelfSelectionSortHoldCoins();
    }

    /**
     * The new order is sent as a single pairIds string; this method builds or checks no format.
     */
    @Override
    public Observable<BaseResp<Void>> updateSelfSelectionSort(String pairIds) {
        return mRemoteDataSource.updateSelfSelectionSort(pairIds);
    }

    /**
     * The holdings list is handed over as given. Add, update and delete share this shape, and none
     * of them writes to the local source.
     */
    @Override
    public Observable<BaseResp<Void>> addHoldCoin(List<HoldCoin> holdCoins) {
        return mRemoteDataSource.addHoldCoin(holdCoins);
    }

    @Override
    public Observable<BaseResp<Void>> updateHoldCoin(List<HoldCoin> holdCoins) {
        return mRemoteDataSource.updateHoldCoin(holdCoins);
    }

    @Override
    public Observable<BaseResp<Void>> deleteHoldCoin(List<HoldCoin> holdCoins) {
        return mRemoteDataSource.deleteHoldCoin(holdCoins);
    }

    /**
     * Both ids are forwarded as ints; this method applies no zero or negative check.
     */
    @Override
    public Observable<BaseResp<CoinDetailWrap>> fetchTokenDetail(int pairId, int coinId) {
        return mRemoteDataSource.fetchTokenDetail(pairId, coinId);
    }

    /**
     * KLineType and language are forwarded untouched; the repository chooses no interval or locale
     * itself.
     */
    @Override
    public Observable<BaseResp<KLineWrap>> fetchTokenDetailKLine(final int pairId, final int coinId,
                                                                 final KLinePresenter.KLineType type, final String language) {
        return mRemoteDataSource.fetchTokenDetailKLine(pairId, coinId, type, language);
    }

    /**
     * Cache-aware like the fetches above, with FIRST_CACHE_FLAG as the transform key; a remote
     * result is written back through saveCoinInfoList.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchCoinInfoList(final ApiCacheManager.NeedUseCache useCache) {
        if (ApiCacheManager.isNeedUseCache(useCache)) {
            return mLocalDataSource.fetchCoinInfoList(useCache);
        }else {
            return mRemoteDataSource.fetchCoinInfoList(useCache).compose(
                    ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<CoinAndAssetsWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<CoinAndAssetsWrap> data) {
                            return saveCoinInfoList(useCache, data);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    /**
     * Read only from the local source, whatever useCache says; this class has no remote
     * counterpart for it.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> fetchSelectCoinHistory(ApiCacheManager.NeedUseCache useCache) {
        return mLocalDataSource.fetchSelectCoinHistory(useCache);
    }

    /**
     * Writes one picked coin to the same local source that fetchSelectCoinHistory reads.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelectCoinToHistory(ApiCacheManager.NeedUseCache useCache, ChooseCoinWrap data) {
        return mLocalDataSource.saveSelectCoinToHistory(useCache,data);
    }

    /**
     * The save methods are the targets of the cache callbacks above. They are also public, so
     * callers can write to the local source directly with a useCache flag.
     */
    @Override
    public Observable<BaseResp<Void>> saveCoinInfoList(ApiCacheManager.NeedUseCache useCache, List<CoinAndAssetsWrap> data) {
        return mLocalDataSource.saveCoinInfoList(useCache,data);
    }

    /**
     * Target of the callback in fetchSelfSelectionCoins; it receives neither the sort type nor the
     * cache key.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelfSelectionCoins(ApiCacheManager.NeedUseCache useCache, List<QuotationWrap> data) {
        return mLocalDataSource.saveSelfSelectionCoins(useCache,data);
    }

    @Override
    public Observable<BaseResp<Void>> saveRecommendCoinListCategory(ApiCacheManager.NeedUseCache useCache, List<RecommendCoinListCategoryWrap> list) {
        return mLocalDataSource.saveRecommendCoinListCategory(useCache,list);
    }

    /**
     * Keeps the category name with the list, so the local source receives the category the coins
     * were fetched for.
     */
    @Override
    public Observable<BaseResp<Void>> saveCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache useCache,String recommendCoinListCategory, List<QuotationWrap> list) {
        return mLocalDataSource.saveCoinsFromRecommendListCategory(useCache,recommendCoinListCategory,list);
    }

    /**
     * The current holdings come from the remote source only, unlike fetchCoinInfoList, which has a
     * cache branch.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchCurrentHoldCoins() {
        return mRemoteDataSource.fetchCurrentHoldCoins();
    }

    @Override
    public Observable<BaseResp<BaseListResp<WalletsWrap>>> fetchWallets() {
        return mRemoteDataSource.fetchWallets();
    }

    /**
     * The address, label and chain code go to the remote source in that order; the resulting list
     * is not saved locally.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ImportWalletAddressResultWrap>>> useWalletAddressAddHoldCoins(String wallet_address, String address_label,String chain_code) {
        return mRemoteDataSource.useWalletAddressAddHoldCoins(wallet_address, address_label,chain_code);
    }

    @Override
    public Observable<BaseResp<Void>> updateAssetsAccountState(String labelName,String accountId) {
        return mRemoteDataSource.updateAssetsAccountState(labelName,accountId);
    }

    /**
     * Varargs: ids arrives as an array, which may be empty, and is passed on as that array.
     */
    @Override
    public Observable<BaseResp<Void>> deleteWallet(String... ids) {
        return mRemoteDataSource.deleteWallet(ids);
    }

    @Override
    public Observable<BaseResp<Void>> changeManualTokenShowOrHideState(String id, int state) {
        return mRemoteDataSource.changeManualTokenShowOrHideState(id, state);
    }

    @Override
    public Observable<BaseResp<Void>> changeExchangeTokenShowOrHideState(String id, String exchangeName,int state) {
        return mRemoteDataSource.changeExchangeTokenShowOrHideState(id,exchangeName, state);
    }

    /**
     * The address and the Pair list are forwarded as they are; this method reads neither element
     * of any Pair.
     */
    @Override
    public Observable<BaseResp<Void>> changeWalletAddressImportTokensShowOrHideState(String address,List<Pair<String, Integer>> list) {
        return mRemoteDataSource.changeWalletAddressImportTokensShowOrHideState(address,list);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchHideCoinInfoList() {
        return mRemoteDataSource.fetchHideCoinInfoList();
    }

    /**
     * hideToken and showToken take the same four arguments in the same order and both go to the
     * remote source; neither changes local data here.
     */
    @Override
    public Observable<BaseResp<Void>> hideToken(int pairId, String exchange, int accountId, int coinId) {
        return mRemoteDataSource.hideToken(pairId, exchange,accountId, coinId);
    }

    @Override
    public Observable<BaseResp<Void>> showToken(int pairId, String exchange, int accountId, int coinId) {
        return mRemoteDataSource.showToken(pairId,exchange, accountId, coinId);
    }

    /**
     * New-user-guide favourites are handled only by the local source: read, add, remove and clear
     * all go there.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache useCache) {
        return mLocalDataSource.fetchFavCoinsFromNewUserGuide(useCache);
    }

    @Override
    public Observable<BaseResp<Void>> clearFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache useCache) {
        return mLocalDataSource.clearFavCoinsFromNewUserGuide(useCache);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getPairListFromCoin(int pairId,String sourceCode) {
        return mRemoteDataSource.getPairListFromCoin(pairId,sourceCode);
    }

    /**
     * limit is a boxed Integer and may be null; it is passed through without a default, as are
     * since and fields.
     */
    @Override
    public Observable<BaseResp<BaseListResp<OHLCVWrap>>> fetchOHLCV(String exchange, String symbol, String timeframe, String since,
                                                                    Integer limit, String fields) {
        return mRemoteDataSource.fetchOHLCV(exchange, symbol, timeframe, since, limit, fields);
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
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> searchCoin(String base, String sourceCode, String quote) {
        return mRemoteDataSource.searchCoin(base, sourceCode, quote);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimplePairWrap>>> searchSimplePair(String base, String quote, String exchangeCode) {
        return mRemoteDataSource.searchSimplePair(base, quote, exchangeCode);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> searchPair(String base, String sourceCode, String quote) {
        return mRemoteDataSource.searchPair(base, sourceCode, quote);
    }

    @Override
    public Observable<BaseResp<PairDetailWrap>> fetchPairDetail(int pair_id) {
        return mRemoteDataSource.fetchPairDetail(pair_id);
    }

    @Override
    public Observable<BaseResp<Void>> addFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache useCache, CoinPairNewUserGuideSearchItemWrap coin) {
        return mLocalDataSource.addFavCoinFromNewUserGuide(useCache, coin);
    }

    @Override
    public Observable<BaseResp<Void>> removeFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache useCache, CoinPairNewUserGuideSearchItemWrap coin) {
        return mLocalDataSource.removeFavCoinFromNewUserGuide(useCache, coin);
    }

    /**
     * Varargs ids form an Integer array; the reply is a map keyed by Integer id.
     */
    @Override
    public Observable<BaseResp<Map<Integer, CoinPropertiesWrap>>> fetchTickers(Integer... ids) {
        return mRemoteDataSource.fetchTickers(ids);
    }

    @Override
    public Observable<BaseResp<PairAndOHLCVWrap>> fetchPairAndOHLCV(String coin, String sourceCode) {
        return mRemoteDataSource.fetchPairAndOHLCV(coin, sourceCode);
    }

    @Override
    public Observable<BaseResp<TokenDetailKlineInfoWrap>> fetchTokenDetailKlineInfo(String coinId) {
        return mRemoteDataSource.fetchTokenDetailKlineInfo(coinId);
    }

    /**
     * Cache-aware with FIRST_CACHE_FLAG; a remote result is stored through
     * saveSelectionCoinHotNew.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinHotNewWrap>>> fetchSelectionCoinHotNew(final ApiCacheManager.NeedUseCache useCache) {
        if (ApiCacheManager.isNeedUseCache(useCache)) {
            return mLocalDataSource.fetchSelectionCoinHotNew(useCache);
        } else {
            return mRemoteDataSource.fetchSelectionCoinHotNew(useCache)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<SelectionCoinHotNewWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<SelectionCoinHotNewWrap> data) {
                            return saveSelectionCoinHotNew(useCache, data);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    /**
     * Target of the save callback in fetchSelectionCoinHotNew.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinHotNew(final ApiCacheManager.NeedUseCache useCache, List<SelectionCoinHotNewWrap> data) {
        return mLocalDataSource.saveSelectionCoinHotNew(useCache, data);
    }

    /**
     * Same pattern: read locally when the flag asks for it, otherwise fetch remotely and save
     * through saveSelectionCoinRiseRankExchanges.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchangeWrap>>> fetchSelectionCoinRiseRankExchanges(final ApiCacheManager.NeedUseCache useCache) {
        if (ApiCacheManager.isNeedUseCache(useCache)) {
            return mLocalDataSource.fetchSelectionCoinRiseRankExchanges(useCache);
        } else {
            return mRemoteDataSource.fetchSelectionCoinRiseRankExchanges(useCache)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<SelectionCoinRiseRankExchangeWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<SelectionCoinRiseRankExchangeWrap> data) {
                            return saveSelectionCoinRiseRankExchanges(useCache, data);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinRiseRankExchanges(final ApiCacheManager.NeedUseCache useCache, List<SelectionCoinRiseRankExchangeWrap> data) {
        return mLocalDataSource.saveSelectionCoinRiseRankExchanges(useCache, data);
    }

    /**
     * Per-exchange cache-aware fetch. exchangeName is captured by the callback and saved with the
     * list, but the transform key is the shared FIRST_CACHE_FLAG rather than a per-exchange key.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelectionCoinRiseRankExchangeCoins(
            final ApiCacheManager.NeedUseCache useCache, final String exchangeName) {
        if (ApiCacheManager.isNeedUseCache(useCache)) {
            return mLocalDataSource.fetchSelectionCoinRiseRankExchangeCoins(useCache, exchangeName);
        } else {
            return mRemoteDataSource.fetchSelectionCoinRiseRankExchangeCoins(useCache, exchangeName)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<QuotationWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<QuotationWrap> data) {
                            return saveSelectionCoinRiseRankExchangeCoins(useCache, exchangeName, data);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    /**
     * Passes exchangeName along with the list, so the local source gets the exchange these coins
     * belong to.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinRiseRankExchangeCoins(final ApiCacheManager.NeedUseCache useCache,
                                                                             String exchangeName, List<QuotationWrap> data) {
        return mLocalDataSource.saveSelectionCoinRiseRankExchangeCoins(useCache, exchangeName, data);
    }

    /**
     * Boxed Integer ids here and in the exchange calls below are forwarded even when null.
     */
    @Override
    public Observable<BaseResp<PairInfoWrap>> fetchPairInfo(Integer pairId) {
        return mRemoteDataSource.fetchPairInfo(pairId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationExchangeWrap>>> fetchExchangeRankList(String sortField) {
        return mRemoteDataSource.fetchExchangeRankList(sortField);
    }

    @Override
    public Observable<BaseResp<ExchangeDetailWrap>> fetchExchangeDetail(Integer exchangeId) {
        return mRemoteDataSource.fetchExchangeDetail(exchangeId);
    }

    @Override
    public Observable<BaseResp<ExchangePairWrap>> fetchExchangePairTab(Integer exchangeId) {
        return mRemoteDataSource.fetchExchangePairTab(exchangeId);
    }

    /**
     * The five query values are forwarded in their declared order; this method does no sorting or
     * filtering itself.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchExchangePairList(Integer exchangeId, String sortField,
                                                                                   String type, String sortOrder, String currency) {
        return mRemoteDataSource.fetchExchangePairList(exchangeId, sortField, type, sortOrder, currency);
    }

    @Override
    public Observable<BaseResp<ExchangeInfoWrap>> fetchExchangeInfo(Integer exchangeId) {
        return mRemoteDataSource.fetchExchangeInfo(exchangeId);
    }

    @Override
    public Observable<BaseResp<PlatformListWrap>> fetchPlatformList() {
        return mRemoteDataSource.fetchPlatformList();
    }

    /**
     * The ids travel as one String, which this method neither splits nor checks.
     */
    @Override
    public Observable<BaseResp<Void>> changePlatformList(String exchange_ids) {
        return mRemoteDataSource.changePlatformList(exchange_ids);
    }

    /**
     * Returns a Bean model rather than a Wrap model; the repository converts neither.
     */
    @Override
    public Observable<BaseResp<ExchangePairListBean>> getMyExchangePairList() {
        return mRemoteDataSource.getMyExchangePairList();
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinTypeBean>>> getCoinColumn() {
        return mRemoteDataSource.getCoinColumn();
    }

    @Override
    public Observable<BaseResp<Void>> setMyExchangePairList(String currency_code) {
        return mRemoteDataSource.setMyExchangePairList(currency_code);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getAllCoinList(String currencyCode, String type, String sortOrder) {
        return mRemoteDataSource.getAllCoinList(currencyCode, type, sortOrder);
    }

    /**
     * Sort field, order and filter text are forwarded as given.
     */
    @Override
    public Observable<BaseResp<BaseListResp<GetCoinPairBean>>> getCoinList(String coin_data, String sort_field, String sort_order, String filter_text){
        return mRemoteDataSource.getCoinList( coin_data, sort_field, sort_order, filter_text);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeListBean>>> getExchangeList(String coin_id) {
        return mRemoteDataSource.getExchangeList(coin_id);
    }

    @Override
    public Observable<BaseResp<GetHistoryBean>> getHistory(int pairId){
        return mRemoteDataSource.getHistory(pairId);
    }

    /**
     * The optional-group calls from here to userExchangeOptionalGroupSort are all remote-only
     * forwards, and their ids go on exactly as received, as Strings or ints.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupList(int pairId){
        return mRemoteDataSource.userExchangeOptionalGroupList(pairId);
    }

    @Override
    public Observable<BaseResp<PairIdListToUserGroupBean>> pairIdListToUserGroup(String pairIds, String exchangeOptionalIds){
        return mRemoteDataSource.pairIdListToUserGroup(pairIds, exchangeOptionalIds);
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> userOptionalGroupPairList(String exchangeOptionalId,
                                                                                       String sort_field, String sort_order, String filter_text){
        return mRemoteDataSource.userOptionalGroupPairList(exchangeOptionalId, sort_field, sort_order, filter_text);
    }

    @Override
    public Observable<BaseResp<BaseListResp<OptionalGroupPairBean>>> userOptionalGroupPairBaseList(String exchangeOptionalId){
        return mRemoteDataSource.userOptionalGroupPairBaseList(exchangeOptionalId);
    }

    @Override
    public Observable<BaseResp<PairToGroupBean>> pairIdToUserGroupList(String pairId, String exchangeOptionalId){
        return mRemoteDataSource.pairIdToUserGroupList(pairId, exchangeOptionalId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupPairSort(String pairIds, String exchangeOptionalIds){
        return mRemoteDataSource.userExchangeOptionalGroupPairSort(pairIds, exchangeOptionalIds);
    }

    @Override
    public Observable<BaseResp<Void>> addExchangeOptionalGroup(String name){
        return mRemoteDataSource.addExchangeOptionalGroup(name);
    }

    @Override
    public Observable<BaseResp<Void>> deleteExchangeOptionalGroup(String exchangeOptionalId){
        return mRemoteDataSource.deleteExchangeOptionalGroup(exchangeOptionalId);
    }

    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroup(String exchangeOptionalId, String name){
        return mRemoteDataSource.userExchangeOptionalGroup(exchangeOptionalId, name);
    }

    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroupSort(String pairIds){
        return mRemoteDataSource.userExchangeOptionalGroupSort(pairIds);
    }

    /**
     * The DEX calls are remote-only; getDexType yields the same category type as
     * fetchRankListType.
     */
    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getDexType() {
        return mRemoteDataSource.getDexType();
    }

    @Override
    public Observable<BaseResp<BaseListResp<DexListBean>>> getDexAll(String exchangeCode, String sort_field, String sort_order, String filter_text) {
        return mRemoteDataSource.getDexAll(exchangeCode, sort_field, sort_order, filter_text);
    }

    /**
     * address_array is a single String; the reply map is keyed by String.
     */
    @Override
    public Observable<BaseResp<Map<String, DexUpdateBean>>> getDexUpdate(String address_array) {
        return mRemoteDataSource.getDexUpdate(address_array);
    }

    /**
     * Returns KLineWrap, the same type as fetchTokenDetailKLine, built by the remote source.
     */
    @Override
    public Observable<BaseResp<KLineWrap>> getDexTrend(String exchangeCode, String address) {
        return mRemoteDataSource.getDexTrend(exchangeCode, address);
    }

    @Override
    public Observable<BaseResp<DexDetailBean>> getDexDetail(String exchangeCode, String address) {
        return mRemoteDataSource.getDexDetail(exchangeCode, address);
    }

    /**
     * Only the address is sent; unlike getDexDetail, no exchangeCode goes with it.
     */
    @Override
    public Observable<BaseResp<DexPositionBean>> getDexPosition(String address) {
        return mRemoteDataSource.getDexPosition(address);
    }
}
