/*
 * Carries the id of a deleted community post; create and the constructor build the same object.
 */
package com.garvoria.hold.data.event;

public class OnDeleteCommunityContentEvent {
  private String mPostId;

  public OnDeleteCommunityContentEvent(String postId) {
    mPostId = postId;
  }

  public static OnDeleteCommunityContentEvent create(String postId) {
    return new OnDeleteCommunityContentEvent(postId);
  }

  public String getPostId() {
    return mPostId;
  }
}
