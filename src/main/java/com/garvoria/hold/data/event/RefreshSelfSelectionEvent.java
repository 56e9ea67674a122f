/*
 * Watchlist refresh event that may name one pair and whether it is now followed, or carry no pair
 * for a general refresh.
 */
package com.garvoria.hold.data.event;

/**
 * Des: 自选关注列表刷新事件
 */
public class RefreshSelfSelectionEvent {

    /**
     * -1 means no specific pair; createCommonEvent and the public no-argument constructor both
     * leave it there, and isAvailableData then returns false.
     */
    private int mPairId = -1;
    private boolean mFavState;

    public static RefreshSelfSelectionEvent createCommonEvent() {
        return new RefreshSelfSelectionEvent(-1, false);
    }

    public static RefreshSelfSelectionEvent createUnFollowEvent(int pairId) {
        return new RefreshSelfSelectionEvent(pairId, false);
    }

    public static RefreshSelfSelectionEvent createFollowEvent(int pairId) {
        return new RefreshSelfSelectionEvent(pairId, true);
    }

    public RefreshSelfSelectionEvent() {
    }

    private RefreshSelfSelectionEvent(int pairId, boolean favState) {
        mPairId = pairId;
        mFavState = favState;
    }

    public boolean isAvailableData() {
        return mPairId != -1;
    }

    public int getPairId() {
        return mPairId;
    }

    /**
     * Returns the follow state given at creation: true only from createFollowEvent, false
     * otherwise.
     */
    public boolean isFavStateChanged() {
        return mFavState;
    }
}
