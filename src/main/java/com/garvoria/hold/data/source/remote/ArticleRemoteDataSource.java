/*
 * Implements ArticleDataSource over the network. Each data method forwards its arguments unchanged
 * to the matching method of an ArticleService proxy that Retrofit builds from HoldRetrofit, and
 * returns the resulting RxJava Observable. Retrofit's Observables are cold, so a request runs only
 * when the caller subscribes. Paging differs between calls: lists take a cursor or last-id string,
 * history and favourites take a long timestamp, and exchange articles take an Integer page.
 */
package com.garvoria.hold.data.source.remote;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.net.HoldRetrofit;
import com.garvoria.hold.data.source.model.ArticleFavState;
import com.garvoria.hold.data.source.model.ArticleInfo;
import com.garvoria.hold.data.source.model.DailyHistoryMessage;
import com.garvoria.hold.data.source.model.NewArticleListBean;
import com.garvoria.hold.data.source.model.NewListUpdateBean;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.TopicTag;
import com.garvoria.hold.data.source.model.TopicTagGroup;
import com.garvoria.hold.data.source.model.WeiboArticleInfo;
import com.garvoria.hold.data.source.remote.service.ArticleService;
import com.garvoria.hold.data.source.source.ArticleDataSource;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;

import rx.Observable;

public class ArticleRemoteDataSource implements ArticleDataSource {

    /**
     * Retrofit proxy created once per instance in the constructor and shared by every call on that
     * instance.
     */
    private ArticleService mArticleService;
    /**
     * Declared volatile so that a thread which sees a non-null INSTANCE also sees its fully built
     * service field; the double-checked locking in getInstance depends on this.
     */
    private static volatile ArticleRemoteDataSource INSTANCE;

    public ArticleRemoteDataSource() {
        mArticleService = HoldRetrofit.getInstance().get().create(ArticleService.class);
    }

    /**
     * Uses double-checked locking. The unsynchronized check keeps later calls free of the lock,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static ArticleRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (ArticleRemoteDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ArticleRemoteDataSource();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchIndexArticles(String channelId, String cursor, String pageSize) {
        return mArticleService.fetchIndexArticles(channelId, cursor, pageSize);
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchTokenDetailArticles(int coinId, String lastArticleId) {
        return mArticleService.fetchTokenDetailArticles(coinId, lastArticleId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchUserPageArticles(String token, String lastId) {
        return mArticleService.fetchUserPageArticles(token, lastId);
    }

    @Override
    public Observable<BaseResp<ArticleInfo>> fetchArticleDetail(int articleId) {
        return mArticleService.fetchArticleDetail(articleId);
    }

    @Override
    public Observable<BaseResp<WeiboArticleInfo>> fetchWeiboArticleDetail(int articleId) {
        return mArticleService.fetchWeiboArticleDetail(articleId);
    }

    /**
     * Click and push history page by a long lastTimestamp rather than by a string cursor.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchClickHistory(String token, long lastTimestamp) {
        return mArticleService.fetchClickHistory(token, lastTimestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchPushHistory(String token, long lastTimestamp) {
        return mArticleService.fetchPushHistory(token, lastTimestamp);
    }

    /**
     * Takes the ids as one string and passes it through unchanged.
     */
    @Override
    public Observable<BaseResp<Void>> deleteClickHistory(String ids) {
        return mArticleService.deleteClickHistory(ids);
    }

    @Override
    public Observable<BaseResp<Void>> deletePushHistory(String ids) {
        return mArticleService.deletePushHistory(ids);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchFavArticle(String token, long last) {
        return mArticleService.fetchFavArticle(token, last);
    }

    @Override
    public Observable<BaseResp<Void>> deleteFavArticle(String ids) {
        return mArticleService.deleteFavArticle(ids);
    }

    /**
     * operation is an int code forwarded unchanged; this layer does not check its value.
     */
    @Override
    public Observable<BaseResp<Void>> changeArticleFavState(String articleId, int operation) {
        return mArticleService.changeArticleFavState(articleId, operation);
    }

    @Override
    public Observable<BaseResp<ArticleFavState>> fetchArticleFavState(String articleId) {
        return mArticleService.fetchArticleFavState(articleId);
    }

    /**
     * page is a boxed Integer and is forwarded as it is, so a null page reaches the service
     * unchanged.
     */
    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchExchangeArticle(String exchangeId, Integer page) {
        return mArticleService.fetchExchangeArticle(exchangeId, page);
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTagsInIndex() {
        return mArticleService.fetchTopicTagsInIndex();
    }

    /**
     * order, appear and last all go to the service as strings in the same positions. The tag's
     * articles come back as one TopicTagGroup rather than as a list response.
     */
    @Override
    public Observable<BaseResp<TopicTagGroup>> fetchTopicTagArticle(String tagId, String order, String appear, String last) {
        return mArticleService.fetchTopicTagArticle(tagId, order, appear, last);
    }

    @Override
    public Observable<BaseResp<Void>> changeTopicTagFollowStatus(String tagId, int operation) {
        return mArticleService.changeTopicTagFollowStatus(tagId, operation);
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTagsInCommunity() {
        return mArticleService.fetchTopicTagsInCommunity();
    }

    @Override
    public Observable<BaseResp<NewArticleListBean>> getNewArticleList(String coinId, String cursor, int sortType) {
        return mArticleService.getNewArticleList(coinId, cursor, sortType);
    }

    @Override
    public Observable<BaseResp<ArticleDetailShareWrap>> getNewArticleShareInfo(String articleId) {
        return mArticleService.getNewArticleShareInfo(articleId);
    }

    @Override
    public Observable<BaseResp<NewListUpdateBean>> getNewListUpdate(String coinId, String cursor) {
        return mArticleService.getNewListUpdate(coinId, cursor);
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> searchArticle(String keyword, String last) {
        return mArticleService.searchArticle(keyword, last);
    }

    /**
     * The timeline calls page with a pageRefer string instead of a cursor.
     */
    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchIndexTimelineHotRankNews(String pageRefer) {
        return mArticleService.fetchIndexTimelineHotRankNews(pageRefer);
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchIndexTimelineFollowNews(String pageRefer, String time, String type) {
        return mArticleService.fetchIndexTimelineFollowNews(pageRefer, time, type);
    }
}
