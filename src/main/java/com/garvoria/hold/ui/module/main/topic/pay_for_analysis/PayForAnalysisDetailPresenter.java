/*
 * Pages through the comments of one paid analysis for a refresh-and-load-more list while keeping
 * them grouped by day. A refresh zips the user's access permission with the topic detail, hands
 * both to the view, and then requests the first comment page, while load more requests later
 * pages. Each page's day groups are flattened into one list for the base presenter, and
 * calculateDailyGroup keeps the grouped copy in mAllComments and rebuilds mGroupIndexName.
 * mCurrentTimestamp is set only in doRefresh, so a refresh must run before any load more.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.DiscussTopicDetailWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisDailyCommentsInfoWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisDailyCommentsWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPermissionWrap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class PayForAnalysisDetailPresenter extends RefreshAndLoadMorePresenter<PayForAnalysisDetailView<PayForAnalysisCommentWrap>,
        PayForAnalysisCommentWrap> {
    private Context mContext;
    /**
     * Every loaded day group in display order; a following page may extend the last group instead
     * of adding a new one.
     */
    private LinkedList<PayForAnalysisDailyCommentsWrap> mAllComments = new LinkedList<>();
    /**
     * Maps the flat-list position of each day's first comment to that day's info, e.g. days with 3
     * and 2 comments give keys 0 and 3.
     */
    private SparseArray<PayForAnalysisDailyCommentsInfoWrap> mGroupIndexName = new SparseArray<>();
    private String mPayForAnalysisId;
    /**
     * Set once per refresh and sent with every page request until the next refresh.
     */
    private long mCurrentTimestamp;

    public PayForAnalysisDetailPresenter(Context context, String payForAnalysisId) {
        mContext = context;
        mPayForAnalysisId = payForAnalysisId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<PayForAnalysisCommentWrap>>> doRefresh(String lastId) {
//        判断用户是否拥有付费观点的访问权限
        mCurrentTimestamp = TimeUtil.getUnixTimestamp();
        return Observable.zip(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .fetchUserHasPayForAnalysisPermission()
                .compose(RxSchedulers.applyIOToMain()), WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchDiscussTopicDetail(mPayForAnalysisId)
                .compose(RxSchedulers.applyIOToMain()), new Func2<BaseResp<PayForAnalysisPermissionWrap>, BaseResp<DiscussTopicDetailWrap>, Pair<PayForAnalysisPermissionWrap, DiscussTopicDetailWrap>>() {
            @Override
            public Pair<PayForAnalysisPermissionWrap, DiscussTopicDetailWrap> call(BaseResp<PayForAnalysisPermissionWrap> permissionWrapBaseResp, BaseResp<DiscussTopicDetailWrap> discussTopicDetailWrapBaseResp) {
                return new Pair<>(permissionWrapBaseResp.getData(), discussTopicDetailWrapBaseResp.getData());
            }
        }).doOnNext(new Action1<Pair<PayForAnalysisPermissionWrap, DiscussTopicDetailWrap>>() {
            @Override
            public void call(Pair<PayForAnalysisPermissionWrap, DiscussTopicDetailWrap> payForAnalysisPermissionWrapBooleanPair) {
                // The view receives the permission and the topic title before any comment is
                // requested, because the comment fetch is chained after this step.
                getMvpView().fetchUserHasPayForAnalysisPermissionSuccess(payForAnalysisPermissionWrapBooleanPair.first);
                getMvpView().fetchTitleSuccess(payForAnalysisPermissionWrapBooleanPair.second.getTitle());
            }
        })
                .compose(RxSchedulers.applyIoToIo())
                .flatMap(new Func1<Pair<PayForAnalysisPermissionWrap, DiscussTopicDetailWrap>, Observable<BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>>>>() {
                    @Override
                    public Observable<BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>>> call(Pair<PayForAnalysisPermissionWrap, DiscussTopicDetailWrap> payForAnalysisPermissionWrapBooleanPair) {
                        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                                .fetchPayForAnalysisComments(mPayForAnalysisId, mCurrentTimestamp, lastId);
                    }
                })
                .map(new Func1<BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>>, BaseResp<BaseListResp<PayForAnalysisCommentWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<PayForAnalysisCommentWrap>> call(BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>> resp) {
                        // Flattens the day groups in order, e.g. days [a, b] and [c] give [a, b,
                        // c]; the refresh flag below discards every group kept from earlier loads.
                        List<PayForAnalysisCommentWrap> flatList = new ArrayList<>();
                        List<PayForAnalysisDailyCommentsWrap> wrapList = resp.getData().getList();
                        for (PayForAnalysisDailyCommentsWrap dailyCommentsWrap : wrapList) {
                            flatList.addAll(dailyCommentsWrap.getComments());
                        }
                        calculateDailyGroup(true, wrapList);
                        return ResponseUtil.createNewListBodyResponse(resp, flatList);
                    }
                });
    }

    @Override
    protected Observable<BaseResp<BaseListResp<PayForAnalysisCommentWrap>>> doLoadMore(String lastId) {
        // Unlike doRefresh, this fetches no permission or title and reuses the timestamp stored by
        // the last refresh.
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchPayForAnalysisComments(mPayForAnalysisId, mCurrentTimestamp, lastId)
                .map(new Func1<BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>>, BaseResp<BaseListResp<PayForAnalysisCommentWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<PayForAnalysisCommentWrap>> call(BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>> resp) {
                        List<PayForAnalysisCommentWrap> flatList = new ArrayList<>();
                        List<PayForAnalysisDailyCommentsWrap> wrapList = resp.getData().getList();
                        for (PayForAnalysisDailyCommentsWrap dailyCommentsWrap : wrapList) {
                            flatList.addAll(dailyCommentsWrap.getComments());
                        }
                        // calculateDailyGroup may remove a merged first group from wrapList, but
                        // flatList is already built, so the returned page still contains those
                        // comments.
                        calculateDailyGroup(false, wrapList);
                        return ResponseUtil.createNewListBodyResponse(resp, flatList);
                    }
                });
    }

    /**
     * On refresh the old groups are dropped; otherwise a page whose first day has the same daily
     * timestamp as the last loaded day is merged into it. Example: loaded day1 [a, b], new page
     * day1 [c] and day2 [d]: b is reset to normal, day1 becomes [a, b, c], day2 is appended, and
     * the index becomes 0 to day1 and 3 to day2.
     */
    private void calculateDailyGroup(boolean isRefresh, List<PayForAnalysisDailyCommentsWrap> wrapList) {
        if (isRefresh) {
            mAllComments.clear();
        } else {
            // A page that continues the last loaded day is merged into that day's group
            if (!mAllComments.isEmpty() && !wrapList.isEmpty()
                    && mAllComments.getLast().getDailyInfo().getDailyTimestamp() == wrapList.get(0).getDailyInfo().getDailyTimestamp()) {
                // The old last comment of that day is no longer last once the new comments follow
                // it.
                if (!mAllComments.getLast().getComments().isEmpty()) {
                    mAllComments.getLast().getComments().get(mAllComments.getLast().getComments().size() - 1).setIsNormalInDailyComments();
                }
                // remove(0) alters the caller's list so the merged day is not appended a second
                // time below.
                mAllComments.getLast().getComments().addAll(wrapList.remove(0).getComments());
            }
        }
        mAllComments.addAll(wrapList);
        // The index is rebuilt over all groups each time; days with no comments get no key and do
        // not advance the position.
        mGroupIndexName.clear();
        int count = 0;
        for (PayForAnalysisDailyCommentsWrap item : mAllComments) {
            if (item.getComments().size() > 0) {
                mGroupIndexName.put(count, item.getDailyInfo());
                count += item.getComments().size();
                // A day with a single comment gets both the first and the last mark.
                item.getComments().get(0).setIsFirstInDailyComments();
                item.getComments().get(item.getComments().size() - 1).setIsLastInDailyComments();
            }
        }
    }

    /**
     * Returns the live array, which the next refresh, load more or removal rebuilds in place.
     */
    public SparseArray<PayForAnalysisDailyCommentsInfoWrap> getGroupIndexName() {
        return mGroupIndexName;
    }

    /**
     * 删除观点评论
     */
    public void removeItem(PayForAnalysisCommentWrap commentWrap) {
        // Matches by reference, not equals, and drops a day once its last comment is removed.
        PayForAnalysisDailyCommentsWrap removeDaily = null;
        for (PayForAnalysisDailyCommentsWrap item : mAllComments) {
            List<PayForAnalysisCommentWrap> commentWraps = item.getComments();
            for (PayForAnalysisCommentWrap wrap : commentWraps) {
                if (wrap == commentWrap) {
                    commentWraps.remove(commentWrap);
                    if (commentWraps.isEmpty()) {
                        removeDaily = item;
                    }
                    // Breaking right after remove keeps the for-each loop from continuing over a
                    // list it has just modified, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
        if (removeDaily != null) {
            mAllComments.remove(removeDaily);
        }
        // A copy is passed because the refresh path clears mAllComments before adding the given
        // list back; passing mAllComments itself would leave it empty.
        calculateDailyGroup(true, new ArrayList<>(mAllComments));
    }
}
