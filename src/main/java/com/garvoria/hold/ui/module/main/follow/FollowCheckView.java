/*
 * Contract the presenter calls once every follow check has passed.
 */
package com.garvoria.hold.ui.module.main.follow;

import com.garvoria.mvp.MvpView;

public interface FollowCheckView extends MvpView {
    public void checkSuccess(String mUserId, String followUserId, String accessId);
}
