/*
 * Drives the copy-order setup screen against the fake backend from BackendTestCase, in the order a
 * user would. Each test signs in and starts the screen through its launch method from a bare
 * caller activity. It waits until the account list is bound, then taps through account, ratio and
 * the risk-notice dialog. The tests check the stored follow order, the parameters sent to the
 * follow_orders endpoint, refusal toasts and dialogs, and the FollowOrderEvent posted on the bus.
 * The helpers assume this order: each tap lets pending work run before the next step, and dialog()
 * always returns the newest two-button dialog, so each new dialog takes over from the one before
 * it.
 */
package com.garvoria.hold.ui.module.main.follow.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting up a copy of a trader's lead order: accounts, ratio, slippage, stop loss / profit, then the risk notice. */
public class FollowActivityTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    /** The setup screen as the follow check opens it (trader, trader's account, lead order), once its accounts are listed. */
    private static FollowActivity open(String traderId, String exchangeApiId, String loadId, int accounts) {
        // A plain Activity is the caller so that the Intent built by FollowActivity.launch can be
        // read back from its shadow and used to build a real FollowActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FollowActivity.launch(caller, traderId, exchangeApiId, loadId);
        FollowActivity a = Robolectric.buildActivity(FollowActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_account);
        // Waiting for the view holder at the last position, and not only the item count, makes
        // sure pickAccount finds a bound row for every index from 0 to accounts - 1.
        waitUntil(() -> rv.getAdapter().getItemCount() == accounts && rv.findViewHolderForAdapterPosition(accounts - 1) != null);
        return a;
    }

    private static void pickAccount(FollowActivity a, int position) {
        // Relies on open having bound every row first: for an unbound position,
        // findViewHolderForAdapterPosition returns null and this line throws.
        tap(((RecyclerView) a.findViewById(R.id.rv_account)).findViewHolderForAdapterPosition(position).itemView);
    }

    private static Dialog dialog() {
        // Requiring tv_positive restricts the match to the app's button dialogs. Because only the
        // latest dialog is checked, two calls with no new dialog in between return the same
        // instance, as the refusal test relies on.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void toast(String text) {
        // Matches the exact text of the most recent toast only, so an earlier toast with the same
        // text cannot satisfy a later check.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Counts FollowOrderEvents the way the screens listening for them receive them. */
    public static class Listener {
        /**
         * Incremented once per event delivered to on().
         */
        int events;

        @Subscribe
        public void on(FollowOrderEvent event) {
            events++;
        }
    }

    @Test
    public void copiesTheOrderWithThePickedAccountAfterTheRiskNotice() {
        signIn("13800000001");
        // Trader 3, trader account 106 and lead order 3, with three accounts of the signed-in user
        // to choose from.
        FollowActivity a = open("3", "106", "3", 3);
        assertEquals("Carol", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("请输入跟单比例（0.2-2）：", ((TextView) a.findViewById(R.id.tv_hint_count)).getText().toString());
        // The stop-loss field starts at 15, and that prefilled value is what gets stored below.
        assertEquals("15", ((EditText) a.findViewById(R.id.et_zhisun)).getText().toString());
        // slippage, stop loss and stop profit are read as integers: the fields take digits only
        for (int id : new int[]{R.id.et_huadian, R.id.et_zhisun, R.id.et_zhiying}) {
            assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) a.findViewById(id)).getInputType());
        }
        pickAccount(a, 0);
        ((EditText) a.findViewById(R.id.et_count)).setText("1.5");
        tap(a.findViewById(R.id.tv_start));
        Dialog notice = dialog();
        // All four points must be ticked before the order is sent.
        tap(notice.findViewById(R.id.tv_positive));
        // Confirming with nothing ticked sends no request to the backend.
        assertEquals(0, sBackend.requests("/firm_offer/documentary/follow_orders").size());
        for (int id : new int[]{R.id.cb_konw1, R.id.cb_konw2, R.id.cb_konw3, R.id.cb_konw4}) tap(notice.findViewById(id));
        tap(notice.findViewById(R.id.tv_positive));
        Dialog done = dialog();
        // The success dialog is a new instance, not the notice reused.
        assertTrue(done != notice);

        // The new row gets id 5. Account 0 maps to exchange api 102, the typed ratio 1.5 is stored
        // as orders_require, and the untouched default stop loss of 15 is kept.
        JsonObject copy = sBackend.store.find("fo_follow_orders", "id", "5");
        assertEquals("3", copy.get("load_orders_id").getAsString());
        assertEquals("102", copy.get("exchange_api_id").getAsString());
        assertEquals("1.5", copy.get("orders_require").getAsString());
        assertEquals("15", copy.get("stop_loss").getAsString());
        // The listener is registered only around the success tap, so it counts just the event that
        // this confirmation posts, and exactly one is expected.
        Listener listener = new Listener();
        Bus.register(listener);
        tap(done.findViewById(R.id.tv_positive));
        Bus.unregister(listener);
        assertEquals(1, listener.events);
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountsPickedAgainAfterLeavingTheRiskNoticeAreTheOnesCopied() {
        signIn("13800000001");
        FollowActivity a = open("3", "106", "3", 3);
        pickAccount(a, 0);
        ((EditText) a.findViewById(R.id.et_count)).setText("1.5");
        tap(a.findViewById(R.id.tv_start));
        tap(dialog().findViewById(R.id.tv_cancel));
        // 我再想想: the second account instead of the first.
        pickAccount(a, 0);
        pickAccount(a, 1);
        tap(a.findViewById(R.id.tv_start));
        Dialog notice = dialog();
        for (int id : new int[]{R.id.cb_konw1, R.id.cb_konw2, R.id.cb_konw3, R.id.cb_konw4}) tap(notice.findViewById(id));
        tap(notice.findViewById(R.id.tv_positive));
        waitUntil(() -> sBackend.requests("/firm_offer/documentary/follow_orders").size() == 1);
        FollowAccountsAdapter accounts = (FollowAccountsAdapter) ((RecyclerView) a.findViewById(R.id.rv_account)).getAdapter();
        // The whole exchange_api_ids value equals item 1's id, which shows that item 0 was
        // cleared, not added alongside it.
        assertEquals(accounts.getItem(1).getExchangeApiId(), sBackend.requests("/firm_offer/documentary/follow_orders").get(0).param("exchange_api_ids"));
    }

    @Test
    public void refusesWithoutAccountOrRatioAndShowsServerRefusals() {
        signIn("13800000001");
        FollowActivity a = open("3", "106", "3", 3);
        // With no account picked, start is refused through a dialog, not a toast.
        tap(a.findViewById(R.id.tv_start));
        assertTrue(((TextView) dialog().findViewById(R.id.tv_message)).getText().toString().startsWith("您的账户暂不符合交易员上述资产要求"));
        tap(dialog().findViewById(R.id.tv_positive));
        pickAccount(a, 1);
        tap(a.findViewById(R.id.tv_start));
        toast("请输入跟单比例");
        ((EditText) a.findViewById(R.id.et_huadian)).setText("");
        ((EditText) a.findViewById(R.id.et_count)).setText("5");
        tap(a.findViewById(R.id.tv_start));
        toast("请输入滑点");
        // None of the refusals so far reached the backend.
        assertEquals(0, sBackend.requests("/firm_offer/documentary/follow_orders").size());

        ((EditText) a.findViewById(R.id.et_huadian)).setText("1");
        tap(a.findViewById(R.id.tv_start));
        Dialog notice = dialog();
        for (int id : new int[]{R.id.cb_konw1, R.id.cb_konw2, R.id.cb_konw3, R.id.cb_konw4}) tap(notice.findViewById(id));
        tap(notice.findViewById(R.id.tv_positive));
        toast("跟单比例需在0.2~2之间");

        // Bob's lead order has no room left: code 6008, its message in a dialog.
        FollowActivity full = open("2", "104", "2", 3);
        pickAccount(full, 1);
        ((EditText) full.findViewById(R.id.et_count)).setText("1");
        tap(full.findViewById(R.id.tv_start));
        Dialog fullNotice = dialog();
        for (int id : new int[]{R.id.cb_konw1, R.id.cb_konw2, R.id.cb_konw3, R.id.cb_konw4}) tap(fullNotice.findViewById(id));
        tap(fullNotice.findViewById(R.id.tv_positive));
        waitUntil(() -> "该带单跟单额度已满".equals(((TextView) dialog().findViewById(R.id.tv_message)).getText().toString()));
    }
}
