/*
 * Prepares share content for the post detail screen and hands it to PostDetailView. For alerts,
 * fetchShareModel renders the HTML share content with scaled inline images and combines it with
 * three downloaded or generated bitmaps; for other articles it downloads only the mini-program
 * image. fetchShareCommentData loads a comment's pictures alongside a QR code and background
 * image. Each request is added to mCompositeSubscription, so clearing that subscription cancels
 * pending work. Results reach the view through getMvpView().
 */
package com.garvoria.hold.ui.module.main.community.post_detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareDynamicQrCodePageImageActivityManager;
import com.garvoria.hold.data.model.share.AlertsShareModel;
import com.garvoria.hold.data.model.share.ArticleDetailShareModel;
import com.garvoria.hold.data.model.share.PostCommentShareModel;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;
import com.garvoria.hold.data.wrap.model.CommunityCommentWrap;
import com.garvoria.hold.data.wrap.model.ImageInfoWrap;
import com.garvoria.hold.ui.widget.qr_code_scanner.QRCodeEncoder;
import com.garvoria.thirdparty.share.ShareType;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;

public class PostDetailPresenter extends RxMvpPresenter<PostDetailView> {

  /**
   * Used for resources, image loading and building share models, and held for the presenter's
   * lifetime.
   */
  private Context mContext;

  public PostDetailPresenter(Context context) {
    mContext = context;
  }

  /**
   * shareType and isImmediateShare are passed unchanged to doShareArticle in every outcome;
   * shareType also decides whether the loading dialog is shown.
   */
  public void fetchShareModel(final ArticleDetailShareWrap articleShareData, final ShareType
      shareType, final boolean isImmediateShare) {
    // A non-empty qrCodeUrl is downloaded; otherwise a QR code is encoded from shareUrl.
    // getQrBitmap does that encoding right here on the calling thread, because Observable.just
    // receives a bitmap that is already built.
    Observable<Bitmap> qrBitmapObservable = !TextUtils.isEmpty(articleShareData
        .getQrCodeUrl()) ? downloadBitmap(articleShareData.getQrCodeUrl()) : getQrBitmap
        (articleShareData.getShareUrl());
    // zip waits for one item from each of the four sources. The downloads never fail, because
    // downloadBitmap substitutes a 1x1 bitmap, so onFailure below is normally reached through
    // renderArticlePicture.
    if (articleShareData.isAlerts()) {
      mCompositeSubscription.add(
          Observable.zip(
              renderArticlePicture(articleShareData),
              downloadBitmap(articleShareData.getMinProgramImageUrl()),
              downloadBitmap(articleShareData.getSlogan()),
              qrBitmapObservable,
              new Func4<Spanned, Bitmap, Bitmap, Bitmap, ShareAlertsArticleData>() {
                @Override
                public ShareAlertsArticleData call(Spanned spanned, Bitmap
                    minProgramBitmap, Bitmap sloganBitmap, Bitmap qrBitmap) {
                  return new ShareAlertsArticleData(spanned, minProgramBitmap, sloganBitmap,
                      qrBitmap);
                }
              }
          )
              .compose(RxSchedulers.<ShareAlertsArticleData>applyIOToMain())
              .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                  // Link shares skip the blocking dialog, while image shares show it while the
                  // pictures are prepared.
                  if (ShareType.LINK_SHARE != shareType) {
                    getMvpView().showBlockLoadingDialog("正在生成图片");
                  }
                }
              })
              .doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                  getMvpView().dismissBlockLoadingDialog();
                }
              })
              .doAfterTerminate(new Action0() {
                @Override
                public void call() {
                  getMvpView().dismissBlockLoadingDialog();
                }
              })
              .subscribe(new CommonSubscriber<ShareAlertsArticleData>() {
                @Override
                protected void onSuccess(ShareAlertsArticleData shareAlertsArticleData) {
                  AlertsShareModel alertsShareModel = new AlertsShareModel(
                      mContext,
                      articleShareData, shareAlertsArticleData
                      .getMinProgramBitmap(),
                      shareAlertsArticleData.getSpanned(), shareAlertsArticleData.getSloganBitmap(),
                      shareAlertsArticleData.getQrBitmap());
                  getMvpView().doShareArticle(alertsShareModel, articleShareData, shareType, isImmediateShare);
                }

                @Override
                protected void onFailure(Throwable e) {
                  super.onFailure(e);
                  // Fallback: the plain summary is rendered from HTML without images, and the
                  // model is built without any bitmaps.
                  Spanned spanned = Html.fromHtml(articleShareData.getShareSummary());
                  AlertsShareModel alertsShareModel = new AlertsShareModel(mContext,
                      articleShareData, spanned);
                  getMvpView().doShareArticle(alertsShareModel, articleShareData, shareType, isImmediateShare);
                }
              })
      );
    } else {
      // The non-alerts path shows no dialog but still dismisses one. A failed download yields the
      // placeholder bitmap and so reaches onSuccess; onFailure passes null in place of the bitmap.
      mCompositeSubscription.add(
          downloadBitmap(articleShareData.getMinProgramImageUrl())
              .doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                  getMvpView().dismissBlockLoadingDialog();
                }
              })
              .doAfterTerminate(new Action0() {
                @Override
                public void call() {
                  getMvpView().dismissBlockLoadingDialog();
                }
              })
              .subscribe(new CommonSubscriber<Bitmap>() {
                @Override
                protected void onSuccess(Bitmap bitmap) {
                  ArticleDetailShareModel linkShareModel = new ArticleDetailShareModel
                      (mContext, articleShareData.getTitle(), articleShareData
                          .getShareSummary(), articleShareData.getImageUrl(), bitmap,
                          articleShareData.getShareUrl(), articleShareData.getMinProgramPath());
                  getMvpView().doShareArticle(linkShareModel, articleShareData, shareType, isImmediateShare);
                }

                @Override
                protected void onFailure(Throwable e) {
                  ArticleDetailShareModel linkShareModel = new ArticleDetailShareModel
                      (mContext, articleShareData.getTitle(), articleShareData
                          .getShareSummary(), articleShareData.getImageUrl(), null, articleShareData
                          .getShareUrl(), articleShareData.getMinProgramPath());
                  getMvpView().doShareArticle(linkShareModel, articleShareData, shareType, isImmediateShare);
                  super.onFailure(e);
                }
              })
      );
    }
  }

  /**
   * 渲染分享内容，并将其中的图片缩放到固定宽度
   */
  private Observable<Spanned> renderArticlePicture(
      final ArticleDetailShareWrap articleDetailShareWrap) {

    // Rendering runs when the observable is subscribed to. Any exception, including a rethrown
    // image failure, becomes a single onError, and no thread is chosen here.
    return Observable.create(new Observable.OnSubscribe<Spanned>() {
      @Override
      public void call(final Subscriber<? super Spanned> subscriber) {
        Spanned spanned;
        try {
          Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
              // Html.fromHtml calls getDrawable synchronously, so the image is loaded blocking, on
              // whatever thread the subscription runs. On a load failure, the error is rethrown,
              // which stops rendering and reaches the subscriber once.
              try {
                Drawable drawable = ImageLoader.loadBitmapFromNetwork(mContext, source)
                    .map(new Func1<Bitmap, Drawable>() {
                      @Override
                      public Drawable call(Bitmap bitmap) {
                        // Example: if dimen_280 resolves to 560 px and the bitmap is 1120x840,
                        // targetHeight is 560/1120*840 = 420 and both scales are 0.5.
                        float targetWidth = mContext.getResources().getDimension(R.dimen
                            .dimen_280);
                        float targetHeight = targetWidth / bitmap.getWidth() * bitmap.getHeight();
                        float widthScaleValue = targetWidth / bitmap.getWidth();
                        // This equals widthScaleValue apart from float rounding, because
                        // targetHeight was derived from the same ratio, so the aspect ratio is
                        // kept.
                        float heightScaleValue = targetHeight / bitmap.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.postScale(widthScaleValue, heightScaleValue);
                        Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                        // The single bitmap is registered for level 1, and the drawable is set to
                        // level 1 so that LevelListDrawable selects it.
                        LevelListDrawable levelListDrawable = new LevelListDrawable();
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(),
                            scaleBitmap);
                        bitmapDrawable.setLevel(1);
                        levelListDrawable.addLevel(1, 1, bitmapDrawable);
                        // Html image spans size themselves from the drawable's bounds, so the
                        // bounds must be set to the scaled size or the image takes up no space.
                        levelListDrawable.setBounds(0, 0, (int) targetWidth, (int)
                            targetHeight);
                        levelListDrawable.setLevel(1);
                        return levelListDrawable;
                      }
                    }).toBlocking().single();
                return drawable;
              } catch (Exception e1) {
                throw new RuntimeException(e1);
              }
            }
          };
          spanned = Html.fromHtml(articleDetailShareWrap.getShareContent(), imageGetter, null);
          subscriber.onNext(spanned);
          subscriber.onCompleted();
        } catch (Exception exception) {
          subscriber.onError(exception);
        }
      }
    });
  }

  /**
   * Every load error is replaced by a 1x1 ALPHA_8 bitmap, so callers always receive a bitmap and
   * never an error from the download itself.
   */
  private Observable<Bitmap> downloadBitmap(String url) {
    return ImageLoader.loadBitmapFromNetwork(mContext, url)
        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
          @Override
          public Observable<Bitmap> call(Throwable throwable) {
            return Observable.just(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
          }
        })
        .compose(RxSchedulers.<Bitmap>applyIOToMain());
  }

  public void fetchShareCommentData(final CommunityCommentWrap communityCommentWrap) {
    // Pictures are requested at this width in pixels, and each height is scaled from it using that
    // picture's own info.
    final int pictureWidth =
        mContext.getResources().getDimensionPixelSize(R.dimen.dimen_296);
    Observable<List<Bitmap>> listObservable =
        Observable.from(communityCommentWrap.getCommentPicturesInfo())
            .concatMapEager(
                new Func1<ImageInfoWrap, Observable<Bitmap>>() {
                  @Override
                  public Observable<Bitmap> call(final ImageInfoWrap imageInfoWrap) {
                    return ImageLoader.loadBitmapFromNetwork(
                        mContext,
                        imageInfoWrap.getUrl(),
                        pictureWidth,
                        imageInfoWrap.getScaleHeightFromContainerWidth(pictureWidth)
                    ).onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                      @Override
                      public Observable<? extends Bitmap> call(Throwable throwable) {
                        // A failed picture becomes a null entry instead of ending the stream. The
                        // list length therefore equals the picture count, entries may be null, and
                        // an empty picture list yields an empty list.
                        return Observable.just(null);
                      }
                    });
                  }
                }
            )
            .toList();

    // Fetches the QR code and background for the comment share, using the comment's id as the
    // comment_id parameter.
    Observable<ShareDynamicQrCodePageImageActivityManager
        .QrCodeAndBackgroundBitmapWrap> qrCodeAndBitmapObservable =
        ShareDynamicQrCodePageImageActivityManager.ShareOfActivityLocation.POST_COMMENT_SHARE
            .fetchResource(mContext, Collections.singletonMap("comment_id", communityCommentWrap
                .getId()));
    // No loading dialog is shown and onFailure is not overridden here. An error from either source
    // is left to CommonSubscriber's own handling, and only onSuccess reaches the view.
    mCompositeSubscription.add(Observable.zip(
        listObservable,
        qrCodeAndBitmapObservable,
        new Func2<List<Bitmap>, ShareDynamicQrCodePageImageActivityManager
            .QrCodeAndBackgroundBitmapWrap, PostCommentShareModel.PostCommentShareData>() {
          @Override
          public PostCommentShareModel.PostCommentShareData call(
              List<Bitmap> bitmaps,
              ShareDynamicQrCodePageImageActivityManager
                  .QrCodeAndBackgroundBitmapWrap bitmapWrap) {
            return new PostCommentShareModel.PostCommentShareData(
                communityCommentWrap,
                bitmaps,
                bitmapWrap
            );
          }
        }
    )
        .compose(RxSchedulers.applyIOToMain())
        .subscribe(new CommonSubscriber<PostCommentShareModel.PostCommentShareData>() {
          @Override
          protected void onSuccess(PostCommentShareModel.PostCommentShareData
                                       postCommentShareData) {
            getMvpView().doShareComment(postCommentShareData);
          }
        }));
  }

  /**
   * 根据分享链接生成二维码图片
   *
   * @param shareUrl 分享链接
   * @return 二维码
   */
  private Observable<Bitmap> getQrBitmap(String shareUrl) {
    // Encodes shareUrl at width 240 with the value 0xFF000000 and a bitmap decoded from
    // R.drawable.push, which is decoded again on every call.
    final int QR_CODE_WIDTH = 240;
    return Observable.just(
        QRCodeEncoder.syncEncodeQRCode(
            shareUrl,
            QR_CODE_WIDTH,
            0xFF000000,
            BitmapFactory.decodeResource(
                mContext.getResources(),
                R.drawable.push
            )
        )
    );
  }

  /**
   * Holds the four zipped alerts results, exposed only through getters, which onSuccess reads to
   * build an AlertsShareModel.
   */
  public static class ShareAlertsArticleData {
    private Spanned mSpanned;
    private Bitmap mMinProgramBitmap;
    private Bitmap mSloganBitmap;
    private Bitmap mQrBitmap;

    public ShareAlertsArticleData(Spanned spanned, Bitmap minProgramBitmap, Bitmap sloganBitmap,
        Bitmap qrBitmap) {
      mSpanned = spanned;
      mMinProgramBitmap = minProgramBitmap;
      mSloganBitmap = sloganBitmap;
      mQrBitmap = qrBitmap;
    }

    public Spanned getSpanned() {
      return mSpanned;
    }

    public Bitmap getMinProgramBitmap() {
      return mMinProgramBitmap;
    }

    public Bitmap getSloganBitmap() {
      return mSloganBitmap;
    }

    public Bitmap getQrBitmap() {
      return mQrBitmap;
    }
  }
}
