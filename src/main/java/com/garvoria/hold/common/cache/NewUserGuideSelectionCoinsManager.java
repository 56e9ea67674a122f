/*
 * Synchronous wrappers over the coin data source's new-user-guide favourite coin operations, each
 * pinned to the local cache with NeedUseCache.USE_CACHE. Every method obtains the source from the
 * given Context, runs its Observable, and waits on the calling thread with toBlocking().single()
 * for exactly one response. The fetch method returns the list carried in the response body. Add,
 * remove and clear discard the response and replace any error the observable emits with an
 * empty-body response.
 */
package com.garvoria.hold.common.cache;

import android.content.Context;

import com.garvoria.hold.common.rx.ApiLocalCacheErrorHandleTransformer;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 新用户引导页面用户收藏的数字货币本地缓存管理类
 */
public class NewUserGuideSelectionCoinsManager {

    /**
     * 获取本地缓存的新用户用户指南收藏的虚拟货币列表
     *
     * @param context 上下文环境
     */
    public static List<CoinPairNewUserGuideSearchItemWrap> fetchLocalNewUserGuideCache(Context context) {
        // Blocks until the source emits; single() throws if the stream completes with no item or
        // emits more than one. Errors are handled only as far as the applyListCache transformer
        // handles them, so anything it lets through is thrown here.
        List<CoinPairNewUserGuideSearchItemWrap> wrapItemList = WrapDataRepositoryFactory.getCoinDataSource(context)
                .fetchFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache.USE_CACHE)
                .compose(ApiLocalCacheErrorHandleTransformer.applyListCache())
                .map(new Func1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>, List<CoinPairNewUserGuideSearchItemWrap>>() {
                    @Override
                    public List<CoinPairNewUserGuideSearchItemWrap> call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> coinSearchItem) {
                        // Returns the list held in the response as it is; a response with null
                        // data throws NullPointerException at this point.
                        return coinSearchItem.getData().getList();
                    }
                })
                .toBlocking()
                .single();
        return wrapItemList;
    }

    /**
     * 清空本地新用户引导页面本地虚拟货币收藏数据
     *
     * @param context 上下文环境
     */
    public static void clearLocalNewUserGuideCache(Context context) {
        // The response is discarded, so the call serves only its effect on the cache, and it
        // returns once the source emits. An empty stream would still make single() throw.
        WrapDataRepositoryFactory.getCoinDataSource(context)
                .clearFavCoinsFromNewUserGuide(ApiCacheManager.NeedUseCache.USE_CACHE)
                .onErrorResumeNext(throwable -> Observable.just(ResponseUtil.createEmptyBodyResponse()))
                .toBlocking()
                .single();
    }

    /**
     * 添加新用户引导页面新用户选择的虚拟货币到本地缓存
     *
     * @param context  上下文环境
     * @param wrapItem 新用户选择的虚拟货币
     */
    public static void addNewUserGuideSelectedCoinToLocalCache(Context context, CoinPairNewUserGuideSearchItemWrap wrapItem) {
        // Any error from adding becomes an empty-body response, so a failed add returns normally
        // and the caller never learns of the failure.
        WrapDataRepositoryFactory.getCoinDataSource(context)
                .addFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache.USE_CACHE, wrapItem)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<Void>>>() {
                    @Override
                    public Observable<? extends BaseResp<Void>> call(Throwable throwable) {
                        return Observable.just(ResponseUtil.createEmptyBodyResponse());
                    }
                })
                .toBlocking()
                .single();
    }

    /**
     * 从本地缓存中删除新用户引导页面新用户取消收藏的虚拟货币
     *
     * @param context  上下文环境
     * @param wrapItem 新用户选择的虚拟货币
     */
    public static void removeNewUserGuideSelectedCoinToLocalCache(Context context, CoinPairNewUserGuideSearchItemWrap wrapItem) {
        // As with adding, errors are replaced by an empty-body response and the method returns
        // normally.
        WrapDataRepositoryFactory.getCoinDataSource(context)
                .removeFavCoinFromNewUserGuide(ApiCacheManager.NeedUseCache.USE_CACHE, wrapItem)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<Void>>>() {
                    @Override
                    public Observable<? extends BaseResp<Void>> call(Throwable throwable) {
                        return Observable.just(ResponseUtil.createEmptyBodyResponse());
                    }
                })
                .toBlocking()
                .single();
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private NewUserGuideSelectionCoinsManager() {

    }
}
