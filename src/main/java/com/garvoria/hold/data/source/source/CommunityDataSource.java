/*
 * Declares the community operations: posts, likes, favorites, reports, shares, notices, index
 * tabs, activity comments, topics, discussion threads, screenshot reviews and paid-analysis
 * comments. Each call returns an rx Observable emitting a BaseResp, and list calls nest a
 * BaseListResp inside it. Older list calls page with a String lastId and pageSize. The discussion,
 * paid-analysis and subject-comment calls instead take a long timestamp together with a String
 * pageRefer, so callers must use whichever pair the specific method declares.
 */
package com.garvoria.hold.data.source.source;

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

import rx.Observable;

public interface CommunityDataSource {

    /**
     * id, lastId and pageSize are all Strings, so callers must convert numeric values before
     * paging.
     */
    Observable<BaseResp<BaseListResp<Post>>> fetchCommunityPosts(String id,
                                                                 String lastId,
                                                                 String pageSize);

    /**
     * Images and hashtags each arrive as one String rather than a collection, so callers must
     * serialize their lists first in the form the implementation expects. The created Post is
     * returned.
     */
    Observable<BaseResp<Post>> createPost(String title,
                                          String content,
                                          String imagesStringListStr,
                                          String hashtagStringListStr);

    /**
     * The like, delete, favorite, report and share-count calls all take the same String id and int
     * type pair, so a caller holding one content item can reuse that pair across them. status is a
     * separate int used by the like and favorite calls.
     */
    Observable<BaseResp<Void>> changeCommunityContentLikeStatus(String id,
                                                                int type,
                                                                int status);

    Observable<BaseResp<Void>> communityContentDelete(String id,
                                                      int type);

    Observable<BaseResp<Void>> changeCommunityContentFavStatus(String id,
                                                               int type,
                                                               int status);

    /**
     * Unlike the other content calls, this one carries a String reason in addition to the id and
     * type.
     */
    Observable<BaseResp<Void>> communityContentReport(String id,
                                                      int type,
                                                      String reason);

    Observable<BaseResp<Void>> increaseCommunityContentShareCount(String id,
                                                                  int type);

    Observable<BaseResp<BaseListResp<CommunityStickyTop>>> fetchCommunityStickyTopMessage();

    /**
     * Pages notices with a String lastId and pageSize; fetchNewNoticeCount below returns a
     * NewNotice summary instead of items.
     */
    Observable<BaseResp<BaseListResp<NewNoticeItem>>> fetchNewNotice(String lastId,
                                                                     String pageSize);

    Observable<BaseResp<NewNotice>> fetchNewNoticeCount();

    Observable<BaseResp<BaseListResp<IndexTab>>> fetchIndexTabs();

    /**
     * basicParams is a map of extra key-value parameters supplied by the caller alongside the tab
     * id and paging values; how its entries are sent is set by the implementation.
     */
    Observable<BaseResp<BaseListResp<News>>> fetchIndex(String id,
                                                        Map<String, String> basicParams,
                                                        String lastId,
                                                        String pageSize);

    Observable<BaseResp<BaseListResp<ActivityCommentTag>>> fetchActivityCommentTags(String activityId);

    /**
     * Uses the same String-encoded image and hashtag parameters as createPost, with the comment
     * body also passed as one String; the response carries no body.
     */
    Observable<BaseResp<Void>> postActivityComment(String activityId,
                                                   String commentJsonStr,
                                                   String imgesStringListStr,
                                                   String hashtagStringListStr);

    Observable<BaseResp<ActivitySharePictures>> fetchActivitySharePictures(String activityId);

    Observable<BaseResp<SubjectComment>> fetchOriginalTopicComment(String id);

    Observable<BaseResp<BaseListResp<Topic>>> fetchTopicList(String lastId);

    Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTags(String type,
                                                                String lastId);

    Observable<BaseResp<BaseListResp<SuperTopic>>> fetchSuperTopics();

    Observable<BaseResp<BaseListResp<TopicBanner>>> fetchTopicBanners();

    /**
     * Both screenshot and note are Strings with no file or byte type, so callers pass whatever
     * String form the implementation expects.
     */
    Observable<BaseResp<Void>> uploadScreenshot(String screenshot,
                                                String note);

    /**
     * Pages screenshot reviews for the given id with a String lastId.
     */
    Observable<BaseResp<BaseListResp<ScreenshotReview>>> fetchReturnScreenshotList(String id,
                                                                                   String lastId);

    Observable<BaseResp<BaseListResp<PublicDiscussCoin>>> fetchPublicDiscussCoinList(String status);

    // topic discuss detail
    Observable<BaseResp<SubjectComment>> postDiscussTopicComment(String topic,
                                                                 String commentJsonStr,
                                                                 String imagesStringListStr,
                                                                 String hashtagStringListStr,
                                                                 String topicCommentId,
                                                                 int ownerId,
                                                                 int sticky,
                                                                 String imageComment);

    // topic detail
    Observable<BaseResp<SubjectComment>> postTopicComment(String subjectId,
                                                          String commentJsonStr,
                                                          String imagesStringListStr,
                                                          String hashtagStringListStr,
                                                          int ownerId,
                                                          int sticky);

    /**
     * Takes only the comment id, and the response carries no body.
     */
    Observable<BaseResp<Void>> shareTopicComment(String commentId);

    /**
     * Replies to a post or comment; imgList is the comma-joined uploaded image paths, or null.
     */
    Observable<BaseResp<Void>> createReply(String id,
                                           int type,
                                           String replyId,
                                           String message,
                                           String imgList);

    /**
     * state is an int whose values are defined by the implementation.
     */
    Observable<BaseResp<Void>> changeSubjectCommentLikeState(String id,
                                                             int state);

    Observable<BaseResp<Subject>> fetchSubjectDetail(String subjectId);

    Observable<BaseResp<Void>> deleteSubjectComment(String subjectId);

    Observable<BaseResp<BaseListResp<CommunityTab>>> fetchCommunityTabs(String topicId);

    Observable<BaseResp<DiscussTopicDetail>> fetchDiscussTopicDetail(String topicId);

    /**
     * Pages by a long timestamp plus a String pageRefer. fetchPublicDiscussComments has the same
     * shape with an extra String coinId.
     */
    Observable<BaseResp<BaseListResp<DiscussTopicDailyComments>>> fetchDiscussTopicComments(String topicId, long timestamp, String pageRefer);

    Observable<BaseResp<BaseListResp<DiscussTopicDailyComments>>> fetchPublicDiscussComments(String topicId, long timestamp, String coinId, String pageRefer);

    Observable<BaseResp<DiscussTopicCommentDetail>> fetchDiscussTopicCommentDetail(String commentId);

    /**
     * Adds a String sort to the timestamp and pageRefer pair. The paid-analysis and topic
     * comment-detail list calls below take the same arguments in the order commentId, sort,
     * pageRefer, timestamp. fetchSubjectComments swaps the middle two, taking subjectId,
     * pageRefer, sort, timestamp.
     */
    Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReply>>> fetchDiscussTopicCommentDetailComments(String commentId, String sort, String pageRefer, long timestamp);

    Observable<BaseResp<BaseListResp<PayForAnalysisDailyComments>>> fetchPayForAnalysisComments(String topicId, long timestamp, String pageRefer);

    Observable<BaseResp<PayForAnalysisCommentDetail>> fetchPayForAnalysisCommentDetail(String commentId);

    Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReply>>> fetchPayForAnalysisCommentDetailComments(String commentId, String sort, String pageRefer, long timestamp);

    Observable<BaseResp<PayForAnalysisIntroduceShare>> fetchPayForAnalysisIntroduceShareInfo();

    Observable<BaseResp<BaseListResp<PaymentContent>>> fetchUserPaymentContent(String userId, String pageRefer);

    /**
     * pageRefer comes before sort here, the reverse of the comment-detail calls. Both are Strings,
     * so swapped arguments still compile.
     */
    Observable<BaseResp<BaseListResp<SubjectComment>>> fetchSubjectComments(String subjectId, String pageRefer, String sort, long timestamp);

    Observable<BaseResp<BaseListResp<SubjectComment>>> fetchTopicCommentDetailList(String commentId, String sort, String pageRefer, long timestamp);

    Observable<BaseResp<BaseListResp<DiscussTopic>>> fetchTabDiscussTopic();

    /**
     * Searches posts by a keywords String and pages with pageRefer only, with no timestamp.
     */
    Observable<BaseResp<BaseListResp<Post>>> searchPost(String keywords, String pageRefer);
}
