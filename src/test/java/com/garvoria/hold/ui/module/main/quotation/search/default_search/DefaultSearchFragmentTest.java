/*
 * Walks the search start page. Hot searches load into rv_search_recommend and open a coin, a coin
 * opened from the keyword results is recorded and comes back as a history chip, and the clear
 * button empties the history. The history box stays GONE while the history is empty and becomes
 * VISIBLE once it has a chip.
 */
package com.garvoria.hold.ui.module.main.quotation.search.default_search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.search.search.KeywordSearchFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;

import org.junit.Test;

/** The search start page: hot searches, history chips, clearing the history. */
public class DefaultSearchFragmentTest extends QuotationTestCase {

    @Test
    public void hotSearchesOpenACoinASearchedCoinBecomesAChipAndClearRemovesThem() {
        market().findViewById(R.id.btn_search).performClick();
        FragmentActivity search = startNext();
        DefaultSearchFragment start = fragment(search, DefaultSearchFragment.class, 0);
        RecyclerView hot = start.getView().findViewById(R.id.rv_search_recommend);
        View historyBox = start.getView().findViewById(R.id.ll_search_history_container);
        waitUntil(() -> count(hot) == 6);
        // Nothing has been searched yet, so the history box is hidden.
        assertEquals(View.GONE, historyBox.getVisibility());
        row(hot, 0).performClick();
        Intent first = next();
        // A hot search opens TokenDetailActivity directly instead of running a keyword search.
        assertEquals(TokenDetailActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, first.getIntExtra("coin_id", -1)); // BTC is searched most
        EditText box = search.findViewById(R.id.et_search_coin);
        box.setText("eos");
        KeywordSearchFragment results = fragment(search, KeywordSearchFragment.class, 0);
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1);
        row((RecyclerView) results.getView().findViewById(R.id.rv_list), 0).findViewById(R.id.cl_coin_container).performClick();
        // The detail Intent itself is not checked; what matters is that opening a result records
        // it, so searchHistory() reaches 1.
        next();
        waitUntil(() -> searchHistory() == 1);
        // Clearing the box brings back the start page, which now lists the EOS chip and shows its
        // box.
        box.setText("");
        RecyclerView history = start.getView().findViewById(R.id.rv_search_history);
        waitUntil(() -> count(history) == 1 && historyBox.getVisibility() == View.VISIBLE);
        assertEquals("EOS", ((TextView) row(history, 0).findViewById(R.id.tv_coin_name)).getText().toString());
        row(history, 0).performClick();
        // A history chip opens its coin again, here EOS with coin id 3.
        assertEquals(3, next().getIntExtra("coin_id", -1));
        start.getView().findViewById(R.id.iv_clear_search_history).performClick();
        waitUntil(() -> historyBox.getVisibility() == View.GONE);
        // Typing and then erasing rebuilds the start page, which confirms the cleared history
        // stays empty instead of reappearing.
        box.setText("x");
        box.setText("");
        waitUntil(() -> count(history) == 0);
    }
}
