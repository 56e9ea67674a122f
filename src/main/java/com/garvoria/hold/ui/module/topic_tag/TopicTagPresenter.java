/*
 * Loads a topic tag's article list page by page for TopicTagFragment and handles follow toggling.
 * Refresh and load-more share one request that fetches the tag group, reports its header data to
 * the view as a side step, then reshapes it into the list response the base presenter pages
 * through. changeTopicTagFollowState sends the inverted follow flag and, on success, tells the
 * view the new state.
 */
package com.garvoria.hold.ui.module.topic_tag;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.data.wrap.model.TopicTagGroupWrap;

import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TopicTagPresenter extends RefreshAndLoadMorePresenter<TopicTagView<NewsWrap>, NewsWrap> {
    private Context mContext;
    private String mTopicTagId;

    public TopicTagPresenter(Context context, String topicTagId) {
        mContext = context;
        mTopicTagId = topicTagId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doRefresh(String token) {
        // Refresh and load-more both call request and differ only in the token passed and whatever
        // getLastTime() returns at call time.
        return request(token);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doLoadMore(String token) {
        return request(token);
    }

    private Observable<BaseResp<BaseListResp<NewsWrap>>> request(String token) {
        // The cache is bypassed, so each page comes from the server.
        return WrapDataRepositoryFactory.getArticleDataSource(mContext)
                .fetchTopicTagArticle(mTopicTagId, ApiCacheManager.NeedUseCache.NO_USE_CACHE, token, getLastTime(), "0")
                .compose(RxSchedulers.applyIOToMain())
                .doOnNext(new Action1<BaseResp<TopicTagGroupWrap>>() {
                    // Placed after the scheduler transform, so this view call runs on the thread
                    // that transform delivers to.
                    @Override
                    public void call(BaseResp<TopicTagGroupWrap> response) {
                        // On an empty response or empty data, the view is not updated and the request fails.
                        if (ResponseUtil.isEmptyResponseOrData(response)) {
                            throw new IllegalArgumentException("Fetch topic tag info failure.");
                        } else {
                            // Header data is pushed on every page, not only the first, so the
                            // view's header and follow buttons are rewritten on each load.
                            TopicTagGroupWrap tag = response.getData();
                            getMvpView().fetchTopicTagInfoSuccess(tag.getTitle(), tag.getDesc(), tag.isFollow(), tag.getArticleCount(), tag.getShareInfo());
                        }
                    }
                })
                .map(new Func1<BaseResp<TopicTagGroupWrap>, BaseResp<BaseListResp<NewsWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<NewsWrap>> call(BaseResp<TopicTagGroupWrap> response) {
                        // Data is non-null here because the doOnNext step above throws on empty
                        // data before map runs.
                        TopicTagGroupWrap body = response.getData();
                        // Null or empty news becomes an empty list, and lastTime, lastId and isEnd
                        // are carried over so the base presenter can continue paging and stop at
                        // the end.
                        return ResponseUtil.createNewBodyResponse(response,
                                new BaseListResp<>(CollectionUtil.isEmpty(body.getNews()) ? Collections.<NewsWrap>emptyList() : body.getNews(),
                                        body.getLastTime(),
                                        body.getLastId(),
                                        body.isEnd()));
                    }
                });
    }

    /**
     * 关注或取消关注专题标签
     *
     * @param topicTagId 专题ID
     * @param isFollow   是否取消关注 true 代表取消关注
     */
    public void changeTopicTagFollowState(String topicTagId, final boolean isFollow) {
        // isFollow means the tag is currently followed: true sends false to unfollow, and on
        // success false is reported back, so the buttons switch to "follow" and a toast is shown.
        // The subscription goes into the composite held by the base presenter.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getArticleDataSource(mContext)
                .changeTopicTagFollowStatus(topicTagId, !isFollow)
                .compose(RxSchedulers.<BaseResp<Void>>applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        // Only success is handled here; on failure ApiSubscriber's own handling
                        // runs and the view is not called.
                        getMvpView().changeTopicTagFollowStatusSuccess(!isFollow);
                    }
                }));
    }
}
