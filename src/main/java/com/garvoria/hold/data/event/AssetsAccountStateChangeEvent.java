/*
 * Carries whether the assets account is in a normal or an error state; the two factories fix the
 * flag to true or false respectively.
 */
package com.garvoria.hold.data.event;

public class AssetsAccountStateChangeEvent {
  private boolean mIsNormal;

  public static AssetsAccountStateChangeEvent createErrorStateEvent() {
    return new AssetsAccountStateChangeEvent(false);
  }

  public static AssetsAccountStateChangeEvent createNormalStateEvent() {
    return new AssetsAccountStateChangeEvent(true);
  }

  public AssetsAccountStateChangeEvent(boolean isNormal) {
    this.mIsNormal = isNormal;
  }

  public boolean isNormal() {
    return mIsNormal;
  }
}
