/*
 * Describes one share request and carries it between components as a Parcelable. Bitmaps given to
 * the Builder are written as JPEG files into the external cache dir when build runs, and only
 * their paths are kept and parcelled. The getters later decode those files and delete them, so
 * each image can be read back once. Thumbnails fall back to bundled drawables, and the image URL
 * falls back to a string resource, when nothing usable was provided.
 */
package com.garvoria.thirdparty.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garvoria.thirdparty.R;
import com.garvoria.thirdparty.util.BitmapUtil;
import com.garvoria.thirdparty.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareModel implements Parcelable {
    private final ShareType shareType;
    private final String title;
    private final String minProgramPath;
    private final String summary;
    private final String thumbFile;
    private final String minProgramThumbFile;
    private final String imageFile;
    private final String imageUrl;
    private final String webUrl;

    /**
     * The file names are fixed, so building another model overwrites the files of an earlier model
     * that has not been read yet.
     */
    private static final String TEMP_THUMB_FILE_NAME = "temp_thumb.jpg";
    private static final String TEMP_IMAGE_FILE_NAME = "temp_image.jpg";
    private static final String TEMP_PROGRAM_FILE_NAME = "temp_program.jpg";

    /**
     * Encodes all three images on the calling thread; a path stays null when its bitmap was never
     * set, there is no external cache dir, or the write fails.
     */
    private ShareModel(Context context, Builder builder) {
        shareType = builder.shareType;
        title = builder.title;
        summary = builder.summary;
        thumbFile = builder.thumbFile(context);
        minProgramThumbFile = builder.minProgramThumbFile(context);
        imageFile = builder.imageFile(context);
        imageUrl = builder.imageUrl;
        webUrl = builder.webUrl;
        minProgramPath = builder.minProgramPath;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; -1 stands for a null shareType,
     * and any other value is an ordinal.
     */
    protected ShareModel(Parcel in) {
        int tmpShareType = in.readInt();
        // The ordinal lookup ties parcelled data to the ShareType declaration order, so reordering
        // constants changes what a parcel decodes to.
        this.shareType = tmpShareType == -1 ? null : ShareType.values()[tmpShareType];
        this.title = in.readString();
        this.summary = in.readString();
        this.thumbFile = in.readString();
        this.minProgramThumbFile = in.readString();
        this.imageFile = in.readString();
        this.imageUrl = in.readString();
        this.webUrl = in.readString();
        this.minProgramPath = in.readString();
    }

    /**
     * Decodes the thumbnail scaled down and deletes its file; if there is no path or the file
     * can't be read, the bundled share logo is returned instead.
     */
    public Bitmap getThumbBitmap(Context context) {
        Bitmap bitmap = decodeBitmapZoomOut(thumbFile);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_logo);
        }
        return bitmap;
    }

    /**
     * Same flow as getThumbBitmap, but with the mini program logo as the fallback.
     */
    public Bitmap getMinProgramThumbBitmap(Context context) {
        Bitmap bitmap = decodeBitmapZoomOut(minProgramThumbFile);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_min_program_logo);
        }
        return bitmap;
    }


    /**
     * Collects share content through chained setters; nothing is written to disk until build.
     */
    public static class Builder {
        private final ShareType shareType;
        private String title;
        private String summary;
        private Bitmap thumbBitmap;
        private Bitmap mMinProgramBitmap;
        private String minProgramPath;

        private Bitmap imageBitmap;
        private String imageUrl;
        private String webUrl;
        private String url;

        public Builder(ShareType type) {
            shareType = type;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        /**
         * Stores the result of BitmapUtil.changeBitmapBackgroundToWhite rather than the bitmap
         * passed in; the square crop happens later, in thumbFile.
         */
        public Builder thumbBitmap(Bitmap thumbBitmap) {
            this.thumbBitmap = BitmapUtil.changeBitmapBackgroundToWhite(thumbBitmap);
            return this;
        }

        private String thumbFile(Context context) {
            // Squared through Utils.createSquareBitmap before encoding; the mini program thumbnail
            // gets neither this step nor the white background.
            Bitmap result = Utils.createSquareBitmap(this.thumbBitmap);
            return encodeBitmap(context, result, TEMP_THUMB_FILE_NAME);
        }

        /**
         * Kept as given, without the white-background step the other two bitmaps get.
         */
        public Builder minProgramThumbBitmap(Bitmap thumbBitmap) {
            this.mMinProgramBitmap = thumbBitmap;
            return this;
        }

        private String minProgramThumbFile(Context context) {
            return encodeBitmap(context, mMinProgramBitmap, TEMP_PROGRAM_FILE_NAME);
        }

        public Builder imageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = BitmapUtil.changeBitmapBackgroundToWhite(imageBitmap);
            return this;
        }

        private String imageFile(Context context) {
            return encodeBitmap(context, this.imageBitmap, TEMP_IMAGE_FILE_NAME);
        }

        public Builder imageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        public Builder webUrl(String url) {
            this.webUrl = url;
            return this;
        }

        public Builder minProgramPath(String url) {
            this.minProgramPath = url;
            return this;
        }

        /**
         * The image files are written now, using context for its external cache dir.
         */
        public ShareModel build(Context context) {
            return new ShareModel(context, this);
        }
    }

    /**
     * Writes the bitmap at JPEG quality 100 under fileName in the external cache dir and returns
     * its absolute path. Returns null for a null bitmap, for a null cache dir (such as when shared
     * storage is unavailable) or on an IOException, which is only printed.
     */
    private static String encodeBitmap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        String filePath = null;
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            File file = new File(cacheDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // The path is set only after compress returns, so a failure to open the file
                // leaves it null.
                filePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }

    /**
     * Decodes in two passes: first bounds only, to learn the size, then pixels with a sample size
     * from BitmapUtil.computeSampleSize; the file is deleted after the second pass.
     */
    private static Bitmap decodeBitmapZoomOut(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(fileName, options);
        int width = options.outWidth;
        int height = options.outHeight;

        options.inJustDecodeBounds = false;

        // BitmapFactory reports -1 when the file is missing or not a decodable image; the file is
        // left in place in that case.
        if (width == -1 || height == -1) {
            return null;
        }

        // computeSampleSize works from the bounds stored in options; for example, a sample size of
        // 2 decodes a 1000x800 file as 500x400.
        options.inSampleSize = BitmapUtil.computeSampleSize(options);

        Bitmap target = BitmapFactory.decodeFile(fileName, options);

        //清除临时文件
        File file = new File(fileName);
        // Deleting makes this a one-time read: a later call on the same path finds no file and
        // returns null.
        file.delete();

        return target;
    }


    /**
     * Full-size decode with no sampling, used for the shared image; it also deletes the file
     * afterwards.
     */
    private static Bitmap decodeBitmap(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(fileName);

        //清除临时文件
        File file = new File(fileName);
        file.delete();

        return bitmap;
    }

    public String getMinProgramPath() {
        return minProgramPath;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The path is returned even after getImageBitmap has deleted the file.
     */
    public String getImageFile() {
        return imageFile;
    }

    /**
     * Each call decodes and then deletes the file, so after a successful delete a second call
     * returns null.
     */
    public Bitmap getImageBitmap() {
        return decodeBitmap(imageFile);
    }

    /**
     * Falls back to the share_logo_url string resource when no URL was set or it is empty.
     */
    public String getImageUrl(Context context) {
        return TextUtils.isEmpty(imageUrl) ? context.getString(R.string.share_logo_url) : imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeInt(this.shareType == null ? -1 : this.shareType.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.thumbFile);
        dest.writeString(this.minProgramThumbFile);
        dest.writeString(this.imageFile);
        dest.writeString(this.imageUrl);
        dest.writeString(this.webUrl);
        dest.writeString(this.minProgramPath);
    }

    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };
}
