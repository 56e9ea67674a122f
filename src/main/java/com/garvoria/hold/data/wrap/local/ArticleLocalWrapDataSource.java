/*
 * Serves article data from a local cache. Each fetch reads a stored source model (News,
 * ArticleInfo, TopicTag and so on) from a PreferencesUtils cache category, under a fixed or
 * id-derived key, then composes a transform that turns it into the matching wrap model. Each save
 * goes the other way: it unwraps with getOriginalObject and writes the source model under the same
 * category and key, so a fetch only finds what its paired save stored. The needUseCache argument
 * is not read by any method here. getInstance keeps one lazily created instance whose context is
 * used for every cache access.
 */
package com.garvoria.hold.data.wrap.local;

import android.content.Context;

import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.ConvertSourceObjectToWrapObjectTransform;
import com.garvoria.hold.common.rx.OnFetchListCacheSubscribe;
import com.garvoria.hold.common.rx.OnFetchObjectCacheSubscribe;
import com.garvoria.hold.common.rx.OnSaveObjectCacheSubscribe;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ArticleInfo;
import com.garvoria.hold.data.source.model.NewArticleListBean;
import com.garvoria.hold.data.source.model.NewListUpdateBean;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.TopicTag;
import com.garvoria.hold.data.source.model.TopicTagGroup;
import com.garvoria.hold.data.source.model.WeiboArticleInfo;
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
import rx.functions.Func1;

public class ArticleLocalWrapDataSource implements ArticleWrapDataSource {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile ArticleLocalWrapDataSource INSTANCE;

    /**
     * Context for every cache read and write. It lives as long as the instance; the factory passes
     * the application context, so no Activity is held.
     */
    private Context mContext;

    /**
     * The unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two racing threads from both constructing one. Only the first caller's
     * context is kept, and later arguments are ignored.
     */
    public static ArticleLocalWrapDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ArticleLocalWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ArticleLocalWrapDataSource(context);
                }
            }
        }

        return INSTANCE;
    }

    public ArticleLocalWrapDataSource(Context context) {
        mContext = context;
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexArticles(ApiCacheManager.NeedUseCache needUseCache, String lastShowTime, String platform) {
        // Reads the list that saveIndexArticles stores under "KEY_INDEX_ARTICLE_LIST" as News
        // items and maps each item to a NewsWrap. The key string must stay identical in both
        // methods.
        return OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_INDEX_ARTICLE_LIST", News.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexArticles(ApiCacheManager.NeedUseCache needUseCache, List<NewsWrap> articles) {
        // Emits each wrap and unwraps it to its News, then toList gathers the items back into one
        // list, so the page is written as a single cache entry rather than one write per item. An
        // empty input still makes toList emit an empty list, which is passed on to the save.
        // Nothing runs until the returned Observable is subscribed.
        return Observable.from(articles)
                .map(new Func1<NewsWrap, News>() {
                    @Override
                    public News call(NewsWrap newsWrap) {
                        return newsWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<News>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<News> newsList) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_INDEX_ARTICLE_LIST", newsList);
                    }
                });
    }

    @Override
    public Observable<BaseResp<ArticleInfoWrap>> fetchArticleDetail(ApiCacheManager.NeedUseCache needUseCache, int articleId) {
        // The key is the article id as text: articleId 7 reads key "7" in ARTICLE_DETAIL.
        // saveArticleDetail writes the same key from getArticleDetail().getId().
        return OnFetchObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE_DETAIL, String.valueOf(articleId), ArticleInfo.class)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(ArticleInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveArticleDetail(ApiCacheManager.NeedUseCache needUseCache, ArticleInfoWrap article) {
        // Unwraps inside the chain rather than before it, so getOriginalObject and the id lookup
        // run only on subscription.
        return Observable.just(article)
                .map(new Func1<ArticleInfoWrap, ArticleInfo>() {
                    @Override
                    public ArticleInfo call(ArticleInfoWrap articleInfoWrap) {
                        return article.getOriginalObject();
                    }
                })
                .flatMap(new Func1<ArticleInfo, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(ArticleInfo articleInfo) {
                        // The key comes from the stored model's own detail id, so a later
                        // fetchArticleDetail with that id finds it. getArticleDetail() must be
                        // non-null here, or the chain ends in an error.
                        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE_DETAIL, String.valueOf(articleInfo.getArticleDetail().getId()), articleInfo);
                    }
                });
    }

    @Override
    public Observable<BaseResp<Void>> deleteFavArticle(String id) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> changeArticleFavState(String id, boolean favState) {
        return null;
    }

    @Override
    public Observable<BaseResp<WeiboArticleInfoWrap>> fetchWeiboArticleDetail(ApiCacheManager.NeedUseCache needUseCache, int articleId) {
        // Shares the ARTICLE_DETAIL category and the plain id key with fetchArticleDetail; only
        // the class used to read the entry differs.
        return OnFetchObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE_DETAIL, String.valueOf(articleId), WeiboArticleInfo.class)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(WeiboArticleInfoWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveWeiboArticleDetail(ApiCacheManager.NeedUseCache needUseCache, WeiboArticleInfoWrap article) {
        return Observable.just(article)
                .map(new Func1<WeiboArticleInfoWrap, WeiboArticleInfo>() {
                    @Override
                    public WeiboArticleInfo call(WeiboArticleInfoWrap weiboArticleInfoWrap) {
                        return article.getOriginalObject();
                    }
                })
                .flatMap(new Func1<WeiboArticleInfo, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(WeiboArticleInfo weiboArticleInfo) {
                        // Keyed by getWeiboDetail().getId(), mirroring saveArticleDetail's use of
                        // getArticleDetail().getId().
                        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE_DETAIL, String.valueOf(weiboArticleInfo.getWeiboDetail().getId()), weiboArticleInfo);
                    }
                });
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexTimelineFollowNews(ApiCacheManager.NeedUseCache needUseCache, List<NewsWrap> indexTimelineFollowNewsList) {
        // Same unwrap-and-collect chain as saveIndexArticles, written under
        // "KEY_INDEX_FOLLOW_NEWS_LIST", the key fetchIndexTimelineFollowNews reads.
        return Observable.from(indexTimelineFollowNewsList)
                .map(new Func1<NewsWrap, News>() {
                    @Override
                    public News call(NewsWrap newsWrap) {
                        return newsWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<News>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<News> newsList) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_INDEX_FOLLOW_NEWS_LIST", newsList);
                    }
                });
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexTimelineHotRankNews(ApiCacheManager.NeedUseCache needUseCache, List<NewsWrap> indexTimelineHotRankNewsList) {
        // Same chain again, stored under "KEY_INDEX_HOT_RANK_NEWS_LIST" for
        // fetchIndexTimelineHotRankNews.
        return Observable.from(indexTimelineHotRankNewsList)
                .map(new Func1<NewsWrap, News>() {
                    @Override
                    public News call(NewsWrap newsWrap) {
                        return newsWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<News>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<News> newsList) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_INDEX_HOT_RANK_NEWS_LIST", newsList);
                    }
                });
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchExchangeArticle(String coinPairId, Integer types) {
        return null;
    }

    @Override
    public Observable<BaseResp<TopicTagGroupWrap>> fetchTopicTagArticle(String tagId, ApiCacheManager.NeedUseCache needUseCache, String sortType, String before, String limit) {
        // The key joins a fixed prefix and the tag id: tagId "42" gives
        // "KEY_COMMUNITY_TOPIC_TAG_CONTENT_42", so each tag has its own entry. sortType, before
        // and limit do not change the key, so there is only one cached group per tag.
        return OnFetchObjectCacheSubscribe.<TopicTagGroup>newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, String.format("%s%s", "KEY_COMMUNITY_TOPIC_TAG_CONTENT_", tagId), TopicTagGroup.class)
                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(TopicTagGroupWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicTagArticle(String tagId, TopicTagGroupWrap tagGroup) {
        // Unlike the other saves, getOriginalObject runs as soon as this method is called, not on
        // subscription. A null tagGroup therefore throws here instead of reaching the Observable's
        // error path.
        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, String.format("%s%s", "KEY_COMMUNITY_TOPIC_TAG_CONTENT_", tagId), tagGroup.getOriginalObject());
    }

    @Override
    public Observable<BaseResp<ArticleFavStateWrap>> fetchArticleFavState(String id) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> changeTopicTagFollowStatus(String tagId, boolean followState) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTagsInIndex(ApiCacheManager.NeedUseCache needUseCache) {
        // Index topic tags live under "KEY_INDEX_TOPIC_TAGS", apart from the community tags key,
        // though both use the ARTICLE category.
        return OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_INDEX_TOPIC_TAGS", TopicTag.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(TopicTagWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicTagsInIndex(ApiCacheManager.NeedUseCache needUseCache, List<TopicTagWrap> topicTags) {
        // Collects the unwrapped TopicTag items into one list, so the save is a single entry under
        // the key fetchTopicTagsInIndex reads.
        return Observable.from(topicTags)
                .map(new Func1<TopicTagWrap, TopicTag>() {
                    @Override
                    public TopicTag call(TopicTagWrap topicTagWrap) {
                        return topicTagWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<TopicTag>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<TopicTag> topicTags) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_INDEX_TOPIC_TAGS", topicTags);
                    }
                });
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchUserPageArticles(String userId, String lastTime) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchTokenDetailArticles(int tokenId, String lastId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTagsInCommunity(ApiCacheManager.NeedUseCache needUseCache) {
        // Community tags use their own key, "KEY_COMMUNITY_TOPIC_TAGS", so saving the index tags
        // never replaces them.
        return OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_COMMUNITY_TOPIC_TAGS", TopicTag.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(TopicTagWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicTagsInCommunity(ApiCacheManager.NeedUseCache needUseCache, List<TopicTagWrap> topicTags) {
        // Mirrors saveTopicTagsInIndex but writes under the community key.
        return Observable.from(topicTags)
                .map(new Func1<TopicTagWrap, TopicTag>() {
                    @Override
                    public TopicTag call(TopicTagWrap topicTagWrap) {
                        return topicTagWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<TopicTag>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<TopicTag> topicTags) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_COMMUNITY_TOPIC_TAGS", topicTags);
                    }
                });
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> searchArticle(String keywords, String lastId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchClickHistory(String cursor, long userId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> deleteClickHistory(String id) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchFavArticle(String cursor, long userId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessageWrap>>> fetchPushHistory(String cursor, long userId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> deletePushHistory(String id) {
        return null;
    }

    @Override
    public Observable<BaseResp<NewArticleListBean>> getNewArticleList(String type, String lastItem, int pageSize) {
        return null;
    }

    @Override
    public Observable<BaseResp<ArticleDetailShareWrap>> getNewArticleShareInfo(String articleId) {
        return null;
    }

    @Override
    public Observable<BaseResp<NewListUpdateBean>> getNewListUpdate(String lastId, String type) {
        return null;
    }

    /**
     * pageRefer and needUseCache play no part in the read, so every call returns the same stored
     * entry.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexTimelineHotRankNews(String pageRefer, ApiCacheManager.NeedUseCache needUseCache) {
        // Reads the first page that saveIndexTimelineHotRankNews stores under "KEY_INDEX_HOT_RANK_NEWS_LIST".
        return OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_INDEX_HOT_RANK_NEWS_LIST", News.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    /**
     * pageRefer, time and filterType do not change the key, so the cached list is the same
     * whichever filter is requested.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndexTimelineFollowNews(String pageRefer, String time, FollowNewsFilterType filterType, ApiCacheManager.NeedUseCache needUseCache) {
        // Reads the first page that saveIndexTimelineFollowNews stores under "KEY_INDEX_FOLLOW_NEWS_LIST".
        return OnFetchListCacheSubscribe.newInstance(mContext, PreferencesUtils.CacheCategory.ARTICLE, "KEY_INDEX_FOLLOW_NEWS_LIST", News.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }
}
