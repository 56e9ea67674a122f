/*
 * Gives callers one object for the community requests: topics, subject and discussion comments,
 * posts, notices, index tabs and paid-analysis comments. Every interface method hands its
 * arguments unchanged, in the same order, to the CommunityDataSource supplied at construction. It
 * returns that source's Observable as-is, with no caching, mapping or error handling added here.
 * getInstance lazily creates one shared instance that every later call reuses, so the data source
 * passed on the first call decides where every request through the shared instance goes.
 */
package com.garvoria.hold.data.source.repository;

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
 * Implements the same interface it wraps, so code written against CommunityDataSource can take
 * either this repository or the bare source without change.
 */
public class CommunityRepository implements CommunityDataSource {

    /**
     * Holds the shared instance for as long as the class is loaded, and no shown code resets it.
     * Declaring it volatile means another thread that reads a non-null value also sees the object
     * fully constructed, which the unlocked first check in getInstance relies on.
     */
    private volatile static CommunityRepository INSTANCE = null;

    /**
     * The delegate for every method, assigned only in the constructor and never replaced. If it is
     * null, construction still succeeds, but each forwarding method throws NullPointerException
     * when it is called, before any Observable exists to subscribe to.
     */
    private CommunityDataSource mRemoteDataSource;

    /**
     * Double-checked locking. The unsynchronized null test keeps calls after the first lock-free.
     * The second test inside the lock stops two threads that both saw null from each building an
     * instance. The argument only matters on the call that creates the instance: getInstance(a)
     * followed by getInstance(b) returns the same repository, still wrapping a, and b is ignored.
     */
    public static CommunityRepository getInstance(CommunityDataSource remoteDataSource) {
        if (INSTANCE == null) {
            synchronized (CommunityRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CommunityRepository(remoteDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so code can also build a separate repository around another data source. Such an
     * instance is independent of the one getInstance shares and does not replace it.
     */
    public CommunityRepository(CommunityDataSource dataSource) {
        mRemoteDataSource = dataSource;
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicBanner>>> fetchTopicBanners() {
        // Returning the source's Observable directly means any work the source defers until
        // subscription runs only when the caller subscribes. Errors reach the caller through that
        // Observable unchanged.
        return mRemoteDataSource.fetchTopicBanners();
    }

    @Override
    public Observable<BaseResp<Subject>> fetchSubjectDetail(String subjectId) {
        return mRemoteDataSource.fetchSubjectDetail(subjectId);
    }

    @Override
    public Observable<BaseResp<SubjectComment>> postTopicComment(String topicId, String content, String commentId, String parentId, int page, int size) {
        return mRemoteDataSource.postTopicComment(topicId, content, commentId, parentId, page, size);
    }

    /**
     * Unlike postTopicComment, page is an int but size is a String here, and view_point and img
     * are extra. All are forwarded without conversion, so the caller supplies them in the form the
     * data source declares.
     */
    @Override
    public Observable<BaseResp<SubjectComment>> postDiscussTopicComment(String topicId, String content, String commentId, String parentId, String view_point, int img, int page, String size) {
        return mRemoteDataSource.postDiscussTopicComment(topicId, content, commentId, parentId, view_point, img, page, size);
    }

    @Override
    public Observable<BaseResp<Void>> deleteSubjectComment(String commentId) {
        return mRemoteDataSource.deleteSubjectComment(commentId);
    }

    @Override
    public Observable<BaseResp<Void>> changeSubjectCommentLikeState(String commentId, int status) {
        // status is passed through as given; this class assigns no meaning or range to it and
        // accepts any int.
        return mRemoteDataSource.changeSubjectCommentLikeState(commentId, status);
    }


    @Override
    public Observable<BaseResp<BaseListResp<Topic>>> fetchTopicList(String type) {
        return mRemoteDataSource.fetchTopicList(type);
    }

    @Override
    public Observable<BaseResp<SubjectComment>> fetchOriginalTopicComment(String comment_id) {
        return mRemoteDataSource.fetchOriginalTopicComment(comment_id);
    }

    @Override
    public Observable<BaseResp<Void>> shareTopicComment(String comment_id) {
        return mRemoteDataSource.shareTopicComment(comment_id);
    }

    @Override
    public Observable<BaseResp<BaseListResp<PublicDiscussCoin>>> fetchPublicDiscussCoinList(String view_point) {
        return mRemoteDataSource.fetchPublicDiscussCoinList(view_point);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SuperTopic>>> fetchSuperTopics() {
        return mRemoteDataSource.fetchSuperTopics();
    }

    @Override
    public Observable<BaseResp<BaseListResp<ScreenshotReview>>> fetchReturnScreenshotList(String page, String size) {
        return mRemoteDataSource.fetchReturnScreenshotList(page, size);
    }

    @Override
    public Observable<BaseResp<Void>> uploadScreenshot(String image, String remark) {
        return mRemoteDataSource.uploadScreenshot(image, remark);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ActivityCommentTag>>> fetchActivityCommentTags(String type) {
        return mRemoteDataSource.fetchActivityCommentTags(type);
    }

    @Override
    public Observable<BaseResp<Void>> postActivityComment(String tag, String type_id, String text, String images) {
        return mRemoteDataSource.postActivityComment(tag, type_id, text, images);
    }

    @Override
    public Observable<BaseResp<ActivitySharePictures>> fetchActivitySharePictures(String type) {
        return mRemoteDataSource.fetchActivitySharePictures(type);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CommunityStickyTop>>> fetchCommunityStickyTopMessage() {
        return mRemoteDataSource.fetchCommunityStickyTopMessage();
    }

    @Override
    public Observable<BaseResp<BaseListResp<Post>>> fetchCommunityPosts(String hot, String page, String pagesize) {
        return mRemoteDataSource.fetchCommunityPosts(hot, page, pagesize);
    }

    /**
     * The like, favourite, report, delete and share-count methods all take an ids String plus an
     * int status and forward them unchanged. This class does no splitting of ids and no checking
     * of status or type, so an empty ids string reaches the source as it is.
     */
    @Override
    public Observable<BaseResp<Void>> changeCommunityContentLikeStatus(String ids, int status, int type) {
        return mRemoteDataSource.changeCommunityContentLikeStatus(ids, status, type);
    }

    @Override
    public Observable<BaseResp<Post>> createPost(String title, String content, String tags, String imgs) {
        return mRemoteDataSource.createPost(title, content, tags, imgs);
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTag>>> fetchTopicTags(String hot, String last_id) {
        return mRemoteDataSource.fetchTopicTags(hot, last_id);
    }

    @Override
    public Observable<BaseResp<Void>> changeCommunityContentFavStatus(String ids, int status, int type) {
        return mRemoteDataSource.changeCommunityContentFavStatus(ids, status, type);
    }

    @Override
    public Observable<BaseResp<Void>> createReply(String content, int img, String topic_id, String reply_id, String reply_uid) {
        return mRemoteDataSource.createReply(content, img, topic_id, reply_id, reply_uid);
    }

    @Override
    public Observable<BaseResp<NewNotice>> fetchNewNoticeCount() {
        return mRemoteDataSource.fetchNewNoticeCount();
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewNoticeItem>>> fetchNewNotice(String page, String size) {
        return mRemoteDataSource.fetchNewNotice(page, size);
    }

    @Override
    public Observable<BaseResp<Void>> communityContentReport(String ids, int status, String reason) {
        return mRemoteDataSource.communityContentReport(ids, status, reason);
    }

    @Override
    public Observable<BaseResp<Void>> communityContentDelete(String ids, int status) {
        return mRemoteDataSource.communityContentDelete(ids, status);
    }

    @Override
    public Observable<BaseResp<Void>> increaseCommunityContentShareCount(String ids, int status) {
        return mRemoteDataSource.increaseCommunityContentShareCount(ids, status);
    }

    @Override
    public Observable<BaseResp<BaseListResp<IndexTab>>> fetchIndexTabs() {
        return mRemoteDataSource.fetchIndexTabs();
    }

    @Override
    public Observable<BaseResp<BaseListResp<News>>> fetchIndex(String type, Map<String, String> params, String
            page, String size) {
        // params is handed on as the same Map object, not a copy, together with type, page and
        // size. An empty or null map is forwarded as it is.
        return mRemoteDataSource.fetchIndex(type, params, page, size);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CommunityTab>>> fetchCommunityTabs(String topicId) {
        return mRemoteDataSource.fetchCommunityTabs(topicId);
    }

    @Override
    public Observable<BaseResp<DiscussTopicDetail>> fetchDiscussTopicDetail(String topicId) {
        return mRemoteDataSource.fetchDiscussTopicDetail(topicId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyComments>>> fetchDiscussTopicComments(String topicId, long timestamp, String pageRefer) {
        // These comment lists page by a long timestamp and a pageRefer String rather than page and
        // size. Both values go to the source untouched, so a timestamp of zero is sent as zero.
        return mRemoteDataSource.fetchDiscussTopicComments(topicId, timestamp, pageRefer);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyComments>>> fetchPublicDiscussComments(String topicId, long timestamp, String coinId, String pageRefer) {
        return mRemoteDataSource.fetchPublicDiscussComments(topicId, timestamp, coinId, pageRefer);
    }

    @Override
    public Observable<BaseResp<DiscussTopicCommentDetail>> fetchDiscussTopicCommentDetail(String commentId) {
        return mRemoteDataSource.fetchDiscussTopicCommentDetail(commentId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReply>>> fetchDiscussTopicCommentDetailComments(String commentId, String sort, String pageRefer, long timestamp) {
        // The order here is commentId, sort, pageRefer, timestamp, the same as the other
        // comment-detail lists. fetchSubjectComments instead takes pageRefer before sort. Since
        // both are Strings, swapping them still compiles, so each call must match its own
        // signature.
        return mRemoteDataSource.fetchDiscussTopicCommentDetailComments(commentId, sort, pageRefer, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisDailyComments>>> fetchPayForAnalysisComments(String topicId, long timestamp, String pageRefer) {
        return mRemoteDataSource.fetchPayForAnalysisComments(topicId, timestamp, pageRefer);
    }

    @Override
    public Observable<BaseResp<PayForAnalysisCommentDetail>> fetchPayForAnalysisCommentDetail(String commentId) {
        return mRemoteDataSource.fetchPayForAnalysisCommentDetail(commentId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReply>>> fetchPayForAnalysisCommentDetailComments(String commentId, String sort, String pageRefer, long timestamp) {
        return mRemoteDataSource.fetchPayForAnalysisCommentDetailComments(commentId, sort, pageRefer, timestamp);
    }

    @Override
    public Observable<BaseResp<PayForAnalysisIntroduceShare>> fetchPayForAnalysisIntroduceShareInfo() {
        return mRemoteDataSource.fetchPayForAnalysisIntroduceShareInfo();
    }

    @Override
    public Observable<BaseResp<BaseListResp<PaymentContent>>> fetchUserPaymentContent(String userId, String pageRefer) {
        return mRemoteDataSource.fetchUserPaymentContent(userId, pageRefer);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SubjectComment>>> fetchSubjectComments(String subjectId, String pageRefer, String sort, long timestamp) {
        // pageRefer comes before sort in this signature, the reverse of
        // fetchTopicCommentDetailList, and the delegate call keeps that order.
        return mRemoteDataSource.fetchSubjectComments(subjectId, pageRefer, sort, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SubjectComment>>> fetchTopicCommentDetailList(String commentId, String sort, String pageRefer, long timestamp) {
        return mRemoteDataSource.fetchTopicCommentDetailList(commentId, sort, pageRefer, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopic>>> fetchTabDiscussTopic() {
        return mRemoteDataSource.fetchTabDiscussTopic();
    }

    /**
     * keywords is forwarded exactly as received, including empty or null; this method does no
     * trimming or escaping.
     */
    @Override
    public Observable<BaseResp<BaseListResp<Post>>> searchPost(String keywords, String pageRefer) {
        return mRemoteDataSource.searchPost(keywords, pageRefer);
    }
}
