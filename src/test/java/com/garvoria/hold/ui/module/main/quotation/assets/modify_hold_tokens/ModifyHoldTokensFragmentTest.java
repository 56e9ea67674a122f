/*
 * Tests the holdings editor opened from the overview's modify icon. editor waits for the overview
 * table to fill and then for a given number of editor rows; rowOf finds a row by its asset name.
 * The first test long-presses rows to delete BTC after a second confirmation and to hide EOS, then
 * shows EOS again from the hidden list, checking requests and stored status along the way. The
 * second test checks that a coin no longer held manually offers hide but not delete.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.modify_hold_tokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.UserAssetsFragmentTest;

import org.junit.Test;

/** Editing the holdings: delete a manual coin after a confirm, hide one, see the hidden ones. */
public class ModifyHoldTokensFragmentTest extends QuotationTestCase {

    /** The editor opened from the holdings overview, once its rows are in. */
    public static FragmentActivity editor(int rows) {
        signIn("13800000001");
        FragmentActivity page = UserAssetsFragmentTest.assets();
        // More than one child in the overview table is taken to mean that holdings have arrived;
        // only then is the modify icon tapped.
        waitUntil(() -> ((android.widget.TableLayout) page.findViewById(R.id.tl_0)).getChildCount() > 1);
        page.findViewById(R.id.iv_modify_hold_coins).performClick();
        FragmentActivity editor = startNext();
        RecyclerView list = editor.findViewById(R.id.rv_list);
        // Waits for the exact row count the test supplies, so callers must know how many holdings
        // the editor will list.
        waitUntil(() -> rows(list) == rows);
        return editor;
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's data rather than child views, so rows scrolled off screen still
        // count.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    public static View rowOf(FragmentActivity editor, String symbol) {
        RecyclerView list = editor.findViewById(R.id.rv_list);
        // Every data position is checked against its shown asset name. An absent symbol ends in an
        // AssertionError, not a null.
        for (int i = 0; i < rows(list); i++) {
            View row = row(list, i);
            if (symbol.equals(((TextView) row.findViewById(R.id.tv_assets_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + symbol);
    }

    @Test
    public void deleteBitcoinAfterTheConfirmHideEosThenSeeTheHiddenOnes() {
        FragmentActivity editor = editor(3);
        RecyclerView list = editor.findViewById(R.id.rv_list);
        // Row actions open from a long press on the row's data container, not from a plain tap.
        rowOf(editor, "BTC").findViewById(R.id.ll_type_data_container).performLongClick();
        tapInWindow("删除");
        // The first menu entry only asks for confirmation; nothing is sent before the confirm.
        assertTrue(sBackend.requests("/v1/coin/info/optional").isEmpty());
        tapInWindow("确认删除");
        waitUntil(() -> rows(list) == 2);
        // Delete sends the coin id as a JSON array, and the BTC holding with id 1 is then gone
        // from the store.
        assertEquals("[1]", sBackend.requests("/v1/coin/info/optional").get(0).param("coin_id"));
        assertNull(sBackend.store.find("holdings", "id", 1));
        rowOf(editor, "EOS").findViewById(R.id.ll_type_data_container).performLongClick();
        tapInWindow("隐藏");
        waitUntil(() -> rows(list) == 1);
        // Hiding EOS drops the editor from 2 rows to 1 and sets the stored holding's status to 0.
        assertEquals(0, sBackend.store.find("holdings", "id", 2).get("status").getAsInt());
        // The second right-hand title action opens the list of hidden holdings.
        editor.findViewById(R.id.btn_action_right2).performClick();
        FragmentActivity hidden = startNext();
        RecyclerView hiddenList = hidden.findViewById(R.id.rv_list);
        waitUntil(() -> rows(hiddenList) == 2); // XRP and EOS
        rowOf(hidden, "EOS").findViewById(R.id.ll_type_data_container).performLongClick();
        tapInWindow("显示");
        waitUntil(() -> rows(hiddenList) == 1);
        // Showing EOS again restores status 1 and removes it from the hidden list.
        assertEquals(1, sBackend.store.find("holdings", "id", 2).get("status").getAsInt());
    }

    @Test
    public void onlyManualCoinsCanBeDeleted() {
        sBackend.store.find("holdings", "id", 4).addProperty("status", 0); // ETH now held only in the wallet
        FragmentActivity editor = editor(3);
        rowOf(editor, "ETH").findViewById(R.id.ll_type_data_container).performLongClick();
        // Lets the long-press menu appear before its entries are checked.
        shadowIdle();
        assertTrue(windowShows("隐藏"));
        // Holding 4 was set to status 0 before the editor opened, and with that the delete entry
        // is absent while hide remains.
        assertFalse(windowShows("删除"));
    }
}
