/*
 * Shows up to three pictures in one horizontal row, plus a "+N" overlay on the third when more
 * were supplied. setImagesUrl copies at most three items into mResources and rebuilds the child
 * views: one ImageView per item, then an optional TextView. onMeasure turns the item count into a
 * single picture size shared through mOnePictureWidth and mOnePictureHeight. onLayout then places
 * the children with that size and asks the image-load listener to fill each ImageView. Whether an
 * item click listener is set decides if touches reach the children or stay with this view.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.ImageInfoWrap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HoldCommunityPicturesView extends ViewGroup {

    /**
     * Cap on stored pictures and ImageViews; any extra pictures only show up as the count in the
     * overlay text.
     */
    private static final int MAX_PICTURE_SIZE = 3;
    /** 图片之间的间隙 */
    private int mViewGap;
    /**
     * Written by onMeasure and read by onLayout, so a layout pass relies on the measure pass
     * before it having seen the same mResources.
     */
    private int mOnePictureWidth;
    private int mOnePictureHeight;
    private CommunityPicturesView.OnItemClickListener mOnItemClickListener;
    /**
     * Never reassigned in this class, so every picture is loaded through
     * InternalOnLoadImageListener.
     */
    private CommunityPicturesView.OnLoadImageListener mOnLoadImageListener = new InternalOnLoadImageListener();
    /**
     * Holds at most MAX_PICTURE_SIZE items, copied from the caller's list by
     * clearOldDataAndSetNewData.
     */
    private List<Object> mResources = new ArrayList<>(MAX_PICTURE_SIZE);
    private ImageView.ScaleType mScaleType;
    /**
     * Indexed by the integer of the picturesScaleType attribute, so that attribute's values must
     * follow this array's order.
     */
    private static final ImageView.ScaleType[] sScaleTypeArray = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE};

    public HoldCommunityPicturesView(Context context) {
        this(context, null);
    }

    public HoldCommunityPicturesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoldCommunityPicturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommunityPicturesView);
        // Falls back to 4dp converted to pixels when the attribute is not set.
        mViewGap = a.getDimensionPixelSize(R.styleable.CommunityPicturesView_picturesViewGap, DisplayUtils.dp2px(context, 4.0f));
        // The default index 6 selects CENTER_CROP.
        mScaleType = sScaleTypeArray[a.getInt(R.styleable.CommunityPicturesView_picturesScaleType, 6)];
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no item listener every touch is intercepted, so the ImageViews never see it; once a
        // listener is set, touches go through to the children.
        return mOnItemClickListener == null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed before setImagesUrl has stored any pictures.
        if (mResources.isEmpty()) {
            return;
        }
        // The child count is the number of stored pictures, plus one when the "+N" TextView was
        // added, so it is 4 only when the overlay exists.
        int viewSize = getChildCount();
        switch (viewSize) {
            case 1:
                getChildAt(0).layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                break;
            case 2:
                getChildAt(0).layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                getChildAt(1).layout(getPaddingLeft() + mOnePictureWidth + mViewGap, getPaddingTop(), getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                break;
            // Pictures sit at left, left+w+gap and left+2w+2gap; with w=102, gap=12 and no padding
            // that gives x = 0, 114 and 228.
            case 3:
                getChildAt(0).layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                getChildAt(1).layout(getPaddingLeft() + mOnePictureWidth + mViewGap, getPaddingTop(), getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                getChildAt(2).layout(getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap, getPaddingTop(), getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                break;
            // Four children means three ImageViews plus the overlay, and the overlay gets exactly
            // the third picture's bounds.
            default:
                getChildAt(0).layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                getChildAt(1).layout(getPaddingLeft() + mOnePictureWidth + mViewGap, getPaddingTop(), getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                getChildAt(2).layout(getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap, getPaddingTop(), getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);
                getChildAt(3).layout(getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap, getPaddingTop(), getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap + mOnePictureWidth, getPaddingTop() + mOnePictureHeight);

                // the "+N" overlay covers the third picture; push its text down toward the middle
                TextView textView = (TextView) getChildAt(3);
                // With mOnePictureWidth=102 this gives 102/2-30 = 21px of top padding.
                textView.setPadding(0, mOnePictureWidth / 2 - 30, 0, 0);
                break;
        }

        // Capping at MAX_PICTURE_SIZE keeps the overlay TextView, at index 3, out of the ImageView
        // cast; images are requested again on every layout pass.
        int size = Math.min(viewSize, MAX_PICTURE_SIZE);
        for (int i = 0; i < size; i++) {
            if (mOnLoadImageListener != null) {
                mOnLoadImageListener.onLoadImage((ImageView) getChildAt(i), mResources.get(i), i);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false whenever a listener is set, so this view itself never consumes touches
        // then and clicks are handled by the child ImageViews.
        return mOnItemClickListener == null && super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is taken as the full width whatever the spec mode is; padding is
        // subtracted only further down.
        int withoutPaddingWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        // The layout preview gets a 16:9 box from the width alone, for example 320 wide gives
        // (320/16)*9 = 180 high.
        if (isInEditMode()) {
            // 根据宽度设置layout的高度
            setMeasuredDimension(withoutPaddingWidth, (withoutPaddingWidth / 16) * 9);
            return;
        }

        if (!mResources.isEmpty()) {
            // The row width available to pictures, used by every branch except the ImageInfoWrap
            // single-picture one.
            int noPaddingItemWidth = withoutPaddingWidth - getPaddingRight() - getPaddingLeft();
            switch (mResources.size()) {
                case 1:
                    // A single ImageInfoWrap gets a fixed size chosen by its shape (square,
                    // vertical or horizontal), with "large" variants using fixed height and width
                    // dimens.
                    if (mResources.get(0) instanceof ImageInfoWrap) {
                        ImageInfoWrap wrap = (ImageInfoWrap) mResources.get(0);
                        if (wrap.isSquare()) {
                            mOnePictureWidth = getResources().getDimensionPixelSize(R.dimen.dimen_222);
                            mOnePictureHeight = getResources().getDimensionPixelSize(R.dimen.dimen_222);
                        } else if (wrap.isVertical()) {
                            if (wrap.isLargeVertical()) {
                                mOnePictureWidth = getResources().getDimensionPixelSize(R.dimen.dimen_125);
                                mOnePictureHeight = getResources().getDimensionPixelSize(R.dimen.dimen_222);
                            } else {
                                mOnePictureWidth = getResources().getDimensionPixelSize(R.dimen.dimen_125);
                                // Keeps a 125:222 ratio, so a width of 250 gives
                                // (int)(250/125*222) = 444.
                                mOnePictureHeight = (int) (mOnePictureWidth / 125.0f * 222.0f);
                            }
                        } else {
                            if (wrap.isLargeHorizontal()) {
                                mOnePictureWidth = getResources().getDimensionPixelSize(R.dimen.dimen_222);
                                mOnePictureHeight = getResources().getDimensionPixelSize(R.dimen.dimen_125);
                            } else {
                                mOnePictureWidth = getResources().getDimensionPixelSize(R.dimen.dimen_222);
                                // Keeps a 222:125 ratio, so a width of 444 gives
                                // (int)(444/222*125) = 250.
                                mOnePictureHeight = (int) (mOnePictureWidth / 222.0f * 125.0f);
                            }
                        }
                        // the view shrinks to the width of the single picture
                        withoutPaddingWidth = mOnePictureWidth;
                    } else {
                        // With a width of 330 and padding of 10 on each side, the picture is 310
                        // wide and (310/16)*9 = 171 high, because integer division happens before
                        // the multiply.
                        mOnePictureWidth = noPaddingItemWidth;
                        // Both the width and the 16:9 height use the width minus padding.
                        mOnePictureHeight = (noPaddingItemWidth / 16) * 9;
                    }
                    height = mOnePictureHeight;
                    break;
                case 2:
                    // Two pictures still use a third of the row each, so they take two thirds of
                    // the width; for example (330 - 2*12)/3 = 102 square.
                    mOnePictureWidth = (noPaddingItemWidth - 2 * mViewGap) / 3;
                    mOnePictureHeight = mOnePictureWidth;
                    height = mOnePictureHeight;
                    break;
                default:
                    mOnePictureWidth = (noPaddingItemWidth - 2 * mViewGap) / 3;
                    mOnePictureHeight = mOnePictureWidth;
                    height = mOnePictureHeight;
                    break;
            }
        }
        // With no stored pictures height stays 0, so the view is measured to its vertical padding
        // alone.
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(withoutPaddingWidth, height);
    }

    /**
     * Public entry point; it hands the list on to reset, which expects a list of Object.
     */
    public void setImagesUrl(List pictures) {
        reset(pictures);
    }

    private void reset(List<Object> pictures) {
        // A null or empty list only hides the view and returns early, so earlier children and
        // stored pictures are kept as they were.
        if (pictures == null || pictures.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }

        // Only the first MAX_PICTURE_SIZE pictures are kept; the subList view is copied into
        // mResources right away.
        if (pictures.size() > MAX_PICTURE_SIZE) {
            clearOldDataAndSetNewData(pictures.subList(0, MAX_PICTURE_SIZE));
        } else {
            clearOldDataAndSetNewData(pictures);
        }

        // The untrimmed size is passed on so the overlay can show how many pictures were left out.
        reCheckViewsChange(pictures.size());
        requestLayout();
    }

    private void clearOldDataAndSetNewData(List<Object> images) {
        mResources.clear();
        mResources.addAll(images);
    }

    private void reCheckViewsChange(int originSize) {
        // Every child is dropped and rebuilt from scratch, so click listeners and overlay text
        // always match the current data.
        removeAllViews();

        for (int i = 0; i < mResources.size(); i++) {
            ImageView iv = generateImageView(i);
            if (iv == null) {
                return;
            }
            addView(iv, generateDefaultLayoutParams());
        }

        // Added after the ImageViews so it ends up at child index 3, which onLayout's default case
        // expects; for 5 pictures the text reads "+2".
        if (originSize > MAX_PICTURE_SIZE) {
            TextView tv = new TextView(getContext());
            tv.setText("+" + (originSize - MAX_PICTURE_SIZE));
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.ffffff));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color._66000000));
            addView(tv, generateDefaultLayoutParams());
        }
    }

    private ImageView generateImageView(final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(mScaleType);

        // Captures the listener present when the view is created; setting a listener later is
        // handled by setOnItemClickListener rewrapping every child.
        imageView.setOnClickListener(mOnItemClickListener == null ? null : new InternalOnClickListener(mOnItemClickListener, position));
        return imageView;
    }

    /**
     * Passes the clicked view and its fixed position to the item listener, which is held only
     * through a WeakReference.
     */
    private static class InternalOnClickListener implements View.OnClickListener {

        private WeakReference<CommunityPicturesView.OnItemClickListener> mOnItemClick;
        private int mPosition;

        public InternalOnClickListener(CommunityPicturesView.OnItemClickListener onItemClick, int position) {
            this.mOnItemClick = new WeakReference<>(onItemClick);
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // If the referenced listener has been cleared, the click is ignored.
            CommunityPicturesView.OnItemClickListener onItemClickListener = mOnItemClick.get();
            if (onItemClickListener == null) {
                return;
            }
            onItemClickListener.onPicturesItemClick(v, mPosition);
        }
    }

    private static class InternalOnLoadImageListener implements CommunityPicturesView.OnLoadImageListener {

        @Override
        public void onLoadImage(ImageView imageView, Object resource, int index) {
            // Passes each stored item to ImageLoader.loadRound with the fixed argument 2.
            ImageLoader.loadRound(imageView, resource, 2);
        }
    }

    /**
     * Also changes touch routing, because the intercept and touch methods test this field.
     */
    public void setOnItemClickListener(CommunityPicturesView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            // Rewraps every current child with its own index, including the overlay at index 3
            // when there is one; a null listener makes the wrapped click a no-op.
            getChildAt(i).setOnClickListener(new InternalOnClickListener(mOnItemClickListener, i));
        }
    }
}
