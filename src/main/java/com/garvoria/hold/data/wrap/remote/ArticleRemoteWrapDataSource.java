/*
 * Adapts the article data source from RealDataRepositoryFactory to the ArticleWrapDataSource
 * contract, so callers receive responses whose payloads are wrap models instead of source models.
 * Each fetch method forwards its arguments to that source. Most of them then compose a list or
 * single-object conversion transform, keyed by the target wrap class, onto the returned
 * Observable, and the BaseResp envelope keeps its shape. Boolean flags are turned into the integer
 * codes the source takes. The only state is the Context captured at construction, which each
 * forwarding call uses to look up the source again.
 */
package com.garvoria.hold.data.wrap.remote;

import android.content.Context;

import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.ConvertSourceObjectToWrapObjectTransform;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.RealDataRepositoryFactory;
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

public class ArticleRemoteWrapDataSource implements ArticleWrapDataSource {
    /**
     * Set once in the constructor and never reassigned; each forwarding method passes it to
     * RealDataRepositoryFactory to resolve the article source at call time.
     */
    private Context mContext;

    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance once another thread has published it.
     */
    private volatile static ArticleRemoteWrapDataSource INSTANCE;

    /**
     * Uses double-checked locking. The outer null check skips the lock once the instance exists,
     * and the inner check stops two threads that both passed the outer check from each building
     * one. Only the Context from the first successful call is kept, so a later call with a
     * different Context still returns the instance bound to the first one.
     */
    public static ArticleRemoteWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ArticleRemoteWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ArticleRemoteWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Because the constructor is public, code can also build separate instances outside
     * getInstance, each holding its own Context.
     */
    public ArticleRemoteWrapDataSource(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexArticles(ApiCacheManager.NeedUseCache useCache, String categories, String lastObjectId) {
        // NewsWrap.class tells the list transform which wrap type each item inside the
        // BaseListResp list is converted to; categories and lastObjectId are forwarded unchanged.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexArticles("", categories, lastObjectId)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchTokenDetailArticles(int tokenId, String lastObjectId) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchTokenDetailArticles(tokenId, lastObjectId)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchUserPageArticles(String userId, String lastObjectId) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchUserPageArticles(userId, lastObjectId)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    @Override
    public Observable<BaseResp<ArticleInfoWrap>> fetchArticleDetail(ApiCacheManager.NeedUseCache useCache, int articleId) {
        // Uses the single-object transform because the payload is one article rather than a list;
        // only articleId reaches the source.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchArticleDetail(articleId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(ArticleInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<WeiboArticleInfoWrap>> fetchWeiboArticleDetail(ApiCacheManager.NeedUseCache useCache, int articleId) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchWeiboArticleDetail(articleId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(WeiboArticleInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchClickHistory(String newsId, long timeStamp) {
        // Click history, push history and favourites share DailyHistoryMessageWrap as their list
        // item type, so the same transform class serves all three with the same target class.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchClickHistory(newsId, timeStamp)
                .compose(ConvertSourceListToWrapListTransform.newInstance(DailyHistoryMessageWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchPushHistory(String newsId, long timeStamp) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchPushHistory(newsId, timeStamp)
                .compose(ConvertSourceListToWrapListTransform.newInstance(DailyHistoryMessageWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> deleteClickHistory(String newsId) {
        // Delete calls return the source Observable directly, with no transform, since a Void
        // payload has nothing to convert.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).deleteClickHistory(newsId);
    }

    @Override
    public Observable<BaseResp<Void>> deletePushHistory(String newsId) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).deletePushHistory(newsId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchFavArticle(String newsId, long timeStamp) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchFavArticle(newsId, timeStamp)
                .compose(ConvertSourceListToWrapListTransform.newInstance(DailyHistoryMessageWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> deleteFavArticle(String newsId) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).deleteFavArticle(newsId);
    }

    @Override
    public Observable<BaseResp<Void>> changeArticleFavState(String articleId, boolean isFav) {
        // Encodes the flag as true to 1 and false to 2, so changeArticleFavState("7", false) sends
        // 2. This differs from the 1/0 encoding used by changeTopicTagFollowStatus, so the two
        // must not be swapped.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).changeArticleFavState(articleId, isFav ? 1 : 2);
    }

    @Override
    public Observable<BaseResp<ArticleFavStateWrap>> fetchArticleFavState(String articleId) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchArticleFavState(articleId)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(ArticleFavStateWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchExchangeArticle(String categories, Integer offset) {
        // The offset is a boxed Integer forwarded as is, so a null value reaches the source
        // unchanged rather than being unboxed here.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchExchangeArticle(categories, offset)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTagsInIndex(ApiCacheManager.NeedUseCache useCache) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchTopicTagsInIndex()
                .compose(ConvertSourceListToWrapListTransform.newInstance(TopicTagWrap.class));
    }

    @Override
    public Observable<BaseResp<TopicTagGroupWrap>> fetchTopicTagArticle(String tagId, ApiCacheManager.NeedUseCache useCache, String filter, String lastObjectId, String without) {
        // The tag group arrives as one object holding its own contents, so it goes through the
        // single-object transform into TopicTagGroupWrap instead of the list transform.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchTopicTagArticle(tagId, filter, lastObjectId, without)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(TopicTagGroupWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> changeTopicTagFollowStatus(String id, boolean isFollow) {
        // Encodes the flag as true to 1 and false to 0, so changeTopicTagFollowStatus("5", true)
        // sends 1.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).changeTopicTagFollowStatus(id, isFollow ? 1 : 0);
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTagsInCommunity(ApiCacheManager.NeedUseCache useCache) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchTopicTagsInCommunity()
                .compose(ConvertSourceListToWrapListTransform.newInstance(TopicTagWrap.class));
    }

    @Override
    public Observable<BaseResp<NewArticleListBean>> getNewArticleList(String direction, String categories, int count) {
        // Returned without any transform, so the payload stays the source model
        // NewArticleListBean; callers of this method and of getNewListUpdate work with source
        // beans, not wraps.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).getNewArticleList(direction, categories, count);
    }

    @Override
    public Observable<BaseResp<NewListUpdateBean>> getNewListUpdate(String categories, String id) {
        return RealDataRepositoryFactory.getArticleDataSource(mContext).getNewListUpdate(categories, id);
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> searchArticle(String keyword, String lastObjectId) {
        // Search results use the same NewsWrap list conversion as the index and user-page feeds,
        // so their items can be shown through the same wrap type.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).searchArticle(keyword, lastObjectId)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    @Override
    public Observable<BaseResp<ArticleDetailShareWrap>> getNewArticleShareInfo(String articleId) {
        // No transform is composed because the source already emits ArticleDetailShareWrap, the
        // type this method returns.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).getNewArticleShareInfo(articleId);
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexArticles(ApiCacheManager.NeedUseCache useCache, List<NewsWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicTagsInIndex(ApiCacheManager.NeedUseCache useCache, List<TopicTagWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicTagsInCommunity(ApiCacheManager.NeedUseCache useCache, List<TopicTagWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicTagArticle(String tagId, TopicTagGroupWrap wrap) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveArticleDetail(ApiCacheManager.NeedUseCache useCache, ArticleInfoWrap wrap) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveWeiboArticleDetail(ApiCacheManager.NeedUseCache useCache, WeiboArticleInfoWrap wrap) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexTimelineHotRankNews(ApiCacheManager.NeedUseCache useCache, List<NewsWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexTimelineFollowNews(ApiCacheManager.NeedUseCache useCache, List<NewsWrap> wraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexTimelineHotRankNews(String pageRefer, ApiCacheManager.NeedUseCache needUseCache) {
        // Only pageRefer is forwarded to the source; the result is converted item by item into
        // NewsWrap like the other news lists.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexTimelineHotRankNews(pageRefer).compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexTimelineFollowNews(String pageRefer, String time, FollowNewsFilterType filterType, ApiCacheManager.NeedUseCache needUseCache) {
        // getEventValue runs when this method is called, before anything subscribes, so a null
        // filterType throws NullPointerException here instead of surfacing through the
        // Observable's error path.
        return RealDataRepositoryFactory.getArticleDataSource(mContext).fetchIndexTimelineFollowNews(pageRefer, time, filterType.getEventValue()).compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }
}
