/*
 * Static helpers that decode, downsample, rotate, crop, encode and save Android bitmaps. Image
 * import runs from decodeIntent to a temp file and then to decodeFile. decodeFile reads the bounds
 * first, asks computeSampleSize for a power-of-two or multiple-of-eight factor, rotates by the
 * EXIF angle from readPictureRotate and writes the result back over the same file, optionally
 * followed by Luban compression. getBitmapFromFile and getAutoRotateBitmap use the same bounds,
 * sample, decode and rotate order but return the bitmap instead. The QR builders render a ZXing
 * bit matrix as black on white, and the logo variant overwrites the static IMAGE_HALFWIDTH on
 * every call, so that field is state shared by all callers.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.garvoria.hold.common.wrapper.BuglyHelper;
import com.garvoria.hold.component.storage.TempFileManager;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

import rx.Observable;

import top.zibin.luban.Luban;

/**
 * @description 常用bitmap处理
 */
public final class BitmapUtils {

    /**
     * Half the side of the square logo area in createQRCodeWithLogo; it starts at 50, but that
     * method resets it to a tenth of the requested size before use, so 500 px gives 50.
     */
    private static int IMAGE_HALFWIDTH = 50;

    /**
     * 获取BitmapHeight
     */
    public static int getBitmapHeight(Bitmap bitmap) {
        // A null or recycled bitmap reports 1 instead of 0, so ratios built from these sizes never
        // divide by zero.
        if (!isInvalid(bitmap)) {
            return bitmap.getHeight();
        }
        return 1;
    }

    /**
     * 获取BitmapWidth
     */
    public static int getBitmapWidth(Bitmap bitmap) {
        // Same fallback of 1 as the height getter, for the same reason.
        if (!isInvalid(bitmap)) {
            return bitmap.getWidth();
        }
        return 1;
    }

    /**
     * 获取宽高比
     */
    public static float getBitmapAspectRatio(Bitmap bitmap) {
        // Multiplying by 1.0f forces float division: 1920x1080 gives about 1.78, and an invalid
        // bitmap gives 1/1 = 1.0.
        return getBitmapWidth(bitmap) / (getBitmapHeight(bitmap) * 1.0f);
    }

    /**
     * 判断Bitmap实例是否合法
     */
    public static boolean isInvalid(Bitmap bitmap) {
        // Recycled bitmaps count as invalid because their pixels can no longer be read.
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * 绘制圆形
     */
    public static Bitmap createCircleBitmap(Bitmap srcBitmap) {
        // The output is square with side min(width, height): a 300x200 source gives 200x200, with
        // the disc centred at (100, 100) and radius 100.
        int radius = Math.min(srcBitmap.getWidth(), srcBitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap circleBitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        canvas.drawCircle(radius / 2, radius / 2, radius / 2, paint);
        // SRC_IN keeps source pixels only where the disc was already painted and leaves the rest
        // transparent; the source is drawn from its top-left, so a 300x200 image shows its left
        // 200 columns.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        return circleBitmap;
    }

    /**
     * @param text   内容
     * @param dpSize 宽度/高度,单位DP
     */
    public static Bitmap createQRCode(Context context, String text, int dpSize) {
        try {
            final int pxSize = DisplayUtils.dp2px(context, dpSize);//转换成对应的像素点
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Margin 0 removes the quiet zone so the modules fill the whole requested square.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, pxSize, pxSize, hints);

            final int matrixWidth = matrix.getWidth();
            final int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (matrix.get(x, y)) {
                        // Only dark modules are written; other entries stay 0, which is a fully
                        // transparent ARGB pixel.
                        pixels[y * matrixWidth + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // The transparent QR bitmap is drawn over a white-filled copy, so light modules come
            // out white rather than transparent.
            Bitmap qrcodeBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(qrcodeBitmap);
            canvas.drawRect(0, 0, qrcodeBitmap.getWidth(), qrcodeBitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);

            return qrcodeBitmap;
        } catch (WriterException e) {
            // Encoding failure yields null, so callers must handle a missing image.
            BuglyHelper.isDebugModelPrintExceptionMessage(e);
            return null;
        }
    }

    /**
     * 创建二维码
     *
     * @param logoBitmap logo图
     */
    public static Bitmap createQRCodeWithLogo(String content,
                                              int pxSize, Bitmap logoBitmap) {
        try {
            // The logo area follows the requested size: pxSize 500 makes the half-width 50, so the
            // logo is scaled to 100x100.
            IMAGE_HALFWIDTH = pxSize / 10;
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction lets the code still decode while its centre is covered by
            // the logo.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, pxSize, pxSize, hst);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int middleWidth = matrixWidth / 2;
            int middleHeight = matrixHeight / 2;
            Matrix m = new Matrix();
            float sx = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            // 将logo图片按martix设置的信息缩放
            logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(),
                    logoBitmap.getHeight(), m, false);
            int[] pixels = new int[pxSize * pxSize];
            for (int y = 0; y < pxSize; y++) {
                for (int x = 0; x < pxSize; x++) {
                    // Pixels strictly inside the centre square take the scaled logo; for a
                    // 500-wide matrix that is x and y from 201 to 299, read from logo coordinates
                    // 1 to 99.
                    if (x > (middleWidth - IMAGE_HALFWIDTH)
                            && x < (middleWidth + IMAGE_HALFWIDTH)
                            && y > (middleHeight - IMAGE_HALFWIDTH)
                            && y < (middleHeight + IMAGE_HALFWIDTH)) {
                        pixels[y * matrixWidth + x] = logoBitmap.getPixel(x - middleWidth
                                + IMAGE_HALFWIDTH, y - middleHeight + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * pxSize + x] = 0xff000000;
                        } else {
                            // Light modules outside the logo stay transparent and turn white once
                            // drawn on the background below.
                            pixels[y * pxSize + x] = 0;
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pxSize, pxSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, pxSize, 0, 0, pxSize, pxSize);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            Bitmap qrcodeBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(qrcodeBitmap);//新建一个 bitmap的拷贝
            canvas.drawRect(0, 0, qrcodeBitmap.getWidth(), qrcodeBitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return qrcodeBitmap;
        } catch (WriterException e) {
            // Encoding failure prints the trace and returns null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a raw resource as ARGB_8888; the stream is closed in finally whether or not decoding
     * succeeds, and a failure to close is ignored.
     */
    public static Bitmap getResourceBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getApplicationContext().getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 等比缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        // Height is capped at 2048 and width follows the source ratio: 4000x3000 becomes
        // 2730x2048, while 800x600 keeps its size.
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        int destHeight = Math.min(srcHeight, 2048);
        int destWidth = (int) (destHeight * ((float) srcWidth / srcHeight));
        return Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
    }

    /**
     * 解码一个uri 预先处理
     */
    public static File decodeIntent(final Context context, final Intent intent) {
        // Blocks the calling thread until the uncompressed pipeline emits its first value, which
        // is the processed file or null.
        return decodeIntent(context, intent, false).toBlocking().first();
    }

    /**
     * 解码intent
     */
    public static Observable<File> decodeIntent(final Context context, final Intent intent, boolean isCompress) {
        // A null intent, a missing data URI or a stream that cannot be opened each emit a single
        // null rather than an error.
        if (intent == null) {
            return Observable.just(null);
        }

        Uri contentUri = intent.getData();
        if (contentUri == null) {
            return Observable.just(null);
        }

        try {
            InputStream is = context.getContentResolver().openInputStream(contentUri);
            if (is == null) {
                return Observable.just(null);
            }
            // The content is copied into a temp file first so decodeFile can read its EXIF data
            // and rewrite it in place.
            File file = TempFileManager.getTempFile(context);
            FileUtil.saveInputStreamToFile(is, file.getAbsolutePath());
            decodeFile(file);
            //是否压缩
            if (isCompress) {
                // Luban returns a list of compressed files and Observable.from emits each in turn,
                // so subscribers may see more than one item.
                return Observable.from(Luban.with(context).load(file).get());
            } else {
                return Observable.just(file);
            }
        } catch (IOException e) {
            // Copy or read failures become a single null emission.
            BuglyHelper.isDebugModelPrintExceptionMessage(e);
            return Observable.just(null);
        }
    }

    /**
     * 入参是一个文件 处理之后出参也是这个文件
     * 为了防止Oom 采用的策略是
     * 1 如果 短边>4096 或 图片旋转角度>=0 对图片进行压缩
     * 2 对旋转后的文件进行压缩
     */
    public static File decodeFile(File file) {
        // Downsamples and rotates the image, then saves the result over the same file; a null
        // input, an undecodable image or a failed save returns null.
        if (file == null) {
            return null;
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; they stay
        // -1 when the image cannot be read.
        option.inJustDecodeBounds = true;
        Bitmap m = BitmapFactory.decodeFile(file.getAbsolutePath(), option);

        int width = option.outWidth;
        int height = option.outHeight;

        option.inJustDecodeBounds = false;

        //判断是否解码错误
        if (width == -1 && height == -1) {
            return null;
        }
        //是否发生旋转
        int j = readPictureRotate(file);
        // readPictureRotate gives -1 for normal or unknown orientation, so j >= 0 means a 90, 180
        // or 270 degree rotation; unrotated images with a short side up to 4096 are left
        // untouched.
        if (Math.min(width, height) > 4096 || j >= 0) {  // 如果图片短边大于4096 或者旋转角度>=0
            // Example: a 6000x8000 photo gives min(5, 7) = 5 from the 1024 bound and 2 from the
            // 4096x4096 pixel bound; the larger value, 5, rounds up to 8, which decodes to about
            // 750x1000.
            int ins = computeSampleSize(option, 1024, 4096 * 4096);
            //压缩后的图
            option.inSampleSize = ins;
            m = BitmapFactory.decodeFile(file.getAbsolutePath(), option);
            Logger.e("decodeFile inSampleSize = " + option.inSampleSize + " w =" + option.outWidth + " h = " + option.outHeight + " w1 = " + m.getWidth() + " h1 = " + m.getHeight());
            if (j > 0) {
                Logger.e("decodeFile" + j);
                //旋转后的图
                Matrix mx = new Matrix();
                // Rotating by the EXIF angle makes the saved pixels upright; the source bitmap is
                // recycled only after createBitmap has produced the rotated copy.
                mx.postRotate(j);
                Bitmap b = Bitmap.createBitmap(m, 0, 0, m.getWidth(), m.getHeight(), mx, false);
                //释放原图的内存
                m.recycle();
                m = b;
            }
            try {
                // The file keeps its path but now holds the re-encoded bitmap; on a write failure
                // the method returns null.
                FileUtil.saveBitmapToFile(m, file);
            } catch (IOException e) {
                file = null;
            }
        }
        return file;
    }

    //读取图片属性：旋转的角度
    public static int readPictureRotate(String path) {
        return readPictureRotate(new File(path));
    }

    public static int computeSampleSize(final BitmapFactory.Options options) {
        // Samples against a 4096x4096 pixel budget only: passing the short side as destMax makes
        // that bound 1, so the pixel bound decides. 8000x6000 gives ceil(sqrt(48M / 16.7M)) = 2,
        // and 4000x3000 gives 1; missing options or failed bounds give 1.
        if (options == null || options.outWidth == -1 || options.outHeight == -1) {
            return 1;
        }
        int min = Math.min(options.outWidth, options.outHeight);
        return computeSampleSize(options, min, 4096 * 4096);
    }

    public static int computeSampleSize(final BitmapFactory.Options options, final int destMax, final int destPixel) {
        // Rounds the raw factor up to the next power of two when it is 8 or less (3 becomes 4, 5
        // becomes 8), and otherwise up to a multiple of 8 (9 becomes 16).
        int initial = computeInitialSampleSize(options, destMax, destPixel);
        int roundedSize;
        if (initial <= 8) {
            roundedSize = 1;
            while (roundedSize < initial) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initial + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private static int computeInitialSampleSize(final BitmapFactory.Options options, final int destMax,
                                                final int destPixel) {
        // Returns the larger of two factors: a per-side factor (the smaller of each side divided
        // by destMax, floored) and a pixel factor (the square root of area over destPixel, rounded
        // up). -1 disables either bound, and with both -1 the result is 1. A short side below
        // destMax makes the per-side factor 0, so the pixel factor, at least 1 for positive sizes,
        // wins.
        if (options == null) {
            return 1;
        }
        double width = options.outWidth;
        double height = options.outHeight;
        int initialSizePixel = destPixel == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / destPixel));
        int initialSizeMax = destMax == -1 ? 128 : (int) Math.min(Math.floor(width / destMax),
                Math.floor(height / destMax));
        if (initialSizeMax < initialSizePixel) {
            return initialSizePixel;
        }

        if (destPixel == -1 && destMax == -1) {
            return 1;
        } else if (destMax == -1) {
            return initialSizePixel;
        } else {
            return initialSizeMax;
        }
    }

    public static int readPictureRotate(final Context context, final byte[] data) {
        // Writes the bytes to a temp file so ExifInterface can read them by path; null or empty
        // data and a write failure give -1, the same as no rotation.
        if (data != null && data.length > 0) {
            try {
                File file = TempFileManager.getTempFile(context);
                FileUtil.saveByteArrayToFile(data, file.getAbsolutePath());
                return readPictureRotate(file);
            } catch (IOException e) {
                return -1;
            }
        }
        return -1;
    }

    public static Bitmap getAutoRotateBitmap(String filePath) {
        Bitmap bitmap;
        // Returns a decoded, downsampled and upright bitmap, or null when the file cannot be
        // decoded.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        //Sets if the decoder is to return  null, without its pixels, so the caller can query outWidth/outHeight
        // and other fields without incurring the overhead of readings its pixels.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bitmapOptions);
        int degree;

        // The factor comes from the bounds just read; if they are -1 the factor is 1 and the
        // decode that follows returns null.
        bitmapOptions.inSampleSize = computeSampleSize(bitmapOptions);
        bitmapOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
        if (bitmap == null) {
            return null;
        }
        degree = readPictureRotate(filePath);
        if (degree > 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            // Bitmap filtering is on here, unlike the rotation in decodeFile.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * 获取图片旋转角度，未旋转或读取失败时返回-1
     */
    public static int readPictureRotate(File file) {
        // 0 is never returned: normal orientation, a missing tag, mirrored or transposed values
        // and read failures all leave -1, so callers test > 0 or >= 0 for a real rotation.
        int degree = -1;
        ExifInterface exifInterface;
        int orientation;
        try {
            exifInterface = new ExifInterface(file.getAbsolutePath());
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = -1;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException ignored) {
        }
        return degree;
    }

    /**
     * 根据角度旋转,统一旋转成正的
     */
    public static int[] calculateCreateBitmapCoordinatesOffset(int rawWidth, int rawHeight, int rotation1, int width) {
        // Offsets for a square crop of side width taken from the raw frame. 0 and 360 give {0, 0},
        // and a negative angle gets 360 added once, so -90 is handled as 270. For 1920x1080 with
        // width 1000, 270 gives {920, 0} and 180 gives {0, 80}; angles other than 90, 180 and 270
        // give {0, 0}.
        int[] offset = new int[]{0, 0};
        int rotation = rotation1;
        if (rotation != 0 && rotation != 360) {
            if (rotation < 0) {
                rotation += 360;
            }
            if (rotation == 90) {
                offset[0] = 0;
                offset[1] = 0;
            } else if (rotation == 180) {
                offset[0] = 0;
                offset[1] = rawHeight - width;
            } else if (rotation == 270) {
                offset[0] = rawWidth - width;
                offset[1] = 0;
            }
        }
        return offset;
    }

    /**
     * 压缩保存
     */
    public static boolean compressBitmap(File file, Bitmap bitmap) {
        try {
            // Wraps the throwing variant; an IOException is passed to
            // isDebugModelPrintExceptionMessage and turned into false.
            return compressBitmapWithThrows(file, bitmap);
        } catch (IOException e) {
            BuglyHelper.isDebugModelPrintExceptionMessage(e);
            return false;
        }
    }


    /**
     * 压缩保存
     */
    public static boolean compressBitmapWithThrows(File file, Bitmap bitmap) throws IOException {
        FileOutputStream fos;
        fos = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 100 has no effect; the file is overwritten,
        // and the result is compress's own success flag.
        boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        return result;
    }

    public static RoundedBitmapDrawable createRoundedBitmapDrawable(Context context, Drawable drawable, int pixels) {
        // The drawable is first flattened into a bitmap, which may be the drawable's own bitmap
        // rather than a copy.
        return createRoundedBitmapDrawable(context, drawableToBitmap(drawable), pixels);
    }

    public static RoundedBitmapDrawable createRoundedBitmapDrawable(Context context, Bitmap bitmap, int pixels) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(pixels);
        return roundedBitmapDrawable;
    }

    public static RoundedBitmapDrawable createRoundedBitmapDrawable(Context context, int resId, int pixels) {
        return createRoundedBitmapDrawable(context,
                BitmapFactory.decodeResource(context.getResources(), resId), pixels);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back the bitmap it already holds, so that bitmap is shared with
        // the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        // Drawables without a size, such as a plain colour reporting -1, are rendered into a 1x1
        // bitmap.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888); //可以尝试使用RGB_565
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); //可以尝试使用RGB_565
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, because a drawable's default bounds are empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 读取本地图片 返回的图片是自动旋转，等比例压缩过的
     */
    public static Bitmap getBitmapFromFile(File file) {
        // Unlike decodeFile, this never rewrites the file and always samples, using the 4096x4096
        // pixel budget; rotation is applied only for 90, 180 or 270.
        if (!FileUtil.isFileExists(file)) {
            return null;
        }

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), option);

        int width = option.outWidth;
        int height = option.outHeight;

        option.inJustDecodeBounds = false;

        //判断是否解码错误
        if (width == -1 && height == -1) {
            return null;
        }

        //是否发生旋转
        int j = readPictureRotate(file);
        int ins = computeSampleSize(option);
        option.inSampleSize = ins;
        Bitmap m = BitmapFactory.decodeFile(file.getAbsolutePath(), option);
        if (j > 0) {
            //旋转后的图
            Matrix mx = new Matrix();
            mx.postRotate(j);
            return Bitmap.createBitmap(m, 0, 0, m.getWidth(), m.getHeight(), mx, false);
        }
        return m;
    }

    // utility class has private constructor
    private BitmapUtils() {
    }
}
