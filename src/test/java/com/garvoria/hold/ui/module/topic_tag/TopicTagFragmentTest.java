/*
 * Tests TopicTagFragment, opened either by tapping the tag on the first post in the community feed
 * (tag id 21, 比特币) or by launching it directly with an id. The tests cover the header texts, the
 * parameters of the article list request, and following, which first requires sign-in and then
 * writes topic_tag_follows. They also cover the share sheet's copy link and the create-post
 * button, which carries the tag as arguments.
 */
package com.garvoria.hold.ui.module.topic_tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.community.CommunityFragment;
import com.garvoria.hold.ui.module.main.community.create_post.CreatePostFragment;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A topic tag's page, opened from a post card's tag; following and sharing it. */
public class TopicTagFragmentTest extends FindTestCase {

    /** The tag "比特币" of the first post in the community feed, tapped by the user. */
    private static TopicTagFragment openFromPostCard() throws Exception {
        // The feed page comes from FindTestCase and loads asynchronously.
        CommunityFragment community = communityPage();
        RecyclerView feed = community.getView().findViewById(R.id.rv_list);
        waitUntil(() -> community.getRecyclerViewAdapter().getData().size() > 0);
        // Skips past the header rows so the tap lands on the first post's tag.
        tap(row(feed, community.getRecyclerViewAdapter().getHeaderLayoutCount()).findViewById(R.id.tv_tag));
        return openNext();
    }

    private static String text(TopicTagFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void headerAndArticlesOfTheTag() throws Exception {
        TopicTagFragment page = openFromPostCard();
        waitUntil(() -> "比特币".equals(text(page, R.id.tv_topic_title)));
        assertEquals("比特币相关的新闻、观点与讨论", text(page, R.id.tv_topic_desc));
        // Articles are requested for tag 21 with important set to 0.
        assertTrue(sBackend.requests("/v1/Article/Info/get_topic_tag_article_list").stream()
                .anyMatch(r -> "21".equals(r.param("topic_tag_id")) && "0".equals(r.param("important"))));
        waitUntil(() -> page.getRecyclerViewAdapter().getData().size() > 0);
        // the tag's articles and flashes, and the community posts under it
        assertEquals(text(page, R.id.tv_article_count), sBackend.store.where("posts", "topic_tag_id", "21").size()
                + sBackend.store.table("articles").stream().filter(a -> a.get("topic_tag_ids").getAsString().contains("21")).count() + "篇内容");
    }

    @Test
    public void unknownTagLeavesTheHeaderEmpty() throws Exception {
        // Id 999 is a tag the store does not have.
        TopicTagFragment.launch(RuntimeEnvironment.getApplication(), "999");
        TopicTagFragment page = openNext();
        // Waits for the list request and an idle presenter before checking that the page stayed
        // empty.
        waitUntil(() -> !sBackend.requests("/v1/Article/Info/get_topic_tag_article_list").isEmpty() && !page.getPresenter().isBusy());
        assertEquals("", text(page, R.id.tv_topic_title));
        assertEquals(0, page.getRecyclerViewAdapter().getData().size());
    }

    @Test
    public void followNeedsLoginThenTogglesOnTheServer() throws Exception {
        TopicTagFragment page = openFromPostCard();
        waitUntil(() -> "比特币".equals(text(page, R.id.tv_topic_title)));
        tap(page.getView().findViewById(R.id.btn_topic_follow));
        // Signed out, the tap opens login and sends no follow request.
        assertEquals(LoginFragment.class.getName(), nextScreen());
        assertTrue(sBackend.requests("/v1/Article/Info/follow_topic_tag").isEmpty());

        signIn("13800000002");
        tap(page.getView().findViewById(R.id.btn_topic_follow));
        // The button's selected state shows the follow, and the top bar reads 已关注.
        waitUntil(() -> page.getView().findViewById(R.id.btn_topic_follow).isSelected());
        assertEquals("已关注", text(page, R.id.btn_topic_follow_in_top_bar));
        assertTrue(sBackend.store.table("topic_tag_follows").stream().anyMatch(f -> f.get("user_id").getAsLong() == 2
                && f.get("topic_tag_id").getAsString().equals("21")));
        tap(page.getView().findViewById(R.id.btn_topic_follow));
        waitUntil(() -> !page.getView().findViewById(R.id.btn_topic_follow).isSelected());
        // A second tap unfollows the tag and shows a toast.
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSheetCarriesTheTagsLinkAndTheButtonPostsUnderTheTag() throws Exception {
        TopicTagFragment page = openFromPostCard();
        waitUntil(() -> "比特币".equals(text(page, R.id.tv_topic_title)));
        tap(page.getView().findViewById(R.id.btn_topic_share_in_top_bar));
        // The sheet is found by its tag in the page's parent fragment manager.
        ShareDialogFragment sheet = (ShareDialogFragment) page.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
        tap(sheet.getView().findViewById(R.id.ll_copy_link));
        // Runs the activity the copy tap started before the clipboard is read.
        start(nextStarted());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the tag's path, topic_tag/21.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("topic_tag/21"));

        tap(page.getView().findViewById(R.id.iv_create_post));
        Intent post = nextStarted();
        // The create-post screen receives the tag's id and title, with theme as its source.
        assertEquals(CreatePostFragment.class.getName(), post.getStringExtra("fragment_class_name"));
        Bundle args = post.getBundleExtra("fragment_arguments");
        assertEquals("21", args.getString("TAG_ID"));
        assertEquals("比特币", args.getString("TAG_TITLE"));
        assertEquals("theme", args.getString("SOURCE"));
    }
}
