/*
 * Covers the detail screen for comment 1001: its header and one reply, a like taken back, a reply
 * stored with pid 1001, the title leading to topic 1, and guest handling. It also covers two
 * failures. A failed refresh keeps the screen already loaded, while a comment that cannot be
 * loaded at all closes with a toast.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.main.topic.TopicHost;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A topic comment with its replies: like it, reply to it, go to its topic. */
public class TopicCommentDetailFragmentTest extends BackendTestCase {

    /**
     * Launches the detail for commentId and returns its host without waiting for data.
     */
    private BasicTitleBarFragmentActivity open(String commentId) {
        return TopicHost.open(() -> TopicCommentDetailFragment.launch(RuntimeEnvironment.getApplication(), commentId));
    }

    @Test
    public void commentWithRepliesTakesALikeAndAReplyAndLeadsToItsTopic() {
        signIn("13800000001");
        BasicTitleBarFragmentActivity host = open("1001");
        TopicCommentDetailFragment detail = TopicHost.content(host);
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 1);
        assertEquals("Bob", ((TextView) host.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("历史不一定重演，注意风险", detail.getRecyclerViewAdapter().getData().get(0).getComment());
        // Alice liked it already: her tap takes the like back
        TextView like = host.findViewById(R.id.tv_topic_like_count);
        assertEquals("赞(2)", like.getText().toString());
        // The tap drops the label from 赞(2) to 赞(1).
        TopicHost.tap(like);
        waitUntil(() -> "赞(1)".equals(like.getText().toString()));
        // The store check confirms the unlike reached the backend, not just the label.
        assertEquals(1, sBackend.store.where("subject_comment_likes", "comment_id", "1001").size());

        TopicHost.tap(host.findViewById(R.id.tv_reply_comment));
        TopicDetailCommentDialogFragment dialog = (TopicDetailCommentDialogFragment)
                detail.getChildFragmentManager().findFragmentByTag(TopicDetailCommentDialogFragment.TAG);
        ((EditText) dialog.getDialog().findViewById(R.id.et_subject_reply)).setText("慢牛更健康");
        TopicHost.tap(dialog.getDialog().findViewById(R.id.btn_post_reply));
        // The new reply is listed first, ahead of the existing one.
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 2);
        assertEquals("慢牛更健康", detail.getRecyclerViewAdapter().getData().get(0).getComment());
        // pid ties the stored reply to its parent comment 1001.
        assertEquals("1001", sBackend.store.find("subject_comments", "message", "慢牛更健康").get("pid").getAsString());

        // The title leads to the comment's topic, passed as TOPIC_ID 1.
        TopicHost.tap(host.getTvTitle());
        Intent topic = TopicHost.next(host);
        assertEquals(TopicDetailFragment.class.getName(), TopicHost.fragmentOf(topic));
        assertEquals("1", TopicHost.argsOf(topic).getString("TOPIC_ID"));
    }

    @Test
    public void guestsLikingTheCommentAreSentToLogIn() {
        BasicTitleBarFragmentActivity host = open("1001");
        TopicCommentDetailFragment detail = TopicHost.content(host);
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 1);
        // Runs signed out, so the like tap must raise the login dialog instead of sending a
        // request.
        TopicHost.tap(host.findViewById(R.id.tv_topic_like_count));
        TopicHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(LoginFragment.class.getName(), TopicHost.fragmentOf(TopicHost.next(host)));
        assertTrue(sBackend.requests("v1/Community/Info/Like").isEmpty());
    }

    @Test
    public void aPullWhoseCommentRequestFailsKeepsTheLoadedScreen() {
        BasicTitleBarFragmentActivity host = open("1001");
        TopicCommentDetailFragment detail = TopicHost.content(host);
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 1);
        // Removing comment 1001 from the store after the first load makes the pulled detail
        // request fail.
        sBackend.store.table("subject_comments").remove(sBackend.store.find("subject_comments", "id", "1001"));
        HoldRefreshLayout pull = TopicHost.refresher(detail.getView());
        // autoRefresh is retried until the layout starts a refresh.
        waitUntil(pull::autoRefresh);
        // Waits for both the failure toast and the layout's return to RefreshState.None, so the
        // checks below run after the failed refresh has ended.
        waitUntil(() -> ShadowToast.showedToast("获取评论详情失败") && pull.getState() == RefreshState.None);
        assertFalse(host.isFinishing());
        assertEquals("Bob", ((TextView) host.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aCommentThatCannotBeLoadedClosesWithAToast() {
        // Comment 9999 has no stored row, so the first load fails and the activity finishes with
        // the failure toast.
        BasicTitleBarFragmentActivity host = open("9999");
        waitUntil(host::isFinishing);
        assertTrue(ShadowToast.showedToast("获取评论详情失败"));
    }
}
