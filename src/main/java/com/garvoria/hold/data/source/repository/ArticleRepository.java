/*
 * Wraps one ArticleDataSource and forwards every article, history, favourite, topic-tag, search
 * and share call to it, returning the source's Observable unchanged. getInstance keeps a single
 * shared instance that is built on the first call, and that call's source is the one every later
 * call uses. Nothing is cached, merged, retried or scheduled here. Threading and error handling
 * are therefore left to whoever subscribes to the returned Observable.
 */
package com.garvoria.hold.data.source.repository;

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
import com.garvoria.hold.data.source.source.ArticleDataSource;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;

import rx.Observable;

/**
 * 文章
 */

public class ArticleRepository implements ArticleDataSource {

    /**
     * This is the only state. It is set in the constructor and read by every forwarding method, so
     * a null source makes each call throw NullPointerException.
     */
    private ArticleDataSource mRemoteDataSource;

    /**
     * volatile is what makes the double-checked locking below sound. Without it, another thread
     * could see a non-null reference before the constructor's write to mRemoteDataSource became
     * visible.
     */
    private static volatile ArticleRepository INSTANCE;

    /**
     * 使用DCL单例
     */
    public static ArticleRepository getInstance(ArticleDataSource remoteDataSource) {
        // The outer check skips the lock once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both passed the outer check from each creating
        // an instance.
        if (INSTANCE == null) {
            synchronized (ArticleRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ArticleRepository(remoteDataSource);
                }
            }
        }
        // Any later argument is ignored: calling getInstance(a) and then getInstance(b) returns
        // the instance that holds a.
        return INSTANCE;
    }

    /**
     * Because the constructor is public, callers can still build separate instances outside the
     * singleton, for example one wrapping a different source.
     */
    public ArticleRepository(ArticleDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * Each override passes its arguments straight through with no validation, so null strings
     * reach the source exactly as given.
     */
    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchIndexArticles(String type, String pageRefer, String timestamp) {
        return mRemoteDataSource.fetchIndexArticles(type, pageRefer, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchTokenDetailArticles(int coinId, String pageRefer) {
        return mRemoteDataSource.fetchTokenDetailArticles(coinId, pageRefer);
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchUserPageArticles(String userId, String pageRefer) {
        return mRemoteDataSource.fetchUserPageArticles(userId, pageRefer);
    }

    @Override
    public Observable<BaseResp<ArticleInfo>> fetchArticleDetail(int articleId) {
        return mRemoteDataSource.fetchArticleDetail(articleId);
    }

    @Override
    public Observable<BaseResp<WeiboArticleInfo>> fetchWeiboArticleDetail(int id) {
        return mRemoteDataSource.fetchWeiboArticleDetail(id);
    }

    /**
     * The history, favourite and delete methods forward refer, timestamp and ids in whatever
     * format the caller used, and this class parses none of them.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchClickHistory(String refer, long timestamp) {
        return mRemoteDataSource.fetchClickHistory(refer, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchPushHistory(String refer, long timestamp) {
        return mRemoteDataSource.fetchPushHistory(refer, timestamp);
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
    public Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchFavArticle(String refer, long timestamp) {
        return mRemoteDataSource.fetchFavArticle(refer, timestamp);
    }

    @Override
    public Observable<BaseResp<Void>> deleteFavArticle(String ids) {
        return mRemoteDataSource.deleteFavArticle(ids);
    }

    /**
     * state is forwarded as the raw int, so any mapping between ints and favourite states lives in
     * the source, not here.
     */
    @Override
    public Observable<BaseResp<Void>> changeArticleFavState(String articleId, int state) {
        return mRemoteDataSource.changeArticleFavState(articleId, state);
    }

    @Override
    public Observable<BaseResp<ArticleFavState>> fetchArticleFavState(String articleId) {
        return mRemoteDataSource.fetchArticleFavState(articleId);
    }

    /**
     * page_num is a boxed Integer, so a null value is possible and is handed on as-is.
     */
    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchExchangeArticle(String symbol, Integer page_num) {
        return mRemoteDataSource.fetchExchangeArticle(symbol, page_num);
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTagsInIndex() {
        return mRemoteDataSource.fetchTopicTagsInIndex();
    }

    @Override
    public Observable<BaseResp<TopicTagGroup>> fetchTopicTagArticle(String topicId, String direction, String page_refer, String time_mark) {
        return mRemoteDataSource.fetchTopicTagArticle(topicId, direction, page_refer, time_mark);
    }

    @Override
    public Observable<BaseResp<Void>> changeTopicTagFollowStatus(String topicId, int state) {
        return mRemoteDataSource.changeTopicTagFollowStatus(topicId, state);
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTagsInCommunity() {
        return mRemoteDataSource.fetchTopicTagsInCommunity();
    }

    /**
     * timeMark is an int here but a String in getNewListUpdate. Each is forwarded in its own type,
     * and neither is converted.
     */
    @Override
    public Observable<BaseResp<NewArticleListBean>> getNewArticleList(String groupId, String direction, int timeMark) {
        return mRemoteDataSource.getNewArticleList(groupId,direction,timeMark);
    }

    @Override
    public Observable<BaseResp<NewListUpdateBean>> getNewListUpdate(String groupId, String timeMark) {
        return mRemoteDataSource.getNewListUpdate(groupId,timeMark);
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> searchArticle(String keyWord, String timeMark) {
        return mRemoteDataSource.searchArticle(keyWord, timeMark);
    }

    /**
     * The return type comes from the wrap model package, but this method builds no wrapper itself;
     * it only returns the source's Observable.
     */
    @Override
    public Observable<BaseResp<ArticleDetailShareWrap>> getNewArticleShareInfo(String articleId) {
        return mRemoteDataSource.getNewArticleShareInfo(articleId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchIndexTimelineHotRankNews(String pageRefer) {
        return mRemoteDataSource.fetchIndexTimelineHotRankNews(pageRefer);
    }

    /**
     * The parameter order here is pageRefer, time, type, which differs from the type-first order
     * of fetchIndexArticles. Since all three are Strings, passing them in the wrong order would
     * still compile and would forward the wrong values.
     */
    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchIndexTimelineFollowNews(String pageRefer, String time, String type) {
        return mRemoteDataSource.fetchIndexTimelineFollowNews(pageRefer, time, type);
    }
}
