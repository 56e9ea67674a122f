/*
 * Tests the discussion community screen and the coin and public discussion pages it holds as tabs
 * in a ViewPager. The screen is reached from the topic feed's discuss header or launched directly
 * at a topic id. Its child fragment manager holds the discussion pages, and the helpers page and
 * loaded find one by type or by TOPIC_ID, then wait until its list has rows. The tests check tab
 * titles, the coin header, the public discussion's coin filter popup, and the posting intents
 * started for a result. They also check that deleting a comment in one tab leaves another tab's
 * list alone.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment;
import com.garvoria.hold.ui.module.main.topic.TopicFragment;
import com.garvoria.hold.ui.module.main.topic.TopicHost;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.DiscussTopicDetailFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment.PublishCommentFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.PublicDiscussDetailFragment;
import com.google.android.material.tabs.TabLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The discussion community, its coin discussions and its public discussion. */
public class DiscussCommunityDetailFragmentTest extends BackendTestCase {

    /**
     * Each tab has a custom view with its title in tv_title; a tab without a custom view would
     * fail here with a NullPointerException.
     */
    private static String tabTitle(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void feedDiscussHeaderOpensTheCommunityWithATabPerDiscussion() {
        NoHaveTitleBarFragmentActivity feed = TopicHost.open(() ->
                StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), TopicFragment.class));
        TopicFragment topics = TopicHost.content(feed);
        // The discuss overlay lives in the feed's header, so a header must exist before the tap.
        waitUntil(() -> topics.getRecyclerViewAdapter().getHeaderLayoutCount() > 0);
        TopicHost.tap(feed.findViewById(R.id.view_discuss_topic_overlay));
        // next(feed) takes the intent that the feed activity started, and start builds the
        // community's host from it.
        Activity host = TopicHost.start(TopicHost.next(feed));
        DiscussCommunityDetailFragment community = TopicHost.content(host);
        TabLayout tabs = host.findViewById(R.id.tl_tabs);
        // Four tabs, with BTC at index 0 and the public discussion at index 3.
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("BTC", tabTitle(tabs, 0));
        assertEquals("山寨币公共讨论区", tabTitle(tabs, 3));
        ViewPager pager = host.findViewById(R.id.vp_pager);
        // Opened from the header, the pager starts at the first tab.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_share).getVisibility());
        assertTrue(community.getChildFragmentManager().getFragments().get(0) instanceof DiscussTopicDetailFragment);
        pager.setCurrentItem(3);
        // On the public tab the share icon is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, host.findViewById(R.id.iv_share).getVisibility());
        // After paging to the public tab, the community reports no coin page and a public page.
        assertTrue(community.getDiscussTopicFragment() == null && community.getPublicDiscussFragment() != null);
    }

    /** The community opened at a discussion, and that discussion's page once its list is in. */
    private <F extends Fragment> F page(Activity host, Class<F> cls, int rows) {
        DiscussCommunityDetailFragment community = TopicHost.content(host);
        // Pages are added as the pager creates them, so the wait first covers a page that does not
        // exist yet.
        waitUntil(() -> community.getChildFragmentManager().getFragments().stream().anyMatch(cls::isInstance));
        Fragment page = community.getChildFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
        // rows is the exact expected list size, so a partial load keeps the wait going; the cast
        // requires every page type passed in to be a RefreshAndLoadMoreBaseListFragment.
        waitUntil(() -> ((RefreshAndLoadMoreBaseListFragment<?>) page).getRecyclerViewAdapter().getData().size() == rows);
        return cls.cast(page);
    }

    @Test
    public void coinDiscussionShowsItsCoinAndDayGroupsAndPostsForBtc() {
        // Paying for analysis is set up before signing in, and the portal text checked below
        // depends on it.
        payForAnalysis(1);
        signIn("13800000001");
        // Launched directly at topic 3 from the application context, the form TopicHost.open
        // expects.
        Activity host = TopicHost.open(() -> DiscussCommunityDetailFragment.launch(RuntimeEnvironment.getApplication(), "3"));
        // Ten comments are expected on the BTC discussion page.
        DiscussTopicDetailFragment btc = page(host, DiscussTopicDetailFragment.class, 10);
        View screen = btc.getView();
        assertEquals("BTC", ((TextView) screen.findViewById(R.id.tv_coin_name)).getText().toString());
        // The price only has to be filled in; its value is not fixed by the test.
        assertFalse(((TextView) screen.findViewById(R.id.tv_coin_price)).getText().toString().isEmpty());
        // Alice, a paying member, may read paid analysis: the portal shows its analysts
        assertEquals("点击查看", ((TextView) screen.findViewById(R.id.tv_jump_to_pay_for_analysis)).getText().toString());
        assertEquals("资金费率偏高，注意回调", btc.getRecyclerViewAdapter().getData().get(0).getComment());
        TopicHost.tap(screen.findViewById(R.id.tv_open_comment_post));
        // Posting is started for a result, so it is read from the host's for-result intents rather
        // than with next().
        ShadowActivity.IntentForResult post = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PublishCommentFragment.class.getName(), TopicHost.fragmentOf(post.intent));
        assertEquals("BTC", TopicHost.argsOf(post.intent).getString("DEFAULT_COIN"));
        // TYPE tells the publish page that this is a discuss post.
        assertEquals(PublishCommentFragment.PUBLISH_TYPE_DISCUSS, TopicHost.argsOf(post.intent).getInt("TYPE"));
    }

    @Test
    public void publicDiscussionFiltersByCoinAndPostsWithNoCoinPicked() {
        signIn("13800000001");
        // Launched at topic 5, the page looked up is the public discussion.
        Activity host = TopicHost.open(() -> DiscussCommunityDetailFragment.launch(RuntimeEnvironment.getApplication(), "5"));
        PublicDiscussDetailFragment altcoins = page(host, PublicDiscussDetailFragment.class, 3);
        // The change-category control sits in the list's first row, and tapping it opens a popup
        // window of coins.
        TopicHost.tap(TopicHost.row(altcoins.getView().findViewById(R.id.rv_list), 0).findViewById(R.id.tv_change_category));
        // The popup comes from the application shadow, and the first child of its content is the
        // coin list.
        RecyclerView coins = (RecyclerView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        // The popup is not laid out in the test, so the coin list is measured and laid out by hand
        // at 1000 px wide and up to 1000 px tall to create its rows.
        coins.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        coins.layout(0, 0, 1000, 1000);
        View eos = null;
        // Rows are matched by symbol text, so their order in the popup does not matter; if EOS is
        // missing, eos stays null and the tap fails.
        for (int i = 0; i < coins.getChildCount(); i++) {
            if ("EOS".equals(((TextView) coins.getChildAt(i).findViewById(R.id.tv_coin_symbol)).getText().toString())) eos = coins.getChildAt(i);
        }
        TopicHost.tap(eos);
        // Picking EOS reloads the list with two comments.
        waitUntil(() -> altcoins.getRecyclerViewAdapter().getData().size() == 2);
        // get(1) is the second public_daily_comments request, the one made after the pick, and it
        // carries coin_id 3.
        assertEquals("3", sBackend.requests("v1/Community/Discuss/public_daily_comments").get(1).param("coin_id"));
        TopicHost.tap(altcoins.getView().findViewById(R.id.tv_open_comment_post));
        Intent post = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PublishCommentFragment.class.getName(), TopicHost.fragmentOf(post));
        // With no coin picked, the post intent's DEFAULT_COIN is empty, unlike BTC on a coin page.
        assertEquals("", TopicHost.argsOf(post).getString("DEFAULT_COIN"));
    }

    /** The page of the discussion in the community, once its list is in. */
    private static DiscussTopicDetailFragment loaded(DiscussCommunityDetailFragment community, String topicId) {
        // Returns null until a page with that TOPIC_ID has a non-empty list, so it works as a wait
        // condition; every child checked must have arguments and, if the id matches, be a
        // DiscussTopicDetailFragment.
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            if (topicId.equals(f.getArguments().getString("TOPIC_ID"))
                    && !((DiscussTopicDetailFragment) f).getRecyclerViewAdapter().getData().isEmpty()) return (DiscussTopicDetailFragment) f;
        }
        return null;
    }

    @Test
    public void deletingOwnCommentInTheSecondCoinTabLeavesTheFirstTabAlone() {
        signIn("13800000001");
        // Launched at topic 4, the community opens at its second tab, pager index 1.
        Activity host = TopicHost.open(() -> DiscussCommunityDetailFragment.launch(RuntimeEnvironment.getApplication(), "4"));
        DiscussCommunityDetailFragment community = TopicHost.content(host);
        // Both lists must be loaded: the ViewPager keeps the page next to the current one, so the
        // BTC tab is built too.
        waitUntil(() -> loaded(community, "3") != null && loaded(community, "4") != null);
        DiscussTopicDetailFragment btc = loaded(community, "3"), eth = loaded(community, "4");
        assertEquals(1, ((ViewPager) host.findViewById(R.id.vp_pager)).getCurrentItem());
        TopicHost.tap(TopicHost.row(eth.getView().findViewById(R.id.rv_list), 0).findViewById(R.id.tv_delete_comment));
        // Deleting asks for confirmation in a MaterialDialog; the positive button carries out the
        // delete.
        TopicHost.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitUntil(() -> eth.getRecyclerViewAdapter().getData().isEmpty());
        // BTC's ten comments are unchanged.
        assertEquals(10, btc.getRecyclerViewAdapter().getData().size());
        // Comment 1006 is gone from the store, which shows the delete reached the backend.
        assertTrue(sBackend.store.find("subject_comments", "id", "1006") == null);
    }
}
