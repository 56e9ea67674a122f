/*
 * Loads a public discussion topic's header data and its comment feed for one topic id, filtered by
 * a coin id. fetchDiscussTopicDetail stamps mCurrentTimestamp and fetches the topic detail and the
 * coin list together. The refresh and load-more paths then fetch day-grouped comment pages with
 * that timestamp and flatten them into one list for the base presenter. Each page also rebuilds
 * mAllComments and mGroupIndexName, so the view can look up a day header by flat position.
 * Changing the coin filter or deleting a comment rebuilds the same grouped state.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDailyCommentsInfoWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDailyCommentsWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDetailWrap;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

public class PublicTopicDetailPresenter extends RefreshAndLoadMorePresenter<PublicTopicDetailView<DiscussTopicCommentWrap>, DiscussTopicCommentWrap> {

    private Context mContext;

    /**
     * Anchor time sent with every comment page request. It stays 0 until fetchDiscussTopicDetail
     * sets it, and refresh does not reset it, so pages after a coin change still use the time of
     * the last detail fetch.
     */
    private long mCurrentTimestamp;

    private String mTopicId;

    /**
     * Default filter pair: "-1" is sent as the coin id until
     * changeCoinCategoryCommentsAndAutoRefresh replaces both values together.
     */
    private String mCoinId = "-1";
    private String mCoinCategoryName = "全部币种";

    /**
     * All loaded days in display order, each owning its comment list. The flat list given to the
     * base presenter holds the same comment objects, so flags set here show up in the view.
     */
    private LinkedList<DiscussTopicDailyCommentsWrap> mAllComments = new LinkedList<>();

    /**
     * Maps the flat position of each non-empty day's first comment to that day's info; for
     * example, days with 3 and 2 comments give keys 0 and 3.
     */
    private SparseArray<DiscussTopicDailyCommentsInfoWrap> mGroupIndexName = new SparseArray<>();

    public PublicTopicDetailPresenter(Context context, String topicId) {
        mContext = context;
        mTopicId = topicId;
    }

    /**
     * Turns the day-grouped response into one flat comment list in day order, then resets the
     * grouped state from this first page.
     */
    @Override
    protected Observable<BaseResp<BaseListResp<DiscussTopicCommentWrap>>> doRefresh(String category) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchPublicDiscussComments(mTopicId, mCurrentTimestamp, mCoinId, category)
                .map(new Func1<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>, BaseResp<BaseListResp<DiscussTopicCommentWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<DiscussTopicCommentWrap>> call(BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>> resp) {
                        List<DiscussTopicCommentWrap> data = new ArrayList<>();
                        // A null body or list throws inside map, and RxJava turns that into an
                        // error for the subscriber.
                        List<DiscussTopicDailyCommentsWrap> dailyList = resp.getData().getList();
                        for (DiscussTopicDailyCommentsWrap daily : dailyList) {
                            data.addAll(daily.getList());
                        }
                        calculateDailyGroup(true, dailyList);
                        return ResponseUtil.createNewListBodyResponse(resp, data);
                    }
                });
    }

    /**
     * Same request as doRefresh; the only difference is calculateDailyGroup(false), which appends
     * to the loaded days instead of replacing them.
     */
    @Override
    protected Observable<BaseResp<BaseListResp<DiscussTopicCommentWrap>>> doLoadMore(String category) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchPublicDiscussComments(mTopicId, mCurrentTimestamp, mCoinId, category)
                .map(new Func1<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>, BaseResp<BaseListResp<DiscussTopicCommentWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<DiscussTopicCommentWrap>> call(BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>> resp) {
                        // Built before calculateDailyGroup may remove the first day from
                        // dailyList, so a day split across two pages still puts all its comments
                        // into the flat page.
                        List<DiscussTopicCommentWrap> data = new ArrayList<>();
                        List<DiscussTopicDailyCommentsWrap> dailyList = resp.getData().getList();
                        for (DiscussTopicDailyCommentsWrap daily : dailyList) {
                            data.addAll(daily.getList());
                        }
                        calculateDailyGroup(false, dailyList);
                        return ResponseUtil.createNewListBodyResponse(resp, data);
                    }
                });
    }

    /**
     * Rebuilds the grouped state. On refresh it starts empty. On load more, if the new page's
     * first day has the same daily timestamp as the last loaded day, its comments are appended to
     * that day instead of creating a second header. Then every non-empty day is re-indexed and its
     * first and last comments are flagged.
     */
    private void calculateDailyGroup(boolean isRefresh, List<DiscussTopicDailyCommentsWrap> dailyList) {
        if (isRefresh) {
            mAllComments.clear();
        } else if (!mAllComments.isEmpty() && !dailyList.isEmpty()) {
            // 分页加载，判断第一列时间
            if (mAllComments.getLast().getDailyInfo().getDailyTimestamp() == dailyList.get(0).getDailyInfo().getDailyTimestamp()) {
                // The day's current last comment is no longer the day's end, so it is marked
                // normal before the new comments follow it; an empty day skips this.
                if (!mAllComments.getLast().getList().isEmpty()) {
                    mAllComments.getLast().getList().get(mAllComments.getLast().getList().size() - 1).setIsNormalInDailyComments();
                }
                // Removing the merged day from dailyList keeps the addAll below from adding it
                // again as a separate day.
                List<DiscussTopicCommentWrap> firstRowList = dailyList.remove(0).getList();
                mAllComments.getLast().getList().addAll(firstRowList);
            }
        }
        mAllComments.addAll(dailyList);
        // Running flat position. Only non-empty days advance it, matching the flattened list,
        // where empty days add nothing; days of 2, 0 and 4 comments get keys 0 and 2.
        int index = 0;
        // Cleared and rebuilt on every call, so no key outlives a removal or a refresh.
        mGroupIndexName.clear();
        for (DiscussTopicDailyCommentsWrap item : mAllComments) {
            if (item.getList().size() > 0) {
                mGroupIndexName.put(index, item.getDailyInfo());
                index += item.getList().size();
                item.getList().get(0).setIsFirstInDailyComments();
                item.getList().get(item.getList().size() - 1).setIsLastInDailyComments();
            }
        }
    }

    /**
     * Stores the new filter, then refreshes; doRefresh reads mCoinId, while the name is only
     * returned by getCoinCategoryName.
     */
    public void changeCoinCategoryCommentsAndAutoRefresh(String coinId, String categoryName) {
        mCoinId = coinId;
        mCoinCategoryName = categoryName;
        refresh();
    }

    public String getCoinCategoryId() {
        return mCoinId;
    }

    public String getCoinCategoryName() {
        return mCoinCategoryName;
    }

    /**
     * Returns the live map, not a copy; its contents change on every page load or removal.
     */
    public SparseArray<DiscussTopicDailyCommentsInfoWrap> getGroupIndexName() {
        return mGroupIndexName;
    }

    /**
     * Sets the comment anchor time first. It then fetches the topic detail and, once that
     * succeeds, the coin list with a null argument. zip pairs both results so the view gets them
     * in one success call, and a failure of either request ends in fetchDiscussTopicDetailFailure.
     */
    public void fetchDiscussTopicDetail() {
        mCurrentTimestamp = TimeUtil.getUnixTimestamp();
        // Added to mCompositeSubscription so the base presenter can cancel it together with its
        // other requests.
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                        .fetchDiscussTopicDetail(mTopicId)
                        .flatMap(new Func1<BaseResp<DiscussTopicDetailWrap>, Observable<Pair<DiscussTopicDetailWrap, List<PublicDiscussCoinWrap>>>>() {
                            @Override
                            public Observable<Pair<DiscussTopicDetailWrap, List<PublicDiscussCoinWrap>>> call(BaseResp<DiscussTopicDetailWrap> resp) {
                                return Observable.zip(
                                        Observable.just(resp.getData()),
                                        WrapDataRepositoryFactory.getCommunityDataSource(mContext).fetchPublicDiscussCoinList(null).map(new Func1<BaseResp<BaseListResp<PublicDiscussCoinWrap>>, List<PublicDiscussCoinWrap>>() {
                                            @Override
                                            public List<PublicDiscussCoinWrap> call(BaseResp<BaseListResp<PublicDiscussCoinWrap>> resp) {
                                                return resp.getData().getList();
                                            }
                                        }),
                                        new Func2<DiscussTopicDetailWrap, List<PublicDiscussCoinWrap>, Pair<DiscussTopicDetailWrap, List<PublicDiscussCoinWrap>>>() {
                                            @Override
                                            public Pair<DiscussTopicDetailWrap, List<PublicDiscussCoinWrap>> call(DiscussTopicDetailWrap wrap, List<PublicDiscussCoinWrap> list) {
                                                return new Pair<>(wrap, list);
                                            }
                                        }
                                );
                            }
                        })
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Called when the chain is subscribed, before either response
                                // arrives.
                                getMvpView().fetchDiscussTopicDetailStart();
                            }
                        })
                        .subscribe(new CommonSubscriber<Pair<DiscussTopicDetailWrap, List<PublicDiscussCoinWrap>>>() {
                            @Override
                            protected void onSuccess(Pair<DiscussTopicDetailWrap, List<PublicDiscussCoinWrap>> pairResp) {
                                getMvpView().fetchDiscussTopicDetailSuccess(pairResp.first, pairResp.second);
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                super.onFailure(e);
                                getMvpView().fetchDiscussTopicDetailFailure();
                            }
                        })
        );
    }

    /**
     * Finds the comment by identity and decrements one of its day's counters by raw point: "1",
     * "2" and "3" call the long, middle and short decrease, and any other value changes no
     * counter. It then removes the comment, drops the day if it became empty, and rebuilds indexes
     * and flags. It does not change the base presenter's flat list.
     */
    public void removeItem(DiscussTopicCommentWrap comment) {
        // 在固定的daily中删除数据，如果删除完成，则删除daily
        DiscussTopicDailyCommentsWrap dailyCommentsRemoved = null;
        for (DiscussTopicDailyCommentsWrap dailyComments : mAllComments) {
            List<DiscussTopicCommentWrap> commentsList = dailyComments.getList();
            for (DiscussTopicCommentWrap item : commentsList) {
                if (item == comment) {
                    switch (comment.getRawPoint()) {
                        case "1":
                            dailyComments.getDailyInfo().decreaseLongValue();
                            break;
                        case "2":
                            dailyComments.getDailyInfo().decreaseMiddleValue();
                            break;
                        case "3":
                            dailyComments.getDailyInfo().decreaseShortValue();
                            break;
                        default:
                            break;
                    }
                    commentsList.remove(comment);
                    if (commentsList.isEmpty()) {
                        dailyCommentsRemoved = dailyComments;
                    }
                    // Leaves the inner loop right after the removal, so the list just modified is
                    // not iterated further; the outer loop continues over the remaining days.
                    break;
                }
            }
        }
        if (dailyCommentsRemoved != null) {
            mAllComments.remove(dailyCommentsRemoved);
        }
        // Passes a copy because the refresh path clears mAllComments first; passing mAllComments
        // itself would empty it before addAll and lose every day.
        calculateDailyGroup(true, new ArrayList<>(mAllComments));
    }

}
