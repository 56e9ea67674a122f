/*
 * Wraps Glide so callers load images with fixed placeholders, caching and shapes. The ImageView
 * methods pass a URL or resource id to Glide, which fills the view asynchronously, and most of
 * them end in the four-argument load, which keeps nothing on disk. The Observable methods instead
 * block on a Glide future inside Observable.create and pass the Bitmap, or the failure, to the
 * subscriber. Thread switching is left to the composed RxSchedulers transformer. No state is kept
 * between calls.
 */
package com.garvoria.hold.component.image_loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.RxSchedulers;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.internal.Utils;

import rx.Observable;
import rx.Subscriber;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

/**
 * Description: 加载图片类
 */
public class ImageLoader {

    /**
     * 优先考虑使用URL 作为参数
     * @param image 图片资源id或者Url
     */
    public static void load(ImageView imageView, Object image) {
        // Uses the same drawable for the placeholder and the error image, and skips the disk cache
        // through the four-argument overload.
        load(imageView
                , image
                , R.drawable.background_placeholder_eff1f9
                , R.drawable.background_placeholder_eff1f9
                );
    }

    /**
     * 优先考虑使用URL 作为参数
     *
     * @param image     图片资源id或者Url
     */
    public static void loadRound(ImageView imageView, Object image, int radius) {
        // The disk cache is off, and RoundedCornersTransformation(radius, 0) rounds each corner by
        // radius with no margin.
        Glide.with(imageView)
                .load(image)
                .placeholder(R.drawable.background_placeholder_eff1f9)
                .error(R.drawable.background_placeholder_eff1f9)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0)))
                .into(imageView);
    }

    /**
     * 优先考虑使用URL 作为参数
     *
     * @param image     图片资源id或者Url
     */
    public static void loadCricle(ImageView imageView, Object image) {
        // A border size and color of zero give a plain circular crop with no visible ring.
        loadCricle(imageView
                , image
                , 0
                , 0
        );
    }

    /**
     * 优先考虑使用URL 作为参数
     *
     * @param image     图片资源id或者Url
     */
    public static void loadCricle(ImageView imageView,
                                  Object image,
                                  int borderSizeDp,
                                  int borderColor) {
        // Unlike the other loaders, this also sets fallback, so a null image shows the default
        // user icon instead of the error drawable. The disk cache keeps Glide's default here, and
        // the border width goes through Utils.toDp before the crop.
        Glide.with(imageView)
                .load(image)
                .placeholder(R.drawable.icon_default_user_cricle)
                .error(R.drawable.icon_default_user_cricle)
                .fallback(R.drawable.icon_default_user_cricle)
                .apply(RequestOptions.bitmapTransform(
                        new CropCircleWithBorderTransformation(Utils.toDp(borderSizeDp), borderColor)))
                .into(imageView);
    }

    /**
     * 优先考虑使用URL 作为参数
     *
     * @param image           图片资源id或者Url
     * @param placeHolder     占位图片
     * @param errorPlaceHolder 错误占位图
     */
    public static void load(ImageView imageView, Object image, int placeHolder, int errorPlaceHolder) {
        // Every request through here skips the disk cache, so a load that misses the memory cache
        // fetches the source again.
        Glide.with(imageView)
                .load(image)
                .apply(RequestOptions.placeholderOf(placeHolder))
                .apply(RequestOptions.errorOf(errorPlaceHolder))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /**
     * Goes through the plain load path with the avatar drawable as placeholder and error image; no
     * circle transform is applied.
     */
    public static void loadUserAvatarWithCircle(ImageView imageView, Object image) {
        load(imageView
                , image
                , R.drawable.icon_default_user_avatar
                , R.drawable.icon_default_user_avatar
                );
    }

    /**
     * 加载首页菜单icon专用
     */
    public static void loadHomeMenuIcon(ImageView imageView, Object image) {
        load(imageView
                , image
                , R.drawable.icon_menu_item_placeholder
                , R.drawable.icon_menu_item_placeholder
                );
    }

    /**
     * 加载币种图标专用
     */
    public static void loadCoinIcon(ImageView imageView, Object iconUrl) {
        load(imageView
                , iconUrl
                , R.drawable.icon_placeholder_coin
                , R.drawable.icon_placeholder_coin
        );
    }

    /**
     * 加载开屏图片
     */
    public static void loadSplashImage(ImageView imageView, Object image) {
        // There is no placeholder or error drawable, and DiskCacheStrategy.ALL keeps both the
        // source and the center-cropped result on disk.
        Glide.with(imageView)
                .load(image)
                .centerCrop()
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * 从本地文件加载图片
     */
    public static Observable<Bitmap> loadBitmapFromLocalFile(Context context, String imageLocalPath) {
        // Prefixes the path with the file scheme so Glide takes it as a file URI, and asks for the
        // original size.
        return loadBitmapFromNetwork(context
                , "file:///" + imageLocalPath
                , SIZE_ORIGINAL
                , SIZE_ORIGINAL
        );
    }

    public static Observable<Bitmap> loadBitmapFromNetwork(Context context, String imageUrl,
                                                       int width, int height) {
        return Observable.create((Subscriber<? super Bitmap> subscriber) -> {

            try {
                 // submit(width, height).get() blocks until the bitmap is decoded, so this must
                 // not run on the main thread. Both caches are skipped, so each subscription
                 // fetches and decodes again.
                 Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .load(imageUrl)
                        .submit(width, height)
                        .get();

                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            } catch (Exception e) {
                // Failures from get(), whether decode, network or interruption, reach the
                // subscriber as onError instead of being thrown.
                subscriber.onError(e);
            }

        }).compose(RxSchedulers.applyIOToMain());
    }

    public static Observable<Bitmap> loadBitmapFromNetwork(Context context, String imageUrl) {
        return loadBitmapFromNetwork(context, imageUrl, SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public static Observable<Bitmap> loadAvaterBitmapFromNetwork(Context context, String imageUrl) {
        return Observable.create((Subscriber<? super Bitmap> subscriber) -> {

            try {
                // Sized to 200 by 200 and, unlike loadBitmapFromNetwork, left on Glide's default
                // caching, so repeat loads can come from cache.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .submit(200, 200)
                        .get();

                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }

        }).compose(RxSchedulers.applyIOToMain());
    }

}
