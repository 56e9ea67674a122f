/*
 * Callbacks through which LoginPresenter reports a login's start, success and failure.
 */
package com.garvoria.hold.ui.module.user.login;

import com.garvoria.hold.data.wrap.model.LoginInfoWrap;
import com.garvoria.mvp.MvpView;

public interface LoginView extends MvpView {
    void loginStart();

    void loginSuccess(LoginInfoWrap loginInfoWrap);

    void loginFailure();
}
