/*
 * Covers the 我的跟单 page, opened through FirmOfferFragmentTest.openPage with the FOLLOW tab: the
 * profit total, the current and past tabs, ending a copy trade, its settings dialog and its share
 * cards. Helpers wait for rows and dialogs to be bound or shown. Other helpers read copy-trade
 * records straight from the backend's store and return the last request logged for a path. Most
 * tests sign in with 13800000001 through open(). Some change the store or post bus events midway,
 * to check that the page acts on the copy trade that was tapped and sends the expected parameters.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferFragmentTest;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferTabs;
import com.garvoria.hold.ui.module.main.follow.detail.FollowDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.Req;

/** My copy trades on the 我的跟单 page: totals, tabs, ending, settings and sharing. */
public class MyFollowFragmentTest extends BackendTestCase {

    /**
     * Clicks, then runs the main looper once, so the click's work is shown and the next tap is
     * taken.
     */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    /** Alice's copy trades: 2 running (Bob's ETH order on account 102), 3 ended. */
    private static MyFollowFragment open() {
        signIn("13800000001");
        MyFollowFragment f = FirmOfferFragmentTest.openPage(FirmOfferTabs.FOLLOW);
        // Waits for the page data and a bound first row.
        waitUntil(() -> f.mData != null && row(f, 0) != null);
        return f;
    }

    private static View row(MyFollowFragment f, int position) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_data);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until the latest dialog is showing with its tv_positive button in place, then returns
     * it; a dialog caught before its content exists would lack the button.
     */
    private static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the store's live record, so reads made after an action show the backend's current
     * state.
     */
    private static JsonObject copy(String id) {
        return sBackend.store.find("fo_follow_orders", "id", id);
    }

    /**
     * Returns the last logged request for the path; with none logged the index is -1 and the
     * lookup fails.
     */
    private static Req last(String path) {
        List<Req> all = sBackend.requests(path);
        return all.get(all.size() - 1);
    }

    @Test
    public void totalsCurrentAndPastTabsAndARowOpensItsDetail() {
        MyFollowFragment f = open();
        // The header shows the profit total exactly as the data holds it.
        assertEquals(f.mData.getProfitTotal(), ((TextView) f.getView().findViewById(R.id.tv_profit_total)).getText().toString());
        // The current tab holds one copy trade, Bob's, with id "2".
        assertEquals(1, f.mAdapter.getData().size());
        assertEquals("Bob", ((TextView) row(f, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", f.mAdapter.getItem(0).getId());

        TabLayout tabs = f.getView().findViewById(R.id.tl_tabs);
        tabs.getTabAt(1).select();
        // Tab 1 swaps the adapter to the past copy trades, starting with id "3", and each row
        // shows an end time.
        assertEquals("3", f.mAdapter.getItem(0).getId());
        assertTrue(((TextView) row(f, 0).findViewById(R.id.tv_end_time)).getText().length() > 0);
        // Goes back to the current tab before tapping, so row 0 is copy "2" again.
        tabs.getTabAt(0).select();

        tap(row(f, 0));
        Intent detail = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FollowDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the copy's account "102" and follow id "2".
        assertEquals("102", detail.getStringExtra("exchange_api_id"));
        assertEquals("2", detail.getStringExtra("follow_id"));
    }

    @Test
    public void endingACopyTradeManuallyMovesItToThePast() {
        MyFollowFragment f = open();
        tap(row(f, 0).findViewById(R.id.tv_cancel));
        Dialog end = dialog();
        // Chooses manual closing before confirming.
        tap(end.findViewById(R.id.rb_manual));
        tap(end.findViewById(R.id.tv_positive));
        // Ending moves the copy from the current list to the history, which grows to 2.
        waitUntil(() -> f.mAdapter.getData().isEmpty() && f.mData.getHisList().size() == 2);
        // The end request names the chosen closing mode.
        assertEquals("manual", last("/firm_offer/documentary/follow_orders").param("liquidation"));
        // The backend marks the copy ended with a follow_status of 0.
        assertEquals(0, copy("2").get("follow_status").getAsInt());
    }

    @Test
    public void endingAfterTheListReloadedEndsTheTappedCopyTrade() {
        MyFollowFragment f = open();
        tap(row(f, 0).findViewById(R.id.tv_cancel));
        Dialog end = dialog();
        // Meanwhile a newer copy trade starts and the list reloads with it on top.
        JsonObject newer = copy("2").deepCopy();
        newer.addProperty("id", "9");
        newer.addProperty("start_time", copy("2").get("start_time").getAsLong() + 60);
        sBackend.store.table("fo_follow_orders").add(newer);
        // The event makes the page reload while the end dialog stays open.
        Bus.post(new FollowOrderEvent());
        // Waits until copy "9" sits at row 0, where the tapped copy was.
        waitUntil(() -> f.mAdapter.getData().size() == 2 && "9".equals(f.mAdapter.getItem(0).getId()));
        tap(end.findViewById(R.id.tv_positive));
        waitUntil(() -> sBackend.requests("/firm_offer/documentary/follow_orders").stream().anyMatch(r -> "DELETE".equals(r.verb)));
        // The delete names copy "2": the dialog ends the copy trade it was opened for, not
        // whatever row 0 now holds.
        assertEquals("2", last("/firm_offer/documentary/follow_orders").param("follow_orders_id"));
    }

    @Test
    public void endingWithoutManualClosesAutomatically() {
        // Signs in with 13800000002, whose first row is copy "1".
        signIn("13800000002");
        MyFollowFragment f = FirmOfferFragmentTest.openPage(FirmOfferTabs.FOLLOW);
        waitUntil(() -> f.mData != null && row(f, 0) != null);
        tap(row(f, 0).findViewById(R.id.tv_cancel));
        // Confirms without touching the closing-mode choice.
        tap(dialog().findViewById(R.id.tv_positive));
        waitUntil(() -> copy("1").get("follow_status").getAsInt() == 0);
        // Ending without choosing manual stores "automatic" as the closing mode.
        assertEquals("automatic", copy("1").get("liquidation").getAsString());
    }

    @Test
    public void settingsDialogRefusesEmptyFieldsThenSaves() {
        MyFollowFragment f = open();
        tap(row(f, 0).findViewById(R.id.tv_setting));
        Dialog settings = dialog();
        // The ratio prompt states the allowed range of 1 to 50.
        assertEquals("请输入跟单比例（1-50）：", ((TextView) settings.findViewById(R.id.tv_scale)).getText().toString());
        EditText slide = settings.findViewById(R.id.et_huadian);
        // The slide field starts from the copy's saved value, "2".
        assertEquals("2", slide.getText().toString());
        slide.setText("");
        tap(settings.findViewById(R.id.tv_positive));
        // Saving with an empty slide field only shows a toast asking for it, and the dialog stays
        // open.
        waitUntil(() -> "请输入滑点".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(settings.isShowing());
        slide.setText("3");
        ((EditText) settings.findViewById(R.id.et_zhisun)).setText("25");
        tap(settings.findViewById(R.id.tv_positive));
        // Once saved, the store holds the new stop-loss and slide values.
        waitUntil(() -> "25".equals(copy("2").get("stop_loss").getAsString()));
        assertEquals("3", copy("2").get("sliding_point").getAsString());
        // The save request names the copy through load_orders_id.
        assertEquals("2", last("/firm_offer/documentary/follow_orders").param("load_orders_id"));
    }

    @Test
    public void shareCardsForCurrentAndEndedCopyTrades() {
        MyFollowFragment f = open();
        // Shares a current copy trade.
        tap(row(f, 0).findViewById(R.id.tv_share));
        waitUntil(() -> f.getActivity().getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        ((ShareDialogFragment) f.getActivity().getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG)).dismiss();
        // Waits for the first share sheet to be gone, so the next lookup can only find a new one.
        waitUntil(() -> f.getActivity().getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) == null);

        ((TabLayout) f.getView().findViewById(R.id.tl_tabs)).getTabAt(1).select();
        // Shares an ended copy trade from the past tab.
        tap(row(f, 0).findViewById(R.id.tv_share));
        waitUntil(() -> f.getActivity().getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
    }
}
