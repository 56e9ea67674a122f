/*
 * Holds one article record that Gson fills from JSON by the keys in the @SerializedName
 * annotations, and that Android can pass between components as a Parcelable. The Parcel
 * constructor and writeToParcel walk all eleven fields in the same sequence. Adding, removing or
 * reordering a field therefore means changing both together, or every later field is read from the
 * wrong bytes. The platform rebuilds instances through CREATOR, and the getters and setters only
 * read and replace fields.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 智库文章
 */

public class Topic implements Parcelable {
    /**
     * id : 144
     * subject : 标题
     * message : 内容
     * last_post_time : 1493190590
     * is_new : 0  1新文章，0老文章
     * type : 1  1有封面图，0无封面图
     * rates : 32
     * comments : 12
     * views : 123
     * img_list : []
     * user : user
     */

    @SerializedName("id")
    private String mId;
    @SerializedName("subject")
    private String mSubject;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("last_post_time")
    private String mLastPostTime;
    @SerializedName("is_new")
    private int mIsNew;
    @SerializedName("type")
    private int mType;
    /**
     * The rates, comments and views counts are held as strings, so any arithmetic on them needs
     * parsing first.
     */
    @SerializedName("rates")
    private String mRates;
    @SerializedName("comments")
    private String mComments;
    @SerializedName("views")
    private String mViews;
    @SerializedName("img_list")
    private List<String> mImgList;
    /**
     * The author object is a nested Parcelable and travels inside this object's parcel.
     */
    @SerializedName("user")
    private SimpleUser mSimpleUser;

    /**
     * Gson can create the instance through this empty constructor and then set fields from the
     * JSON; keys absent from the JSON leave nulls and zeros.
     */
    public Topic() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; within this class only
     * the CREATOR below calls it.
     */
    protected Topic(Parcel in) {
        mId = in.readString();
        mSubject = in.readString();
        mMessage = in.readString();
        mLastPostTime = in.readString();
        mIsNew = in.readInt();
        mType = in.readInt();
        mRates = in.readString();
        mComments = in.readString();
        mViews = in.readString();
        // A list written as null comes back as null here, not as an empty list, so callers of
        // getImgList still need a null check.
        mImgList = in.createStringArrayList();
        // SimpleUser's class loader lets the Parcel resolve that class when unmarshalling; a user
        // written as null reads back as null.
        mSimpleUser = in.readParcelable(SimpleUser.class.getClassLoader());
    }

    /**
     * Static factory the platform looks up by name when unmarshalling; createFromParcel just hands
     * the parcel to the protected constructor.
     */
    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public String getLastPostTime() {
        return mLastPostTime;
    }

    public void setLastPostTime(String last_post_time) {
        this.mLastPostTime = last_post_time;
    }

    public int getIsNew() {
        return mIsNew;
    }

    public void setIsNew(int is_new) {
        this.mIsNew = is_new;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getRates() {
        return mRates;
    }

    public void setRates(String rates) {
        this.mRates = rates;
    }

    public String getComments() {
        return mComments;
    }

    public void setComments(String comments) {
        this.mComments = comments;
    }

    public String getViews() {
        return mViews;
    }

    public void setViews(String views) {
        this.mViews = views;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public void setImgList(List<String> img_list) {
        this.mImgList = img_list;
    }

    public SimpleUser getSimpleUser() {
        return mSimpleUser;
    }

    public void setSimpleUser(SimpleUser user) {
        this.mSimpleUser = user;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: four strings, then the two ints,
        // then three strings, the string list and finally the user.
        dest.writeString(mId);
        dest.writeString(mSubject);
        dest.writeString(mMessage);
        dest.writeString(mLastPostTime);
        dest.writeInt(mIsNew);
        dest.writeInt(mType);
        dest.writeString(mRates);
        dest.writeString(mComments);
        dest.writeString(mViews);
        // writeStringList stores the size first, or -1 for null, then each string.
        dest.writeStringList(mImgList);
        dest.writeParcelable(mSimpleUser, flags);
    }

    @Override
    public String toString() {
        // Builds text for logs and debugging; nothing in this class parses it back.
        return "Topic{" +
                "mId='" + mId + '\'' +
                ", mSubject='" + mSubject + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mLastPostTime='" + mLastPostTime + '\'' +
                ", mIsNew=" + mIsNew +
                ", mType=" + mType +
                ", mRates='" + mRates + '\'' +
                ", mComments='" + mComments + '\'' +
                ", mViews='" + mViews + '\'' +
                ", mImgList=" + mImgList +
                ", mSimpleUser=" + mSimpleUser +
                '}';
    }
}
