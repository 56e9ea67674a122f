/*
 * Opens the coin search page inside the app's title-less fragment host and takes it from its
 * hot-search child to keyword results and back. The test finds both child fragments by type in the
 * page's child fragment manager. It then calls startSearch, search and setEmpty on the page
 * directly, the calls a search box would make through its listener. After each step it checks
 * which child is visible and what was sent to the coin search path.
 */
package com.garvoria.hold.ui.module.main.search.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.quotation.search.default_search.DefaultSearchFragment;
import com.garvoria.hold.ui.module.news_feed.Rows;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The coin page of search (in the app's fragment host): hot searches, then keyword results. */
public class SearchCoinFragmentTest extends BackendTestCase {

    @Test
    public void hotSearchesFirstThenAKeywordShowsItsCoinsAndClearingGoesBack() {
        // The launch only asks Android for the host activity; Rows.started and Rows.open are used
        // to get the activity built from that request.
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), SearchCoinFragment.class);
        NoHaveTitleBarFragmentActivity host = Rows.open(Rows.started());
        SearchCoinFragment page = (SearchCoinFragment) host.getContentFragment();
        Fragment hot = null, results = null;
        // Both children are expected before any search; if a type is missing, hot or results stays
        // null and the test fails with a NullPointerException below.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof DefaultSearchFragment) hot = f;
            if (f instanceof SearchCoinListFragment) results = f;
        }
        RecyclerView hotList = hot.getView().findViewById(R.id.rv_search_recommend);
        // Hot searches arrive asynchronously, so the visibility check waits until the list has
        // rows.
        waitUntil(() -> hotList.getAdapter().getItemCount() > 0);
        assertTrue(hot.isVisible());

        // What the search box types reaches the page through its SearchListener.
        page.startSearch();
        page.search("btc");
        // results was found before the search, so this is the same instance that now shows the
        // keyword's coins.
        SearchCoinListFragment list = (SearchCoinListFragment) results;
        RecyclerView coins = list.getView().findViewById(R.id.rv_coin);
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) coins.getAdapter()).getData().isEmpty());
        assertEquals(View.VISIBLE, coins.getVisibility());
        assertTrue(list.isVisible());
        assertFalse(hot.isVisible());
        assertEquals("btc", list.getSearchKey());
        // get(0) is the first request to the coin search path, which must carry the typed key as
        // search_key.
        assertEquals("btc", sBackend.requests("/v2/guide/coin_search").get(0).param("search_key"));
        assertEquals(View.GONE, list.getView().findViewById(R.id.progress_bar).getVisibility());

        // setEmpty is the cleared-box path, after which the hot-search child should be visible
        // again.
        page.setEmpty();
        waitUntil(() -> true);
        assertTrue(hot.isVisible());
    }
}
