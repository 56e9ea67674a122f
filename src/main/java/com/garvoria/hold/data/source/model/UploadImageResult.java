/*
 * Carries two path strings from an upload response. Gson fills them from the JSON keys
 * virtual_path and preview_path, and the object travels between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must stay in step: both handle mVirtualPath
 * first and mPreviewPath second. The CREATOR rebuilds an instance from that stream.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UploadImageResult implements Parcelable {

    @SerializedName("virtual_path")
    private String mVirtualPath;
    @SerializedName("preview_path")
    private String mPreviewPath;

    /**
     * Gson and callers use this no-argument constructor, and both fields stay null until they are
     * set or deserialized.
     */
    public UploadImageResult() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so swapping these two reads would silently
     * swap the virtual and preview paths.
     */
    protected UploadImageResult(Parcel in) {
        this.mVirtualPath = in.readString();
        this.mPreviewPath = in.readString();
    }


    public String getVirtualPath() {
        return mVirtualPath;
    }

    public void setVirtualPath(String virtualPath) {
        mVirtualPath = virtualPath;
    }

    public String getPreviewPath() {
        return mPreviewPath;
    }

    public void setPreviewPath(String previewPath) {
        mPreviewPath = previewPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mVirtualPath);
        dest.writeString(this.mPreviewPath);
    }

    @Override
    public String toString() {
        return "UploadImageResult{" +
                "mVirtualPath='" + mVirtualPath + '\'' +
                ", mPreviewPath='" + mPreviewPath + '\'' +
                '}';
    }

    public static final Parcelable.Creator<UploadImageResult> CREATOR = new Parcelable
            .Creator<UploadImageResult>() {
        @Override
        public UploadImageResult createFromParcel(Parcel source) {
            return new UploadImageResult(source);
        }

        @Override
        public UploadImageResult[] newArray(int size) {
            return new UploadImageResult[size];
        }
    };
}
