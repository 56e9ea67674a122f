/*
 * Routes article, history, favourite and topic-tag requests to a remote or a local
 * ArticleWrapDataSource, behind the same interface those sources implement. For the cache-aware
 * reads, ApiCacheManager.isNeedUseCache(needUseCache) picks the path. When it is true, the local
 * source answers alone. Otherwise the remote Observable is composed with a save-to-cache transform
 * whose callback calls this class's matching save method, which writes through the local source.
 * All other fetches, deletes and state changes go only to the remote source, and every save goes
 * only to the local source.
 */
package com.garvoria.hold.data.wrap.repository;

import android.text.TextUtils;

import com.garvoria.hold.common.rx.ResponseSaveListToCacheTransform;
import com.garvoria.hold.common.rx.ResponseSaveObjectToCacheTransform;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.NewArticleListBean;
import com.garvoria.hold.data.source.model.NewListUpdateBean;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;
import com.garvoria.hold.data.wrap.model.ArticleFavStateWrap;
import com.garvoria.hold.data.wrap.model.ArticleInfoWrap;
import com.garvoria.hold.data.wrap.model.DailyHistoryMessageWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.data.wrap.model.TopicTagGroupWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.data.wrap.model.WeiboArticleInfoWrap;
import com.garvoria.hold.data.wrap.source.ArticleWrapDataSource;
import com.garvoria.hold.ui.module.main.news.timeline.follow.FollowNewsFilterType;

import java.util.List;

import rx.Observable;

/**
 * Holds no state beyond the two sources, so one instance can serve all callers. Because the save
 * callbacks call this class's own save methods rather than mLocalDataSource directly, a subclass
 * overriding a save also changes what the remote paths write to cache.
 */
public class ArticleWrapRepository implements ArticleWrapDataSource {
    /**
     * Declared volatile so that double-checked locking in getInstance never lets another thread
     * see a reference to a partly constructed repository.
     */
    private static volatile ArticleWrapRepository INSTANCE = null;

    /**
     * Answers every uncached read and every remote-only call. It is set once in the constructor
     * and never reassigned.
     */
    private ArticleWrapDataSource mRemoteDataSource;
    /**
     * Serves cached reads and receives every save, including the saves triggered after a remote
     * fetch.
     */
    private ArticleWrapDataSource mLocalDataSource;


    /**
     * Only the arguments of the first call are used. A later call with different sources still
     * returns the instance built from the first pair. The unsynchronized null check keeps the
     * common path lock-free, and the second check inside the lock stops two racing threads from
     * each creating an instance.
     */
    public static ArticleWrapRepository getInstance(ArticleWrapDataSource remoteDataSource,
                                                    ArticleWrapDataSource localDataSource) {

        if (INSTANCE == null) {
            synchronized (ArticleWrapRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ArticleWrapRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so callers can also build independent instances with other sources, bypassing the
     * shared one from getInstance.
     */
    public ArticleWrapRepository(ArticleWrapDataSource remoteDataSource,
                                 ArticleWrapDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * needUseCache is final because the anonymous save callback captures it and hands it on to
     * saveIndexArticles.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexArticles(final ApiCacheManager.NeedUseCache needUseCache, final String tab, String maxId) {
        // When the cache is chosen, no remote request is built and nothing is written back.
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchIndexArticles(needUseCache, tab, maxId);
        } else {
            // The returned Observable is lazy under RxJava, so neither the request nor the cache
            // write runs until a subscriber arrives. tab is passed to the list transform together
            // with the save callback.
            return mRemoteDataSource.fetchIndexArticles(needUseCache, tab, maxId)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<NewsWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<NewsWrap> models) {
                            return saveIndexArticles(needUseCache, models);
                        }
                    }, tab));
        }
    }

    /**
     * Served remotely only; no save path follows these results.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchTokenDetailArticles(int tokenId, String maxId) {
        return mRemoteDataSource.fetchTokenDetailArticles(tokenId, maxId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchUserPageArticles(String zoneId, String maxId) {
        return mRemoteDataSource.fetchUserPageArticles(zoneId, maxId);
    }

    /**
     * Called directly or by the callback in fetchIndexArticles, so a remote index fetch ends up
     * here and then in the local source.
     */
    @Override
    public Observable<BaseResp<Void>> saveIndexArticles(ApiCacheManager.NeedUseCache needUseCache, List<NewsWrap> models) {
        return mLocalDataSource.saveIndexArticles(needUseCache, models);
    }

    /**
     * Mirrors fetchIndexArticles, but a single ArticleInfoWrap is handed to the object transform
     * instead of a list. Only the callback is given, with no extra flag.
     */
    @Override
    public Observable<BaseResp<ArticleInfoWrap>> fetchArticleDetail(final ApiCacheManager.NeedUseCache needUseCache, final int id) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchArticleDetail(needUseCache, id);
        } else {
            return mRemoteDataSource.fetchArticleDetail(needUseCache, id)
                    .compose(ResponseSaveObjectToCacheTransform.newInstance(new ResponseSaveObjectToCacheTransform.Callback<ArticleInfoWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(ArticleInfoWrap model) {
                            return saveArticleDetail(needUseCache, model);
                        }
                    }));
        }
    }

    /**
     * Target of the fetchArticleDetail callback; it forwards the same needUseCache value the fetch
     * received.
     */
    @Override
    public Observable<BaseResp<Void>> saveArticleDetail(ApiCacheManager.NeedUseCache needUseCache, ArticleInfoWrap model) {
        return mLocalDataSource.saveArticleDetail(needUseCache, model);
    }

    /**
     * Same cache-or-remote split as fetchArticleDetail, for WeiboArticleInfoWrap keyed by
     * articleId.
     */
    @Override
    public Observable<BaseResp<WeiboArticleInfoWrap>> fetchWeiboArticleDetail(final ApiCacheManager.NeedUseCache needUseCache, final int articleId) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchWeiboArticleDetail(needUseCache, articleId);
        } else {
            return mRemoteDataSource.fetchWeiboArticleDetail(needUseCache, articleId)
                    .compose(ResponseSaveObjectToCacheTransform.newInstance(new ResponseSaveObjectToCacheTransform.Callback<WeiboArticleInfoWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(WeiboArticleInfoWrap model) {
                            return saveWeiboArticleDetail(needUseCache, model);
                        }
                    }));
        }
    }

    @Override
    public Observable<BaseResp<Void>> saveWeiboArticleDetail(ApiCacheManager.NeedUseCache needUseCache, WeiboArticleInfoWrap model) {
        return mLocalDataSource.saveWeiboArticleDetail(needUseCache, model);
    }

    /**
     * The history, favourite and delete calls below take no needUseCache and always hit the remote
     * source. A cached copy is therefore never consulted or updated for them.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchClickHistory(String tabName, long maxId) {
        return mRemoteDataSource.fetchClickHistory(tabName, maxId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchPushHistory(String tabName, long maxId) {
        return mRemoteDataSource.fetchPushHistory(tabName, maxId);
    }

    @Override
    public Observable<BaseResp<Void>> deleteClickHistory(String ids) {
        return mRemoteDataSource.deleteClickHistory(ids);
    }

    @Override
    public Observable<BaseResp<Void>> deletePushHistory(String ids) {
        return mRemoteDataSource.deletePushHistory(ids);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchFavArticle(String tabName, long maxId) {
        return mRemoteDataSource.fetchFavArticle(tabName, maxId);
    }

    @Override
    public Observable<BaseResp<Void>> deleteFavArticle(String ids) {
        return mRemoteDataSource.deleteFavArticle(ids);
    }

    /**
     * Changes favourite state only on the remote side. No locally cached article detail is touched
     * here.
     */
    @Override
    public Observable<BaseResp<Void>> changeArticleFavState(String articleId, boolean isFavorite) {
        return mRemoteDataSource.changeArticleFavState(articleId, isFavorite);
    }

    @Override
    public Observable<BaseResp<ArticleFavStateWrap>> fetchArticleFavState(String articleId) {
        return mRemoteDataSource.fetchArticleFavState(articleId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchExchangeArticle(String exchangeName, Integer userId) {
        return mRemoteDataSource.fetchExchangeArticle(exchangeName, userId);
    }

    /**
     * Target of the fetchIndexTimelineFollowNews callback. It can also be called on its own to
     * seed the local source.
     */
    @Override
    public Observable<BaseResp<Void>> saveIndexTimelineFollowNews(ApiCacheManager.NeedUseCache needUseCache, List<NewsWrap> models) {
        return mLocalDataSource.saveIndexTimelineFollowNews(needUseCache, models);
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexTimelineHotRankNews(ApiCacheManager.NeedUseCache needUseCache, List<NewsWrap> models) {
        return mLocalDataSource.saveIndexTimelineHotRankNews(needUseCache, models);
    }

    /**
     * The list transform receives ApiCacheManager.FIRST_CACHE_FLAG as its second argument, where
     * the index-article reads pass tab or pageRefer.
     */
    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTagsInIndex(final ApiCacheManager.NeedUseCache needUseCache) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchTopicTagsInIndex(needUseCache);
        } else {
            return mRemoteDataSource.fetchTopicTagsInIndex(needUseCache)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<TopicTagWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<TopicTagWrap> models) {
                            return saveTopicTagsInIndex(needUseCache, models);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicTagsInIndex(ApiCacheManager.NeedUseCache needUseCache, List<TopicTagWrap> model) {
        return mLocalDataSource.saveTopicTagsInIndex(needUseCache, model);
    }

    /**
     * The save callback keys the cached TopicTagGroupWrap by topicTagId, not by needUseCache, so
     * topicTagId is final for capture. The boolean given to the transform is true only when
     * sinceId is non-empty. For example, sinceId "" or null gives false, and sinceId "42" gives
     * true.
     */
    @Override
    public Observable<BaseResp<TopicTagGroupWrap>> fetchTopicTagArticle(final String topicTagId, final ApiCacheManager.NeedUseCache needUseCache, String sinceId, String maxId, String tabName) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchTopicTagArticle(topicTagId, needUseCache, sinceId, maxId, tabName);
        } else {
            return mRemoteDataSource.fetchTopicTagArticle(topicTagId, needUseCache, sinceId, maxId, tabName)
                    .compose(ResponseSaveObjectToCacheTransform.newInstance(new ResponseSaveObjectToCacheTransform.Callback<TopicTagGroupWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(TopicTagGroupWrap model) {
                            return saveTopicTagArticle(topicTagId, model);
                        }
                    }, !TextUtils.isEmpty(sinceId)));
        }
    }

    /**
     * Unlike the other save methods, this one is keyed by topic tag id and takes no needUseCache
     * value.
     */
    @Override
    public Observable<BaseResp<Void>> saveTopicTagArticle(String topicTagId, TopicTagGroupWrap model) {
        return mLocalDataSource.saveTopicTagArticle(topicTagId, model);
    }

    /**
     * Follow changes go straight to the remote source. The cached tag lists from
     * fetchTopicTagsInIndex and fetchTopicTagsInCommunity are not refreshed by this call.
     */
    @Override
    public Observable<BaseResp<Void>> changeTopicTagFollowStatus(String beOperatedTag, boolean isFollow) {
        return mRemoteDataSource.changeTopicTagFollowStatus(beOperatedTag, isFollow);
    }

    /**
     * Same pattern as fetchTopicTagsInIndex, also passing FIRST_CACHE_FLAG, but it saves through
     * saveTopicTagsInCommunity, so the two tag lists are cached separately.
     */
    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTagsInCommunity(final ApiCacheManager.NeedUseCache needUseCache) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchTopicTagsInCommunity(needUseCache);
        } else {
            return mRemoteDataSource.fetchTopicTagsInCommunity(needUseCache)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<TopicTagWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<TopicTagWrap> models) {
                            return saveTopicTagsInCommunity(needUseCache, models);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicTagsInCommunity(ApiCacheManager.NeedUseCache needUseCache, List<TopicTagWrap> model) {
        return mLocalDataSource.saveTopicTagsInCommunity(needUseCache, model);
    }

    /**
     * The new-article list, share info, update check and search go remote only, with paging driven
     * by the maxId and sinceId the caller supplies.
     */
    @Override
    public Observable<BaseResp<NewArticleListBean>> getNewArticleList(String maxId, String sinceId, int count) {
        return mRemoteDataSource.getNewArticleList(maxId, sinceId, count);
    }

    @Override
    public Observable<BaseResp<ArticleDetailShareWrap>> getNewArticleShareInfo(String articleId) {
        return mRemoteDataSource.getNewArticleShareInfo(articleId);
    }

    @Override
    public Observable<BaseResp<NewListUpdateBean>> getNewListUpdate(String maxId, String sinceId) {
        return mRemoteDataSource.getNewListUpdate(maxId, sinceId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> searchArticle(String query, String maxId) {
        return mRemoteDataSource.searchArticle(query, maxId);
    }

    /**
     * The early return replaces the if/else used above, with the same effect: a cache hit returns
     * before any remote Observable is created.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexTimelineHotRankNews(String pageRefer, ApiCacheManager.NeedUseCache needUseCache) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchIndexTimelineHotRankNews(pageRefer, needUseCache);
        }
        // pageRefer is given to the list transform alongside the callback, in the same position
        // tab takes in fetchIndexArticles.
        return mRemoteDataSource.fetchIndexTimelineHotRankNews(pageRefer, needUseCache)
                .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<NewsWrap, BaseResp<Void>>() {
                    @Override
                    public Observable<BaseResp<Void>> saveFunction(List<NewsWrap> models) {
                        return saveIndexTimelineHotRankNews(needUseCache, models);
                    }
                }, pageRefer));
    }

    /**
     * time and filterType are passed to whichever source is chosen. The local source receives them
     * too, so it can narrow its cached results the same way.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexTimelineFollowNews(String pageRefer, String time, FollowNewsFilterType filterType, ApiCacheManager.NeedUseCache needUseCache) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchIndexTimelineFollowNews(pageRefer, time, filterType, needUseCache);
        }
        // The result of the remote follow-news request is saved through
        // saveIndexTimelineFollowNews. That keeps it apart from the hot-rank list, which goes
        // through saveIndexTimelineHotRankNews.
        return mRemoteDataSource.fetchIndexTimelineFollowNews(pageRefer, time, filterType, needUseCache)
                .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<NewsWrap, BaseResp<Void>>() {
                    @Override
                    public Observable<BaseResp<Void>> saveFunction(List<NewsWrap> models) {
                        return saveIndexTimelineFollowNews(needUseCache, models);
                    }
                }, pageRefer));
    }
}
