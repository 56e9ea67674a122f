/*
 * Checks the reply dialog opened from a post page's comment box. replyToPost101 opens the page,
 * feeds it post 101's data through the "hold" bridge, taps the box and finds the dialog by its
 * class-name tag. The tests cover the login gate, the rule that the send button needs text of at
 * most 1000 characters or a picture, and the dialog surviving an activity recreation while the
 * gallery is open. Results are read from the requests and comment rows on the stub backend.
 */
package com.garvoria.hold.ui.module.main.community.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailJavaScriptBridge;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Replying to a post from its page, with text of at most 1000 characters or a picture. */
public class CommunityContentReplyDialogFragmentTest extends FindTestCase {

    /**
     * Gives back the dialog, found under its class name as tag, for replying to post 101.
     */
    private static CommunityContentReplyDialogFragment replyToPost101() throws Exception {
        PostDetailFragment.launch(RuntimeEnvironment.getApplication(), "https://m.hold.stub/post/101");
        PostDetailFragment page = openNext();
        ((PostDetailJavaScriptBridge) shadowOf((WebView) page.getView().findViewById(R.id.wv_content)).getJavascriptInterface("hold"))
                .receivePostDetail(postJson("101"));
        // The box is tapped only after the post data has set its label, so the dialog opens as a
        // reply to the post.
        waitUntil(() -> "写评论".contentEquals(((android.widget.TextView) page.getView().findViewById(R.id.tv_post_comment)).getText()));
        tap(page.getView().findViewById(R.id.tv_post_comment));
        return (CommunityContentReplyDialogFragment) page.getParentFragmentManager()
                .findFragmentByTag(CommunityContentReplyDialogFragment.class.getName());
    }

    @Test
    public void replyNeedsLoginThenReachesThePost() throws Exception {
        CommunityContentReplyDialogFragment reply = replyToPost101();
        EditText text = reply.getView().findViewById(R.id.et_reply);
        text.setText("说得好");
        tap(reply.getView().findViewById(R.id.btn_create_reply));
        // Sending while signed out shows the login toast and opens the login screen, and add_reply
        // is not requested.
        assertEquals("需要登录才能评论", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginFragment.class.getName(), nextScreen());
        assertTrue(sBackend.requests("/v1/Community/Comment/add_reply").isEmpty());

        signIn("13800000002");
        // After signing in, the same open dialog keeps its text, and a second tap sends it and
        // dismisses the dialog.
        tap(reply.getView().findViewById(R.id.btn_create_reply));
        waitUntil(() -> !reply.isAdded());
        // data_type 1 marks a reply to a post, and the new last row of community_comments holds
        // the text with content_id 101.
        assertEquals("1", sBackend.requests("/v1/Community/Comment/add_reply").get(0).param("data_type"));
        JsonObject comment = sBackend.store.table("community_comments").get(sBackend.store.table("community_comments").size() - 1);
        assertEquals("说得好", comment.get("message").getAsString());
        assertEquals("101", comment.get("content_id").getAsString());
    }

    @Test
    public void sendNeedsTextWithinTheLimitOrAPicture() throws Exception {
        signIn("13800000002");
        CommunityContentReplyDialogFragment reply = replyToPost101();
        EditText text = reply.getView().findViewById(R.id.et_reply);
        // With no text and no picture the button starts out disabled.
        assertFalse(reply.getView().findViewById(R.id.btn_create_reply).isEnabled());
        text.setText(new String(new char[1001]).replace('\0', '字'));
        assertFalse(reply.getView().findViewById(R.id.btn_create_reply).isEnabled());
        // Cutting the 1001 characters down to exactly 1000 enables the button, so 1000 is the
        // largest length allowed.
        text.setText(text.getText().subSequence(0, 1000));
        assertTrue(reply.getView().findViewById(R.id.btn_create_reply).isEnabled());
        // a picture alone may be sent: it is uploaded first, then sent with the reply
        text.setText("");
        // With the text emptied, the one picked picture alone enables sending.
        pickPicture((FragmentActivity) reply.getActivity(), reply.getView().findViewById(R.id.iv_select_picture));
        assertTrue(reply.getView().findViewById(R.id.btn_create_reply).isEnabled());
        tap(reply.getView().findViewById(R.id.btn_create_reply));
        waitUntil(() -> !reply.isAdded());
        JsonObject comment = sBackend.store.table("community_comments").get(sBackend.store.table("community_comments").size() - 1);
        assertEquals(1, comment.getAsJsonArray("img_list").size());
        // The picture is uploaded once through /v1/Media/up, and the stored comment lists one
        // image.
        assertEquals(1, sBackend.requests("/v1/Media/up").size());
    }

    /** The screen is turned (the activity recreated) while the gallery is open; its answer reaches the new dialog. */
    @Test
    @SuppressWarnings("unchecked")
    public void theGallerysAnswerAfterTheScreenTurnedLeavesTheReplyOpen() throws Exception {
        // The host activity is built with an ActivityController, taking its class from the started
        // intent, so it can be recreated later.
        signIn("13800000002");
        PostDetailFragment.launch(RuntimeEnvironment.getApplication(), "https://m.hold.stub/post/101");
        Intent post = nextStarted();
        ActivityController<Activity> host = Robolectric.buildActivity((Class<Activity>) Class.forName(post.getComponent().getClassName()), post).setup();
        FragmentActivity activity = (FragmentActivity) host.get();
        PostDetailFragment page = (PostDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content_container);
        ((PostDetailJavaScriptBridge) shadowOf((WebView) page.getView().findViewById(R.id.wv_content)).getJavascriptInterface("hold"))
                .receivePostDetail(postJson("101"));
        waitUntil(() -> "写评论".contentEquals(((TextView) page.getView().findViewById(R.id.tv_post_comment)).getText()));
        tap(page.getView().findViewById(R.id.tv_post_comment));
        CommunityContentReplyDialogFragment reply = (CommunityContentReplyDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommunityContentReplyDialogFragment.class.getName());
        // Storage permissions are granted before the picture option is tapped, so the bottom
        // action sheet opens instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(reply.getView().findViewById(R.id.iv_select_picture));
        // The options sheet is found under the TakePicDelegate class name, and the entry whose
        // text is 相册 is tapped.
        ViewGroup options = ((BottomActionDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TakePicDelegate.class.getName())).getView().findViewById(R.id.ll_actions_container);
        for (int i = 0; i < options.getChildCount(); i++) {
            View item = options.getChildAt(i);
            if (item instanceof TextView && "相册".contentEquals(((TextView) item).getText())) tap(item);
        }
        // peek waits without consuming the started intent; the get call that follows takes it to
        // read its request code.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        int gallery = shadowOf(activity).getNextStartedActivityForResult().requestCode;

        // The activity is recreated, and the gallery's cancelled answer, with no data, is
        // delivered to the new instance under the original request code.
        host.recreate();
        shadowOf(host.get()).callOnActivityResult(gallery, Activity.RESULT_CANCELED, null);
        // The restored dialog is looked up again on the new activity, since the old fragment
        // reference belongs to the one destroyed.
        CommunityContentReplyDialogFragment again = (CommunityContentReplyDialogFragment) ((FragmentActivity) host.get()).getSupportFragmentManager()
                .findFragmentByTag(CommunityContentReplyDialogFragment.class.getName());
        assertTrue(again.isAdded());
        ((EditText) again.getView().findViewById(R.id.et_reply)).setText("说得好");
        // The button enabling once text is typed shows the restored dialog still works after the
        // cancelled answer.
        assertTrue(again.getView().findViewById(R.id.btn_create_reply).isEnabled());
    }
}
