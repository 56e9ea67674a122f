/*
 * Carries eight strings from a JSON payload, grouped as a subject part (background, body, footer),
 * a comment part (background, header, body, footer) and one code URL, with a getter and setter for
 * each. Gson fills the fields by the snake_case keys in the annotations, and the class implements
 * Parcelable so a filled instance can travel in an Intent or Bundle. The parcel constructor and
 * writeToParcel must list the fields in the same order, because a Parcel stores values by position
 * with no keys.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivitySharePictures implements Parcelable {

    @SerializedName("subject_background")
    private String mSubjectBackground;
    @SerializedName("subject_body")
    private String mSubjectBody;
    @SerializedName("subject_footer")
    private String mSubjectFooter;
    @SerializedName("comment_background")
    private String mCommentBackground;
    @SerializedName("comment_header")
    private String mCommentHeader;
    @SerializedName("comment_body")
    private String mCommentBody;
    @SerializedName("comment_footer")
    private String mCommentFooter;
    @SerializedName("code_url")
    private String mCodeUrl;

    /**
     * Gson and callers that set fields one by one start from this empty instance; every field
     * stays null until it is set.
     */
    public ActivitySharePictures() {
    }

    public String getSubjectBackground() {
        return mSubjectBackground;
    }

    public void setSubjectBackground(String subjectBackground) {
        mSubjectBackground = subjectBackground;
    }

    public String getSubjectBody() {
        return mSubjectBody;
    }

    public void setSubjectBody(String subjectBody) {
        mSubjectBody = subjectBody;
    }

    public String getSubjectFooter() {
        return mSubjectFooter;
    }

    public void setSubjectFooter(String subjectFooter) {
        mSubjectFooter = subjectFooter;
    }

    public String getCommentBackground() {
        return mCommentBackground;
    }

    public void setCommentBackground(String commentBackground) {
        mCommentBackground = commentBackground;
    }

    public String getCommentHeader() {
        return mCommentHeader;
    }

    public void setCommentHeader(String commentHeader) {
        mCommentHeader = commentHeader;
    }

    public String getCommentBody() {
        return mCommentBody;
    }

    public void setCommentBody(String commentBody) {
        mCommentBody = commentBody;
    }

    public String getCommentFooter() {
        return mCommentFooter;
    }

    public void setCommentFooter(String commentFooter) {
        mCommentFooter = commentFooter;
    }

    public String getCodeUrl() {
        return mCodeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        mCodeUrl = codeUrl;
    }

    /**
     * Prints each value in single quotes, so a field that was never set shows as 'null'.
     */
    @Override
    public String toString() {
        return "ActivitySharePictures{" +
                "mSubjectBackground='" + mSubjectBackground + '\'' +
                ", mSubjectBody='" + mSubjectBody + '\'' +
                ", mSubjectFooter='" + mSubjectFooter + '\'' +
                ", mCommentBackground='" + mCommentBackground + '\'' +
                ", mCommentHeader='" + mCommentHeader + '\'' +
                ", mCommentBody='" + mCommentBody + '\'' +
                ", mCommentFooter='" + mCommentFooter + '\'' +
                ", mCodeUrl='" + mCodeUrl + '\'' +
                '}';
    }


    /**
     * Reads eight strings in exactly the order writeToParcel writes them: subject background,
     * body, footer, then comment background, header, body, footer, then code URL. Because every
     * field is a String, a reordering would not throw; it would quietly put, for example, the
     * subject body text into the subject background field.
     */
    protected ActivitySharePictures(Parcel in) {
        mSubjectBackground = in.readString();
        mSubjectBody = in.readString();
        mSubjectFooter = in.readString();
        mCommentBackground = in.readString();
        mCommentHeader = in.readString();
        mCommentBody = in.readString();
        mCommentFooter = in.readString();
        mCodeUrl = in.readString();
    }

    /**
     * Writes the eight strings in the order the Parcel constructor reads them; a null field is
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSubjectBackground);
        dest.writeString(mSubjectBody);
        dest.writeString(mSubjectFooter);
        dest.writeString(mCommentBackground);
        dest.writeString(mCommentHeader);
        dest.writeString(mCommentBody);
        dest.writeString(mCommentFooter);
        dest.writeString(mCodeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivitySharePictures> CREATOR = new Creator<ActivitySharePictures>() {
        @Override
        public ActivitySharePictures createFromParcel(Parcel in) {
            return new ActivitySharePictures(in);
        }

        @Override
        public ActivitySharePictures[] newArray(int size) {
            return new ActivitySharePictures[size];
        }
    };
}
