/*
 * ViewGroup that shows either one picture across its full inner width or three in a row separated
 * by a gap, each at 109:73. setImagesUrl reduces the url list to one or three entries, adds or
 * removes BorderImageView children to match, and requests layout. onMeasure derives the picture
 * size from the width, and onLayout places the children and hands each its url through
 * mOnLoadImageListener. Clicks reach OnItemClickListener through weakly held wrappers that carry
 * the child's position.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.component.image_loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新闻图片的容器，显示一张或三张图片，每张图片宽高比为109：73
 */
public class NewsPicturesView extends ViewGroup {
    /**
     * A picture's height is its width / 109 × 73, so a single picture 327 px wide is 219 px high.
     */
    private static final float WIDTH_RATIO = 109, HEIGHT_RATIO = 73;
    private static final int MAX_PICTURE_SIZE = 3;
    /**
     * Indexed by the picturesScaleType attribute value. The default 6 selects CENTER_CROP, and a
     * value outside 0–7 throws in the constructor.
     */
    private static final ImageView.ScaleType[] sScaleTypeArray = {ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};

    /**
     * item之间的gap值
     */
    private int mViewGap;
    /**
     * 一张图片的长和宽
     */
    private int mOnePictureWidth, mOnePictureHeight;
    /**
     * Holds zero, one or three urls, because setImagesUrl stores only those counts; measuring and
     * layout rely on this.
     */
    private List<String> mUrls = new ArrayList<>(MAX_PICTURE_SIZE);
    private OnItemClickListener mOnItemClickListener;
    /**
     * Defaults to loading through ImageLoader; a null listener set later makes layout skip image
     * loading.
     */
    private OnLoadImageListener mOnLoadImageListener = new InternalOnLoadImageListener();
    private ImageView.ScaleType mScaleType;

    public NewsPicturesView(Context context) {
        this(context, null);
    }

    public NewsPicturesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsPicturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewsPicturesView);
        mViewGap = array.getDimensionPixelSize(R.styleable.NewsPicturesView_picturesViewGap, DisplayUtils.dp2px(context, 4));
        mScaleType = sScaleTypeArray[array.getInt(R.styleable.NewsPicturesView_picturesScaleType, 6)];
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each branch below sets the final size from the width alone and ignores the height spec.
        // Children are never measured, because onLayout sizes them directly from mOnePictureWidth
        // and mOnePictureHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // The layout preview has no urls, so it reserves the height of one full-width picture.
        if (isInEditMode()) {
            height = (int) (width / WIDTH_RATIO * HEIGHT_RATIO);
            setMeasuredDimension(width, height);
            return;
        }
        // With no urls the height stays 0 and only the vertical padding is measured.
        if (!mUrls.isEmpty()) {
            int maxUsedWidth = width - getPaddingRight() - getPaddingLeft();
            switch (mUrls.size()) {
                case 1:
                    mOnePictureWidth = maxUsedWidth;
                    mOnePictureHeight = height = (int) (maxUsedWidth / WIDTH_RATIO * HEIGHT_RATIO);
                    break;
                case MAX_PICTURE_SIZE:
                    // Two gaps separate three columns. An inner width of 340 px with an 8 px gap
                    // gives (340 − 16) / 3 = 108 px wide and 108 / 109 × 73 ≈ 72 px high.
                    mOnePictureWidth = (maxUsedWidth - 2 * mViewGap) / 3;
                    mOnePictureHeight = height = (int) (mOnePictureWidth / WIDTH_RATIO * HEIGHT_RATIO);
                    break;
                default:
                    throw new IllegalArgumentException("Max picture size is " + MAX_PICTURE_SIZE);
            }
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mUrls.isEmpty()) return;
        final int childCount = getChildCount();
        // Skips layout when a non-zero child count differs from the url count.
        if (mUrls.size() != childCount && childCount != 0)
            return;
        switch (childCount) {
            case 1:
                getChildAt(0).layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight);
                break;
            // Columns run left to right, each starting one picture width plus one gap after the
            // previous one.
            case MAX_PICTURE_SIZE:
                getChildAt(0).layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight);
                getChildAt(1).layout(getPaddingLeft() + mOnePictureWidth + mViewGap,
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight);
                getChildAt(2).layout(getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap,
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight);
                break;
            default:
                throw new IllegalArgumentException("Max picture size is " + MAX_PICTURE_SIZE);
        }
        // Every layout pass hands each child its url again, so images are requested on each
        // relayout, not only when the urls change.
        for (int i = 0; i < childCount; i++) {
            if (null != mOnLoadImageListener) mOnLoadImageListener.onLoadImage((ImageView) getChildAt(i), mUrls.get(i), i);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a click listener, touches are taken from the pictures and handled by this view.
        // With one, touches pass to the children, whose click listeners report the position.
        return mOnItemClickListener == null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false while a click listener is set. Otherwise it returns the default ViewGroup
        // handling, so an unclickable view lets the touch go on to its parent.
        return mOnItemClickListener == null && super.onTouchEvent(event);
    }

    public void setImagesUrl(String url) {
        // An empty or null url becomes null, which hides the view.
        setImagesUrl(TextUtils.isEmpty(url) ? null : Collections.singletonList(url));
    }

    /**
     * 设置url列表
     *
     * @param urls 需要设置的url列表
     */
    public void setImagesUrl(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Child count before the list is replaced, so only the difference is added or removed.
        final int oldSize = mUrls.size();
        // More than three urls keep the first three.
        if (urls.size() > MAX_PICTURE_SIZE) {
            urls = urls.subList(0, MAX_PICTURE_SIZE);
            clearOldDataAndSetNewData(urls);
        } else if (urls.size() < MAX_PICTURE_SIZE) {
            clearOldDataAndSetNewData(urls.subList(0, 1));
        } else {
            clearOldDataAndSetNewData(urls);
        }
        reCheckViewsChange(oldSize, mUrls.size());
        requestLayout();
    }

    private void clearOldDataAndSetNewData(List<String> urls) {
        mUrls.clear();
        mUrls.addAll(urls);
    }

    private void reCheckViewsChange(final int oldSize, final int newSize) {
        // Clears the images and click listeners of the trailing children before removing them.
        if (oldSize > newSize) {
            for (int i = newSize; i < oldSize; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setImageResource(0);
                imageView.setImageDrawable(null);
                imageView.setImageBitmap(null);
                imageView.setOnClickListener(null);
            }
            removeViews(newSize, oldSize - newSize);
        } else if (oldSize < newSize) {
            for (int i = oldSize; i < newSize; i++) {
                final ImageView imageView;
                if (null == (imageView = generateImageView(i))) break;
                addView(imageView, generateDefaultLayoutParams());
            }
        }
    }

    private ImageView generateImageView(final int position) {
        ImageView imageView = new BorderImageView(getContext());
        imageView.setScaleType(mScaleType);
        // The click wrapper fixes the child's index as its position when the child is created.
        imageView.setOnClickListener(mOnItemClickListener == null ? null : new InternalOnClickListener(mOnItemClickListener, position));
        return imageView;
    }

    /**
     * Rewraps every existing child with the new listener; children added later get it through
     * generateImageView. A null listener still installs wrappers whose clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            getChildAt(i).setOnClickListener(new InternalOnClickListener(mOnItemClickListener, i));
        }
    }

    public void setOnLoadImageListener(OnLoadImageListener loadImageListener) {
        mOnLoadImageListener = loadImageListener;
    }

    public List<String> getPictureUrls() {
        // Returns a copy, so callers cannot change the stored urls.
        return new ArrayList<>(mUrls);
    }

    public interface OnItemClickListener {
        void onPicturesItemClick(final View checkedView, int position);
    }

    public interface OnLoadImageListener {
        void onLoadImage(final ImageView targetView, final String url, final int position);
    }

    private static class InternalOnLoadImageListener implements OnLoadImageListener {

        @Override
        public void onLoadImage(ImageView targetView, String url, int position) {
            ImageLoader.load(targetView, url);
        }
    }

    private static class InternalOnClickListener implements OnClickListener {
        /**
         * Held weakly; the view's own mOnItemClickListener field keeps a strong reference while it
         * is set.
         */
        private WeakReference<OnItemClickListener> mOnItemClick;
        private int mPosition;

        public InternalOnClickListener(OnItemClickListener listener, int position) {
            mOnItemClick = new WeakReference<>(listener);
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            final OnItemClickListener listener = mOnItemClick.get();
            if (null == listener) return;
            listener.onPicturesItemClick(v, mPosition);
        }
    }
}
