/*
 * Checks the 带单 page of the firm-offer detail screen, opened at page index 0 for "3" and "106"
 * without signing in. It waits for two lead orders and reads the first bound row's symbol. It then
 * taps the second chip in the activity's rv_top, which switches to account "107", and checks that
 * the page empties.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivityTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The 带单 page, the selected account's lead orders. */
@Config(qualifiers = "w360dp-h640dp")
public class OrderFragmentTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    @Test
    public void leadOrdersOfTheSelectedAccountThenNoneForAnotherAccount() {
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("3", "106", 0);
        OrderFragment page = FirmOfferDetailActivityTest.page(a, 0);
        // Waits on the adapter data first and on a bound view holder afterwards, since data can
        // arrive before the RecyclerView has laid out its rows.
        waitUntil(() -> page.mAdapter.getData().size() == 2);
        RecyclerView rv = page.getView().findViewById(R.id.rv_order);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("LTC-USDT", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_symbol)).getText().toString());

        RecyclerView chips = a.findViewById(R.id.rv_top);
        tap(chips.findViewHolderForAdapterPosition(1).itemView);
        // Both conditions together show the switch has landed: mId is the new account, and its
        // orders were replaced by an empty list.
        waitUntil(() -> page.mAdapter.getData().isEmpty() && "107".equals(page.mId));
        // The adapter still reports one item while its data is empty: the row it shows for an
        // empty list.
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
