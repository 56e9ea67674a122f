/*
 * Loads one comment and a paged list of its replies for the comment-detail screen.
 * fetchOriginalComment records a Unix timestamp and requests the comment on an IO thread. It
 * reports start, success and failure to the view on the main thread. Refresh and load-more pages
 * both call one endpoint with the comment id, the current sort order, the paging key and that
 * saved timestamp. Until the first fetchOriginalComment, the timestamp is 0.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailReplyWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailWrap;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;

import rx.Observable;
import rx.functions.Action0;

public class PayForAnalysisCommentDetailPresenter extends RefreshAndLoadMorePresenter<PayForAnalysisCommentDetailView<PayForAnalysisCommentDetailReplyWrap>, PayForAnalysisCommentDetailReplyWrap> {
    private final Context mContext;
    private final String mCommentId;

    /**
     * Replies are sorted by time until changeTopicDetailCommentSortAndAutoRefresh picks another
     * order.
     */
    private ChangeTopicCommentSortHeaderHolder.SortType mSortType = ChangeTopicCommentSortHeaderHolder.SortType.TIME;

    /**
     * Written only by fetchOriginalComment. Every later reply page sends this same value until the
     * comment is fetched again.
     */
    private long mTimestamp;

    public PayForAnalysisCommentDetailPresenter(Context context, String commentId) {
        mContext = context;
        mCommentId = commentId;
    }

    /**
     * The timestamp is taken before the request is built, so a reply refresh started after this
     * call already sees the new value. The subscription goes into mCompositeSubscription rather
     * than being dropped.
     */
    public void fetchOriginalComment() {
        mTimestamp = TimeUtil.getUnixTimestamp();
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchPayForAnalysisCommentDetail(mCommentId)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().fetchOriginalCommentStart();
                    }
                })
                .subscribe(new ApiSubscriber<PayForAnalysisCommentDetailWrap>(mContext) {
                    @Override
                    protected void onSuccess(PayForAnalysisCommentDetailWrap model) {
                        getMvpView().fetchOriginalCommentSuccess(model);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().fetchOriginalCommentFailure();
                    }
                }));

    }

    @Override
    protected Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReplyWrap>>> doRefresh(String search_id) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchPayForAnalysisCommentDetailComments(mCommentId, mSortType, search_id, mTimestamp);
    }

    /**
     * Sends the same request as doRefresh. Which page comes back depends only on the search_id
     * passed in.
     */
    @Override
    protected Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReplyWrap>>> doLoadMore(String search_id) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchPayForAnalysisCommentDetailComments(mCommentId, mSortType, search_id, mTimestamp);
    }

    /**
     * The new order is stored before refresh() runs, so the refreshed first page is built by
     * doRefresh with the new mSortType.
     */
    public void changeTopicDetailCommentSortAndAutoRefresh(ChangeTopicCommentSortHeaderHolder.SortType type) {
        mSortType = type;
        refresh();
    }

    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        return mSortType;
    }
}
