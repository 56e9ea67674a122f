/*
 * Tests the screen for choosing how to add holdings. fromTheOverview signs in, opens the holdings
 * overview and taps its add entry, then returns the chooser activity; the wallet, exchange and
 * manual-entry tests reuse it. One test taps the three method rows in turn and checks which
 * fragment class each launch names. The other turns on the audit setting before launch and checks
 * that only the manual-entry row stays visible.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.UserAssetsFragmentTest;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.exchange_import.ExchangeImportFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.manual_add_hold_coin.ManualAddHoldCoinFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.WalletAddressImportFragment;

import org.junit.Test;

/** Choosing how to add holdings, from the holdings overview. */
public class AddHoldCoinMethodFragmentTest extends QuotationTestCase {

    /**
     * This is the shared entry point for the other add-holding tests. startNext builds the
     * activity that the add tap launched, so the caller gets the chooser itself, ready for row
     * taps.
     */
    public static Activity fromTheOverview() {
        signIn("13800000001");
        FragmentActivity page = UserAssetsFragmentTest.assets();
        page.findViewById(R.id.ll_add_assets).performClick();
        return startNext();
    }

    @Test
    public void eachMethodOpensItsScreen() {
        Activity methods = fromTheOverview();
        methods.findViewById(R.id.cl_wallet_address_import).performClick();
        assertEquals(WalletAddressImportFragment.class.getName(), nextFragment());
        // Lets queued main-thread work from the first tap run before the next row is tapped, so
        // each nextFragment call sees a separate launch.
        shadowIdle();
        methods.findViewById(R.id.cl_exchange_api_auto_sync).performClick();
        assertEquals(ExchangeImportFragment.class.getName(), nextFragment());
        shadowIdle();
        methods.findViewById(R.id.cl_manual_enter).performClick();
        assertEquals(ManualAddHoldCoinFragment.class.getName(), nextFragment());
    }

    @Test
    public void inAuditModeOnlyManualEntryIsOffered() {
        signIn("13800000001");
        // The audit flag is saved before the chooser is launched and built, so the built screen
        // sees it.
        UserSettingsLoader.saveIsAudit(app(), true);
        // This test launches the chooser directly rather than through the overview; startNext then
        // builds it.
        AddHoldCoinMethodFragment.launch(app());
        Activity methods = startNext();
        assertEquals(View.GONE, methods.findViewById(R.id.cl_wallet_address_import).getVisibility());
        assertEquals(View.GONE, methods.findViewById(R.id.cl_exchange_api_auto_sync).getVisibility());
        assertEquals(View.VISIBLE, methods.findViewById(R.id.cl_manual_enter).getVisibility());
    }
}
