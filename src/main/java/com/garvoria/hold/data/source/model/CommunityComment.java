/*
 * Holds one community comment as Gson reads it from JSON, including its author as a SimpleUser,
 * the comment it replies to as another CommunityComment, and two image lists, and passes the whole
 * tree through a Parcel. The Parcel constructor and writeToParcel must handle the fields in one
 * identical order and with matching types (int, long, string, parcelable, string list, typed
 * list); a change made on one side alone misreads everything after it. The nested reply goes
 * through writeParcelable, so a chain of replies is parceled level by level down to the first
 * null.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 社区评论
 */
public class CommunityComment implements Parcelable {
	@SerializedName("id")
	private String mId;
	/**
	 * Numeric here, while CommunityTab keeps subject_id as a string.
	 */
	@SerializedName("subject_id")
	private int mSubjectId;
	@SerializedName("reply_article_id")
	private int mReplyArticleId;
	/**
	 * Held as a string, unlike the int reply_article_id beside it.
	 */
	@SerializedName("reply_comment_id")
	private String mReplyCommentId;
	@SerializedName("subject_type")
	private int mSubjectType;
	@SerializedName("reply_type")
	private int mReplyType;
	@SerializedName("message")
	private String mMessage;
	@SerializedName("content_str")
	private String mContentStr;
	@SerializedName("comments")
	private int mComments;
	/**
	 * The count is an int here, while CommentBean keeps rates as a string.
	 */
	@SerializedName("rates")
	private int mRates;
	@SerializedName("is_rates")
	private int mIsRates;
	@SerializedName("is_favor")
	private int mIsFavor;
	@SerializedName("share_count")
	private int mShareCount;
	@SerializedName("url")
	private String mUrl;
	@SerializedName("create_time")
	private String mCreateTime;
	/**
	 * Kept as a long and parceled with readLong and writeLong; changing its type means changing
	 * both sides.
	 */
	@SerializedName("str_to_time")
	private long mStrToTime;
	@SerializedName("time")
	private String mTime;
	@SerializedName("user_data")
	private SimpleUser mUserData;
	@SerializedName("reason_mark")
	private String mReasonMark;
	@SerializedName("invisible")
	private int mInvisible;
	@SerializedName("status")
	private int mStatus;
	/**
	 * Same type as this class, so replies can nest; Gson and the Parcel both follow the chain
	 * until they reach a null.
	 */
	@SerializedName("reply_comment_data")
	private CommunityComment mReplyCommentData;
	@SerializedName("data_type")
	private int mDataType;
	@SerializedName("is_delete")
	private int mIsDelete;
	@SerializedName("idea")
	private String mIdea;
	@SerializedName("point")
	private String mPoint;
	@SerializedName("share_title")
	private String mShareTitle;
	/**
	 * The only key here spelled in camelCase; the JSON must use exactly this spelling for Gson to
	 * fill it.
	 */
	@SerializedName("shareTagType")
	private int mShareTagType;
	/**
	 * Parceled separately from img_data_list; neither list is built from the other.
	 */
	@SerializedName("img_list")
	private List<String> mImgList;
	@SerializedName("img_data_list")
	private List<ImageInfo> mImgDataList;



	/**
	 * Used when a comment is built in code; unset ints stay 0, the long stays 0 and references
	 * stay null.
	 */
	public CommunityComment() {
	}

	/**
	 * Reads in the same order writeToParcel writes; a new field needs a matching line in both
	 * places.
	 */
	protected CommunityComment(Parcel in) {
		mId = in.readString();
		mSubjectId = in.readInt();
		mReplyArticleId = in.readInt();
		mReplyCommentId = in.readString();
		mSubjectType = in.readInt();
		mReplyType = in.readInt();
		mMessage = in.readString();
		mContentStr = in.readString();
		mComments = in.readInt();
		mRates = in.readInt();
		mIsRates = in.readInt();
		mIsFavor = in.readInt();
		mShareCount = in.readInt();
		mUrl = in.readString();
		mCreateTime = in.readString();
		mStrToTime = in.readLong();
		mTime = in.readString();
		// A null author written by writeParcelable comes back as null here; the class loader lets
		// SimpleUser be found.
		mUserData = in.readParcelable(SimpleUser.class.getClassLoader());
		mReasonMark = in.readString();
		mInvisible = in.readInt();
		mStatus = in.readInt();
		// This calls CREATOR on the nested reply, which reads its own full field list before the
		// outer read continues with data_type.
		mReplyCommentData = in.readParcelable(CommunityComment.class.getClassLoader());
		mDataType = in.readInt();
		mIsDelete = in.readInt();
		mIdea = in.readString();
		mPoint = in.readString();
		mShareTitle = in.readString();
		mShareTagType = in.readInt();
		// These two reads must match writeStringList and writeTypedList below; a null list written
		// there is read back as null.
		mImgList = in.createStringArrayList();
		mImgDataList = in.createTypedArrayList(ImageInfo.CREATOR);
	}

	public static final Creator<CommunityComment> CREATOR = new Creator<CommunityComment>() {
		@Override
		public CommunityComment createFromParcel(Parcel in) {
			return new CommunityComment(in);
		}

		@Override
		public CommunityComment[] newArray(int size) {
			return new CommunityComment[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeInt(mSubjectId);
		dest.writeInt(mReplyArticleId);
		dest.writeString(mReplyCommentId);
		dest.writeInt(mSubjectType);
		dest.writeInt(mReplyType);
		dest.writeString(mMessage);
		dest.writeString(mContentStr);
		dest.writeInt(mComments);
		dest.writeInt(mRates);
		dest.writeInt(mIsRates);
		dest.writeInt(mIsFavor);
		dest.writeInt(mShareCount);
		dest.writeString(mUrl);
		dest.writeString(mCreateTime);
		// Written as a long, so it must be read with readLong to keep later fields aligned.
		dest.writeLong(mStrToTime);
		dest.writeString(mTime);
		dest.writeParcelable(mUserData, flags);
		dest.writeString(mReasonMark);
		dest.writeInt(mInvisible);
		dest.writeInt(mStatus);
		// Writes the whole nested reply, including any reply it holds in turn, so deep chains make
		// the parcel larger.
		dest.writeParcelable(mReplyCommentData, flags);
		dest.writeInt(mDataType);
		dest.writeInt(mIsDelete);
		dest.writeString(mIdea);
		dest.writeString(mPoint);
		dest.writeString(mShareTitle);
		dest.writeInt(mShareTagType);
		dest.writeStringList(mImgList);
		// ImageInfo items are written without class names, which is why the reader passes
		// ImageInfo.CREATOR.
		dest.writeTypedList(mImgDataList);
	}

	public String getId() {
		return mId;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public int getSubjectId() {
		return mSubjectId;
	}

	public void setSubjectId(int mSubjectId) {
		this.mSubjectId = mSubjectId;
	}

	public int getReplyArticleId() {
		return mReplyArticleId;
	}

	public void setReplyArticleId(int mReplyArticleId) {
		this.mReplyArticleId = mReplyArticleId;
	}

	public String getReplyCommentId() {
		return mReplyCommentId;
	}

	public void setReplyCommentId(String mReplyCommentId) {
		this.mReplyCommentId = mReplyCommentId;
	}

	public int getSubjectType() {
		return mSubjectType;
	}

	public void setSubjectType(int mSubjectType) {
		this.mSubjectType = mSubjectType;
	}

	public int getReplyType() {
		return mReplyType;
	}

	public void setReplyType(int mReplyType) {
		this.mReplyType = mReplyType;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public String getContentStr() {
		return mContentStr;
	}

	public void setContentStr(String mContentStr) {
		this.mContentStr = mContentStr;
	}

	public int getComments() {
		return mComments;
	}

	public void setComments(int mComments) {
		this.mComments = mComments;
	}

	public int getRates() {
		return mRates;
	}

	public void setRates(int mRates) {
		this.mRates = mRates;
	}

	public int getIsRates() {
		return mIsRates;
	}

	public void setIsRates(int mIsRates) {
		this.mIsRates = mIsRates;
	}

	public int getIsFavor() {
		return mIsFavor;
	}

	public void setIsFavor(int mIsFavor) {
		this.mIsFavor = mIsFavor;
	}

	public int getShareCount() {
		return mShareCount;
	}

	public void setShareCount(int mShareCount) {
		this.mShareCount = mShareCount;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public String getCreateTime() {
		return mCreateTime;
	}

	public void setCreateTime(String mCreateTime) {
		this.mCreateTime = mCreateTime;
	}

	public long getStrToTime() {
		return mStrToTime;
	}

	public void setStrToTime(long mStrToTime) {
		this.mStrToTime = mStrToTime;
	}

	public String getTime() {
		return mTime;
	}

	public void setTime(String mTime) {
		this.mTime = mTime;
	}

	/**
	 * Returns the stored object itself, so changes made through it show up in this comment.
	 */
	public SimpleUser getUserData() {
		return mUserData;
	}

	public void setUserData(SimpleUser mUserData) {
		this.mUserData = mUserData;
	}

	public String getReasonMark() {
		return mReasonMark;
	}

	public void setReasonMark(String mReasonMark) {
		this.mReasonMark = mReasonMark;
	}

	public int getInvisible() {
		return mInvisible;
	}

	public void setInvisible(int mInvisible) {
		this.mInvisible = mInvisible;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * Returns the nested reply itself; it is null when the JSON or the parcel had none.
	 */
	public CommunityComment getReplyCommentData() {
		return mReplyCommentData;
	}

	public void setReplyCommentData(CommunityComment mReplyCommentData) {
		this.mReplyCommentData = mReplyCommentData;
	}

	public int getDataType() {
		return mDataType;
	}

	public void setDataType(int mDataType) {
		this.mDataType = mDataType;
	}

	public int getIsDelete() {
		return mIsDelete;
	}

	public void setIsDelete(int mIsDelete) {
		this.mIsDelete = mIsDelete;
	}

	public String getIdea() {
		return mIdea;
	}

	public void setIdea(String mIdea) {
		this.mIdea = mIdea;
	}

	public String getPoint() {
		return mPoint;
	}

	public void setPoint(String mPoint) {
		this.mPoint = mPoint;
	}

	public String getShareTitle() {
		return mShareTitle;
	}

	public void setShareTitle(String mShareTitle) {
		this.mShareTitle = mShareTitle;
	}

	public int getShareTagType() {
		return mShareTagType;
	}

	public void setShareTagType(int mShareTagType) {
		this.mShareTagType = mShareTagType;
	}

	/**
	 * Returns the stored list itself; callers that change it change this comment.
	 */
	public List<String> getImgList() {
		return mImgList;
	}

	public void setImgList(List<String> mImgList) {
		this.mImgList = mImgList;
	}

	public List<ImageInfo> getImgDataList() {
		return mImgDataList;
	}

	public void setImgDataList(List<ImageInfo> mImgDataList) {
		this.mImgDataList = mImgDataList;
	}

	/**
	 * The author and nested reply are printed through their own toString, so a chain of replies is
	 * printed in full.
	 */
	@Override
	public String toString() {
		return "CommunityComment{" +
				"mId=" + mId +
				", mSubjectId=" + mSubjectId +
				", mReplyArticleId=" + mReplyArticleId +
				", mReplyCommentId=" + mReplyCommentId +
				", mSubjectType=" + mSubjectType +
				", mReplyType=" + mReplyType +
				", mMessage='" + mMessage + '\'' +
				", mContentStr='" + mContentStr + '\'' +
				", mComments=" + mComments +
				", mRates=" + mRates +
				", mIsRates=" + mIsRates +
				", mIsFavor=" + mIsFavor +
				", mShareCount=" + mShareCount +
				", mUrl='" + mUrl + '\'' +
				", mCreateTime='" + mCreateTime + '\'' +
				", mStrToTime=" + mStrToTime +
				", mTime='" + mTime + '\'' +
				", mUserData=" + mUserData +
				", mReasonMark='" + mReasonMark + '\'' +
				", mInvisible=" + mInvisible +
				", mStatus=" + mStatus +
				", mReplyCommentData=" + mReplyCommentData +
				", mDataType=" + mDataType +
				", mIsDelete=" + mIsDelete +
				", mIdea='" + mIdea + '\'' +
				", mPoint='" + mPoint + '\'' +
				", mShareTitle='" + mShareTitle + '\'' +
				", mShareTagType=" + mShareTagType +
				", mImgList=" + mImgList +
				", mImgDataList=" + mImgDataList +
				'}';
	}
}
