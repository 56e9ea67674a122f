/*
 * Reports whether a share succeeded or failed, with no details.
 */
package com.garvoria.thirdparty.share;

public interface ShareCallback {
    /**
     * 分享成功
     */
    void onSuccess();

    /**
     * 分享失败
     */
    void onFailure();
}
