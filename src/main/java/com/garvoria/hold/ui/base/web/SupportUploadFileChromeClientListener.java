/*
 * Implemented by the owner of a SupportUploadFileChromeClient: progress updates, plus file picking
 * for both the Uri-array and single-Uri callback paths.
 */
package com.garvoria.hold.ui.base.web;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Description:和{@link SupportUploadFileChromeClient}配合使用
 */

public interface SupportUploadFileChromeClientListener {

    void onProgressChange(int newProgress);

    /**
     * 显示选择文件的对话框
     */
    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback);

    @SuppressWarnings("unused")
    void openFileChooser(ValueCallback<Uri> uploadFile);

}
