/*
 * Checks the subscriptions page, opened through FirmOfferFragmentTest.openPage with the SUB tab.
 * The show-positions switch writes "show_sub_position" to preferences. Each row either lists its
 * account's positions or shows a status text in their place. A second open of the page must read
 * the saved value back, and a row click opens the trader's detail screen on page index 1.
 */
package com.garvoria.hold.ui.module.main.firm_offer.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferFragmentTest;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferTabs;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;

import org.junit.Test;

/** My subscriptions, with the switch that shows or hides their positions. */
public class MySubFragmentTest extends BackendTestCase {

    /**
     * Scrolls first so the row gets a bound view holder, then returns its view; rows outside the
     * laid-out range have no holder.
     */
    private static View row(MySubFragment f, int position) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void subscribedTradersWithPositionsTheSwitchAndARowOpeningTheTrader() {
        signIn("13800000001");
        MySubFragment f = FirmOfferFragmentTest.openPage(FirmOfferTabs.SUB);
        waitUntil(() -> f.mAdapter.getData().size() == 2);
        // The subscriptions come back with Bob first.
        assertEquals("Bob", f.mAdapter.getItem(0).getUser().getNickname());
        // With the switch on, row 1 shows its position list with two positions.
        assertEquals(View.VISIBLE, row(f, 1).findViewById(R.id.rv_position).getVisibility());
        assertEquals(2, ((RecyclerView) row(f, 1).findViewById(R.id.rv_position)).getAdapter().getItemCount());

        ((SwitchCompat) f.getView().findViewById(R.id.compat_show_position)).setChecked(false);
        // Lets the switch listener run and the list rebind before the checks.
        waitUntil(() -> true);
        // Reads with a default of true, so the check passes only if false was actually written.
        assertFalse(PreferencesUtils.getExitNotRemovePreferences(f.getContext()).getBoolean("show_sub_position", true));
        // With positions hidden, the status text offers to see more instead of listing them.
        assertEquals("查看更多", ((TextView) row(f, 1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row(f, 1).findViewById(R.id.rv_position).getVisibility());

        row(f, 1).performClick();
        Intent trader = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FirmOfferDetailActivity.class.getName(), trader.getComponent().getClassName());
        // Row 1's trader is user "3" on account "106", and index 1 selects the 主页 page.
        assertEquals("3", trader.getStringExtra("userId"));
        assertEquals("106", trader.getStringExtra("exchangeApiId"));
        assertEquals(1, trader.getIntExtra("index", -1));
    }

    @Test
    public void switchOffIsRememberedAndHiddenPositionsSaySo() {
        // Account 103 gets position_info_status "3" before sign-in, the state the row reports as
        // hidden positions.
        sBackend.store.find("fo_accounts", "id", "103").addProperty("position_info_status", "3");
        signIn("13800000001");
        MySubFragment first = FirmOfferFragmentTest.openPage(FirmOfferTabs.SUB);
        ((SwitchCompat) first.getView().findViewById(R.id.compat_show_position)).setChecked(false);
        // Opening the page again must restore the switch from the saved preference rather than
        // from a default.
        MySubFragment again = FirmOfferFragmentTest.openPage(FirmOfferTabs.SUB);
        waitUntil(() -> again.mAdapter.getData().size() == 2);
        assertFalse(((SwitchCompat) again.getView().findViewById(R.id.compat_show_position)).isChecked());
        // Row 0's account has its positions hidden by the trader, and the row says so.
        assertEquals("仓位已隐藏", ((TextView) row(again, 0).findViewById(R.id.tv_status)).getText().toString());
    }
}
