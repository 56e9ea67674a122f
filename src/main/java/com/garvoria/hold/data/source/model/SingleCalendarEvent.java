package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 日历中的一个事件，带相关的币种和文章
 */
public class SingleCalendarEvent implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("date")
    private String mDate;
    @SerializedName("coin_list")
    private List<Coin> mCoinList;
    @SerializedName("article_list")
    private List<Article> mArticleList;

    protected SingleCalendarEvent(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mDate = in.readString();
        mCoinList = in.createTypedArrayList(Coin.CREATOR);
        mArticleList = in.createTypedArrayList(Article.CREATOR);
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public List<Coin> getCoinList() {
        return mCoinList;
    }

    public List<Article> getArticleList() {
        return mArticleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mDate);
        dest.writeTypedList(mCoinList);
        dest.writeTypedList(mArticleList);
    }

    public static final Creator<SingleCalendarEvent> CREATOR = new Creator<SingleCalendarEvent>() {
        @Override
        public SingleCalendarEvent createFromParcel(Parcel in) {
            return new SingleCalendarEvent(in);
        }

        @Override
        public SingleCalendarEvent[] newArray(int size) {
            return new SingleCalendarEvent[size];
        }
    };

    /**
     * 日历事件相关的币种
     */
    public static class Coin implements Parcelable {
        @SerializedName("name")
        private String mName;
        @SerializedName("coin_icon")
        private String mCoinIcon;
        @SerializedName("coin_id")
        private String mCoinId;
        @SerializedName("pair_id")
        private String mPairId;

        protected Coin(Parcel in) {
            mName = in.readString();
            mCoinIcon = in.readString();
            mCoinId = in.readString();
            mPairId = in.readString();
        }

        public String getName() {
            return mName;
        }

        public String getCoinIcon() {
            return mCoinIcon;
        }

        public String getCoinId() {
            return mCoinId;
        }

        public String getPairId() {
            return mPairId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mName);
            dest.writeString(mCoinIcon);
            dest.writeString(mCoinId);
            dest.writeString(mPairId);
        }

        public static final Creator<Coin> CREATOR = new Creator<Coin>() {
            @Override
            public Coin createFromParcel(Parcel in) {
                return new Coin(in);
            }

            @Override
            public Coin[] newArray(int size) {
                return new Coin[size];
            }
        };
    }

    /**
     * 日历事件相关的文章
     */
    public static class Article implements Parcelable {
        @SerializedName("title")
        private String mTitle;
        @SerializedName("h5_url")
        private String mH5Url;

        protected Article(Parcel in) {
            mTitle = in.readString();
            mH5Url = in.readString();
        }

        public String getTitle() {
            return mTitle;
        }

        public String getH5Url() {
            return mH5Url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mTitle);
            dest.writeString(mH5Url);
        }

        public static final Creator<Article> CREATOR = new Creator<Article>() {
            @Override
            public Article createFromParcel(Parcel in) {
                return new Article(in);
            }

            @Override
            public Article[] newArray(int size) {
                return new Article[size];
            }
        };
    }
}
