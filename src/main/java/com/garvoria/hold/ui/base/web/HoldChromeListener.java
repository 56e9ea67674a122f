/*
 * Callback interface that receives page load progress from HoldWebChromeClient.
 */
package com.garvoria.hold.ui.base.web;

public interface HoldChromeListener {

    void onProgressChange(int progress);
}
