/*
 * Groups layout settings: a nested Config, a nested AppInit, and two strings holding a zip URL and
 * a version for H5 static content, all mapped from JSON by Gson. Parceling writes the two nested
 * objects with writeParcelable, then the two strings. The Parcel constructor reads them in that
 * same order and resolves each nested class with its own class loader. Either nested object may be
 * null and comes back as null.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LayoutConfig implements Parcelable {

    @SerializedName("config")
    private Config mConfig;
    @SerializedName("app_init")
    private AppInit mAppInit;
    @SerializedName("h5_static_zip_url")
    private String mH5StaticZipUrl;
    @SerializedName("h5_static_ver")
    private String mH5StaticVer;

    public LayoutConfig() {
    }

    protected LayoutConfig(Parcel in) {
        mConfig = in.readParcelable(Config.class.getClassLoader());
        mAppInit = in.readParcelable(AppInit.class.getClassLoader());
        mH5StaticZipUrl = in.readString();
        mH5StaticVer = in.readString();
    }

    public static final Creator<LayoutConfig> CREATOR = new Creator<LayoutConfig>() {
        @Override
        public LayoutConfig createFromParcel(Parcel in) {
            return new LayoutConfig(in);
        }

        @Override
        public LayoutConfig[] newArray(int size) {
            return new LayoutConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes the flags through to both nested writes, keeping Config first and AppInit second to
     * match the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mConfig, i);
        parcel.writeParcelable(mAppInit, i);
        parcel.writeString(mH5StaticZipUrl);
        parcel.writeString(mH5StaticVer);
    }

    /**
     * Returns the stored Config reference. There is no setter for it, so callers cannot replace
     * it, and it is set only by deserialization or unparceling.
     */
    public Config getConfig() {
        return mConfig;
    }

    public AppInit getAppInit() {
        return mAppInit;
    }

    public void setAppInit(AppInit mAppInit) {
        this.mAppInit = mAppInit;
    }

    public String getH5StaticZipUrl() {
        return mH5StaticZipUrl;
    }

    public void setH5StaticZipUrl(String mH5StaticZipUrl) {
        this.mH5StaticZipUrl = mH5StaticZipUrl;
    }

    public String getH5StaticVer() {
        return mH5StaticVer;
    }

    public void setH5StaticVer(String mH5StaticVer) {
        this.mH5StaticVer = mH5StaticVer;
    }
}
