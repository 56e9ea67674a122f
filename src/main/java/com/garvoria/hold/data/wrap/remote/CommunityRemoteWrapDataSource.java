/*
 * Serves the community screens' data requests by forwarding each call to the community source
 * returned by RealDataRepositoryFactory, then converting the raw response into wrap models with
 * the list or object conversion transformer. Most fetch, like, report and delete methods are a
 * single forwarding chain. The posting methods work in stages: they get image files, either by
 * writing a bitmap to a temporary file or by taking given files, and send each through
 * UploadPictureToServerTransformer. They then gather the preview paths from the upload responses
 * and only after that send the comment, post, reply or screenshot request that refers to them. The
 * only state is the Context captured when the instance is created, which every call hands to the
 * factory and, for bitmap uploads, to TempFileManager.
 */
package com.garvoria.hold.data.wrap.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garvoria.hold.common.rx.ClassicOnSubscribe;
import com.garvoria.hold.common.rx.ConvertSourceListToWrapListTransform;
import com.garvoria.hold.common.rx.ConvertSourceObjectToWrapObjectTransform;
import com.garvoria.hold.common.rx.UploadPictureToServerTransformer;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.FileUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.storage.TempFileManager;
import com.garvoria.hold.data.source.RealDataRepositoryFactory;
import com.garvoria.hold.data.source.model.UploadImageResult;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Remote side of CommunityWrapDataSource: every method either builds its result from the
 * repository's community source or, for the save methods, returns a value without calling it.
 */
public class CommunityRemoteWrapDataSource implements CommunityWrapDataSource {

    /**
     * Declared volatile so the double-checked locking in getInstance works: a thread that reads a
     * non-null INSTANCE outside the lock also sees its fields, including mContext, fully written.
     */
    private static volatile CommunityRemoteWrapDataSource INSTANCE;
    /**
     * Held for the lifetime of the object and passed unchanged to every factory, temp-file and
     * upload-transformer call below.
     */
    private Context mContext;

    /**
     * Only the Context given on the first call is kept. Later calls get the same instance back
     * even when they pass a different Context, because the argument is never used once INSTANCE is
     * set.
     */
    public static CommunityWrapDataSource getInstance(Context context) {
        // The first null check skips the lock on every call after the instance exists. The second
        // check, made under the class lock, stops two threads that both saw null from each
        // creating an instance.
        if (INSTANCE == null) {
            synchronized (CommunityRemoteWrapDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CommunityRemoteWrapDataSource(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The constructor is public, so callers can build extra instances outside getInstance, each
     * bound to its own Context.
     */
    public CommunityRemoteWrapDataSource(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicBannerWrap>>> fetchTopicBanners(ApiCacheManager.NeedUseCache useCache) {
        // The factory is asked for the community source on every call rather than once at
        // construction. The conversion transformer is composed onto that source's observable to
        // produce the BaseListResp of TopicBannerWrap that callers receive.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchTopicBanners().compose(ConvertSourceListToWrapListTransform.newInstance(TopicBannerWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicWrap>>> fetchTopicList(ApiCacheManager.NeedUseCache useCache, String type) {
        // The type string is forwarded unchanged. The source list is converted to TopicWrap items
        // the same way as the banners.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchTopicList(type).compose(ConvertSourceListToWrapListTransform.newInstance(TopicWrap.class));
    }

    @Override
    public Observable<BaseResp<SubjectWrap>> fetchSubjectDetail(String subjectId) {
        // Single-object variant: the object conversion transformer turns the source response into
        // one SubjectWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchSubjectDetail(subjectId).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(SubjectWrap.class));
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postTopicComment(final String id, final String content, final Bitmap bitmap) {
        // Three stages run in order: produce a File, upload it through
        // UploadPictureToServerTransformer, then flatMap each upload response into the comment
        // request. The comment therefore waits for the upload stage to emit.
        return Observable.create(new ClassicOnSubscribe<File>() {
            @Override
            protected File onAction() throws Throwable {
                // This runs only on subscription, so no temp file is written until someone
                // subscribes. The bitmap is saved to disk first because the upload transformer
                // takes a File. Without a picture nothing is written, so the upload is skipped and
                // the comment is posted without one.
                File file = TempFileManager.getTempFile(mContext);
                if (bitmap != null) {
                    FileUtil.saveBitmapToFile(bitmap, file);
                }
                return file;
            }
        }).compose(UploadPictureToServerTransformer.<File>getInstance(mContext))
                .flatMap(new Func1<BaseResp<UploadImageResult>, Observable<BaseResp<SubjectCommentWrap>>>() {
                    @Override
                    public Observable<BaseResp<SubjectCommentWrap>> call(BaseResp<UploadImageResult> imageResult) {
                        // When the upload response carries no data, the picture URL becomes an
                        // empty string and the comment is still sent with that empty URL.
                        String pictureUrl = imageResult.getData() == null ? "" : imageResult.getData().getPreviewPath();
                        // A top-level comment sends an empty reply id and 0 in the position where
                        // postTopicCommentReply sends its isReplyOriginComment flag. Both methods
                        // pass 1 as the last argument.
                        return RealDataRepositoryFactory.getCommunityDataSource(mContext).postTopicComment(id, "", content, pictureUrl, 0, 1)
                                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(SubjectCommentWrap.class));
                    }
                });
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postTopicCommentReply(final String subjectCommentId, final String replyId, final String content, final Bitmap bitmap, final boolean isReplyOriginComment) {
        // Same upload-then-post chain as postTopicComment. The difference is that the request
        // targets subjectCommentId with a replyId and carries the origin-comment flag.
        return Observable.create(new ClassicOnSubscribe<File>() {
            @Override
            protected File onAction() throws Throwable {
                // A temp file is obtained even when bitmap is null. The upload transformer then
                // receives a file that was never written to.
                File file = TempFileManager.getTempFile(mContext);
                if (bitmap != null) {
                    FileUtil.saveBitmapToFile(bitmap, file);
                }
                return file;
            }
        }).compose(UploadPictureToServerTransformer.<File>getInstance(mContext)).flatMap(new Func1<BaseResp<UploadImageResult>, Observable<BaseResp<SubjectCommentWrap>>>() {
            @Override
            public Observable<BaseResp<SubjectCommentWrap>> call(BaseResp<UploadImageResult> imageResult) {
                String pictureUrl = imageResult.getData() == null ? "" : imageResult.getData().getPreviewPath();
                // isReplyOriginComment is sent as an int, 1 when true and 0 when false, in the
                // fifth argument. For example, replying directly to the original comment sends 1.
                return RealDataRepositoryFactory.getCommunityDataSource(mContext).postTopicComment(subjectCommentId, replyId, content, pictureUrl, (isReplyOriginComment ? 1 : 0), 1)
                        .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(SubjectCommentWrap.class));
            }
        });
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> postDiscussTopicComment(final String id, final String refId, final String title, final String content, List<String> pictureLocalPathList, final int trendPoint, final int commentType, final List<String> imgUrls, final String pcbId) {
        // Each local path becomes a File for the upload transformer. Unlike the other multi-image
        // methods, there is no early return for an empty path list. An empty list uploads nothing,
        // and toList still emits an empty list, so the comment is posted with only the imgUrls.
        return Observable.from(pictureLocalPathList).map(new Func1<String, File>() {
            @Override
            public File call(String localPath) {
                return new File(localPath);
            }
        }).compose(UploadPictureToServerTransformer.<File>getInstance(mContext)).toList()
                .concatMap(new Func1<List<BaseResp<UploadImageResult>>, Observable<BaseResp<SubjectCommentWrap>>>() {
                    @Override
                    public Observable<BaseResp<SubjectCommentWrap>> call(List<BaseResp<UploadImageResult>> imageResultList) {
                        // The URLs passed in imgUrls come first, followed by the preview paths of
                        // the new uploads in the order the upload stage emitted them.
                        List<String> imageUrlList = new LinkedList<>();
                        if (imgUrls != null) {
                            imageUrlList.addAll(imgUrls);
                        }
                        for (BaseResp<UploadImageResult> imageResult : imageResultList) {
                            // An upload response with null data adds nothing, so a failed picture
                            // is dropped rather than leaving an empty slot. The activity and post
                            // methods behave differently here.
                            if (imageResult.getData() != null) {
                                imageUrlList.add(imageResult.getData().getPreviewPath());
                            }
                        }
                        // Every URL is followed by a comma. For example, imgUrls ["u1"] plus one
                        // upload "p1" builds "u1,p1," before the trailing comma is removed.
                        StringBuilder builder = new StringBuilder();
                        for (String pictureUrl : imageUrlList) {
                            builder.append(pictureUrl);
                            builder.append(",");
                        }
                        // The trailing comma is removed only when at least one URL was appended.
                        // For an empty list lastIndexOf returns -1, and deleteCharAt(-1) would
                        // throw StringIndexOutOfBoundsException, so the guard keeps the empty case
                        // as "".
                        if (!CollectionUtil.isEmpty(imageUrlList)) {
                            int lastComma = builder.lastIndexOf(",");
                            builder.deleteCharAt(lastComma);
                        }
                        // The joined string, which may be empty, is sent as a single
                        // comma-separated argument together with the trend point, comment type and
                        // pcbId, all unchanged.
                        return RealDataRepositoryFactory.getCommunityDataSource(mContext).postDiscussTopicComment(id, refId, title, content, builder.toString(), trendPoint, commentType, pcbId)
                                .compose(ConvertSourceObjectToWrapObjectTransform.newInstance(SubjectCommentWrap.class));
                    }
                });
    }

    @Override
    public Observable<BaseResp<Void>> deleteSubjectComment(String commentId) {
        // Deletion needs no conversion because the response carries no data (Void), so the source
        // observable is returned as is.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).deleteSubjectComment(commentId);
    }

    @Override
    public Observable<BaseResp<Void>> likeSubjectComment(String commentId) {
        // Liking and unliking share one source call, distinguished by the state value: 1 here, 2
        // in unlikeSubjectComment.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).changeSubjectCommentLikeState(commentId, 1);
    }

    @Override
    public Observable<BaseResp<Void>> unlikeSubjectComment(String commentId) {
        // Sends state 2 through the same call that likeSubjectComment uses with 1.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).changeSubjectCommentLikeState(commentId, 2);
    }

    @Override
    public Observable<BaseResp<SubjectCommentWrap>> fetchOriginalTopicComment(String commentId) {
        // Looks up one comment by commentId and converts it to a single SubjectCommentWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchOriginalTopicComment(commentId).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(SubjectCommentWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> shareTopicComment(String commentId) {
        // Returns the source's Void response for the share call without converting it.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).shareTopicComment(commentId);
    }

    @Override
    public Observable<BaseResp<BaseListResp<PublicDiscussCoinWrap>>> fetchPublicDiscussCoinList(String type) {
        // The type string is forwarded unchanged. Each returned item is converted to
        // PublicDiscussCoinWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchPublicDiscussCoinList(type).compose(ConvertSourceListToWrapListTransform.newInstance(PublicDiscussCoinWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<SuperTopicWrap>>> fetchSuperTopics() {
        // No parameters are sent. The list is converted to SuperTopicWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchSuperTopics().compose(ConvertSourceListToWrapListTransform.newInstance(SuperTopicWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<ScreenshotReviewWrap>>> fetchReturnScreenshotList(String type, String cursor) {
        // type and cursor are forwarded unchanged in that order. The wrap list carries
        // ScreenshotReviewWrap items.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchReturnScreenshotList(type, cursor).compose(ConvertSourceListToWrapListTransform.newInstance(ScreenshotReviewWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> uploadScreenshot(final String pcbId, final Bitmap screenshotBitmap) {
        // Three stages: write the screenshot to a temp file, upload it, then send the resulting
        // image URL with pcbId.
        return Observable.create(new ClassicOnSubscribe<File>() {
            @Override
            protected File onAction() throws Throwable {
                File file = TempFileManager.getTempFile(mContext);
                // Unlike the comment methods, the bitmap is written to the temp file every time,
                // with no null check before it.
                FileUtil.saveBitmapToFile(screenshotBitmap, file);
                return file;
            }
        }).compose(UploadPictureToServerTransformer.<File>getInstance(mContext)).map(new Func1<BaseResp<UploadImageResult>, String>() {
            @Override
            public String call(BaseResp<UploadImageResult> imageResult) {
                // An upload response with null data becomes an empty URL. The screenshot request
                // is still sent, with "".
                return imageResult.getData() == null ? "" : imageResult.getData().getPreviewPath();
            }
        }).flatMap(new Func1<String, Observable<BaseResp<Void>>>() {
            @Override
            public Observable<BaseResp<Void>> call(String imgUrl) {
                // Called once for each URL emitted by the map stage. Its Void response is what the
                // caller receives.
                return RealDataRepositoryFactory.getCommunityDataSource(mContext).uploadScreenshot(pcbId, imgUrl);
            }
        });
    }

    @Override
    public Observable<BaseResp<BaseListResp<ActivityCommentTagWrap>>> fetchActivityCommentTags(String activityId) {
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchActivityCommentTags(activityId).compose(ConvertSourceListToWrapListTransform.newInstance(ActivityCommentTagWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> postActivityComment(final String activityId, final String starNum, final String tagId, List<File> imageList) {
        // Without images no upload runs, and the comment is sent at once with an empty string as
        // its image argument.
        if (CollectionUtil.isEmpty(imageList)) {
            return RealDataRepositoryFactory.getCommunityDataSource(mContext).postActivityComment(activityId, starNum, tagId, "");
        }
        // Each file in imageList goes through the upload transformer in list order.
        return Observable.from(imageList)
                .compose(UploadPictureToServerTransformer.<File>getInstance(mContext))
                .concatMapEager(new Func1<BaseResp<UploadImageResult>, Observable<String>>() {
                    @Override
                    public Observable<String> call(BaseResp<UploadImageResult> baseResp) {
                        // Whenever ResponseUtil judges the response empty, an empty string is kept
                        // in place of the URL, so the list stays the same length as the upload
                        // responses. For example, three images where the second comes back empty
                        // give ["a", "", "c"].
                        String pictureLocalPath = ResponseUtil.isEmptyResponse(baseResp) ? "" : baseResp.getData().getPreviewPath();
                        return Observable.just(pictureLocalPath);
                    }
                }).toList()
                .map(new Func1<List<String>, String>() {
                    @Override
                    public String call(List<String> imageUrlList) {
                        // Guards the case where the upload stage emitted nothing, so the request
                        // gets "".
                        if (CollectionUtil.isEmpty(imageUrlList)) {
                            return "";
                        }
                        // Joins with commas and no trailing separator. ["a", "", "c"] becomes
                        // "a,,c".
                        return TextUtils.join(",", imageUrlList);
                    }
                })
                .flatMap(new Func1<String, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(String aggregateImageUrls) {
                        // Runs once, after toList has collected every upload, so the comment is
                        // posted only after all images have been handled.
                        return RealDataRepositoryFactory.getCommunityDataSource(mContext).postActivityComment(activityId, starNum, tagId, aggregateImageUrls);
                    }
                });
    }

    @Override
    public Observable<BaseResp<ActivitySharePicturesWrap>> fetchActivitySharePictures(String activityId) {
        // Fetches one object for the activity and converts it to ActivitySharePicturesWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchActivitySharePictures(activityId).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(ActivitySharePicturesWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<CommunityStickyTopWrap>>> fetchCommunityStickyTopMessage(ApiCacheManager.NeedUseCache useCache) {
        // No arguments reach the source. The response becomes a list of CommunityStickyTopWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchCommunityStickyTopMessage().compose(ConvertSourceListToWrapListTransform.newInstance(CommunityStickyTopWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<PostWrap>>> fetchCommunityPosts(ApiCacheManager.NeedUseCache useCache, String type, String sortBy, String cursor) {
        // type, sortBy and cursor are forwarded in that order, and the list is converted to
        // PostWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchCommunityPosts(type, sortBy, cursor).compose(ConvertSourceListToWrapListTransform.newInstance(PostWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> changeCommunityContentLikeStatus(String id, int type, boolean likeStats) {
        // The boolean becomes 1 for true and 2 for false. The source call takes the status before
        // the content type, the reverse of this method's parameter order.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).changeCommunityContentLikeStatus(id, likeStats ? 1 : 2, type);
    }

    @Override
    public Observable<BaseResp<PostWrap>> createPost(final String id, final String title, List<File> imageList, final String content) {
        if (CollectionUtil.isEmpty(imageList)) {
            // With no images the post is created with null as its image argument. When images were
            // given but the uploads yield no URLs, the upload path below sends "" instead.
            return RealDataRepositoryFactory.getCommunityDataSource(mContext).createPost(id, title, null, content).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PostWrap.class));
        }
        // Same upload, collect and join stages as postActivityComment. The joined URLs go into
        // createPost's third argument, and the response is converted to PostWrap.
        return Observable.from(imageList)
                .compose(UploadPictureToServerTransformer.<File>getInstance(mContext))
                .concatMapEager(new Func1<BaseResp<UploadImageResult>, Observable<String>>() {
                    @Override
                    public Observable<String> call(BaseResp<UploadImageResult> baseResp) {
                        // An empty upload response keeps an empty string in its slot, so the join
                        // can produce adjacent commas.
                        String pictureLocalPath = ResponseUtil.isEmptyResponse(baseResp) ? "" : baseResp.getData().getPreviewPath();
                        return Observable.just(pictureLocalPath);
                    }
                }).toList()
                .map(new Func1<List<String>, String>() {
                    @Override
                    public String call(List<String> imageUrlList) {
                        if (CollectionUtil.isEmpty(imageUrlList)) {
                            return "";
                        }
                        return TextUtils.join(",", imageUrlList);
                    }
                })
                .flatMap(new Func1<String, Observable<BaseResp<PostWrap>>>() {
                    @Override
                    public Observable<BaseResp<PostWrap>> call(String aggregateImageUrls) {
                        // Runs once all uploads are collected. The converted PostWrap is what the
                        // caller receives.
                        return RealDataRepositoryFactory.getCommunityDataSource(mContext).createPost(id, title, aggregateImageUrls, content).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PostWrap.class));
                    }
                });
    }

    @Override
    public Observable<BaseResp<BaseListResp<TopicTagWrap>>> fetchTopicTags(String type, String keyword) {
        // type and keyword are forwarded unchanged. Each tag is converted to TopicTagWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchTopicTags(type, keyword).compose(ConvertSourceListToWrapListTransform.newInstance(TopicTagWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> changeCommunityContentFavStatus(String id, int type, boolean favStatus) {
        // The same 1 or 2 status encoding as the like method, and the source again takes the
        // status before the type.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).changeCommunityContentFavStatus(id, favStatus ? 1 : 2, type);
    }

    @Override
    public Observable<BaseResp<Void>> createReply(final String id, final int type, final String refId, final String content, List<File> imageList) {
        if (CollectionUtil.isEmpty(imageList)) {
            // With no images the reply is sent with null for images, unlike postActivityComment,
            // which sends "".
            return RealDataRepositoryFactory.getCommunityDataSource(mContext).createReply(id, type, refId, content, null);
        }
        // Uploads, collects and joins image URLs exactly as createPost does, then sends them as
        // createReply's last argument.
        return Observable.from(imageList)
                .compose(UploadPictureToServerTransformer.<File>getInstance(mContext))
                .concatMapEager(new Func1<BaseResp<UploadImageResult>, Observable<String>>() {
                    @Override
                    public Observable<String> call(BaseResp<UploadImageResult> baseResp) {
                        // Empty upload responses contribute an empty string at their position.
                        String pictureLocalPath = ResponseUtil.isEmptyResponse(baseResp) ? "" : baseResp.getData().getPreviewPath();
                        return Observable.just(pictureLocalPath);
                    }
                }).toList()
                .map(new Func1<List<String>, String>() {
                    @Override
                    public String call(List<String> imageUrlList) {
                        if (CollectionUtil.isEmpty(imageUrlList)) {
                            return "";
                        }
                        return TextUtils.join(",", imageUrlList);
                    }
                })
                .flatMap(new Func1<String, Observable<BaseResp<Void>>>() {
                    @Override
                    public Observable<BaseResp<Void>> call(String aggregateImageUrls) {
                        // The Void response from the reply call is returned directly, with no wrap
                        // conversion.
                        return RealDataRepositoryFactory.getCommunityDataSource(mContext).createReply(id, type, refId, content, aggregateImageUrls);
                    }
                });
    }

    @Override
    public Observable<BaseResp<NewNoticeWrap>> fetchNewNoticeCount(ApiCacheManager.NeedUseCache useCache) {
        // A single object response is converted to NewNoticeWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchNewNoticeCount().compose(ConvertSourceObjectToWrapObjectTransform.newInstance(NewNoticeWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewNoticeItemWrap>>> fetchNewNotice(String type, String cursor) {
        // type and cursor are forwarded, and each notice item is converted to NewNoticeItemWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchNewNotice(type, cursor).compose(ConvertSourceListToWrapListTransform.newInstance(NewNoticeItemWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> communityContentReport(String id, int type, String reason) {
        // id, type and reason go to the source unchanged. The Void response needs no conversion.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).communityContentReport(id, type, reason);
    }

    @Override
    public Observable<BaseResp<Void>> communityContentDelete(String id, int type) {
        // Forwards id and type. Like the other Void calls, its response is returned as received.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).communityContentDelete(id, type);
    }

    @Override
    public Observable<BaseResp<Void>> increaseCommunityContentShareCount(String id, int type) {
        // Forwards id and type for the share count increment and returns the Void response.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).increaseCommunityContentShareCount(id, type);
    }

    @Override
    public Observable<BaseResp<BaseListResp<IndexTabWrap>>> fetchIndexTabs(ApiCacheManager.NeedUseCache useCache) {
        // The tab list is converted to IndexTabWrap items.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchIndexTabs().compose(ConvertSourceListToWrapListTransform.newInstance(IndexTabWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<NewsWrap>>> fetchIndex(ApiCacheManager.NeedUseCache useCache, String tabId, Map<String, String> paramsMap, String field, String cursor) {
        // tabId, the params map, field and cursor are forwarded in that order. The map itself is
        // handed on, not copied here.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchIndex(tabId, paramsMap, field, cursor).compose(ConvertSourceListToWrapListTransform.newInstance(NewsWrap.class));
    }

    @Override
    public Observable<BaseResp<Void>> saveCommunityPosts(ApiCacheManager.NeedUseCache needUseCache, List<PostWrap> posts) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveCommunityStickyTopMessage(ApiCacheManager.NeedUseCache needUseCache, List<CommunityStickyTopWrap> communityStickyTopWraps) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveIndex(ApiCacheManager.NeedUseCache needUseCache, String tabId, List<NewsWrap> newsArrayList) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveIndexTabs(ApiCacheManager.NeedUseCache needUseCache, List<IndexTabWrap> indexTabs) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveSubjectBanner(ApiCacheManager.NeedUseCache needUseCache, List<TopicBannerWrap> topicBannerList) {
        return null;
    }

    @Override
    public Observable<BaseResp<Void>> saveTopicList(ApiCacheManager.NeedUseCache needUseCache, List<TopicWrap> wrapList) {
        return null;
    }

    @Override
    public Observable<BaseResp<BaseListResp<CommunityTabWrap>>> fetchCommunityTabs(String topicId) {
        // The topic id selects the tabs, and the list is converted to CommunityTabWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchCommunityTabs(topicId).compose(ConvertSourceListToWrapListTransform.newInstance(CommunityTabWrap.class));
    }

    @Override
    public Observable<BaseResp<DiscussTopicDetailWrap>> fetchDiscussTopicDetail(String topicId) {
        // Converts the single detail response to DiscussTopicDetailWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchDiscussTopicDetail(topicId).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(DiscussTopicDetailWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>> fetchDiscussTopicComments(String topicId, long timestamp, String pageRefer) {
        // Passes timestamp before pageRefer, matching the parameter order of this method.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchDiscussTopicComments(topicId, timestamp, pageRefer).compose(ConvertSourceListToWrapListTransform.newInstance(DiscussTopicDailyCommentsWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicDailyCommentsWrap>>> fetchPublicDiscussComments(String topicId, long timestamp, String coinId, String pageRefer) {
        // Reuses DiscussTopicDailyCommentsWrap for public discussion comments. The extra coinId
        // goes between timestamp and pageRefer.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchPublicDiscussComments(topicId, timestamp, coinId, pageRefer).compose(ConvertSourceListToWrapListTransform.newInstance(DiscussTopicDailyCommentsWrap.class));
    }

    @Override
    public Observable<BaseResp<DiscussTopicCommentDetailWrap>> fetchDiscussTopicCommentDetail(String commentId) {
        // A single comment detail is converted to DiscussTopicCommentDetailWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchDiscussTopicCommentDetail(commentId).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(DiscussTopicCommentDetailWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicCommentDetailReplyWrap>>> fetchDiscussTopicCommentDetailComments(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        // sortType is dereferenced without a null check, so callers must supply one. Only its sort
        // parameter value is sent, ahead of pageRefer and timestamp.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchDiscussTopicCommentDetailComments(commentId, sortType.getSortTypeParam(), pageRefer, timestamp).compose(ConvertSourceListToWrapListTransform.newInstance(DiscussTopicCommentDetailReplyWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisDailyCommentsWrap>>> fetchPayForAnalysisComments(String topicId, long timestamp, String pageRefer) {
        // Same argument order as fetchDiscussTopicComments, with the items converted to
        // PayForAnalysisDailyCommentsWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchPayForAnalysisComments(topicId, timestamp, pageRefer).compose(ConvertSourceListToWrapListTransform.newInstance(PayForAnalysisDailyCommentsWrap.class));
    }

    @Override
    public Observable<BaseResp<PayForAnalysisCommentDetailWrap>> fetchPayForAnalysisCommentDetail(String commentId) {
        // Converts the single detail response to PayForAnalysisCommentDetailWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchPayForAnalysisCommentDetail(commentId).compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PayForAnalysisCommentDetailWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<PayForAnalysisCommentDetailReplyWrap>>> fetchPayForAnalysisCommentDetailComments(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        // As with the discuss-topic variant, sortType must be non-null because getSortTypeParam is
        // called on it directly.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchPayForAnalysisCommentDetailComments(commentId, sortType.getSortTypeParam(), pageRefer, timestamp).compose(ConvertSourceListToWrapListTransform.newInstance(PayForAnalysisCommentDetailReplyWrap.class));
    }

    @Override
    public Observable<BaseResp<PayForAnalysisIntroduceShareWrap>> fetchPayForAnalysisIntroduceShareInfo() {
        // Takes no parameters. The share information object is converted to
        // PayForAnalysisIntroduceShareWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchPayForAnalysisIntroduceShareInfo().compose(ConvertSourceObjectToWrapObjectTransform.newInstance(PayForAnalysisIntroduceShareWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<PaymentContentWrap>>> fetchUserPaymentContent(String userId, String pageRefer) {
        // userId and pageRefer are forwarded. Each item becomes a PaymentContentWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchUserPaymentContent(userId, pageRefer).compose(ConvertSourceListToWrapListTransform.newInstance(PaymentContentWrap.class));
    }

    /**
     * Until the topic's default order is known the sort is null, and the server's default applies.
     */
    @Override
    public Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> fetchSubjectComments(String subjectId, String pageRefer, ChangeTopicCommentSortHeaderHolder.SortType sortType, long timestamp) {
        // The source receives pageRefer before the sort value here, while
        // fetchTopicCommentDetailList sends the sort value first.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchSubjectComments(subjectId, pageRefer, sortType == null ? null : sortType.getSortTypeParam(), timestamp).compose(ConvertSourceListToWrapListTransform.newInstance(SubjectCommentWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<SubjectCommentWrap>>> fetchTopicCommentDetailList(String commentId, ChangeTopicCommentSortHeaderHolder.SortType sortType, String pageRefer, long timestamp) {
        // A null sortType is sent as a null sort value, as in fetchSubjectComments. Items reuse
        // SubjectCommentWrap.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchTopicCommentDetailList(commentId, sortType == null ? null : sortType.getSortTypeParam(), pageRefer, timestamp).compose(ConvertSourceListToWrapListTransform.newInstance(SubjectCommentWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<DiscussTopicWrap>>> fetchTabDiscussTopic(ApiCacheManager.NeedUseCache needUseCache) {
        // The list is converted to DiscussTopicWrap items.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).fetchTabDiscussTopic().compose(ConvertSourceListToWrapListTransform.newInstance(DiscussTopicWrap.class));
    }

    @Override
    public Observable<BaseResp<BaseListResp<PostWrap>>> searchPost(String keywords, String pageRefer) {
        // keywords and pageRefer are forwarded unchanged. Results reuse PostWrap, the same wrap as
        // the community post feed.
        return RealDataRepositoryFactory.getCommunityDataSource(mContext).searchPost(keywords, pageRefer).compose(ConvertSourceListToWrapListTransform.newInstance(PostWrap.class));
    }
}
