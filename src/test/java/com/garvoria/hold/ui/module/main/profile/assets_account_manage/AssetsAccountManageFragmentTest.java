/*
 * Drives the linked asset accounts screen against the test backend as user 13800000001, whose
 * fixture holds one Ethereum wallet row. Each test opens the list, finds a row by its text and
 * clicks the row's state or more-actions icon. The dialogs those clicks open are attached to the
 * list fragment's child fragment manager, so the helpers look there and read text from each
 * dialog's window. Results are checked through the requests the backend recorded and through its
 * `asset_accounts` table.
 */
package com.garvoria.hold.ui.module.main.profile.assets_account_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.InfoDialogFragment;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.AddHoldCoinMethodFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The linked asset accounts: list, re-sync, error info, address, delete. */
public class AssetsAccountManageFragmentTest extends ProfileTestCase {

    /**
     * Signing in first matters: the list loads the signed-in user's accounts, and `openNext`
     * returns the fragment the launch started.
     */
    private AssetsAccountManageFragment openAccounts() {
        signIn("13800000001");
        AssetsAccountManageFragment.launch(RuntimeEnvironment.getApplication());
        return openNext(AssetsAccountManageFragment.class);
    }

    /** The dialog of that type the list's rows opened (they use the list's child fragments). */
    private static <D extends DialogFragment> D dialog(Fragment host, Class<D> type) {
        // A non-null `getDialog()` means the fragment has built its dialog, so the text lookups
        // below can find it. The loop then returns the first fragment of that type.
        waitUntil(() -> host.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && ((DialogFragment) f).getDialog() != null));
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError();
    }

    /** Whether a dialog of the list shows the text. */
    private static boolean shown(Fragment host, String text) {
        // Unlike `dialog`, this also requires `isShowing()`, so a dialog that was built and then
        // dismissed does not count.
        return host.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment
                && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                && withText(content((DialogFragment) f), text) != null);
    }

    /**
     * The decor view covers the whole dialog window, title and buttons included, so `withText`
     * finds any text the dialog shows.
     */
    private static View content(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void aNormalAccountResyncsAndTheListReloads() {
        AssetsAccountManageFragment accounts = openAccounts();
        View row = row(accounts.getView().findViewById(R.id.rv_list), "以太坊钱包");
        assertEquals("主钱包", ((TextView) row.findViewById(R.id.tv_assets_type)).getText().toString());
        // For an account in its normal state the state icon re-syncs it. `bind/info` reaching two
        // requests means the initial load plus one reload after the re-sync.
        row.findViewById(R.id.iv_state).performClick();
        waitUntil(() -> sBackend.requests("/v1/user/bind/info").size() == 2);
        assertEquals("1", sBackend.requests("/v1/coin/info/optional").get(0).param("info_id"));
    }

    @Test
    public void aFailedAccountExplainsItselfAndShowsItsAddress() {
        // The stored row is changed before the screen opens, so the list loads the failed status
        // and its message.
        JsonObject wallet = sBackend.store.find("asset_accounts", "key_id", 1);
        wallet.addProperty("status", 0);
        wallet.addProperty("message", "地址余额读取失败，请稍后重试");
        AssetsAccountManageFragment accounts = openAccounts();
        View row = row(accounts.getView().findViewById(R.id.rv_list), "以太坊钱包");
        row.findViewById(R.id.iv_state).performClick();
        InfoDialogFragment info = dialog(accounts, InfoDialogFragment.class);
        assertTrue(withText(content(info), "地址余额读取失败，请稍后重试") != null);
        withText(content(info), "好的").performClick();
        // Dismissing the error with "好的" sends no re-sync request.
        assertTrue(sBackend.requests("/v1/coin/info/optional").isEmpty());

        row.findViewById(R.id.iv_more_action).performClick();
        withText(content(dialog(accounts, BottomActionDialogFragment.class)), "查看钱包地址").performClick();
        // The address dialog's title is the account name followed by "钱包地址".
        waitUntil(() -> shown(accounts, "以太坊钱包钱包地址"));
        assertTrue(shown(accounts, "0x8ba1f109551bd432803012645ac136ddd64dba72"));
    }

    @Test
    public void deletingAsksFirstThenTheEmptyListOffersToAddOne() {
        AssetsAccountManageFragment accounts = openAccounts();
        RecyclerView list = accounts.getView().findViewById(R.id.rv_list);
        row(list, "以太坊钱包").findViewById(R.id.iv_more_action).performClick();
        withText(content(dialog(accounts, BottomActionDialogFragment.class)), "删除").performClick();
        InfoDialogFragment confirm = dialog(accounts, InfoDialogFragment.class);
        assertTrue(withText(content(confirm), "确认要删除以太坊钱包（主钱包）的地址吗？") != null);
        // While the confirmation is open, the account is still in the store.
        assertEquals(1, sBackend.store.where("asset_accounts", "user_id", 1).size());
        // In this confirmation, the negative button is the one that goes ahead with the deletion.
        content(confirm).findViewById(R.id.btn_negative).performClick();
        waitUntil(() -> sBackend.store.where("asset_accounts", "user_id", 1).isEmpty());
        // Once the list is empty it shows an add-account row, and its button starts the add-coin
        // flow.
        row(list, "添加账户").findViewById(R.id.btn_add_account).performClick();
        assertEquals(AddHoldCoinMethodFragment.class.getName(), nextStarted().getStringExtra("fragment_class_name"));
    }
}
