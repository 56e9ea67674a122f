/*
 * Describes one account record as Gson maps it from the JSON keys on its fields: identifier
 * strings, name, logo, address, key and secret strings, extra, remark and type, an int status, a
 * last update time and a message. writeToParcel and the Parcel constructor move the thirteen
 * fields in one fixed order: an int first (mKeyId), nine strings, the int mStatus eleventh, then
 * two more strings. Getters and setters store and return each field as given. toString prints
 * every field.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssetsAccount implements Parcelable {

    /**
     * mKeyId is an int from "key_id", and mId is a separate string from "id"; the two are distinct
     * values, and the Parcel methods handle them with different calls.
     */
    @SerializedName("key_id")
    private int mKeyId;
    @SerializedName("id")
    private String mId; //	交易所标识
    @SerializedName("name")
    private String mName; //	交易所名称
    @SerializedName("logo")
    private String mLogo; //	logo URL
    @SerializedName("addr")
    private String mAddr; //	钱包地址
    @SerializedName("apikey")
    private String mApikey;
    @SerializedName("secret")
    private String mSecret;
    @SerializedName("extra")
    private String mExtra;
    @SerializedName("remark")
    private String mRemark; //	account备注
    @SerializedName("type")
    private String mType;
    /**
     * mStatus is an int in a run of strings, so its readInt and writeInt must stay eleventh in
     * both Parcel methods.
     */
    @SerializedName("status")
    private int mStatus; //	连接状态
    @SerializedName("last_update_time")
    private String mLastUpdateTime; //	操作的update时间
    @SerializedName("message")
    private String mMessage;

    /**
     * Public no-arg constructor, so an empty account can be built with new and filled through the
     * setters.
     */
    public AssetsAccount() {
    }

    /**
     * Reads mirror writeToParcel one for one. Two adjacent strings read in swapped order would
     * fail silently and exchange their values, for example mApikey and mSecret. Moving readInt
     * into a string slot would misalign every field after it.
     */
    protected AssetsAccount(Parcel in) {
        mKeyId = in.readInt();
        mId = in.readString();
        mName = in.readString();
        mLogo = in.readString();
        mAddr = in.readString();
        mApikey = in.readString();
        mSecret = in.readString();
        mExtra = in.readString();
        mRemark = in.readString();
        mType = in.readString();
        mStatus = in.readInt();
        mLastUpdateTime = in.readString();
        mMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads; any change to the field list must
        // be made at the same position in both methods.
        dest.writeInt(mKeyId);
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mLogo);
        dest.writeString(mAddr);
        dest.writeString(mApikey);
        dest.writeString(mSecret);
        dest.writeString(mExtra);
        dest.writeString(mRemark);
        dest.writeString(mType);
        dest.writeInt(mStatus);
        dest.writeString(mLastUpdateTime);
        dest.writeString(mMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssetsAccount> CREATOR = new Creator<AssetsAccount>() {
        @Override
        public AssetsAccount createFromParcel(Parcel in) {
            return new AssetsAccount(in);
        }

        @Override
        public AssetsAccount[] newArray(int size) {
            return new AssetsAccount[size];
        }
    };

    public int getKeyId() {
        return mKeyId;
    }

    public void setKeyId(int keyId) {
        mKeyId = keyId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public String getAddr() {
        return mAddr;
    }

    public void setAddr(String addr) {
        mAddr = addr;
    }

    public String getApikey() {
        return mApikey;
    }

    public void setApikey(String apikey) {
        mApikey = apikey;
    }

    public String getSecret() {
        return mSecret;
    }

    public void setSecret(String secret) {
        mSecret = secret;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * String fields are wrapped in single quotes and the ints are not; a null string prints as
     * 'null', so a null mRemark yields ", mRemark='null'".
     */
    @Override
    public String toString() {
        return "AssetsAccount{" +
                "mKeyId=" + mKeyId +
                ", mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mLogo='" + mLogo + '\'' +
                ", mAddr='" + mAddr + '\'' +
                ", mApikey='" + mApikey + '\'' +
                ", mSecret='" + mSecret + '\'' +
                ", mExtra='" + mExtra + '\'' +
                ", mRemark='" + mRemark + '\'' +
                ", mType='" + mType + '\'' +
                ", mStatus=" + mStatus +
                ", mLastUpdateTime='" + mLastUpdateTime + '\'' +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
