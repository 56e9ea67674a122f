/*
 * Tests the token chooser shown after a wallet bind. The test starts the chooser from the intent
 * that the bind helper returns, waits for two token rows, checks that back is ignored, unticks the
 * LTC row and submits. It then expects a second request on the holdings endpoint, a PUT with type
 * 4, and a jump to the main screen. In the store, the LTC wallet holding must be hidden (status 0)
 * and coin 1 must stay shown (status 1).
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.choose_import_token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind.WalletAddressBindFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.backend.Req;

/** After a wallet import, unticked tokens are hidden; back does nothing. */
public class ChooseImportTokenNeedShowFragmentTest extends QuotationTestCase {

    @Test
    public void untickingLitecoinHidesItAndGoesHome() {
        // bind() has already sent one request on the same path, so the update below is awaited as
        // the second.
        NoHaveTitleBarFragmentActivity tokens = start(NoHaveTitleBarFragmentActivity.class, WalletAddressBindFragmentTest.bind());
        RecyclerView list = tokens.findViewById(R.id.rv_list);
        // The adapter is attached after the view exists, so the wait covers both that it is
        // present and that it holds two rows.
        waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        tokens.onBackPressed();
        // Back must leave the screen open; a finishing activity here means back was not ignored.
        assertFalse(tokens.isFinishing());
        // The row order is not relied on. The LTC row is found by its symbol: index 0 if the first
        // row shows LTC, otherwise 1.
        int ltc = "LTC".equals(((TextView) row(list, 0).findViewById(R.id.tv_token_symbol)).getText().toString()) ? 0 : 1;
        // Tapping the row unticks it; btn_update then sends the choice.
        row(list, ltc).performClick();
        tokens.findViewById(R.id.btn_update).performClick();
        waitUntil(() -> sBackend.requests("/v1/coin/info/optional").size() == 2);
        Req sent = sBackend.requests("/v1/coin/info/optional").get(1);
        assertEquals("PUT", sent.verb);
        assertEquals("4", sent.param("type"));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        for (JsonObject h : sBackend.store.where("holdings", "user_id", 1)) {
            // Only wallet-imported rows (type 4) are checked: coin 4 is the unticked LTC and must
            // be hidden, and coin 1 was left ticked and must stay shown.
            if (h.get("type").getAsInt() == 4 && h.get("coin_id").getAsInt() == 4) assertEquals(0, h.get("status").getAsInt());
            if (h.get("type").getAsInt() == 4 && h.get("coin_id").getAsInt() == 1) assertEquals(1, h.get("status").getAsInt());
        }
    }
}
