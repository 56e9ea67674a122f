/*
 * Serves coin lists from the app's local preference cache and writes them back, as the local side
 * of the coin wrap data source interface. Each fetch reads a list stored under a string key in the
 * COIN cache category and converts the source models into wrap models. Each save reverses that: it
 * unwraps every item to its original object, gathers them into one list and stores it under the
 * key the matching fetch reads. The new-user-guide favourites are kept as a read-modify-write
 * list: add skips an entry whose coin and pair ids are already present, and remove deletes the key
 * before writing back what remains. The remaining interface methods return null instead of an
 * Observable.
 */
package com.garvoria.hold.data.wrap.local;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.garvoria.hold.common.mvp.presenter.KLinePresenter;
import com.garvoria.hold.common.rx.ApiLocalCacheErrorHandleTransformer;
import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.OnDeleteCacheSubscribe;
import com.garvoria.hold.common.rx.OnFetchListCacheSubscribe;
import com.garvoria.hold.common.rx.OnSaveObjectCacheSubscribe;
import com.garvoria.hold.common.rx.OnSaveObjectToListCacheSubscribe;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ChooseCoin;
import com.garvoria.hold.data.source.model.CoinAndAssets;
import com.garvoria.hold.data.source.model.CoinPairNewUserGuideSearchItem;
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
import com.garvoria.hold.data.source.model.Quotation;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.hold.data.source.model.SelectionCoinHotNew;
import com.garvoria.hold.data.source.model.SelectionCoinRiseRankExchange;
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

import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds an Android Context. Every cache helper call receives mContext together with
 * PreferencesUtils.CacheCategory.COIN and a string key, so a read and a write see the same data
 * only when both sides build exactly the same key string.
 */
public class CoinLocalWrapDataSource implements CoinWrapDataSource {
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance, and never one whose mContext is still unset.
     */
    private static volatile CoinLocalWrapDataSource INSTANCE;
    /**
     * Context passed to every cache helper; it is set once in the constructor and never
     * reassigned.
     */
    private Context mContext;

    /**
     * Double-checked lazy creation. The lock is taken only while INSTANCE is null, and the second
     * check inside it stops two threads that both saw null from each building an instance. The
     * context from the first call is the one kept; contexts passed on later calls are ignored
     * because the existing instance is returned as is.
     */
    public static CoinLocalWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CoinLocalWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CoinLocalWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so an instance can also be built outside getInstance; such an instance keeps its own
     * context, separate from the shared one.
     */
    public CoinLocalWrapDataSource(Context context) {
        mContext = context;
    }

    /**
     * Reads the Quotation list stored by saveSelfSelectionCoins under
     * KEY_SELF_SELECTION_COINS_LIST and wraps each item. The key string must match the save
     * method's exactly, or this read will not see what was written.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelfSelectionCoins(ApiCacheManager.NeedUseCache needUseCache, QuotationDataSortType sortType, String sortBy) {
        final Observable<BaseResp<BaseListResp<Quotation>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_SELF_SELECTION_COINS_LIST", Quotation.class);
        // compose applies the transform to the whole stream, turning the list of Quotation inside
        // each BaseResp into a list of QuotationWrap while keeping the response envelope.
        return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    /**
     * Counterpart of saveRecommendCoinListCategory: it uses the same COIN category and
     * KEY_TOTAL_COINS_LIST_CATEGORY key, and turns RecommendCoinListCategory items into
     * RecommendCoinListCategoryWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategoryWrap>>> fetchRecommendCoinListCategory(ApiCacheManager.NeedUseCache needUseCache) {
        final Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_TOTAL_COINS_LIST_CATEGORY", RecommendCoinListCategory.class);
        return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(RecommendCoinListCategoryWrap.class));
    }

    /**
     * Only the keyword path is served from the local cache. When both tagId and conceptId are
     * empty by TextUtils.isEmpty (null or ""), the list is read from a key built from keywords. If
     * either id is set, the method returns null instead of an Observable, so a caller must check
     * the result before composing or subscribing.
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache needUseCache, String keywords, String tagId, String conceptId, String sortBy) {
        // Example: keywords "defi", tagId null and conceptId "" read the key
        // KEY_TOTAL_COINS_LIST_CATEGORY_DATA_V2_defi. A null keywords value yields the suffix
        // "null" through string concatenation, and saveCoinsFromRecommendListCategory builds its
        // key the same way.
        if (TextUtils.isEmpty(tagId) && TextUtils.isEmpty(conceptId)) {
            final Observable<BaseResp<BaseListResp<Quotation>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_TOTAL_COINS_LIST_CATEGORY_DATA_V2_" + keywords, Quotation.class);
            return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
        }
        // Reached when tagId or conceptId is non-empty. sortBy has no effect on which key is read
        // in either branch.
        return null;
    }

    /**
     * Reads the held-coin list written by saveCoinInfoList under KEY_USER_HOLD_COINS_LIST and
     * converts each CoinAndAssets into a CoinAndAssetsWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchCoinInfoList(ApiCacheManager.NeedUseCache needUseCache) {
        final Observable<BaseResp<BaseListResp<CoinAndAssets>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_HOLD_COINS_LIST", CoinAndAssets.class);
        return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(CoinAndAssetsWrap.class));
    }

    /**
     * Reads the coin-selection history. Entries reach this key one at a time through
     * saveSelectCoinToHistory, not as a whole list.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> fetchSelectCoinHistory(ApiCacheManager.NeedUseCache needUseCache) {
        final Observable<BaseResp<BaseListResp<ChooseCoin>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELECT_COIN_HISTORY", ChooseCoin.class);
        return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(ChooseCoinWrap.class));
    }

    /**
     * Unwraps the chosen coin and hands that single original object to the DESC variant of the
     * list-save helper, which stores it into the list kept under KEY_USER_SELECT_COIN_HISTORY, the
     * key fetchSelectCoinHistory reads. chooseCoinWrap must be non-null, because getOriginalObject
     * is called on it before any Observable exists.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelectCoinToHistory(ApiCacheManager.NeedUseCache needUseCache, ChooseCoinWrap chooseCoinWrap) {
        return OnSaveObjectToListCacheSubscribe.newDESCInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELECT_COIN_HISTORY", chooseCoinWrap.getOriginalObject());
    }

    /**
     * Replaces the cached held-coin list as a whole. Each wrap is unwrapped, toList gathers the
     * results into one list once the source completes, and flatMap hands that list to a single
     * save under KEY_USER_HOLD_COINS_LIST.
     */
    @Override
    public Observable<BaseResp<Void>> saveCoinInfoList(ApiCacheManager.NeedUseCache needUseCache, List<CoinAndAssetsWrap> list) {
        // Observable.from needs a non-null list. An empty list still reaches the save step,
        // because toList emits an empty list, so the save helper is called with zero items.
        return Observable.from(list).map(new Func1<CoinAndAssetsWrap, CoinAndAssets>() {
            @Override
            public CoinAndAssets call(CoinAndAssetsWrap coinAndAssetsWrap) {
                return coinAndAssetsWrap.getOriginalObject();
            }
        }).toList().flatMap(new Func1<List<CoinAndAssets>, Observable<BaseResp<Void>>>() {
            // Runs once with the complete unwrapped list; subscribers receive whatever response
            // the save helper emits.
            @Override
            public Observable<BaseResp<Void>> call(List<CoinAndAssets> list) {
                return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_HOLD_COINS_LIST", list);
            }
        });
    }

    /**
     * Same unwrap, gather and save chain as saveCoinInfoList. It writes Quotation objects under
     * KEY_SELF_SELECTION_COINS_LIST, where fetchSelfSelectionCoins reads them.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelfSelectionCoins(ApiCacheManager.NeedUseCache needUseCache, List<QuotationWrap> list) {
        return Observable.from(list).map(new Func1<QuotationWrap, Quotation>() {
            @Override
            public Quotation call(QuotationWrap quotationWrap) {
                return quotationWrap.getOriginalObject();
            }
        }).toList().flatMap(new Func1<List<Quotation>, Observable<BaseResp<Void>>>() {
            @Override
            public Observable<BaseResp<Void>> call(List<Quotation> quotations) {
                return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_SELF_SELECTION_COINS_LIST", quotations);
            }
        });
    }

    /**
     * Same chain for recommendation categories, written under KEY_TOTAL_COINS_LIST_CATEGORY and
     * read back by fetchRecommendCoinListCategory.
     */
    @Override
    public Observable<BaseResp<Void>> saveRecommendCoinListCategory(ApiCacheManager.NeedUseCache needUseCache, List<RecommendCoinListCategoryWrap> list) {
        return Observable.from(list).map(new Func1<RecommendCoinListCategoryWrap, RecommendCoinListCategory>() {
            @Override
            public RecommendCoinListCategory call(RecommendCoinListCategoryWrap recommendCoinListCategoryWrap) {
                return recommendCoinListCategoryWrap.getOriginalObject();
            }
        }).toList().flatMap(new Func1<List<RecommendCoinListCategory>, Observable<BaseResp<Void>>>() {
            @Override
            public Observable<BaseResp<Void>> call(List<RecommendCoinListCategory> list) {
                return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_TOTAL_COINS_LIST_CATEGORY", list);
            }
        });
    }

    /**
     * Writes under the keyword-suffixed key that fetchCoinsFromRecommendListCategory reads. This
     * method takes no tag or concept id, so the keyword alone decides the key.
     */
    @Override
    public Observable<BaseResp<Void>> saveCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache needUseCache, String keywords, List<QuotationWrap> list) {
        return Observable.from(list).map(new Func1<QuotationWrap, Quotation>() {
            @Override
            public Quotation call(QuotationWrap quotationWrap) {
                return quotationWrap.getOriginalObject();
            }
        }).toList().flatMap(new Func1<List<Quotation>, Observable<BaseResp<Void>>>() {
            @Override
            public Observable<BaseResp<Void>> call(List<Quotation> quotations) {
                // For keywords "defi" the key is KEY_TOTAL_COINS_LIST_CATEGORY_DATA_V2_defi, the
                // same string the fetch builds for that keyword.
                return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_TOTAL_COINS_LIST_CATEGORY_DATA_V2_" + keywords, quotations);
            }
        });
    }

    /**
     * Reads the favourites picked in the new-user guide from
     * KEY_USER_SELF_SELECT_COIN_IN_NEW_USER_GUIDE_V2, the key that the clear, add and remove
     * methods below also use.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> fetchFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache needUseCache) {
        final Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItem>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELF_SELECT_COIN_IN_NEW_USER_GUIDE_V2", CoinPairNewUserGuideSearchItem.class);
        return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(CoinPairNewUserGuideSearchItemWrap.class));
    }

    /**
     * Drops the whole favourites key through the delete helper, rather than saving an empty list.
     */
    @Override
    public Observable<BaseResp<Void>> clearFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache needUseCache) {
        return OnDeleteCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELF_SELECT_COIN_IN_NEW_USER_GUIDE_V2");
    }

    /**
     * Read, check, then write: loads the cached favourites, wraps them, passes them through the
     * list-cache error transformer, extracts the plain list, and then either skips the new item or
     * saves it.
     */
    @Override
    public Observable<BaseResp<Void>> addFavCoinFromNewUserGuide(final ApiCacheManager.NeedUseCache needUseCache, final CoinPairNewUserGuideSearchItemWrap coinPairNewUserGuideSearchItemWrap) {
        // The type arguments on newInstance are spelled out because the call is chained straight
        // into compose; the plain fetch methods assign it to a typed local instead.
        return OnFetchListCacheSubscribe.<CoinPairNewUserGuideSearchItem>newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELF_SELECT_COIN_IN_NEW_USER_GUIDE_V2", CoinPairNewUserGuideSearchItem.class)
                .compose(ConvertSourceListToWrapListTransform.<CoinPairNewUserGuideSearchItem, CoinPairNewUserGuideSearchItemWrap>newInstance(CoinPairNewUserGuideSearchItemWrap.class))
                .compose(ApiLocalCacheErrorHandleTransformer.applyListCache())
                .map(new Func1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>, List<CoinPairNewUserGuideSearchItemWrap>>() {
                    @Override
                    public List<CoinPairNewUserGuideSearchItemWrap> call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> baseListRespBaseResp) {
                        // Only the list is carried forward. The envelope is dropped because the
                        // next step emits its own response.
                        return baseListRespBaseResp.getData().getList();
                    }
                }).flatMap(new Func1<List<CoinPairNewUserGuideSearchItemWrap>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<CoinPairNewUserGuideSearchItemWrap> coinPairNewUserGuideSearchItemWraps) {
                        // An entry counts as the same favourite only when both coinId and pairId
                        // match, and Objects.equals treats two nulls as equal. Example: with
                        // cached (coin 1, pair 5) and (coin 2, pair 7), adding (1, 5) sets
                        // hasFavCoin, while adding (1, 6) does not.
                        boolean hasFavCoin = false;
                        for (CoinPairNewUserGuideSearchItemWrap item : coinPairNewUserGuideSearchItemWraps) {
                            if (Objects.equals(item.getCoinId(), coinPairNewUserGuideSearchItemWrap.getCoinId()) && Objects.equals(item.getPairId(), coinPairNewUserGuideSearchItemWrap.getPairId())) {
                                hasFavCoin = true;
                                break;
                            }
                        }
                        // A duplicate produces an empty-body response and no write. Subscribers
                        // therefore see a response in both cases, and the cache keeps one entry
                        // per coin and pair pair.
                        if (hasFavCoin) {
                            return Observable.just(ResponseUtil.createEmptyBodyResponse());
                        }
                        // A new entry is unwrapped and passed to the DESC list-save helper, the
                        // same helper the coin-selection history uses.
                        return OnSaveObjectToListCacheSubscribe.newDESCInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELF_SELECT_COIN_IN_NEW_USER_GUIDE_V2", coinPairNewUserGuideSearchItemWrap.getOriginalObject());
                    }
                });
    }

    /**
     * Removes one favourite: it loads the cached list, finds the first entry whose coinId and
     * pairId both match the argument, and rewrites the key without that entry. If nothing matches,
     * the cache is left untouched and an empty-body response is emitted.
     */
    @Override
    public Observable<BaseResp<Void>> removeFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache needUseCache, final CoinPairNewUserGuideSearchItemWrap coinPairNewUserGuideSearchItemWrap) {
        return OnFetchListCacheSubscribe.<CoinPairNewUserGuideSearchItem>newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELF_SELECT_COIN_IN_NEW_USER_GUIDE_V2", CoinPairNewUserGuideSearchItem.class)
                .compose(ConvertSourceListToWrapListTransform.<CoinPairNewUserGuideSearchItem, CoinPairNewUserGuideSearchItemWrap>newInstance(CoinPairNewUserGuideSearchItemWrap.class))
                .compose(ApiLocalCacheErrorHandleTransformer.applyListCache())
                .map(new Func1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>, List<CoinPairNewUserGuideSearchItemWrap>>() {
                    @Override
                    public List<CoinPairNewUserGuideSearchItemWrap> call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> baseListRespBaseResp) {
                        return baseListRespBaseResp.getData().getList();
                    }
                }).flatMap(new Func1<List<CoinPairNewUserGuideSearchItemWrap>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<CoinPairNewUserGuideSearchItemWrap> itemWraps) {
                        // -1 means no match. Any index found is 0 or more, which the > -1 test
                        // below relies on.
                        int savedCoinIndex = -1;
                        for (int i = 0; i < itemWraps.size(); i++) {
                            CoinPairNewUserGuideSearchItemWrap item = itemWraps.get(i);
                            // Example: for the list [(1, 5), (2, 7)] and the argument (2, 7),
                            // savedCoinIndex becomes 1. The loop stops at the first match, so if
                            // an entry appeared twice, only its first copy would be removed.
                            if (Objects.equals(item.getCoinId(), coinPairNewUserGuideSearchItemWrap.getCoinId()) && Objects.equals(item.getPairId(), coinPairNewUserGuideSearchItemWrap.getPairId())) {
                                savedCoinIndex = i;
                                break;
                            }
                        }
                        if (savedCoinIndex > -1) {
                            // Passing an int selects List.remove(int), removing by position rather
                            // than by equality. The list is the one just produced by the wrap
                            // conversion, and what remains in it is written back below.
                            itemWraps.remove(savedCoinIndex);
                            // Rewrite the cache: clear it, then store the remaining items if any are left
                            return OnDeleteCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELF_SELECT_COIN_IN_NEW_USER_GUIDE_V2")
                                    .flatMap(new Func1<BaseResp<Void>, Observable<BaseResp<Void>>>() {
                                        @Override
                                        public Observable<BaseResp<Void>> call(BaseResp<Void> voidBaseResp) {
                                            // Continuing the example, removing (1, 5) from [(1,
                                            // 5)] leaves the list empty. The delete response is
                                            // then emitted as is, and the key stays absent rather
                                            // than holding an empty list.
                                            if (CollectionUtil.isEmpty(itemWraps)) {
                                                return Observable.just(voidBaseResp);
                                            }
                                            // The remaining wraps are unwrapped back to
                                            // CoinPairNewUserGuideSearchItem and stored as one
                                            // list. Removing (2, 7) from [(1, 5), (2, 7)] leaves
                                            // the key holding only (1, 5).
                                            return Observable.from(itemWraps).map(new Func1<CoinPairNewUserGuideSearchItemWrap, CoinPairNewUserGuideSearchItem>() {
                                                @Override
                                                public CoinPairNewUserGuideSearchItem call(CoinPairNewUserGuideSearchItemWrap coinPairNewUserGuideSearchItemWrap) {
                                                    return coinPairNewUserGuideSearchItemWrap.getOriginalObject();
                                                }
                                            }).toList().flatMap(new Func1<List<CoinPairNewUserGuideSearchItem>, Observable<BaseResp<Void>>>() {
                                                @Override
                                                public Observable<BaseResp<Void>> call(List<CoinPairNewUserGuideSearchItem> coinPairNewUserGuideSearchItems) {
                                                    return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_USER_SELF_SELECT_COIN_IN_NEW_USER_GUIDE_V2", coinPairNewUserGuideSearchItems);
                                                }
                                            });
                                        }
                                    });
                        } else {
                            // No matching entry was found, so nothing is deleted or written.
                            return Observable.just(ResponseUtil.<Void>createEmptyBodyResponse());
                        }
                    }
                });
    }


    /**
     * Reads the hot and new coin selections from KEY_SELECTION_COIN_HOT_NEW_COIN, as written by
     * saveSelectionCoinHotNew.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinHotNewWrap>>> fetchSelectionCoinHotNew(ApiCacheManager.NeedUseCache needUseCache) {
        final Observable<BaseResp<BaseListResp<SelectionCoinHotNew>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_SELECTION_COIN_HOT_NEW_COIN", SelectionCoinHotNew.class);
        return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(SelectionCoinHotNewWrap.class));
    }

    /**
     * Unwraps the hot and new list and replaces it in one save. An empty input list still reaches
     * the save helper, with zero items.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinHotNew(ApiCacheManager.NeedUseCache needUseCache, List<SelectionCoinHotNewWrap> list) {
        return Observable.from(list).map(new Func1<SelectionCoinHotNewWrap, SelectionCoinHotNew>() {
            @Override
            public SelectionCoinHotNew call(SelectionCoinHotNewWrap selectionCoinHotNewWrap) {
                return selectionCoinHotNewWrap.getOriginalObject();
            }
        }).toList().flatMap(new Func1<List<SelectionCoinHotNew>, Observable<BaseResp<Void>>>() {
            @Override
            public Observable<BaseResp<Void>> call(List<SelectionCoinHotNew> list) {
                return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_SELECTION_COIN_HOT_NEW_COIN", list);
            }
        });
    }

    /**
     * Reads the cached rise-rank exchange tabs. The coins for each tab are stored under separate
     * per-exchange keys, handled by the two methods below.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchangeWrap>>> fetchSelectionCoinRiseRankExchanges(ApiCacheManager.NeedUseCache needUseCache) {
        final Observable<BaseResp<BaseListResp<SelectionCoinRiseRankExchange>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_SELECTION_COIN_RISE_RANK_TABS", SelectionCoinRiseRankExchange.class);
        return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(SelectionCoinRiseRankExchangeWrap.class));
    }

    /**
     * Replaces the cached rise-rank exchange tabs with the unwrapped list, using the key
     * fetchSelectionCoinRiseRankExchanges reads.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinRiseRankExchanges(ApiCacheManager.NeedUseCache needUseCache, List<SelectionCoinRiseRankExchangeWrap> list) {
        return Observable.from(list).map(new Func1<SelectionCoinRiseRankExchangeWrap, SelectionCoinRiseRankExchange>() {
            @Override
            public SelectionCoinRiseRankExchange call(SelectionCoinRiseRankExchangeWrap selectionCoinRiseRankExchangeWrap) {
                return selectionCoinRiseRankExchangeWrap.getOriginalObject();
            }
        }).toList().flatMap(new Func1<List<SelectionCoinRiseRankExchange>, Observable<BaseResp<Void>>>() {
            @Override
            public Observable<BaseResp<Void>> call(List<SelectionCoinRiseRankExchange> list) {
                return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_SELECTION_COIN_RISE_RANK_TABS", list);
            }
        });
    }

    /**
     * The key is the fixed prefix with exchangeId appended directly and no separator. For example,
     * exchangeId "12" gives KEY_SELECTION_COIN_RISE_RANK_TABS_COINS12, and a null exchangeId gives
     * the suffix "null".
     */
    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelectionCoinRiseRankExchangeCoins(ApiCacheManager.NeedUseCache needUseCache, String exchangeId) {
        final Observable<BaseResp<BaseListResp<Quotation>>> listObservable = OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_SELECTION_COIN_RISE_RANK_TABS_COINS" + exchangeId, Quotation.class);
        return listObservable.compose(ConvertSourceListToWrapListTransform.newInstance(QuotationWrap.class));
    }

    /**
     * Writes under the same per-exchange key that fetchSelectionCoinRiseRankExchangeCoins builds.
     * Both methods must receive the same exchangeId string for the saved coins to be found.
     */
    @Override
    public Observable<BaseResp<Void>> saveSelectionCoinRiseRankExchangeCoins(ApiCacheManager.NeedUseCache needUseCache, String exchangeId, List<QuotationWrap> list) {
        return Observable.from(list).map(new Func1<QuotationWrap, Quotation>() {
            @Override
            public Quotation call(QuotationWrap quotationWrap) {
                return quotationWrap.getOriginalObject();
            }
        }).toList().flatMap(new Func1<List<Quotation>, Observable<BaseResp<Void>>>() {
            @Override
            public Observable<BaseResp<Void>> call(List<Quotation> quotations) {
                return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.COIN, "KEY_SELECTION_COIN_RISE_RANK_TABS_COINS" + exchangeId, quotations);
            }
        });
    }

    /**
     * This method and every method after it to the end of the class returns null instead of an
     * Observable. Chaining operators on the result or subscribing to it throws
     * NullPointerException, so callers need a null check first.
     */
    @Override
    public Observable<BaseResp<ExchangeDetailWrap>> fetchExchangeDetail(Integer coinId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Object>> addCoinToWatchList(String coinId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Object>> removeCoinFromWatchList(int coinId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> updateSelfSelectionSort(String sort) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchSelfSelectionSortHoldCoins() {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchCurrentHoldCoins() {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> fetchHideCoinInfoList() {
        return null;
    }

    /**
     * Returns null without writing anything, so the given holdCoinList never reaches the cache.
     */
    @Override
    public Observable<BaseResp<Void>> addHoldCoin(List<HoldCoin> holdCoinList) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> updateHoldCoin(List<HoldCoin> holdCoinList) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> updateAssetsAccountState(String id, String state) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> deleteHoldCoin(List<HoldCoin> holdCoinList) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> hideToken(int chainId, String platform, int tokenId, int index) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> showToken(int chainId, String platform, int tokenId, int index) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> changeExchangeTokenShowOrHideState(String coinId, String exchangeId, int state) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> changeManualTokenShowOrHideState(String coinId, int state) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<ImportWalletAddressResultWrap>>> useWalletAddressAddHoldCoins(String method, String address, String exchanges) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> changeWalletAddressImportTokensShowOrHideState(String walletAddress, List<Pair<String, Integer>> tokensState) {
        return null;
    }

    /**
     * Returns null whatever addresses are passed; no cache key is read or deleted.
     */
    @Override
    public Observable<BaseResp<Void>> deleteWallet(String... addresses) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<WalletsWrap>>> fetchWallets() {
        return null;
    }

    /**
     * Returns null, so no ticker map is built for the tokenIdArray values.
     */
    @Override
    public Observable<BaseResp<Map<Integer, CoinPropertiesWrap>>> fetchTickers(Integer... tokenIdArray) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<String>>> fetchSymbols(String type) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationExchangeWrap>>> fetchExchangeRankList(String type) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchExchangePairList(Integer exchangeId, String orderBy, String orderType, String tab, String categoryIds) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<OHLCVWrap>>> fetchOHLCV(String exchangeId, String symbol, String unit, String size, Integer type, String endTime) {
        return null;
    }

    @Override
    public Observable<BaseResp<PairInfoWrap>> fetchPairInfo(Integer exchangeId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> fetchHotSearch() {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<String>>> fetchExchanges() {
        return null;
    }

    @Override
    public Observable<BaseResp<PlatformListWrap>> fetchPlatformList() {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> changePlatformList(String my_ids) {
        return null;
    }

    @Override
    public Observable<BaseResp<PairDetailWrap>> fetchPairDetail(int exchangePairId) {
        return null;
    }

    /**
     * Returns null; this method reads no cache key for rank list types, unlike
     * fetchRecommendCoinListCategory, which reads one for recommendation categories.
     */
    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> fetchRankListType() {
        return null;
    }

    @Override
    public Observable<BaseResp<CoinDetailWrap>> fetchTokenDetail(int chainId, int tokenId) {
        return null;
    }

    @Override
    public Observable<BaseResp<KLineWrap>> fetchTokenDetailKLine(int chainId, int tokenId, KLinePresenter.KLineType klineType, String platform) {
        return null;
    }

    @Override
    public Observable<BaseResp<TokenDetailKlineInfoWrap>> fetchTokenDetailKlineInfo(String platform) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroup(String id, String name) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> addExchangeOptionalGroup(String name) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> deleteExchangeOptionalGroup(String id) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> userExchangeOptionalGroupSort(String ids) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupList(int index) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeOptionaBean>>> userExchangeOptionalGroupPairSort(String keys, String sort) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getAllCoinList(String keys, String sort, String type) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> getPairListFromCoin(int platform, String value) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> userOptionalGroupPairList(String ids, String tabName, String sort1, String sort2) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<OptionalGroupPairBean>>> userOptionalGroupPairBaseList(String type) {
        return null;
    }

    @Override
    public Observable<BaseResp<PairIdListToUserGroupBean>> pairIdListToUserGroup(String group_id_list, String pair_id) {
        return null;
    }

    @Override
    public Observable<BaseResp<PairToGroupBean>> pairIdToUserGroupList(String pair_id, String exchange_id) {
        return null;
    }

    @Override
    public Observable<BaseResp<ExchangePairListBean>> getMyExchangePairList() {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> setMyExchangePairList(String pair_ids) {
        return null;
    }

    /**
     * Returns null; no key in the COIN category is read for DEX lists.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DexListBean>>> getDexAll(String rank, String name, String sort_by, String is_new_listing) {
        return null;
    }

    @Override
    public Observable<BaseResp<DexDetailBean>> getDexDetail(String exchange_id, String pair_address) {
        return null;
    }

    @Override
    public Observable<BaseResp<Map<String, DexUpdateBean>>> getDexUpdate(String pair_address) {
        return null;
    }

    @Override
    public Observable<BaseResp<DexPositionBean>> getDexPosition(String ref_code) {
        return null;
    }

    @Override
    public Observable<BaseResp<KLineWrap>> getDexTrend(String address, String frame_long) {
        return null;
    }

    /**
     * Returns null for every combination of credit, type, sort_by and page.
     */
    @Override
    public Observable<BaseResp<BaseListResp<GetCoinPairBean>>> getCoinList(String credit, String type, String sort_by, String page) {
        return null;
    }

    @Override
    public Observable<BaseResp<GetHistoryBean>> getHistory(int type) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SimplePairWrap>>> searchSimplePair(String keys, String is_address, String sort_by) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> searchPair(String keys, String is_address, String sort_by) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> searchOptionalCoin(String keys, String is_address) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> keyWordSearch(String key_word, String is_address) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> searchCoin(String keys, String is_address, String pair_address) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<RecommendCoinListCategory>>> getDexType() {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<ExchangeListBean>>> getExchangeList(String keys) {
        return null;
    }

    @Override
    public Observable<BaseResp<ExchangeInfoWrap>> fetchExchangeInfo(Integer exchangeId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CoinTypeBean>>> getCoinColumn() {
        return null;
    }

    @Override
    public Observable<BaseResp<PairAndOHLCVWrap>> fetchPairAndOHLCV(String pairId, String timeType) {
        return null;
    }

    /**
     * The last of the null-returning methods; like the others, it never reads mContext.
     */
    @Override
    public Observable<BaseResp<ExchangePairWrap>> fetchExchangePairTab(Integer exchangeId) {
        return null;
    }
}
