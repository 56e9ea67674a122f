/*
 * Routes each community request declared by CommunityWrapDataSource to one of two injected
 * implementations of that same interface, a remote one and a local one. Most methods hand their
 * arguments straight to the remote source and return its Observable unchanged. Six list fetches
 * (topic banners, topic list, sticky-top messages, community posts, index tabs and the news index)
 * first ask ApiCacheManager.isNeedUseCache: on yes they read only from the local source, on no
 * they read from the remote source and compose the stream with a ResponseSaveListToCacheTransform
 * whose callback calls this class's matching save method, which writes to the local source. Both
 * sources are fixed at construction, and getInstance keeps one shared instance.
 */
package com.garvoria.hold.data.wrap.repository;

import android.graphics.Bitmap;

import com.garvoria.hold.common.rx.ResponseSaveListToCacheTransform;
import com.garvoria.hold.common.util.ApiCacheManager;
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
import com.garvoria.hold.data.wrap.source.CommunityWrapDataSource;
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

/**
 * 所有Community相关的Repository
 */
public class CommunityWrapRepository implements CommunityWrapDataSource {

    /** 单例实例 */
    private static volatile CommunityWrapRepository INSTANCE = null;

    /** RemoteDataSource */
    private CommunityWrapDataSource mRemoteDataSource;

    /** LocalDataSource */
    private CommunityWrapDataSource mLocalDataSource;


    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building one;
     * volatile on INSTANCE lets other threads see the fully built object. The arguments only
     * matter on the first call; every later call returns the existing instance and ignores the
     * sources it is given.
     */
    public static CommunityWrapRepository getInstance(CommunityWrapDataSource remoteDataSource, CommunityWrapDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (CommunityWrapRepository.class) {
                if (INSTANCE == null) INSTANCE = new CommunityWrapRepository(remoteDataSource, localDataSource);
            }
        }
        return INSTANCE;
    }

    /**
     * The constructor is public, so callers can also build their own repositories next to the
     * shared INSTANCE; each instance uses only the two sources handed to it here.
     */
    public CommunityWrapRepository(CommunityWrapDataSource remoteDataSource, CommunityWrapDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }


    /**
     * The branch picks exactly one source per call: on a cache hit the local Observable is
     * returned as it is and the remote source is not called; on a miss the remote result goes
     * through the transform, whose callback stores the list. The callback goes through
     * saveSubjectBanner on this class rather than calling the local source directly, so a change
     * to that method also changes what gets cached here.
     */
    @Override
    public Observable<BaseResp<BaseListResp<TopicBannerWrap>>> fetchTopicBanners(NeedUseCache needUseCache) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchTopicBanners(needUseCache);
        } else {
            // This request has no id, sort or index parameter, and the transform's second argument
            // is the constant FIRST_CACHE_FLAG; the fetches further down that do take such a value
            // pass it here instead.
            return mRemoteDataSource.fetchTopicBanners(needUseCache)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<TopicBannerWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<TopicBannerWrap> wrapList) {
                            // The anonymous callback captures needUseCache, so the parameter must
                            // stay effectively final in this method.
                            return saveSubjectBanner(needUseCache, wrapList);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    /**
     * Save path for the banner callback: it always writes to the local source, whatever
     * needUseCache holds, and returns that source's Observable without subscribing to it.
     */
    @Override
    public Observable<BaseResp<Void>> saveSubjectBanner(NeedUseCache needUseCache, List<TopicBannerWrap> list) {
        return mLocalDataSource.saveSubjectBanner(needUseCache, list);
    }

    /**
     * Same cache-or-remote split as fetchTopicBanners, except that id reaches the source on either
     * branch and is also the second argument of the transform.
     */
    @Override
    public Observable<BaseResp<BaseListResp<TopicWrap>>> fetchTopicList(NeedUseCache needUseCache, String id) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchTopicList(needUseCache, id);
        } else {
            return mRemoteDataSource.fetchTopicList(needUseCache, id)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<TopicWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<TopicWrap> wrapList) {
                            // The captured needUseCache is the same value that chose the remote
                            // branch, so the save call receives that flag and not a fresh one.
                            return saveTopicList(needUseCache, wrapList);
                        }
                    }, id));
        }
    }

    /**
     * Save path for the fetchTopicList callback; the list goes to the local source untouched.
     */
    @Override
    public Observable<BaseResp<Void>> saveTopicList(NeedUseCache needUseCache, List<TopicWrap> list) {
        return mLocalDataSource.saveTopicList(needUseCache, list);
    }

    /**
     * Methods without a NeedUseCache parameter never reach the local source: they return the
     * remote Observable unchanged, so their errors and scheduling come from the remote
     * implementation.
     */
    @Override
    public Observable<BaseResp<SubjectWrap>> fetchSubjectDetail(String subjectId) {
        return mRemoteDataSource.fetchSubjectDetail(subjectId);
    }

    /**
     * Nothing in this class writes to the local source after a post, delete, like or share; only
     * the cache-miss fetch paths store data there.
     */
    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postTopicComment(String subjectId, String content, Bitmap image) {
        return mRemoteDataSource.postTopicComment(subjectId, content, image);
    }

    /**
     * isCommentMode and the optional quoteReplyId are passed through untouched; this layer does
     * not check that they agree with each other.
     */
    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postTopicCommentReply(String replyToId, String quoteReplyId, String content, Bitmap image, boolean isCommentMode) {
        return mRemoteDataSource.postTopicCommentReply(replyToId, quoteReplyId, content, image, isCommentMode);
    }

    /**
     * All nine arguments pass through unchanged and in the same order; side, type, gambitIds and
     * sig are not checked here, so a value that is out of range reaches the remote source as it
     * is.
     */
    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postDiscussTopicComment(String replyToId, String quoteReplyId, String content, String refers, List<String> images, int side, int type, List<String> gambitIds, String sig) {
        return mRemoteDataSource.postDiscussTopicComment(replyToId, quoteReplyId, content, refers, images, side, type, gambitIds, sig);
    }

    @Override
    public Observable<BaseResp<Void>> deleteSubjectComment(String commentId) {
        return mRemoteDataSource.deleteSubjectComment(commentId);
    }

    /**
     * Liking and unliking are two separate remote calls that share no state here; keeping track of
     * the current like state is the caller's job.
     */
    @Override
    public Observable<BaseResp<Void>> likeSubjectComment(String commentId) {
        return mRemoteDataSource.likeSubjectComment(commentId);
    }

    @Override
    public Observable<BaseResp<Void>> unlikeSubjectComment(String commentId) {
        return mRemoteDataSource.unlikeSubjectComment(commentId);
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> fetchOriginalTopicComment(String commentId) {
        return mRemoteDataSource.fetchOriginalTopicComment(commentId);
    }

    @Override
    public Observable<BaseResp<Void>> shareTopicComment(String commentId) {
        return mRemoteDataSource.shareTopicComment(commentId);
    }

    /**
     * Plain remote read keyed only by subjectId, with no cache branch.
     */
    @Override
    public Observable<BaseResp<BaseListResp<PublicDiscussCoinWrap>>> fetchPublicDiscussCoinList(String subjectId) {
        return mRemoteDataSource.fetchPublicDiscussCoinList(subjectId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SuperTopicWrap>>> fetchSuperTopics() {
        return mRemoteDataSource.fetchSuperTopics();
    }

    /**
     * status and id are both Strings, so their order is the only thing that tells them apart at
     * the call site.
     */
    @Override
    public Observable<BaseResp<BaseListResp<ScreenshotReviewWrap>>> fetchReturnScreenshotList(String status, String id) {
        return mRemoteDataSource.fetchReturnScreenshotList(status, id);
    }

    /**
     * The Bitmap is handed over as it is; encoding or resizing, if any, happens in the remote
     * source.
     */
    @Override
    public Observable<BaseResp<Void>> uploadScreenshot(String status, Bitmap bitmap) {
        return mRemoteDataSource.uploadScreenshot(status, bitmap);
    }

    @Override
    public Observable<BaseResp<BaseListResp<ActivityCommentTagWrap>>> fetchActivityCommentTags(String activity_id) {
        return mRemoteDataSource.fetchActivityCommentTags(activity_id);
    }

    /**
     * activity_id, content and token_id are all Strings and pass through positionally, so swapping
     * two of them still compiles.
     */
    @Override
    public Observable<BaseResp<Void>> postActivityComment(String activity_id, String content, String token_id, List<File> pictures) {
        return mRemoteDataSource.postActivityComment(activity_id, content, token_id, pictures);
    }

    @Override
    public Observable<BaseResp<ActivitySharePicturesWrap>> fetchActivitySharePictures(String status_id) {
        return mRemoteDataSource.fetchActivitySharePictures(status_id);
    }

    /**
     * Follows the same pattern as fetchTopicBanners, using FIRST_CACHE_FLAG as the transform's
     * second argument, with the save callback routed through saveCommunityStickyTopMessage.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CommunityStickyTopWrap>>> fetchCommunityStickyTopMessage(NeedUseCache needUseCache) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchCommunityStickyTopMessage(needUseCache);
        } else {
            return mRemoteDataSource.fetchCommunityStickyTopMessage(needUseCache)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<CommunityStickyTopWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<CommunityStickyTopWrap> communityStickyTopWraps) {
                            // The callback's list parameter is the list the transform extracts
                            // from the remote response; it reaches the local source through the
                            // method below.
                            return saveCommunityStickyTopMessage(needUseCache, communityStickyTopWraps);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    @Override
    public Observable<BaseResp<Void>> saveCommunityStickyTopMessage(NeedUseCache needUseCache, List<CommunityStickyTopWrap> list) {
        return mLocalDataSource.saveCommunityStickyTopMessage(needUseCache, list);
    }

    /**
     * All four arguments reach whichever source is chosen, but only sort becomes the transform's
     * second argument; topicId and id are not passed to it.
     */
    @Override
    public Observable<BaseResp<BaseListResp<PostWrap>>> fetchCommunityPosts(NeedUseCache needUseCache, String sort, String topicId, String id) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchCommunityPosts(needUseCache, sort, topicId, id);
        } else {
            return mRemoteDataSource.fetchCommunityPosts(needUseCache, sort, topicId, id)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<PostWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<PostWrap> wrapList) {
                            // The save callback passes only needUseCache and the list, so sort,
                            // topicId and id are not forwarded to the save method.
                            return saveCommunityPosts(needUseCache, wrapList);
                        }
                    }, sort));
        }
    }

    @Override
    public Observable<BaseResp<Void>> saveCommunityPosts(NeedUseCache needUseCache, List<PostWrap> list) {
        return mLocalDataSource.saveCommunityPosts(needUseCache, list);
    }

    /**
     * One call with a boolean covers both directions, unlike the separate like and unlike comment
     * methods above; type tells the remote source what kind of content token refers to.
     */
    @Override
    public Observable<BaseResp<Void>> changeCommunityContentLikeStatus(String token, int type, boolean isLike) {
        return mRemoteDataSource.changeCommunityContentLikeStatus(token, type, isLike);
    }

    @Override
    public Observable<BaseResp<PostWrap>> createPost(String title, String content, List<File> images, String topic) {
        return mRemoteDataSource.createPost(title, content, images, topic);
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTags(String type, String id) {
        return mRemoteDataSource.fetchTopicTags(type, id);
    }

    /**
     * Mirrors changeCommunityContentLikeStatus, with isFav choosing between adding and removing
     * the favourite.
     */
    @Override
    public Observable<BaseResp<Void>> changeCommunityContentFavStatus(String token, int type, boolean isFav) {
        return mRemoteDataSource.changeCommunityContentFavStatus(token, type, isFav);
    }

    @Override
    public Observable<BaseResp<Void>> createReply(String postId, int orderType, String sortB, String refers, List<File> images) {
        return mRemoteDataSource.createReply(postId, orderType, sortB, refers, images);
    }

    /**
     * needUseCache is accepted but never checked here; it is only forwarded to the remote source,
     * and the local source is never consulted for the notice count.
     */
    @Override
    public Observable<BaseResp<NewNoticeWrap>> fetchNewNoticeCount(NeedUseCache needUseCache) {
        return mRemoteDataSource.fetchNewNoticeCount(needUseCache);
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewNoticeItemWrap>>> fetchNewNotice(String type, String id) {
        return mRemoteDataSource.fetchNewNotice(type, id);
    }

    /**
     * token and type identify the content the same way as in the like, favourite, delete and
     * share-count methods nearby.
     */
    @Override
    public Observable<BaseResp<Void>> communityContentReport(String token, int type, String reason) {
        return mRemoteDataSource.communityContentReport(token, type, reason);
    }

    @Override
    public Observable<BaseResp<Void>> communityContentDelete(String token, int type) {
        return mRemoteDataSource.communityContentDelete(token, type);
    }

    @Override
    public Observable<BaseResp<Void>> increaseCommunityContentShareCount(String token, int type) {
        return mRemoteDataSource.increaseCommunityContentShareCount(token, type);
    }

    /**
     * Same cache-or-remote split with FIRST_CACHE_FLAG as the transform's second argument; the
     * list is stored through saveIndexTabs.
     */
    @Override
    public Observable<BaseResp<BaseListResp<IndexTabWrap>>> fetchIndexTabs(NeedUseCache needUseCache) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchIndexTabs(needUseCache);
        } else {
            return mRemoteDataSource.fetchIndexTabs(needUseCache)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<IndexTabWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<IndexTabWrap> wrapList) {
                            return saveIndexTabs(needUseCache, wrapList);
                        }
                    }, ApiCacheManager.FIRST_CACHE_FLAG));
        }
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexTabs(NeedUseCache needUseCache, List<IndexTabWrap> list) {
        return mLocalDataSource.saveIndexTabs(needUseCache, list);
    }

    /**
     * On a cache hit all five arguments go to the local source; on a miss the transform's second
     * argument is index, and map and sort are used only for the remote fetch.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndex(NeedUseCache needUseCache, String token, Map<String, String> map, String index, String sort) {
        if (ApiCacheManager.isNeedUseCache(needUseCache)) {
            return mLocalDataSource.fetchIndex(needUseCache, token, map, index, sort);
        } else {
            return mRemoteDataSource.fetchIndex(needUseCache, token, map, index, sort)
                    .compose(ResponseSaveListToCacheTransform.newInstance(new ResponseSaveListToCacheTransform.Callback<NewsWrap, BaseResp<Void>>() {
                        @Override
                        public Observable<BaseResp<Void>> saveFunction(List<NewsWrap> wrapList) {
                            // Unlike the other callbacks, this one also passes a string taken from
                            // the enclosing method's parameters along with the list.
                            return saveIndex(needUseCache, token, wrapList);
                        }
                    }, index));
        }
    }

    /**
     * The parameter order here (flag, string, list) is positional, so the callback above must keep
     * its arguments in that order.
     */
    @Override
    public Observable<BaseResp<Void>> saveIndex(NeedUseCache cacheUse, String index, List<NewsWrap> list) {
        return mLocalDataSource.saveIndex(cacheUse, index, list);
    }

    @Override
    public Observable<BaseResp<BaseListResp<CommunityTabWrap>>> fetchCommunityTabs(String topicId) {
        return mRemoteDataSource.fetchCommunityTabs(topicId);
    }

    @Override
    public Observable<BaseResp<DiscussTopicDetailWrap>> fetchDiscussTopicDetail(String topicId) {
        return mRemoteDataSource.fetchDiscussTopicDetail(topicId);
    }

    /**
     * timestamp and pageRefer are forwarded as given; this class keeps no state between successive
     * calls.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>> fetchDiscussTopicComments(String topicId, long timestamp, String pageRefer) {
        return mRemoteDataSource.fetchDiscussTopicComments(topicId, timestamp, pageRefer);
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>> fetchPublicDiscussComments(String topicId, long timestamp, String coinId, String pageRefer) {
        return mRemoteDataSource.fetchPublicDiscussComments(topicId, timestamp, coinId, pageRefer);
    }

    @Override
    public Observable<BaseResp<DiscussTopicCommentDetailWrap>> fetchDiscussTopicCommentDetail(String commentId) {
        return mRemoteDataSource.fetchDiscussTopicCommentDetail(commentId);
    }

    /**
     * Argument order here is commentId, sortType, pageRefer, timestamp, while fetchSubjectComments
     * takes pageRefer before sortType; keep the positions aligned when editing either one.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReplyWrap>>> fetchDiscussTopicCommentDetailComments(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        return mRemoteDataSource.fetchDiscussTopicCommentDetailComments(commentId, sortType, pageRefer, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>>> fetchPayForAnalysisComments(String topicId, long timestamp, String pageRefer) {
        return mRemoteDataSource.fetchPayForAnalysisComments(topicId, timestamp, pageRefer);
    }

    @Override
    public Observable<BaseResp<PayForAnalysisCommentDetailWrap>> fetchPayForAnalysisCommentDetail(String commentId) {
        return mRemoteDataSource.fetchPayForAnalysisCommentDetail(commentId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReplyWrap>>> fetchPayForAnalysisCommentDetailComments(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        return mRemoteDataSource.fetchPayForAnalysisCommentDetailComments(commentId, sortType, pageRefer, timestamp);
    }

    /**
     * No arguments; every call goes to the remote source, with nothing cached on this side.
     */
    @Override
    public Observable<BaseResp<PayForAnalysisIntroduceShareWrap>> fetchPayForAnalysisIntroduceShareInfo() {
        return mRemoteDataSource.fetchPayForAnalysisIntroduceShareInfo();
    }

    @Override
    public Observable<BaseResp<BaseListResp<PaymentContentWrap>>> fetchUserPaymentContent(String userId, String pageRefer) {
        return mRemoteDataSource.fetchUserPaymentContent(userId, pageRefer);
    }

    /**
     * Takes pageRefer before sortType, the reverse of fetchTopicCommentDetailList just below.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> fetchSubjectComments(String subjectId, String pageRefer, ChangeTopicCommentSortHeaderHolder.SortType sortType, long timestamp) {
        return mRemoteDataSource.fetchSubjectComments(subjectId, pageRefer, sortType, timestamp);
    }

    @Override
    public Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> fetchTopicCommentDetailList(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        return mRemoteDataSource.fetchTopicCommentDetailList(commentId, sortType, pageRefer, timestamp);
    }

    /**
     * Like fetchNewNoticeCount, this takes needUseCache but passes it only to the remote source;
     * no cache branch is taken.
     */
    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicWrap>>> fetchTabDiscussTopic(ApiCacheManager.NeedUseCache needUseCache) {
        return mRemoteDataSource.fetchTabDiscussTopic(needUseCache);
    }

    /**
     * keywords and pageRefer pass through untouched; empty or null keywords are not filtered here.
     */
    @Override
    public Observable<BaseResp<BaseListResp<PostWrap>>> searchPost(String keywords, String pageRefer) {
        return mRemoteDataSource.searchPost(keywords, pageRefer);
    }
}
