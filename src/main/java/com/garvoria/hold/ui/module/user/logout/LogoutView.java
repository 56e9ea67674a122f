/*
 * Callbacks LogoutPresenter uses for a logout's start, success and failure.
 */
package com.garvoria.hold.ui.module.user.logout;

import com.garvoria.mvp.MvpView;

public interface LogoutView extends MvpView {

    void logoutStart();

    void logoutSuccess();

    void logoutFailure();
}
