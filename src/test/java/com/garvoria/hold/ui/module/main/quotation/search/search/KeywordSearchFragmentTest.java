package com.garvoria.hold.ui.module.main.quotation.search.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.search.default_search.DefaultSearchFragment;
import com.google.gson.JsonParser;

import org.junit.Test;

import stubs.backend.Req;

/** keyword results: a coin with its first pairs, "查看更多", follow per row, taps saved. */
public class KeywordSearchFragmentTest extends QuotationTestCase {

    @Test
    public void btcShowsPairsLoadsMoreFollowsAndSavesTheOpenedPair() {
        for (int id = 10; id <= 12; id++) {
            sBackend.store.table("pairs").add(JsonParser.parseString("{\"pair_id\":" + id + ",\"coin_id\":1,\"exchange\":3,\"quote\":\"Q" + id
                    + "\",\"share\":0.1,\"has_ohlcv\":1}").getAsJsonObject());
        }
        signIn("13800000002");
        market().findViewById(R.id.btn_search).performClick();
        FragmentActivity search = startNext();
        KeywordSearchFragment results = fragment(search, KeywordSearchFragment.class, 0);
        ((EditText) search.findViewById(R.id.et_search_coin)).setText("btc");
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1);
        View coin = row((RecyclerView) results.getView().findViewById(R.id.rv_list), 0);
        RecyclerView pairs = coin.findViewById(R.id.rv_list);
        assertEquals(4, count(pairs)); // 3 pairs and "查看更多"
        TextView more = (TextView) ((android.view.ViewGroup) row(pairs, 3)).getChildAt(0);
        assertEquals("查看更多", more.getText().toString());
        more.performClick();
        waitUntil(() -> count(pairs) == 5);
        Req sub = sBackend.requests("v2/guide/coin/pairs").get(0);
        assertEquals("5", sub.param("limit"));
        assertEquals("1", sub.param("coin_id"));
        coin.findViewById(R.id.iv_coin_selected).performClick();
        waitUntil(() -> coin.findViewById(R.id.iv_coin_selected).isSelected());
        assertEquals(1, sBackend.store.where("follows", "user_id", 2).size());
        row(pairs, 1).performClick();
        assertEquals(PairDetailFragment.class.getName(), nextFragment());
        waitUntil(() -> searchHistory() == 2);
        ((EditText) search.findViewById(R.id.et_search_coin)).setText("");
        DefaultSearchFragment start = fragment(search, DefaultSearchFragment.class, 0);
        RecyclerView history = start.getView().findViewById(R.id.rv_search_history);
        waitUntil(() -> count(history) == 2);
        assertTrue(start.getView().findViewById(R.id.ll_search_history_container).isShown());
    }
}
