/*
 * Holds a short comment as Gson reads it from JSON, passes it through a Parcel, and tracks its
 * like status together with its like count. Both values are strings: is_rate is "1" for liked and
 * setRateStatus writes "2" otherwise, while rates is adjusted only when it parses as an integer.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 简要评论
 */
public class CommentBean implements Parcelable{
	@SerializedName("id")
	private String mId;
	@SerializedName("user_id")
	private String mUserId;
	@SerializedName("nickname")
	private String mNickName;
	@SerializedName("message")
	private String mMessage;
	@SerializedName("rates")
	private String mRates;
	@SerializedName("create_time")
	private String mCreateTime;
	@SerializedName("img_list")
	private List<String> mImgList;
	@SerializedName("is_rate")
	private String mIsRate;

	/**
	 * Fields are read in the order writeToParcel writes them; the image list uses the matching
	 * pair createStringArrayList and writeStringList.
	 */
	protected CommentBean(Parcel in) {
		mId = in.readString();
		mUserId = in.readString();
		mNickName = in.readString();
		mMessage = in.readString();
		mRates = in.readString();
		mCreateTime = in.readString();
		mImgList = in.createStringArrayList();
		mIsRate = in.readString();
	}

	public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
		@Override
		public CommentBean createFromParcel(Parcel in) {
			return new CommentBean(in);
		}

		@Override
		public CommentBean[] newArray(int size) {
			return new CommentBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mUserId);
		dest.writeString(mNickName);
		dest.writeString(mMessage);
		dest.writeString(mRates);
		dest.writeString(mCreateTime);
		dest.writeStringList(mImgList);
		dest.writeString(mIsRate);
	}

	public String getId() {
		return mId;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getNickName() {
		return mNickName;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getRates() {
		return mRates;
	}

	public String getCreateTime() {
		return mCreateTime;
	}

	public List<String> getImgList() {
		return mImgList;
	}

	public String getIsRate() {
		return mIsRate;
	}

	/**
	 * Only the exact string "1" counts as liked; null, "2" or any other value gives false.
	 */
	public boolean isRate() {
		return "1".equals(mIsRate);
	}

	/**
	 * 设置点赞状态
	 */
	public void setRateStatus(boolean isRate) {
		// Stays null when mRates is null or not an integer, because Integer.valueOf throws then
		// and the catch ignores it.
		Integer rate = null;
		try {
			rate = Integer.valueOf(mRates);
		}
		catch(Exception e) {
			// count is not a number: only the status is updated
		}
		finally{
			// Example: with mRates "5", passing true gives "1" and "6", passing false gives "2"
			// and "4". Each call moves the count by one whatever the earlier status was, so two
			// calls with true on "5" give "7".
			if(isRate) {
				mIsRate = "1";
				if(rate != null) {
					rate = rate + 1;
				}
			}
			else {
				mIsRate = "2";
				if(rate != null) {
					rate = rate - 1;
				}
			}

			// A count that did not parse is left as it was, so only the status changes.
			if(rate != null) {
				mRates = rate.toString();
			}
		}
	}
}
