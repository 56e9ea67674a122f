/*
 * Holds one page of a list response as Gson maps it from JSON: the items, a paging cursor, an end
 * flag and an optional pair count. Callers read getList for the items and use getLastId or
 * getLastTime with isEnd to decide whether, and from where, to request the next page.
 */
package com.garvoria.hold.component.net;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 封装列表数据
 * e.g.
 * <pre>{@code
 *     {
 *      "list": [
 *          {
 *              ......
 *          },
 *          {
 *              ......
 *          }
 *      ],
 *      "page_refer": "2592441",
 *      "is_end": "0"
 *  }
 * }</pre>
 */

public class BaseListResp<M> {

    /**
     * The field names differ from the JSON keys, so Gson relies on these SerializedName values;
     * changing a value here stops that key from parsing.
     */
    @SerializedName("list")
    private List<M> mData;

    @SerializedName("page_refer")
    private String mLastId;

    @SerializedName("time")
    private String mLastTime;

    @SerializedName("is_end")
    private int mIsEnd;

    @SerializedName("total_exchange_pair_num")
    private int mPairNum;

    public int getmPairNum() {
        return mPairNum;
    }

    public void setmPairNum(int mPairNum) {
        this.mPairNum = mPairNum;
    }

    public BaseListResp() {

    }

    public BaseListResp(List<M> data,
                        String lastTime,
                        String lastId,
                        int isEnd) {
        this.mData = data;
        mLastTime = lastTime;
        mLastId = lastId;
        mIsEnd = isEnd;
    }

    public BaseListResp(List<M> data,
                        String lastTime,
                        String lastId,
                        int isEnd,int pairNum) {
        this.mData = data;
        mLastTime = lastTime;
        mLastId = lastId;
        mIsEnd = isEnd;
        mPairNum = pairNum;
    }

    public List<M> getList() {
        // A list that CollectionUtil.isEmpty reports empty, or a null one, yields a new ArrayList,
        // so callers never get null. Adding to that returned list does not change mData.
        if (CollectionUtil.isEmpty(mData)) {
            return new ArrayList<>();
        }
        return mData;
    }

    public void setData(List<M> data) {
        mData = data;
    }

    public String getLastId() {
        return mLastId;
    }

    public void setLastId(String lastId) {
        mLastId = lastId;
    }

    /**
     * Only the value 1 marks the last page; 0, a missing key (which leaves the int at 0) or any
     * other number reads as more to come.
     */
    public boolean isEnd() {
        return mIsEnd == 1;
    }

    public int getIsEnd() {
        return mIsEnd;
    }

    public void setIsEnd(int isEnd) {
        mIsEnd = isEnd;
    }

    public String getLastTime() {
        return mLastTime;
    }

    public void setLastTime(String lastTime) {
        mLastTime = lastTime;
    }

    @Override
    public String toString() {
        // mLastTime and mPairNum are left out of this text.
        return "BaseListResp{" +
                "mData=" + mData +
                ", mLastId='" + mLastId + '\'' +
                ", mIsEnd='" + mIsEnd + '\'' +
                '}';
    }
}
