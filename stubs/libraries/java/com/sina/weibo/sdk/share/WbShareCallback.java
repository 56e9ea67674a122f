/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves; the Weibo client
 * is not rebuilt. How a share ended, told by WbShareHandler.doResultIntent.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
