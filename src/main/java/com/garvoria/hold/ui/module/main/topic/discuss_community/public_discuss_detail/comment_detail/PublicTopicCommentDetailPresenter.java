/*
 * Loads one topic comment and its replies. fetchOriginalTopicComment sets mTimestamp, fetches the
 * comment itself, and reports start, success or failure to the view. Refresh and load more fetch
 * reply pages with the comment id, the current sort and that timestamp. Changing the sort stores
 * it and refreshes, keeping the same timestamp.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailWrap;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;

import rx.Observable;
import rx.functions.Action0;

public class PublicTopicCommentDetailPresenter extends RefreshAndLoadMorePresenter<PublicTopicCommentDetailView<DiscussTopicCommentDetailReplyWrap>, DiscussTopicCommentDetailReplyWrap> {
    private final Context mContext;
    private final String mTopicCommentId;
    /**
     * Starts as TIME and is changed only by changeTopicDetailCommentSortAndAutoRefresh.
     */
    private ChangeTopicCommentSortHeaderHolder.SortType mSortType = ChangeTopicCommentSortHeaderHolder.SortType.TIME;
    /**
     * Shared by every page request, so refresh and load more query relative to the same moment; it
     * is 0 until fetchOriginalTopicComment runs.
     */
    private long mTimestamp;

    public PublicTopicCommentDetailPresenter(Context context, String topicCommentId) {
        mContext = context;
        mTopicCommentId = topicCommentId;
    }

    public void fetchOriginalTopicComment() {
        mTimestamp = TimeUtil.getUnixTimestamp();
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                        .fetchDiscussTopicCommentDetail(mTopicCommentId)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().fetchOriginalTopicCommentStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<DiscussTopicCommentDetailWrap>(mContext) {
                            @Override
                            protected void onSuccess(DiscussTopicCommentDetailWrap data) {
                                getMvpView().fetchOriginalTopicCommentSuccess(data);
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().fetchOriginalTopicCommentFailure();
                            }
                        })
        );
    }

    @Override
    protected Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReplyWrap>>> doRefresh(String category) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchDiscussTopicCommentDetailComments(mTopicCommentId, mSortType, category, mTimestamp);
    }

    /**
     * The request is identical to doRefresh; any difference between pages rests on the category
     * argument passed in by the base presenter.
     */
    @Override
    protected Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReplyWrap>>> doLoadMore(String category) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchDiscussTopicCommentDetailComments(mTopicCommentId, mSortType, category, mTimestamp);
    }

    /**
     * The sort is stored before refresh, so the refresh request already uses it.
     */
    public void changeTopicDetailCommentSortAndAutoRefresh(ChangeTopicCommentSortHeaderHolder.SortType sortType) {
        mSortType = sortType;
        refresh();
    }

    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        return mSortType;
    }

}
