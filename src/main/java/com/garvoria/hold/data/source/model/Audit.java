/*
 * Holds a version string and a list of channel strings from the "version" and "channels" keys. It
 * parcels them as a string followed by a string list, and the protected constructor reads them
 * back in that order through CREATOR.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Audit implements Parcelable {
    @SerializedName("version")
    private String mVersion;
    @SerializedName("channels")
    private List<String> mChannels;

    /**
     * The only constructor takes a Parcel and is protected, so code outside this package and its
     * subclasses cannot create an Audit with new.
     */
    protected Audit(Parcel in) {
        mVersion = in.readString();
        // writeStringList of a null list is read back by createStringArrayList as null, so
        // mChannels may be null after unparcelling.
        mChannels = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mVersion);
        dest.writeStringList(mChannels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public List<String> getChannels() {
        return mChannels;
    }

    public void setChannels(List<String> channels) {
        mChannels = channels;
    }

    public static final Creator<Audit> CREATOR = new Creator<Audit>() {
        @Override
        public Audit createFromParcel(Parcel in) {
            return new Audit(in);
        }

        @Override
        public Audit[] newArray(int size) {
            return new Audit[size];
        }
    };
}
