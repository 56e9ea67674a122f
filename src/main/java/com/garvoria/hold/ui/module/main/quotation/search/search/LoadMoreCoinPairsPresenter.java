/*
 * Fetches the next page of one coin's sub trading pairs after a cursor and delivers it to an
 * LceView. Before the schedulers transformer is applied, two doOnNext steps adjust each page. The
 * first flips the selected state of pairs whose id appears in the locally cached new-user-guide
 * selections, and the second stamps the search keyword on every pair. The view sees showLoading at
 * subscription, showContent on success and dismissLoading from onFinish, and the subscription is
 * kept in the presenter's composite subscription.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.content.Context;

import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.mvp.lce.LceView;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class LoadMoreCoinPairsPresenter extends RxMvpPresenter<LceView<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> {

    private Context mContext;

    public LoadMoreCoinPairsPresenter(Context context) {
        mContext = context;
    }

    public void loadMore(String searchKey, String coinId, String lastId) {
        // The repository takes the last id before the coin id, which is the reverse of loadMore's
        // own parameter order.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .fetchCoinPairNewUserGuideSearchSubCoinPairs(searchKey, lastId, coinId)
                .doOnNext(new Action1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> listBaseResp) {
                        // A response with no data passes through both steps unchanged.
                        if (null == listBaseResp.getData()) return;
                        List<CoinPairNewUserGuideSearchItemWrap> selectionCoins = NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(mContext);
                        if (CollectionUtil.isEmpty(selectionCoins)) return;
                        List<CoinPairNewUserGuideSearchItemWrap> subPairs = listBaseResp.getData().getList();
                        if (CollectionUtil.isEmpty(subPairs)) return;
                        for (CoinPairNewUserGuideSearchItemWrap bean : selectionCoins) {
                            for (CoinPairNewUserGuideSearchItemWrap subCoinPair : subPairs) {
                                // The cached pair id is converted with String.valueOf so that it
                                // can be compared with the page's string pair id.
                                if (String.valueOf(bean.getPairId()).equals(subCoinPair.getPairId())) {
                                    // Each match flips the state instead of setting it, so a pair
                                    // id listed twice in the cache ends up unchanged.
                                    subCoinPair.invertSelectedStatus();
                                }
                            }
                        }
                    }
                })
                .doOnNext(new Action1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> listBaseResp) {
                        if (null == listBaseResp.getData()) return;
                        List<CoinPairNewUserGuideSearchItemWrap> subPairs = listBaseResp.getData().getList();
                        if (CollectionUtil.isEmpty(subPairs)) return;
                        for (CoinPairNewUserGuideSearchItemWrap pair : subPairs) {
                            // The keyword lets each pair's row match the search that produced it.
                            pair.setSearchKeyWord(searchKey);
                        }
                    }
                })
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This disables the holder's load-more tip until dismissLoading enables it
                        // again.
                        getMvpView().showLoading();
                    }
                })
                .subscribe(new ApiSubscriber<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<CoinPairNewUserGuideSearchItemWrap> data) {
                        // The holder drops the page if the row has since been rebound to another
                        // coin.
                        getMvpView().showContent(data);
                    }

                    @Override
                    protected void onFinish() {
                        getMvpView().dismissLoading();
                    }
                })
        );
    }
}
