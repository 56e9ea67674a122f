/*
 * Declares the community operations as RxJava 1 Observables of BaseResp envelopes: topics, posts,
 * comments, notices and paid analysis content. Lists come in a BaseListResp, and actions whose
 * only result is the envelope return Void. Cached lists pair a fetch and a save over one wrap type
 * with a NeedUseCache argument. Uploads take java.io.File lists or Android Bitmaps, which ties
 * implementations to the Android runtime. Comment lists page by a pageRefer string and a long
 * timestamp, and several take a sort type from ChangeTopicCommentSortHeaderHolder, so this data
 * layer depends on a UI class.
 */
package com.garvoria.hold.data.wrap.source;

import android.graphics.Bitmap;

import com.garvoria.hold.common.util.ApiCacheManager.NeedUseCache;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.model.ActivityCommentTagWrap;
import com.garvoria.hold.data.wrap.model.ActivitySharePicturesWrap;
import com.garvoria.hold.data.wrap.model.CommunityStickyTopWrap;
import com.garvoria.hold.data.wrap.model.IndexTabWrap;
import com.garvoria.hold.data.wrap.model.NewNoticeItemWrap;
import com.garvoria.hold.data.wrap.model.NewNoticeWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.data.wrap.model.ScreenshotReviewWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.data.wrap.model.SubjectWrap;
import com.garvoria.hold.data.wrap.model.SuperTopicWrap;
import com.garvoria.hold.data.wrap.model.TopicBannerWrap;
import com.garvoria.hold.data.wrap.model.TopicTagWrap;
import com.garvoria.hold.data.wrap.model.TopicWrap;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.data.wrap.model.CommunityTabWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDailyCommentsWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicDetailWrap;
import com.garvoria.hold.data.wrap.model.DiscussTopicWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailReplyWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisDailyCommentsWrap;
import com.garvoria.hold.data.wrap.model.PayForAnalysisIntroduceShareWrap;
import com.garvoria.hold.data.wrap.model.PaymentContentWrap;
import com.garvoria.hold.ui.module.main.topic.topic_detail.header.ChangeTopicCommentSortHeaderHolder;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface CommunityWrapDataSource {

    /**
     * position is a free String; the matching save below takes only the cache flag and the list,
     * not the position.
     */
    Observable<BaseResp<BaseListResp<TopicWrap>>> fetchTopicList(NeedUseCache needUseCache, String position);

    Observable<BaseResp<Void>> saveTopicList(NeedUseCache needUseCache, List<TopicWrap> topicWraps);

    /**
     * Tag search has no NeedUseCache argument and no save counterpart.
     */
    Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTags(String keywords, String lastTagId);

    Observable<BaseResp<BaseListResp<CommunityStickyTopWrap>>> fetchCommunityStickyTopMessage(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveCommunityStickyTopMessage(NeedUseCache needUseCache, List<CommunityStickyTopWrap> arrayList);

    Observable<BaseResp<BaseListResp<IndexTabWrap>>> fetchIndexTabs(NeedUseCache needUseCache);

    Observable<BaseResp<Void>> saveIndexTabs(NeedUseCache needUseCache, List<IndexTabWrap> indexTabWrapList);

    /**
     * Save side of fetchTopicBanners; the names differ, but both carry TopicBannerWrap lists under
     * a NeedUseCache argument.
     */
    Observable<BaseResp<Void>> saveSubjectBanner(NeedUseCache needUseCache, List<TopicBannerWrap> topicBanners);

    Observable<BaseResp<BaseListResp<TopicBannerWrap>>> fetchTopicBanners(NeedUseCache needUseCache);

    /**
     * params is a free-form String map passed along with fetchType and apiType; saveIndex receives
     * only nFetchType, so params and apiType are not part of what it is given.
     */
    Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndex(NeedUseCache needUseCache, String lastId, Map<String, String> params,
                                                            String fetchType, String apiType);

    /**
     * sort, lastId and lastTag are all Strings in a row, so swapped arguments compile.
     */
    Observable<BaseResp<BaseListResp<PostWrap>>> fetchCommunityPosts(NeedUseCache needUseCache, String sort, String lastId,
                                                                     String lastTag);

    /**
     * createPost emits the created PostWrap, while createReply emits only Void; both take images
     * as a List of File.
     */
    Observable<BaseResp<PostWrap>> createPost(String title, String content, List<File> images, String topicId);

    Observable<BaseResp<Void>> createReply(String articleId, int targetType, String replyToId, String content, List<File> images);


    Observable<BaseResp<Void>> saveCommunityPosts(NeedUseCache needUseCache, List<PostWrap> arrayList);

    Observable<BaseResp<Void>> saveIndex(NeedUseCache needUseCache, String nFetchType, List<NewsWrap> nNewsWrapList);

    Observable<BaseResp<SubjectWrap>> fetchSubjectDetail(String id);

    Observable<BaseResp<BaseListResp<SuperTopicWrap>>> fetchSuperTopics();

    Observable<BaseResp<Void>> postActivityComment(String content, String replyToId, String activityId, List<File> files);

    Observable<BaseResp<BaseListResp<ActivityCommentTagWrap>>> fetchActivityCommentTags(String activityId);

    Observable<BaseResp<ActivitySharePicturesWrap>> fetchActivitySharePictures(String activityId);

    Observable<BaseResp<Void>> shareTopicComment(String topicCommentId);

    /**
     * The Bitmap parameter here is named content and no text is passed; postTopicCommentReply
     * takes a String content plus a separate Bitmap image.
     */
    Observable<BaseResp<SubjectCommentWrap>> postTopicComment(String subjectId, String replyToId, Bitmap content);

    /**
     * type is an int whose accepted values this interface does not define.
     */
    Observable<BaseResp<Void>> increaseCommunityContentShareCount(String contentId, int type);

    Observable<BaseResp<SubjectCommentWrap>> fetchOriginalTopicComment(String contentId);

    /**
     * isHideIp is the only flag of its kind among the comment-posting methods.
     */
    Observable<BaseResp<SubjectCommentWrap>> postTopicCommentReply(String topicCommentId, String replyToId, String content, Bitmap image, boolean isHideIp);

    Observable<BaseResp<Void>> deleteSubjectComment(String contentId);

    Observable<BaseResp<BaseListResp<PublicDiscussCoinWrap>>> fetchPublicDiscussCoinList(String type);

    Observable<BaseResp<BaseListResp<ScreenshotReviewWrap>>> fetchReturnScreenshotList(String lastId, String type);

    /**
     * Likes on subject comments use two methods, while changeCommunityContentLikeStatus uses one
     * method with a boolean.
     */
    Observable<BaseResp<Void>> likeSubjectComment(String commentId);

    Observable<BaseResp<Void>> unlikeSubjectComment(String commentId);

    /**
     * remark and image are the only inputs; no subject or topic id is passed.
     */
    Observable<BaseResp<Void>> uploadScreenshot(String remark, Bitmap image);

    /**
     * Nine positional arguments, seven of them Strings or String lists, so swapped arguments
     * compile; width and height are ints, and lockStatus is a String rather than a boolean.
     */
    Observable<BaseResp<SubjectCommentWrap>> postDiscussTopicComment(String subjectId, String replyToId, String content, String extendType, List<String> extendContentList, int width, int height, List<String> coins, String lockStatus);

    /**
     * Takes NeedUseCache but has no matching save method, unlike the other cached fetches here.
     */
    Observable<BaseResp<NewNoticeWrap>> fetchNewNoticeCount(NeedUseCache needUseCache);

    Observable<BaseResp<BaseListResp<NewNoticeItemWrap>>> fetchNewNotice(String lastId, String type);

    /**
     * The community content methods identify content by contentId together with an int
     * nContentType, whose values are not defined here; the like and fav changes each cover both
     * directions through their boolean.
     */
    Observable<BaseResp<Void>> changeCommunityContentLikeStatus(String contentId, int nContentType, boolean isLiked);

    Observable<BaseResp<Void>> communityContentDelete(String contentId, int nContentType);

    Observable<BaseResp<Void>> changeCommunityContentFavStatus(String contentId, int nContentType, boolean isFaved);

    Observable<BaseResp<Void>> communityContentReport(String contentId, int nContentType, String reason);

    Observable<BaseResp<BaseListResp<CommunityTabWrap>>> fetchCommunityTabs(String topicId);

    Observable<BaseResp<DiscussTopicDetailWrap>> fetchDiscussTopicDetail(String topicId);

    /**
     * The public discuss variant below inserts coinId between timestamp and pageRefer.
     */
    Observable<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>> fetchDiscussTopicComments(String topicId, long timestamp, String pageRefer);

    Observable<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>> fetchPublicDiscussComments(String topicId, long timestamp, String coinId, String pageRefer);

    Observable<BaseResp<DiscussTopicCommentDetailWrap>> fetchDiscussTopicCommentDetail(String commentId);

    /**
     * The argument order is sortType, pageRefer, timestamp, and the pay-for-analysis detail
     * replies use the same order.
     */
    Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReplyWrap>>> fetchDiscussTopicCommentDetailComments(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp);

    /**
     * The pay-for-analysis methods mirror the discuss-topic ones in their arguments and differ
     * only in the payload wraps.
     */
    Observable<BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>>> fetchPayForAnalysisComments(String topicId, long timestamp, String pageRefer);

    Observable<BaseResp<PayForAnalysisCommentDetailWrap>> fetchPayForAnalysisCommentDetail(String commentId);

    Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReplyWrap>>> fetchPayForAnalysisCommentDetailComments(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp);

    Observable<BaseResp<PayForAnalysisIntroduceShareWrap>> fetchPayForAnalysisIntroduceShareInfo();

    Observable<BaseResp<BaseListResp<PaymentContentWrap>>> fetchUserPaymentContent(String userId, String pageRefer);

    /**
     * pageRefer comes before sortType here, while fetchTopicCommentDetailList puts sortType first;
     * both end with the timestamp.
     */
    Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> fetchSubjectComments(String subjectId, String pageRefer, ChangeTopicCommentSortHeaderHolder.SortType sortType, long timestamp);

    Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> fetchTopicCommentDetailList(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp);

    /**
     * ApiCacheManager.NeedUseCache is the same type as the imported NeedUseCache used elsewhere in
     * this interface.
     */
    Observable<BaseResp<BaseListResp<DiscussTopicWrap>>> fetchTabDiscussTopic(ApiCacheManager.NeedUseCache needUseCache);

    /**
     * Post search pages by pageRefer, whereas fetchTopicTags pages by lastTagId.
     */
    Observable<BaseResp<BaseListResp<PostWrap>>> searchPost(String keywords, String pageRefer);
}
