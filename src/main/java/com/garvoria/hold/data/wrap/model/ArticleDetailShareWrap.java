/*
 * Models the share data for an article as mapped from JSON by Gson's SerializedName keys, with
 * nested Coin and Author objects and an ArticleType enum. Most getters return raw fields, but
 * several derive values. getArticleType maps the integer article_type to the enum, and getTitle,
 * getShareSummary and isAlerts branch on that result. getMinProgramImageUrl rewrites the image
 * URL's query. noHasTokenInfo and canShareProgram report whether the coin data and the program
 * path are usable.
 */
package com.garvoria.hold.data.wrap.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ArticleDetailShareWrap {

    @SerializedName("share_id")
    private String mShareId;
    @SerializedName("share_url")
    private String mShareUrl;
    @SerializedName("qr_code_url")
    private String mQrCodeUrl;
    @SerializedName("article_id")
    private String mArticleId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("share_summary")
    private String mShareSummary;
    @SerializedName("share_content")
    private String mShareContent;
    @SerializedName("imageUrl")
    private String mImageUrl;
    @SerializedName("article_type")
    private int mArticleType;
    /**
     * Parsed as an int from news_timestamp; getNewsTimestamp widens it to long without any unit
     * conversion.
     */
    @SerializedName("news_timestamp")
    private int mNewsTimestamp;
    /**
     * An empty or null path makes canShareProgram return false.
     */
    @SerializedName("share_wxapp_url")
    private String mMinProgramPath;
    @SerializedName("exchange_icon")
    private String exchangeIcon;
    @SerializedName("slogan")
    private String slogan;
    /**
     * Holds a single Coin object despite the coin_list key, and may be absent, which
     * noHasTokenInfo treats as no token info.
     */
    @SerializedName("coin_list")
    private Coin mCoin;
    @SerializedName("is_important")
    private String mIsImportant;

    @SerializedName("author")
    private Author mAuthor;

    public ArticleDetailShareWrap() {
    }

    public String getSlogan() {
        return slogan;
    }

    public String isImportant(){
        return mIsImportant;
    }

    public String getQrCodeUrl() {
        return mQrCodeUrl;
    }

    /**
     * For WEIBO articles the title is built from the author's name plus a fixed suffix, and mTitle
     * is ignored; every other type returns mTitle as parsed.
     */
    public String getTitle() {
        if (ArticleType.WEIBO.equals(getArticleType())) {
            return getAuthor().getName() + "的微博：";
        }
        return mTitle;
    }

    /**
     * Uses the summary when it is non-empty, else falls back to the share content. For WEIBO the
     * chosen text is cut to its first 50 characters, so an 80-character text yields characters 0
     * to 49, while text of 50 or fewer characters, empty or null passes through unchanged.
     */
    public String getShareSummary() {
        if (ArticleType.WEIBO.equals(getArticleType())) {
            String content = !TextUtils.isEmpty(mShareSummary) ? mShareSummary : mShareContent;
            return !TextUtils.isEmpty(content) && content.length() > 50 ? content.substring(0, 50) : content;
        }
        return !TextUtils.isEmpty(mShareSummary) ? mShareSummary : mShareContent;
    }

    /**
     * Never returns null: a missing share_content becomes an empty string.
     */
    public String getShareContent() {
        return mShareContent == null ? "" : mShareContent;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Strips the existing encoded query and appends a fixed image-processing query. For a.png?v=2
     * the query is v=2, so ?v=2 is removed before the resize query is added. With no query,
     * replacing an empty string leaves the URL as it is, and an empty or null URL is returned
     * unchanged.
     */
    public String getMinProgramImageUrl() {
        if (TextUtils.isEmpty(mImageUrl)) {
            return mImageUrl;
        }
        String imageUrl = mImageUrl;
        Uri uri = Uri.parse(mImageUrl);
        String query = uri.getEncodedQuery();
        imageUrl = uri.toString().replace(TextUtils.isEmpty(query) ? "" : "?" + query, "");
        imageUrl = String.format("%s%s", imageUrl, "?x-oss-process=image/resize,m_fill,w_375,h_300,limit_1,m_fill");
        return imageUrl;
    }

    public long getNewsTimestamp() {
        return mNewsTimestamp;
    }

    public String getShareId() {
        return mShareId;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public boolean isAlerts() {
        return ArticleType.ALERTS.equals(getArticleType());
    }

    /**
     * Compares the raw code against each constant's type, so 1, 2 and 99 map to ARTICLE, ALERTS
     * and WEIBO. Any other value, including UNKNOWN's 0, falls back to ARTICLE, so UNKNOWN is
     * never returned.
     */
    public ArticleType getArticleType() {
        if (mArticleType == ArticleType.ARTICLE.getType()) {
            return ArticleType.ARTICLE;
        } else if (mArticleType == ArticleType.ALERTS.getType()) {
            return ArticleType.ALERTS;
        } else if (mArticleType == ArticleType.WEIBO.getType()) {
            return ArticleType.WEIBO;
        } else {
            return ArticleType.ARTICLE;
        }
    }

    public Coin getCoin() {
        return mCoin;
    }

    public Author getAuthor() {
        return mAuthor;
    }

    /**
     * True when the coin data is unusable: there is no coin object, the coin id is 0 (the int
     * default when coin_id is missing), or the name is empty.
     */
    public boolean noHasTokenInfo() {
        return mCoin == null || mCoin.getCoinId() == 0 || TextUtils.isEmpty(mCoin.getName());
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }

    public String getMinProgramPath() {
        return mMinProgramPath;
    }

    public boolean canShareProgram() {
        return !TextUtils.isEmpty(mMinProgramPath);
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getExchangeIcon() {
        return exchangeIcon;
    }

    public static class Coin {
        @SerializedName("coin_id")
        private int mCoinId;
        @SerializedName("pair_id")
        private int mPairId;
        @SerializedName("is_follow")
        private int mIsFollow;
        @SerializedName("coin_icon")
        private String mCoinIcon;
        @SerializedName("slug")
        private String mSlug;
        @SerializedName("name")
        private String mName;
        @SerializedName("currency")
        private String mCurrency;
        @SerializedName("price_usd")
        private String mPriceUsd;
        @SerializedName("price_cny")
        private String mPriceCny;
        @SerializedName("price_btc")
        private String mPriceBtc;
        @SerializedName("rf_rate")
        private String mRfRate;
        @SerializedName("rf_price_cny")
        private String mRfPriceCny;
        @SerializedName("rf_price_usd")
        private String mRfPriceUsd;
        @SerializedName("rf_price")
        private String mRfPrice;
        @SerializedName("rf")
        private String mRf;

        public int getCoinId() {
            return mCoinId;
        }

        public String getCoinIcon() {
            return mCoinIcon;
        }

        public int getPairId() {
            return mPairId;
        }

        public int getIsFollow() {
            return mIsFollow;
        }

        /**
         * Toggles between 1 and 0; any value other than 1 counts as not followed, so 2 becomes 1.
         */
        public void changeFollowState() {
            if (isFollow()) {
                mIsFollow = 0;
            } else {
                mIsFollow = 1;
            }
        }

        public boolean isFollow() {
            return mIsFollow == 1;
        }

        public String getName() {
            return mName;
        }

        public String getCurrency() {
            return mCurrency;
        }

        public String getSlug() {
            return mSlug;
        }

        public String getPriceUsd() {
            return mPriceUsd;
        }

        public String getPriceCny() {
            return mPriceCny;
        }

        public String getPriceBtc() {
            return mPriceBtc;
        }

        public String getRfRate() {
            return mRfRate;
        }

        public String getRfPriceCny() {
            return mRfPriceCny;
        }

        public String getRfPriceUsd() {
            return mRfPriceUsd;
        }

        public String getRfPrice() {
            return mRfPrice;
        }

        public String getRf() {
            return mRf;
        }
    }

    public static class Author {
        @SerializedName("name")
        private String mName;
        @SerializedName("head_img")
        private String mHeadImg;
        @SerializedName("profile_url")
        private String mProfileUrl;

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            this.mName = name;
        }

        public String getHeadImg() {
            return mHeadImg;
        }

        public void setHeadImg(String imgUrl) {
            this.mHeadImg = imgUrl;
        }

        public String getProfileUrl() {
            return mProfileUrl;
        }

        public void setProfileUrl(String url) {
            this.mProfileUrl = url;
        }
    }

    /**
     * Each article kind pairs the integer code matched against article_type with two display
     * names.
     */
    public enum ArticleType {
        UNKNOWN(0, "未知", "unknown"), ARTICLE(1, "文章", "article"),
        ALERTS(2, "快讯", "express"), WEIBO(99, "微博", "weibo");

        private int mType;
        private String mTypeCnName;
        private String mTypeEnName;

        ArticleType(int type, String cnName, String enName) {
            this.mType = type;
            this.mTypeCnName = cnName;
            this.mTypeEnName = enName;
        }

        public int getType() {
            return mType;
        }

        public String getTypeCnName() {
            return mTypeCnName;
        }

        public String getTypeEnName() {
            return mTypeEnName;
        }
    }
}
