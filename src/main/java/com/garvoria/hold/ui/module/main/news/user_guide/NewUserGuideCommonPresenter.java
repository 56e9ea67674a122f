/*
 * Fetches pages of recommended coins and pairs for the new-user guide from the user data source.
 * Before a page reaches the view, any remote item whose pairId and coinId both match an entry in
 * the local new-user-guide selection cache is marked selected. In this way, selections stored
 * locally show up as checked in the freshly loaded list.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import android.content.Context;

import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;

import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.functions.Action1;

public class NewUserGuideCommonPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<CoinPairNewUserGuideSearchItemWrap>, CoinPairNewUserGuideSearchItemWrap> {
    private Context mContext;

    public NewUserGuideCommonPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> doRefresh(String page) {

        return WrapDataRepositoryFactory.getUserDataSource(mContext).fetchNewUserGuideRecommendCoins(page)
                .doOnNext(new Action1<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>>() {
                    @Override
                    public void call(BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>> baseListRespBaseResp) {
                        // A response without data is passed on unchanged.
                        if (null == baseListRespBaseResp.getData())
                            return;

                        List<CoinPairNewUserGuideSearchItemWrap> localDataList = NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(mContext);
                        List<CoinPairNewUserGuideSearchItemWrap> remoteData = baseListRespBaseResp.getData().getList();

                        // Each local entry is compared with each remote item. Matches are only
                        // ever set to selected and never cleared, so remote items already selected
                        // stay that way.
                        for (CoinPairNewUserGuideSearchItemWrap localItem : localDataList) {
                            for (CoinPairNewUserGuideSearchItemWrap onlineItem : remoteData) {
                                // Objects.equals treats two null ids as equal, so items with null
                                // pairIds still match when their coinIds are equal.
                                if (Objects.equals(localItem.getPairId(), onlineItem.getPairId()) && Objects.equals(localItem.getCoinId(), onlineItem.getCoinId())) {
                                    if (!onlineItem.isSelected())
                                        onlineItem.invertSelectedStatus();
                                }
                            }
                        }


                    }

                });
    }

    @Override
    protected Observable<BaseResp<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>> doLoadMore(String page) {
        return null;
    }
}
