/*
 * Loads one topic comment and its replies. fetchOriginalTopicComment requests the comment itself
 * and reports start, success or failure to the view. doRefresh and doLoadMore are called by the
 * refresh and load-more base presenter and request pages of replies for the same comment id. Every
 * reply request reuses the timestamp taken in fetchOriginalTopicComment and the current sort
 * order, so that method should run before the first refresh.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail;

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
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder.SortType;

import rx.Observable;
import rx.functions.Action0;

public class DiscussTopicCommentDetailPresenter extends RefreshAndLoadMorePresenter<DiscussTopicCommentDetailView<DiscussTopicCommentDetailReplyWrap>,
        DiscussTopicCommentDetailReplyWrap> {

    private final Context mContext;
    private final String mTopicCommentId;
    /**
     * 楼中楼默认按照时间来排序
     */
    private SortType mSortType = SortType.TIME;
    /**
     * 确保请求同一列表下一页数据时 mTimestamp 相同
     */
    private long mTimestamp;

    public DiscussTopicCommentDetailPresenter(Context context, String topicCommentId) {
        mContext = context;
        mTopicCommentId = topicCommentId;
    }

    public void fetchOriginalTopicComment() {
        // The timestamp is renewed only here; every later reply page, first or next, sends this
        // same value.
        mTimestamp = TimeUtil.getUnixTimestamp();
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchDiscussTopicCommentDetail(mTopicCommentId)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs when the request is subscribed, before any result arrives.
                        getMvpView().fetchOriginalTopicCommentStart();
                    }
                })
                .subscribe(new ApiSubscriber<DiscussTopicCommentDetailWrap>(mContext) {
                    @Override
                    protected void onSuccess(DiscussTopicCommentDetailWrap discussTopicCommentDetailWrap) {
                        getMvpView().fetchOriginalTopicCommentSuccess(discussTopicCommentDetailWrap);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().fetchOriginalTopicCommentFailure();
                    }
                }));
    }

    @Override
    protected Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReplyWrap>>> doRefresh(String pageKey) {

        // The only value that differs between a refresh and a load-more is the pageKey the base
        // presenter passes in.
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchDiscussTopicCommentDetailComments(
                mTopicCommentId,
                mSortType,
                pageKey,
                mTimestamp
        );
    }

    @Override
    protected Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReplyWrap>>> doLoadMore(String pageKey) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchDiscussTopicCommentDetailComments(
                mTopicCommentId,
                mSortType,
                pageKey,
                mTimestamp
        );
    }

    public void changeTopicDetailCommentSortAndAutoRefresh(SortType type) {
        // The sort type is set before refresh because doRefresh reads mSortType when it builds the
        // request. Pages loaded after this also use the new sort, and the timestamp stays the
        // same.
        mSortType = type;
        refresh();
    }

    public SortType getCurrentSortType() {
        return mSortType;
    }
}
