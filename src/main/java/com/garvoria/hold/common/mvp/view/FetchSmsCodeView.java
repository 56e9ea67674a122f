/*
 * Callbacks for requesting an SMS code; only the failure callback carries a message string.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * 手机验证码相关MvpView
 */

public interface FetchSmsCodeView extends MvpView {

    void fetchSmsCodeStart();
    void fetchSmsCodeSuccess();
    void fetchSmsCodeFailure(String msg);

}
