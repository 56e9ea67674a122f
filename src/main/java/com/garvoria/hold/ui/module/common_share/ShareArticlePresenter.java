/*
 * Builds the data needed to share an article and hands it to ShareArticleView. getShareInfo
 * fetches the share info for an article id and passes the result to fetchShareModel, which takes
 * one of two paths. Alerts articles combine four asynchronous results (rendered HTML content with
 * inline images, a mini-program image, a slogan image and a QR bitmap) into an AlertsShareModel.
 * Other articles only download the mini-program image for an ArticleDetailShareModel. On both
 * paths the success and failure callbacks call doShareArticle, and every subscription is added to
 * mCompositeSubscription.
 */
package com.garvoria.hold.ui.module.common_share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.model.share.AlertsShareModel;
import com.garvoria.hold.data.model.share.ArticleDetailShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ArticleDetailShareWrap;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailPresenter;
import com.garvoria.hold.ui.widget.qr_code_scanner.QRCodeEncoder;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func4;

public class ShareArticlePresenter extends RxMvpPresenter<ShareArticleView>{
    /**
     * Used for the repository lookup, image loading, resource lookups, the loading dialog and the
     * share models.
     */
    Context mContext;

    public ShareArticlePresenter(Context context) {
        this.mContext = context;
    }


    /**
     * Entry point: looks up the share info for an article id and, on success, passes it straight
     * into fetchShareModel. Failures are left to ApiSubscriber, so on failure no share model is
     * built.
     */
    public void getShareInfo(String id){
        mCompositeSubscription.add(WrapDataRepositoryFactory.getArticleDataSource(mContext)
                .getNewArticleShareInfo(id)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<ArticleDetailShareWrap>(mContext) {
                    @Override
                    protected void onSuccess(ArticleDetailShareWrap result) {
                        fetchShareModel(result);
                    }
                }));
    }

    public void fetchShareModel(ArticleDetailShareWrap articleShareData) {
        Observable<Bitmap> qrBitmapObservable ;
        // The QR source is chosen here. A non-empty server QR URL is downloaded; otherwise the
        // share URL is encoded locally by getQrBitmap.
        if(!TextUtils.isEmpty(articleShareData.getQrCodeUrl())){
            qrBitmapObservable =  downloadBitmap(articleShareData.getQrCodeUrl());
        }else{
            qrBitmapObservable = getQrBitmap(articleShareData.getShareUrl());
        }
        if (articleShareData.isAlerts()) {
            // zip emits only once all four sources have emitted, and it errors as soon as any one
            // of them errors. downloadBitmap turns download errors into a placeholder, so for the
            // three download sources an error usually comes from renderArticlePicture.
            mCompositeSubscription.add(Observable.zip(renderArticlePicture(articleShareData),
                    downloadBitmap(articleShareData.getMinProgramImageUrl()),
                    downloadBitmap(articleShareData.getSlogan()),
                    qrBitmapObservable,
                    new Func4<Spanned, Bitmap, Bitmap, Bitmap, PostDetailPresenter.ShareAlertsArticleData>() {
                        @Override
                        public PostDetailPresenter.ShareAlertsArticleData call(Spanned spanned, Bitmap minProgramBitmap, Bitmap sloganBitmap, Bitmap qrBitmap) {
                            return new PostDetailPresenter.ShareAlertsArticleData(spanned, minProgramBitmap, sloganBitmap, qrBitmap);
                        }
                    })
                    .compose(RxSchedulers.applyIOToMain())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            BlockLoadingDialog.showLoading(mContext, "正在生成图片");
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            BlockLoadingDialog.dismissDialog();
                        }
                    })
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            BlockLoadingDialog.dismissDialog();
                        }
                    })
                    .subscribe(new CommonSubscriber<PostDetailPresenter.ShareAlertsArticleData>() {
                        @Override
                        protected void onSuccess(PostDetailPresenter.ShareAlertsArticleData result) {
                            AlertsShareModel alertsShareModel
                                    = new AlertsShareModel(mContext, articleShareData, result.getMinProgramBitmap(), result.getSpanned(), result.getSloganBitmap(), result.getQrBitmap());
                            getMvpView().doShareArticle(alertsShareModel,articleShareData);
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {
                            super.onFailure(throwable);
                            // Fallback when the combined stream fails: a model built only from the
                            // HTML share summary, with no bitmaps, so the user can still share.
                            AlertsShareModel alertsShareModel
                                    = new AlertsShareModel(mContext, articleShareData,Html.fromHtml(articleShareData.getShareSummary()));
                            getMvpView().doShareArticle(alertsShareModel,articleShareData);
                        }
                    }));
        } else {
            // Because downloadBitmap replaces a failed download with a 1x1 bitmap, a download
            // failure normally arrives in onSuccess with that placeholder. onFailure handles any
            // error that still gets through and passes null for the image.
            mCompositeSubscription.add(downloadBitmap(articleShareData.getMinProgramImageUrl())
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            BlockLoadingDialog.dismissDialog();
                        }
                    })
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            BlockLoadingDialog.dismissDialog();
                        }
                    })
                    .subscribe(new CommonSubscriber<Bitmap>() {
                        @Override
                        protected void onSuccess(Bitmap result) {
                            ArticleDetailShareModel articleShareModel = new ArticleDetailShareModel(mContext, articleShareData.getTitle(),
                                    articleShareData.getShareSummary(), articleShareData.getImageUrl(),
                                    result, articleShareData.getShareUrl(),articleShareData.getMinProgramPath());
                            getMvpView().doShareArticle(articleShareModel,articleShareData);
                        }

                        @Override
                        protected void onFailure(Throwable throwable) {

                            ArticleDetailShareModel articleShareModel = new ArticleDetailShareModel(mContext, articleShareData.getTitle(),
                                    articleShareData.getShareSummary(), articleShareData.getImageUrl(),
                                    null, articleShareData.getShareUrl(),articleShareData.getMinProgramPath());
                            getMvpView().doShareArticle(articleShareModel,articleShareData);
                            super.onFailure(throwable);
                        }
                    }));
        }
    }

    /**
     * Parses the share content HTML inside Observable.create, so parsing and image fetching run
     * only on subscription and on the subscribing thread. The ImageGetter blocks that thread for
     * each inline image through toBlocking().single(). A failed image is rethrown as a
     * RuntimeException, caught by the outer try and sent to onError, which fails the zip in
     * fetchShareModel.
     */
    private Observable<Spanned> renderArticlePicture(final ArticleDetailShareWrap articleDetailShareWrap){
        return Observable.create(new Observable.OnSubscribe<Spanned>() {
            @Override
            public void call(final Subscriber<? super Spanned> subscriber) {
                try {
                    Spanned spanned = Html.fromHtml(articleDetailShareWrap.getShareContent(), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String url) {
                            try {
                                return ImageLoader.loadBitmapFromNetwork(mContext, url).map(new Func1<Bitmap, Drawable>() {
                                    @Override
                                    public Drawable call(Bitmap bitmap) {
                                        float dimension = mContext.getResources()
                                                .getDimension(R.dimen.dimen_280);
                                        // Scales each image to the width of dimen_280 while
                                        // keeping its aspect ratio. Example: with a dimension of
                                        // 560 and a 400x300 bitmap, newH = 560/400*300 = 420, and
                                        // both wRatio and hRatio come out as 1.4, so the scale is
                                        // uniform.
                                        float newH = (dimension / bitmap.getWidth()) * bitmap.getHeight();
                                        float wRatio = dimension / bitmap.getWidth();
                                        float hRatio = newH / bitmap.getHeight();
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(wRatio, hRatio);
                                        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                        // The drawable is wrapped in a one-level
                                        // LevelListDrawable, with that level selected and bounds
                                        // set to the scaled size. Html image spans draw a drawable
                                        // at its bounds, so without setBounds the image would take
                                        // up no space.
                                        LevelListDrawable levelListDrawable = new LevelListDrawable();
                                        BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), scaledBitmap);
                                        bitmapDrawable.setLevel(1);
                                        levelListDrawable.addLevel(1, 1, bitmapDrawable);
                                        levelListDrawable.setBounds(0, 0, (int) dimension, (int) newH);
                                        levelListDrawable.setLevel(1);
                                        return levelListDrawable;
                                    }
                                }).toBlocking().single();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, null);
                    subscriber.onNext(spanned);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 从网络下载并加载Bitmap，下载失败则给假的
     */
    private Observable<Bitmap> downloadBitmap(String imageUrl) {
        // Each download gets its own scheduler composition, so it can be used alone on the
        // non-alerts path and as a zip source on the alerts path.
        return ImageLoader.loadBitmapFromNetwork(mContext, imageUrl)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(Throwable throwable) {
                        return Observable.just(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
                    }
                })
                .compose(RxSchedulers.applyIOToMain());
    }

    /**
     * Observable.just takes an already computed value, so the QR encoding runs immediately when
     * fetchShareModel calls this, not when the observable is subscribed. An exception thrown here
     * escapes fetchShareModel directly.
     */
    private Observable<Bitmap> getQrBitmap(String qrCodeUrl) {
        return Observable.just(QRCodeEncoder
                .syncEncodeQRCode(qrCodeUrl, 240,
                        Color.BLACK, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.push)));
    }
}
