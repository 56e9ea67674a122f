/*
 * Receives calls from JavaScript in a WebView page, each carrying one JSON string, and reads the
 * fields each action needs. A call ends silently when a required field is missing or empty, or
 * when the nested user object can't be mapped. The checked values are copied into final locals,
 * and a Runnable posted through HandlerUtils.mainThreadPost hands them to the matching method of
 * the listener given to the constructor. The listener call therefore runs on the main thread, not
 * on the WebView's JavaScript bridge thread. The superclass stores the listener, and the narrowed
 * getBaseJavaScriptBridgeInterface override reads it back.
 */
package com.garvoria.hold.ui.module.activity.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.HandlerUtils;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.data.source.model.SimpleUser;
import com.garvoria.hold.data.wrap.model.SimpleUserWrap;
import com.garvoria.hold.ui.base.web.HoldWebViewJavaScriptBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityWebViewJavaScriptBridge extends HoldWebViewJavaScriptBridge {
    /**
     * The listener must be an ActivityJavaScriptCallbackListener because the getter override casts
     * the stored listener back to that type.
     */
    public ActivityWebViewJavaScriptBridge(ActivityJavaScriptCallbackListener activityJavaScriptCallbackListener) {
        super(activityJavaScriptCallbackListener);
    }

    /**
     * Each callback is called on the main thread from a Runnable posted by one of the bridge
     * methods below.
     */
    public interface ActivityJavaScriptCallbackListener extends BaseJavaScriptBridgeInterface {
        /**
         * 分享活动评论
         */
        void shareActivityComment(SimpleUserWrap simpleUserWrap, String subjectId, String commentId, String tagName, String message, List<String> imgList);

        /**
         * Called from activity_repeat, which passes a non-empty replyId, subjectId and backJsId
         * and a user wrapper built from a SimpleUser that mapped successfully.
         */
        void repeatActivityComment(String replyId, String subjectId, String backJsId, SimpleUserWrap userWrap);

        /**
         * subjectId is never empty here, and needShowRewardShareIcon is true only when the page
         * sent "1".
         */
        void fetchActivityInfo(String subjectId, String activityTitle, boolean needShowRewardShareIcon);

        /**
         * 跳转到晒图
         */
        void jumpToReturnScreenshot(String activeId);

        /**
         * 跳转到发评论
         */
        void jumpToPostActivityComment(String subjectId, String activityTitle);
    }

    /**
     * The return type is narrowed so the bridge methods can reach the activity callbacks without a
     * cast; the cast holds because the constructor accepts only this listener type.
     */
    @Override
    protected ActivityJavaScriptCallbackListener getBaseJavaScriptBridgeInterface() {
        return (ActivityJavaScriptCallbackListener) super.getBaseJavaScriptBridgeInterface();
    }

    @JavascriptInterface
    public void activity_detail(String params) {
        // optString returns "" for a missing key, so an absent subjectId fails the isEmpty check
        // and ends the call.
        JSONObject jsonObject = JsonUtil.getJsonObject(params);
        final String subjectId = jsonObject.optString("subjectId");
        if (TextUtils.isEmpty(subjectId)) {
            return;
        }
        final String activityTitle = jsonObject.optString("activityTitle");
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // optString turns a number into its text, so a value of 1 or "1" gives true, while "true"
        // or "yes" gives false; a missing key falls back to "0" and gives false.
        final boolean needShowRewardShareIcon = "1".equals(jsonObject.optString("needShowRewardShareIcon", "0"));
        // The values are parsed before posting, so the Runnable only reads final locals and never
        // touches the JSON on the main thread.
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                getBaseJavaScriptBridgeInterface().fetchActivityInfo(subjectId, activityTitle, needShowRewardShareIcon);
            }
        });

    }

    @JavascriptInterface
    public void activity_comment(String params) {
        // The object is final because the Runnable reads subject_id and activityTitle from it
        // again on the main thread; a missing activityTitle is passed as an empty string.
        final JSONObject jsonObject = JsonUtil.getJsonObject(params);
        if (!TextUtils.isEmpty(jsonObject.optString("subject_id"))) {
            HandlerUtils.mainThreadPost(new Runnable() {
                @Override
                public void run() {
                    getBaseJavaScriptBridgeInterface().jumpToPostActivityComment(jsonObject.optString("subject_id"), jsonObject.optString("activityTitle"));
                }
            });
        }

    }

    @JavascriptInterface
    public void activity_upload_screenshot(String params) {
        // Only subject_id is checked and forwarded, and it is read from the JSON a second time
        // inside the Runnable.
        final JSONObject jsonObject = JsonUtil.getJsonObject(params);
        if (!TextUtils.isEmpty(jsonObject.optString("subject_id"))) {
            HandlerUtils.mainThreadPost(new Runnable() {
                @Override
                public void run() {
                    getBaseJavaScriptBridgeInterface().jumpToReturnScreenshot(jsonObject.optString("subject_id"));
                }
            });
        }
    }

    @JavascriptInterface
    public void activity_share_posts(String params) {
        JSONObject jsonObject = JsonUtil.getJsonObject(params);
        // user must be a nested JSON object; a missing key or a non-object value gives null and
        // ends the call.
        JSONObject userJsonObject = jsonObject.optJSONObject("user");
        if (userJsonObject == null) {
            return;
        }
        // The nested object is serialized again and mapped to SimpleUser, and a null result from
        // the mapping ends the call before anything is posted.
        SimpleUser user = JsonUtil.fromJsonToObject(userJsonObject.toString(), SimpleUser.class);
        if (user == null) {
            return;
        }
        final SimpleUserWrap simpleUserWrap = new SimpleUserWrap(user);
        final String subjectId = jsonObject.optString("subject_id");
        if (TextUtils.isEmpty(subjectId)) {
            return;
        }
        final String commentId = jsonObject.optString("comment_id");
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        // subject_id, comment_id and message are required, and they are checked in that order;
        // tag_name and img_list may be absent.
        final String message = jsonObject.optString("message");
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final String tagName = jsonObject.optString("tag_name");
        final JSONArray jsonArray = jsonObject.optJSONArray("img_list");
        // imgList is never null. When img_list is absent or maps to an empty list, the callback
        // gets an empty list; ["a.jpg","b.jpg"] gives two entries.
        final List<String> imgList = new ArrayList<>();
        if (jsonArray != null) {
            List<String> images = JsonUtil.fromJsonToList(jsonArray.toString(), String.class);
            if (!CollectionUtil.isEmpty(images)) {
                imgList.addAll(images);
            }
        }
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                getBaseJavaScriptBridgeInterface().shareActivityComment(simpleUserWrap, subjectId, commentId, tagName, message, imgList);
            }
        });
    }

    @JavascriptInterface
    public void activity_repeat(String params) {
        JSONObject jsonObject = JsonUtil.getJsonObject(params);
        // The user is checked the same way as in activity_share_posts: a nested object that must
        // map to a SimpleUser.
        JSONObject userJsonObject = jsonObject.optJSONObject("user");
        if (userJsonObject == null) {
            return;
        }
        SimpleUser user = JsonUtil.fromJsonToObject(userJsonObject.toString(), SimpleUser.class);
        if (user == null) {
            return;
        }
        final SimpleUserWrap simpleUserWrap = new SimpleUserWrap(user);
        final String replyId = jsonObject.optString("reply_id");
        if (TextUtils.isEmpty(replyId)) {
            return;
        }
        final String subjectId = jsonObject.optString("subject_id");
        if (TextUtils.isEmpty(subjectId)) {
            return;
        }
        // reply_id, subject_id and back_js_id must all be non-empty, and the first empty one ends
        // the call.
        final String backJsId = jsonObject.optString("back_js_id");
        if (TextUtils.isEmpty(backJsId)) {
            return;
        }
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                getBaseJavaScriptBridgeInterface().repeatActivityComment(replyId, subjectId, backJsId, simpleUserWrap);
            }
        });
    }
}
