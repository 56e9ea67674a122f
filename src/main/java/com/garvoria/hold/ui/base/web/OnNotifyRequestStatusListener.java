/*
 * Receives page load events from HoldWebViewClient: start, success and error.
 */
package com.garvoria.hold.ui.base.web;

public interface OnNotifyRequestStatusListener {
    void loadWebPageStart(String url);

    void loadWebPageSuccess(String url);

    void loadWebPageError();

}
