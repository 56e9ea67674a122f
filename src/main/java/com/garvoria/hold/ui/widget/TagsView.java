/*
 * Shows a single horizontal row of tag views built from a list of TagItem data, dropping items
 * that no longer fit in the row. setItemsData clears the row, then rebuildViews binds data onto
 * pooled views and asks OnItemViewGenerator for new views when the pool is too short. Each view
 * carries its item as its View tag, which onClick passes to OnItemClickListener. Every child goes
 * through the overridden addView, which tracks the width used and refuses a child once the row
 * would overflow. The generator must be set before any non-empty data, or rebuildViews throws.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 自定义标签列表
 *
 */

public class TagsView extends LinearLayout implements View.OnClickListener {
    //最大的缓存视图个数，若原数据集合长度大于该值，则需要动态的inflate视图，然后将新的inflate的视图放入池中
    private static final int MAX_VIEWS_POOL_COUNT = 6;

    /**
     * Reused child views, filled only when rebuildViews generates new views. They survive
     * removeAllViews, so a later setItemsData can rebind them instead of creating new ones.
     */
    private List<View> mViewPool = new ArrayList<>();
    private OnItemViewGenerator mOnItemViewGenerator;
    private OnItemClickListener mOnItemClickListener;
    private onRenderItemDataToViewListener mOnRenderItemDataToViewListener;
    //已经填充的宽度
    private int mUsedWidth = 0;
    //当前view是否已经填满了
    private boolean mIsFull = false;
    //提前缓存的屏幕的宽度
    private int mScreenWidth = 0;


    public TagsView(Context context) {
        this(context, null);
    }

    public TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        Point screenSize = DisplayUtils.getScreenSize(getContext());
        // Fallback row width used before the view has been measured: screen width minus dimen_20
        // on each side, e.g. 1080 − 2 × 60 = 960 px. It is 0 when no screen size is available,
        // which marks the row full at the first child with any width.
        mScreenWidth = screenSize != null ? screenSize.x - getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20) * 2 : 0;
    }

    private void addViewToPool(View view) {
        // Adds while the pool holds 6 or fewer views, so it can grow to 7. Views beyond that are
        // shown but not reused later.
        if (mViewPool.size() > MAX_VIEWS_POOL_COUNT) {
            return;
        }
        mViewPool.add(view);
    }

    private void clearViewData(View view) {
        view.setTag(null);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // measure(0, 0) passes UNSPECIFIED specs, so the child reports its natural width. Margins
        // and the row's padding are not counted.
        child.measure(0, 0);
        // The width is counted even for a child that is then refused, so once full the row stays
        // full until setItemsData resets the counters. Example: with a limit of 960 and children
        // of 400, 400 and 300, the third brings the total to 1100 and is dropped.
        mUsedWidth += child.getMeasuredWidth();
        if (getMeasuredWidth() > 0) {
            mIsFull = mUsedWidth > getMeasuredWidth() ? true : false;
            if (mIsFull) {
                return;
            }
        } else {
            mIsFull = mUsedWidth > mScreenWidth ? true : false;
            if (mIsFull) {
                return;
            }
        }
        super.addView(child, index, params);
    }

    /**
     * 将新的数据集合设置给视图
     *
     * @param itemDatas
     */
    public void setItemsData(List<? extends TagItem> itemDatas) {
        // The counters are reset after removeAllViews so the widths of the old children are not
        // counted again.
        removeAllViews();
        mUsedWidth = 0;
        mIsFull = false;
        if (CollectionUtil.isEmpty(itemDatas)) {
            setVisibility(View.GONE);
            return;
        }
        rebuildViews(mViewPool, itemDatas);
        setVisibility(View.VISIBLE);
    }

    /**
     * 设置子View的生成回调, 必须设置
     *
     * @param onItemViewGenerator
     */
    public void setOnItemViewGenerator(OnItemViewGenerator onItemViewGenerator) {
        mOnItemViewGenerator = onItemViewGenerator;
    }

    /**
     * 根据比对已经缓存的集合对视图进行重建，以及数据绑定
     *
     * @param oldViews
     * @param newItemDatas
     */
    private void rebuildViews(List<View> oldViews, List<? extends TagItem> newItemDatas) {
        if (mOnItemViewGenerator == null) {
            throw new NullPointerException("OnItemViewGenerator is null");
        }

        if (oldViews.size() > newItemDatas.size()) {
            //原视图集合大于新的数据集合
            for (int i = oldViews.size() - newItemDatas.size() - 1; i >= 0; i--) {
                clearViewData(oldViews.get(i));
            }
            // Pooled views past the data count stay in the pool, unattached.
            for (int i = 0; i < newItemDatas.size(); i++) {
                View child = oldViews.get(i);
                setViewData(child, newItemDatas.get(i));
                addView(child);
            }
        } else if (oldViews.size() < newItemDatas.size()) {
            //原视图集合小于新的视图集合
            for (int i = 0; i < oldViews.size(); i++) {
                View child = oldViews.get(i);
                setViewData(child, newItemDatas.get(i));
                addView(child);
            }

            int size = oldViews.size();
            int diff = newItemDatas.size() - oldViews.size();
            for (int i = 0; i < diff; i++) {
                // Generation stops once a child has been refused, so no views are made for later
                // items. The refused view itself was already created and pooled.
                if (mIsFull) {
                    return;
                }
                int index = size + i;
                View child = mOnItemViewGenerator.onGenerateItemView(getContext(), newItemDatas.get(index));
                // Only views created here get the click listener; pooled views received it when
                // they were generated.
                child.setOnClickListener(this);
                setViewData(child, newItemDatas.get(index));
                addView(child);
                addViewToPool(child);
            }
        } else {
            //原视图集合等于新的数据集合
            for (int i = 0; i < oldViews.size(); i++) {
                setViewData(oldViews.get(i), newItemDatas.get(i));
                addView(oldViews.get(i));
            }
        }
    }

    /**
     * 绑定数据
     *
     * @param child
     * @param object
     */
    private void setViewData(View child, TagItem object) {
        if (child == null || object == null) {
            return;
        }
        //首先初始化子视图数据
        clearViewData(child);
        // The item is stored as the View tag, and onClick reads it back from there.
        child.setTag(object);
        if (mOnRenderItemDataToViewListener == null) {
            return;
        }
        // Without a render listener the view keeps whatever content the generator gave it.
        mOnRenderItemDataToViewListener.setItemViewData(child, object);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }
        Object tag = v.getTag();
        // The cast relies on setViewData having stored a TagItem; a view whose tag was cleared
        // passes null.
        mOnItemClickListener.onTagItemClick(getContext(), (TagItem) tag);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnRenderItemDataToViewListener(onRenderItemDataToViewListener onRenderItemDataToViewListener) {
        mOnRenderItemDataToViewListener = onRenderItemDataToViewListener;
    }

    /**
     * 标签数据; 各实现只覆盖自己用到的项
     */
    public interface TagItem {
        default String getTagName() {
            return null;
        }

        default String getTagTitle() {
            return null;
        }

        default int getTagIcon() {
            return 0;
        }

        default String getTagJumpLink() {
            return null;
        }

        /**
         * Defaults to showing the background, while the other members default to null or 0.
         */
        default boolean isNeedShowTagBackground() {
            return true;
        }

        default String getPairId() {
            return null;
        }
    }

    public interface OnItemViewGenerator {
        View onGenerateItemView(Context context, TagItem object);
    }

    public interface OnItemClickListener {
        void onTagItemClick(Context context, TagItem object);
    }

    public interface onRenderItemDataToViewListener {
        void setItemViewData(View view, TagItem data);
    }
}
