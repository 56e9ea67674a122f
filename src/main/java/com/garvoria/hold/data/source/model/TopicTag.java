/*
 * Holds one tag record that Gson can read from several JSON shapes and that can be passed as a
 * Parcelable. The name and id fields accept alternate keys, so payloads that call the name
 * topic_tag_name or title, or the id just id, all land in the same fields. The follow flag is
 * parcelled as a single byte. The Parcel constructor reads the seven values in the same order
 * writeToParcel writes them.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 智库标签
 */

public class TopicTag implements Parcelable {

    /**
     * topic_tag_id : 1
     * topic_tag_name : 洞见币圈
     * title : 洞见币圈
     * name : 2
     * description : 文字描述
     * is_follow :
     * url : 链接地址
     * content : artical显示文章标题，ref显示跳转地址
     * icon_type : 0 普通标签  1 热门标签
     */

    @SerializedName(value = "name", alternate = {"topic_tag_name", "title"})
    private String mName;//标签名字
    /**
     * For this field and the name field above, when several matching keys appear in one object,
     * Gson keeps the last value it reads; when writing JSON it uses only the primary key.
     */
    @SerializedName(value = "topic_tag_id", alternate = {"id"})
    private String mTopicTagId;//标签id
    @SerializedName("description")
    private String mDescription;//标签描述
    @SerializedName("is_follow")
    private boolean mIsFollow;//是否关注
    @SerializedName("url")
    private String mUrl;//替换地址
    @SerializedName("content")
    private String mContent;// artical显示文章标题，ref显示跳转地址
    @SerializedName("icon_type")
    private int mIconType;//标签类型 0 普通标签  1 热门标签
    public TopicTag() {

    }
    /**
     * Builds a tag from its id and name alone; description, url and content stay null, the follow
     * flag false and the icon type 0.
     */
    public TopicTag(String topicTagId, String name) {
        mTopicTagId = topicTagId;
        mName = name;
    }

    /**
     * The id is read before the name, the reverse of the declarations, which matches
     * writeToParcel.
     */
    protected TopicTag(Parcel in) {
        mTopicTagId = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        mIsFollow = in.readByte() != 0;
        mUrl = in.readString();
        mContent = in.readString();
        mIconType = in.readInt();
    }
    public static final Creator<TopicTag> CREATOR = new Creator<TopicTag>() {
        @Override
        public TopicTag createFromParcel(Parcel in) {
            return new TopicTag(in);
        }

        @Override
        public TopicTag[] newArray(int size) {
            return new TopicTag[size];
        }
    };

    public String getTopicTagId() {
        return mTopicTagId;
    }

    public void setTopicTagId(String topicTagId) {
        this.mTopicTagId = topicTagId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public boolean isFollow() {
        return mIsFollow;
    }

    public void setFollow(boolean follow) {
        this.mIsFollow = follow;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    /**
     * There is no setter, so the value comes only from Gson or the Parcel constructor.
     */
    public int getIconType() {
        return mIconType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTopicTagId);
        dest.writeString(mName);
        dest.writeString(mDescription);
        // The flag goes out as byte 1 or 0, and the Parcel constructor turns it back into a
        // boolean.
        dest.writeByte((byte) (mIsFollow ? 1 : 0));
        dest.writeString(mUrl);
        dest.writeString(mContent);
        dest.writeInt(mIconType);
    }

    @Override
    public String toString() {
        // Builds debug text for logs; the icon type int is printed inside quotes like the string
        // fields.
        return "TopicTag{" +
                "mTopicTagId='" + mTopicTagId + '\'' +
                ", mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mIsFollow=" + mIsFollow +
                ", mUrl='" + mUrl + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mIconType='" + mIconType + '\'' +
                '}';
    }
}
