/*
 * Holds a chart's candle series as an ascending-by-Date list of immutable OHLCV items and folds
 * incoming KLineData batches into it. update() compares the batch's date range with the stored
 * range and picks one path: full rebuild, in-place replacement of the last candle, tail or head
 * splice through addDataSource, or a sorted merge driven by getIndex. Each call records its path
 * in mUpdateMode and the number of items written in mChangeCount, so callers read getUpdateMode
 * and getChangeCount after update to decide how to redraw.
 */
package com.garvoria.hold.chart.components;

import android.util.Log;

import com.garvoria.hold.chart.bean.KLineData;
import com.garvoria.hold.chart.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DataSource extends NamedObject {

    /**
     * Path taken by the last update, one of the UPDATE_MODE_* values; it starts as refresh and can
     * also be set from outside.
     */
    private int mUpdateMode = UPDATE_MODE_REFRESH;
    /**
     * Items written by the latest update; it is reset to 0 first, so a call that changes nothing
     * reports 0.
     */
    private int mChangeCount = 0;

    public DataSource(String name) {
        super(name);
    }

    public final int getDataCount() {
        return DataItems.size();
    }

    String TAG  = "DataSource";
    /**
     * Out-of-range indexes are logged and yield null instead of throwing.
     */
    public final DataItem getDataItem(int index) {
        if (index >= 0 && DataItems.size() > index) {
            return DataItems.get(index);
        }
        Log.e(TAG, "getDataItem:size:" + DataItems.size() + ",index:" + index);
        return null;
    }

    public int getUpdateMode() {
        return mUpdateMode;
    }

    public void setUpdateMode(int mUpdateMode) {
        this.mUpdateMode = mUpdateMode;
    }


    /**
     * -1 marks an empty list; otherwise the newest Date, because items stay in ascending order.
     */
    public long getLastDate() {
        if(DataItems.size() == 0) {
            return -1;
        }
        return DataItems.get(DataItems.size() - 1).Date;
    }

    /**
     * There is no empty check here: on an empty list get(-1) throws IndexOutOfBoundsException, so
     * callers must check getDataCount first.
     */
    public DataItem getLast() {
        return DataItems.get(DataItems.size() - 1);
    }

    public long getFirstDate() {
        if(DataItems.size() == 0) {
            return -1;
        }
        return DataItems.get(0).Date;
    }

    public int getChangeCount() {
        return mChangeCount;
    }

    public static final int UPDATE_MODE_DONOTHING = 0;
    public static final int UPDATE_MODE_REFRESH = 1;
    public static final int UPDATE_MODE_UPDATE = 2;
    public static final int UPDATE_MODE_APPEND = 3;
    public static final int UPDATE_MODE_HEAD_APPEND = 4;

    /**
     * isAddNewData forces a full rebuild; otherwise the path depends on how the batch's dates sit
     * against the stored range.
     */
    public void update(KLineData ds, boolean isAddNewData) {
        mChangeCount = 0;
        int oldItemsCount = DataItems.size();
        int newItemsCount = ds.Items.size();
        // A rebuild also happens when the list is empty and the batch is not; an empty batch falls
        // through to DONOTHING with no change.
        if (isAddNewData || (oldItemsCount <= 0 && !ds.Items.isEmpty())) {
            mUpdateMode = UPDATE_MODE_REFRESH;
            DataItems.clear();
            for (int n = 0; n < newItemsCount; n++) {
                com.garvoria.hold.chart.bean.DataItem itemNew = ds.Items.get(n);
                DataItem item = new DataItem(itemNew.Date, itemNew.Open, itemNew.High, itemNew.Low, itemNew.Close, itemNew.Volume);
                DataItems.add(item);
            }
            mChangeCount = DataItems.size();
            return;
        }

        mUpdateMode = UPDATE_MODE_DONOTHING;
        if (!ds.Items.isEmpty()) {
            DataItem firstOldItem = DataItems.get(0);
            DataItem lastOldItem = DataItems.get(DataItems.size() - 1);
            com.garvoria.hold.chart.bean.DataItem firstNew = ds.Items.get(0);
            com.garvoria.hold.chart.bean.DataItem lastNew = ds.Items.get(ds.Items.size() - 1);
            // The value of aha means: 1 if the batch starts at the last stored date, 2 if it
            // starts after it, 3 if it ends before the first stored date, and -1 if the ranges
            // overlap. With stored dates 10..50, [50,60] gives 1, [60,70] gives 2, [1,5] gives 3
            // and [20,30] gives -1.
            int aha = (firstNew.Date == lastOldItem.Date) ? 1 : -1;
            if (aha == -1 && firstNew.Date > lastOldItem.Date) {
                aha = 2;
            } else if (aha == -1 && lastNew.Date < firstOldItem.Date) {
                aha = 3;
            }
            // A single candle for the current last date is a live tick: the last item is replaced
            // only if a price or the volume differs, otherwise the mode stays DONOTHING with count
            // 0.
            if (aha == 1 && newItemsCount == 1) {
                if (firstNew.Open != lastOldItem.Open
                        || firstNew.High != lastOldItem.High
                        || firstNew.Low != lastOldItem.Low
                        || firstNew.Close != lastOldItem.Close
                        || firstNew.Volume != lastOldItem.Volume) {
                    mUpdateMode = UPDATE_MODE_UPDATE;
                    Log.d(TAG, "mUpdateMode: UPDATE_MODE_UPDATE");
                    DataItems.set(DataItems.size() - 1, new DataItem(firstNew.Date, firstNew.Open, firstNew.High, firstNew.Low, firstNew.Close, firstNew.Volume));
                    mChangeCount = 1;
                } else {
                    Log.d(TAG, "mUpdateMode: UPDATE_MODE_DONOTHING");
                }
                return;
            }
            if (aha == 1) {
                mUpdateMode = UPDATE_MODE_APPEND;
                // Removes the last item and splices the whole batch at its index, so the batch's
                // first candle replaces it; with 10 items, index 9 is removed and the batch is
                // inserted there.
                mChangeCount = addDataSource(ds, DataItems.size() - 1, DataItems.size());
            } else if (aha == 2) {
                mUpdateMode = UPDATE_MODE_APPEND;
                // Since start equals end, nothing is removed and the batch is appended.
                mChangeCount = addDataSource(ds, DataItems.size(), DataItems.size());
            } else if (aha == 3) {
                mUpdateMode = UPDATE_MODE_HEAD_APPEND;
                // The batch is inserted before index 0 and nothing is removed.
                mChangeCount = addDataSource(ds, 0, 0);
            } else {
                // Two-pointer merge of both ascending lists. lastTime is the last emitted Date,
                // and getIndex skips anything not newer, which drops duplicates and any Date at or
                // below 0. On equal dates the new item goes first and the old one is then skipped.
                // For example, old [1,3,5] and new [3,4] give 1, new 3, 4, 5. Each pass emits one
                // item or breaks, so old+new passes are enough.
                int oldIdx = 0;
                int newIdx = 0;
                long lastTime = 0;
                List<DataItem> alistFinal = new ArrayList<>();
                int maxLoopCnt = oldItemsCount + newItemsCount;
                for (int n = 0; n < maxLoopCnt; n++) {
                    DataItem addItem, validOldItem = null;
                    com.garvoria.hold.chart.bean.DataItem validNewItem = null;
                    if (oldIdx != -1) {
                        oldIdx = getIndex(DataItems, oldIdx, lastTime);
                        if (oldIdx != -1) {
                            validOldItem = DataItems.get(oldIdx);
                        }
                    }
                    if (newIdx != -1) {
                        newIdx = getIndex(ds, newIdx, lastTime);
                        if (newIdx != -1) {
                            validNewItem = ds.Items.get(newIdx);
                        }
                    }
                    // 旧的item是空的
                    if (validOldItem == null && validNewItem != null) {
                        lastTime = validNewItem.Date;
                        addItem = new DataItem(validNewItem.Date, validNewItem.Open, validNewItem.High, validNewItem.Low, validNewItem.Close, validNewItem.Volume);
                        alistFinal.add(addItem);
                        newIdx++;
                        // 新的item是空的
                    } else if (validNewItem == null && validOldItem != null) {
                        oldIdx++;
                        lastTime = validOldItem.Date;
                        alistFinal.add(validOldItem);
                        // 新旧都是空的
                    } else if (validNewItem == null && validOldItem == null) {
                        break;
                        //新的不空，旧的不空
                    } else if (validNewItem.Date <= validOldItem.Date) {
                        lastTime = validNewItem.Date;
                        addItem = new DataItem(validNewItem.Date, validNewItem.Open, validNewItem.High, validNewItem.Low, validNewItem.Close, validNewItem.Volume);
                        alistFinal.add(addItem);
                        newIdx++;
                    } else {
                        oldIdx++;
                        lastTime = validOldItem.Date;
                        alistFinal.add(validOldItem);
                    }
                }
                // The merged list replaces the old one wholesale and counts as a refresh.
                mUpdateMode = UPDATE_MODE_REFRESH;
                DataItems.clear();
                DataItems.addAll(alistFinal);
                mChangeCount = DataItems.size();
            }
            return;
        }
    }

    //根据时间，找到之后的下一个有序item索引
    private int getIndex(DataArrayList<DataItem> arr, int startIndex, long referTime) {
        // Linear scan from startIndex. Once it returns -1, update stops reading that side.
        for (int i = startIndex; i < arr.size(); i++) {
            DataItem item = arr.get(i);
            if (item.Date > referTime) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search, run over the incoming batch.
     */
    private int getIndex(KLineData ds, int startIndex, long referTime) {
        for (int i = startIndex; i < ds.Items.size(); i++) {
            com.garvoria.hold.chart.bean.DataItem item = ds.Items.get(i);
            if (item.Date > referTime) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Immutable copy of one candle. As an inner class, each instance holds a reference to its
     * DataSource.
     */
    public class DataItem {
        public final long Date;
        public final double Open;
        public final double High;
        public final double Low;
        public final double Close;
        public final double Volume;

        public DataItem(long date, double open, double high, double low, double close, double volume) {
            this.Date = date;
            this.Open = open;
            this.High = high;
            this.Low = low;
            this.Close = close;
            this.Volume = volume;
        }

        @Override
        public String toString() {
            // Only the time of day and the close are shown, for log output.
            return "DataItem{" +
                    "Date=" + DateUtil.formatToStr(Date, "HH:mm:ss") +
                    ", Close=" + Close +
                    '}';
        }
    }


    /**
     * The live list that readers and update share; every update path mutates it in place.
     */
    public final DataArrayList<DataItem> DataItems = new DataArrayList<DataItem>() {

        @Override
        public void clear() {
            super.clear();
        }
    };

    public class DataArrayList<E> extends ArrayList<E> {
        /**
         * Exposes ArrayList's protected removeRange; toIdx is exclusive.
         */
        public void removeSubList(int fromIdx, int toIdx) {
            removeRange(fromIdx, toIdx);
        }

        /**
         * Returns null on an empty list, unlike DataSource.getLast.
         */
        public E getLast() {
            if (size() > 0) {
                return get(size() - 1);
            }
            return null;
        }
    }

    private static final int FLAG_INSERT = -1;
    private static final int FLAG_DONOTHING = 0;
    private static final int FLAG_UPDATE = 1;
    private static final int FLAG_APPEND = 2;
    private static final int FLAG_HEAD_APPEND = 3;

    /**
     * Clamps [start,end) to the list bounds, removes that range, then inserts every batch item as
     * a DataItem at the clamped start. It returns the inserted count, which update stores as
     * mChangeCount.
     */
    private int addDataSource(KLineData ds, int start, int end) {
        int absStart = Math.max(start, 0);
        int absEnd = Math.min(end, DataItems.size());
        // When start equals end the range is empty, so no removal is done.
        if (start != end) {
            DataItems.removeSubList(absStart, absEnd);
        }
        //convert
        DataArrayList<DataItem> newItems = new DataArrayList<>();
        for (int n = 0; n < ds.Items.size(); n++) {
            com.garvoria.hold.chart.bean.DataItem itemNew = ds.Items.get(n);
            DataItem item = new DataItem(itemNew.Date, itemNew.Open, itemNew.High, itemNew.Low, itemNew.Close, itemNew.Volume);
            newItems.add(item);
        }
        DataItems.addAll(absStart, newItems);
        return newItems.size();
    }
}
