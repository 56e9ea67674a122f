/*
 * Loads a topic's comments in pages. On refresh it first fetches the topic detail and then its ad
 * banner, reporting each to TopicDetailView before the first comment page is requested. A refresh
 * runs the three requests in strict order: detail, then banner, then comments. It also captures a
 * fresh Unix timestamp that every later load-more reuses. The sort type comes from the topic's
 * default order the first time a detail arrives, and after that it changes only through
 * changeTopicDetailCommentSortAndAutoRefresh.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.BannerResourceWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.data.wrap.model.SubjectWrap;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TopicDetailPresenter extends RefreshAndLoadMorePresenter<TopicDetailView<SubjectCommentWrap>, SubjectCommentWrap> {

    private Context mContext;
    private ChangeTopicCommentSortHeaderHolder.SortType mSortType;
    /**
     * Timestamp captured at the latest refresh and sent with every comment page; it is 0 until the
     * first refresh.
     */
    private long mTimestamp;
    private String mSubjectId;

    public TopicDetailPresenter(Context context, String subjectId) {
        mContext = context;
        mSubjectId = subjectId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> doRefresh(final String timestamp) {
        // Taken before any request, so the first page and all later load-more pages share one
        // value.
        mTimestamp = TimeUtil.getUnixTimestamp();

        Observable<BaseResp<SubjectWrap>> subjectObservable =
                WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                        .fetchSubjectDetail(mSubjectId);

        // Despite its name, this chain emits only after the detail request succeeds; an error from
        // fetchSubjectDetail is not caught here and ends the whole refresh, so no comments are
        // requested.
        Observable<BaseResp<BannerResourceWrap>> bannerObservable = subjectObservable
                .map(new Func1<BaseResp<SubjectWrap>, SubjectWrap>() {
                    @Override
                    public SubjectWrap call(BaseResp<SubjectWrap> subjectWrapBaseResp) {
                        return subjectWrapBaseResp.getData();
                    }
                }).compose(RxSchedulers.<SubjectWrap>applyIOToMain())
                .doOnNext(new Action1<SubjectWrap>() {
                    @Override
                    public void call(SubjectWrap subjectResp) {
                        // mSortType is null only before the first detail arrives, so a sort the
                        // user picked survives later refreshes instead of being reset to the
                        // topic's default.
                        if (mSortType == null) {
                            mSortType = ChangeTopicCommentSortHeaderHolder.SortType.getType(subjectResp.getTopicCommentsDefaultOrder());
                        }
                        getMvpView().fetchSubjectDetailSuccess(subjectResp);
                    }
                }).flatMap(new Func1<SubjectWrap, Observable<BaseResp<BannerResourceWrap>>>() {
                    @Override
                    public Observable<BaseResp<BannerResourceWrap>> call(SubjectWrap subjectResp) {
                        return WrapDataRepositoryFactory.getPublicDataSource(mContext)
                                .fetchBannerInTopicDetail(mSubjectId)
                                // 获取广告失败时返回空数据，继续加载评论
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<BannerResourceWrap>>>() {
                                    @Override
                                    public Observable<? extends BaseResp<BannerResourceWrap>> call(Throwable throwable) {
                                        return Observable.just(ResponseUtil.createEmptyBodyResponse());
                                    }
                                });
                    }
                });

        // The view receives the banner data even on the fallback path, where it gets whatever data
        // the empty response holds.
        return bannerObservable.compose(RxSchedulers.<BaseResp<BannerResourceWrap>>applyIOToMain()).doOnNext(new Action1<BaseResp<BannerResourceWrap>>() {
            @Override
            public void call(BaseResp<BannerResourceWrap> bannerResourceWrapBaseResp) {
                getMvpView().fetchTopicDetailAdBannerSuccess(bannerResourceWrapBaseResp.getData());
            }
        }).flatMap(new Func1<BaseResp<BannerResourceWrap>, Observable<BaseResp<BaseListResp<SubjectCommentWrap>>>>() {
            @Override
            public Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> call(BaseResp<BannerResourceWrap> resp) {
                // timestamp is the paging argument passed in by the base presenter, while
                // mTimestamp stays the value set at the start of this refresh.
                return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchSubjectComments(mSubjectId, timestamp, mSortType, mTimestamp);
            }
        });
    }

    @Override
    protected Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> doLoadMore(String timestamp) {
        // Load-more does not reload the detail or the banner; it depends on mSortType and
        // mTimestamp from the latest refresh, and these are still null and 0 if no refresh has
        // happened.
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchSubjectComments(mSubjectId, timestamp, mSortType, mTimestamp);
    }

    /**
     * The sort must be stored before refresh: because it is then non-null, the doOnNext in
     * doRefresh keeps it instead of applying the topic's default.
     */
    public void changeTopicDetailCommentSortAndAutoRefresh(ChangeTopicCommentSortHeaderHolder.SortType sortType) {
        mSortType = sortType;
        refresh();
    }

    public ChangeTopicCommentSortHeaderHolder.SortType getCurrentSortType() {
        return mSortType;
    }

}
