/*
 * Declares the community endpoints as a Retrofit interface. They cover topic tags, posts and their
 * details, hot and super topics, return screenshots, likes, favourites, deletion and reports,
 * recommended tabs, notices, activity comments and replies. They also cover discussion topics and
 * paid-analysis comments with their replies. Every method returns an RxJava 1 Observable of
 * BaseResp, wrapping BaseListResp for lists and Void for actions with no payload. Many list calls
 * page with a page_refer value plus a time or timestamp, and several also take a sort value. Every
 * path lacks a leading slash, so all of them are appended to the base URL's path.
 */
package com.garvoria.hold.data.source.remote.service;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ActivityCommentTag;
import com.garvoria.hold.data.source.model.ActivitySharePictures;
import com.garvoria.hold.data.source.model.CommunityStickyTop;
import com.garvoria.hold.data.source.model.IndexTab;
import com.garvoria.hold.data.source.model.NewNotice;
import com.garvoria.hold.data.source.model.NewNoticeItem;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.Post;
import com.garvoria.hold.data.source.model.PublicDiscussCoin;
import com.garvoria.hold.data.source.model.ScreenshotReview;
import com.garvoria.hold.data.source.model.Subject;
import com.garvoria.hold.data.source.model.SubjectComment;
import com.garvoria.hold.data.source.model.SuperTopic;
import com.garvoria.hold.data.source.model.Topic;
import com.garvoria.hold.data.source.model.TopicBanner;
import com.garvoria.hold.data.source.model.TopicTag;
import com.garvoria.hold.data.source.model.CommunityTab;
import com.garvoria.hold.data.source.model.DiscussTopic;
import com.garvoria.hold.data.source.model.DiscussTopicCommentDetail;
import com.garvoria.hold.data.source.model.DiscussTopicCommentDetailReply;
import com.garvoria.hold.data.source.model.DiscussTopicDailyComments;
import com.garvoria.hold.data.source.model.DiscussTopicDetail;
import com.garvoria.hold.data.source.model.PayForAnalysisCommentDetail;
import com.garvoria.hold.data.source.model.PayForAnalysisCommentDetailReply;
import com.garvoria.hold.data.source.model.PayForAnalysisDailyComments;
import com.garvoria.hold.data.source.model.PayForAnalysisIntroduceShare;
import com.garvoria.hold.data.source.model.PaymentContent;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CommunityService {

    /**
     * 获取社区相关标签
     *
     */
    @GET("v1/Community/Comment/get_topic_tag_list")
    Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTags(@Query("page_refer") String pageRefer,
                                                                @Query("time") String time);

    /**
     * 获取社区发帖列表
     *
     */
    @GET("v1/Community/Comment/subject_list")
    Observable<BaseResp<BaseListResp<Post>>> fetchCommunityPosts(@Query("page_refer") String pageRefer,
                                                                 @Query("time") String time, @Query("user_id") String userId);

    /**
     * 获取社区帖子详情
     */
    @GET("v1/Community/Info/Subject")
    Observable<BaseResp<Subject>> fetchSubjectDetail(@Query("id") String subjectId);

    /**
     * 热门话题专栏（置顶热评接口）
     *
     */
    @GET("v1/Community/Info/CommentDetail")
    Observable<BaseResp<SubjectComment>> fetchOriginalTopicComment(@Query("comment_id") String commentId);

    /**
     * 热门话题专栏（热榜接口）
     *
     */
    @GET("v1/Community/Info/hot_list")
    Observable<BaseResp<BaseListResp<SuperTopic>>> fetchSuperTopics();

    /**
     * 热门话题专栏（热门话题专栏列表）
     *
     */
    @GET("v1/Community/Info/Topics")
    Observable<BaseResp<BaseListResp<Topic>>> fetchTopicList(@Query("page_refer") String pageRefer);

    /**
     * 增加社区内容分享数
     *
     */
    @GET("v1/Community/Comment/share_back_data")
    Observable<BaseResp<Void>> increaseCommunityContentShareCount(@Query("id") String id,
                                                                  @Query("data_type") int type);

    /**
     * 返回截图列表
     *
     */
    @GET("v1/Community/Info/get_return_img")
    Observable<BaseResp<BaseListResp<ScreenshotReview>>> fetchReturnScreenshotList(@Query("subject_id") String subjectId,
                                                                                   @Query("page_refer") String pageRefer);

    /**
     * 热门话题专栏（热门话题专栏列表banner）
     *
     */
    @GET("v1/Community/Info/Topics_index")
    Observable<BaseResp<BaseListResp<TopicBanner>>> fetchTopicBanners();

    /**
     * 上传图片（返回截图）
     */
    @FormUrlEncoded
    @POST("v1/Community/Info/add_return_img")
    Observable<BaseResp<Void>> uploadScreenshot(@Field("subject_id") String subjectId,
                                                @Field("img") String img);

    /**
     * 获取创建文章要选择的币种
     *
     */
    @GET("v1/Community/Info/get_coin_list")
    Observable<BaseResp<BaseListResp<PublicDiscussCoin>>> fetchPublicDiscussCoinList(@Query("type") String type);

    /**
     * 创建帖子
     *
     */
    @FormUrlEncoded
    @POST("v1/Community/Comment/add_subject")
    Observable<BaseResp<Post>> createPost(@Field("topic_tag_id") String tagId,
                                          @Field("title") String title,
                                          @Field("img_list") String imgList,
                                          @Field("message") String message);

    /**
     * 帖子点赞，取消点赞
     */
    @GET("v1/Community/Comment/set_rate")
    Observable<BaseResp<Void>> changeCommunityContentLikeStatus(@Query("id") String dataId,
                                                                @Query("type") int showType,
                                                                @Query("data_type") int dataType);

    /**
     * 收藏或取消收藏
     */
    @GET("v1/Community/Comment/set_favor")
    Observable<BaseResp<Void>> changeCommunityContentFavStatus(@Query("id") String dataId,
                                                               @Query("type") int showType,
                                                               @Query("data_type") int dataType);

    /**
     * 删除帖子评论
     *
     */
    @FormUrlEncoded
    @POST("v1/Community/Comment/delete_data")
    Observable<BaseResp<Void>> communityContentDelete(
            @Field("id") String id,
            @Field("data_type") int dataType
    );

    /**
     * 举报帖子 评论
     *
     */
    @FormUrlEncoded
    @POST("v1/Community/Comment/add_report")
    Observable<BaseResp<Void>> communityContentReport(
            @Field("id") String id,
            @Field("data_type") int dataType,
            @Field("message") String message
    );

    /**
     * 推荐TAB
     *
     */
    @GET("v1/Community/Comment/get_index_config")
    Observable<BaseResp<BaseListResp<IndexTab>>> fetchIndexTabs();

    /**
     * 根据推荐TAB 获取详情
     *
     */
    @GET("v1/Community/Comment/get_index_config_data")
    Observable<BaseResp<BaseListResp<News>>> fetchIndex(@Query("index_type") String type,
                                                        @QueryMap Map<String, String> map,
                                                        @Query("page_refer") String pageRefer,
                                                        @Query("time") String time);

    /* 获取最新消息 */
    @GET("v1/Community/Comment/news_list")
    Observable<BaseResp<BaseListResp<NewNoticeItem>>> fetchNewNotice(@Query("page_refer") String pageRefer,
                                                                     @Query("time") String time);

    /* 获取最新消息数量 */
    @POST("v1/Community/Comment/news_count")
    Observable<BaseResp<NewNotice>> fetchNewNoticeCount();

    /**
     * Posts an activity comment as form fields to v1/Community/Info/add_comment_coin. The images
     * travel as a single img_list string, so a caller holding several ids must pack them into that
     * one string, and any null argument is dropped from the body. It is keyed by subject_id like
     * the two activity methods below, and it returns no payload.
     */
    @FormUrlEncoded
    @POST("v1/Community/Info/add_comment_coin")
    Observable<BaseResp<Void>> postActivityComment(@Field("subject_id") String subjectId,
                                                   @Field("message") String message,
                                                   @Field("tag_id") String tagId,
                                                   @Field("img_list") String imgIds);

    /**
     * Loads the comment tags for one subject as a BaseListResp. subject_id is the only input, and
     * there is no page_refer or time value for paging.
     */
    @GET("v1/Community/Info/get_tag_list")
    Observable<BaseResp<BaseListResp<ActivityCommentTag>>> fetchActivityCommentTags(@Query("subject_id") String subjectId);

    /**
     * Returns one ActivitySharePictures object for the given subject_id rather than a list. It
     * uses the same v1/Community/Info path family as the activity comment methods.
     */
    @GET("v1/Community/Info/get_activity_subject_img")
    Observable<BaseResp<ActivitySharePictures>> fetchActivitySharePictures(@Query("subject_id") String subjectId);


    /**
     * Creates a comment on a subject and, unlike postActivityComment, returns the created
     * SubjectComment. All nine arguments become form fields. reply_id, is_top, idea, point and
     * coin_id are Strings and type is a boxed Integer, so passing null for any of them removes
     * that field from the body instead of sending an empty or zero value. img_list is one string,
     * so several image ids must be packed into it by the caller.
     */
    @FormUrlEncoded
    @POST("v1/Community/Info/Create")
    Observable<BaseResp<SubjectComment>> postSubjectComment(@Field("subject_id") String subjectId,
                                                            @Field("reply_id") String replyId,
                                                            @Field("message") String message,
                                                            @Field("img_list") String imageIds,
                                                            @Field("is_top") String isTop,
                                                            @Field("idea") String idea,
                                                            @Field("point") String point,
                                                            @Field("type") Integer type,
                                                            @Field("coin_id") String coinId);

    @FormUrlEncoded
    @PUT("v1/Community/Info/share_comment")
    Observable<BaseResp<Void>> shareTopicComment(@Field("comment_id") String commentId);

    @FormUrlEncoded
    @POST("v1/Community/Info/Delete")
    Observable<BaseResp<Void>> deleteSubjectComment(@Field("comment_id") String commentId);

    /**
     * Sets the like state of a topic comment by POSTing comment_id and an int type as form fields.
     * It is a separate endpoint from changeCommunityContentLikeStatus, which sends id, type and
     * data_type as GET query parameters. The allowed values of type are not defined in this
     * interface.
     */
    @FormUrlEncoded
    @POST("v1/Community/Info/Like")
    Observable<BaseResp<Void>> changeSubjectCommentLikeState(@Field("comment_id") String commentId, @Field("type") int type);

    /**
     * Fetches the top_list of v1/Community/Comment as CommunityStickyTop entries. It takes no
     * parameters and no paging value, so each call sends an identical request.
     */
    @GET("v1/Community/Comment/top_list")
    Observable<BaseResp<BaseListResp<CommunityStickyTop>>> fetchCommunityStickyTopMessage();

    /* 创建回复 */
    @FormUrlEncoded
    @POST("v1/Community/Comment/add_reply")
    Observable<BaseResp<Void>> createReply(
            @Field("id") String id,
            @Field("data_type") int dataType,
            @Field("reply_id") String replyId,
            @Field("message") String message,
            @Field("img_list") String imgList
    );

    /**
     * 讨论社区的分类标签
     */
    @GET("v1/Community/Info/community_tabs")
    Observable<BaseResp<BaseListResp<CommunityTab>>> fetchCommunityTabs(@Query("topic_id") String topicId);

    /**
     * 讨论话题详情
     */
    @GET("v1/Community/Discuss/topic_detail")
    Observable<BaseResp<DiscussTopicDetail>> fetchDiscussTopicDetail(@Query("topic_id") String topicId);

    /**
     * 讨论话题的评论，按天分组
     */
    @GET("v1/Community/Discuss/daily_comments")
    Observable<BaseResp<BaseListResp<DiscussTopicDailyComments>>> fetchDiscussTopicComments(@Query("topic_id") String topicId,
            @Query("time") long timestamp,
            @Query("page_refer") String pageRefer);

    /**
     * 公共讨论区的评论，按天分组，可按币种筛选
     */
    @GET("v1/Community/Discuss/public_daily_comments")
    Observable<BaseResp<BaseListResp<DiscussTopicDailyComments>>> fetchPublicDiscussComments(@Query("topic_id") String topicId,
            @Query("time") long timestamp,
            @Query("coin_id") String coinId,
            @Query("page_refer") String pageRefer);

    /**
     * 讨论评论详情
     */
    @GET("v1/Community/Discuss/comment_detail")
    Observable<BaseResp<DiscussTopicCommentDetail>> fetchDiscussTopicCommentDetail(@Query("comment_id") String commentId);

    /**
     * 讨论评论的回复列表，sort 为 hot 或 date
     */
    @GET("v1/Community/Discuss/comment_replies")
    Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReply>>> fetchDiscussTopicCommentDetailComments(@Query("comment_id") String commentId,
            @Query("sort") String sort,
            @Query("page_refer") String pageRefer,
            @Query("time") long timestamp);

    /**
     * 付费分析的评论，按天分组
     */
    @GET("v1/Community/Analysis/daily_comments")
    Observable<BaseResp<BaseListResp<PayForAnalysisDailyComments>>> fetchPayForAnalysisComments(@Query("topic_id") String topicId,
            @Query("time") long timestamp,
            @Query("page_refer") String pageRefer);

    /**
     * 付费分析评论详情
     */
    @GET("v1/Community/Analysis/comment_detail")
    Observable<BaseResp<PayForAnalysisCommentDetail>> fetchPayForAnalysisCommentDetail(@Query("comment_id") String commentId);

    /**
     * 付费分析评论的回复列表，sort 为 hot 或 date
     */
    @GET("v1/Community/Analysis/comment_replies")
    Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReply>>> fetchPayForAnalysisCommentDetailComments(@Query("comment_id") String commentId,
            @Query("sort") String sort,
            @Query("page_refer") String pageRefer,
            @Query("time") long timestamp);

    /**
     * 付费分析介绍页的分享信息
     */
    @GET("v1/Community/Analysis/introduce_share")
    Observable<BaseResp<PayForAnalysisIntroduceShare>> fetchPayForAnalysisIntroduceShareInfo();

    /**
     * 用户的付费内容
     */
    @GET("v1/Community/Analysis/user_content")
    Observable<BaseResp<BaseListResp<PaymentContent>>> fetchUserPaymentContent(@Query("user_id") String userId,
            @Query("page_refer") String pageRefer);

    /**
     * 话题的评论列表，sort 为 hot 或 date
     */
    @GET("v1/Community/Info/Comments")
    Observable<BaseResp<BaseListResp<SubjectComment>>> fetchSubjectComments(@Query("subject_id") String subjectId,
            @Query("page_refer") String pageRefer,
            @Query("sort") String sort,
            @Query("time") long timestamp);

    /**
     * 话题评论的回复列表，sort 为 hot 或 date
     */
    @GET("v1/Community/Info/CommentReplies")
    Observable<BaseResp<BaseListResp<SubjectComment>>> fetchTopicCommentDetailList(@Query("comment_id") String commentId,
            @Query("sort") String sort,
            @Query("page_refer") String pageRefer,
            @Query("time") long timestamp);

    /**
     * 话题页顶部的讨论话题
     */
    @GET("v1/Community/Discuss/tab_topics")
    Observable<BaseResp<BaseListResp<DiscussTopic>>> fetchTabDiscussTopic();

    /**
     * 按关键字搜索帖子
     */
    @GET("v1/Community/Comment/search_subject")
    Observable<BaseResp<BaseListResp<Post>>> searchPost(@Query("keywords") String keywords,
            @Query("page_refer") String pageRefer);
}
