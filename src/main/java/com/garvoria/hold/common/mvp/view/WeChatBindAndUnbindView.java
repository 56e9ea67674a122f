/*
 * Callbacks for WeChat binding and unbinding. WeChatBindAndUnbindPresenter passes null to
 * bindWeChatFailure for exceptions and the server message for service failures.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.wrap.model.UserSettingsWrap;
import com.garvoria.mvp.MvpView;

/**
 * 微信绑定和解绑的MvpView
 */
public interface WeChatBindAndUnbindView extends MvpView {

    void bindWeChatStart();
    void bindWeChatSuccess(UserSettingsWrap userSettingsWrap);
    void bindWeChatFailure(String message);

    void unbindWeChatStart();
    void unbindWeChatSuccess();
    void unbindWeChatFailure();

}
