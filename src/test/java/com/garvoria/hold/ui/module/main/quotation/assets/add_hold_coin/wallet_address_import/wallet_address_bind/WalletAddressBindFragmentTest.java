/*
 * Tests binding a wallet by address and remark. bind() is also used by the token chooser test. It
 * starts the bind screen from the wallet list's intent, simulates a QR scan by handing a result
 * back to the screen, fills in the remark, taps bind and checks the request. It then returns the
 * intent of the next launch. The bind button is enabled only when both the address and the remark
 * are non-empty, and the second test checks this in both directions.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.WalletAddressImportFragmentTest;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.choose_import_token.ChooseImportTokenNeedShowFragment;
import com.garvoria.hold.ui.module.scanner_qr_code.ScannerQrCodeActivity;

import org.junit.Test;

import stubs.backend.Req;

/** Binding a wallet by a scanned address and a remark; the button waits for both. */
public class WalletAddressBindFragmentTest extends QuotationTestCase {

    /**
     * The address fed back as the scan result; it is expected unchanged in the field, in the
     * request and in the stored account.
     */
    public static final String ADDRESS = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT";

    /** The bind screen after a scan and a remark, bound; returns the next screen's launch. */
    public static Intent bind() {
        // The bind fragment is hosted in a titled activity built from the wallet list's launch
        // intent.
        FragmentActivity bind = start(BasicTitleBarFragmentActivity.class, WalletAddressImportFragmentTest.chooseTheBitcoinWallet());
        bind.findViewById(R.id.ll_scanne).performClick();
        // Tapping the scan row must launch the QR scanner; its intent is captured so the result
        // can be matched to it.
        Intent scan = next();
        assertEquals(ScannerQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result is delivered by hand with RESULT_OK and the qr_code_content extra, the
        // key the screen reads the address from.
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_code_content", ADDRESS));
        assertEquals(ADDRESS, ((EditText) bind.findViewById(R.id.et_wallet_address)).getText().toString());
        // An address alone leaves the button disabled until the remark is filled in.
        assertFalse(bind.findViewById(R.id.btn_bind).isEnabled());
        ((EditText) bind.findViewById(R.id.et_wallet_address_remarks)).setText("冷钱包");
        assertTrue(bind.findViewById(R.id.btn_bind).isEnabled());
        // Lets queued main-thread work run before the bind tap.
        shadowIdle();
        bind.findViewById(R.id.btn_bind).performClick();
        // The bind request goes out asynchronously, so the test waits for its record before
        // checking its params.
        waitUntil(() -> !sBackend.requests("/v1/coin/info/optional").isEmpty());
        Req sent = sBackend.requests("/v1/coin/info/optional").get(0);
        // The bind sends type 4 together with the wallet id as chain, the scanned address and the
        // remark; a manual add sends type 2 on the same path.
        assertEquals("4", sent.param("type"));
        assertEquals("btc", sent.param("chain"));
        assertEquals(ADDRESS, sent.param("addr"));
        assertEquals("冷钱包", sent.param("remark"));
        // The intent launched after the bind answer arrives: the token chooser that the next test
        // and the token chooser test start.
        return nextStarted();
    }

    @Test
    public void aScannedAddressWithARemarkImportsTheWallet() {
        Intent chooser = bind();
        assertEquals(ChooseImportTokenNeedShowFragment.class.getName(), chooser.getStringExtra("fragment_class_name"));
        // The chooser receives the import result as a parcelable list. Its two entries match the
        // two token rows the chooser test waits for.
        assertEquals(2, chooser.getBundleExtra("fragment_arguments").getParcelableArrayList("import_wallet_address_result").size());
        // The new account is looked up in the store by its remark, and its addr must be the
        // scanned address.
        assertEquals(ADDRESS, sBackend.store.find("asset_accounts", "remark", "冷钱包").get("addr").getAsString());
    }

    @Test
    public void theButtonNeedsBothFields() {
        FragmentActivity bind = start(BasicTitleBarFragmentActivity.class, WalletAddressImportFragmentTest.chooseTheBitcoinWallet());
        EditText address = bind.findViewById(R.id.et_wallet_address);
        EditText remark = bind.findViewById(R.id.et_wallet_address_remarks);
        remark.setText("冷钱包");
        // A remark alone leaves the button disabled.
        assertFalse(bind.findViewById(R.id.btn_bind).isEnabled());
        address.setText(ADDRESS);
        assertTrue(bind.findViewById(R.id.btn_bind).isEnabled());
        // Clearing the remark disables the button again, so the check runs on each text change,
        // not only once.
        remark.setText("");
        assertFalse(bind.findViewById(R.id.btn_bind).isEnabled());
    }
}
