/*
 * Exercises the access tab for signed-in user 1 against the stub's fo_accounts and lead-order
 * tables. It covers listing accounts with the trailing add tile, opening the trader page from a
 * selected account, the online and position-info switches, deletion, creating lead orders, and
 * saving risk settings. open signs in, shows the tab and waits for five entries. select then picks
 * an account row, and that choice decides which account the switches, the delete button and both
 * forms act on. lastPut scans every request sent to /firm_offer/access and keeps the latest PUT,
 * so assertions read the parameters of the most recent change.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferFragmentTest;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferTabs;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Req;

/** Alice's connected exchange accounts on the 接入 page, their switches, deletion, lead orders and risk settings. */
public class AccessFragmentTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    /** Alice's accounts: 101 huobi trader, 102 okex follower (offline), 109 and 112 okex traders, then the add tile. */
    private static AccessFragment open() {
        signIn("13800000001");
        AccessFragment f = FirmOfferFragmentTest.openPage(FirmOfferTabs.ACCESS);
        waitUntil(() -> f.mAdapter.getData().size() == 5);
        return f;
    }

    /**
     * Waits for the row's holder to be laid out before tapping. The extra looper run lets the
     * selection redraw the panels below the list before the caller checks them.
     */
    private static void select(AccessFragment f, int position) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_top);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
        waitUntil(() -> true);
    }

    private static void click(AccessFragment f, int id) {
        tap(f.getView().findViewById(id));
    }

    private static void type(AccessFragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog dialogSaying(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the account row straight from the stub store by id, so assertions see what the server
     * side holds rather than what the page shows.
     */
    private static JsonObject account(String id) {
        return sBackend.store.find("fo_accounts", "id", id);
    }

    /**
     * Returns null while no PUT has been sent, which the delete test uses to prove that opening
     * the confirmation sends nothing by itself.
     */
    private static Req lastPut() {
        Req last = null;
        for (Req r : sBackend.requests("/firm_offer/access")) if ("PUT".equals(r.verb)) last = r;
        return last;
    }

    @Test
    public void accountsListedAndOneOpensItsTraderPage() {
        AccessFragment f = open();
        // Position 4 is the add tile and carries no account item. The lead-order panel shows for
        // the initial selection and hides once follower account 102 is picked; 102's offline state
        // then checks rb_offline.
        assertNull(f.mAdapter.getItem(4));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.include_create_order).getVisibility());
        select(f, 1);
        assertEquals("102", f.mAdapter.getSelectId());
        assertEquals(View.GONE, f.getView().findViewById(R.id.include_create_order).getVisibility());
        assertTrue(((RadioButton) f.getView().findViewById(R.id.rb_offline)).isChecked());
        // tv_to_order opens the trader page for user 1 on index 0 with the selected account id;
        // tv_to_info opens it on index 1.
        click(f, R.id.tv_to_order);
        Intent order = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FirmOfferDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("userId"));
        assertEquals("102", order.getStringExtra("exchangeApiId"));
        assertEquals(0, order.getIntExtra("index", -1));
        click(f, R.id.tv_to_info);
        assertEquals(1, shadowOf(f.getActivity()).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void noAccountsShowsAnAddButtonThatOpensTheApiForm() {
        // Dropping every row with user_id 1 before sign-in leaves the tab with no accounts. The
        // wait also requires exactly one load request, so the empty view checked is the result of
        // that load.
        sBackend.store.table("fo_accounts").removeIf(a -> a.get("user_id").getAsInt() == 1);
        signIn("13800000001");
        AccessFragment f = FirmOfferFragmentTest.openPage(FirmOfferTabs.ACCESS);
        waitUntil(() -> sBackend.requests("/firm_offer/access").size() == 1 && f.mAdapter.getEmptyView().getParent() != null);
        tap(f.mAdapter.getEmptyView().findViewById(R.id.tv_add));
        assertEquals(AccessActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goingOnlineSendsTheSwitchesAndPutsTheAccountUpForAudit() {
        AccessFragment f = open();
        select(f, 1);
        // Going online sends one PUT carrying id, is_online 1 and position_info_status 3 together.
        // The stub then moves the account to audit_status 2, which the online button's text
        // reflects.
        click(f, R.id.rb_online);
        waitUntil(() -> "2".equals(account("102").get("audit_status").getAsString()));
        assertEquals("1", lastPut().param("is_online"));
        assertEquals("102", lastPut().param("id"));
        assertEquals("3", lastPut().param("position_info_status"));
        waitUntil(() -> ((TextView) f.getView().findViewById(R.id.rb_online)).getText().toString().contains("审核中"));

        // The position switch is a separate PUT; opening it stores position_info_status 1 on
        // account 102.
        click(f, R.id.rb_position_open);
        waitUntil(() -> "1".equals(account("102").get("position_info_status").getAsString()));

        // 109, taken offline here, goes up for audit again when it comes back online
        select(f, 2);
        // Waiting for the adapter item to leave online state makes the following online click
        // start from an offline account, which is what sends it to audit again.
        click(f, R.id.rb_offline);
        waitUntil(() -> !"1".equals(f.mAdapter.getItem(2).getIsOnline()));
        click(f, R.id.rb_online);
        waitUntil(() -> "2".equals(account("109").get("audit_status").getAsString()));
        waitUntil(() -> ((TextView) f.getView().findViewById(R.id.rb_online)).getText().toString().contains("审核中"));
    }

    @Test
    public void refusedSwitchChangeRedrawsTheOldValues() {
        AccessFragment f = open();
        select(f, 2);
        // Deleted meanwhile on another device: the server refuses the change.
        account("109").addProperty("is_delete", 1);
        // The tap moves the group to rb_position_close. Once the PUT is refused, the group is
        // checked back to rb_position_open, the value before the tap, and the server's message
        // shows as a toast.
        click(f, R.id.rb_position_close);
        waitUntil(() -> lastPut() != null);
        RadioGroup position = f.getView().findViewById(R.id.rg_position);
        waitUntil(() -> position.getCheckedRadioButtonId() == R.id.rb_position_open);
        toast("账户不存在");
    }

    @Test
    public void deletingAnAccountAsksFirstThenReloads() {
        AccessFragment f = open();
        // Position 3 is account 112, the last account before the add tile.
        select(f, 3);
        click(f, R.id.tv_delete);
        // Delete only opens a confirmation; the null lastPut shows nothing was sent before
        // tv_positive is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertNull(lastPut());
        tap(confirm.findViewById(R.id.tv_positive));
        // After confirming, one PUT carries is_delete 1 and id 112, the stub marks the row
        // deleted, and the list reloads to four entries: three accounts plus the add tile.
        waitUntil(() -> f.mAdapter.getData().size() == 4);
        assertEquals("1", lastPut().param("is_delete"));
        assertEquals("112", lastPut().param("id"));
        assertEquals(1, account("112").get("is_delete").getAsInt());
    }

    @Test
    public void createsALeadOrderOnThePickedPair() {
        AccessFragment f = open();
        // the sheet / ratio fields take numbers only (they are read as doubles)
        for (int id : new int[]{R.id.et_start_mode, R.id.et_end_mode}) {
            assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, ((EditText) f.getView().findViewById(id)).getInputType());
        }
        // The pair defaults to the BTC perpetual. Position 1 of the popup's list is ETH, which
        // then becomes the pair shown.
        assertEquals("BTC永续", ((TextView) f.getView().findViewById(R.id.tv_pair)).getText().toString());
        click(f, R.id.view_pair_bg);
        RecyclerView pairs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_data);
        waitUntil(() -> pairs.findViewHolderForAdapterPosition(1) != null);
        tap(pairs.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("ETH永续", ((TextView) f.getView().findViewById(R.id.tv_pair)).getText().toString());
        // The stored order maps the fields: et_end becomes max_capital 30000 and et_start_mode
        // becomes orders_min_require 0.5.
        type(f, R.id.et_start, "1000");
        type(f, R.id.et_end, "30000");
        type(f, R.id.et_start_mode, "0.5");
        type(f, R.id.et_end_mode, "2");
        click(f, R.id.tv_add_order);
        dialogSaying("数据可能会有5~10分钟的延迟，用于整理您的数据，请耐心等待");
        // The stub gives the new order id 5. It is bound to account 101, the selection on open,
        // with contract code ETH-USDT for the picked pair and orders_type 2.
        JsonObject order = sBackend.store.find("fo_load_orders", "id", "5");
        assertEquals("101", order.get("exchange_api_id").getAsString());
        assertEquals("ETH-USDT", order.get("contract_code").getAsString());
        assertEquals("2", order.get("orders_type").getAsString());
        assertEquals("30000", order.get("max_capital").getAsString());
        assertEquals("0.5", order.get("orders_min_require").getAsString());
    }

    @Test
    public void leadOrderFormRefusesEmptyFieldsAndShowsServerRefusals() {
        AccessFragment f = open();
        // Checks run in field order: the minimum-asset toast comes first while both asset fields
        // are empty, then each multiplier field in turn. None of them sends a request, as the zero
        // count of load_orders requests proves.
        click(f, R.id.tv_add_order);
        toast("请输入最小资产要求");
        type(f, R.id.et_start, "1000");
        type(f, R.id.et_end, "30000");
        click(f, R.id.tv_add_order);
        toast("请输入最小带单倍数");
        type(f, R.id.et_start_mode, "0.5");
        click(f, R.id.tv_add_order);
        toast("请输入最大带单倍数");
        assertEquals(0, sBackend.requests("/firm_offer/documentary/load_orders").size());
        type(f, R.id.et_end_mode, "2");
        // BTC-USDT already has a running lead order on account 101: code 9999, shown in a dialog.
        click(f, R.id.tv_add_order);
        // This refusal is code 9999 from the server, shown in a message dialog rather than a
        // toast.
        dialogSaying("该合约已有进行中的带单，请勿重复创建");
    }

    @Test
    public void riskSettingsSavedAsTyped() {
        AccessFragment f = open();
        // The risk fields show account 101's stored values, a sliding point of 1. Saving writes
        // all three typed values back to that account.
        assertEquals("1", ((TextView) f.getView().findViewById(R.id.et_huadian)).getText().toString());
        type(f, R.id.et_huadian, "2");
        type(f, R.id.et_zhisun, "35");
        type(f, R.id.et_zhiying, "70");
        click(f, R.id.tv_save);
        dialogSaying("数据保存成功");
        assertEquals("35", account("101").get("stop_loss").getAsString());
        assertEquals("70", account("101").get("stop_winning").getAsString());
        assertEquals("2", account("101").get("sliding_point").getAsString());
        // No check of its own: an empty field goes to the server, which refuses it.
        type(f, R.id.et_huadian, "");
        click(f, R.id.tv_save);
        // The server's refusal of the empty sliding point comes back as a toast.
        toast("请输入正确的滑点");
    }
}
