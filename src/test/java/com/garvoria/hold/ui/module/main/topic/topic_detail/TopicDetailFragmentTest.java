/*
 * Covers the topic detail screen for topic 1 and its three comments: replying through the comment
 * dialog, liking, deleting, sharing, expanding a long comment, changing the sort, and guest
 * handling. open and row share mHost, so row works only after open. Each action is checked both on
 * screen and in the backend store or its recorded requests.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.basic.dialog.TopicDetailCommentDialogFragment;
import com.garvoria.hold.ui.module.main.topic.TopicHost;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail.TopicCommentDetailFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** A topic with its comments, and what a user does with a comment. */
public class TopicDetailFragmentTest extends BackendTestCase {

    /**
     * Set by open and read by row; each call to open replaces it.
     */
    private BasicTitleBarFragmentActivity mHost;

    private TopicDetailFragment open(String topicId, int comments) {
        mHost = TopicHost.open(() -> TopicDetailFragment.launch(RuntimeEnvironment.getApplication(), topicId));
        TopicDetailFragment detail = TopicHost.content(mHost);
        // The adapter is checked for null first because it may not exist when the wait starts.
        // Waiting for an exact count lets the later size checks see an added or removed row.
        waitUntil(() -> detail.getRecyclerViewAdapter() != null && detail.getRecyclerViewAdapter().getData().size() == comments);
        return detail;
    }

    /**
     * Returns the comment row at that position in mHost's rv_list.
     */
    private View row(int position) {
        return TopicHost.row(mHost.findViewById(R.id.rv_list), position);
    }

    /**
     * A missing id or a non-TextView makes the cast or getText throw.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sorted by heat, the comment with two likes comes first. A reply typed into the dialog
     * becomes row 0 of four and is stored under subject 1.
     */
    @Test
    public void topicShowsHeaderAndCommentsAndAReplyLandsOnTop() {
        signIn("13800000001");
        TopicDetailFragment detail = open("1", 3);
        assertEquals("话题详情", mHost.getTvTitle().getText().toString());
        assertEquals("你如何看待比特币减半行情？", ((TextView) mHost.findViewById(R.id.tv_topic_title)).getText().toString());
        // the topic sorts by heat: the comment with two likes first
        assertEquals("减半后通常会有一波行情，但节奏可能比以往慢", text(row(0), R.id.etv_comment));
        TopicHost.tap(mHost.findViewById(R.id.tv_reply_topic));
        // The dialog is looked up by its TAG in the detail's child fragment manager, so the reply
        // tap must show it there.
        TopicDetailCommentDialogFragment dialog = (TopicDetailCommentDialogFragment)
                detail.getChildFragmentManager().findFragmentByTag(TopicDetailCommentDialogFragment.TAG);
        ((EditText) dialog.getDialog().findViewById(R.id.et_subject_reply)).setText("减半只是一个因素");
        TopicHost.tap(dialog.getDialog().findViewById(R.id.btn_post_reply));
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 4);
        assertEquals("减半只是一个因素", text(row(0), R.id.etv_comment));
        JsonObject posted = sBackend.store.find("subject_comments", "message", "减半只是一个因素");
        assertEquals("1", posted.get("subject_id").getAsString());
    }

    /**
     * User 2's tap on comment 1001 raises the label from 赞(2) to 赞(3) and the stored like rows
     * from two to three. A second tap returns both to two.
     */
    @Test
    public void likeAndUnlikeACommentCountOnTheServer() {
        signIn("13800000002");
        open("1", 3);
        View like = row(0).findViewById(R.id.tv_topic_like_count);
        assertEquals("赞(2)", ((TextView) like).getText().toString());
        TopicHost.tap(like);
        waitUntil(() -> "赞(3)".equals(((TextView) like).getText().toString()));
        assertEquals(3, sBackend.store.where("subject_comment_likes", "comment_id", "1001").size());
        TopicHost.tap(like);
        waitUntil(() -> "赞(2)".equals(((TextView) like).getText().toString()));
        assertEquals(2, sBackend.store.where("subject_comment_likes", "comment_id", "1001").size());
    }

    /**
     * Only row 1, the user's own comment 1003, shows a visible delete button; row 0 keeps it
     * INVISIBLE. Confirming removes 1003 from the store and moves the next comment up into row 1.
     */
    @Test
    public void deleteOwnCommentAfterConfirming() {
        signIn("13800000001");
        TopicDetailFragment detail = open("1", 3);
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.tv_delete).getVisibility());
        View own = row(1).findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, own.getVisibility());
        TopicHost.tap(own);
        TopicHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 2);
        assertNull(sBackend.store.find("subject_comments", "id", "1003"));
        assertEquals("历史不一定重演，注意风险", text(row(1), R.id.etv_comment));
    }

    /**
     * With invisible set to 0 on comment 1003, sharing it is refused by the under-review toast.
     * Sharing comment 1001 sends share_comment and a share_code request, both carrying comment_id
     * 1001, and shows the share dialog.
     */
    @Test
    public void shareACommentAsAnImageUnlessUnderReview() {
        signIn("13800000001");
        sBackend.store.find("subject_comments", "id", "1003").addProperty("invisible", 0);
        open("1", 3);
        TopicHost.tap(row(1).findViewById(R.id.iv_topic_share));
        assertEquals("评论审核通过后才能分享", ShadowToast.getTextOfLatestToast());
        TopicHost.tap(row(0).findViewById(R.id.iv_topic_share));
        // Both the request and the dialog arrive asynchronously, so the wait covers both.
        waitUntil(() -> !sBackend.requests("v1/Community/Info/share_comment").isEmpty()
                && mHost.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
        assertEquals("1001", sBackend.requests("v1/Community/Info/share_comment").get(0).param("comment_id"));
        assertTrue(sBackend.requests("/v1/Public/Activity/share_code").stream().anyMatch(r -> "1001".equals(r.param("comment_id"))));
    }

    /**
     * Renaming the share page type makes the share_code request fail. The button must still send a
     * second request on a later tap.
     */
    @Test
    public void aFailedShareCodeFetchLeavesTheShareButtonWorking() {
        signIn("13800000001");
        // no share page is set up for a single comment: the share code request fails
        sBackend.store.find("share_activities", "page_type", "TopicSingleComment").addProperty("page_type", "none");
        open("1", 3);
        View share = row(0).findViewById(R.id.iv_topic_share);
        TopicHost.tap(share);
        waitUntil(() -> sBackend.requests("/v1/Public/Activity/share_code").size() == 1);
        // the user taps again (the button takes one tap a second) and the share is tried again
        waitUntil(() -> {
            TopicHost.tap(share);
            return sBackend.requests("/v1/Public/Activity/share_code").size() == 2;
        });
    }

    /**
     * Comment 1003 becomes eight lines long. The view is drawn once into a 1080 by 2000 bitmap
     * before tapping. The first tap starts nothing and the second opens the detail for 1003, while
     * the picture and the user name open the viewer and a profile.
     */
    @Test
    public void firstTapExpandsALongCommentThenOpensItsDetail() {
        sBackend.store.find("subject_comments", "id", "1003").addProperty("message", "晒一下我的持仓。\n".repeat(8));
        open("1", 3);
        View comment = row(1).findViewById(R.id.etv_comment);
        comment.draw(new Canvas(Bitmap.createBitmap(1080, 2000, Bitmap.Config.ARGB_8888)));
        TopicHost.tap(comment);
        assertNull(TopicHost.next(mHost));
        TopicHost.tap(comment);
        Intent detail = TopicHost.next(mHost);
        assertEquals(TopicCommentDetailFragment.class.getName(), TopicHost.fragmentOf(detail));
        assertEquals("1003", TopicHost.argsOf(detail).getString("TOPIC_COMMENT_ID"));
        TopicHost.tap(row(1).findViewById(R.id.iv_topic_comment_picture));
        assertEquals(PictureViewerActivity.class.getName(), TopicHost.next(mHost).getComponent().getClassName());
        TopicHost.tap(row(1).findViewById(R.id.tv_user_name));
        assertEquals(UserPageFragment.class.getName(), TopicHost.fragmentOf(TopicHost.next(mHost)));
    }

    /**
     * Runs signed out. The label starts as 按热度. Choosing time in the popup sends a second Comments
     * request with sort=date, after which the newest comment leads and the label reads 按时间.
     */
    @Test
    public void sortByTimeReloadsTheCommentsNewestFirst() {
        TopicDetailFragment detail = open("1", 3);
        TextView sort = mHost.findViewById(R.id.tv_current_sort_name);
        assertEquals("按热度", sort.getText().toString());
        TopicHost.tap(sort);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TopicHost.tap(popup.getContentView().findViewById(R.id.tv_time_sort));
        waitUntil(() -> sBackend.requests("v1/Community/Info/Comments").size() == 2
                && "晒一下我的持仓".equals(detail.getRecyclerViewAdapter().getData().get(0).getComment()));
        assertEquals("date", sBackend.requests("v1/Community/Info/Comments").get(1).param("sort"));
        assertEquals("按时间", sort.getText().toString());
    }

    /**
     * A guest's like tap shows a dialog whose positive button opens login, and no Like request is
     * sent. The reply tap shows the login-and-nickname prompt. Launching the screen with an empty
     * Bundle, so with no topic id, finishes it at once.
     */
    @Test
    public void guestsAreSentToLoginAndATopicWithoutIdCloses() {
        open("1", 3);
        TopicHost.tap(row(0).findViewById(R.id.tv_topic_like_count));
        TopicHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(LoginFragment.class.getName(), TopicHost.fragmentOf(TopicHost.next(mHost)));
        assertTrue(sBackend.requests("v1/Community/Info/Like").isEmpty());
        TopicHost.tap(mHost.findViewById(R.id.tv_reply_topic));
        assertEquals("请先登录并设置昵称", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        BasicTitleBarFragmentActivity noId = TopicHost.open(() -> StartActivityTools.launchBasicTitle(
                RuntimeEnvironment.getApplication(), TopicDetailFragment.class, "话题详情", new Bundle()));
        assertTrue(noId.isFinishing());
    }
}
