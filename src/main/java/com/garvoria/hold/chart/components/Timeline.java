/*
 * Maps a scrollable, zoomable row of fixed-width columns onto the main chart area and tracks which
 * data indices are visible and selected. onLayout and update set the pixel bounds and data count.
 * updateMaxItemCount derives the visible column count, first index and first column's x from
 * those. move and scale then change the view relative to the state saved by saveCurrentFirstIndex
 * and saveCurrentScale, so each save call must come before its gesture. A right-hand gap of up to
 * mMaxItemRightOffset empty columns is kept after the newest item, and drags use it up before the
 * first index moves.
 */
package com.garvoria.hold.chart.components;

import android.util.Log;

/**
 * 表示一个能够被条状显示的源
 */
public class Timeline extends NamedObject {
    public String TAG = "Timeline";

    /**
     * Both tables are indexed by mScale, so they must keep the same length. The column width at
     * each scale is the item width plus 2, for example 11 px at the default scale 3.
     */
    private static final int[] ItemWidth = {3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33};
    private static final int[] SpaceWidth = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};

    public Timeline(ChartManager chartManager, String dataSourceName) {
        super(dataSourceName);

        mChartManager = chartManager;
    }

    public float getEventX() {
        return eventX;
    }

    public void setEventX(float eventX) {
        this.eventX = eventX;
    }

    public float getEventY() {
        // Caps the reported touch y at the charts area height recorded by onLayout.
        return Math.min(eventY, maxEventY);
    }

    public void setEventY(float eventY) {
        this.eventY = eventY;
    }

    public final boolean isUpdated() {
        return mUpdated;
    }

    public final void setUpdate(boolean updated) {
        mUpdated = updated;
    }

    public final void ClearUpdateFlag() {
        mUpdated = false;
    }

    public final int getItemWidth() {
        return ItemWidth[mScale];
    }

    public final int getSpaceWidth() {
        return SpaceWidth[mScale];
    }

    public final int getColumnWidth() {
        return getItemWidth() + getSpaceWidth();
    }

    public final int getInnerWidth() {
        return mInnerWidth;
    }

    public final int getItemLeftOffset() {
        return getSpaceWidth();
    }

    public final int getItemCenterOffset() {
        // At scale 3 this is 2 + (9 >> 1) = 6 px from the column's left edge.
        return getSpaceWidth() + (getItemWidth() >> 1);
    }

    public final int getFirstColumnLeft() {
        return mFirstColumnLeft;
    }

    public final int getMaxItemCount() {
        return mMaxItemCount;
    }

    public final int getFirstIndex() {
        return mFirstIndex;
    }

    public final int getLastIndex() {
        // Exclusive end index, cut at the data count. With first 170, 30 visible columns and 190
        // items it returns 190.
        return Math.min(mFirstIndex + mMaxItemCount, mMaxIndex);
    }

    public final int getSelectedIndex() {
        return mSelectedIndex;
    }

    private void updateMaxRightOffset() {
        // Works out how many gap columns fit in MAX_OFFSET_PX at the current column width, then
        // keeps the same fraction of the gap as saveCurrentScale recorded. At column width 11 the
        // maximum is 209/11 = 19, and a saved 99 px becomes (int)(99/209 × 19) = 9 columns.
        mItemRightOffset =  (int)(((mSavedRightOffsetPx+0.0f)/MAX_OFFSET_PX)*(mMaxItemRightOffset = MAX_OFFSET_PX / getColumnWidth()));
    }

    private int calcFirstColumnLeft(int maxShowCols) {
        // Aligns the columns to the right edge of the inner area, leaving the gap columns empty.
        // With left 0, width 330, column 11, 25 shown and a gap of 5, the first column starts at
        // 0.
        return mInnerLeft + mInnerWidth - getColumnWidth() * (maxShowCols + mItemRightOffset);
    }

    public final int calcMaxItemCount(int innerWidth, int itemRightOffset) {
        // Integer division drops any partial column, for example 335/11 − 5 = 25.
        return innerWidth / getColumnWidth() - itemRightOffset;
    }

    public final int calcColumnCount(int width) {
        return width / getColumnWidth();
    }

    private int calcFirstIndexAlignRight(int oldFirstIndex, int oldShowCols, int newShowCols) {
        // Keeps the last visible index fixed when the column count changes. First 100 with 30
        // columns becoming 20 gives 110. Counts below 1 are treated as 1.
        return Math.max(oldFirstIndex + Math.max(oldShowCols,1) - Math.max(newShowCols,1), 0);
    }

    /**
     * While a right-hand gap exists the view is pinned to the newest data. Otherwise the right
     * edge stays where it was.
     */
    public final int calcFirstIndex(int newShowCols) {
        if (mItemRightOffset > 0) {
            return validateFirstIndex(mMaxIndex - newShowCols, newShowCols);
        } else {
            return validateFirstIndex(
                    calcFirstIndexAlignRight(mFirstIndex, mMaxItemCount, newShowCols),
                    newShowCols);
        }
    }

    /**
     * Returns −1 when there is no data. Otherwise it clamps to [0, count − shown + maximum gap].
     * With 200 items, 25 shown and gap 19 the largest first index is 194.
     */
    private int validateFirstIndex(int firstIndex, int newShowCols) {
        if (mMaxIndex < 1) {
            return -1;
        }
        if (firstIndex < 0) {
            return 0;
        }

        int maxFirstIndex = mMaxIndex - newShowCols + mMaxItemRightOffset;
        if (maxFirstIndex <= 0) {
            return 0;
        }

        if (firstIndex > maxFirstIndex) {
            return maxFirstIndex;
        }
        return firstIndex;
    }

    /**
     * Pulls the selection back inside [first, last). It becomes −1 when the visible range is empty
     * or unset.
     */
    private void validateSelectedIndex() {
        int lastIndex = getLastIndex();
        if (mSelectedIndex < mFirstIndex) {
            mSelectedIndex = mFirstIndex < 0 ? -1 : mFirstIndex;
        } else if (mSelectedIndex >= lastIndex) {
            mSelectedIndex = lastIndex > 0 ? lastIndex - 1 : -1;
        }
    }

    /**
     * Called with reference true from scale, and with reference false from onLayout. Only scale,
     * or a first call, recomputes mInitialFirstIndex.
     */
    private void updateMaxItemCount(boolean reference) {
        int maxItemCount = calcMaxItemCount(mInnerWidth, mItemRightOffset);
        int updateFirstIndex = calcFirstIndex(maxItemCount);
        if (mFirstIndex != updateFirstIndex) {
            mFirstIndex = updateFirstIndex;
            mUpdated = true;
        }
        if (mMaxItemCount != maxItemCount) {
            mMaxItemCount = maxItemCount;
            mUpdated = true;
        }
        // 更新全量显示的索引
        if (reference || mInitialFirstIndex < 0) {
            // The first index that shows the newest data with the full gap. With 200 items, a 330
            // px width, column 11 and gap 19 it is (200 − (30 − 19)) + 19 = 208.
            mInitialFirstIndex = Math.max(mMaxIndex - calcMaxItemCount(mInnerWidth, mMaxItemRightOffset), 0) + mMaxItemRightOffset;
        }
        // 重新计算第一条线的移动
        mFirstColumnLeft = calcFirstColumnLeft(maxItemCount);
    }

    public int toIndex(int x) {
        // Converts a pixel x into a data index by counting whole columns from the first column's
        // left edge. Integer division truncates toward zero.
        return mFirstIndex + calcColumnCount(x - mFirstColumnLeft);
    }

    public int toColumnLeft(int index) {
        return mFirstColumnLeft + getColumnWidth() * (index - mFirstIndex);
    }

    public int toItemLeft(int index) {
        return toColumnLeft(index) + getItemLeftOffset();
    }

    public int toItemCenter(int index) {
        return toColumnLeft(index) + getItemCenterOffset();
    }

    public void onLayout() {
        ChartManager chartManager = getChartManager();
        // Areas are looked up by data source name with the ".charts" and ".main" suffixes.
        Area chartsArea = chartManager.Areas.get(getDataSourceName() + ".charts");
        Area area = chartManager.Areas.get(getDataSourceName() + ".main");
        if (area != null) {
            mInnerLeft = area.getLeft() + mPaddingLeft;
            // The inner width excludes both paddings (0 left, 11 right) and never goes below 0.
            mInnerWidth = Math.max(0, area.getWidth() - (mPaddingLeft + mPaddingRight));

            maxEventY = chartsArea.getHeight();

            updateMaxItemCount(false);
        } else {
            Log.e(TAG, "onLayout Area is null.");
        }
    }

    public ChartManager getChartManager() {
        return mChartManager;
    }

    public void saveCurrentFirstIndex() {
        mSavedFirstIndex = mFirstIndex;
    }

    public void move(int dx) {
        // Measures from the index saved when the touch began, so positive dx shows earlier data. A
        // dx of 25 at column width 11 moves back 2 columns.
        int firstIndex = mSavedFirstIndex - calcColumnCount(dx);
        firstIndex = validateFirstIndex(firstIndex, mMaxItemCount);

        //检查右侧空隙
        mItemRightOffset = mMaxItemRightOffset - (mInitialFirstIndex - firstIndex - mMaxItemRightOffset);
        mItemRightOffset = Math.min(Math.max(mItemRightOffset, 0), mMaxItemRightOffset);

        // While any gap remains the drag only changes the gap, and the first index stays fixed.
        if ( mItemRightOffset <= 0) {
            mFirstIndex = firstIndex;
        }
        mUpdated = true;

        if (mSelectedIndex >= 0) {
            validateSelectedIndex();
        }
    }

    public void moveTo(int index) {
        selectAt(index);
    }

    // 记录手指按下时的缩放比例
    public void saveCurrentScale() {
        mSavedScale = mScale;
        // Records the current gap in pixels so that updateMaxRightOffset can keep the same
        // fraction of it at the new scale.
        mSavedRightOffsetPx = (float)MAX_OFFSET_PX / (mMaxItemRightOffset+0.0f) * mItemRightOffset;
    }

    // 根据手指滑过的百分数来缩放图形；当前图形没缩放时，缩放百分数为1；
    public void scale(float value) {
        int delta = 0;

        // Each 0.1 beyond the 0.9–1.1 dead band changes the scale by one step. For example, 1.35
        // gives +3 and 0.75 gives −2.
        while (value < 0.9f) {
            value += 0.1f;
            --delta;
        }
        while (value > 1.1f) {
            value -= 0.1f;
            ++delta;
        }

        setScale(mSavedScale + delta);
        updateMaxRightOffset();
        updateMaxItemCount(true);

        if (mSelectedIndex >= 0) {
            validateSelectedIndex();
        }
    }

    /**
     * Clamps into 0–15 so that the ItemWidth and SpaceWidth lookups stay in bounds.
     */
    public void setScale(int scale) {
        mScale = scale;
        if (mScale < 0) {
            mScale = 0;
        } else if (mScale >= ItemWidth.length) {
            mScale = ItemWidth.length - 1;
        }
    }

    public void selectAt(int x) {
        mSelectedIndex = toIndex(x);
        validateSelectedIndex();
    }

    public void unselect() {
        mSelectedIndex = -1;
    }

    public boolean isSelect() {
        return mSelectedIndex != -1;
    }

    public void update(boolean refresh) {
        ChartManager chartManager = getChartManager();
        DataSource dataSource = chartManager.getDataSources();
        if(dataSource == null) {
            Log.e(TAG,"update DataSource is null");
            return;
        }

        int oldMaxIndex = mMaxIndex;
        mMaxIndex = dataSource.getDataCount();
        int updateMode = dataSource.getUpdateMode();
        // The data source's update mode sets how the view follows new data. Any mode other than 1,
        // 3 or 4 changes nothing here.
        switch (updateMode) {
            case 1:
                if (mFirstIndex < 0 || refresh) {
                    // Mode 1 jumps to the newest items and restores the full gap, either on the
                    // first load or when a refresh is asked for.
                    mFirstIndex = Math.max(mMaxIndex - mMaxItemCount, 0);
                    mInitialFirstIndex = mFirstIndex + mMaxItemRightOffset;
                    mItemRightOffset = mMaxItemRightOffset;
                }
                mUpdated = true;
                break;
            case 3:
                // Mode 3 follows new data only when the newest item was visible. For example, with
                // 200 old items, 203 new ones and first 170, the first index becomes 173 and the
                // initial index becomes 173 + 19.
                if (getLastIndex() == oldMaxIndex) {
                    mInitialFirstIndex = mFirstIndex += (mMaxIndex - oldMaxIndex);
                    mInitialFirstIndex += mMaxItemRightOffset;
                    Log.e(TAG, "mInitialFirstIndex =" + mInitialFirstIndex);
                    if (mSelectedIndex >= 0) {
                        validateSelectedIndex();
                    }
                    mUpdated = true;
                }
                break;

            case 4:
                // Mode 4 always shifts by the number of added items. It also updates the saved
                // first index so that a drag in progress keeps the same data under the finger.
                mFirstIndex += (mMaxIndex - oldMaxIndex);
                mInitialFirstIndex += (mMaxIndex - oldMaxIndex);

                saveCurrentFirstIndex(); // 记住这个不属于用户操作的偏移量

                if (mSelectedIndex >= 0) {
                    validateSelectedIndex();
                }
                mUpdated = true;
                break;
        }
    }

    /**
     * 图形水平间距Pixel
     */
    private int mInnerLeft;
    /**
     * 图形总宽度
     */
    private int mInnerWidth;
    private int mFirstColumnLeft;

    private ChartManager mChartManager;

    /**
     * 边界Padding值
     */
    private int mPaddingLeft = 0;
    private int mPaddingRight = 11;

    /**
     * 放大缩小值
     */
    private int mScale = 3;
    /**
     * 最多显示值
     */
    private int mMaxItemCount = 0;
    private int mMaxIndex = 0;
    /**
     * A value of −1 means the view has not been positioned yet.
     */
    private int mFirstIndex = -1;
    // 当前横向移动到的索引
    private int mSelectedIndex = -1;
    private int mSavedFirstIndex = -1;
    private int mSavedScale = -1;
    private float mSavedRightOffsetPx; // 缩放时，用来记住旧的右边留空像素

    private float eventX = 0;
    private float eventY = 0;
    private float maxEventY = 0;
    private final int MAX_OFFSET_PX=209; // 容纳的最大右偏移值的像素点
    private int mMaxItemRightOffset = 11; // 根据不同Column宽度，计算出能容纳的最大右偏移值；
    private int mItemRightOffset = 11; // 当前item右边偏移的数量；
    private int mInitialFirstIndex = -1; // 根据最大右偏移值来计算出的的mFirstIndex初始值。允许的最大mFirstIndex值

    /**
     * Set by any change to the view. Callers clear it with ClearUpdateFlag after redrawing.
     */
    private boolean mUpdated = true;
}
