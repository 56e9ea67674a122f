/*
 * Caches per-location share artwork and later draws it into share views. downloadAllResource
 * fetches each location's server config, turns its QR content URL into a QR image URL, downloads
 * the QR and background bitmaps, and saves them as temp files named after the location.
 * renderActivityDataToView reads those files back, or bundled drawables when a file yields no
 * bitmap, and sizes and places the QR view from the stored config or fixed defaults. The enum
 * constants hold the config between the two calls, so rendering reflects server layout only after
 * a download has got that far in this process.
 */
package com.garvoria.hold.component.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.ClassicOnSubscribe;
import com.garvoria.hold.common.rx.NoActionSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.FileUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.storage.TempFileManager;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QrCodeWrap;
import com.garvoria.hold.data.wrap.model.SharePagePictureActivityWrap;

import java.io.File;
import java.util.Collections;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 为那些活动固定，无需更改的页面提供二维码图片下载，渲染等服务
 */
public class ShareFixedQrCodePageImageActivityManager {

    /**
     * Each constant's English name is both the location key sent to the server and the prefix of
     * its two temp file names.
     */
    public enum ShareOfActivityLocation {
        /**
         * 快讯分享
         */
        EXPRESS("快讯分享", "Express"),
        /**
         * 货币详情
         */
        TOKEN_DETAIL("Token详情页", "TokenDetail"),
        /**
         * 交易对详情
         */
        PAIR_DETAIL("交易对详情页", "PairDetail"),
        /**
         * 今日盈亏
         */
        PORTFOLIO_SHARE("今日盈亏", "PortfolioShare"),
        /**
         * 没有进行邀请活动的分享
         */
        INVITE_ACTIVITY_NO("邀请好友无活动", "InviteActivity-no"),
        /**
         * 日历
         */
        CALENDAR("日历", "Calendar");

        /**
         * Appended to the English name, so EXPRESS caches its QR code as "Express_qr_code" and its
         * background as "Express_activity_background".
         */
        private static final String QR_CODE_FILE_NAME = "_qr_code";
        private static final String ACTIVITY_BACKGROUND_FILE_NAME = "_activity_background";
        /**
         * Both are dp values taken off the server's X offset in getQrCodeOffsetX.
         */
        private static final int LEFT_MARGIN = 16;
        private static final int IOS_VIEW_WIDTH_DIFF = 15;

        private String mCnName;
        private String mEnName;
        /**
         * Mutable state on a shared enum constant: null until the download pipeline stores a
         * config for this location, and read afterwards by the render path.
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
         * Reads the file saved by downloadAllResource; when reading it yields null, as before any
         * download, the bundled QR icon is used instead.
         */
        private Bitmap getQrCodeBitmap(Context context) {
            File tempFolder = TempFileManager.getTempFolder(context);
            Bitmap bitmap = BitmapUtils.getBitmapFromFile(new File(tempFolder, getQrCodeFileName()));
            return bitmap == null ? BitmapUtils.getResourceBitmap(context, R.drawable.icon_qr_code) : bitmap;
        }

        private String getQrCodeFileName() {
            return mEnName + QR_CODE_FILE_NAME;
        }

        /**
         * Same fallback scheme as getQrCodeBitmap, using the bundled no-activity background.
         */
        private Bitmap getActivityBackgroundBitmap(Context context) {
            File tempFolder = TempFileManager.getTempFolder(context);
            Bitmap bitmap = BitmapUtils.getBitmapFromFile(new File(tempFolder, getActivityBackgroundFileName()));
            return bitmap == null ?
                    BitmapUtils.getResourceBitmap(context, R.drawable.icon_no_activity_share_background) : bitmap;
        }

        private String getActivityBackgroundFileName() {
            return mEnName + ACTIVITY_BACKGROUND_FILE_NAME;
        }

        private void setSharePagePictureActivityWrap(SharePagePictureActivityWrap sharePagePictureActivityWrap) {
            mSharePagePictureActivityWrap = sharePagePictureActivityWrap;
        }

        /**
         * No null check here, so this must only run after the wrap has been set, as in the
         * pipeline after doOnNext.
         */
        private String getQrCodeContentUrl() {
            return mSharePagePictureActivityWrap.getQrCodeContentUrl();
        }

        private String getActivityBackgroundUrl() {
            return mSharePagePictureActivityWrap.getActivityBackgroundUrl();
        }

        /**
         * 服务端下发的横向偏移值需减去 IOS_VIEW_WIDTH_DIFF 与 LEFT_MARGIN
         *
         * @param context 用于 dp 与 px 的换算
         * @return 二维码左边距的像素值
         */
        private int getQrCodeOffsetX(Context context) {
            // Without a usable server config the QR view sits at a fixed 264dp from the left.
            if (mSharePagePictureActivityWrap == null
                    || !mSharePagePictureActivityWrap.isOriginalObjectNonNull()) {
                return DisplayUtils.dp2px(context, 264);
            }
            // Server value 300 gives 300 - 15 - 16 = 269dp, then converted to px for the current
            // screen density.
            return DisplayUtils.dp2px(context, mSharePagePictureActivityWrap.getQrCodeOffsetX()
                    - IOS_VIEW_WIDTH_DIFF - LEFT_MARGIN);
        }

        private int getQrCodeOffsetY(Context context) {
            if (mSharePagePictureActivityWrap == null
                    || !mSharePagePictureActivityWrap.isOriginalObjectNonNull()) {
                // Default top margin is zero.
                return DisplayUtils.dp2px(context, 0);
            }
            return DisplayUtils.dp2px(context, mSharePagePictureActivityWrap.getQrCodeOffsetY());
        }

        /**
         * The QR view is square: this one value becomes both its width and height.
         */
        private int getQrCodeSize(Context context) {
            if (mSharePagePictureActivityWrap == null
                    || !mSharePagePictureActivityWrap.isOriginalObjectNonNull()) {
                return DisplayUtils.dp2px(context, 64/*二维码图片的尺寸*/);
            }
            return DisplayUtils.dp2px(context, mSharePagePictureActivityWrap.getQrCodeImageSize());
        }
    }

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ShareFixedQrCodePageImageActivityManager() {
    }

    /**
     * @param backgroundView  显示背景图像的 ImageView, 父视图必须是 FrameLayout
     */
    public static void renderActivityDataToView(ShareOfActivityLocation shareResourceOf,
                                                ImageView backgroundView, ImageView qrCodeView) {
        // Defaults to repositioning and resizing the QR view.
        renderActivityDataToView(shareResourceOf, backgroundView, qrCodeView, true);
    }

    /**
     * @param backgroundView  显示背景图像的 ImageView, 父视图必须是 FrameLayout
     */
    public static void renderActivityDataToView(ShareOfActivityLocation shareResourceOf,
                                                ImageView backgroundView, ImageView qrCodeView,
                                                boolean isFillQrCodeViewBounds) {
        // Fails before touching any view; only backgroundView's parent is checked, while the
        // params set below are FrameLayout.LayoutParams for qrCodeView.
        if (!(backgroundView.getParent() instanceof FrameLayout)) {
            throw new IllegalArgumentException("Parent view must is FrameLayout.");
        }
        backgroundView.setImageBitmap(shareResourceOf.getActivityBackgroundBitmap(backgroundView.getContext()));
        // When false the QR view keeps whatever layout it already has and only its bitmap changes.
        if (isFillQrCodeViewBounds) {
            // All three values are px and fall back to 64dp square at (264dp, 0) when the location
            // has no config.
            int qrCodeSize = shareResourceOf.getQrCodeSize(qrCodeView.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(qrCodeSize, qrCodeSize);
            layoutParams.leftMargin = shareResourceOf.getQrCodeOffsetX(qrCodeView.getContext());
            layoutParams.topMargin = shareResourceOf.getQrCodeOffsetY(qrCodeView.getContext());
            qrCodeView.setLayoutParams(layoutParams);
        }
        qrCodeView.setImageBitmap(shareResourceOf.getQrCodeBitmap(qrCodeView.getContext()));
    }

    public static void downloadAllResource(final Context context) {
        // Each location is requested in its own inner stream through flatMap, so locations proceed
        // independently and in no fixed order.
        Observable.from(ShareOfActivityLocation.values())
                .flatMap(new Func1<ShareOfActivityLocation, Observable<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>>>() {
                    @Override
                    public Observable<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>> call(final ShareOfActivityLocation shareOfActivityLocation) {
                        return WrapDataRepositoryFactory.getPublicDataSource(context)
                                .fetchSharePagePictureActivity(shareOfActivityLocation.getEnName(), Collections.emptyMap())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<SharePagePictureActivityWrap>>>() {
                                    @Override
                                    public Observable<? extends BaseResp<SharePagePictureActivityWrap>> call(Throwable throwable) {
                                        // A failed config request becomes an empty-body response
                                        // instead of an error, so one location failing does not
                                        // end the chain; the filter below drops it.
                                        return Observable.just(ResponseUtil.<SharePagePictureActivityWrap>createEmptyBodyResponse());
                                    }
                                })
                                .map(new Func1<BaseResp<SharePagePictureActivityWrap>, Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>>() {
                                    @Override
                                    public Pair<ShareOfActivityLocation, SharePagePictureActivityWrap> call(BaseResp<SharePagePictureActivityWrap> response) {
                                        return new Pair<>(shareOfActivityLocation, response.getData());
                                    }
                                });
                    }
                })
                .filter(new Func1<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>, Boolean>() {
                    @Override
                    public Boolean call(Pair<ShareOfActivityLocation, SharePagePictureActivityWrap> pair) {
                        // Keeps only locations whose response carries a config with a non-null
                        // original object; the others keep their previous wrap, which is null
                        // unless set earlier in this process.
                        return pair != null && pair.second != null
                                && pair.second.isOriginalObjectNonNull();
                    }
                })
                .doOnNext(new Action1<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>>() {
                    @Override
                    public void call(Pair<ShareOfActivityLocation, SharePagePictureActivityWrap> pair) {
                        // Stores the config before any image is fetched, so later renders use the
                        // server layout even if the image downloads for this location then fail.
                        pair.first.setSharePagePictureActivityWrap(pair.second);
                    }
                })
                .map(new Func1<Pair<ShareOfActivityLocation, SharePagePictureActivityWrap>, ShareOfActivityLocation>() {
                    @Override
                    public ShareOfActivityLocation call(
                            Pair<ShareOfActivityLocation, SharePagePictureActivityWrap> pair) {
                        return pair.first;
                    }
                })
                .flatMap(new Func1<ShareOfActivityLocation, Observable<Pair<ShareOfActivityLocation, Pair<String, String>>>>() {
                    @Override
                    public Observable<Pair<ShareOfActivityLocation, Pair<String, String>>> call(final ShareOfActivityLocation shareOfActivityLocation) {
                        // Requires the wrap stored above, since getQrCodeContentUrl reads it
                        // directly.
                        return WrapDataRepositoryFactory.getPublicDataSource(context)
                                .fetchQrCode(shareOfActivityLocation.getQrCodeContentUrl())
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<QrCodeWrap>>>() {
                                    @Override
                                    public Observable<? extends BaseResp<QrCodeWrap>> call(Throwable throwable) {
                                        // Again turns a failed request into an empty response so
                                        // the chain continues.
                                        return Observable.just(ResponseUtil.<QrCodeWrap>createEmptyBodyResponse());
                                    }
                                })
                                .filter(new Func1<BaseResp<QrCodeWrap>, Boolean>() {
                                    @Override
                                    public Boolean call(BaseResp<QrCodeWrap> response) {
                                        // Locations whose QR response has no original object emit
                                        // nothing here and stop at this step.
                                        return response.getData().isOriginalObjectNonNull();
                                    }
                                })
                                .map(new Func1<BaseResp<QrCodeWrap>, QrCodeWrap>() {
                                    @Override
                                    public QrCodeWrap call(BaseResp<QrCodeWrap> response) {
                                        return response.getData();
                                    }
                                })
                                .zipWith(Observable.just(shareOfActivityLocation.getActivityBackgroundUrl()), new Func2<QrCodeWrap, String, Pair<ShareOfActivityLocation, Pair<String, String>>>() {
                                    @Override
                                    public Pair<ShareOfActivityLocation, Pair<String, String>> call(QrCodeWrap qrCodeWrap, String activityBackgroundUrl) {
                                        return new Pair<>(shareOfActivityLocation, new Pair<>(qrCodeWrap.getQrCodeUrl(), activityBackgroundUrl));
                                    }
                                });
                    }
                })
                .flatMap(new Func1<Pair<ShareOfActivityLocation, Pair<String, String>>, Observable<Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>>>>() {
                    @Override
                    public Observable<Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>>> call(final Pair<ShareOfActivityLocation, Pair<String, String>> shareResourceOfActivity) {
                        final ShareOfActivityLocation shareOfActivityLocation = shareResourceOfActivity.first;
                        Pair<String, String> resource = shareResourceOfActivity.second;
                        final String qrCodeUrl = resource.first;
                        final String activityBackgroundUrl = resource.second;
                        // Emits only when both bitmaps arrive; these loads have no
                        // onErrorResumeNext, so an error from either passes through flatMap and
                        // terminates the whole chain for every location still in flight.
                        return Observable.zip(ImageLoader.loadBitmapFromNetwork(context, qrCodeUrl),
                                ImageLoader.loadBitmapFromNetwork(context, activityBackgroundUrl),
                                new Func2<Bitmap, Bitmap, Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>>>() {
                                    @Override
                                    public Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>> call(Bitmap qrCode,
                                                                                                    Bitmap activityBackground) {
                                        return new Pair<>(shareOfActivityLocation, new Pair<>(qrCode, activityBackground));
                                    }
                                });
                    }
                })
                .flatMap(new Func1<Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(final Pair<ShareOfActivityLocation, Pair<Bitmap, Bitmap>> shareResourceOfActivity) {
                        return Observable.create(new ClassicOnSubscribe<Void>() {

                            @Override
                            protected Void onAction() throws Throwable {
                                ShareOfActivityLocation shareOfActivityLocation = shareResourceOfActivity.first;
                                Pair<Bitmap, Bitmap> pair = shareResourceOfActivity.second;
                                Bitmap qrCode = pair.first;
                                Bitmap activityBackground = pair.second;
                                // These names match the ones getQrCodeBitmap and
                                // getActivityBackgroundBitmap read, which is what links
                                // downloading to rendering.
                                FileUtil.saveBitmapToFile(qrCode, TempFileManager.getTempFile(context, shareOfActivityLocation.getQrCodeFileName()));
                                FileUtil.saveBitmapToFile(activityBackground, TempFileManager.getTempFile(context, shareOfActivityLocation.getActivityBackgroundFileName()));
                                // The stream carries Void; the useful result is the pair of files
                                // on disk.
                                return null;
                            }
                        });
                    }
                })
                .compose(RxSchedulers.<Void>applyIoToIo())
                .subscribe(NoActionSubscriber.<Void>newInstance());
    }
}
