/*
 * Loads pages of one topic tag's news for the news-flash list. All three load kinds go through
 * request, differing only in whether the repository may answer from cache: the first load may,
 * refresh and load-more may not. request reshapes the repository's topic-group response into the
 * generic list response the base presenter pages with, then drops news items of unsupported kinds.
 */
package com.garvoria.hold.ui.module.main.news.timeline.news_flash;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.FilterNoSupportNewsItemDataTransformer;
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
import rx.functions.Func1;

public class NewsFlashPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<NewsWrap>, NewsWrap> {

    private Context mContext;
    /**
     * Topic tag id fixed at construction and forwarded unchanged with every request.
     */
    private String mTopicTagId;

    public NewsFlashPresenter(Context context, String topicTagId) {
        mContext = context;
        mTopicTagId = topicTagId;
    }
    
    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doLoadMore(String lastId) {
        return request(lastId, ApiCacheManager.NeedUseCache.NO_USE_CACHE);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doInitialize(String lastId) {
        // Only the first load allows a cached answer; refresh and load-more always go to the
        // service.
        return request(lastId, ApiCacheManager.NeedUseCache.USE_CACHE);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<NewsWrap>>> doRefresh(String lastId) {
        return request(lastId, ApiCacheManager.NeedUseCache.NO_USE_CACHE);
    }

    /**
     * willRequestLastId is the paging cursor supplied by the base presenter and getLastTime() its
     * companion time cursor; both are sent with the topic id on each call.
     */
    private Observable<BaseResp<BaseListResp<NewsWrap>>> request(String willRequestLastId, ApiCacheManager.NeedUseCache needUseCache) {
        return WrapDataRepositoryFactory.getArticleDataSource(mContext)
                .fetchTopicTagArticle(mTopicTagId, needUseCache, willRequestLastId, getLastTime(), "1")
                .compose(RxSchedulers.applyIOToMain())
                .map(new Func1<BaseResp<TopicTagGroupWrap>, BaseResp<BaseListResp<NewsWrap>>>() {
                    @Override
                    public BaseResp<BaseListResp<NewsWrap>> call(BaseResp<TopicTagGroupWrap> tagGroupWrapBaseResp) {
                        // The new list response copies the next cursors (last time and last id)
                        // and the end flag from the group, so the base presenter's next load-more
                        // continues after this page.
                        TopicTagGroupWrap response = tagGroupWrapBaseResp.getData();
                        if (response == null && tagGroupWrapBaseResp.getCode() != 1) {
                            return ResponseUtil.createNewBodyResponse(tagGroupWrapBaseResp, (BaseListResp<NewsWrap>) null);
                        }
                        // A failure without a data body keeps its status, so it is reported as
                        // the service error; an empty news list is swapped for
                        // Collections.emptyList().
                        return ResponseUtil.createNewBodyResponse(tagGroupWrapBaseResp, new BaseListResp<>(
                                CollectionUtil.isEmpty(response.getNews()) ? Collections.<NewsWrap>emptyList() : response.getNews(),
                                response.getLastTime(),
                                response.getLastId(),
                                response.isEnd()));
                    }
                })
                .compose(FilterNoSupportNewsItemDataTransformer.<BaseResp<BaseListResp<NewsWrap>>>apply());
    }

}
