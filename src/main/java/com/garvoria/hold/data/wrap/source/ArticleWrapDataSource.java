/*
 * Declares the article operations as RxJava 1 Observables, each emitting a BaseResp envelope. The
 * payload is a wrap model, a BaseListResp of wraps for lists, or Void for writes. Cached screens
 * come as fetch/save pairs that share a NeedUseCache argument and a wrap type, so a fetched
 * payload can be handed straight back to its save. The interface holds no state and fixes no order
 * between the two. Article ids are int in some methods and String in others, so callers convert
 * between them.
 */
package com.garvoria.hold.data.wrap.source;

import com.garvoria.hold.common.util.ApiCacheManager.NeedUseCache;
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
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.ui.module.main.news.timeline.follow.FollowNewsFilterType;

import java.util.List;

import rx.Observable;

public interface ArticleWrapDataSource {

    /**
     * articleId is an int here, while fetchArticleFavState, deleteFavArticle and
     * changeArticleFavState take String ids for articles.
     */
    Observable<BaseResp<ArticleInfoWrap>> fetchArticleDetail(NeedUseCache needUseCache, int articleId);

    /**
     * Write side of fetchArticleDetail: it takes the same NeedUseCache first argument and the
     * ArticleInfoWrap type that the fetch emits.
     */
    Observable<BaseResp<Void>> saveArticleDetail(NeedUseCache needUseCache, ArticleInfoWrap articleInfoWrap);

    Observable<BaseResp<ArticleFavStateWrap>> fetchArticleFavState(String articleId);

    Observable<BaseResp<Void>> deleteFavArticle(String articleId);

    /**
     * The favourite, push and click histories share one signature and one payload type,
     * DailyHistoryMessageWrap in a BaseListResp, and differ only by method; size is a long here
     * but an int in getNewArticleList.
     */
    Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchFavArticle(String lastId, long size);

    Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchPushHistory(String lastId, long size);

    Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchClickHistory(String lastId, long size);

    /**
     * Push and click history each have their own delete by String id; favourites use
     * deleteFavArticle or changeArticleFavState instead.
     */
    Observable<BaseResp<Void>> deletePushHistory(String articleId);

    Observable<BaseResp<Void>> deleteClickHistory(String articleId);

    Observable<BaseResp<ArticleDetailShareWrap>> getNewArticleShareInfo(String id);

    /**
     * Emits a raw NewArticleListBean from the source model package rather than a wrap, and
     * getNewListUpdate takes the same lastId and tag without a size.
     */
    Observable<BaseResp<NewArticleListBean>> getNewArticleList(String lastId, String tag, int size);

    Observable<BaseResp<NewListUpdateBean>> getNewListUpdate(String lastId, String tag);

    Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexArticles(NeedUseCache needUseCache, String lastId, String index);

    /**
     * The NeedUseCache parameter is named timeline here but has the same type as the argument
     * fetchIndexArticles takes.
     */
    Observable<BaseResp<Void>> saveIndexArticles(NeedUseCache timeline, List<NewsWrap> newsList);

    /**
     * page is a boxed Integer, so null compiles and reaches the implementation; it is the only
     * page-number parameter in this interface.
     */
    Observable<BaseResp<BaseListResp<NewsWrap>>> fetchExchangeArticle(String exchangeId, Integer page);

    Observable<BaseResp<BaseListResp<NewsWrap>>> fetchTokenDetailArticles(int tokenId, String lastId);

    /**
     * 拉取话题标签组文章
     *
     * @param tagId
     * @param needUseCache
     * @param lastId
     * @param sort
     * @param index
     * @return
     */
    Observable<BaseResp<TopicTagGroupWrap>> fetchTopicTagArticle(String tagId, NeedUseCache needUseCache, String lastId, String sort, String index);

    /**
     * 保存话题标签组文章
     *
     * @param tagId
     * @param topicTagGroupWrap
     * @return
     */
    Observable<BaseResp<Void>> saveTopicTagArticle(String tagId, TopicTagGroupWrap topicTagGroupWrap);

    /**
     * Index tags and community tags are separate fetch/save pairs over the same TopicTagWrap list
     * type, and their fetches take nothing but NeedUseCache.
     */
    Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTagsInIndex(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveTopicTagsInIndex(NeedUseCache needUseCache, List<TopicTagWrap> topicTagsWrap);

    Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTagsInCommunity(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveTopicTagsInCommunity(NeedUseCache needUseCache, List<TopicTagWrap> topicTagsWrap);

    /**
     * One method covers both directions, chosen by isFav, alongside deleteFavArticle, which takes
     * only the id.
     */
    Observable<BaseResp<Void>> changeArticleFavState(String articleId, boolean isFav);

    Observable<BaseResp<BaseListResp<NewsWrap>>> fetchUserPageArticles(String userId, String lastId);

    Observable<BaseResp<BaseListResp<NewsWrap>>> searchArticle(String query, String lastId);

    Observable<BaseResp<Void>> changeTopicTagFollowStatus(String tagId, boolean isFollow);

    /**
     * Mirrors the fetchArticleDetail/saveArticleDetail pair with an int id, but carries
     * WeiboArticleInfoWrap instead.
     */
    Observable<BaseResp<WeiboArticleInfoWrap>> fetchWeiboArticleDetail(NeedUseCache needUseCache, int articleId);

    Observable<BaseResp<Void>> saveWeiboArticleDetail(NeedUseCache needUseCache, WeiboArticleInfoWrap weiboArticleInfoWrap);

    /**
     * The follow and hot-rank timelines are saved here, but their fetches below put NeedUseCache
     * last, after pageRefer, instead of first as most fetches here do.
     */
    Observable<BaseResp<Void>> saveIndexTimelineFollowNews(NeedUseCache needUseCache, List<NewsWrap> newsWrapList);

    Observable<BaseResp<Void>> saveIndexTimelineHotRankNews(NeedUseCache needUseCache, List<NewsWrap> newsWrapList);

    Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexTimelineHotRankNews(String pageRefer, ApiCacheManager.NeedUseCache needUseCache);

    /**
     * Adds a time string and a FollowNewsFilterType to the hot-rank fetch's arguments; the
     * positional order is pageRefer, time, filterType, cache.
     */
    Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexTimelineFollowNews(String pageRefer, String time, FollowNewsFilterType filterType, ApiCacheManager.NeedUseCache needUseCache);
}
