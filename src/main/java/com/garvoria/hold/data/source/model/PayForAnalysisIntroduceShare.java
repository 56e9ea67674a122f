/*
 * Carries the four string values used for sharing, a link, a title, a summary and an icon, filled
 * by Gson and passed between components as a Parcelable. Every field is a String, so the Parcel
 * constructor and writeToParcel each handle four strings in the same fixed order. Setters allow
 * the values to be built or overridden in code.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayForAnalysisIntroduceShare implements Parcelable {
    @SerializedName("share_url")
    private String mShareUrl;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("icon")
    private String mIcon;

    public PayForAnalysisIntroduceShare() {
    }

    /**
     * Read order must match writeToParcel exactly. All four values are strings, so swapping two
     * lines would still run but would put each value into the wrong field.
     */
    protected PayForAnalysisIntroduceShare(Parcel in) {
        mShareUrl = in.readString();
        mTitle = in.readString();
        mSummary = in.readString();
        mIcon = in.readString();
    }

    public static final Creator<PayForAnalysisIntroduceShare> CREATOR = new Creator<PayForAnalysisIntroduceShare>() {
        @Override
        public PayForAnalysisIntroduceShare createFromParcel(Parcel in) {
            return new PayForAnalysisIntroduceShare(in);
        }

        @Override
        public PayForAnalysisIntroduceShare[] newArray(int size) {
            return new PayForAnalysisIntroduceShare[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes share_url, title, summary and icon in that order, the order the constructor reads
        // them back.
        dest.writeString(mShareUrl);
        dest.writeString(mTitle);
        dest.writeString(mSummary);
        dest.writeString(mIcon);
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    @Override
    public String toString() {
        // Quotes each string, so a null field shows as 'null' in the output.
        return "PayForAnalysisIntroduceShare{" +
                "mShareUrl='" + mShareUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mIcon='" + mIcon + '\'' +
                '}';
    }
}
