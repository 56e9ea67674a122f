/*
 * Event reporting that a post's like state changed to liked or not liked; both fields are final,
 * and create is shorthand for the public constructor.
 */
package com.garvoria.hold.data.event;

public class OnChangeCommunityContentLikeStatusEvent {

    private final String mPostId;
    private final boolean mIsLike;

    public OnChangeCommunityContentLikeStatusEvent(String postId, boolean isLike) {
        mPostId = postId;
        mIsLike = isLike;
    }

    public static OnChangeCommunityContentLikeStatusEvent create(String postId, boolean isLike) {
        return new OnChangeCommunityContentLikeStatusEvent(postId, isLike);
    }

    public String getPostId() {
        return mPostId;
    }

    public boolean isLike() {
        return mIsLike;
    }
}
