/*
 * Opens a single comment's detail screen, launched with a comment id and a title. It does this for
 * a coin discussion comment, for a public one, and for an id that fails to load. Each test reads
 * the comment text, the title bar and the reply list. The coin test then likes the comment,
 * replies through the reply dialog, shares it and taps the title to reach the community, checking
 * each step against the backend store or the recorded requests.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.main.topic.TopicHost;
import com.garvoria.hold.ui.module.main.topic.discuss_community.DiscussCommunityDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.PublicTopicCommentDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A comment of a coin or public discussion with its replies. */
public class DiscussTopicCommentDetailFragmentTest extends BackendTestCase {

    @Test
    public void coinDiscussionCommentTakesALikeAReplyAndAShareAndLeadsToItsCommunity() {
        signIn("13800000001");
        BasicTitleBarFragmentActivity host = TopicHost.open(() ->
                DiscussTopicCommentDetailFragment.launch(RuntimeEnvironment.getApplication(), "1004", "BTC多空讨论"));
        DiscussTopicCommentDetailFragment detail = TopicHost.content(host);
        // its thread: two replies to it and one reply to a reply
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 3);
        // etv_comment holds the comment's own text, apart from the reply rows.
        assertEquals("短期站稳9万，继续看多", ((TextView) host.findViewById(R.id.etv_comment)).getText().toString());
        assertEquals("BTC多空讨论", host.getTvTitle().getText().toString());
        TextView like = host.findViewById(R.id.tv_comment_like_count);
        // The label is saved before the tap, and the wait is for any change, since the new count
        // is not fixed here.
        String liked = like.getText().toString();
        TopicHost.tap(like);
        waitUntil(() -> !liked.equals(like.getText().toString()));
        assertTrue(sBackend.store.where("subject_comment_likes", "comment_id", "1004").isEmpty());

        TopicHost.tap(host.findViewById(R.id.tv_open_comment_post));
        // The reply dialog is a child of the detail fragment and is found by its TAG.
        TopicDetailCommentDialogFragment dialog = (TopicDetailCommentDialogFragment)
                detail.getChildFragmentManager().findFragmentByTag(TopicDetailCommentDialogFragment.TAG);
        ((EditText) dialog.getDialog().findViewById(R.id.et_subject_reply)).setText("9万是强支撑");
        TopicHost.tap(dialog.getDialog().findViewById(R.id.btn_post_reply));
        // Four rows: the three from the thread plus the new reply.
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 4);
        // The new reply's pid is 1004, making it a direct reply to this comment.
        assertEquals("1004", sBackend.store.find("subject_comments", "message", "9万是强支撑").get("pid").getAsString());

        TopicHost.tap(host.findViewById(R.id.iv_comment_share));
        // Both the share request and the share dialog are awaited, since either may arrive first.
        waitUntil(() -> !sBackend.requests("v1/Community/Info/share_comment").isEmpty()
                && host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
        assertEquals("1004", sBackend.requests("v1/Community/Info/share_comment").get(0).param("comment_id"));

        // Tapping the title leads to the comment's community.
        TopicHost.tap(host.getTvTitle());
        Intent community = TopicHost.next(host);
        assertEquals(DiscussCommunityDetailFragment.class.getName(), TopicHost.fragmentOf(community));
        // Comment 1004 belongs to topic 3, so the community opens there.
        assertEquals("3", TopicHost.argsOf(community).getString("TOPIC_ID"));
    }

    @Test
    public void publicDiscussionCommentShowsItsTitleAndReplies() {
        // Public comments use their own fragment class but the same title-bar host.
        BasicTitleBarFragmentActivity host = TopicHost.open(() ->
                PublicTopicCommentDetailFragment.launch(RuntimeEnvironment.getApplication(), "1021", "山寨币公共讨论区"));
        PublicTopicCommentDetailFragment detail = TopicHost.content(host);
        assertEquals("山寨币公共讨论区", host.getTvTitle().getText().toString());
        // The page is awaited until it turns visible after its comment loads.
        waitUntil(() -> detail.getView().getVisibility() == View.VISIBLE);
        assertEquals("EOS生态最近有起色", ((TextView) host.findViewById(R.id.etv_comment)).getText().toString());
        // Comment 1021 has no replies.
        assertEquals(0, detail.getRecyclerViewAdapter().getData().size());
    }

    @Test
    public void aCommentThatFailsToLoadStillUncoversThePage() {
        // An id with no comment behind it, and an empty title.
        BasicTitleBarFragmentActivity host = TopicHost.open(() ->
                DiscussTopicCommentDetailFragment.launch(RuntimeEnvironment.getApplication(), "9999", ""));
        DiscussTopicCommentDetailFragment detail = TopicHost.content(host);
        // The failure shows a toast, and the wait is for that message.
        waitUntil(() -> ShadowToast.showedToast("加载失败，请重试"));
        // Even after the failure, the view must turn visible and refreshing must stop, or the page
        // would stay covered.
        waitUntil(() -> detail.getView().getVisibility() == View.VISIBLE && !detail.isRefreshing());
    }
}
