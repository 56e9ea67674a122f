package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面布局配置：按组排列的布局项
 */
public class Config implements Parcelable {
    @SerializedName("layout")
    private List<List<Layout>> mLayout;

    protected Config(Parcel in) {
        mLayout = new ArrayList<>();
        in.readList(mLayout, getClass().getClassLoader());
    }

    public List<List<Layout>> getLayout() {
        return mLayout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mLayout);
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
