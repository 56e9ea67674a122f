/*
 * Drives the community page of the Discover tab against the stub backend: each test opens the
 * page, waits for the feed through feed(), then reads or taps rows of its RecyclerView. Row 0 is
 * the single header row and row 1 the first post card, so text() and the assertions index from 1
 * for posts. Tests change sBackend.store before opening the page or before a pull to shape what
 * the server answers. They check both the screens that taps start and the requests and table rows
 * the taps leave on the backend.
 */
package com.garvoria.hold.ui.module.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.community.create_post.CreatePostFragment;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

/** The community page of the Discover tab, its headers, its post cards and the button to post. */
public class CommunityFragmentTest extends FindTestCase {

    /**
     * Posts load asynchronously, so this blocks until the adapter holds at least one item; callers
     * then index rows by position, and row(feed, 1) would find nothing on an empty list.
     */
    private static RecyclerView feed(CommunityFragment community) {
        RecyclerView list = community.getView().findViewById(R.id.rv_list);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return list;
    }

    /** A text of the first post's card. */
    private static String text(RecyclerView feed, int id) {
        // Position 1 because the adapter's header row occupies position 0 whenever a header layout
        // is present.
        return ((TextView) row(feed, 1).findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsPostsUnderTheAdBannerAndTheButtonOpensPosting() throws Exception {
        CommunityFragment community = communityPage();
        RecyclerView list = feed(community);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the ad list of position 7 answers, so its banner heads the header row above the posts
        waitUntil(() -> adapter.getHeaderLayoutCount() == 1 && row(list, 0).findViewById(R.id.ads_banner) != null);
        // The filter keeps only /ad/list requests carrying ads_id 7; if none was sent,
        // findFirst().get() throws and fails the test before the equality is checked.
        assertEquals("7", sBackend.requests("/ad/list").stream().filter(r -> "7".equals(r.param("ads_id"))).findFirst().get().param("ads_id"));
        assertEquals("BTC还能上车吗？", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());

        // The create-post button starts a new screen whose intent names the fragment class and
        // passes its arguments as a bundle; SOURCE "community" tells that screen where it was
        // opened from.
        tap(community.getView().findViewById(R.id.iv_create_post));
        Intent post = nextStarted();
        assertEquals(CreatePostFragment.class.getName(), post.getStringExtra("fragment_class_name"));
        assertEquals("community", post.getBundleExtra("fragment_arguments").getString("SOURCE"));
    }

    @Test
    public void withoutAdsTheHeadersShowNewNoticesAndTopicTagsThatOpenTheirPage() {
        // Ad 7 is removed before the page opens, so the ad list answers empty and only the topic
        // banner, notices and tags make up the header.
        sBackend.store.table("ads").removeIf(a -> a.get("ads_id").getAsString().equals("7"));
        signIn("13800000001");
        RecyclerView list = feed(communityPage());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the banner of the topic timeline, then the new notices, then the topic tags
        waitUntil(() -> adapter.getHeaderLayoutCount() == 1 && ((ViewGroup) row(list, 0)).getChildCount() == 3);
        assertNotNull(((ViewGroup) row(list, 0)).getChildAt(0).findViewById(R.id.iv_ad_banner));
        assertEquals("2条新通知", ((TextView) row(list, 0).findViewById(R.id.tv_new_notice_count)).getText().toString());
        ViewGroup tags = row(list, 0).findViewById(R.id.cttv_tags);
        assertEquals("比特币", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping the first tag chip starts the topic page, carrying that tag's id 21 as
        // TOPIC_TAG_ID.
        tap(tags.getChildAt(0));
        Intent topic = nextStarted();
        assertEquals(TopicTagFragment.class.getName(), topic.getStringExtra("fragment_class_name"));
        assertEquals("21", topic.getBundleExtra("fragment_arguments").getString("TOPIC_TAG_ID"));
    }

    @Test
    public void theAdBannerGoesAboveTheNewNoticesAndTopicTagsWithoutRemovingThem() {
        signIn("13800000001");
        CommunityFragment community = communityPage();
        RecyclerView list = feed(community);
        // the ad list of position 7 answers after the other headers are in
        waitUntil(() -> row(list, 0).findViewById(R.id.ads_banner) != null && !community.getPresenter().isBusy());
        ViewGroup headers = (ViewGroup) row(list, 0);
        assertNotNull(headers.getChildAt(0).findViewById(R.id.ads_banner));
        // Four children: the ad banner inserted at index 0, then the three headers that were
        // already present, none of them replaced.
        assertEquals(4, headers.getChildCount());
        assertEquals("2条新通知", ((TextView) headers.findViewById(R.id.tv_new_notice_count)).getText().toString());
        assertEquals("比特币", ((TextView) ((ViewGroup) headers.findViewById(R.id.cttv_tags)).getChildAt(0)).getText().toString());
    }

    @Test
    public void likeNeedsLoginThenCountsOnTheServer() {
        CommunityFragment community = communityPage();
        RecyclerView list = feed(community);
        // the feed settled: its ad banner in place and no page loading
        waitUntil(() -> row(list, 0).findViewById(R.id.ads_banner) != null && !community.getPresenter().isBusy());
        // Tapping like while signed out only opens the login screen; the set_rate assertion below
        // confirms no request was sent.
        tap(row(list, 1).findViewById(R.id.tv_like_count));
        assertEquals(LoginFragment.class.getName(), nextScreen());
        assertTrue(sBackend.requests("/v1/Community/Comment/set_rate").isEmpty());

        signIn("13800000002");
        // After signing in, the count is still the seed's 1, so the refused tap changed nothing
        // locally.
        assertEquals("1", text(list, R.id.tv_like_count));
        tap(row(list, 1).findViewById(R.id.tv_like_count));
        waitUntil(() -> row(list, 1).findViewById(R.id.tv_like_count).isSelected());
        assertEquals("2", text(list, R.id.tv_like_count));
        // the highlighted review below the post is liked as a comment (data type 2)
        assertEquals("2", text(list, R.id.tv_count));
        // tv_count belongs to the highlighted review under the post; tapping it is the second
        // set_rate request, hence get(1), and it is sent with data_type 2 for a comment.
        tap(row(list, 1).findViewById(R.id.tv_count));
        waitUntil(() -> row(list, 1).findViewById(R.id.tv_count).isSelected());
        assertEquals("3", text(list, R.id.tv_count));
        assertEquals("2", sBackend.requests("/v1/Community/Comment/set_rate").get(1).param("data_type"));
        // assertFalse over noneMatch means at least one like row exists for user 2 on comment 501.
        assertFalse(sBackend.store.table("content_likes").stream().noneMatch(l -> l.get("user_id").getAsLong() == 2
                && l.get("id").getAsString().equals("501")));
    }

    @Test
    public void aNewPostWithoutATopicShowsNoTagAfterAPull() {
        CommunityFragment community = communityPage();
        RecyclerView list = feed(community);
        waitUntil(() -> row(list, 0).findViewById(R.id.ads_banner) != null && !community.getPresenter().isBusy());
        assertEquals("比特币", text(list, R.id.tv_tag));
        // someone posts without picking a topic
        JsonObject post = sBackend.store.find("posts", "id", 101).deepCopy();
        // The new post copies post 101 but clears topic_tag_id and takes a larger ts, and it shows
        // at row 1 once the feed is refreshed.
        post.addProperty("id", 113);
        post.addProperty("topic_tag_id", "");
        post.addProperty("title", "随便聊聊");
        post.addProperty("ts", 1797390000);
        sBackend.store.table("posts").add(post);
        SmartRefreshLayout pull = community.getView().findViewById(R.id.srl_root);
        // The pull is started only once the layout is back in its idle state, so autoRefresh
        // begins a new load of the feed.
        waitUntil(() -> pull.getState() == RefreshState.None);
        pull.autoRefresh();
        waitUntil(() -> "随便聊聊".equals(text(list, R.id.tv_title)));
        // The card of the tagless post shows an empty tag text rather than a topic name.
        assertEquals("", text(list, R.id.tv_tag));
    }
}
