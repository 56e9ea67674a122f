/*
 * Implements CommunityDataSource over the network by forwarding each call to a CommunityService
 * proxy that Retrofit builds from HoldRetrofit, and returns its RxJava Observable without
 * subscribing. Most methods pass their arguments straight through. The exceptions are the two
 * comment posts, which share one service method but fill its slots differently, and createPost,
 * which reorders its arguments. A lazily created, double-checked singleton is exposed through the
 * CommunityDataSource interface type.
 */
package com.garvoria.hold.data.source.remote;

import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.net.HoldRetrofit;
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
import com.garvoria.hold.data.source.remote.service.CommunityService;
import com.garvoria.hold.data.source.source.CommunityDataSource;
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

/**
 * Description: 社区远程数据源
 */
public class CommunityRemoteDataSource implements CommunityDataSource {

    /**
     * Built in the constructor and shared by every call on this instance.
     */
    private CommunityService mCommunityService;
    /**
     * Declared volatile so the unlocked read in getInstance sees a fully constructed instance
     * without taking the lock.
     */
    private static volatile CommunityRemoteDataSource INSTANCE;

    public CommunityRemoteDataSource() {
        mCommunityService = HoldRetrofit.getInstance().get().create(CommunityService.class);
    }

    /**
     * Returns the interface type, so callers see only CommunityDataSource methods. The first call
     * creates the instance under the class lock, and later calls return it without locking.
     */
    public static CommunityDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (CommunityRemoteDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CommunityRemoteDataSource();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Banners come back as a BaseListResp inside a BaseResp, the same envelope that every list
     * call here uses.
     */
    @Override
    public Observable<BaseResp<BaseListResp<TopicBanner>>> fetchTopicBanners() {
        return mCommunityService.fetchTopicBanners();
    }

    @Override
    public Observable<BaseResp<Subject>> fetchSubjectDetail(String id) {
        return mCommunityService.fetchSubjectDetail(id);
    }

    /**
     * A plain topic comment sends ineffective as a string in the service's fifth slot and leaves
     * the discuss id, the seventh slot and the attach info null.
     */
    @Override
    public Observable<BaseResp<SubjectComment>> postTopicComment(String subjectId,
                                                                 String content,
                                                                 String token,
                                                                 String replyId,
                                                                 int ineffective,
                                                                 int isTopic) {
        // For example, ineffective 1 and isTopic 0 become postSubjectComment(subjectId, content,
        // token, replyId, "1", null, null, 0, null).
        return mCommunityService.postSubjectComment(subjectId, content, token, replyId,
                String.valueOf(ineffective), null, null, isTopic, null);
    }

    /**
     * A discuss-topic comment goes to the same service method as postTopicComment. Here
     * ineffective moves to the seventh slot, the fifth slot is null, and discussId and attachInfo
     * are filled in.
     */
    @Override
    public Observable<BaseResp<SubjectComment>> postDiscussTopicComment(String subjectId,
                                                                        String content,
                                                                        String discussId,
                                                                        String token,
                                                                        String replyId,
                                                                        int ineffective,
                                                                        int isTopic,
                                                                        String attachInfo) {
        // This method takes subjectId, content, discussId, token, replyId, while the service takes
        // token and replyId before discussId. Keep this mapping when editing either signature.
        return mCommunityService.postSubjectComment(subjectId, content, token, replyId,
                null, discussId, String.valueOf(ineffective), isTopic, attachInfo);
    }

    @Override
    public Observable<BaseResp<Void>> deleteSubjectComment(String commentId) {
        return mCommunityService.deleteSubjectComment(commentId);
    }

    /**
     * operation is an int code forwarded unchanged; its meaning is not checked here.
     */
    @Override
    public Observable<BaseResp<Void>> changeSubjectCommentLikeState(String commentId, int operation) {
        return mCommunityService.changeSubjectCommentLikeState(commentId, operation);
    }

    @Override
    public Observable<BaseResp<BaseListResp<Topic>>> fetchTopicList(String cursor) {
        return mCommunityService.fetchTopicList(cursor);
    }

    @Override
    public Observable<BaseResp<SubjectComment>> fetchOriginalTopicComment(String id) {
        return mCommunityService.fetchOriginalTopicComment(id);
    }

    @Override
    public Observable<BaseResp<Void>> shareTopicComment(String id) {
        return mCommunityService.shareTopicComment(id);
    }

    /**
     * Public discuss coins are filtered by a tag id.
     */
    @Override
    public Observable<BaseResp<BaseListResp<PublicDiscussCoin>>> fetchPublicDiscussCoinList(String tagId) {
        return mCommunityService.fetchPublicDiscussCoinList(tagId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SuperTopic>>> fetchSuperTopics() {
        return mCommunityService.fetchSuperTopics();
    }

    /**
     * cursor and pos are both paging strings, forwarded in the same order.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ScreenshotReview>>> fetchReturnScreenshotList(String cursor,
                                                                                          String pos) {
        return mCommunityService.fetchReturnScreenshotList(cursor, pos);
    }

    /**
     * The data is sent as one string, forwarded unchanged together with the token.
     */
    @Override
    public Observable<BaseResp<Void>> uploadScreenshot(String token, String data) {
        return mCommunityService.uploadScreenshot(token, data);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ActivityCommentTag>>> fetchActivityCommentTags(String token) {
        return mCommunityService.fetchActivityCommentTags(token);
    }

    @Override
    public Observable<BaseResp<Void>> postActivityComment(String token, String tagId, String content, String projectId) {
        return mCommunityService.postActivityComment(token, tagId, content, projectId);
    }

    @Override
    public Observable<BaseResp<ActivitySharePictures>> fetchActivitySharePictures(String projectId) {
        return mCommunityService.fetchActivitySharePictures(projectId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CommunityStickyTop>>> fetchCommunityStickyTopMessage() {
        return mCommunityService.fetchCommunityStickyTopMessage();
    }

    /**
     * Posts are listed per community, with the cursor and sort strings passed through as they are.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Post>>> fetchCommunityPosts(String communityId,
                                                                        String cursor,
                                                                        String sort) {
        return mCommunityService.fetchCommunityPosts(communityId, cursor, sort);
    }

    /**
     * The same contentId-and-type pair addresses content in the fav, reply, report, delete and
     * share-count calls below, so callers must pass consistent type codes. opt is forwarded
     * unchanged.
     */
    @Override
    public Observable<BaseResp<Void>> changeCommunityContentLikeStatus(String contentId, int type, int opt) {
        return mCommunityService.changeCommunityContentLikeStatus(contentId, type, opt);
    }

    /**
     * This method takes title, text, images, communityId, but the service is called with
     * communityId, title, images, text. Callers pass arguments in this method's order, and the
     * swap happens only here.
     */
    @Override
    public Observable<BaseResp<Post>> createPost(String title,
                                                 String text,
                                                 String images,
                                                 String communityId) {
        // For example, createPost("T", "body", "a.png", "7") calls the service with ("7", "T",
        // "a.png", "body").
        return mCommunityService.createPost(communityId, title, images, text);
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTags(String sort, String cursor) {
        return mCommunityService.fetchTopicTags(sort, cursor);
    }

    @Override
    public Observable<BaseResp<Void>> changeCommunityContentFavStatus(String contentId, int type, int opt) {
        return mCommunityService.changeCommunityContentFavStatus(contentId, type, opt);
    }

    /**
     * The five arguments keep the same order as the service method, and replyId is forwarded as it
     * is.
     */
    @Override
    public Observable<BaseResp<Void>> createReply(String contentId,
                                                  int type,
                                                  String text,
                                                  String images,
                                                  String replyId) {
        return mCommunityService.createReply(contentId, type, text, images, replyId);
    }

    /**
     * Fetches only the count payload; the notices themselves come from fetchNewNotice by type and
     * cursor.
     */
    @Override
    public Observable<BaseResp<NewNotice>> fetchNewNoticeCount() {
        return mCommunityService.fetchNewNoticeCount();
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewNoticeItem>>> fetchNewNotice(String type, String cursor) {
        return mCommunityService.fetchNewNotice(type, cursor);
    }

    @Override
    public Observable<BaseResp<Void>> communityContentReport(String contentId, int type, String cause) {
        return mCommunityService.communityContentReport(contentId, type, cause);
    }

    /**
     * Deletion uses the same contentId and type as reporting but carries no cause.
     */
    @Override
    public Observable<BaseResp<Void>> communityContentDelete(String contentId, int type) {
        return mCommunityService.communityContentDelete(contentId, type);
    }

    /**
     * Sends only the content id and type; any change to the count is left to the server.
     */
    @Override
    public Observable<BaseResp<Void>> increaseCommunityContentShareCount(String contentId, int type) {
        return mCommunityService.increaseCommunityContentShareCount(contentId, type);
    }

    @Override
    public Observable<BaseResp<BaseListResp<IndexTab>>> fetchIndexTabs() {
        return mCommunityService.fetchIndexTabs();
    }

    /**
     * params is a map of extra values, forwarded unchanged along with the tab name and the first
     * and last timestamps. These timestamps are strings here, unlike the long timestamps used by
     * the comment lists below.
     */
    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchIndex(String tabName,
                                                               Map<String, String> params,
                                                               String firstTimestamp,
                                                               String lastTimestamp) {
        return mCommunityService.fetchIndex(tabName, params, firstTimestamp, lastTimestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CommunityTab>>> fetchCommunityTabs(String topicId) {
        return mCommunityService.fetchCommunityTabs(topicId);
    }

    @Override
    public Observable<BaseResp<DiscussTopicDetail>> fetchDiscussTopicDetail(String topicId) {
        return mCommunityService.fetchDiscussTopicDetail(topicId);
    }

    /**
     * Comment lists for discuss topics, public discussions, pay-for-analysis content and subjects
     * page with a long timestamp plus a pageRefer string, and the detail-reply lists also take a
     * sort string.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyComments>>> fetchDiscussTopicComments(String topicId, long timestamp, String pageRefer) {
        return mCommunityService.fetchDiscussTopicComments(topicId, timestamp, pageRefer);
    }

    /**
     * Adds coinId between the timestamp and pageRefer, and this order must match the service
     * signature.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyComments>>> fetchPublicDiscussComments(String topicId, long timestamp, String coinId, String pageRefer) {
        return mCommunityService.fetchPublicDiscussComments(topicId, timestamp, coinId, pageRefer);
    }

    @Override
    public Observable<BaseResp<DiscussTopicCommentDetail>> fetchDiscussTopicCommentDetail(String commentId) {
        return mCommunityService.fetchDiscussTopicCommentDetail(commentId);
    }

    /**
     * The argument order is commentId, sort, pageRefer, timestamp, unlike the topic-level lists,
     * which put the timestamp before pageRefer.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReply>>> fetchDiscussTopicCommentDetailComments(String commentId, String sort, String pageRefer, long timestamp) {
        return mCommunityService.fetchDiscussTopicCommentDetailComments(commentId, sort, pageRefer, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisDailyComments>>> fetchPayForAnalysisComments(String topicId, long timestamp, String pageRefer) {
        return mCommunityService.fetchPayForAnalysisComments(topicId, timestamp, pageRefer);
    }

    @Override
    public Observable<BaseResp<PayForAnalysisCommentDetail>> fetchPayForAnalysisCommentDetail(String commentId) {
        return mCommunityService.fetchPayForAnalysisCommentDetail(commentId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReply>>> fetchPayForAnalysisCommentDetailComments(String commentId, String sort, String pageRefer, long timestamp) {
        return mCommunityService.fetchPayForAnalysisCommentDetailComments(commentId, sort, pageRefer, timestamp);
    }

    @Override
    public Observable<BaseResp<PayForAnalysisIntroduceShare>> fetchPayForAnalysisIntroduceShareInfo() {
        return mCommunityService.fetchPayForAnalysisIntroduceShareInfo();
    }

    /**
     * Pages a user's payment content with pageRefer alone, without a timestamp.
     */
    @Override
    public Observable<BaseResp<BaseListResp<PaymentContent>>> fetchUserPaymentContent(String userId, String pageRefer) {
        return mCommunityService.fetchUserPaymentContent(userId, pageRefer);
    }

    /**
     * Subject comments put pageRefer before sort and then the timestamp. This is the reverse of
     * the comment detail lists, which take sort before pageRefer.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SubjectComment>>> fetchSubjectComments(String subjectId, String pageRefer, String sort, long timestamp) {
        return mCommunityService.fetchSubjectComments(subjectId, pageRefer, sort, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SubjectComment>>> fetchTopicCommentDetailList(String commentId, String sort, String pageRefer, long timestamp) {
        return mCommunityService.fetchTopicCommentDetailList(commentId, sort, pageRefer, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopic>>> fetchTabDiscussTopic() {
        return mCommunityService.fetchTabDiscussTopic();
    }

    /**
     * Post search pages with pageRefer, while ArticleRemoteDataSource.searchArticle pages with a
     * last string.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Post>>> searchPost(String keywords, String pageRefer) {
        return mCommunityService.searchPost(keywords, pageRefer);
    }
}
