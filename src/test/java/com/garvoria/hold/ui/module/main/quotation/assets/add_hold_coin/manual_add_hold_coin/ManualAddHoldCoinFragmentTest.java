/*
 * Tests manual holding entry. open and pick are shared helpers: open goes through the chooser and
 * returns the manual screen together with the picker it starts at once, and pick types a keyword,
 * waits for a single search result and taps it. The tests check the symbol shown, the submit
 * request, the jump to the main screen and the stored holding. They also check that submitting
 * without a coin is refused with a toast, and that an empty amount goes out as zero.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.manual_add_hold_coin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.AddHoldCoinMethodFragmentTest;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.search.SearchCoinFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Adding a holding by hand: the coin picker opens at once, then an amount is sent. */
public class ManualAddHoldCoinFragmentTest extends QuotationTestCase {

    /** Opens manual entry from the chooser; the coin picker opens with it. Returns {manual, picker}. */
    public static Activity[] open() {
        // The chooser's manual row is tapped; the manual screen then launches the picker by
        // itself.
        AddHoldCoinMethodFragmentTest.fromTheOverview().findViewById(R.id.cl_manual_enter).performClick();
        Activity manual = startNext();
        // The two startNext calls run in order: the first builds the manual screen and the second
        // builds the picker it launched, which fixes the order of the returned pair.
        return new Activity[]{manual, startNext()};
    }

    public static void pick(Activity picker, String keyword) {
        ((EditText) picker.findViewById(R.id.et_search_coin)).setText(keyword);
        SearchCoinFragment results = fragment((FragmentActivity) picker, SearchCoinFragment.class, 0);
        // The wait expects exactly one result, so the keyword must match a single coin or this
        // wait is never met.
        waitUntil(() -> results.getRecyclerViewAdapter().getData().size() == 1);
        row((RecyclerView) results.getView().findViewById(R.id.rv_list), 0).performClick();
        // Picking finishes the picker. Callers read the chosen symbol on the manual screen only
        // after this wait.
        waitUntil(picker::isFinishing);
    }

    @Test
    public void pickLitecoinTypeAnAmountAndGoHome() {
        Activity[] screens = open();
        pick(screens[1], "ltc");
        assertEquals("LTC", ((TextView) screens[0].findViewById(R.id.tv_choose_coin)).getText().toString());
        ((EditText) screens[0].findViewById(R.id.et_coin_count)).setText("3.5");
        screens[0].findViewById(R.id.btn_add_hold_coin).performClick();
        // The submit request goes out asynchronously, so the test waits for its first record
        // before reading its params.
        waitUntil(() -> !sBackend.requests("/v1/coin/info/optional").isEmpty());
        // A manual add sends type 2 on this path; the wallet bind and the token update tests
        // expect type 4 on the same path.
        assertEquals("2", sBackend.requests("/v1/coin/info/optional").get(0).param("type"));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        JsonObject held = null;
        // Scans the user's stored holdings for coin 4, the coin the ltc pick sends, as the
        // coin_amount check in the next test shows. If none matches, held stays null and the next
        // line fails.
        for (JsonObject h : sBackend.store.where("holdings", "user_id", 1)) if (h.get("coin_id").getAsInt() == 4) held = h;
        assertEquals("3.5", held.get("amount").getAsString());
    }

    @Test
    public void noCoinIsRefusedAndAnEmptyAmountIsSentAsZero() {
        Activity[] screens = open();
        screens[0].findViewById(R.id.btn_add_hold_coin).performClick();
        // With no coin picked, submit only shows the search hint as a toast and sends nothing.
        assertEquals(app().getString(R.string.hint_search_box_selected), toast());
        assertEquals(0, sBackend.requests("/v1/coin/info/optional").size());
        pick(screens[1], "ltc");
        screens[0].findViewById(R.id.btn_add_hold_coin).performClick();
        waitUntil(() -> !sBackend.requests("/v1/coin/info/optional").isEmpty());
        // The amount field was left empty. The request still carries one JSON array entry with
        // coin 4, pair_id 0 and the amount "0.00".
        assertEquals("[{\"coin_id\":4,\"pair_id\":0,\"amount\":\"0.00\"}]", sBackend.requests("/v1/coin/info/optional").get(0).param("coin_amount"));
    }
}
