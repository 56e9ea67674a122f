/*
 * Exercises the community topic feed in the title-less host: its topic rows, the banner header and
 * the super-topic ranking header. open() launches the feed through TopicHost and waits until the
 * adapter has both data and a header. The header row at position 0 holds the banner and ranking
 * views that the tests look up. Some tests change the backend store before opening, such as a
 * banner's close flag, subject types or comments. Results are read back from rows, from the
 * intents that taps start, and from recorded requests.
 */
package com.garvoria.hold.ui.module.main.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.google.gson.JsonObject;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The community topic feed with its banner, discuss and super-topic headers. */
public class TopicFragmentTest extends BackendTestCase {

    /**
     * Launches the feed and waits until its list has rows and a header; each call builds a new
     * host activity, which the banner test uses to check that a closed banner stays closed.
     */
    private TopicFragment open() {
        NoHaveTitleBarFragmentActivity host = TopicHost.open(() ->
                StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), TopicFragment.class));
        TopicFragment feed = TopicHost.content(host);
        // getRecyclerViewAdapter can be null before the list is set up, so it is checked before
        // its data is read.
        waitUntil(() -> feed.getRecyclerViewAdapter() != null && feed.getRecyclerViewAdapter().getData().size() > 0
                && feed.getRecyclerViewAdapter().getHeaderLayoutCount() > 0);
        return feed;
    }

    @Test
    public void feedShowsTopicsWithHeadersAndOpensATopic() {
        // Signed in, the notify-message icon is expected to be visible.
        signIn("13800000001");
        TopicFragment feed = open();
        // subjects of type 1, the one with the latest comment first
        assertEquals(3, feed.getRecyclerViewAdapter().getData().size());
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.iv_notify_message).getVisibility());
        RecyclerView list = feed.getView().findViewById(R.id.rv_list);
        // Adapter positions count the header rows first, so the first topic sits at position
        // headers, not 0.
        int headers = feed.getRecyclerViewAdapter().getHeaderLayoutCount();
        View first = TopicHost.row(list, headers);
        assertEquals("晒收益赢好礼", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        TopicHost.tap(first);
        // next(null) reads the intent that the application recorded as started.
        Intent detail = TopicHost.next(null);
        assertEquals(TopicDetailFragment.class.getName(), TopicHost.fragmentOf(detail));
        // The topic id travels as a string under TOPIC_ID in the fragment arguments bundle.
        assertEquals("6", TopicHost.argsOf(detail).getString("TOPIC_ID"));
    }

    /**
     * All header views share the row at adapter position 0, which the tests search for the banner
     * and the ranking list.
     */
    private static ViewGroup headers(TopicFragment feed) {
        return (ViewGroup) TopicHost.row(feed.getView().findViewById(R.id.rv_list), 0);
    }

    @Test
    public void bannerTapOpensItsLinkAndCloseHidesItForGood() {
        // Sets is_close on banner 5 in the store before the feed is opened.
        sBackend.store.find("banners", "id", "5").addProperty("is_close", 1);
        TopicFragment feed = open();
        View banner = headers(feed).findViewById(R.id.fl_root_container);
        TopicHost.tap(banner);
        Intent web = TopicHost.next(null);
        assertEquals(CommonWebViewFragment.class.getName(), TopicHost.fragmentOf(web));
        // The banner's link reaches the web view fragment under web_view_url.
        assertEquals("http://127.0.0.1/h5/essay", TopicHost.argsOf(web).getString("web_view_url"));
        TopicHost.tap(headers(feed).findViewById(R.id.iv_close_ad));
        // After close, the banner image is no longer in the header row.
        assertNull(headers(feed).findViewById(R.id.iv_ad_banner));
        // A second open() builds a new feed; the banner is still absent there, so the close
        // outlived the first screen.
        assertNull(headers(open()).findViewById(R.id.iv_ad_banner));
    }

    @Test
    public void superTopicsRankByCommentsAndOpenTheirTopic() {
        TopicFragment feed = open();
        // This rv_list is the ranking list nested in the header row, not the feed's own list that
        // has the same id.
        RecyclerView ranks = headers(feed).findViewById(R.id.rv_list);
        // Three ranked super topics.
        assertEquals(3, ranks.getAdapter().getItemCount());
        View first = TopicHost.row(ranks, 0);
        assertEquals("BTC", ((TextView) first.findViewById(R.id.tv_coin_name)).getText().toString());
        // The top coin's fifth star is filled; the shadow reports which drawable resource the
        // background was created from.
        assertEquals(R.drawable.icon_selected_star, shadowOf(first.findViewById(R.id.iv_star_5).getBackground()).getCreatedFromResId());
        TopicHost.tap(first);
        Intent detail = TopicHost.next(null);
        assertEquals(TopicDetailFragment.class.getName(), TopicHost.fragmentOf(detail));
        // Tapping the top-ranked coin opens topic 3.
        assertEquals("3", TopicHost.argsOf(detail).getString("TOPIC_ID"));
    }

    @Test
    public void emptySuperTopicsHideTheHeaderUntilARefreshBringsThemBack() {
        // The objects returned are the stored ones, so setting their type changes the backend
        // data, and the restore below relies on this.
        List<JsonObject> coinTopics = sBackend.store.where("subjects", "type", 2);
        // Type 9 moves every type-2 subject out, so the ranking comes back empty.
        coinTopics.forEach(t -> t.addProperty("type", 9));
        TopicFragment feed = open();
        View superTopics = headers(feed).findViewById(R.id.rv_list);
        // The ranking list's parent is the view that is hidden.
        assertEquals(View.GONE, ((View) superTopics.getParent()).getVisibility());
        // back, with the top coin's comments gone: one star each now
        coinTopics.forEach(t -> t.addProperty("type", 2));
        // Removes every comment of subject 3, the coin that was ranked first.
        sBackend.store.table("subject_comments").removeIf(c -> c.get("subject_id").getAsString().equals("3"));
        // Counting Topics requests first lets the wait below tell the refresh's request from the
        // one made on opening.
        int asked = sBackend.requests("v1/Community/Info/Topics").size();
        // autoRefresh is retried until the refresh layout accepts the pull.
        waitUntil(TopicHost.refresher(feed.getView())::autoRefresh);
        // The refresh is done once a new Topics request went out, a header is back and refreshing
        // has stopped.
        waitUntil(() -> sBackend.requests("v1/Community/Info/Topics").size() > asked
                && feed.getRecyclerViewAdapter().getHeaderLayoutCount() > 0 && !feed.isRefreshing());
        // The ranking list is looked up again in the current header row instead of reusing the
        // earlier reference.
        superTopics = headers(feed).findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, ((View) superTopics.getParent()).getVisibility());
        View first = TopicHost.row((RecyclerView) superTopics, 0);
        assertEquals(R.drawable.icon_unselected_star, shadowOf(first.findViewById(R.id.iv_star_5).getBackground()).getCreatedFromResId());
    }
}
