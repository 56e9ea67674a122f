/*
 * Event reporting a completed follow or unfollow of a user, carrying that user's id and an action
 * code. The private constructor leaves the two factories as the only way to build it, so the code
 * is always TYPE_FOLLOW or TYPE_UNFOLLOW. isFollowType and isUnFollowType are each true for
 * exactly one of those codes.
 */
package com.garvoria.hold.data.event;

/**
 * 关注用户事件处理
 */
public class ChangeFollowUserStateEvent {
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_UNFOLLOW = 2;

    private String mUserId;
    private int mFollowActionType;

    private ChangeFollowUserStateEvent(String userId, int followActionType) {
        mUserId = userId;
        mFollowActionType = followActionType;
    }

    public static ChangeFollowUserStateEvent createFollowSuccessEvent(String userId) {
        return new ChangeFollowUserStateEvent(userId, TYPE_FOLLOW);
    }

    public static ChangeFollowUserStateEvent createUnFollowSuccessEvent(String userId) {
        return new ChangeFollowUserStateEvent(userId, TYPE_UNFOLLOW);
    }

    public String getUserId() {
        return mUserId;
    }

    public int getFollowActionType() {
        return mFollowActionType;
    }

    public boolean isFollowType() {
        return mFollowActionType == TYPE_FOLLOW;
    }

    public boolean isUnFollowType() {
        return mFollowActionType == TYPE_UNFOLLOW;
    }

    @interface FollowActionType {
    }
}
