/*
 * Describes a share picture: a background image URL, the content to put in a QR code, the QR
 * code's x offset, y offset and size as ints, and a reward text. Gson fills it from the
 * share_image, code_url, share_image_x, share_image_y, share_image_size and activity_reward_text
 * keys. Those key names differ from the field names, so renaming a key means changing only its
 * annotation. Setters allow local changes, and the Parcelable members carry all six fields between
 * components in a fixed order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SharePagePictureActivity implements Parcelable {
    // "code_url":"",
    // "share_image":"",
    // "share_image_x":"0",
    // "share_image_y":"0",
    // "share_image_size":"0",
    // "activity_reward_text":""

    @SerializedName("code_url")
    private String mQrCodeContentUrl;
    @SerializedName("share_image")
    private String mActivityBackgroundUrl;
    /**
     * The JSON key says share_image_x, but the value is stored as the QR code's horizontal offset.
     * The x, y and size values are ints and default to 0 when their keys are missing.
     */
    @SerializedName("share_image_x")
    private int mQrCodeOffsetX;
    @SerializedName("share_image_y")
    private int mQrCodeOffsetY;
    @SerializedName("share_image_size")
    private int mQrCodeSize;
    @SerializedName("activity_reward_text")
    private String mActivityRewardText;

    public SharePagePictureActivity() {
    }

    /**
     * Reads two strings, three ints and one string in the same order writeToParcel writes them.
     * The ints must stay in x, y, size order on both sides, or the positions and size get swapped.
     */
    protected SharePagePictureActivity(Parcel in) {
        mQrCodeContentUrl = in.readString();
        mActivityBackgroundUrl = in.readString();
        mQrCodeOffsetX = in.readInt();
        mQrCodeOffsetY = in.readInt();
        mQrCodeSize = in.readInt();
        mActivityRewardText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQrCodeContentUrl);
        dest.writeString(mActivityBackgroundUrl);
        dest.writeInt(mQrCodeOffsetX);
        dest.writeInt(mQrCodeOffsetY);
        dest.writeInt(mQrCodeSize);
        dest.writeString(mActivityRewardText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static creator Android uses to rebuild this object, and arrays of it, from a Parcel.
     */
    public static final Creator<SharePagePictureActivity> CREATOR = new Creator<SharePagePictureActivity>() {
        @Override
        public SharePagePictureActivity createFromParcel(Parcel in) {
            return new SharePagePictureActivity(in);
        }

        @Override
        public SharePagePictureActivity[] newArray(int size) {
            return new SharePagePictureActivity[size];
        }
    };

    public String getQrCodeContentUrl() {
        return mQrCodeContentUrl;
    }

    public void setQrCodeContentUrl(String mQrCodeContentUrl) {
        this.mQrCodeContentUrl = mQrCodeContentUrl;
    }

    public String getActivityBackgroundUrl() {
        return mActivityBackgroundUrl;
    }

    public void setActivityBackgroundUrl(String mActivityBackgroundUrl) {
        this.mActivityBackgroundUrl = mActivityBackgroundUrl;
    }

    public int getQrCodeOffsetX() {
        return mQrCodeOffsetX;
    }

    public void setQrCodeOffsetX(int mQrCodeOffsetX) {
        this.mQrCodeOffsetX = mQrCodeOffsetX;
    }

    public int getQrCodeOffsetY() {
        return mQrCodeOffsetY;
    }

    public void setQrCodeOffsetY(int mQrCodeOffsetY) {
        this.mQrCodeOffsetY = mQrCodeOffsetY;
    }

    public int getQrCodeSize() {
        return mQrCodeSize;
    }

    public void setQrCodeSize(int mQrCodeSize) {
        this.mQrCodeSize = mQrCodeSize;
    }

    public String getActivityRewardText() {
        return mActivityRewardText;
    }

    public void setActivityRewardText(String mActivityRewardText) {
        this.mActivityRewardText = mActivityRewardText;
    }

    @Override
    public String toString() {
        // Builds a debug string of all six fields. Unlike the other text values, the reward text
        // is printed without quotes.
        return "SharePagePictureActivity{" +
                "mQrCodeContentUrl='" + mQrCodeContentUrl + '\'' +
                ", mActivityBackgroundUrl='" + mActivityBackgroundUrl + '\'' +
                ", mQrCodeOffsetX=" + mQrCodeOffsetX +
                ", mQrCodeOffsetY=" + mQrCodeOffsetY +
                ", mQrCodeSize=" + mQrCodeSize +
                ", mActivityRewardText=" + mActivityRewardText +
                '}';
    }
}
