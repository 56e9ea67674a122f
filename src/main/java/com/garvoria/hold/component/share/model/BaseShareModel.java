package com.garvoria.hold.component.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.garvoria.thirdparty.util.Callback;

/**
 * 分享数据：子类按分享类型生成 ShareModel.Builder
 */
public abstract class BaseShareModel {

    private final Context mContext;

    public BaseShareModel(Context context) {
        mContext = context;
    }

    public abstract ShareModel.Builder getModelBuilder(ShareType shareType);

    public Context getContext() {
        return mContext;
    }

    /**
     * 异步下载图片，成功后在主线程回调；url 为空或者下载失败时不回调
     */
    protected void fetchImageBitmap(String url, Callback<Bitmap> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.loadBitmapFromNetwork(mContext, url)
                .subscribe(new CommonSubscriber<Bitmap>() {
                    @Override
                    protected void onSuccess(Bitmap bitmap) {
                        callback.call(bitmap);
                    }
                });
    }
}
