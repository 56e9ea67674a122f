/*
 * Exercises the search screen, opened in two ways. From the market shell's search button, typing
 * swaps the hidden keyword results in over the start page, clearing swaps them back, and requests
 * carry from=global. From the feed new-user guide, requests carry from=guide, and tapping a coin
 * ticks it instead of starting an activity. Each test starts the screen from the Intent its launch
 * step issued.
 */
package com.garvoria.hold.ui.module.main.quotation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.search.default_search.DefaultSearchFragment;
import com.garvoria.hold.ui.module.main.quotation.search.search.KeywordSearchFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The coin and pair search, opened from the market shell or from a new-user guide. */
public class SearchFragmentTest extends QuotationTestCase {

    @Test
    public void aKeywordShowsResultsAndAnEmptyBoxTheStartPageCancelCloses() {
        market().findViewById(R.id.btn_search).performClick();
        FragmentActivity search = startNext();
        DefaultSearchFragment start = fragment(search, DefaultSearchFragment.class, 0);
        KeywordSearchFragment results = fragment(search, KeywordSearchFragment.class, 0);
        // Before any text is typed, the start page shows and the results fragment is hidden.
        assertTrue(results.isHidden());
        EditText box = search.findViewById(R.id.et_search_coin);
        box.setText("eth");
        // Typing "eth" yields one coin and hides the start page; the logged search carries the
        // keyword and from=global.
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1);
        assertTrue(start.isHidden());
        assertEquals("eth", sBackend.requests("/v2/guide/coin_search").get(0).param("search_key"));
        assertEquals("global", sBackend.requests("/v2/guide/coin_search").get(0).param("from"));
        box.setText("");
        // Emptying the box flips the two fragments back instead of showing an empty result list.
        waitUntil(() -> results.isHidden() && !start.isHidden());
        search.findViewById(R.id.btn_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void fromTheFeedGuideATapTicksTheCoinInsteadOfOpeningIt() {
        // Launches through the static guide entry with FEED_NEW_USER_GUIDE instead of the shell
        // button, which is what switches taps to selection.
        SearchFragment.launchFromNewUserGuide(app(), SearchFragment.LaunchType.FEED_NEW_USER_GUIDE);
        FragmentActivity search = startNext();
        KeywordSearchFragment results = fragment(search, KeywordSearchFragment.class, 0);
        ((EditText) search.findViewById(R.id.et_search_coin)).setText("eos");
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1);
        assertEquals("guide", sBackend.requests("/v2/guide/coin_search").get(0).param("from"));
        android.view.View coin = row((androidx.recyclerview.widget.RecyclerView) results.getView().findViewById(R.id.rv_list), 0);
        coin.findViewById(R.id.cl_coin_container).performClick();
        // The tap only selects the tick; getNextStartedActivity returning null shows no detail
        // screen was started.
        assertTrue(coin.findViewById(R.id.iv_coin_selected).isSelected());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
