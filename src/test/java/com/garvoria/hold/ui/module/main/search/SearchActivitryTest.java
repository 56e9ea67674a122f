/*
 * Drives the search activity under Robolectric and checks its article search in three cases:
 * typing a keyword, recreating the screen, and leaving before the typing pause ends. Each test
 * builds the activity and types into the search box. It then polls with waitUntil until the list's
 * adapter data and visibility reach the expected state, and only then asserts on rows and on the
 * requests recorded for the search path. The search is delayed and asynchronous, so every
 * assertion about requests comes after a wait, not straight after setText.
 */
package com.garvoria.hold.ui.module.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.news_feed.Rows;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Article search from the home search box, by keyword with a pause, a page at a time. */
public class SearchActivitryTest extends BackendTestCase {
    /**
     * Path that recorded requests are filtered by; the tests check request counts and the keywords
     * and page_refer params sent under it.
     */
    private static final String SEARCH = "/v1/Article/Info/article_search";

    @Test
    public void typingSearchesArticlesPagesOnAndClearingEmptiesTheList() {
        SearchActivitry search = Robolectric.buildActivity(SearchActivitry.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.rv_coin);
        box.setText("以太坊");
        // Waits for three results and a visible list together, so the row read below sees the list
        // in its shown state.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3 && list.getVisibility() == View.VISIBLE);
        // allMatch is also true on an empty list; what it checks is that no request under this
        // path carried a different keyword.
        assertTrue(sBackend.requests(SEARCH).stream().allMatch(r -> "以太坊".equals(r.param("keywords"))));
        assertEquals("以太坊Gas费降至年内低点", ((TextView) Rows.row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // 16 articles hold "。": a page of ten, then the rest after the last id.
        box.setText("。");
        // A looser test than equality: only the first page of ten is needed before asking for row
        // 10, one past that page, after which the rest is expected.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 10);
        Rows.row(list, 10);
        // 16 = the first page of 10 plus the 6 that follow the last id.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 16);
        // anyMatch, because earlier requests for the first keyword and for the first page are
        // recorded under the same path; the follow-up page is the one with page_refer 10.
        assertTrue(sBackend.requests(SEARCH).stream().anyMatch(r -> "。".equals(r.param("keywords")) && "10".equals(r.param("page_refer"))));

        // Clearing the box empties the page without asking the server.
        int asked = sBackend.requests(SEARCH).size();
        // Any request caused by this tap would raise the count taken just before it.
        Rows.tap(search.findViewById(R.id.iv_clear_search_key));
        // Waiting for GONE rather than asserting at once lets a clear that is applied later settle
        // first.
        waitUntil(() -> list.getVisibility() == View.GONE);
        assertEquals(asked, sBackend.requests(SEARCH).size());
        // The clear button is hidden again once the box is empty.
        assertEquals(View.GONE, search.findViewById(R.id.iv_clear_search_key).getVisibility());
    }

    @Test
    public void afterTheScreenIsRecreatedOneResultPageShowsTheSearch() {
        // setup() takes the activity through create, start and resume, so the box's first value
        // can reach the page before the recreate.
        ActivityController<SearchActivitry> screen = Robolectric.buildActivity(SearchActivitry.class).setup();
        // the empty box's first (debounced) value has reached the page
        waitUntil(() -> screen.get().findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // a rotation: the result page comes back from the fragment manager
        screen.recreate();
        // After recreate, get() returns the new activity instance; the one built earlier is not
        // used again.
        SearchActivitry search = screen.get();
        ((EditText) search.findViewById(R.id.et_search)).setText("以太坊");
        // Waits only for the request, so the fragment count below is checked as soon as the search
        // has gone out.
        waitUntil(() -> !sBackend.requests(SEARCH).isEmpty());
        // Exactly one fragment in frame_layout: the result page brought back by the fragment
        // manager, with no second copy added.
        assertEquals(1, search.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frame_layout).count());
        RecyclerView list = search.findViewById(R.id.rv_coin);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3 && list.getVisibility() == View.VISIBLE);
        assertEquals("以太坊Gas费降至年内低点", ((TextView) Rows.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void leavingWhileAKeyWaitsOutItsPauseSearchesNothing() {
        ActivityController<SearchActivitry> screen = Robolectric.buildActivity(SearchActivitry.class).setup();
        // Waits for the empty first value to finish before typing, so the check at the end
        // concerns only the typed keyword.
        waitUntil(() -> screen.get().findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ((EditText) screen.get().findViewById(R.id.et_search)).setText("以太坊");
        // the user leaves before the 500 ms pause has passed
        screen.pause().stop().destroy();
        // One second after destroy is twice the 500 ms pause, enough time for a pending search to
        // have fired.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        // No request at all: neither the empty first value nor the keyword left behind by the
        // destroyed screen reached the server.
        assertTrue(sBackend.requests(SEARCH).isEmpty());
    }
}
