/*
 * Abstract scanner view that lays a ScanBoxView over itself and decodes QR codes from image files.
 * decodeQRCode loads the file on an IO thread, passes the bitmap to the subclass's
 * processBitmapData and hands a non-null result to the Delegate on the main thread. One
 * Subscription field links the decodes: a new decode cancels the pending one, and onDestroy
 * cancels it and drops the delegate. startCamera and stopCamera do nothing.
 */
package com.garvoria.hold.ui.widget.qr_code_scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 扫码视图: 扫描框叠在相机区域上, 识别结果交给 Delegate.
 * 相机取景依赖设备, 这里的相机部分只记录开关状态; 识别走图片路径 decodeQRCode,
 * 从相册选取的图片与此相同.
 */
public abstract class QRCodeView extends RelativeLayout {
    private ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private Subscription mDecodeSubscription;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 相机取景是设备能力, 此处没有取景帧可识别
     */
    public void startCamera() {
    }

    public void stopCamera() {
    }

    /**
     * 显示扫描框, 开始识别
     */
    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    /**
     * 识别图片文件中的二维码. 识别出内容才回调 onScanQRCodeSuccess, 否则继续扫描.
     */
    public void decodeQRCode(String picturePath) {
        // Unsubscribing the earlier decode means only the latest picture's result can reach the
        // delegate.
        if (mDecodeSubscription != null) {
            mDecodeSubscription.unsubscribe();
        }
        mDecodeSubscription = Observable.just(picturePath)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // A file BitmapFactory cannot read gives null, which onSuccess ignores the
                        // same way as an image with no code.
                        return bitmap == null ? null : processBitmapData(bitmap);
                    }
                })
                .compose(RxSchedulers.<String>applyIOToMain())
                .subscribe(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // A null result means no code was found, so no callback fires and scanning
                        // simply goes on.
                        if (result != null && mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
    }

    /**
     * 识别图片中的二维码, 没有时返回null
     */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void onDestroy() {
        stopCamera();
        if (mDecodeSubscription != null) {
            mDecodeSubscription.unsubscribe();
            mDecodeSubscription = null;
        }
        // Cleared after unsubscribing, so no late result is delivered to a destroyed screen.
        mDelegate = null;
    }

    public interface Delegate {
        /**
         * 识别出二维码内容
         */
        void onScanQRCodeSuccess(String result);

        /**
         * 打开相机出错
         */
        void onScanQRCodeOpenCameraError();
    }
}
