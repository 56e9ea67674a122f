/*
 * Declares the article endpoints as a Retrofit interface: feeds, search, two kinds of article
 * detail, topic tags and their follow state, the news list and its update check, share info, and
 * the click, favourite and push history lists. Each method maps its arguments to query parameters
 * or, where @FormUrlEncoded is present, to form fields. Each returns an RxJava 1 Observable whose
 * item is a BaseResp, with BaseListResp nested for lists and Void for calls that return no data.
 * Paged calls take a page_refer value, often with a time or timestamp, and pass it through
 * unchanged. The click, favourite and push histories each pair a GET and a DELETE on one path.
 */
package com.garvoria.hold.data.source.remote.service;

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

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ArticleService {

    /**
     * 信息流接口
     */
    @GET("/v1/Article/Info/recommend_list")
    Observable<BaseResp<BaseListResp<News>>> fetchIndexArticles(@Query("coin_id_list") String coinIds,
                                                                @Query("page_refer") String pageRefer,
                                                                @Query("time") String time);

    /**
     * 币种信息流接口
     */
    @GET("/v1/Article/Info/CoinFeed")
    Observable<BaseResp<BaseListResp<News>>> fetchTokenDetailArticles(@Query("coin_id") int tokenId,
                                                                      @Query("page_refer") String pageRefer);

    /**
     * 交易所  信息流
     */
    @GET("/v1/Article/Info/ExchangeFeed")
    Observable<BaseResp<BaseListResp<News>>> fetchExchangeArticle(@Query("page_refer") String pageRefer,
                                                                  @Query("exchange_id") Integer exchangeId);

    /**
     * 搜索 api
     */
    @FormUrlEncoded
    @POST("/v1/Article/Info/article_search")
    Observable<BaseResp<BaseListResp<News>>> searchArticle(@Field("keywords") String keywords,
                                                           @Field("page_refer") String pageRefer);

    /**
     * 用户页 文章列表
     */
    @GET("/v1/Article/Info/user_article_list")
    Observable<BaseResp<BaseListResp<News>>> fetchUserPageArticles(@Query("user_id") String userId,
                                                                   @Query("page_refer") String pageRefer);

    /**
     * 文章详情
     *
     */
    @GET("/v1/Article/Info/article_detail")
    Observable<BaseResp<ArticleInfo>> fetchArticleDetail(@Query("id") int id);

    /**
     * 微博文章详情
     *
     */
    @GET("/v1/Article/Info/weibo_detail")
    Observable<BaseResp<WeiboArticleInfo>> fetchWeiboArticleDetail(@Query("id") int id);

    /**
     * 主题标签文章列表
     *
     */
    @GET("v1/Article/Info/get_topic_tag_article_list")
    Observable<BaseResp<TopicTagGroup>> fetchTopicTagArticle(@Query("topic_tag_id") String topTagId, @Query("page_refer") String pageRefer, @Query("time") String time, @Query("important") String important);

    /**
     * 更改关注状态
     *
     */
    @FormUrlEncoded
    @POST("v1/Article/Info/follow_topic_tag")
    Observable<BaseResp<Void>> changeTopicTagFollowStatus(@Field("topic_tag_id") String topTagId, @Field("is_follow") int followState);


    /**
     * 资讯---新资讯列表
     *
     */
    @GET("/v1/Article/Info/get_news_list")
    Observable<BaseResp<NewArticleListBean>> getNewArticleList(@Query("important") String important,
                                                               @Query("top_id") String topId,
                                                               @Query("page_size") int pageSize);
    /**
     * 获取新闻分享链接接口
     */
    @GET("/v1/Article/Info/article_share_info_get")
    Observable<BaseResp<ArticleDetailShareWrap>> getNewArticleShareInfo(
            @Query("id") String id
    );

    /**
     * 资讯---新资讯列表请求更新
     *
     */
    @GET("/v1/Article/Info/get_news_list_update")
    Observable<BaseResp<NewListUpdateBean>> getNewListUpdate(@Query("important") String important,
                                                             @Query("top_id") String topId);

    /**
     * 获取社区主题标签
     *
     */
    @GET("v1/Article/Info/get_subject_topic_tag_list")
    Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTagsInCommunity();

    /**
     * 主页---推荐标签
     *
     */
    @GET("v1/Article/Info/get_topic_tag_list")
    Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTagsInIndex();

    /**
     * 获取用户历史点击记录
     *
     */
    @GET("/v1/Article/History/click/")
    Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchClickHistory(@Query("page_refer") String pageRefer,
                                                                              @Query("timestamp") long unixTimeStamp);
    /**
     * 删除用户历史点击记录
     *
     */
    @DELETE("/v1/Article/History/click/")
    Observable<BaseResp<Void>> deleteClickHistory(@Query("article_id") String article_id);

    /**
     * 获取用户资讯收藏列表
     *
     */
    @GET("v1/Article/History/favor")
    Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchFavArticle(@Query("page_refer") String pageRefer,
                                                                              @Query("timestamp") long unixTimeStamp);
    /**
     * 删除用户资讯收藏
     *
     */
    @DELETE("v1/Article/History/favor")
    Observable<BaseResp<Void>> deleteFavArticle(@Query("article_id") String article_id);

    /**
     * 获取资讯文章收藏状态
     *
     */
    @GET("v1/Article/History/get_favor_status")
    Observable<BaseResp<ArticleFavState>> fetchArticleFavState(@Query("article_id") String article_id);
    /**
     * 设置资讯文章收藏状态
     *
     */
    @GET("v1/Article/History/set_favor")
    Observable<BaseResp<Void>> changeArticleFavState(@Query("article_id") String article_id,@Query("status") int status);
    /**
     * 获取用户推送历史
     *
     */
    @GET("/v1/Article/History/notice/")
    Observable<BaseResp<BaseListResp<DailyHistoryMessage>>> fetchPushHistory(@Query("page_refer") String pageRefer,
                                                                              @Query("timestamp") long unixTimeStamp);

    /**
     * Removes one push-history entry by sending article_id as a query parameter on a DELETE. It
     * uses the same path that fetchPushHistory reads with GET, so only the HTTP method tells the
     * two apart, and the trailing slash is sent as written. deleteClickHistory and
     * deleteFavArticle follow the same GET/DELETE pairing for their own lists. The response type
     * is Void, so the outcome shows only in the BaseResp envelope and in how the Observable
     * terminates.
     */
    @DELETE("/v1/Article/History/notice/")
    Observable<BaseResp<Void>> deletePushHistory(@Query("article_id") String articleId);

    /**
     * 热榜资讯
     */
    @GET("/v1/Article/Info/hot_rank_list")
    Observable<BaseResp<BaseListResp<News>>> fetchIndexTimelineHotRankNews(@Query("page_refer") String pageRefer);

    /**
     * 关注的资讯，type 为筛选类型（all、token、analysis、theme）
     */
    @GET("/v1/Article/Info/follow_list")
    Observable<BaseResp<BaseListResp<News>>> fetchIndexTimelineFollowNews(@Query("page_refer") String pageRefer,
            @Query("time") String time,
            @Query("type") String type);
}
