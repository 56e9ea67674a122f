/*
 * Opens the feed of followed content in the no-title fragment host and checks it against the fake
 * backend's follow_list requests. When signed in, the first page of ten items is requested with
 * type "token", and every item's coin is one of the user's followed coins. Refreshing with the
 * topic filter sends type "theme" and brings in items with card type 12. A guest gets an empty
 * view with a not-logged-in message and a login button that starts the login fragment.
 */
package com.garvoria.hold.ui.module.main.news.timeline.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The feed of what the user follows, opened in the app's fragment host. */
public class NewsFollowFragmentTest extends BackendTestCase {
    private static final String FEED = "/v1/Article/Info/follow_list";

    private NoHaveTitleBarFragmentActivity open() {
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), NewsFollowFragment.class);
        // Builds the host activity from the intent that the launcher started.
        return Rows.open(Rows.started());
    }

    @Test
    public void followFeedShowsNewsOfFollowedCoinsAndItsFilterReachesTheServer() {
        signIn("13800000001");
        NoHaveTitleBarFragmentActivity host = open();
        RecyclerView list = host.findViewById(R.id.rv_list);
        NewsFollowFragment feed = (NewsFollowFragment) host.getContentFragment();
        // Waits for ten items and for the presenter to go idle, so no request is still in flight
        // when the baseline count is taken.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10 && !feed.getPresenter().isBusy());
        int asked = sBackend.requests(FEED).size();
        // The most recent feed request, the one that loaded this page, used type "token".
        assertEquals("token", sBackend.requests(FEED).get(asked - 1).param("type"));
        // Alice follows BTC, ETH, EOS and XRP pairs: every item is about one of those coins.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Coin ids 1, 2, 3 and 5 are the coins of the followed pairs.
            assertTrue(java.util.Arrays.asList(1, 2, 3, 5).contains(((NewsWrap) o).getCoinId()));
        }
        feed.getPresenter().autoRefresh(FollowNewsFilterType.ONLY_TOPIC);
        waitUntil(() -> sBackend.requests(FEED).size() > asked);
        // Index asked is the first request sent after the baseline, that is, the one from the
        // filtered refresh.
        assertEquals("theme", sBackend.requests(FEED).get(asked).param("type"));
        // Topics followed: the posts of those topics join the feed.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().anyMatch(n -> ((NewsWrap) n).getCardType() == 12));
    }

    @Test
    public void guestsSeeALoginPromptThatOpensLogin() {
        NoHaveTitleBarFragmentActivity host = open();
        RecyclerView list = host.findViewById(R.id.rv_list);
        // The empty view is checked for the not-logged-in message as well as for its presence.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView() != null
                && "您还没有登录，无法查看关注内容".contentEquals(((TextView) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView().findViewById(R.id.tv_empty_text)).getText()));
        View login = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView().findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        Rows.tap(login);
        // The login button starts the fragment host with LoginFragment as its content.
        assertEquals(LoginFragment.class.getName(), shadowOf(host).getNextStartedActivity().getStringExtra("fragment_class_name"));
    }
}
