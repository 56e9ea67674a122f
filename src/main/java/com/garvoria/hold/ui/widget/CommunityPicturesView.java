/*
 * Shows up to four pictures, given as URLs, bitmaps or other source objects, in one ViewGroup: a
 * single picture is sized by its shape or at 16:9, two or three sit in a row of square cells, and
 * four form a two-by-two grid. Every setter goes through reset, which keeps at most four sources
 * in mResources and adds or removes ImageView children so their count matches. onMeasure then
 * works out the cell size into mOnePictureWidth and mOnePictureHeight. onLayout places the
 * children with those values and asks the load listener to fill each ImageView with the source at
 * its index. Item clicks reach the outside listener through per-child wrappers that hold it
 * weakly.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.ImageInfoWrap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunityPicturesView extends ViewGroup {
    /**
     * The picturesScaleType value is used directly as an index into this array, so the order
     * must not change. The default 6 selects CENTER_CROP.
     */
    private static final ImageView.ScaleType[] sScaleTypeArray = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };
    /**
     * Caps how many sources reset keeps and how many children the view holds; measure and layout
     * throw for any count above it.
     */
    private static final int MAX_PICTURE_SIZE = 4;
    /**
     * Hands each source to ImageLoader unless setOnLoadImageListener replaces it; after a null is
     * set there, onLayout loads nothing.
     */
    private OnLoadImageListener mOnLoadImageListener = new InternalOnLoadImageListener();
    //图片间隔距离
    private int mViewGap;
    /**
     * Size of one picture cell in pixels, written by onMeasure and read by onLayout, so placing
     * children depends on the measure pass that came before.
     */
    private int mOnePictureWidth;
    private int mOnePictureHeight;
    //图片资源
    private List<Object> mResources = new ArrayList<>(MAX_PICTURE_SIZE);

    /**
     * Also decides touch handling: while this is null, touches are intercepted and the child views
     * never see them.
     */
    private OnItemClickListener mOnItemClickListener;
    private ImageView.ScaleType mScaleType;

    public CommunityPicturesView(Context context) {
        this(context, null);
    }

    public CommunityPicturesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityPicturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommunityPicturesView);
        // The gap between pictures defaults to 4dp.
        mViewGap = ta.getDimensionPixelSize(R.styleable.CommunityPicturesView_picturesViewGap, DisplayUtils.dp2px(context, 4.0F));
        mScaleType = sScaleTypeArray[ta.getInt(R.styleable.CommunityPicturesView_picturesScaleType, 6)];
        ta.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without an item listener every gesture is taken from the children, so their click
        // listeners never fire; with one, events pass down to the ImageViews.
        return mOnItemClickListener == null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With an item listener set, this view consumes nothing itself and leaves clicks to the
        // children; without one, the default ViewGroup handling applies.
        return mOnItemClickListener == null && super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // The layout editor has no sources, so it shows a 16:9 box of the full width instead; for
        // example, a width of 320 gives a height of 180.
        if (isInEditMode()) {
            setMeasuredDimension(width, width / 16 * 9);
            return;
        }
        if (!mResources.isEmpty()) {
            // Cell sizes come from the width inside the horizontal padding; the vertical padding
            // is added to the height at the end.
            int validateWidth = width - getPaddingRight() - getPaddingLeft();
            switch (mResources.size()) {
                case 1:
                    Object content = mResources.get(0);
                    // A single ImageInfoWrap gets fixed dimension resources by shape, and the
                    // measured width then becomes that dimension rather than the spec width.
                    if (content instanceof ImageInfoWrap) {
                        ImageInfoWrap imageInfoWrap = (ImageInfoWrap) content;
                        if (imageInfoWrap.isSquare()) {
                            width = getResources().getDimensionPixelSize(R.dimen.dimen_222);
                            height = width;
                        } else {
                            if (imageInfoWrap.isVertical()) {
                                width = getResources().getDimensionPixelSize(R.dimen.dimen_125);
                                if (imageInfoWrap.isLargeVertical()) {
                                    height = getResources().getDimensionPixelSize(R.dimen.dimen_222);
                                } else {
                                    // Scales the dimen_125 width by 222/125 to keep the tall
                                    // ratio; a width of 250 gives 444.
                                    height = (int) ((float) width / 125 * 222);
                                }
                            } else {
                                width = getResources().getDimensionPixelSize(R.dimen.dimen_222);
                                if (imageInfoWrap.isLargeHorizontal()) {
                                    height = getResources().getDimensionPixelSize(R.dimen.dimen_125);
                                } else {
                                    // Same for wide pictures, with the width times 125/222; a
                                    // width of 444 gives 250.
                                    height = (int) ((float) width / 222 * 125);
                                }
                            }
                        }
                        mOnePictureWidth = width;
                        mOnePictureHeight = height;
                    } else {
                        // Any other single source, such as a URL or a bitmap, fills the padded
                        // width at 16:9. The division runs first, so a width of 330 gives 330/16 =
                        // 20, times 9 = 180.
                        width = MeasureSpec.getSize(widthMeasureSpec);
                        height = validateWidth / 16 * 9;
                        mOnePictureWidth = validateWidth;
                        mOnePictureHeight = height;
                    }

                    break;
                case 2:
                    // Two pictures still take a third of the width each, so they match the cells
                    // of the three-picture row; a content width of 320 with an 8 px gap gives (320
                    // - 16) / 3 = 101.
                    mOnePictureWidth = mOnePictureHeight = (validateWidth - 2 * mViewGap) / 3;
                    height = mOnePictureHeight;
                    break;
                case 3:
                    mOnePictureWidth = mOnePictureHeight = (validateWidth - 2 * mViewGap) / 3;
                    height = mOnePictureHeight;
                    break;
                case 4:
                    mOnePictureWidth = mOnePictureHeight = (validateWidth - 2 * mViewGap) / 3;
                    // Four pictures form two rows of two cells sized as thirds, so the height is
                    // two cells plus one gap.
                    height = mOnePictureHeight * 2 + mViewGap;
                    break;
                default:
                    // reset trims every list to MAX_PICTURE_SIZE, so the setters never lead here.
                    throw new IllegalArgumentException("Max picture size is " + MAX_PICTURE_SIZE);
            }
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // There is nothing to place before a list has been set.
        if (mResources.isEmpty()) {
            return;
        }
        int childCount = getChildCount();
        // Placement goes ahead only when the child count agrees with the source count, which keeps
        // getChildAt(i) and mResources.get(i) on the same picture.
        if (!(mResources.size() == childCount || childCount == 0)) {
            return;
        }

        switch (childCount) {
            case 1:
                getChildAt(0).layout(
                        getPaddingLeft(),
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight
                );
                break;
            case 2:
                getChildAt(0).layout(
                        getPaddingLeft(),
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight
                );
                // Each later cell starts one cell width plus one gap to the right of the cell
                // before it.
                getChildAt(1).layout(
                        getPaddingLeft() + mOnePictureWidth + mViewGap,
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight
                );
                break;
            case 3:
                getChildAt(0).layout(
                        getPaddingLeft(),
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight
                );
                getChildAt(1).layout(
                        getPaddingLeft() + mOnePictureWidth + mViewGap,
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight
                );
                getChildAt(2).layout(
                        getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap,
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight
                );
                break;
            case 4:
                getChildAt(0).layout(
                        getPaddingLeft(),
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight
                );
                getChildAt(1).layout(
                        getPaddingLeft() + mOnePictureWidth + mViewGap,
                        getPaddingTop(),
                        getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight
                );
                // Children 2 and 3 form the second row, one cell height plus one gap below the
                // first row.
                getChildAt(2).layout(
                        getPaddingLeft(),
                        getPaddingTop() + mOnePictureHeight + mViewGap,
                        getPaddingLeft() + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight + mViewGap + mOnePictureHeight
                );
                getChildAt(3).layout(
                        getPaddingLeft() + mOnePictureWidth + mViewGap,
                        getPaddingTop() + mOnePictureHeight + mViewGap,
                        getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth,
                        getPaddingTop() + mOnePictureHeight + mViewGap + mOnePictureHeight
                );
                break;
            default:
                throw new IllegalArgumentException("Max picture size is " + MAX_PICTURE_SIZE);
        }
        // Loading runs on every layout pass, after the children have their bounds, so the same
        // source can be handed to the listener again on later passes.
        for (int i = 0; i < childCount; i++) {
            if (mOnLoadImageListener != null) {
                mOnLoadImageListener.onLoadImage(
                        (ImageView) getChildAt(i),
                        mResources.get(i),
                        i
                );
            }
        }
    }

    /**
     * 设置一张图片
     */
    public void setImagesUrl(String imagesUrl) {
        // Wraps one URL as a one-item list, which replaces any pictures shown before.
        setImagesUrl(Collections.singletonList((Object) imagesUrl));
    }

    /**
     * 设置多张图片
     */
    public void setImagesUrl(List images) {
        reset(images);
    }

    /**
     * Null or empty input only hides the view; the previous sources and child views are kept.
     */
    private void reset(List<Object> images) {
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The old count is read before mResources is replaced, so reCheckViewsChange can tell how
        // many children to drop or add.
        int old = mResources.size();
        if (images.size() > MAX_PICTURE_SIZE) {
            List subList = images.subList(0, MAX_PICTURE_SIZE);
            clearOldDataAndSetNewData(subList);
        } else {
            clearOldDataAndSetNewData(images);
        }
        reCheckViewsChange(old, mResources.size());
        // Kept children may now stand for new sources even when the count is unchanged, so a new
        // layout pass is needed for onLayout to load them.
        requestLayout();
    }

    private void clearOldDataAndSetNewData(List<Object> images) {
        mResources.clear();
        mResources.addAll(images);
    }

    /**
     * Brings the child count in line with the new source count by trimming from the end or
     * appending fresh ImageViews; children that stay are reused as they are.
     */
    private void reCheckViewsChange(int oldSize, int newSize) {
        if (oldSize > newSize) {
            for (int i = newSize; i < oldSize; i++) {
                final ImageView view = (ImageView) getChildAt(i);
                // Drops the old image and click listener before removal, so removed views keep no
                // picture or callback.
                view.setImageResource(0);
                view.setImageDrawable(null);
                view.setImageBitmap(null);
                view.setOnClickListener(null);
            }
            removeViews(newSize, oldSize - newSize);
        } else if (oldSize < newSize) {
            for (int i = oldSize; i < newSize; i++) {
                final ImageView view = generateImageView(i);
                if (view == null) {
                    return;
                }
                final LayoutParams lp = generateDefaultLayoutParams();
                addView(view, lp);
            }
        }
    }

    private ImageView generateImageView(int position) {
        BorderImageView imageView = new BorderImageView(getContext());
        imageView.setScaleType(mScaleType);
        // The position is fixed at creation, which holds because children are only ever removed or
        // added at the end.
        imageView.setOnClickListener(mOnItemClickListener == null ? null : new InternalOnClickListener(mOnItemClickListener, position));
        return imageView;
    }

    /**
     * Bitmaps follow the same reset path as URLs, and the load listener receives the Bitmap itself
     * as the source.
     */
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(Collections.singletonList((Object) bitmap));
    }

    public void setImageBitmap(List bitmapList) {
        reset(bitmapList);
    }

    /**
     * Rebinds every existing child with its index so the new listener also covers views created
     * earlier; a null listener still installs wrappers, which then do nothing on click.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setOnClickListener(new InternalOnClickListener(mOnItemClickListener, i));
        }
    }

    public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
        mOnLoadImageListener = onLoadImageListener;
    }

    public interface OnLoadImageListener {
        /**
         * 该回调用于实现加载图片，回调结果通过
         * {@link #setImagesUrl(List)}方法可以得到
         * {@link #setImageBitmap(Bitmap)}方法同理
         *
         * @param targetView 需要显示图片的view，该view由
         *                   {@link #generateImageView(int)}生成
         * @param source     图片资源
         * @param position   targetView在{@link CommunityPicturesView}中的位置
         */
        void onLoadImage(ImageView targetView, Object source, int position);
    }

    private static class InternalOnLoadImageListener implements OnLoadImageListener {

        @Override
        public void onLoadImage(ImageView targetView, Object source, int position) {
            ImageLoader.load(targetView, source);
        }
    }

    private static class InternalOnClickListener implements OnClickListener {
        /**
         * Held weakly, so this view does not keep the outer listener alive; if nothing else refers
         * to it, clicks are ignored once it has been collected.
         */
        private WeakReference<OnItemClickListener> mOnItemClick;
        private int mPosition;

        public InternalOnClickListener(OnItemClickListener onItemClickListener, int position) {
            mOnItemClick = new WeakReference<>(onItemClickListener);
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = mOnItemClick.get();
            if (listener == null) {
                return;
            }
            listener.onPicturesItemClick(v, mPosition);
        }
    }

    public interface OnItemClickListener {
        /**
         * The callback for {@link CommunityPicturesView} item click event
         * User can enable or disable this feature by call the method
         * {@link #setOnItemClickListener}
         */
        void onPicturesItemClick(View targetView, int position);
    }
}
