/*
 * Holds the permission details as five strings taken from the JSON keys title, expire_time,
 * invitation_reward, between and gobal_buyer, and parcels them in that order. Even expire_time is
 * kept as a String, so no date parsing happens in this class. The getters and setters pass the
 * values through unchanged.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayForAnalysisPermission implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    /**
     * Stored as a String, so any date or time format is kept as the JSON gives it, and callers
     * must parse it themselves.
     */
    @SerializedName("expire_time")
    private String mExpireTime;
    @SerializedName("invitation_reward")
    private String mInvitationReward;
    @SerializedName("between")
    private String mBetween;
    /**
     * Gson matches on this annotation string, not on the field name, so the key must match the
     * JSON exactly. Renaming the Java field or its accessors does not change which key is read.
     */
    @SerializedName("gobal_buyer")
    private String mGobalBuyer;

    public PayForAnalysisPermission() {
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them. Because all five are
     * strings, a mismatch in order shows up only as wrong values, not as an error.
     */
    protected PayForAnalysisPermission(Parcel in) {
        mTitle = in.readString();
        mExpireTime = in.readString();
        mInvitationReward = in.readString();
        mBetween = in.readString();
        mGobalBuyer = in.readString();
    }

    public static final Creator<PayForAnalysisPermission> CREATOR = new Creator<PayForAnalysisPermission>() {
        @Override
        public PayForAnalysisPermission createFromParcel(Parcel in) {
            return new PayForAnalysisPermission(in);
        }

        @Override
        public PayForAnalysisPermission[] newArray(int size) {
            return new PayForAnalysisPermission[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the layout the constructor reads.
        dest.writeString(mTitle);
        dest.writeString(mExpireTime);
        dest.writeString(mInvitationReward);
        dest.writeString(mBetween);
        dest.writeString(mGobalBuyer);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getExpireTime() {
        return mExpireTime;
    }

    public void setExpireTime(String expireTime) {
        mExpireTime = expireTime;
    }

    public String getInvitationReward() {
        return mInvitationReward;
    }

    public void setInvitationReward(String invitationReward) {
        mInvitationReward = invitationReward;
    }

    public String getBetween() {
        return mBetween;
    }

    public void setBetween(String between) {
        mBetween = between;
    }

    public String getGobalBuyer() {
        return mGobalBuyer;
    }

    public void setGobalBuyer(String gobalBuyer) {
        mGobalBuyer = gobalBuyer;
    }

    @Override
    public String toString() {
        return "PayForAnalysisPermission{" +
                "mTitle='" + mTitle + '\'' +
                ", mExpireTime='" + mExpireTime + '\'' +
                ", mInvitationReward='" + mInvitationReward + '\'' +
                ", mBetween='" + mBetween + '\'' +
                ", mGobalBuyer='" + mGobalBuyer + '\'' +
                '}';
    }
}
