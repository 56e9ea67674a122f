/*
 * Renders views into bitmaps for long screenshots. The RecyclerView capture binds each adapter
 * item into a new off-screen view holder, measures it at the list's width and takes its drawing
 * cache. It then stacks the items into one tall bitmap, stopping early once the height would pass
 * the GPU's maximum texture size. getMaxTextureSize reads that limit through a short-lived EGL
 * context, combineBitmapVertical stacks existing bitmaps with padding, and getViewBitmap draws a
 * single laid-out view.
 */
package com.garvoria.hold.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES10;
import android.util.LruCache;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class ScreenShotUtils {

    /**
     * 生成指定区域view的截图
     */
    public static Bitmap getScreenshotFromRecyclerViewIgnoreSizeLimit(final RecyclerView recyclerView) {
        // Passes -1 for maxItem and globalViewHeight, and because autoHeight is true the
        // itemHeight of 0 is not used.
        return getScreenshotFromRecyclerView(
                recyclerView,
                true,
                -1,
                -1,
                true ,
                0);
    }

    /**
     * 生成指定区域view的截图
     */
    public static Bitmap getScreenshotFromRecyclerView(final RecyclerView recyclerView,
                                                       boolean ignoreTextureSizeLimit,
                                                       int maxItem,
                                                       int globalViewHeight,
                                                       boolean autoHeight ,
                                                       int itemHeight) {
        return getScreenshotFromRecyclerView(recyclerView, ignoreTextureSizeLimit, maxItem, globalViewHeight, autoHeight, itemHeight, false);
    }

    /**
     * 生成指定区域view的截图
     */
    public static Bitmap getScreenshotFromRecyclerView(final RecyclerView recyclerView,
                                                       boolean ignoreTextureSizeLimit,
                                                       int maxItem,
                                                       int globalViewHeight,
                                                       boolean autoHeight,
                                                       int itemHeight,
                                                       boolean ifIgnoreFirst) {
        // With ifIgnoreFirst set, index 0 is never bound, so it is also missing from the cache
        // when the final bitmap is drawn.
        int start = ifIgnoreFirst ? 1 : 0;
        recyclerView.getHeight();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            if (maxItem > 0) {
                size = Math.min(size, maxItem);
            }
            int height = 0;
            Paint paint = new Paint();
            LruCache<String, Bitmap> bitmapLruCache;
            // 设置缓存空间
            long maxMemory = Runtime.getRuntime().maxMemory();
            int maxMemoryInKiB = (int) (maxMemory / 1024L);
            // globalViewHeight changes meaning here. The caller passes the height to reserve, and
            // it becomes the pixel budget left for items, or -1 for no limit. For example, a 4096
            // texture limit with 500 reserved leaves a budget of 3596.
            globalViewHeight = ignoreTextureSizeLimit ? -1 : getMaxTextureSize() - globalViewHeight;
            int cacheSize = maxMemoryInKiB / 8;
            bitmapLruCache = new LruCache<>(cacheSize);
            for (int i = start; i < size; i++) {
                // Holders are created and bound directly through the adapter, outside
                // RecyclerView's recycling, so every counted item is inflated and laid out even if
                // it was never on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView,
                        adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        autoHeight ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY)
                );
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                height += holder.itemView.getMeasuredHeight();
                // With a 3596 budget and 1000-pixel items, the item at i = 3 brings height to
                // 4000. Its height is taken back off to leave 3000, size becomes 3, and only
                // indexes 0 to 2 are drawn.
                if (globalViewHeight > 0 && height > globalViewHeight) { // 超出最大纹理尺寸时截断
                    height -= holder.itemView.getMeasuredHeight();
                    size = i;
                    if (drawingCache != null) {
                        drawingCache.recycle();
                    }
                    break;
                }
                if (drawingCache != null) {
                    bitmapLruCache.put(String.valueOf(i), drawingCache);
                }
            }
            // Also returns null when the list has not been measured yet, or when the items add no
            // height, as with an empty adapter.
            if (recyclerView.getMeasuredWidth() <= 0 || height <= 0) {
                return null;
            }
            Bitmap bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            int measuredHeight = 0;
            // An index with no cached bitmap is skipped without advancing measuredHeight, so later
            // items move up and blank rows are left at the bottom. Each bitmap is recycled as soon
            // as it is drawn.
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmapLruCache.get(String.valueOf(i));

                if (bitmap != null) {
                    bigCanvas.drawBitmap(bitmap, 0f, measuredHeight, paint);
                    measuredHeight += bitmap.getHeight();
                    bitmap.recycle();
                }
            }
            return bigBitmap;
        }
        return null;
    }

    public static int getMaxTextureSize() {
        // The GL query needs a current context, so a 64x64 pbuffer surface and an ES 1 context are
        // created just for it, made current, and then released in reverse order.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        int[] configAttribs = {EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        egl.eglChooseConfig(display, configAttribs, configs, 1, numConfig);
        EGLConfig config = configs[0];
        int[] surfAttribs = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
        EGLSurface surf = egl.eglCreatePbufferSurface(display, config, surfAttribs);
        // 12440 = EGL_CONTEXT_CLIENT_VERSION
        int[] ctxAttrib = {12440, 1, EGL10.EGL_NONE};
        EGLContext ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, ctxAttrib);
        egl.eglMakeCurrent(display, surf, surf, ctx);
        // maxSize starts at 0, so 0 is returned if the query writes nothing, and
        // combineBitmapVertical treats 0 as no limit.
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surf);
        egl.eglDestroyContext(display, ctx);
        egl.eglTerminate(display);
        return maxSize[0];
    }

    public static Bitmap combineBitmapVertical(int padding, boolean recycleScreenshots,
                                               Bitmap... screenshots) {
        // Applies the texture size limit and uses background color 0, which is fully transparent
        // in ARGB.
        return combineBitmapVertical(false, recycleScreenshots, padding, 0, screenshots);
    }

    public static Bitmap combineBitmapVertical(boolean ignoreTextureSizeLimit,
                                               boolean recycleScreenshots,
                                               int padding,
                                               int backgroundColor,
                                               Bitmap... screenshots) {
        int count = screenshots.length;
        int maxWidth = 0;
        int totalHeight = 0;
        Bitmap bmp = null;
        for (int i = 0; i < count; i++) {
            bmp = screenshots[i];
            if (bmp != null) {
                totalHeight += bmp.getHeight();
                // Padding follows every non-null bitmap except one in the last array slot. For
                // example, heights 100 and 200 with padding 10 give a total of 310.
                if (i < count - 1) {
                    totalHeight += padding;
                }
                if (bmp.getWidth() > maxWidth) {
                    maxWidth = bmp.getWidth();
                }
            }
        }

        // An empty array, all-null entries or zero-sized bitmaps give null.
        if (maxWidth == 0 || totalHeight == 0) {
            return null;
        }

        if (!ignoreTextureSizeLimit) {
            int maxTextureSize = ScreenShotUtils.getMaxTextureSize();
            if (maxTextureSize > 0) {
                // Clamping only shortens the canvas, so content below the limit is still drawn but
                // falls outside the canvas and is cut off.
                totalHeight = Math.min(maxTextureSize, totalHeight);
            }
        }

        Bitmap bigBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);
        bigCanvas.drawColor(backgroundColor);
        int measureHeight = 0;
        for (int i = 0; i < count; i++) {
            Bitmap b = screenshots[i];
            if (b != null) {
                // Narrower bitmaps are centered, and integer division puts an odd leftover pixel
                // on the right: width 100 in 301 is drawn at x = 100.
                bigCanvas.drawBitmap(b, (maxWidth - b.getWidth()) / 2, measureHeight, null);
                measureHeight += b.getHeight();
                if (i < count - 1) {
                    measureHeight += padding;
                }

                if (recycleScreenshots) {
                    b.recycle();
                }
            }
        }
        return bigBitmap;
    }

    /**
     * 生成指定区域view的截图
     */
    public static Bitmap getViewBitmap(View view) {
        // A ScrollView is replaced by its first child, so the capture covers the whole scrollable
        // content rather than only the visible area.
        if (view instanceof ScrollView) {
            return getViewBitmap(((ScrollView) view).getChildAt(0));
        }
        // Requires a laid-out view, because before layout the width and height are 0 and null is
        // returned.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // A new ARGB bitmap starts transparent, so the background or a white fill is painted
        // first.
        if (view.getBackground() != null) {
            view.getBackground().draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bmp;
    }

    private ScreenShotUtils() {
    }
}
