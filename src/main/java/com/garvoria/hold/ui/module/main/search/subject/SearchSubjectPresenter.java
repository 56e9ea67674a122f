/*
 * Loads paged post search results and the index topic tags for a SearchSubjectView. refresh clears
 * the page cursor and bumps mSearchSeq before fetching; getData, also called directly for
 * load-more, captures both so each reply knows whether it is current and whether it is a first
 * page. Only current replies update the view and advance mLastId. getTopTag runs independently of
 * the search state.
 */
package com.garvoria.hold.ui.module.main.search.subject;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;

public class SearchSubjectPresenter extends RxMvpPresenter<SearchSubjectView> {

    private Context mContext;
    private String mLastId;
    /**
     * Generation counter bumped only by refresh; load-more requests share the number of the search
     * they page through, so a new search outdates all of them.
     */
    private int mSearchSeq;

    public SearchSubjectPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void refresh() {
        mLastId = null;
        mSearchSeq++;
        getData();
    }

    public void getData() {
        final int seq = mSearchSeq;
        // Captured at request time so the first-page choice below does not depend on what mLastId
        // holds when the reply arrives.
        final String lastId = mLastId;
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext).searchPost(getMvpView().getSearchKey(), mLastId)
                .compose(RxSchedulers.<BaseResp<BaseListResp<PostWrap>>>applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<PostWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<PostWrap> resp) {
                        if (isViewAttached() && seq == mSearchSeq) {
                            if (lastId == null) {
                                getMvpView().setData(resp.getList());
                            } else {
                                getMvpView().addData(resp.getList());
                            }
                            if (resp.isEnd()) {
                                getMvpView().loadMoreEnd();
                            } else {
                                getMvpView().loadMoreComplete();
                            }
                            // The next request continues from this cursor; after a failure it
                            // stays unchanged, so a retry asks for the same page.
                            mLastId = resp.getLastId();
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        if (isViewAttached() && seq == mSearchSeq) {
                            getMvpView().loadMoreFail();
                        }
                    }
                })
        );
    }

    public void getTopTag() {
        mCompositeSubscription.add(WrapDataRepositoryFactory.
                getArticleDataSource(mContext).
                fetchTopicTagsInIndex(ApiCacheManager.NeedUseCache.NO_USE_CACHE).
                compose(RxSchedulers.<BaseResp<BaseListResp<TopicTagWrap>>>applyIOToMain()).
                subscribe(new ApiSubscriber<BaseListResp<TopicTagWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<TopicTagWrap> resp) {
                        // No sequence check here because the tags do not depend on the search key.
                        if (isViewAttached()) {
                            getMvpView().fetchTopicTagsSuccess(resp.getList());
                        }
                    }
                }));
    }
}
