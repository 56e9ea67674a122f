/*
 * Loads a discussion topic's header data and its paged comments, and keeps the comments grouped by
 * day so the view can draw day headers. fetchDiscussTopicDetail records a timestamp, then fetches
 * the topic detail, the ticker for the topic's trading pair and the pay-for-analysis portal users
 * as one result. doRefresh and doLoadMore send that timestamp to page comments and flatten each
 * page's day groups into one list for the base presenter. Both call calculateDailyGroup to keep
 * mAllComments and mGroupIndexName in step with that list, and removeItem deletes one comment and
 * rebuilds the same bookkeeping.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail;

import android.content.Context;
import android.util.SparseArray;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.common.wrapper.Triplet;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDailyCommentsInfoWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDailyCommentsWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDetailWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPortalInfoWrap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func3;

public class DiscussTopicDetailPresenter extends RefreshAndLoadMorePresenter<DiscussTopicDetailView<DiscussTopicCommentWrap>, DiscussTopicCommentWrap> {
    private Context mContext;
    private String mTopicId;
    /**
     * Every loaded day group in display order; load-more pages are merged into it, so it mirrors
     * the whole flattened list.
     */
    private LinkedList<DiscussTopicDailyCommentsWrap> mAllComments = new LinkedList<>();
    /**
     * Maps the flat position of each day's first comment to that day's info.
     */
    private SparseArray<DiscussTopicDailyCommentsInfoWrap> mGroupIndexName = new SparseArray<>();
    /**
     * The same value is sent with every comment page request and is set only in
     * fetchDiscussTopicDetail, so that call must come before the first refresh or pages are
     * requested with 0.
     */
    private long mCurrentTimestamp;

    public DiscussTopicDetailPresenter(Context context, String topicId) {
        mContext = context;
        mTopicId = topicId;
    }

    public void fetchDiscussTopicDetail() {
        mCurrentTimestamp = TimeUtil.getUnixTimestamp();
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchDiscussTopicDetail(mTopicId)
                .flatMap(new Func1<BaseResp<DiscussTopicDetailWrap>, Observable<Triplet<DiscussTopicDetailWrap, CoinPropertiesWrap, PayForAnalysisPortalInfoWrap>>>() {
                    @Override
                    public Observable<Triplet<DiscussTopicDetailWrap, CoinPropertiesWrap, PayForAnalysisPortalInfoWrap>> call(BaseResp<DiscussTopicDetailWrap> discussTopicDetailWrapBaseResp) {
                        // The pair id from the topic's coin drives the ticker request, so the
                        // ticker call can only start after the detail arrives.
                        int pairId = discussTopicDetailWrapBaseResp.getData().getCoin().getPairId();
                        // zip emits once all three sources have emitted, so a failure in any of
                        // them goes to onFailure and onSuccess is not called.
                        return Observable.zip(Observable.just(discussTopicDetailWrapBaseResp.getData()),
                                WrapDataRepositoryFactory.getCoinDataSource(mContext)
                                        .fetchTickers(pairId)
                                        .map(new Func1<BaseResp<Map<Integer, CoinPropertiesWrap>>, CoinPropertiesWrap>() {
                                            @Override
                                            public CoinPropertiesWrap call(BaseResp<Map<Integer, CoinPropertiesWrap>> tickers) {
                                                // The ticker response is a map keyed by pair id, and
                                                // only the entry for this topic's pair is kept.
                                                return tickers.getData().get(pairId);
                                            }
                                        }),
                                WrapDataRepositoryFactory.getUserDataSource(mContext)
                                        .fetchPayForAnalysisPortalUsers()
                                        .map(new Func1<BaseResp<PayForAnalysisPortalInfoWrap>, PayForAnalysisPortalInfoWrap>() {
                                            @Override
                                            public PayForAnalysisPortalInfoWrap call(BaseResp<PayForAnalysisPortalInfoWrap> payForAnalysisPortalInfoWrapBaseResp) {
                                                return payForAnalysisPortalInfoWrapBaseResp.getData();
                                            }
                                        }),
                                new Func3<DiscussTopicDetailWrap, CoinPropertiesWrap, PayForAnalysisPortalInfoWrap, Triplet<DiscussTopicDetailWrap, CoinPropertiesWrap, PayForAnalysisPortalInfoWrap>>() {
                                    @Override
                                    public Triplet<DiscussTopicDetailWrap, CoinPropertiesWrap, PayForAnalysisPortalInfoWrap> call(DiscussTopicDetailWrap discussTopicDetailWrap, CoinPropertiesWrap coinPropertiesWrap, PayForAnalysisPortalInfoWrap payForAnalysisPortalInfoWrap) {
                                        return Triplet.of(discussTopicDetailWrap, coinPropertiesWrap, payForAnalysisPortalInfoWrap);
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The start callback fires when the chain is subscribed, before any
                        // request completes, so the view can show loading.
                        getMvpView().fetchDiscussTopicDetailStart();
                    }
                }).subscribe(new CommonSubscriber<Triplet<DiscussTopicDetailWrap, CoinPropertiesWrap, PayForAnalysisPortalInfoWrap>>() {
                    @Override
                    protected void onSuccess(Triplet<DiscussTopicDetailWrap, CoinPropertiesWrap, PayForAnalysisPortalInfoWrap> discussTopicDetailWrapCoinPropertiesWrapTriplet) {
                        getMvpView().fetchDiscussTopicDetailSuccess(discussTopicDetailWrapCoinPropertiesWrapTriplet.first, discussTopicDetailWrapCoinPropertiesWrapTriplet.second, discussTopicDetailWrapCoinPropertiesWrapTriplet.third);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        getMvpView().fetchDiscussTopicDetailFailure();
                    }
                }));

    }


    @Override
    protected Observable<BaseResp<BaseListResp<DiscussTopicCommentWrap>>> doRefresh(String offset) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchDiscussTopicComments(mTopicId, mCurrentTimestamp, offset)
                .map(new Func1<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>, BaseResp<BaseListResp<DiscussTopicCommentWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<DiscussTopicCommentWrap>> call(BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>> baseListRespBaseResp) {
                        // Each page holds day groups, and their comments are concatenated in order
                        // into one flat list for the adapter.
                        List<DiscussTopicCommentWrap> items = new ArrayList<>();
                        List<DiscussTopicDailyCommentsWrap> dailyTopicComments = baseListRespBaseResp.getData().getList();
                        for (DiscussTopicDailyCommentsWrap dailyComments : dailyTopicComments) {
                            items.addAll(dailyComments.getList());
                        }
                        // Refresh passes true, so earlier groups are discarded before this page's
                        // groups are recorded.
                        calculateDailyGroup(true, dailyTopicComments);
                        return ResponseUtil.createNewListBodyResponse(baseListRespBaseResp, items);
                    }
                });
    }

    @Override
    protected Observable<BaseResp<BaseListResp<DiscussTopicCommentWrap>>> doLoadMore(String offset) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchDiscussTopicComments(mTopicId, mCurrentTimestamp, offset)
                .map(new Func1<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>, BaseResp<BaseListResp<DiscussTopicCommentWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<DiscussTopicCommentWrap>> call(BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>> baseListRespBaseResp) {
                        List<DiscussTopicCommentWrap> items = new ArrayList<>();
                        List<DiscussTopicDailyCommentsWrap> dailyTopicComments = baseListRespBaseResp.getData().getList();
                        for (DiscussTopicDailyCommentsWrap dailyComments : dailyTopicComments) {
                            items.addAll(dailyComments.getList());
                        }
                        // Load more passes false, so this page's groups are appended, merging with
                        // the last loaded day when both share a daily timestamp.
                        calculateDailyGroup(false, dailyTopicComments);
                        return ResponseUtil.createNewListBodyResponse(baseListRespBaseResp, items);
                    }
                });
    }

    /**
     * When the first incoming day matches the last loaded day, its comments join that group and
     * the day is removed from the incoming list, which also changes the caller's response list.
     * For example, if loaded day D has 4 comments and the next page starts with D holding 2, D
     * ends with 6: the old fourth loses its last mark and the sixth gets it.
     */
    private void calculateDailyGroup(boolean isRefresh, List<DiscussTopicDailyCommentsWrap> dailyTopicComments) {
        if (isRefresh) {
            mAllComments.clear();
        } else if (!mAllComments.isEmpty() && !dailyTopicComments.isEmpty()
                && mAllComments.getLast().getDailyInfo().getDailyTimestamp() == dailyTopicComments.get(0).getDailyInfo().getDailyTimestamp()) {
            // The new page continues the last day already loaded: merge it into that group
            if (!mAllComments.getLast().getList().isEmpty()) {
                // The old last comment of the day is set back to normal, since it is no longer at
                // the end of the group.
                mAllComments.getLast().getList().get(mAllComments.getLast().getList().size() - 1).setIsNormalInDailyComments();
            }
            mAllComments.getLast().getList().addAll(dailyTopicComments.remove(0).getList());
        }
        mAllComments.addAll(dailyTopicComments);

        // Rebuilt from scratch over all days on each call, so the keys match the current flattened
        // order.
        mGroupIndexName.clear();
        int index = 0;

        for (DiscussTopicDailyCommentsWrap dailyTopicComment : mAllComments) {
            // Empty days get no key and do not advance the index. With days of 3 and 2 comments,
            // the keys are 0 and 3.
            if (dailyTopicComment.getList().size() > 0) {
                mGroupIndexName.put(index, dailyTopicComment.getDailyInfo());
                index += dailyTopicComment.getList().size();
                // For a day with one comment, both setters are called on the same item, first and
                // then last.
                dailyTopicComment.getList().get(0).setIsFirstInDailyComments();
                dailyTopicComment.getList().get(dailyTopicComment.getList().size() - 1).setIsLastInDailyComments();
            }
        }
    }

    public SparseArray<DiscussTopicDailyCommentsInfoWrap> getGroupIndexName() {
        // The same SparseArray instance is returned and cleared in place on each recalculation, so
        // a caller holding it sees later changes.
        return mGroupIndexName;
    }

    /**
     * Finds the comment by identity, not equals, lowers that day's count for its raw point and
     * drops it from its group. The groups and positions are then rebuilt as a refresh over what
     * remains.
     */
    public void removeItem(DiscussTopicCommentWrap itemToRemove) {
        DiscussTopicDailyCommentsWrap emptyGroup = null;
        for (DiscussTopicDailyCommentsWrap comments : mAllComments) {
            List<DiscussTopicCommentWrap> groups = comments.getList();
            for (DiscussTopicCommentWrap commentWrap : groups) {
                if (commentWrap == itemToRemove) {
                    // getRawPoint must not be null, because a switch on a null String throws
                    // NullPointerException; "-1" and unknown values change no count.
                    switch (itemToRemove.getRawPoint()) {
                        case "1":
                            comments.getDailyInfo().decreaseLongValue();
                            break;
                        case "2":
                            comments.getDailyInfo().decreaseMiddleValue();
                            break;
                        case "3":
                            comments.getDailyInfo().decreaseShortValue();
                            break;
                        case "-1":
                        default:
                            break;
                    }
                    groups.remove(itemToRemove);
                    if (groups.isEmpty()) {
                        emptyGroup = comments;
                    }
                    // Only the inner loop is left here. It must end because the group list was
                    // just modified, and continuing to iterate it would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
        // The empty group is removed after the outer loop ends, since removing it while iterating
        // mAllComments would throw ConcurrentModificationException.
        if (emptyGroup != null) {
            mAllComments.remove(emptyGroup);
        }
        // A copy is passed because the refresh path clears mAllComments before adding the given
        // list back.
        calculateDailyGroup(true, new ArrayList<>(mAllComments));
    }
}
