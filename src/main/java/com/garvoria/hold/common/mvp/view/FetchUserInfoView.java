/*
 * Callbacks for fetching the user's settings, plus optional callbacks for the user page info.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.wrap.model.UserPageInfoWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.mvp.MvpView;

/**
 * 用户信息MvpView
 */

public interface FetchUserInfoView extends MvpView {

    void fetchUserInfoStart();
    void fetchUserInfoSuccess(UserSettingsWrap userSettingsWrap);
    void fetchUserInfoFailure();

    /**
     * These are default no-ops, so a view that only needs settings implements just the three
     * abstract methods.
     */
    default void fetchUserPageInfoStart() {}
    default void fetchUserPageInfoSuccess(UserPageInfoWrap userPageInfoWrap) {}
    default void fetchUserPageInfoFailure() {}

}
