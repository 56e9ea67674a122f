/*
 * Callbacks for following and unfollowing users. Every callback carries the target user id, so a
 * view can tell which user each result concerns. The finish callbacks are separate from success
 * and failure.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * 关注MvpView
 */

public interface FollowView extends MvpView {

    void followStart(String followToUserId);
    void followSuccess(String followToUserId);
    void followFailure(String followToUserId);
    void followFinish(String followToUserId);

    void unfollowStart(String unfollowFromUserId);
    void unfollowSuccess(String unfollowFromUserId);
    void unfollowFailure(String unfollowFromUserId);
    void unfollowFinish(String unfollowFromUserId);

}
