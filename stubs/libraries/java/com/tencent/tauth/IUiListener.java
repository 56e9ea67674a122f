/*
 * Stand-in for the QQ share SDK (com.tencent.tauth), which no registry serves; the QQ client is not
 * rebuilt. How a QQ share ended.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
