/*
 * Supplies pages of token articles for one coin. A refresh first asks for a banner, pushes it to
 * the view, and only then requests the first article page. Loading more requests the next page
 * directly, and in both cases lastItemId is passed through as the paging cursor.
 */
package com.garvoria.hold.ui.module.token_detail.news;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TokenDetailNewsTabPresenter extends RefreshAndLoadMorePresenter<TokenDetailNewsTabView<NewsWrap>, NewsWrap> {

    private Context mContext;
    private int mCoinId;

    /**
     * The coin id is fixed per presenter and used for both the banner and the article requests.
     */
    public TokenDetailNewsTabPresenter(Context context, int coinId) {
        this.mContext = context;
        this.mCoinId = coinId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doRefresh(final String lastItemId) {
        return WrapDataRepositoryFactory.getPublicDataSource(mContext)
                .fetchSingleBannerInTokenDetailFeedTimeline(mCoinId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BannerResourceWrap>>>() {
                    @Override
                    public Observable<? extends BaseResp<BannerResourceWrap>> call(Throwable throwable) {
                        // A failed banner request becomes an empty-body response, so the article
                        // request still runs and the view receives that response's data.
                        return Observable.just(ResponseUtil.createEmptyBodyResponse());
                    }
                })
                .compose(RxSchedulers.<BaseResp<BannerResourceWrap>>applyIOToMain())
                .doOnNext(new Action1<BaseResp<BannerResourceWrap>>() {
                    @Override
                    public void call(BaseResp<BannerResourceWrap> bannerWrapBaseResp) {
                        // The scheduler switch is composed before this step, so the view callback
                        // runs on the main thread.
                        getMvpView().fetchSingleBannerInFeedTimelineSuccess(bannerWrapBaseResp.getData());
                    }
                })
                .flatMap(new Func1<BaseResp<BannerResourceWrap>, Observable<BaseResp<BaseListResp<NewsWrap>>>>() {
                    @Override
                    public Observable<BaseResp<BaseListResp<NewsWrap>>> call(BaseResp<BannerResourceWrap> bannerWrapBaseResp) {
                        // The banner response is ignored here; it only decides when the article
                        // fetch is made.
                        return WrapDataRepositoryFactory.getArticleDataSource(mContext)
                                .fetchTokenDetailArticles(mCoinId, lastItemId);
                    }
                });
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doLoadMore(String lastItemId) {
        // Later pages skip the banner request.
        return WrapDataRepositoryFactory.getArticleDataSource(mContext)
                .fetchTokenDetailArticles(mCoinId, lastItemId);
    }
}
