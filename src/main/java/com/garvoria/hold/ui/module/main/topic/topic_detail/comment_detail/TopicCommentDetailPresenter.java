/*
 * Loads one topic comment and a paged list of its replies for the comment-detail screen.
 * fetchOriginalTopicComment records the current Unix time and loads the comment itself, reporting
 * start, success and failure to the view; on a success while no sort type is set, it also takes
 * the list order from the response. Refresh and load-more query the same list source with the
 * comment id, the current sort type, a page id and the recorded time. A sort change stores the new
 * type and triggers a refresh.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;

import rx.Observable;
import rx.functions.Action0;

public class TopicCommentDetailPresenter extends RefreshAndLoadMorePresenter<TopicCommentDetailView<SubjectCommentWrap>, SubjectCommentWrap> {
    private final Context mContext;

    private final String mTopicCommentId;
    private long mTimestamp; // 第一页时刷新插入的时间点, 用于分页用

    /**
     * Null until the first successful comment fetch or an explicit sort change; once set, later
     * fetches do not overwrite it from the response, so a chosen order survives a reload.
     */
    private ChangeTopicCommentSortHeaderHolder.SortType mSortType;

    public TopicCommentDetailPresenter(Context context, String topicCommentId) {
        mContext = context;
        mTopicCommentId = topicCommentId;
    }

    public void fetchOriginalTopicComment() {
        // Only this method sets the timestamp, so every refresh and load-more until the next call
        // shares one reference time.
        mTimestamp = TimeUtil.getUnixTimestamp();
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchOriginalTopicComment(mTopicCommentId)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().fetchOriginalTopicCommentStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<SubjectCommentWrap>(mContext) {
                            @Override
                            protected void onSuccess(SubjectCommentWrap data) {
                                // 根据 order 中的 defaultOrder 来设置默认的 sortType(以后台的为准)
                                if (mSortType == null) {
                                    // An unknown or missing order value resolves to HEAT through
                                    // SortType.getType.
                                    mSortType = ChangeTopicCommentSortHeaderHolder.SortType.getType(data.getTopicCommentsDefaultOrder());
                                }
                                getMvpView().fetchOriginalTopicCommentSuccess(data);
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().fetchOriginalTopicCommentFailure();
                            }
                        }));
    }

    @Override
    protected Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> doRefresh(String firstPageId) {
        // Differs from doLoadMore only in passing the first page's id instead of the last; the
        // sort type and timestamp are the same for both.
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchTopicCommentDetailList(mTopicCommentId, mSortType, firstPageId, mTimestamp);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> doLoadMore(String lastPageId) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchTopicCommentDetailList(mTopicCommentId, mSortType, lastPageId, mTimestamp);
    }

    public void changeTopicDetailCommentSortAndAutoRefresh(ChangeTopicCommentSortHeaderHolder.SortType sortType) {
        // Stored before refresh so the doRefresh call it leads to already uses the new order.
        mSortType = sortType;
        refresh();
    }

    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        return mSortType;
    }
}
