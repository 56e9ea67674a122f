/*
 * Shows one to four pictures in a grid whose shape depends on the count: one wide 16:9 picture,
 * two side by side, three square ones in a row, or a two-by-two grid. A call to setImagesUrl or
 * setImageBitmap goes through reset, which copies at most four resources into mResources.
 * reCheckViewsChange then adds or removes BorderImageView children so their number matches, and
 * requestLayout follows. onMeasure derives one shared cell size from the width and count, and
 * onLayout places the children with it and hands each child and its resource to
 * mOnLoadImageListener. Item clicks reach the caller through position-bound wrappers, and touches
 * reach the children only while an item listener is set.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PicturesView, 用于显示多张图片（最多4张）.
 * 注:
 * 图片数量为3时显示如下
 * first row view:  0  1  2
 * 当图片数量为4时，显示如下
 * first row view:  0  1
 * second row:      2  3
 */
public class PicturesView extends ViewGroup {

    /**
     * 最多显示的图片张数
     */
    private static final int MAX_PICTURE_SIZE = 4;
    // ScaleType是ImageView的属性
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
    // 每张图片显示的宽度
    private int mOnePictureWidth;
    // 每张图片显示的高度
    private int mOnePictureHeight;
    // 图片与图片之间的空隙
    private int mViewGap;

    // 资源图片,可能是url,file,bitmap,...
    private List<Object> mResources;

    // 负责把资源加载到图片view中
    private OnLoadImageListener mOnLoadImageListener = new InternalOnLoadImageListener();
    // view的监听事件中包含了当前view在 ViewGroup 中的 position,这里设计的有点不好当view要被remove的时候要注意解绑监听事件
    private OnItemClickListener mOnItemClickListener;

    // 需要截取的图片scale type
    private ImageView.ScaleType mScaleType;

    /**
     * Reads the gap and scale type from XML attributes. The gap defaults to 4dp converted by
     * DisplayUtils.dp2px, and the scale type defaults to index 6.
     */
    public PicturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mResources = new ArrayList<>(MAX_PICTURE_SIZE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PicturesView);
        mViewGap = typedArray.getDimensionPixelSize(R.styleable.PicturesView_picturesViewGap, DisplayUtils.dp2px(context, 4f));
        // The attribute value indexes sScaleTypeArray directly, so it must lie in 0–7; the default
        // 6 selects CENTER_CROP.
        mScaleType = sScaleTypeArray[typedArray.getInt(R.styleable.PicturesView_picturesScaleType, 6)];
        typedArray.recycle();
    }

    public PicturesView(Context context) {
        this(context, null);
    }

    public PicturesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Derives the height from the width alone, storing the cell size in
     * mOnePictureWidth/mOnePictureHeight for onLayout. No child is measured here; onLayout sizes
     * children from these fields.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gives a default measurement that setMeasuredDimension below always overwrites.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = 0;
        if (isInEditMode()) {
            // In the layout editor there is no data, so a 16:9 placeholder is drawn, e.g. width
            // 1600 gives height 900.
            setMeasuredDimension(measureWidth, measureWidth / 16 * 9);
            return;
        }
        if (!mResources.isEmpty()) {
            // Padding is excluded from the cells and added back to the height at the end.
            int availableWidth = measureWidth - getPaddingRight() - getPaddingLeft();
            int count = mResources.size();
            switch (count) {
                case 1: {
                    // 按照 16 : 9 比例来显示
                    measureHeight = availableWidth / 16 * 9;
                    mOnePictureWidth = availableWidth;
                    mOnePictureHeight = measureHeight;
                    break;
                }
                case 2: {
                    // Each of two cells is half the width minus one gap, at a 3:2 ratio. With
                    // availableWidth 1000 and gap 8 this gives width 992/2 = 496 and height
                    // 496/3*2 = 330, since integer division runs left to right.
                    measureHeight = (availableWidth - mViewGap) / 2 / 3 * 2;
                    mOnePictureWidth = (availableWidth - mViewGap) / 2;
                    mOnePictureHeight = measureHeight;
                    break;
                }
                case 3: {
                    // Three square cells share the width minus two gaps; 1000 with gap 8 gives
                    // 984/3 = 328 each way.
                    measureHeight = (availableWidth - mViewGap * 2) / 3;
                    mOnePictureWidth = (availableWidth - mViewGap * 2) / 3;
                    mOnePictureHeight = measureHeight;
                    break;
                }
                case 4: {
                    // Two rows of 3:2 cells plus one gap between them. With 1000 and gap 8 each
                    // cell is 496 by 330, so the height is 330*2 + 8 = 668.
                    measureHeight = (availableWidth - mViewGap) / 2 / 3 * 2 * 2 + mViewGap;
                    mOnePictureWidth = (availableWidth - mViewGap) / 2;
                    mOnePictureHeight = mOnePictureWidth / 3 * 2;
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Max picture size is " + MAX_PICTURE_SIZE);
                }
            }
        }
        // With no resources measureHeight stays 0, so the view is only as tall as its padding.
        int measuredHeight = measureHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measureWidth, measuredHeight);
    }

    /**
     * 没有设置 click listener 时拦截触摸事件，不分发给子 view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no item listener every event is intercepted, so the image children never see
        // touches or fire click listeners.
        return mOnItemClickListener == null ? true : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a listener set this returns false, so touches the children do not consume are
        // passed up to the parent.
        return mOnItemClickListener == null && super.onTouchEvent(event);
    }

    /**
     * 设置一张图片的url
     */
    public void setImagesUrl(String url) {
        // Wraps the single resource so it takes the same list path as several pictures.
        List<Object> resources = Collections.singletonList((Object) url);
        setImagesUrl(resources);
    }

    /**
     * Places children in the grid chosen by onMeasure, then loads each child's picture; it needs
     * mResources and the children to be the same length.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mResources.isEmpty()) return;
        final int childCount = getChildCount();
        // When the counts differ, layout and loading are skipped for this pass.
        if (mResources.size() != childCount && childCount != 0) {
            return; // 数据与图片view不对应.
        }
        switch (childCount) {
            case 1: {
                int left = getPaddingLeft();
                int top = getPaddingTop();
                getChildAt(0).layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                break;
            }
            case 2: {
                int left = getPaddingLeft();
                int top = getPaddingTop();
                View view0 = getChildAt(0);
                view0.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                View view1 = getChildAt(1);
                left += mOnePictureWidth + mViewGap;
                view1.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                break;
            }
            case 3: {
                int left = getPaddingLeft();
                int top = getPaddingTop();
                View view0 = getChildAt(0);
                view0.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                View view1 = getChildAt(1);
                left += mOnePictureWidth + mViewGap;
                view1.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                View view2 = getChildAt(2);
                // The third cell starts two cell widths and two gaps from the left padding.
                left = getPaddingLeft() + mOnePictureWidth + mViewGap + mOnePictureWidth + mViewGap;
                view2.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                break;
            }
            case 4: {
                int left = getPaddingLeft();
                int top = getPaddingTop();
                View view0 = getChildAt(0);
                view0.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                View view1 = getChildAt(1);
                left += mOnePictureWidth + mViewGap;
                view1.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                View view2 = getChildAt(2);
                left = getPaddingLeft();
                // For four pictures, cells 2 and 3 form a second row one cell height plus one gap
                // lower.
                top += mOnePictureHeight + mViewGap;
                view2.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                View view3 = getChildAt(3);
                left = getPaddingLeft() + mOnePictureWidth + mViewGap;
                view3.layout(left, top, left + mOnePictureWidth, top + mOnePictureHeight);
                break;
            }
            default: {
                throw new IllegalArgumentException("Max picture size is " + MAX_PICTURE_SIZE);
            }
        }
        // Loading runs on every layout pass, not only after data changes, and child i always
        // receives resource i.
        for (int i = 0; i < childCount; i++) {
            if (mOnLoadImageListener != null) {
                mOnLoadImageListener.onLoadImage((ImageView) getChildAt(i), mResources.get(i), i);
            }
        }
    }

    /**
     * The raw List is passed on unchecked, so any element type reaches the load listener.
     */
    public void setImagesUrl(List resources) {
        reset(resources);
    }

    /**
     * 重置该view的显示内容
     */
    private void reset(List<Object> resources) {
        // Null or empty input only hides the view; mResources and the children are left as they
        // were.
        if (resources == null || resources.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // 为了方便对比需要记录旧的数据大小
        int oldSize = mResources.size();
        // Only the first four resources are kept; e.g. six URLs show items 0–3 in the 2×2 grid.
        if (resources.size() > MAX_PICTURE_SIZE) {
            clearOldDataAndSetNewData(resources.subList(0, MAX_PICTURE_SIZE));
        } else {
            clearOldDataAndSetNewData(resources);
        }
        // The old size is taken before the copy so the child count can be brought to the new size.
        reCheckViewsChange(oldSize, mResources.size());

        // dataChange 改变会导致 view show layout change,superView需要重新 onMeasure,onLayout.
        requestLayout();
    }

    /**
     * Clearing first and then copying makes mResources hold its own elements, not the caller's
     * list or a subList view of it.
     */
    private void clearOldDataAndSetNewData(List<Object> resources) {
        mResources.clear();
        mResources.addAll(resources);
    }

    /**
     * 通过 Bitmap 设置图片内容
     */
    public void setImageBitmap(Bitmap bitmap) {
        // Wraps the bitmap so it takes the same list path, where the default loader sets Bitmaps
        // directly.
        List<Object> resources = Collections.singletonList((Object) bitmap);
        setImageBitmap(resources);
    }

    /**
     * 检查和刷新view
     */
    private void reCheckViewsChange(int oldSize, int newSize) {
        // Shrinking from 4 to 2 clears images and click listeners on children 2 and 3, then
        // removes them with removeViews(2, 2).
        if (oldSize > newSize) {
            for (int i = newSize; i < oldSize; i++) {
                ImageView view = (ImageView) getChildAt(i);
                // 清空他的资源引用以便于内存回收
                view.setImageResource(0);
                view.setImageDrawable(null);
                view.setImageBitmap(null);
                view.setOnClickListener(null);
            }
            removeViews(newSize, oldSize - newSize);
        } else if (oldSize < newSize) {
            // Growing from 1 to 3 appends children for positions 1 and 2; children already present
            // are reused and keep their position-bound listeners.
            for (int i = oldSize; i < newSize; i++) {
                ImageView view = generateImageView(i);
                if (view == null) {
                    return;
                }
                addView(view, generateDefaultLayoutParams());
            }
        }
    }

    private ImageView generateImageView(int position) {
        // Each new child gets the configured scale type and, when an item listener exists, a click
        // wrapper bound to its index.
        ImageView imageView = new BorderImageView(getContext());
        imageView.setScaleType(mScaleType);
        imageView.setOnClickListener(mOnItemClickListener == null ? null :
                new InternalOnClickListener(mOnItemClickListener, position));
        return imageView;
    }

    /**
     * Rebinds every current child with a wrapper for its index; children added later get a wrapper
     * from generateImageView. Passing null still installs wrappers, which then do nothing on
     * click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            getChildAt(i).setOnClickListener(new InternalOnClickListener(mOnItemClickListener, i));
        }
    }

    public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
        mOnLoadImageListener = onLoadImageListener;
    }

    /**
     * Same path as setImagesUrl; the element type decides how each picture is loaded.
     */
    public void setImageBitmap(List resources) {
        reset(resources);
    }

    public interface OnItemClickListener {
        void onPicturesItemClick(View view, int position);
    }

    /**
     * Holds the item listener through a WeakReference plus the child index it reports;
     * PicturesView keeps the strong reference in mOnItemClickListener.
     */
    private static class InternalOnClickListener implements OnClickListener {
        private WeakReference<OnItemClickListener> mOnItemClick;
        private int mPosition;

        public InternalOnClickListener(OnItemClickListener onItemClick, int position) {
            this.mOnItemClick = new WeakReference<>(onItemClick);
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // If the listener has been collected, the click is ignored.
            OnItemClickListener onItem = mOnItemClick.get();
            if (onItem != null) {
                onItem.onPicturesItemClick(v, mPosition);
            }
        }
    }

    /**
     * The default loader: a Bitmap is shown directly and any other resource is passed to
     * ImageLoader.load.
     */
    private static class InternalOnLoadImageListener implements OnLoadImageListener {
        @Override
        public void onLoadImage(ImageView view, Object resource, int position) {
            if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else {
                ImageLoader.load(view, resource);
            }
        }
    }

    /**
     * Called from onLayout for each child on every layout pass, with the resource and index of
     * that child; setting null disables loading.
     */
    public interface OnLoadImageListener {
        void onLoadImage(ImageView view, Object resource, int position);
    }

}
