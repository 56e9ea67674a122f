/*
 * Checks the new-user coin guide in the news fragment, for a guest and for a new account. coins
 * finds the guide's first page in NewUserGuideContainerFragment and waits for at least three
 * recommended coins. tick taps the first rows, checks each one's tick and collects their pair ids.
 * The guest's picks stay in a local cache and the next step asks for login. A signed-in user's
 * picks become follows on the backend, and the timeline then takes over.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.news.NewsFragment;
import com.garvoria.hold.ui.module.main.news.NewsFragmentTest;
import com.garvoria.hold.ui.module.main.news.timeline.TimelineFragment;
import com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideA.NewUserGuideAFragment;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The new-user coin guide: tick recommended coins, then log in or add them to the watchlist. */
public class NewUserGuideContainerFragmentTest extends BackendTestCase {

    private static RecyclerView coins(NewsFragment news) {
        NewUserGuideContainerFragment guide = NewsFragmentTest.child(news, NewUserGuideContainerFragment.class);
        // The first child of the guide container must be the A page; its list holds the coins.
        Fragment page = guide.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof NewUserGuideAFragment);
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        // Waits for three items, the most that tick is asked for here.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 3);
        return list;
    }

    private static Set<String> tick(RecyclerView list, int count) {
        Set<String> pairs = new HashSet<>();
        for (int i = 0; i < count; i++) {
            Rows.tap(Rows.row(list, i));
            assertTrue(Rows.row(list, i).findViewById(R.id.iv_change_fav_state).isSelected());
            // The pair id comes from the adapter's data at the same index as the tapped row.
            pairs.add(((com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i)).getPairId());
        }
        return pairs;
    }

    @Test
    public void guestTicksRecommendedCoinsThenNextAsksToLogIn() {
        Context app = RuntimeEnvironment.getApplication();
        NewsFragment news = NewsFragmentTest.open();
        RecyclerView list = coins(news);
        tick(list, 3);
        // For a guest, the ticks are kept in NewUserGuideSelectionCoinsManager's local cache, one
        // entry per tick.
        assertEquals(3, NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(app).size());
        Rows.tap(news.getView().findViewById(R.id.tv_right_action));
        assertEquals(LoginFragment.class.getName(), Rows.started().getStringExtra("fragment_class_name"));
    }

    @Test
    public void newUserAddsTheTickedCoinsToTheWatchlistThenSeesTheFeed() {
        // The server's config asks for guide type 2: the page with an add button at its foot.
        JsonObject init = sBackend.store.table("layout_config").get(0).getAsJsonObject("app_init");
        // Changed before the activity is built, so the app init config saved at startup carries
        // guide type 2; the wait below confirms that it was saved.
        init.addProperty("new_user_guide_type_v2", 2);
        Activity boot = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> UserSettingsLoader.getAppConfig(boot).getAppInit().getNewUserGuideType() == 2);
        // a new account, signed up by SMS: its first add lands in its default watchlist group
        signIn("13900000018");
        // Read from the store by phone number, because the account is created during signIn.
        String userId = sBackend.store.find("users", "mobile", "13900000018").get("user_id").getAsString();
        NewsFragment news = NewsFragmentTest.open();
        Button add = news.getActivity().findViewById(R.id.btn_new_user_guide_block);
        assertFalse(add.isSelected());
        Set<String> pairs = tick(coins(news), 2);
        // The button's selected state follows the ticks: unselected with none, selected once two
        // are ticked.
        assertTrue(add.isSelected());
        assertEquals("已添加2个，进入首页", add.getText().toString());

        Rows.tap(add);
        // After the tap, the timeline becomes visible and the guide container is hidden. The
        // user's follows must equal the ticked pairs exactly.
        waitUntil(() -> NewsFragmentTest.child(news, TimelineFragment.class).isVisible());
        Set<String> followed = new HashSet<>();
        sBackend.store.where("follows", "user_id", userId).forEach(f -> followed.add(f.get("pair_id").getAsString()));
        assertEquals(pairs, followed);
        assertTrue(NewsFragmentTest.child(news, NewUserGuideContainerFragment.class).isHidden());
    }
}
