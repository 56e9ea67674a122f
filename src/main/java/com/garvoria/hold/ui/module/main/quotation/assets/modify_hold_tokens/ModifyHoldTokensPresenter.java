/*
 * Loads the rows for the edit-holdings screen. It picks the hidden-coin list or the full coin list
 * from the launch type given by the fragment. Before the rows are delivered, each coin that has
 * inner entries gets them attached as sub-items, so the adapter can expand it into child rows. The
 * whole list arrives in one response.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.modify_hold_tokens;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ModifyHoldTokensPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<CoinAndAssetsWrap>, CoinAndAssetsWrap> {

    private Context mContext;
    //启动类型，区分是修改持仓币种列表还是查看隐藏列表
    private int mLaunchType;

    public ModifyHoldTokensPresenter(Context context, int launchType) {
        mContext = context;
        mLaunchType = launchType;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> doRefresh(String keyword) {
        // Wrapping the mode in just and flatMap means the data source is chosen and called only
        // when the observable is subscribed.
        return Observable.just(mLaunchType)
                .flatMap(new Func1<Integer, Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>>>() {
                    @Override
                    public Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> call(Integer launchType) {
                        // Any value other than WATCH_HIDE_MODE, including MODIFY_MODE or 0, takes
                        // the full-list branch.
                        if (launchType == ModifyHoldTokensFragment.WATCH_HIDE_MODE) {
                            //需要隐藏过的数据
                            return WrapDataRepositoryFactory.getCoinDataSource(mContext)
                                    .fetchHideCoinInfoList();
                        } else {
                            // The full list is requested with NO_USE_CACHE, so it bypasses the API
                            // cache.
                            return WrapDataRepositoryFactory.getCoinDataSource(mContext)
                                    .fetchCoinInfoList(ApiCacheManager.NeedUseCache.NO_USE_CACHE);
                        }
                    }
                })
                .doOnNext(new Action1<BaseResp<BaseListResp<CoinAndAssetsWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<CoinAndAssetsWrap>> baseListRespBaseResp) {
                        // Items without inner entries keep whatever sub-items they already had, so
                        // only parent coins become expandable.
                        for (CoinAndAssetsWrap item : baseListRespBaseResp.getData().getList()) {
                            if (item.hasInner()) {
                                item.setSubItems(item.getInnerCoinAndAssetsWrap());
                            }
                        }
                    }
                });
    }

    @Override
    protected Observable<BaseResp<BaseListResp<CoinAndAssetsWrap>>> doLoadMore(String lastId) {
        // The fragment turns load-more off, and this returns null rather than an observable.
        return null;
    }
}
