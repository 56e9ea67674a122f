/*
 * Covers the trader ranking tab: its sort headers and profit popup, keyword search, subscribing
 * and unsubscribing, and the copy-order flow, which needs an activation code and a risk notice
 * before FollowActivity opens. Waits read the latest request to /firm_offer/documentary/rank
 * through last(), which needs at least one such request to exist, together with the presenter's
 * busy flag. That way each assertion sees the list from the request it checks. Subscriptions and
 * code bindings are verified directly in the stub's fo_subs and fo_binds tables.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferFragmentTest;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferTabs;
import com.garvoria.hold.ui.module.main.follow.setting.FollowActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.Req;

/** The trader ranking, subscribing to a trader and starting to copy one of its orders. */
public class ContractListFragmentTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    private static ContractListFragment open() {
        ContractListFragment f = FirmOfferFragmentTest.openPage(FirmOfferTabs.CONTRACT);
        waitUntil(() -> f.getRecyclerViewAdapter().getData().size() > 0);
        return f;
    }

    private static Req last() {
        List<Req> all = sBackend.requests("/firm_offer/documentary/rank");
        return all.get(all.size() - 1);
    }

    /** Types into the search box and waits for the list of that search. */
    private static void search(ContractListFragment f, String text, int rows) {
        ((EditText) f.getView().findViewById(R.id.et_search)).setText(text);
        // Both the key_word and the row count must match, so a response to an earlier keyword does
        // not end the wait.
        waitUntil(() -> text.equals(last().param("key_word")) && f.getRecyclerViewAdapter().getData().size() == rows);
    }

    private static View row(ContractListFragment f, int position) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView subscribe(ContractListFragment f) {
        return row(f, 0).findViewById(R.id.tv_subscribe);
    }

    static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The latest message dialog on screen (not the loading one). */
    private static Dialog dialog() {
        // Requires a tv_positive view, so only a dialog with a confirm button ends the wait; the
        // latest such dialog is returned.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sortHeadersMonthPopupAndNameSearch() {
        ContractListFragment f = open();
        assertEquals(10, f.getRecyclerViewAdapter().getData().size());
        // The default load sends no column parameter at all.
        assertNull(last().param("column"));

        // 人气 sorts by follow_order, which puts the trader with the most followers in row 0.
        tap(f.getView().findViewById(R.id.tv_popularity));
        waitUntil(() -> "follow_order".equals(last().param("column")) && !f.getPresenter().isBusy());
        assertEquals("Carol", f.getRecyclerViewAdapter().getItem(0).getNickname());

        // tv_profit_pct opens a popup. Its tv_month entry sorts by total_profit_pct desc with
        // day_30=1, and the first row's label switches to the 30-day caption.
        tap(f.getView().findViewById(R.id.tv_profit_pct));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_month));
        waitUntil(() -> "total_profit_pct".equals(last().param("column")) && !f.getPresenter().isBusy());
        assertEquals("1", last().param("day_30"));
        assertEquals("desc", last().param("sort_type"));
        assertEquals("近30天收益率", ((TextView) row(f, 0).findViewById(R.id.tv1)).getText().toString());

        // 人气 drops the 30-day range again.
        tap(f.getView().findViewById(R.id.tv_popularity));
        waitUntil(() -> "follow_order".equals(last().param("column")) && !f.getPresenter().isBusy());
        assertNull(last().param("day_30"));

        // Search matches nicknames: four rows, all with that nickname. A keyword with no match
        // leaves zero rows and the keyword-specific empty text.
        search(f, "Carol", 4);
        for (Object item : f.getRecyclerViewAdapter().getData()) {
            assertEquals("Carol", ((com.garvoria.hold.data.source.model.DocumentaryBean) item).getNickname());
        }
        search(f, "nobody", 0);
        assertEquals("暂无关键词对应的数据~", ((TextView) f.getView().findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void searchTypedWhileALoadRunsIsStillSent() {
        ContractListFragment f = open();
        EditText box = f.getView().findViewById(R.id.et_search);
        // Two keywords are set back to back. The second must still go out as key_word and end with
        // four rows, so a search typed while the first load runs is not dropped.
        box.setText("Bob");
        box.setText("Carol");
        waitUntil(() -> "Carol".equals(last().param("key_word")) && !f.getPresenter().isBusy());
        waitUntil(() -> f.getRecyclerViewAdapter().getData().size() == 4);
    }

    @Test
    public void subscribeThenUnsubscribeAfterConfirming() {
        signIn("13800000001");
        ContractListFragment f = open();
        // The strategy-name search narrows the list to one row, account 107.
        search(f, "BTC日内", 1);
        assertEquals("订阅", subscribe(f).getText().toString());
        // The first tap subscribes without any confirmation and adds one fo_subs row for account
        // 107.
        tap(subscribe(f));
        waitUntil(() -> "已订阅".equals(subscribe(f).getText().toString()));
        assertEquals(1, sBackend.store.where("fo_subs", "exchange_api_id", "107").size());

        // The second tap only opens a confirmation. No DELETE to /firm_offer/follow is sent until
        // tv_positive is tapped; after that the row is removed and the label returns.
        tap(subscribe(f));
        assertTrue(sBackend.requests("/firm_offer/follow").stream().noneMatch(r -> "DELETE".equals(r.verb)));
        tap(dialog().findViewById(R.id.tv_positive));
        waitUntil(() -> "订阅".equals(subscribe(f).getText().toString()));
        assertEquals(0, sBackend.store.where("fo_subs", "exchange_api_id", "107").size());
    }

    @Test
    public void copyingAnOrderAsksForTheCodeThenTheRiskNoticeThenOpensTheSetup() {
        // the activation code customer service hands out for Carol's orders
        sBackend.store.table("fo_order_codes").add(com.google.gson.JsonParser.parseString("{\"code\":\"CAROL2024\",\"target_id\":3}").getAsJsonObject());
        signIn("13800000001");
        ContractListFragment f = open();
        search(f, "量化网格", 1);
        TextView with = row(f, 0).findViewById(R.id.tv_with1);
        assertEquals("跟单", with.getText().toString());
        tap(with);
        Dialog code = dialog();
        // Confirming with an empty code shows a toast and leaves the code dialog open.
        tap(code.findViewById(R.id.tv_positive));
        toast("请输入跟单激活码");
        assertTrue(code.isShowing());

        ((EditText) code.findViewById(R.id.tv_code)).setText("CAROL2024");
        tap(code.findViewById(R.id.tv_positive));
        // The risk notice follows once the code is taken.
        waitUntil(() -> ShadowDialog.getLatestDialog() != code && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive) != null);
        // Accepting the code binds user 1 to target 3 in fo_binds exactly once.
        assertEquals(1, sBackend.store.where("fo_binds", "user_id", 1L).stream().filter(b -> b.get("target_id").getAsLong() == 3).count());
        // Confirming the risk notice starts FollowActivity with userId 3, exchangeId 106 and
        // loadId 3.
        tap(dialog().findViewById(R.id.tv_positive));
        Intent setup = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FollowActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("3", setup.getStringExtra("userId"));
        assertEquals("106", setup.getStringExtra("exchangeId"));
        assertEquals("3", setup.getStringExtra("loadId"));
    }
}
