/*
 * Asks for a news refresh and flags whether it is forced; createForceRefreshEvent sets that flag
 * to true.
 */
package com.garvoria.hold.data.event;

public class RefreshNewsEvent {
  private boolean mIsForceRefresh = false;

  public static RefreshNewsEvent createForceRefreshEvent() {
    return new RefreshNewsEvent(true);
  }

  public RefreshNewsEvent(boolean isForceRefresh) {
    mIsForceRefresh = isForceRefresh;
  }

  public boolean isForceRefresh() {
    return mIsForceRefresh;
  }
}
