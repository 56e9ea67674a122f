/*
 * Describes one layout entry, holding a title, a uri, a display flag, a behavior string and a
 * nested BehaviorDetail. Gson fills it from JSON, and it is passed between components as a
 * Parcelable. Its only constructor takes a Parcel, so Gson builds instances without running any
 * constructor. Fields therefore start at Java defaults, with mDisplay false when its key is
 * absent.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Layout implements Parcelable {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("uri")
    private String mUri;
    @SerializedName("display")
    private boolean mDisplay;
    @SerializedName("behavior")
    private String mBehavior;
    @SerializedName("behavior_detail")
    private BehaviorDetail mBehaviorDetail;

    protected Layout(Parcel in) {
        mTitle = in.readString();
        mUri = in.readString();
        // The flag travels as a single byte. writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        mDisplay = in.readByte() != 0;
        mBehavior = in.readString();
        mBehaviorDetail = in.readParcelable(BehaviorDetail.class.getClassLoader());
    }

    public static final Creator<Layout> CREATOR = new Creator<Layout>() {
        @Override
        public Layout createFromParcel(Parcel in) {
            return new Layout(in);
        }

        @Override
        public Layout[] newArray(int size) {
            return new Layout[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeString(mUri);
        parcel.writeByte((byte) (mDisplay ? 1 : 0));
        parcel.writeString(mBehavior);
        // Passes the flags to the nested BehaviorDetail and writes its class name first, which the
        // reader resolves with BehaviorDetail's class loader. A null value reads back as null.
        parcel.writeParcelable(mBehaviorDetail, i);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String mUri) {
        this.mUri = mUri;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public void setDisplay(boolean mDisplay) {
        this.mDisplay = mDisplay;
    }

    public String getBehavior() {
        return mBehavior;
    }

    public void setBehavior(String mBehavior) {
        this.mBehavior = mBehavior;
    }

    public BehaviorDetail getBehaviorDetail() {
        return mBehaviorDetail;
    }

    public void setBehaviorDetail(BehaviorDetail mBehaviorDetail) {
        this.mBehaviorDetail = mBehaviorDetail;
    }
}
