/*
 * Holds one tab of the community list as Gson reads it from JSON, with a subject id, subject text
 * and a subject type, and passes it through a Parcel. The Parcel constructor reads the two strings
 * and then the int in the same order writeToParcel writes them.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 社区列表标签数据
 */
public class CommunityTab implements Parcelable {
	/**
	 * A string here, while CommunityComment reads the same key as an int.
	 */
	@SerializedName("subject_id")
	private String mSubjectId;
	@SerializedName("subject")
	private String mSubject;
	@SerializedName("subject_type")
	private int mSubjectType;

	public CommunityTab() {
	}

	/**
	 * Order must match writeToParcel: subject id, subject, then subject type; reading the int
	 * first would misread both strings.
	 */
	protected CommunityTab(Parcel in) {
		mSubjectId = in.readString();
		mSubject = in.readString();
		mSubjectType = in.readInt();
	}

	public static final Creator<CommunityTab> CREATOR = new Creator<CommunityTab>() {
		@Override
		public CommunityTab createFromParcel(Parcel in) {
			return new CommunityTab(in);
		}

		@Override
		public CommunityTab[] newArray(int size) {
			return new CommunityTab[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Adding a field means writing it here and reading it at the same position in the Parcel
	 * constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mSubjectId);
		dest.writeString(mSubject);
		dest.writeInt(mSubjectType);
	}

	public String getSubjectId() {
		return mSubjectId;
	}

	public void setSubjectId(String mSubjectId) {
		this.mSubjectId = mSubjectId;
	}

	public String getSubject() {
		return mSubject;
	}

	public void setSubject(String mSubject) {
		this.mSubject = mSubject;
	}

	public int getSubjectType() {
		return mSubjectType;
	}

	public void setSubjectType(int mSubjectType) {
		this.mSubjectType = mSubjectType;
	}

	@Override
	public String toString() {
		return "CommunityTab{" +
				"mSubjectId=" + mSubjectId +
				", mSubject='" + mSubject + '\'' +
				", mSubjectType=" + mSubjectType +
				'}';
	}
}
