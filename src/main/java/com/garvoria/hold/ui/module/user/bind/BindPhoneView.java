/*
 * Callbacks BindPhonePresenter invokes on its attached view at the start, success and failure of a
 * bind request.
 */
package com.garvoria.hold.ui.module.user.bind;

import com.garvoria.mvp.MvpView;

/**
 * 类描述：绑定手机号
 */
public interface BindPhoneView extends MvpView {

    void bindPhoneStart();

    void bindPhoneSuccess();

    void bindPhoneFailure(String message);
}
