/*
 * Describes a displayable link entry that Gson parses from JSON and that can be passed in a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so adding a field to one and not the other shifts every later value. Symbol, token id and push
 * message type have only getters, so they change only through parsing or unparceling.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataDailyLink implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("body")
    private String mBody;
    @SerializedName("url")
    private String mUrl;
    /**
     * Kept as an int flag, so a missing is_display key gives 0.
     */
    @SerializedName("is_display")
    private int mIsDisplay;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("token_id")
    private String mTokenId;
    @SerializedName("push_msg_type")
    private String mPushMsgType;

    protected DataDailyLink(Parcel in) {
        mTitle = in.readString();
        mBody = in.readString();
        mUrl = in.readString();
        // Reads are positional: this is the fourth value and the only int, so reading it as a
        // string would misalign every field after it.
        mIsDisplay = in.readInt();
        mSymbol = in.readString();
        mTokenId = in.readString();
        mPushMsgType = in.readString();
    }

    public static final Creator<DataDailyLink> CREATOR = new Creator<DataDailyLink>() {
        @Override
        public DataDailyLink createFromParcel(Parcel in) {
            return new DataDailyLink(in);
        }

        @Override
        public DataDailyLink[] newArray(int size) {
            return new DataDailyLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeString(mBody);
        parcel.writeString(mUrl);
        parcel.writeInt(mIsDisplay);
        parcel.writeString(mSymbol);
        parcel.writeString(mTokenId);
        parcel.writeString(mPushMsgType);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getIsDisplay() {
        return mIsDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        mIsDisplay = isDisplay;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public String getTokenId() {
        return mTokenId;
    }

    public String getPushMsgType() {
        return mPushMsgType;
    }
}
