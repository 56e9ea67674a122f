/*
 * Lays out topic tags from left to right in rows, starting a new row when a tag no longer fits or
 * the row already holds mRowItemLimit tags. setNewData replaces mTags, and rebuildTagViews
 * attaches one child per tag, reusing pooled views first and asking the OnItemViewGenerator for
 * the rest. Each child carries its TagItem as its view tag, is filled by the
 * OnRenderedItemListener and sends clicks to this view's onClick, which passes the tag to the item
 * click listener. onMeasure and onLayout walk the children with the same wrapping rule, so the
 * measured height matches the rows that get placed.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopicTagsView extends ViewGroup implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;
    private OnItemViewGenerator mOnItemViewGenerator;
    private OnRenderedItemListener mOnRenderedItemListener;
    private List<TagItem> mTags;
    /**
     * The wrap test in both measure and layout compares the count of tags already in the row
     * against this limit.
     */
    private int mRowItemLimit = 2;
    /**
     * Views kept across setNewData calls; pooled views are reattached before any new view is
     * generated.
     */
    private List<View> mViewPool;
    /**
     * addViewToPool still adds while the pool holds exactly this many, so the pool can reach 11
     * views; views generated after that are attached but not kept.
     */
    private static final int MAX_VIEWS_POOL_COUNT = 10;

    public CommunityTopicTagsView(Context context) {
        this(context, null);
    }

    public CommunityTopicTagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityTopicTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTags = new ArrayList<>();
        mViewPool = new ArrayList<>();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommunityTopicTagsView);
        // The limit per row defaults to 2.
        mRowItemLimit = ta.getInteger(R.styleable.CommunityTopicTagsView_tagsRowItemLimit, mRowItemLimit);
        ta.recycle();
    }

    /**
     * 标签依次排列，当前行剩余宽度不足或已达到每行标签个数上限时换行
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int leftSpace = widthSpecSize;
        int totalHeight = getPaddingTop() + getPaddingBottom();

        // Children are measured against the parent's full specs before any wrapping is decided.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int itemCounts = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            leftSpace -= childMeasuredWidth;
            // The test is strictly greater than zero, so a tag that exactly fills the remaining
            // width starts a new row. With a width of 300, a limit of 2 and tags of 120, 120 and
            // 100, the first two leave 180 and then 60, and the third wraps with 200 left.
            if (leftSpace > 0 && itemCounts < mRowItemLimit) {
                if (itemCounts == 0) {
                    // Only the first tag of a row adds its height, so each row is as tall as its
                    // first tag.
                    totalHeight += childMeasuredHeight;
                }
                itemCounts++;
            } else {
                totalHeight += childMeasuredHeight;
                // The wrapped tag opens the new row and counts as its first item.
                leftSpace = widthSpecSize - childMeasuredWidth;
                itemCounts = 1;
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();

        int widthSpecSize = getMeasuredWidth() - paddingLeft - paddingRight;

        int childCount = getChildCount();
        int curLocationX = paddingLeft;
        int curLocationY = paddingTop;
        int leftSpace = widthSpecSize;
        int itemCounts = 0;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            leftSpace -= measuredWidth;
            // Uses the same test as onMeasure, so tags land in the rows that were measured.
            if (leftSpace > 0 && itemCounts < mRowItemLimit) {
                if (itemCounts == 0) {
                    rowHeight = measuredHeight;
                }
                child.layout(
                    curLocationX,
                    curLocationY,
                    curLocationX + measuredWidth,
                    curLocationY + measuredHeight
                );
                curLocationX += measuredWidth;
            } else {
                // Moves down by the height of the previous row's first tag; for the very first
                // child rowHeight is still 0, so a tag wider than the view stays at the top.
                curLocationY += rowHeight;
                rowHeight = measuredHeight;
                leftSpace = widthSpecSize - measuredWidth;
                curLocationX = paddingLeft + measuredWidth;
                child.layout(
                    paddingLeft,
                    curLocationY,
                    curLocationX,
                    curLocationY + measuredHeight
                );
                // Set to 0 because the increment below makes it 1, which matches itemCounts = 1 in
                // onMeasure.
                itemCounts = 0;
            }
            itemCounts++;
        }
    }

    public void setNewData(List<? extends TagItem> tags) {
        // All children are detached first, and rebuildTagViews re-adds pooled views afterwards.
        removeAllViews();
        ObjectUtil.checkNotNull(mOnRenderedItemListener);
        if (CollectionUtil.isEmpty(tags)) {
            setVisibility(GONE);
            mTags.clear();
        } else {
            setVisibility(VISIBLE);
            mTags.clear();
            mTags.addAll(tags);
            rebuildTagViews();
        }
    }

    private void rebuildTagViews() {
        // With more pooled views than tags, only the first mTags.size() pooled views are attached,
        // and the rest stay in the pool detached.
        if (mViewPool.size() > mTags.size()) {
            for (int i = mViewPool.size() - mTags.size() - 1; i >= 0; i--) {
                clearViewData(mViewPool.get(i));
            }
            for (int i = 0; i < mTags.size(); i++) {
                final View view = mViewPool.get(i);
                setViewData(view, mTags.get(i));
                addView(view);
            }
        } else if (mViewPool.size() < mTags.size()) {
            for (int i = 0; i < mViewPool.size(); i++) {
                final View view = mViewPool.get(i);
                setViewData(view, mTags.get(i));
                addView(view);
            }
            int oldSize = mViewPool.size();
            int loop = mTags.size() - mViewPool.size();
            for (int i = 0; i < loop; i++) {
                // Generated views get this view as their click listener once, and pooled views
                // keep it, so reuse needs no rebinding.
                final View view = mOnItemViewGenerator.onGenerateItemView(getContext(), mTags.get(oldSize + i));
                view.setOnClickListener(this);
                setViewData(view, mTags.get(oldSize + i));
                addView(view);
                addViewToPool(view);
            }
        } else {
            for (int i = 0; i < mViewPool.size(); i++) {
                setViewData(mViewPool.get(i), mTags.get(i));
                addView(mViewPool.get(i));
            }
        }
    }

    private void setViewData(View view, TagItem item) {
        if (view == null || item == null) {
            return;
        }
        clearViewData(view);
        // The item stored here is what onClick later hands to the item click listener.
        view.setTag(item);
        if (mOnRenderedItemListener == null) {
            return;
        }
        mOnRenderedItemListener.onRendered(view, item);
    }

    private void addViewToPool(View view) {
        if (mViewPool.size() > MAX_VIEWS_POOL_COUNT) {
            return;
        }
        mViewPool.add(view);
    }

    private void clearViewData(View view) {
        view.setTag(null);
    }

    public void setOnItemViewGenerator(OnItemViewGenerator onItemViewGenerator) {
        mOnItemViewGenerator = onItemViewGenerator;
    }

    public void setOnRenderedItemListener(OnRenderedItemListener onRenderedItemListener) {
        mOnRenderedItemListener = onRenderedItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }
        final Object tag = v.getTag();
        // The cast depends on every child having its TagItem set by setViewData in
        // rebuildTagViews.
        mOnItemClickListener.onTagItemClick(getContext(), (TagItem) tag);
    }

    public interface OnRenderedItemListener<T extends TagItem> {
        /**
         * The callback for which need render {@link TagItem}<br/>
         * Render the data of item when {@link CommunityTopicTagsView#setNewData(List)} been called
         */
        void onRendered(View targetView, T data);
    }

    public interface OnItemViewGenerator<T extends TagItem> {
        /**
         * The callback for {@link CommunityTopicTagsView} view generate<br/>
         * When add child view to {@link CommunityTopicTagsView} view
         * and the view pool has no view for the data
         * the generator will call.
         *
         * @return the view which will add to child of {@link CommunityTopicTagsView}
         */
        View onGenerateItemView(Context context, T item);
    }

    public interface OnItemClickListener<T extends TagItem> {
        /**
         * The callback for tag click event
         */
        void onTagItemClick(Context context, T item);
    }

    /**
     * The data each tag child is bound to; the generator, renderer and click callbacks all receive
     * it.
     */
    public interface TagItem {
        String getTopicId();

        String getTopicName();

        String getJumpUrl();
    }
}
