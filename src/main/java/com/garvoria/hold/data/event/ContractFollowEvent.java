/*
 * Reports a follow-state change for the item with the given id, with true meaning followed.
 */
package com.garvoria.hold.data.event;

public class ContractFollowEvent {
  private String mId;
  private boolean mIsFollow;

  public ContractFollowEvent(String id, boolean isFollow) {
    mId = id;
    mIsFollow = isFollow;
  }

  public String getId() {
    return mId;
  }

  public boolean isFollow() {
    return mIsFollow;
  }
}
