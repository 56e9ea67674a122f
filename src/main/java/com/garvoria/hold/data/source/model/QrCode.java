/*
 * Keeps the two URLs the server returns for a QR code, short_url and qrcode_url, which Gson reads
 * from JSON and which pass between components through a Parcel. The no-arg constructor lets
 * callers build one and fill it with setters.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码model
 */
public class QrCode implements Parcelable {
    @SerializedName("short_url")
    private String mShortUrl;
    @SerializedName("qrcode_url")
    private String mQrCodeUrl;

    public QrCode() {
    }

    /**
     * Reads the short URL first and the QR code URL second, matching writeToParcel.
     */
    protected QrCode(Parcel in) {
        mShortUrl = in.readString();
        mQrCodeUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mShortUrl);
        dest.writeString(mQrCodeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QrCode> CREATOR = new Creator<QrCode>() {
        @Override
        public QrCode createFromParcel(Parcel in) {
            return new QrCode(in);
        }

        @Override
        public QrCode[] newArray(int size) {
            return new QrCode[size];
        }
    };

    public String getShortUrl() {
        return mShortUrl;
    }

    public void setShortUrl(String shortUrl) {
        mShortUrl = shortUrl;
    }

    public String getQrCodeUrl() {
        return mQrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        mQrCodeUrl = qrCodeUrl;
    }

    @Override
    public String toString() {
        // Shows both URLs with single quotes around each, so a null value prints as 'null'.
        return "QrCode{" +
                "mShortUrl='" + mShortUrl + '\'' +
                ", mQrCodeUrl='" + mQrCodeUrl + '\'' +
                '}';
    }
}
