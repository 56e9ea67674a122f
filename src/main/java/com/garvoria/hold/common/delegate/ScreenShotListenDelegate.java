/*
 * Watches the media store for new images and reports those whose path looks like a screenshot.
 * init starts a HandlerThread and registers one observer on the internal images URI and one on the
 * external images URI, both posting to that thread, so every callback, the listener's included,
 * runs there and not on the main thread. A change that passes the five-second throttle queries the
 * newest image row and checks its path against KEYWORDS. A match goes to onScreenshotsSuccess, and
 * a permission SecurityException goes to onScreenshotsNoPermission. init must come before
 * onDestroy, which unregisters both observers and quits the thread.
 */
package com.garvoria.hold.common.delegate;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.garvoria.hold.common.wrapper.BuglyHelper;

import java.util.concurrent.TimeUnit;

public class ScreenShotListenDelegate implements OnMediaContentChange {

    // 读取媒体数据库时需要读取的列
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    // 截屏依据中的路径判断关键字
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    private MediaContentObserver mInternalObserver;
    private MediaContentObserver mExternalObserver;

    private ScreenshotsListener mScreenshotsListener;

    /**
     * Starts at 0, so the first change always passes the throttle. Both observers share this field
     * and update it on the same thread.
     */
    private long mLastChangeTime;

    private Activity mActivity;

    private HandlerThread mObserverThread;

    public void init(Activity activity) {
        mActivity = activity;

        // 启动内容观察者监听器
        HandlerThread internalThread = new HandlerThread("Screenshot_Observer");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        internalThread.start();
        mObserverThread = internalThread;

        // 设置内容观察者
        Handler handler = new Handler(internalThread.getLooper());
        // Both observers share one Handler, so their callbacks never overlap and mLastChangeTime
        // needs no lock.
        mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler, this);
        mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler, this);

        // 添加内容观察者
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false, mInternalObserver);
        // With notifyForDescendants false, only changes posted on this exact URI or its ancestors
        // arrive, not changes posted only on an item URI below it.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false, mExternalObserver);
    }

    public void setScreenshotsListener(ScreenshotsListener screenshotsListener) {
        mScreenshotsListener = screenshotsListener;
    }

    /**
     * Uses fields set in init, so calling it without init first throws NullPointerException. quit
     * also drops any messages still queued on the thread.
     */
    public void onDestroy() {
        mActivity.getContentResolver().unregisterContentObserver(mInternalObserver);
        mActivity.getContentResolver().unregisterContentObserver(mExternalObserver);
        mObserverThread.quit();
    }

    /**
     * 距上次处理超过5秒才处理媒体变化
     */
    @Override
    public void onChange(Uri uri) {
        // Example: if the last change was handled at 10000 ms, a change at 14000 gives 4000 and is
        // dropped, while one at 15001 gives 5001 and is handled. A gap of exactly 5000 is also
        // dropped, and a dropped change is never retried.
        if ((System.currentTimeMillis() - mLastChangeTime) > TimeUnit.SECONDS.toMillis(5)) {
            mLastChangeTime = System.currentTimeMillis();
            handleMediaContentChange(uri);
        }
    }


    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // 数据改变时查询数据库中最后加入的一条数据
            cursor = mActivity.getContentResolver().query(
                    contentUri,
                    MEDIA_PROJECTIONS, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");

            // The limit 1 appended to the sort clause returns only the newest row by DATE_ADDED. A
            // null cursor or an empty result reports nothing.
            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst()) {
                // 获取各列索引
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

                // 获取行数据
                String data = cursor.getString(dataIndex);
                long dateTaken = cursor.getLong(dateTakenIndex);

                // 处理获取到的第一行数据
                handleMediaRowData(data, dateTaken);
            }

        } catch (Exception e) {
            // Only a SecurityException whose lowercased message mentions permission or denial
            // counts as missing permission; every other failure is only logged.
            if ((e instanceof SecurityException) && (e.getMessage().toLowerCase().contains("permission") ||
                    e.getMessage().toLowerCase().contains("denial"))) {
                if (mScreenshotsListener != null) {
                    mScreenshotsListener.onScreenshotsNoPermission();
                }
            } else {
                BuglyHelper.isDebugModelPrintExceptionMessage(e);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    private void handleMediaRowData(String data, long dateTaken) {
        if (checkScreenShot(data, dateTaken)) {
            if (mScreenshotsListener != null) {
                mScreenshotsListener.onScreenshotsSuccess(data);
            }
        }
    }


    /**
     * 判断图片是否为截屏图片
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        /*
         * 判断依据: 图片的路径名
         */
        String path = data.toLowerCase();
        // The path is lowercased before matching, so Screenshots/Screenshot_1.png contains
        // screenshot and returns true, while DCIM/Camera/IMG_1.jpg matches no keyword and returns
        // false.
        for (String keyWork : KEYWORDS) {
            if (path.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Static, so it holds no hidden reference to the delegate and reaches it only through the
     * callback it is given.
     */
    private static class MediaContentObserver extends ContentObserver {

        private Uri mContentUri;
        private OnMediaContentChange mOnMediaContentChange;

        private MediaContentObserver(Uri contentUri, Handler handler, OnMediaContentChange onMediaContentChange) {
            super(handler);
            mContentUri = contentUri;
            mOnMediaContentChange = onMediaContentChange;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Ignores selfChange and forwards the URI it was built with, not the URI of the
            // changed item.
            mOnMediaContentChange.onChange(mContentUri);
        }
    }


    /**
     * Both methods are called on the observer thread, so any view work inside them has to be moved
     * to the main thread.
     */
    public interface ScreenshotsListener {

        void onScreenshotsSuccess(String path);

        void onScreenshotsNoPermission();
    }
}
