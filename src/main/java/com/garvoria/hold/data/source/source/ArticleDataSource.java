/*
 * Declares the data layer's article, news-feed, history, favorite and topic-tag operations. Each
 * returns an rx Observable emitting a BaseResp, with list results nested in BaseListResp. Only
 * signatures are fixed here; paging, caching and error behavior belong to each implementing class.
 */
package com.garvoria.hold.data.source.source;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ArticleFavState;
import com.garvoria.hold.data.source.model.ArticleInfo;
import com.garvoria.hold.data.source.model.DailyHistoryMessage;
import com.garvoria.hold.data.source.model.NewArticleListBean;
import com.garvoria.hold.data.source.model.NewListUpdateBean;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.TopicTag;
import com.garvoria.hold.data.source.model.TopicTagGroup;
import com.garvoria.hold.data.source.model.WeiboArticleInfo;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;

import rx.Observable;

public interface ArticleDataSource {
    /**
     * Page size is a String here, while getNewArticleList takes an int, so callers must convert
     * according to which call they use.
     */
    Observable<BaseResp<BaseListResp<News>>> fetchIndexArticles(String tab,
                                                                String lastId,
                                                                String pageSize);

    Observable<BaseResp<ArticleInfo>> fetchArticleDetail(int id);

    Observable<BaseResp<BaseListResp<News>>> fetchTokenDetailArticles(int token,
                                                                      String lastId);

    /**
     * limit is a boxed Integer, so null can be passed; what null means is left to the
     * implementation.
     */
    Observable<BaseResp<BaseListResp<News>>> fetchExchangeArticle(String exchanger,
                                                                  Integer limit);

    Observable<BaseResp<WeiboArticleInfo>> fetchWeiboArticleDetail(int id);

    Observable<BaseResp<BaseListResp<News>>> searchArticle(String keyword,
                                                           String lastId);

    /**
     * Takes two position values, a String lastId and a long lastRecordId, and callers paging
     * through results must supply both.
     */
    Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchPushHistory(String lastId, long lastRecordId);

    Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchClickHistory(String lastId, long lastRecordId);

    Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchFavArticle(String lastId, long lastArticleId);

    Observable<BaseResp<Void>> deleteFavArticle(String id);

    Observable<BaseResp<ArticleFavState>> fetchArticleFavState(String id);

    /**
     * state is an int whose meaning is set by the implementation; fetchArticleFavState reads the
     * current value back as an ArticleFavState.
     */
    Observable<BaseResp<Void>> changeArticleFavState(String id, int state);

    Observable<BaseResp<BaseListResp<News>>> fetchUserPageArticles(String userId, String lastId);

    Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTagsInIndex();
    Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTagsInCommunity();

    Observable<BaseResp<TopicTagGroup>> fetchTopicTagArticle(String tagId,
                                                             String lastId,
                                                             String limit,
                                                             String operation);

    Observable<BaseResp<Void>> changeTopicTagFollowStatus(String id,
                                                          int status);

    /**
     * Several ids travel in one String, so callers must join them first in the form the
     * implementation expects.
     */
    Observable<BaseResp<Void>> deleteClickHistory(String ids);

    Observable<BaseResp<Void>> deletePushHistory(String ids);

    /**
     * Returns a NewArticleListBean rather than a BaseListResp, unlike fetchIndexArticles, and
     * takes an int page size.
     */
    Observable<BaseResp<NewArticleListBean>> getNewArticleList(String tab, String lastId, int pageSize);

    Observable<BaseResp<NewListUpdateBean>> getNewListUpdate(String tab, String lastId);

    Observable<BaseResp<ArticleDetailShareWrap>> getNewArticleShareInfo(String articleId);

    Observable<BaseResp<BaseListResp<News>>> fetchIndexTimelineHotRankNews(String pageRefer);

    Observable<BaseResp<BaseListResp<News>>> fetchIndexTimelineFollowNews(String pageRefer, String time, String type);
}
