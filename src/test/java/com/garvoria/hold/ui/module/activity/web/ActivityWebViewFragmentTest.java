/*
 * Opens the campaign web page and calls the methods of the JavaScript interface registered as
 * "hold" directly, passing JSON strings as the page would. The bridge hands its work to the main
 * thread, so each call is followed by idling the main looper or by waitUntil. The tests then check
 * the title bar and share view, login gating of comment, screenshot and reply, which screens are
 * started, and the rows saved in the backend store.
 */
package com.garvoria.hold.ui.module.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.activity.post_comment.PostActivityCommentFragment;
import com.garvoria.hold.ui.module.activity.return_screenshot.ReturnScreenshotFragment;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The H5 campaign page and what its bridge "hold" asks of the app. */
public class ActivityWebViewFragmentTest extends FindTestCase {
    /**
     * Built into the user field of the share and reply payloads, so both describe user 2.
     */
    private static final String USER_2 = "{\"user_id\":\"2\",\"nickname\":\"Bob\"}";

    private static ActivityWebViewFragment open() throws Exception {
        ActivityWebViewFragment.launch(RuntimeEnvironment.getApplication(), "https://m.hold.stub/subject/6");
        return openNext();
    }

    /** The page calls the bridge off the main thread; the app hands the work to the main thread. */
    private static ActivityWebViewJavaScriptBridge page(ActivityWebViewFragment web) {
        // The shadow returns the object added under the name "hold", and it is cast to the bridge
        // class so its methods can be called like the page would.
        return (ActivityWebViewJavaScriptBridge) shadowOf((WebView) web.getView().findViewById(R.id.wv_content)).getJavascriptInterface("hold");
    }

    @Test
    public void detailSetsTitleAndShareIconWhosePosterFailsWithoutItsPictures() throws Exception {
        ActivityWebViewFragment web = open();
        // Ids and flags travel as strings; with needShowRewardShareIcon "1" the share view gets
        // two children.
        page(web).activity_detail("{\"subjectId\":\"6\",\"activityTitle\":\"晒收益赢好礼\",\"needShowRewardShareIcon\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        BasicTitleBarFragmentActivity host = (BasicTitleBarFragmentActivity) web.getActivity();
        assertEquals("晒收益赢好礼", host.getTvTitle().getText().toString());
        ViewGroup share = host.findViewById(R.id.fl_activity_share);
        // the share icon and the reward badge
        assertEquals(2, share.getChildCount());
        tap(share);
        // Tapping share asks for the subject's poster pictures, sending subject_id 6, and the
        // poster ends in the load-failure toast.
        waitUntil(() -> "资源加载失败，请重试".equals(lastToast()));
        assertEquals("6", sBackend.requests("/v1/Community/Info/get_activity_subject_img").get(0).param("subject_id"));
    }

    @Test
    public void commentAndScreenshotNeedLogin() throws Exception {
        ActivityWebViewFragment web = open();
        page(web).activity_comment("{\"subject_id\":\"6\",\"activityTitle\":\"晒收益赢好礼\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // While signed out, both the comment and the screenshot calls start the login screen
        // instead of their own screens.
        assertEquals(LoginFragment.class.getName(), nextScreen());
        page(web).activity_upload_screenshot("{\"subject_id\":\"6\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginFragment.class.getName(), nextScreen());

        signIn("13800000002");
        page(web).activity_comment("{\"subject_id\":\"6\",\"activityTitle\":\"晒收益赢好礼\"}");
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent comment = nextStarted();
        // Once signed in, the comment screen gets subject 6 as SUBJECT_ID in its fragment
        // arguments and the campaign title as the screen title.
        assertEquals(PostActivityCommentFragment.class.getName(), comment.getStringExtra("fragment_class_name"));
        assertEquals("6", comment.getBundleExtra("fragment_arguments").getString("SUBJECT_ID"));
        assertEquals("晒收益赢好礼", comment.getStringExtra("fragment_title"));
        page(web).activity_upload_screenshot("{\"subject_id\":\"6\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReturnScreenshotFragment.class.getName(), nextScreen());
    }

    @Test
    public void commentPosterShareAndReplyFromThePage() throws Exception {
        ActivityWebViewFragment web = open();
        page(web).activity_share_posts("{\"user\":" + USER_2 + ",\"subject_id\":\"6\",\"comment_id\":\"1001\",\"message\":\"晒单\",\"tag_name\":\"收益晒单\"}");
        waitUntil(() -> "资源加载失败，请重试".equals(lastToast()));
        String reply = "{\"user\":" + USER_2 + ",\"reply_id\":\"%s\",\"subject_id\":\"6\",\"back_js_id\":\"b7\"}";
        // The reply target is read from the store's first comment for subject 6, so the test does
        // not depend on a fixed comment id.
        String commentId = sBackend.store.where("subject_comments", "subject_id", "6").get(0).get("id").getAsString();
        page(web).activity_repeat(String.format(reply, commentId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginFragment.class.getName(), nextScreen());

        signIn("13800000001");
        page(web).activity_repeat(String.format(reply, commentId));
        shadowOf(Looper.getMainLooper()).idle();
        // The reply dialog is looked up by its TAG in the web fragment's child fragment manager.
        TopicDetailCommentDialogFragment dialog = (TopicDetailCommentDialogFragment) web.getChildFragmentManager()
                .findFragmentByTag(TopicDetailCommentDialogFragment.TAG);
        ((EditText) dialog.getView().findViewById(R.id.et_subject_reply)).setText("恭喜");
        tap(dialog.getView().findViewById(R.id.btn_post_reply));
        // After the reply is posted, the page is told through a javascript: URL that passes back
        // the back_js_id "b7" from the payload.
        waitUntil(() -> "javascript:reloadPageForCommentSuccess('b7')".equals(
                shadowOf((WebView) web.getView().findViewById(R.id.wv_content)).getLastLoadedUrl()));
        JsonObject saved = sBackend.store.table("subject_comments").get(sBackend.store.table("subject_comments").size() - 1);
        assertEquals("恭喜", saved.get("message").getAsString());
        // The saved reply points to the target comment through pid and belongs to user 1, the
        // signed-in user.
        assertEquals(commentId, saved.get("pid").getAsString());
        assertTrue(saved.get("user_id").getAsLong() == 1);
    }
}
