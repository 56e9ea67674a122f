/*
 * Tests the coin picker that manual entry opens. The first test types two short prefixes and then
 * the full keyword through the shared pick helper. It expects one search request carrying only the
 * last keyword, the pick cached under the coin history key, and that pick offered again as the
 * only history row. The second test shows that backing out of the picker also finishes the
 * manual-entry screen beneath it.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.choose_history.ChooseHistoryFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.manual_add_hold_coin.ManualAddHoldCoinFragmentTest;

import org.junit.Test;

/** Picking a coin by search (one request per pause in typing) or from the picked history. */
public class ChooseCoinFragmentTest extends QuotationTestCase {

    @Test
    public void aSearchedPickIsRememberedAndPickedAgainFromHistory() {
        Activity[] screens = ManualAddHoldCoinFragmentTest.open();
        EditText box = screens[1].findViewById(R.id.et_search_coin);
        // Two quick edits come before the real keyword. With one request per typing pause, neither
        // edit gets its own search, and the count of one below depends on that.
        box.setText("e");
        box.setText("eo");
        ManualAddHoldCoinFragmentTest.pick(screens[1], "eos");
        assertEquals(1, sBackend.requests("/v1/Coin/Info/Optional").size());
        assertEquals("eos", sBackend.requests("/v1/Coin/Info/Optional").get(0).param("key_words"));
        // The history is read from the coin cache category as one string, and only the presence of
        // the symbol is checked, not its format.
        assertTrue(PreferencesUtils.getCache(app(), PreferencesUtils.CacheCategory.COIN).getString("KEY_USER_SELECT_COIN_HISTORY").contains("EOS"));
        ((EditText) screens[0].findViewById(R.id.et_coin_count)).setText("1");
        // Reopens the picker from the manual screen's coin field, so this time the history is what
        // fills it.
        screens[0].findViewById(R.id.tv_choose_coin).performClick();
        FragmentActivity again = startNext();
        ChooseHistoryFragment history = fragment(again, ChooseHistoryFragment.class, 0);
        // The history list loads asynchronously, so the test waits until exactly one entry, the
        // earlier pick, is in.
        waitUntil(() -> history.getRecyclerViewAdapter().getData().size() == 1);
        ((TextView) screens[0].findViewById(R.id.tv_choose_coin)).setText("");
        // The data row's position is offset by the adapter's header count, because the list's
        // first positions hold headers, not data.
        row((RecyclerView) history.getView().findViewById(R.id.rv_list), history.getRecyclerViewAdapter().getHeaderLayoutCount()).performClick();
        // Picking from history finishes the picker, just as a search pick does.
        assertTrue(again.isFinishing());
        assertEquals("EOS", ((TextView) screens[0].findViewById(R.id.tv_choose_coin)).getText().toString());
    }

    @Test
    public void cancellingThePickerClosesTheManualEntryToo() {
        Activity[] screens = ManualAddHoldCoinFragmentTest.open();
        // The picker's back button finishes both the picker and the manual-entry screen that
        // opened it.
        screens[1].findViewById(R.id.btn_back).performClick();
        assertTrue(screens[1].isFinishing());
        assertTrue(screens[0].isFinishing());
    }
}
