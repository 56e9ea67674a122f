/*
 * An immutable set of layout values for a title and picture pair. It is built step by step through
 * its nested Builder and read by PictureNewsLayoutDelegate when a row is relaid out. The Builder
 * holds one int per value, and each setter returns the same Builder so calls can be chained. build
 * copies all of the values into a new RelayoutParams, which has getters only. A value the caller
 * never sets stays at Java's default of 0, and the delegate still applies that 0 as a real width,
 * margin or visibility.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

public class RelayoutParams {

    /**
     * Either LinearLayout.HORIZONTAL or VERTICAL, for the content container.
     */
    private int mContentContainerOrientation;

    /**
     * A pixel size, or a ViewGroup.LayoutParams constant such as MATCH_PARENT.
     */
    private int mTvTitleWidth;
    /**
     * Stored as an int, although LinearLayout weight is a float; the value is widened when it is
     * applied.
     */
    private int mTvWeight;
    private int mTvMarginRight;
    private int mTvMarginBottom;

    /**
     * A View visibility constant. The default of 0 equals View.VISIBLE.
     */
    private int mIvPictureVisibility;
    /**
     * Picture width and height, each either pixels or a LayoutParams constant such as
     * WRAP_CONTENT.
     */
    private int mIvPictureWidth;
    private int mIvPictureHeight;

    /**
     * Copies the builder's current values, so later calls on the builder do not change an object
     * that is already built.
     */
    private RelayoutParams(Builder builder) {
        mContentContainerOrientation = builder.mContentContainerOrientation;
        mTvTitleWidth = builder.mTvTitleWidth;
        mTvWeight = builder.mTvWeight;
        mTvMarginRight = builder.mTvMarginRight;
        mTvMarginBottom = builder.mTvMarginBottom;
        mIvPictureVisibility = builder.mIvPictureVisibility;
        mIvPictureWidth = builder.mIvPictureWidth;
        mIvPictureHeight = builder.mIvPictureHeight;
    }

    public int getContentContainerOrientation() {
        return mContentContainerOrientation;
    }

    public int getTvTitleWidth() {
        return mTvTitleWidth;
    }

    public int getTvWeight() {
        return mTvWeight;
    }

    public int getTvMarginRight() {
        return mTvMarginRight;
    }

    public int getTvMarginBottom() {
        return mTvMarginBottom;
    }

    public int getIvPictureVisibility() {
        return mIvPictureVisibility;
    }

    public int getIvPictureWidth() {
        return mIvPictureWidth;
    }

    public int getIvPictureHeight() {
        return mIvPictureHeight;
    }

    /**
     * Collects values one at a time. One Builder can serve several build calls, and each call
     * takes a snapshot of the values at that moment.
     */
    public static class Builder {
        private int mContentContainerOrientation;
        private int mTvTitleWidth;
        private int mTvWeight;
        private int mTvMarginRight;
        private int mTvMarginBottom;
        private int mIvPictureVisibility;
        private int mIvPictureWidth;
        private int mIvPictureHeight;

        public Builder() {
        }

        /**
         * A package-private constructor that seeds every value at once, with parameters in the
         * same order as the fields.
         */
        Builder(int contentContainerOrientation, int tvTitleWidth, int tvWeight, int tvMarginRight, int tvMarginBottom, int ivPictureVisibility, int ivPictureWidth, int ivPictureHeight) {
            mContentContainerOrientation = contentContainerOrientation;
            mTvTitleWidth = tvTitleWidth;
            mTvWeight = tvWeight;
            mTvMarginRight = tvMarginRight;
            mTvMarginBottom = tvMarginBottom;
            mIvPictureVisibility = ivPictureVisibility;
            mIvPictureWidth = ivPictureWidth;
            mIvPictureHeight = ivPictureHeight;
        }

        public Builder contentContainerOrientation(int val) {
            mContentContainerOrientation = val;
            return this;
        }

        public Builder tvTitleWidth(int val) {
            mTvTitleWidth = val;
            return this;
        }

        /**
         * Sets the value that getTvWeight later returns.
         */
        public Builder tvTitleWeight(int val) {
            mTvWeight = val;
            return this;
        }

        public Builder tvTitleMarginRight(int val) {
            mTvMarginRight = val;
            return this;
        }

        public Builder tvTitleMarginBottom(int val) {
            mTvMarginBottom = val;
            return this;
        }

        public Builder ivPictureVisibility(int val) {
            mIvPictureVisibility = val;
            return this;
        }

        public Builder ivPictureWidth(int val) {
            mIvPictureWidth = val;
            return this;
        }

        public Builder ivPictureHeight(int val) {
            mIvPictureHeight = val;
            return this;
        }

        /**
         * Returns a new, separate object on each call.
         */
        public RelayoutParams build() {
            return new RelayoutParams(this);
        }
    }
}
