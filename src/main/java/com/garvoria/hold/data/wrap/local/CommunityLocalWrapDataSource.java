/*
 * Serves community data from a local cache kept under the COMMUNITY category of the
 * preferences-backed cache. Each cache-backed fetch reads a stored list of source model objects
 * under a fixed key and passes it through a transform that turns every item into its wrap type.
 * Each matching save unwraps every wrap to its original object, gathers them into one list and
 * writes that list under the same key. A fetch and its save meet only through that shared key
 * string, so the pair must keep it identical. Index content gets one entry per index type, and
 * getInstance hands out one shared instance.
 */
package com.garvoria.hold.data.wrap.local;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.OnFetchListCacheSubscribe;
import com.garvoria.hold.common.rx.OnSaveObjectCacheSubscribe;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.CommunityStickyTop;
import com.garvoria.hold.data.source.model.IndexTab;
import com.garvoria.hold.data.source.model.News;
import com.garvoria.hold.data.source.model.Post;
import com.garvoria.hold.data.source.model.Topic;
import com.garvoria.hold.data.source.model.TopicBanner;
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
import rx.functions.Func1;

public class CommunityLocalWrapDataSource implements CommunityWrapDataSource {

    /**
     * Context handed to every cache read and write; it is set once by the constructor and never
     * replaced in this class.
     */
    private Context mContext;

    /**
     * Volatile so that, under the double-checked locking in getInstance, a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile CommunityLocalWrapDataSource INSTANCE = null;

    /**
     * Only the context passed on the call that creates the instance is kept; every later call
     * returns that same object, and its context argument has no effect.
     */
    public static CommunityWrapDataSource getInstance(Context context) {
        // The unlocked first check lets calls made after creation skip the lock entirely.
        if (INSTANCE == null) {
            synchronized (CommunityLocalWrapDataSource.class) {
                // Rechecked inside the lock because two threads can both pass the first check;
                // only the one that enters first constructs, and the other returns that result.
                if (INSTANCE == null) {
                    INSTANCE = new CommunityLocalWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public, so code can also build separate instances that do not share the singleton.
     */
    public CommunityLocalWrapDataSource(Context context) {
        mContext = context;
    }

    @Override
    public Observable<BaseResp<Void>> likeSubjectComment(String id) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> unlikeSubjectComment(String id) {
        return null;
    }

    /**
     * Reads the list stored under "KEY_SUBJECTS_BANNER_V3" as TopicBanner objects. The compose
     * step keeps the BaseResp and BaseListResp envelope and replaces each TopicBanner with a
     * TopicBannerWrap. The key must match the one written by saveSubjectBanner, or this read will
     * not see saved banners.
     */
    @Override
    public Observable<BaseResp<BaseListResp<TopicBannerWrap>>> fetchTopicBanners(ApiCacheManager.NeedUseCache needUseCache) {
        return OnFetchListCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.COMMUNITY,
                "KEY_SUBJECTS_BANNER_V3",
                TopicBanner.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(TopicBannerWrap.class));
    }

    /**
     * Emits each wrap, maps it to its TopicBanner, and toList collects the results into a single
     * list emitted once the source completes; flatMap then returns the save observable for that
     * list. For example, three wraps become one list of three banners, written in a single save
     * under the key that fetchTopicBanners reads. An empty input list still reaches the save step,
     * because toList emits an empty list on completion.
     */
    @Override
    public Observable<BaseResp<Void>> saveSubjectBanner(ApiCacheManager.NeedUseCache needUseCache,
                                                        List<TopicBannerWrap> topicBanners) {
        return Observable.from(topicBanners)
                .map(new Func1<TopicBannerWrap, TopicBanner>() {
                    @Override
                    public TopicBanner call(TopicBannerWrap topicBannerWrap) {
                        // The cache stores source models rather than wraps, and that is what lets
                        // fetchTopicBanners rebuild wraps from the stored data with the list
                        // transform.
                        return topicBannerWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<TopicBanner>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<TopicBanner> topicBanners) {
                        // Nothing is written before the returned observable is subscribed, because
                        // this call sits inside a chain that starts from Observable.from and runs
                        // only on subscription.
                        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                                PreferencesUtils.CacheCategory.COMMUNITY,
                                "KEY_SUBJECTS_BANNER_V3", topicBanners);
                    }
                });
    }

    /**
     * Same read-and-wrap pattern as fetchTopicBanners, using "KEY_TOPIC_LIST" and Topic as the
     * stored type, which pairs it with saveTopicList.
     */
    @Override
    public Observable<BaseResp<BaseListResp<TopicWrap>>> fetchTopicList(ApiCacheManager.NeedUseCache needUseCache,
                                                                       String topicName) {
        return OnFetchListCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.COMMUNITY,
                "KEY_TOPIC_LIST",
                Topic.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(TopicWrap.class));
    }

    /**
     * Unwraps each TopicWrap and writes the collected Topic list under "KEY_TOPIC_LIST" in one
     * save, so fetchTopicList reads it back.
     */
    @Override
    public Observable<BaseResp<Void>> saveTopicList(ApiCacheManager.NeedUseCache needUseCache, List<TopicWrap> topicList) {
        return Observable.from(topicList)
                .map(new Func1<TopicWrap, Topic>() {

                    @Override
                    public Topic call(TopicWrap topicWrap) {
                        return topicWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<Topic>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<Topic> topicList) {
                        // The list that reaches this point keeps the input order, because both map
                        // and toList preserve item order.
                        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                                PreferencesUtils.CacheCategory.COMMUNITY,
                                "KEY_TOPIC_LIST", topicList);
                    }
                });
    }

    /**
     * Reads sticky-top entries stored under "KEY_COMMUNITY_STICKY_TOP_MESSAGE" as
     * CommunityStickyTop and wraps each one into a CommunityStickyTopWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<CommunityStickyTopWrap>>> fetchCommunityStickyTopMessage(ApiCacheManager.NeedUseCache needUseCache) {
        return OnFetchListCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.COMMUNITY,
                "KEY_COMMUNITY_STICKY_TOP_MESSAGE",
                CommunityStickyTop.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(CommunityStickyTopWrap.class));
    }

    /**
     * Writes the unwrapped CommunityStickyTop list under the key that
     * fetchCommunityStickyTopMessage reads. It uses the same from, map, toList, flatMap chain as
     * saveSubjectBanner, so one write covers the whole list.
     */
    @Override
    public Observable<BaseResp<Void>> saveCommunityStickyTopMessage(ApiCacheManager.NeedUseCache needUseCache, List<CommunityStickyTopWrap> communityStickyTopWrapList) {
        return Observable.from(communityStickyTopWrapList)
                .map(new Func1<CommunityStickyTopWrap, CommunityStickyTop>() {
                    @Override
                    public CommunityStickyTop call(CommunityStickyTopWrap communityStickyTopWrap) {
                        return communityStickyTopWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<CommunityStickyTop>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<CommunityStickyTop> communityStickyTopList) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                                PreferencesUtils.CacheCategory.COMMUNITY,
                                "KEY_COMMUNITY_STICKY_TOP_MESSAGE", communityStickyTopList);
                    }
                });
    }

    /**
     * Reads the cached Post list under "KEY_COMMUNITY_POSTS" and wraps each item as a PostWrap,
     * pairing with saveCommunityPosts through that key.
     */
    @Override
    public Observable<BaseResp<BaseListResp<PostWrap>>> fetchCommunityPosts(ApiCacheManager.NeedUseCache needUseCache, String topicId, String sort, String cursor) {
        return OnFetchListCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.COMMUNITY,
                "KEY_COMMUNITY_POSTS",
                Post.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(PostWrap.class));
    }

    /**
     * Unwraps each PostWrap to its Post and saves the whole list under "KEY_COMMUNITY_POSTS" in
     * one write, once toList has collected every item.
     */
    @Override
    public Observable<BaseResp<Void>> saveCommunityPosts(ApiCacheManager.NeedUseCache needUseCache, List<PostWrap> postWrapList) {
        return Observable.from(postWrapList)
                .map(new Func1<PostWrap, Post>() {
                    @Override
                    public Post call(PostWrap postWrap) {
                        return postWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<Post>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<Post> posts) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                                PreferencesUtils.CacheCategory.COMMUNITY,
                                "KEY_COMMUNITY_POSTS", posts);
                    }
                });
    }

    /**
     * Reads cached index tabs under "KEY_INDEX_TABS" as IndexTab and wraps each one as an
     * IndexTabWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<IndexTabWrap>>> fetchIndexTabs(ApiCacheManager.NeedUseCache needUseCache) {
        return OnFetchListCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.COMMUNITY,
                "KEY_INDEX_TABS",
                IndexTab.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(IndexTabWrap.class));
    }

    /**
     * Collects the original IndexTab of each wrap into one list and writes it under
     * "KEY_INDEX_TABS" for fetchIndexTabs to read.
     */
    @Override
    public Observable<BaseResp<Void>> saveIndexTabs(ApiCacheManager.NeedUseCache needUseCache, List<IndexTabWrap> indexTabsWrapList) {
        return Observable.from(indexTabsWrapList)
                .map(new Func1<IndexTabWrap, IndexTab>() {
                    @Override
                    public IndexTab call(IndexTabWrap indexTabWrap) {
                        return indexTabWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<IndexTab>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<IndexTab> indexTabList) {
                        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                                PreferencesUtils.CacheCategory.COMMUNITY,
                                "KEY_INDEX_TABS", indexTabList);
                    }
                });
    }

    @Override
    public Observable<BaseResp<Void>> changeCommunityContentLikeStatus(String topicId, int contentType, boolean isLike) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> changeCommunityContentFavStatus(String topicId, int contentType, boolean isFav) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> communityContentDelete(String communityContentId, int contentType) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> communityContentReport(String communityContentId, int contentType, String reason) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> increaseCommunityContentShareCount(String communityContentId, int contentType) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<ScreenshotReviewWrap>>> fetchReturnScreenshotList(String id, String cursor) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> uploadScreenshot(String transactionId, Bitmap bitmap) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewNoticeItemWrap>>> fetchNewNotice(String cursor, String type) {
        return null;
    }

    @Override
    public Observable<BaseResp<SubjectWrap>> fetchSubjectDetail(String subjectId) {
        return null;
    }

    @Override
    public Observable<BaseResp<PostWrap>> createPost(String userId, String subjectId, List<File> imageList,
                                                     String indexType) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SuperTopicWrap>>> fetchSuperTopics() {
        return null;
    }

    /**
     * The key is the prefix "KEY_INDEX_CONTENT_FROM_INDEX_TYPE_" followed by indexType, so each
     * index type has its own cached News list. For indexType "hot" the key is
     * "KEY_INDEX_CONTENT_FROM_INDEX_TYPE_hot", and a null indexType gives the suffix "null".
     * Stored News items are wrapped as NewsWrap.
     */
    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndex(ApiCacheManager.NeedUseCache needUseCache, String indexType, Map<String, String> fetchParams, String lastId, String pageSize) {
        return OnFetchListCacheSubscribe.newInstance(mContext,
                PreferencesUtils.CacheCategory.COMMUNITY,
                String.format("%s%s", "KEY_INDEX_CONTENT_FROM_INDEX_TYPE_", indexType),
                News.class)
                .compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    /**
     * Builds the key the same way as fetchIndex, so a list saved for one indexType is read back
     * only by fetchIndex with that same indexType. Each NewsWrap is unwrapped to its News before
     * the list is written.
     */
    @Override
    public Observable<BaseResp<Void>> saveIndex(ApiCacheManager.NeedUseCache needUseCache, String indexType, List<NewsWrap> newsWrapList) {
        return Observable.from(newsWrapList)
                .map(new Func1<NewsWrap, News>() {
                    @Override
                    public News call(NewsWrap newsWrap) {
                        return newsWrap.getOriginalObject();
                    }
                })
                .toList()
                .flatMap(new Func1<List<News>, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(List<News> newsList) {
                        // The key is formatted here, when the collected list arrives, from the
                        // indexType captured by this anonymous class.
                        return OnSaveObjectCacheSubscribe.newInstance(mContext,
                                PreferencesUtils.CacheCategory.COMMUNITY,
                                String.format("%s%s", "KEY_INDEX_CONTENT_FROM_INDEX_TYPE_", indexType), newsList);
                    }
                });
    }

    @Override
    public Observable<BaseResp<NewNoticeWrap>> fetchNewNoticeCount(ApiCacheManager.NeedUseCache needUseCache) {
        return null;
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postDiscussTopicComment(String topicId, String content, String image,
                                                                            String trade, List<String> comparisons, int hold, int rise, List<String> tags,
                                                                            String source) {
        return null;
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> fetchOriginalTopicComment(String commentId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> deleteSubjectComment(String subjectCommentId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> shareTopicComment(String subjectCommentId) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> createReply(String targetId, int contentType, String content, String replyToId,
                                                  List<File> imageList) {
        return null;
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postTopicComment(String subjectId, String content,
                                                                     Bitmap comparison) {
        return null;
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postTopicCommentReply(String subjectId, String commentId, String content,
                                                                          Bitmap comparison, boolean isForward) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> postActivityComment(String activityId, String content, String image, List<File> comparisons) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTags(String page, String tabId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<PublicDiscussCoinWrap>>> fetchPublicDiscussCoinList(String id) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<ActivityCommentTagWrap>>> fetchActivityCommentTags(String activityId) {
        return null;
    }

    @Override
    public Observable<BaseResp<ActivitySharePicturesWrap>> fetchActivitySharePictures(String activityId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CommunityTabWrap>>> fetchCommunityTabs(String topicId) {
        return null;
    }

    @Override
    public Observable<BaseResp<DiscussTopicDetailWrap>> fetchDiscussTopicDetail(String topicId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>> fetchDiscussTopicComments(String topicId, long timestamp, String pageRefer) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>> fetchPublicDiscussComments(String topicId, long timestamp, String coinId, String pageRefer) {
        return null;
    }

    @Override
    public Observable<BaseResp<DiscussTopicCommentDetailWrap>> fetchDiscussTopicCommentDetail(String commentId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReplyWrap>>> fetchDiscussTopicCommentDetailComments(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>>> fetchPayForAnalysisComments(String topicId, long timestamp, String pageRefer) {
        return null;
    }

    @Override
    public Observable<BaseResp<PayForAnalysisCommentDetailWrap>> fetchPayForAnalysisCommentDetail(String commentId) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReplyWrap>>> fetchPayForAnalysisCommentDetailComments(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        return null;
    }

    @Override
    public Observable<BaseResp<PayForAnalysisIntroduceShareWrap>> fetchPayForAnalysisIntroduceShareInfo() {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<PaymentContentWrap>>> fetchUserPaymentContent(String userId, String pageRefer) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> fetchSubjectComments(String subjectId, String pageRefer, ChangeTopicCommentSortHeaderHolder.SortType sortType, long timestamp) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> fetchTopicCommentDetailList(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicWrap>>> fetchTabDiscussTopic(ApiCacheManager.NeedUseCache needUseCache) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<PostWrap>>> searchPost(String keywords, String pageRefer) {
        return null;
    }
}
