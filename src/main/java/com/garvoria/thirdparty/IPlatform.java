/*
 * A share or auth platform driven by ThirdPartyActivity: sendRequest starts the request, and
 * onNewIntent receives the answer.
 */
package com.garvoria.thirdparty;

import android.content.Intent;
import android.os.Parcelable;

/**
 * 一个分享或授权平台，在 ThirdPartyActivity 中创建
 */
public interface IPlatform {

    void sendRequest(Parcelable data);

    /**
     * 平台返回结果（onNewIntent 或 onActivityResult）时调用
     */
    void onNewIntent(int requestCode, int resultCode, Intent data);
}
