/*
 * Carries one option entry made of an id, a user id, a name, sort text and two int values. It
 * parcels them as four strings followed by two ints, in a fixed order that the Parcel constructor
 * reads back identically.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeOptionaBean implements Parcelable {

    private String id;
    private String userId;
    private String name;
    private String sort;
    private int isEmpty;
    private int isExist;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public int getIsEmpty() {
        return isEmpty;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(sort);
        // The two ints follow the strings. Reading them back in the other order would swap isEmpty
        // and isExist with no error, since both are ints.
        dest.writeInt(isEmpty);
        dest.writeInt(isExist);
    }

    public ExchangeOptionaBean() {
    }

    protected ExchangeOptionaBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        name = in.readString();
        sort = in.readString();
        isEmpty = in.readInt();
        isExist = in.readInt();
    }

    public static final Creator<ExchangeOptionaBean> CREATOR = new Creator<ExchangeOptionaBean>() {
        @Override
        public ExchangeOptionaBean createFromParcel(Parcel in) {
            return new ExchangeOptionaBean(in);
        }

        @Override
        public ExchangeOptionaBean[] newArray(int size) {
            return new ExchangeOptionaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
