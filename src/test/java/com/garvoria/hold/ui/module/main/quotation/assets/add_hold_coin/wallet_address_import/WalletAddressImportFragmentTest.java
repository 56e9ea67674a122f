/*
 * Tests the list of wallet types reached from the chooser's wallet row. chooseTheBitcoinWallet
 * waits for the list's three rows, taps the second and returns the intent that tap launches; the
 * bind tests build their screen from it. The test checks that the intent names the bind fragment
 * and carries the wallet id, the wallet name and a title formatted from that name.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.AddHoldCoinMethodFragmentTest;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind.WalletAddressBindFragment;

import org.junit.Test;

/** The wallet types to import from, opened from the add-method chooser. */
public class WalletAddressImportFragmentTest extends QuotationTestCase {

    /** The wallet list, then a tap on the Bitcoin wallet: the bind screen's launch. */
    public static Intent chooseTheBitcoinWallet() {
        AddHoldCoinMethodFragmentTest.fromTheOverview().findViewById(R.id.cl_wallet_address_import).performClick();
        FragmentActivity wallets = startNext();
        RecyclerView list = wallets.findViewById(R.id.rv_list);
        // Rows load asynchronously. Waiting for all three keeps index 1 pointing at the same row
        // each time.
        waitUntil(() -> count(list) == 3);
        row(list, 1).performClick();
        // Returned as an intent, so callers such as the bind tests start it in the host activity
        // they choose.
        return next();
    }

    @Test
    public void theWalletTypesListAndOneOpensItsBindScreen() {
        Intent bind = chooseTheBitcoinWallet();
        // The launch goes through a generic fragment host, so the target is named by the
        // fragment_class_name extra and its arguments travel as a bundle.
        assertEquals(WalletAddressBindFragment.class.getName(), bind.getStringExtra("fragment_class_name"));
        Bundle args = bind.getBundleExtra("fragment_arguments");
        assertEquals("btc", args.getString("wallet_id"));
        assertEquals("比特币钱包", args.getString("wallet_name"));
        // The title is the string resource formatted with the wallet name, so changing either the
        // resource or the name breaks this check.
        assertEquals(app().getString(R.string.from_coin_import_wallet, "比特币钱包"), bind.getStringExtra("fragment_title"));
    }
}
