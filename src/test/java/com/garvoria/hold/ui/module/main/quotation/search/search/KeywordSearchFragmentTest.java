/*
 * Covers the keyword results list, where each coin row holds a nested rv_list of its pairs that
 * ends in a "查看更多" item. Two tests add three extra pairs for coin 1 so that more pairs exist than
 * the first page shows. The tests check loading more through v2/guide/coin/pairs, following a
 * coin, recording opened pairs in the search history, sending each coin's own watchlist groups,
 * and recovering when the next page is refused. groupsDialog() waits for the dialog titled
 * "添加到自选分组" and returns it.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchWrap;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.search.default_search.DefaultSearchFragment;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Req;

/** Keyword results: a coin with its first pairs, "查看更多", follow per row, taps saved. */
public class KeywordSearchFragmentTest extends QuotationTestCase {

    @Test
    public void btcShowsPairsLoadsMoreFollowsAndSavesTheOpenedPair() {
        // Pairs 10 to 12 for coin 1 on exchange 3 give BTC more pairs than the first page holds,
        // so the "查看更多" item appears.
        for (int id = 10; id <= 12; id++) {
            sBackend.store.table("pairs").add(JsonParser.parseString("{\"pair_id\":" + id + ",\"coin_id\":1,\"exchange\":3,\"quote\":\"Q" + id
                    + "\",\"share\":0.1,\"has_ohlcv\":1}").getAsJsonObject());
        }
        // Following needs a signed-in user; follows are then counted for user_id 2.
        signIn("13800000002");
        market().findViewById(R.id.btn_search).performClick();
        FragmentActivity search = startNext();
        KeywordSearchFragment results = fragment(search, KeywordSearchFragment.class, 0);
        ((EditText) search.findViewById(R.id.et_search_coin)).setText("btc");
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1);
        View coin = row((RecyclerView) results.getView().findViewById(R.id.rv_list), 0);
        RecyclerView pairs = coin.findViewById(R.id.rv_list);
        assertEquals(4, count(pairs)); // 3 pairs and "查看更多"
        // The fourth nested row is the load-more item, and its first child is the clickable text.
        TextView more = (TextView) ((android.view.ViewGroup) row(pairs, 3)).getChildAt(0);
        assertEquals("查看更多", more.getText().toString());
        more.performClick();
        // One more click grows the nested list to five rows, and the request asked for limit 5 for
        // coin_id 1.
        waitUntil(() -> count(pairs) == 5);
        Req sub = sBackend.requests("v2/guide/coin/pairs").get(0);
        assertEquals("5", sub.param("limit"));
        assertEquals("1", sub.param("coin_id"));
        // The tick follows the coin, which leaves one follows row for user_id 2 in the store.
        coin.findViewById(R.id.iv_coin_selected).performClick();
        waitUntil(() -> coin.findViewById(R.id.iv_coin_selected).isSelected());
        assertEquals(1, sBackend.store.where("follows", "user_id", 2).size());
        row(pairs, 1).performClick();
        assertEquals(PairDetailFragment.class.getName(), nextFragment());
        // Opening a pair is recorded too, which brings the history to two entries.
        waitUntil(() -> searchHistory() == 2);
        ((EditText) search.findViewById(R.id.et_search_coin)).setText("");
        // Emptying the box shows the start page, whose history lists both entries in a visible
        // box.
        DefaultSearchFragment start = fragment(search, DefaultSearchFragment.class, 0);
        RecyclerView history = start.getView().findViewById(R.id.rv_search_history);
        waitUntil(() -> count(history) == 2);
        assertTrue(start.getView().findViewById(R.id.ll_search_history_container).isShown());
    }

    @Test
    public void aRowShowingAnotherCoinSendsThatCoinsOwnGroups() {
        signIn("13800000001"); // two groups: BTC's pair 1 is in both, EOS's pair 3 only in "自选"
        market().findViewById(R.id.btn_search).performClick();
        FragmentActivity search = startNext();
        KeywordSearchFragment results = fragment(search, KeywordSearchFragment.class, 0);
        RecyclerView coins = results.getView().findViewById(R.id.rv_list);
        EditText box = search.findViewById(R.id.et_search_coin);
        box.setText("btc");
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1);
        // For this user, ticking opens the groups dialog, and confirming sends one
        // pairIdToUserGroupList request for BTC.
        row(coins, 0).findViewById(R.id.iv_coin_selected).performClick();
        groupsDialog().findViewById(R.id.tv_positive).performClick();
        waitUntil(() -> sBackend.requests("/v1/Exchange/Info/pairIdToUserGroupList").size() == 1);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the save is done
        box.setText("eos");
        // The wait checks the coin id as well as the count, so it cannot pass on the BTC row still
        // left from the previous search.
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1
                && "3".equals(((CoinPairNewUserGuideSearchWrap) results.getRecyclerViewAdapter().getData().get(0)).getCoinId()));
        row(coins, 0).findViewById(R.id.iv_coin_selected).performClick();
        groupsDialog().findViewById(R.id.tv_positive).performClick();
        waitUntil(() -> sBackend.requests("/v1/Exchange/Info/pairIdToUserGroupList").size() == 2);
        // The second request is for EOS's pair 3, and its group_id_list holds only the one group
        // that pair is in, not the groups from the BTC row.
        Req eos = sBackend.requests("/v1/Exchange/Info/pairIdToUserGroupList").get(1);
        assertEquals("3", eos.param("pair_id"));
        assertEquals("[\"1\"]", eos.param("group_id_list"));
    }

    @Test
    public void aRefusedPageOfPairsLetsTheUserAskAgain() {
        for (int id = 10; id <= 12; id++) {
            sBackend.store.table("pairs").add(JsonParser.parseString("{\"pair_id\":" + id + ",\"coin_id\":1,\"exchange\":3,\"quote\":\"Q" + id
                    + "\",\"share\":0.1,\"has_ohlcv\":1}").getAsJsonObject());
        }
        market().findViewById(R.id.btn_search).performClick();
        FragmentActivity search = startNext();
        KeywordSearchFragment results = fragment(search, KeywordSearchFragment.class, 0);
        ((EditText) search.findViewById(R.id.et_search_coin)).setText("btc");
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1);
        RecyclerView pairs = row((RecyclerView) results.getView().findViewById(R.id.rv_list), 0).findViewById(R.id.rv_list);
        TextView more = (TextView) ((android.view.ViewGroup) row(pairs, 3)).getChildAt(0);
        sBackend.store.table("coins").removeIf(c -> c.get("coin_id").getAsInt() == 1); // the server now refuses the page
        // The item is disabled as soon as it is clicked and enabled again after the refusal, when
        // the error is toasted and the nested list stays at four rows.
        more.performClick();
        assertFalse(more.isEnabled());
        waitUntil(() -> sBackend.requests("v2/guide/coin/pairs").size() == 1);
        waitUntil(more::isEnabled);
        assertEquals("币种不存在", toast());
        assertEquals(4, count(pairs));
    }

    /** The watchlist-groups dialog (AddOptionalDialog), once it shows. */
    private static Dialog groupsDialog() {
        // Checking both visibility and title ensures a different dialog that happens to be the
        // latest one is not taken for the groups dialog.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_title) != null
                    && "添加到自选分组".equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }
}
