/*
 * Exposes posterShareConstruct to page JavaScript; it parses a JSON request and, when the request
 * carries a share type and a QR code URL, forwards it to the listener given at construction.
 */
package com.garvoria.hold.ui.module.main.profile.invite_friend;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garvoria.hold.ui.base.web.HoldWebViewJavaScriptBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendWebViewJavaScriptBridge extends HoldWebViewJavaScriptBridge {
    public InviteFriendWebViewJavaScriptBridge(InviteFriendJavaScriptCallbackListener javaScriptCallbackListener) {
        super(javaScriptCallbackListener);
    }

    public interface InviteFriendJavaScriptCallbackListener extends BaseJavaScriptBridgeInterface {
        void shareInviteFriendImage(int shareType, String id, String qrcodeUrl);
    }

    @JavascriptInterface
    public void posterShareConstruct(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // -999 marks a missing or non-numeric shareType; such requests and ones with an empty
            // qrcode_url are dropped, while a missing id passes on as an empty string, e.g.
            // {"shareType":1,"qrcode_url":"u"} forwards (1, "", "u").
            int shareType = jsonObject.optInt("shareType", -999);
            String id = jsonObject.optString("id");
            String qrcodeUrl = jsonObject.optString("qrcode_url");
            InviteFriendJavaScriptCallbackListener callbackListener = (InviteFriendJavaScriptCallbackListener) getBaseJavaScriptBridgeInterface();
            if (shareType != -999 && !TextUtils.isEmpty(qrcodeUrl) && callbackListener != null) {
                callbackListener.shareInviteFriendImage(shareType, id, qrcodeUrl);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged and nothing is forwarded.
            e.printStackTrace();
        }
    }
}
