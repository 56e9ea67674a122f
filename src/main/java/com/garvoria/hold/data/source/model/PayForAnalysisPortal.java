/*
 * Pairs a SimpleUser with a text string, from the JSON keys user_data and text, and parcels both.
 * PayForAnalysisPortalInfo holds a list of these.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayForAnalysisPortal implements Parcelable {
    @SerializedName("user_data")
    private SimpleUser mUserData;
    @SerializedName("text")
    private String mText;

    public PayForAnalysisPortal() {
    }

    protected PayForAnalysisPortal(Parcel in) {
        // Reads the user first, because writeToParcel writes it first. The class loader lets the
        // Parcel find SimpleUser from the class name stored with it.
        mUserData = in.readParcelable(SimpleUser.class.getClassLoader());
        mText = in.readString();
    }

    public static final Creator<PayForAnalysisPortal> CREATOR = new Creator<PayForAnalysisPortal>() {
        @Override
        public PayForAnalysisPortal createFromParcel(Parcel in) {
            return new PayForAnalysisPortal(in);
        }

        @Override
        public PayForAnalysisPortal[] newArray(int size) {
            return new PayForAnalysisPortal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the user's class name along with its data, so a null user is
        // written as a marker and read back as null.
        dest.writeParcelable(mUserData, flags);
        dest.writeString(mText);
    }

    public SimpleUser getUserData() {
        return mUserData;
    }

    public void setUserData(SimpleUser userData) {
        mUserData = userData;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public String toString() {
        return "PayForAnalysisPortal{" +
                "mUserData=" + mUserData +
                ", mText='" + mText + '\'' +
                '}';
    }
}
