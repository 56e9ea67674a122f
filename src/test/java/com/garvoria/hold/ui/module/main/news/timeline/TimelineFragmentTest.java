/*
 * Runs the home tab inside a real MainActivity and checks its sections by counting fake-backend
 * requests per path. The tag grid shows six tags and the first opens its topic page. A pull
 * refetches the tags and the feed, and a tag without an icon shows no arrow. Tags are reloaded on
 * login, logout, resume after a plain refresh event, and a forced refresh event. The tests also
 * check the search hint from ad 6, the follow panel for signed-in users and guests, and the notice
 * strip, which appears only while notifications are off and stays gone once tapped or closed.
 * Baselines are taken only after a short settle delay plus at least one request, so the first
 * load's requests are not counted as a reload.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.event.RefreshNewsEvent;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.MainTabs;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.main.search.SearchActivitry;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tab's tag grid and refreshes, search box, follow panel and notice strip. */
public class TimelineFragmentTest extends BackendTestCase {
    private static final String TAGS = "v1/Article/Info/get_topic_tag_list";

    /**
     * Reassigned by every home() call, so pause and resume, and the pager lookup, act on the most
     * recently built MainActivity.
     */
    private ActivityController<MainActivity> mController;

    private TimelineFragment home() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        // FragmentStateAdapter tags each page's fragment as "f" plus its item id, so "f0" is the
        // first page's fragment.
        return (TimelineFragment) mController.get().getSupportFragmentManager().findFragmentByTag("f0");
    }

    private static int count(String path) {
        // The number of requests the fake backend has recorded for the given path so far.
        return sBackend.requests(path).size();
    }

    @Test
    public void tagGridShowsIndexTagsTapOpensTheTagAndPullReloads() {
        TimelineFragment home = home();
        RecyclerView top = home.getView().findViewById(R.id.rv_top);
        waitUntil(() -> top.getAdapter() != null && top.getAdapter().getItemCount() == 6);
        View first = Rows.row(top, 0);
        assertEquals("比特币", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        Rows.tap(first);
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(TopicTagFragment.class.getName(), next.getStringExtra("fragment_class_name"));
        // The tag's arguments carry its id 21, the same topic_tag_id that the next test edits in
        // the store.
        assertTrue(next.getBundleExtra("fragment_arguments").toString().contains("=21"));

        // A pull reloads the tags without cache, then the feed pages.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled && count("/v1/Article/Info/recommend_list") >= 1);
        int tags = count(TAGS), feeds = count("/v1/Article/Info/recommend_list");
        ((SmartRefreshLayout) home.getView().findViewById(R.id.srl_root)).autoRefresh();
        // A single pull must raise both the tag count and the feed count above the baseline.
        waitUntil(() -> count(TAGS) > tags && count("/v1/Article/Info/recommend_list") > feeds);
    }

    @Test
    public void aTagWithoutIconShowsNoArrowWhereAnIconWasBefore() {
        TimelineFragment home = home();
        RecyclerView top = home.getView().findViewById(R.id.rv_top);
        waitUntil(() -> top.getAdapter() != null && top.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, Rows.row(top, 0).findViewById(R.id.iv_arrow).getVisibility());
        // 比特币 (with an icon) leaves the home tags: 以太坊 (without one) comes first
        sBackend.store.find("topic_tags", "topic_tag_id", "21").addProperty("index", 0);
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled && count("/v1/Article/Info/recommend_list") >= 1);
        SmartRefreshLayout pull = home.getView().findViewById(R.id.srl_root);
        // The pull is started only from the idle state, after the initial load's refresh has
        // finished.
        waitUntil(() -> pull.getState() == RefreshState.None);
        pull.autoRefresh();
        waitUntil(() -> top.getAdapter().getItemCount() == 5);
        View first = Rows.row(top, 0);
        assertEquals("以太坊", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_arrow).getVisibility());
    }

    @Test
    public void loginLogoutAndRefreshEventsReloadTheTags() {
        home();
        // A longer, 1000 ms settle, so that startup tag loads end before the event baselines are
        // taken.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled && count(TAGS) >= 1);
        reloadsOn(() -> Bus.post(LoggedInSuccessEvent.class));
        reloadsOn(() -> Bus.post(LoggedOutSuccessEvent.class));
        // A plain refresh event waits for the next resume; a forced one reloads at once.
        int before = count(TAGS);
        // A refresh event built with false; the 500 ms quiet wait then shows that it issues no tag
        // request by itself.
        Bus.post(new RefreshNewsEvent(false));
        long quiet = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > quiet);
        assertEquals(before, count(TAGS));
        // The pending plain refresh is carried out on the next resume.
        reloadsOn(() -> mController.pause().resume());
        reloadsOn(() -> Bus.post(RefreshNewsEvent.createForceRefreshEvent()));
    }

    /**
     * Takes a baseline of tag requests, runs the action, then waits until at least one more tag
     * request is recorded.
     */
    private static void reloadsOn(Runnable action) {
        int before = count(TAGS);
        action.run();
        waitUntil(() -> count(TAGS) > before);
    }

    @Test
    public void searchHintIsTheFirstAdAndTapOpensSearch() {
        TimelineFragment home = home();
        EditText search = home.getView().findViewById(R.id.et_search_coin);
        waitUntil(() -> "搜索币种、交易对".contentEquals(search.getHint()));
        // The hint comes from the ad list, which was requested with ads_id 6.
        assertTrue(sBackend.requests("/ad/list").stream().anyMatch(r -> "6".equals(r.param("ads_id"))));
        Rows.tap(search);
        assertEquals(SearchActivitry.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followPanelOpensTheFollowedTraderAndMoreGoesToFirmOffer() {
        signIn("13800000001");
        TimelineFragment home = home();
        RecyclerView follow = home.getView().findViewById(R.id.rv_follow);
        // A signed-in user's followed tab lists two traders.
        waitUntil(() -> follow.getAdapter() != null && follow.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rv_follow).getVisibility());
        Rows.tap(Rows.row(follow, 0));
        Intent detail = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(FirmOfferDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 opens the trader detail with trader account 103 and index 0.
        assertEquals("103", detail.getStringExtra("exchangeApiId"));
        assertEquals(0, detail.getIntExtra("index", -1));

        // The firm-offer tab lists five traders; only the first three wear a rank badge.
        TabLayout tabs = home.getView().findViewById(R.id.tl_follow);
        tabs.getTabAt(1).select();
        waitUntil(() -> follow.getAdapter().getItemCount() == 5);
        // Rows 0 to 2 carry the badge; row 3 is the first without it.
        assertEquals(View.VISIBLE, Rows.row(follow, 2).findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.GONE, Rows.row(follow, 3).findViewById(R.id.iv_vip).getVisibility());

        // "More" switches the main pager to the firm-offer tab instead of starting a new activity.
        Rows.tap(home.getView().findViewById(R.id.tv_more_follow));
        ViewPager2 pager = mController.get().findViewById(R.id.vp_pager);
        waitUntil(() -> pager.getCurrentItem() == MainTabs.FIRM_OFFER.getIndex());
    }

    @Test
    public void followPanelAsksGuestsToLogInAndHidesWhenEmpty() {
        TimelineFragment home = home();
        RecyclerView follow = home.getView().findViewById(R.id.rv_follow);
        waitUntil(() -> follow.getAdapter() != null && !sBackend.requests("firm_offer/home/show").isEmpty());
        ((TabLayout) home.getView().findViewById(R.id.tl_follow)).getTabAt(1).select();
        waitUntil(() -> follow.getAdapter().getItemCount() == 5);
        // For a guest, tapping a trader opens login instead of the detail page.
        Rows.tap(Rows.row(follow, 0));
        assertEquals(LoginFragment.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getStringExtra("fragment_class_name"));

        // With the accounts table empty, a newly built home tab fetches the panel again and then
        // hides it.
        sBackend.store.table("fo_accounts").clear();
        int asked = sBackend.requests("firm_offer/home/show").size();
        home = home();
        View panel = home.getView().findViewById(R.id.rv_follow);
        waitUntil(() -> sBackend.requests("firm_offer/home/show").size() > asked && panel.getVisibility() == View.GONE);
    }

    private TimelineFragment homeWithNotificationsOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are switched off before home() builds the tab, so the new fragment sees
        // them disabled.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        return home();
    }

    @Test
    public void noticeStripAsksToTurnOnNotificationsAndATapOpensTheSettings() {
        TimelineFragment home = home();
        // Notifications are on by default in this environment, so the strip stays hidden.
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_notice_container).getVisibility());

        home = homeWithNotificationsOff();
        View strip = home.getView().findViewById(R.id.ll_notice_container);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(home.getString(R.string.notice_notify_permission_guide),
                ((TextView) home.getView().findViewById(R.id.tv_notice_content)).getText().toString());
        Rows.tap(strip);
        // The tap opens the system's per-app notification settings and hides the strip at once.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home.getActivity()).getNextStartedActivity().getAction());
        assertEquals(View.GONE, strip.getVisibility());
        // Once tapped it does not come back.
        assertEquals(View.GONE, home().getView().findViewById(R.id.ll_notice_container).getVisibility());
    }

    @Test
    public void closedNoticeStaysClosed() {
        TimelineFragment home = homeWithNotificationsOff();
        // Closing the strip with its icon hides it both now and in a newly built home tab.
        Rows.tap(home.getView().findViewById(R.id.iv_notice_close));
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_notice_container).getVisibility());
        assertEquals(View.GONE, home().getView().findViewById(R.id.ll_notice_container).getVisibility());
    }
}
