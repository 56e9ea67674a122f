/*
 * Bundles a comment with a subject, from the JSON keys comment and subject, and parcels both.
 * There are no setters and no public constructor, so an instance comes from Gson or from a Parcel
 * and is read only through the two getters.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentContent implements Parcelable {
    @SerializedName("comment")
    private PayForAnalysisComment mComment;
    @SerializedName("subject")
    private Subject mSubject;

    /**
     * This is the only constructor shown, so in code an instance can be made only from a Parcel.
     * It reads the comment and then the subject, the order writeToParcel writes them.
     */
    protected PaymentContent(Parcel in) {
        mComment = in.readParcelable(PayForAnalysisComment.class.getClassLoader());
        mSubject = in.readParcelable(Subject.class.getClassLoader());
    }

    public static final Creator<PaymentContent> CREATOR = new Creator<PaymentContent>() {
        @Override
        public PaymentContent createFromParcel(Parcel in) {
            return new PaymentContent(in);
        }

        @Override
        public PaymentContent[] newArray(int size) {
            return new PaymentContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written with its class name, which is why the constructor supplies
        // each class's loader.
        dest.writeParcelable(mComment, flags);
        dest.writeParcelable(mSubject, flags);
    }

    public PayForAnalysisComment getComment() {
        return mComment;
    }

    public Subject getSubject() {
        return mSubject;
    }
}
