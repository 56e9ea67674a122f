/*
 * Drives the holdings editor, opened with three holdings, through the amount dialog for BTC.
 * Tapping the row's amount opens the dialog, and its update button stays disabled until an amount
 * is typed. After saving "2", the test waits for the row to show it. It then checks the JSON sent
 * to the server, the stored holding and that the coin list was fetched again.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.modify_hold_tokens.ModifyHoldTokensFragmentTest;

import org.junit.Test;

/** Editing the amount of a manual holding from the holdings editor; the list reloads. */
public class EditHoldTokenAmountDialogFragmentTest extends QuotationTestCase {

    @Test
    public void aNewBitcoinAmountIsSavedAndTheEditorShowsIt() {
        FragmentActivity editor = ModifyHoldTokensFragmentTest.editor(3);
        ModifyHoldTokensFragmentTest.rowOf(editor, "BTC").findViewById(R.id.tv_coin_amount).performClick();
        // Runs pending main-looper work so the dialog's transaction is committed before the
        // fragment is looked up by its class-name tag.
        shadowIdle();
        EditHoldTokenAmountDialogFragment dialog = (EditHoldTokenAmountDialogFragment)
                editor.getSupportFragmentManager().findFragmentByTag(EditHoldTokenAmountDialogFragment.class.getName());
        View root = dialog.getView();
        assertEquals("BTC", ((TextView) root.findViewById(R.id.tv_coin_symbol)).getText().toString());
        assertFalse(root.findViewById(R.id.btn_update_hold_amount).isEnabled());
        ((EditText) root.findViewById(R.id.et_hold_amount)).setText("2");
        assertTrue(root.findViewById(R.id.btn_update_hold_amount).isEnabled());
        // Counted before the save, so the check at the end proves a fresh /v2/coin load rather
        // than the editor's first one.
        int loads = sBackend.requests("/v2/coin").size();
        root.findViewById(R.id.btn_update_hold_amount).performClick();
        // The regex strips a trailing dot and zeros, so "2.00" becomes "2" and matches, while
        // "2.5" would stay as it is.
        waitUntil(() -> "2".equals(((TextView) ModifyHoldTokensFragmentTest.rowOf(editor, "BTC").findViewById(R.id.tv_coin_amount)).getText().toString().replaceAll("\\.0*$", "")));
        // The first optional-info request carries the holding as a JSON array of coin_id, pair_id
        // and the typed amount as a string.
        assertEquals("[{\"coin_id\":1,\"pair_id\":1,\"amount\":\"2\"}]", sBackend.requests("/v1/coin/info/optional").get(0).param("coin_amount"));
        assertEquals("2", sBackend.store.find("holdings", "id", 1).get("amount").getAsString());
        assertTrue(sBackend.requests("/v2/coin").size() > loads);
    }
}
