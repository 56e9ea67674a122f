/*
 * Reports a favourite-status change for a community post: the post id and whether it is now a
 * favourite. Both fields are final, so an instance never changes after construction.
 */
package com.garvoria.hold.data.event;

public class OnChangeCommunityContentFavStatusEvent {
  private final String mPostId;
  private final boolean mIsFav;

  public OnChangeCommunityContentFavStatusEvent(String postId, boolean isFav) {
    mPostId = postId;
    mIsFav = isFav;
  }

  public static OnChangeCommunityContentFavStatusEvent create(String postId, boolean isFav) {
    return new OnChangeCommunityContentFavStatusEvent(postId, isFav);
  }

  public String getPostId() {
    return mPostId;
  }

  public boolean isFav() {
    return mIsFav;
  }
}
