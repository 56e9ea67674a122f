/*
 * Loads a server-configured share-page activity for a share location (a background image plus a QR
 * code placed at configured coordinates) and draws it into two image views. fetchResource on an
 * enum constant chains RxJava steps. It fetches the activity config by the constant's location key
 * and stores it on the constant. It then fetches a QR code for the config's content URL and
 * downloads both bitmaps into a QrCodeAndBackgroundBitmapWrap. renderActivityDataToView later
 * reads the QR size and offsets from the config stored on that same constant, so it belongs after
 * fetchResource has emitted. Enum constants are singletons, so that stored config is shared by
 * every caller of a constant.
 */
package com.garvoria.hold.component.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QrCodeWrap;
import com.garvoria.hold.data.wrap.model.SharePagePictureActivityWrap;
import com.garvoria.hold.data.wrap.source.PublicWrapDataSource;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Holds only nested types and a static method; the private constructor keeps it from being
 * instantiated.
 */
public class ShareDynamicQrCodePageImageActivityManager {
  private ShareDynamicQrCodePageImageActivityManager() {

  }

  /**
   * 分享活动位置
   */
  public enum ShareOfActivityLocation {
    /**
     * The second argument is the location key sent to the server. Two pairs of constants share a
     * key (TopicSingleComment and CoinTopicSingleComment), so they request the same config, yet
     * each constant stores its own copy.
     */
    TOPIC_SINGLE_COMMENT("分享专题单条评论", "TopicSingleComment"),
    COIN_TOPIC_SINGLE_COMMENT("分享分析宝单条评论", "CoinTopicSingleComment"),
    PAY_FOR_ANALYSIS_SINGLE_COMMENT("分享付费分析单条评论", "CoinTopicSingleComment"),
    POST_COMMENT_SHARE("分享帖子中的评论", "TopicSingleComment");

    private String mCnName;
    private String mEnName;
    /** Subtracted (in dp) from the server-provided QR code X offset. */
    private static final int LEFT_MARGIN = 16;
    /** Subtracted (in dp) from the server-provided QR code X offset. */
    private static final int IOS_VIEW_WIDTH_DIFF = 15;

    /**
     * Config from the latest successful fetchResource on this constant, null until then. Because
     * the constant is a process-wide singleton, each new fetch overwrites it, and
     * renderActivityDataToView reads whichever config was stored last.
     */
    private SharePagePictureActivityWrap mSharePagePictureActivityWrap;

    ShareOfActivityLocation(String cnName, String enName) {
      mCnName = cnName;
      mEnName = enName;
    }

    private String getCnName() {
      return mCnName;
    }

    private String getEnName() {
      return mEnName;
    }

    /**
     * Called from fetchResource's doOnNext step once a config has passed the filter.
     */
    private void setSharePagePictureActivityWrap(SharePagePictureActivityWrap sharePagePictureActivityWrap) {
      mSharePagePictureActivityWrap = sharePagePictureActivityWrap;
    }

    public SharePagePictureActivityWrap getSharePagePictureActivityWrap() {
      return mSharePagePictureActivityWrap;
    }

    /**
     * Dereferences the stored config without a null check, so it may run only after fetchResource
     * has stored one, as the pipeline does before calling it; getActivityBackgroundUrl below has
     * the same precondition.
     */
    private String getQrCodeContentUrl() {
      return mSharePagePictureActivityWrap.getQrCodeContentUrl();
    }

    private String getActivityBackgroundUrl() {
      return mSharePagePictureActivityWrap.getActivityBackgroundUrl();
    }

    /**
     * A usable config means the wrap and its wrapped object are both non-null. The server X offset
     * minus both margin constants (31 dp in total) is converted to pixels, e.g. 300 dp becomes 269
     * dp before dp2px. With no usable config it falls back to 264 dp.
     */
    private int getQrCodeOffsetX(Context context) {
      if (mSharePagePictureActivityWrap != null && mSharePagePictureActivityWrap.isOriginalObjectNonNull()) {
        return DisplayUtils.dp2px(context, mSharePagePictureActivityWrap.getQrCodeOffsetX() - IOS_VIEW_WIDTH_DIFF - LEFT_MARGIN);
      }
      return DisplayUtils.dp2px(context, 264.0F);
    }

    /**
     * Uses the server Y offset unchanged; without a usable config the offset is 0.
     */
    private int getQrCodeOffsetY(Context context) {
      if (mSharePagePictureActivityWrap != null && mSharePagePictureActivityWrap.isOriginalObjectNonNull()) {
        return DisplayUtils.dp2px(context, mSharePagePictureActivityWrap.getQrCodeOffsetY());
      }
      return DisplayUtils.dp2px(context, 0.0F);
    }

    /**
     * Side length of the square QR view; without a usable config it defaults to 64 dp.
     */
    private int getQrCodeSize(Context context) {
      if (mSharePagePictureActivityWrap != null && mSharePagePictureActivityWrap.isOriginalObjectNonNull()) {
        return DisplayUtils.dp2px(context, mSharePagePictureActivityWrap.getQrCodeImageSize());
      }
      return DisplayUtils.dp2px(context, 64.0F);
    }

    /**
     * Emits at most one QrCodeAndBackgroundBitmapWrap and completes. When the config or the QR
     * code is missing, or its request fails, it completes without emitting, so subscribers must
     * treat an empty completion as no activity to show.
     */
    public Observable<QrCodeAndBackgroundBitmapWrap> fetchResource(final Context context, final Map<String, String> extParams) {
      return Observable.just(this)
        .flatMap(new Func1<ShareOfActivityLocation,
          Observable<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>>>() {
          @Override
          public Observable<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>> call(final ShareOfActivityLocation shareOfActivityLocation) {
            // A null extParams is sent as an empty map.
            PublicWrapDataSource publicDataSource = WrapDataRepositoryFactory.getPublicDataSource(context);
            return publicDataSource
              .fetchSharePagePictureActivity(shareOfActivityLocation.getEnName(), extParams == null ? Collections.<String, String>emptyMap() : extParams)
              .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<SharePagePictureActivityWrap>>>() {
                // A failed config request becomes an empty-body response instead of an error, so
                // the filter below drops it and the stream simply completes.
                @Override
                public Observable<? extends BaseResp<SharePagePictureActivityWrap>> call(Throwable throwable) {
                  return Observable.just(ResponseUtil.<SharePagePictureActivityWrap>createEmptyBodyResponse());
                }
              })
              .map(new Func1<BaseResp<SharePagePictureActivityWrap>, Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>>() {
                @Override
                public Pair<ShareOfActivityLocation, SharePagePictureActivityWrap> call(BaseResp<SharePagePictureActivityWrap> sharePagePictureActivityWrapBaseResp) {
                  // Keeps the constant next to the config so the doOnNext step can store the
                  // config on the right constant.
                  return new Pair<>(shareOfActivityLocation, sharePagePictureActivityWrapBaseResp.getData());
                }
              });
          }
        })
        .filter(new Func1<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>, Boolean>() {
          @Override
          public Boolean call(Pair<ShareOfActivityLocation, SharePagePictureActivityWrap> shareOfActivityLocationSharePagePictureActivityWrapPair) {
            // Passes only a config whose wrapped object exists; anything else ends the stream with
            // no emission.
            return shareOfActivityLocationSharePagePictureActivityWrapPair != null && shareOfActivityLocationSharePagePictureActivityWrapPair.second.isOriginalObjectNonNull();
          }
        })
        .doOnNext(new Action1<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>>() {
          @Override
          public void call(Pair<ShareOfActivityLocation, SharePagePictureActivityWrap> shareOfActivityLocationSharePagePictureActivityWrapPair) {
            // Storing the config here is required: the next step reads the QR content and
            // background URLs from it, and renderActivityDataToView reads size and offsets from
            // it.
            shareOfActivityLocationSharePagePictureActivityWrapPair.first.setSharePagePictureActivityWrap(shareOfActivityLocationSharePagePictureActivityWrapPair.second);
          }
        })
        .map(new Func1<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>, ShareOfActivityLocation>() {
          @Override
          public ShareOfActivityLocation call(Pair<ShareOfActivityLocation, SharePagePictureActivityWrap> shareOfActivityLocationSharePagePictureActivityWrapPair) {
            return shareOfActivityLocationSharePagePictureActivityWrapPair.first;
          }
        })
        .flatMap(new Func1<ShareOfActivityLocation,
          Observable<Pair<ShareOfActivityLocation, Pair<String, String>>>>() {
          @Override
          public Observable<Pair<ShareOfActivityLocation, Pair<String, String>>> call(final ShareOfActivityLocation shareOfActivityLocation) {
            // Requests a QR code for the config's content URL. As with the config request, an
            // error becomes an empty body, and the filter then drops any response whose wrapped
            // data is absent.
            return WrapDataRepositoryFactory.getPublicDataSource(context).fetchQrCode(shareOfActivityLocation.getQrCodeContentUrl())
              .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<QrCodeWrap>>>() {
                @Override
                public Observable<? extends BaseResp<QrCodeWrap>> call(Throwable throwable) {
                  return Observable.just(ResponseUtil.<QrCodeWrap>createEmptyBodyResponse());
                }
              })
              .filter(new Func1<BaseResp<QrCodeWrap>, Boolean>() {
                @Override
                public Boolean call(BaseResp<QrCodeWrap> qrCodeWrapBaseResp) {
                  return qrCodeWrapBaseResp.getData().isOriginalObjectNonNull();
                }
              })
              .map(new Func1<BaseResp<QrCodeWrap>, QrCodeWrap>() {
                @Override
                public QrCodeWrap call(BaseResp<QrCodeWrap> qrCodeWrapBaseResp) {
                  return qrCodeWrapBaseResp.getData();
                }
              })
              .zipWith(Observable.just(shareOfActivityLocation.getActivityBackgroundUrl()),
                new Func2<QrCodeWrap, String, Pair<ShareOfActivityLocation, Pair<String, String>>>() {
                  @Override
                  public Pair<ShareOfActivityLocation, Pair<String, String>> call(QrCodeWrap qrCodeWrap, String activityBackgroundUrl) {
                    // zipWith against a single-item observable pairs the one QR response with the
                    // background URL; if the filter dropped the response, zip emits nothing.
                    return new Pair<>(shareOfActivityLocation, new Pair<>(qrCodeWrap.getQrCodeUrl(), activityBackgroundUrl));
                  }
                });
          }
        })
        .flatMap(new Func1<Pair<ShareOfActivityLocation, Pair<String, String>>,
          Observable<Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>>>>() {
          @Override
          public Observable<Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>>> call(Pair<ShareOfActivityLocation, Pair<String, String>> shareOfActivityLocationPairPair) {
            final ShareOfActivityLocation shareOfActivityLocation = shareOfActivityLocationPairPair.first;
            Pair<String, String> urls = shareOfActivityLocationPairPair.second;
            final String qrCodeUrl = urls.first;
            final String activityBackgroundUrl = urls.second;
            // Downloads both bitmaps and zips them. Each falls back to a bundled drawable on
            // failure (a QR placeholder or a no-activity background), so a failed download still
            // produces a wrap.
            return Observable.zip(
              ImageLoader.loadBitmapFromNetwork(context, qrCodeUrl)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                  @Override
                  public Observable<? extends Bitmap> call(Throwable throwable) {
                    return Observable.just(BitmapUtils.getResourceBitmap(context, R.drawable.icon_share_qrcode));
                  }
                }),
              ImageLoader.loadBitmapFromNetwork(context, activityBackgroundUrl)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                  @Override
                  public Observable<? extends Bitmap> call(Throwable throwable) {
                    return Observable.just(BitmapUtils.getResourceBitmap(context, R.drawable.icon_no_activity_share_background));
                  }
                }),
              new Func2<Bitmap, Bitmap, Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>>>() {
                @Override
                public Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>> call(Bitmap bitmap, Bitmap bitmap2) {
                  return new Pair<>(shareOfActivityLocation, new Pair<>(bitmap, bitmap2));
                }
              }
            );
          }
        })
        .flatMap(new Func1<Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>>,
          Observable<QrCodeAndBackgroundBitmapWrap>>() {
          @Override
          public Observable<QrCodeAndBackgroundBitmapWrap> call(Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>> shareOfActivityLocationPairPair) {
            final ShareOfActivityLocation shareOfActivityLocation = shareOfActivityLocationPairPair.first;
            Pair<Bitmap, Bitmap> bitmapBitmapPair = shareOfActivityLocationPairPair.second;
            Bitmap qrCodeBitmap = bitmapBitmapPair.first;
            Bitmap activityBackgroundBitmap = bitmapBitmapPair.second;
            // Bundles the location with both bitmaps; the compose below applies the RxSchedulers
            // IO-to-main transformer to the whole chain.
            return Observable.just(new QrCodeAndBackgroundBitmapWrap(
              shareOfActivityLocation, qrCodeBitmap, activityBackgroundBitmap)
            );
          }
        })
        .compose(RxSchedulers.<QrCodeAndBackgroundBitmapWrap>applyIOToMain());
    }
  }

  /**
   * Result of fetchResource: the location that fetched it plus the QR and background bitmaps, all
   * set once in the private constructor.
   */
  public static class QrCodeAndBackgroundBitmapWrap {
    private ShareOfActivityLocation mShareOfActivityLocation;
    private Bitmap mQrCode;
    private Bitmap mActivityBackground;

    private QrCodeAndBackgroundBitmapWrap(ShareOfActivityLocation shareOfActivityLocation,
                                          Bitmap qrCode,
                                          Bitmap activityBackground) {
      mShareOfActivityLocation = shareOfActivityLocation;
      mQrCode = qrCode;
      mActivityBackground = activityBackground;
    }

    public ShareOfActivityLocation getShareOfActivityLocation() {
      return mShareOfActivityLocation;
    }

    public Bitmap getQrCode() {
      return mQrCode;
    }

    public Bitmap getActivityBackground() {
      return mActivityBackground;
    }

  }

  /**
   * Sets the background bitmap and places the QR view by margins inside a FrameLayout. Its size
   * and offsets come from the config stored on shareOfActivityLocation, or from the 64, 264 and 0
   * dp defaults if none is stored. Throws IllegalArgumentException before touching any view when
   * the background view's parent is not a FrameLayout.
   */
  public static void renderActivityDataToView(ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation shareOfActivityLocation, ImageView activityBackgroundIv, ImageView qrCodeIv, ShareDynamicQrCodePageImageActivityManager.QrCodeAndBackgroundBitmapWrap qrCodeAndBackgroundBitmapWrap) {
    if (!(activityBackgroundIv.getParent() instanceof FrameLayout)) {
      throw new IllegalArgumentException("Parent view must is FrameLayout.");
    }
    activityBackgroundIv.setImageBitmap(qrCodeAndBackgroundBitmapWrap.getActivityBackground());
    final int qrCodeSize = shareOfActivityLocation.getQrCodeSize(qrCodeIv.getContext());
    // A new square LayoutParams replaces whatever the QR view had, so any width, height or gravity
    // set elsewhere is dropped and only the two margins position it from the top-left.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(qrCodeSize, qrCodeSize);
    layoutParams.leftMargin = shareOfActivityLocation.getQrCodeOffsetX(qrCodeIv.getContext());
    layoutParams.topMargin = shareOfActivityLocation.getQrCodeOffsetY(qrCodeIv.getContext());
    qrCodeIv.setLayoutParams(layoutParams);
    qrCodeIv.setImageBitmap(qrCodeAndBackgroundBitmapWrap.getQrCode());
  }
}
