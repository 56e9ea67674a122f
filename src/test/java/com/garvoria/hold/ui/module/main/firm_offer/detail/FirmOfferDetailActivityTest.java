/*
 * Tests the trader page on a fixed 360x640dp screen. It covers opening the page from a ranking
 * row, switching account chips and the requests each switch sends, surviving recreation, and
 * closing when a trader is unknown or has no listed accounts. It also covers the subscription
 * reminder dialog and sharing. launched builds the intent exactly as
 * FirmOfferDetailActivity.launch does from a throwaway caller; open builds the activity from that
 * intent and waits for chips. Both open and page are public so they can be reused. last(path)
 * returns null when a path has no requests yet, so waits can poll before the first call.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferFragmentTest;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferTabs;
import com.garvoria.hold.ui.module.main.firm_offer.contract.ContractListFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.backend.Req;

/** A trader's page, its account chips, subscription reminders and sharing. */
@Config(qualifiers = "w360dp-h640dp")
public class FirmOfferDetailActivityTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    /** The trader page as FirmOfferDetailActivity.launch opens it, once its accounts are shown. */
    public static FirmOfferDetailActivity open(String userId, String exchangeApiId, int index) {
        FirmOfferDetailActivity a = Robolectric.buildActivity(FirmOfferDetailActivity.class, launched(userId, exchangeApiId, index)).setup().get();
        waitUntil(() -> a.mAdapter.getData().size() > 0);
        return a;
    }

    /** What FirmOfferDetailActivity.launch starts from another screen. */
    private static Intent launched(String userId, String exchangeApiId, int index) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FirmOfferDetailActivity.launch(caller, userId, exchangeApiId, index);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** The page of the trader screen (0 带单, 1 主页, 2 实盘, 3 观点). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FirmOfferDetailActivity a, int index) {
        // FragmentStateAdapter tags each page "f" plus its item id, so waiting for the tag means
        // that page's fragment has been created.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("f" + index) != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    private static View chip(FirmOfferDetailActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_top);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(FirmOfferDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Req last(String path) {
        List<Req> all = sBackend.requests(path);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void rankingRowOpensTheTraderWithItsAccountsAndPickingOneLoadsItsPages() {
        signIn("13800000001");
        ContractListFragment list = FirmOfferFragmentTest.openPage(FirmOfferTabs.CONTRACT);
        waitUntil(() -> list.getRecyclerViewAdapter().getData().size() == 10);
        int row = 0;
        while (!"107".equals(list.getRecyclerViewAdapter().getItem(row).getExchangeApiId())) row++;
        // onItemClick is called directly with a null view; the intent it starts carries index 1.
        list.onItemClick(list.getRecyclerViewAdapter(), null, row);
        Intent started = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("index", -1));
        FirmOfferDetailActivity a = Robolectric.buildActivity(FirmOfferDetailActivity.class, started).setup().get();
        // This trader has four chips. The pager opens on index 1, and chip 1, the account the row
        // named, is selected.
        waitUntil(() -> a.mAdapter.getData().size() == 4);

        assertEquals("Carol", text(a, R.id.tv_title));
        assertEquals("量化网格，低回撤", text(a, R.id.tv_info));
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.vp_pager)).getCurrentItem());
        assertEquals("107", a.mBean.getExchangeApiId());
        assertTrue(chip(a, 1).findViewById(R.id.cl_root).isSelected());
        // The follow button shows and the reminder setting is hidden, since user 1 does not
        // subscribe to this trader.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_notify_setting).getVisibility());
        waitUntil(() -> "107".equals(last("/firm_offer/account/assets").param("exchange_api_id")));

        // Picking chip 2 switches mBean to account 108, and the assets, history positions and
        // lead-order list all reload for 108.
        tap(chip(a, 2));
        assertEquals("108", a.mBean.getExchangeApiId());
        waitUntil(() -> "108".equals(last("/firm_offer/account/assets").param("exchange_api_id"))
                && "108".equals(last("/firm_offer/his/user/position").param("exchange_api_id"))
                && "108".equals(last("/firm_offer/load/list").param("exchange_api_id")));

        int loads = sBackend.requests("/firm_offer/user/info").size();
        // A pull-to-refresh reloads user info once more but keeps the chosen account 108 instead
        // of going back to 107.
        a.mRefreshLayout.autoRefresh();
        waitUntil(() -> sBackend.requests("/firm_offer/user/info").size() == loads + 1);
        assertEquals("108", a.mBean.getExchangeApiId());
    }

    @Test
    public void afterTheScreenIsRecreatedPickingAnAccountStillLoadsItsPages() {
        signIn("13800000001");
        // Opened on account 106 at index 2. After recreate, the new instance must rebuild its
        // chips and still send chip taps on to its pages' requests.
        ActivityController<FirmOfferDetailActivity> screen = Robolectric.buildActivity(FirmOfferDetailActivity.class, launched("3", "106", 2)).setup();
        waitUntil(() -> screen.get().mAdapter.getData().size() == 4);
        screen.recreate();
        FirmOfferDetailActivity a = screen.get();
        waitUntil(() -> a.mAdapter.getData().size() == 4);
        tap(chip(a, 2));
        assertEquals("108", a.mBean.getExchangeApiId());
        waitUntil(() -> "108".equals(last("/firm_offer/load/list").param("exchange_api_id"))
                && "108".equals(last("/firm_offer/user/position").param("exchange_api_id"))
                && "108".equals(last("/firm_offer/his/user/position").param("exchange_api_id")));
        assertFalse(a.isFinishing());
    }

    @Test
    public void unknownTraderOrOneWithNothingListedClosesTheScreen() {
        // A user id of 9 gets no trader, so the screen finishes on its own.
        FirmOfferDetailActivity none = Robolectric.buildActivity(FirmOfferDetailActivity.class, launched("9", null, 0)).setup().get();
        waitUntil(none::isFinishing);

        // Bob takes all his accounts offline: others see an empty list.
        for (String id : new String[]{"103", "104", "110"}) sBackend.store.find("fo_accounts", "id", id).addProperty("is_online", "2");
        FirmOfferDetailActivity bob = Robolectric.buildActivity(FirmOfferDetailActivity.class, launched("2", null, 0)).setup().get();
        waitUntil(bob::isFinishing);
        assertEquals("Bob", text(bob, R.id.tv_name));
    }

    @Test
    public void subscribedTraderReminderChoiceIsSent() {
        signIn("13800000001");
        // User 1 already subscribes to user 2, so the reminder setting is visible.
        FirmOfferDetailActivity a = open("2", "103", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_notify_setting).getVisibility());
        tap(a.findViewById(R.id.tv_notify_setting));
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        // rb_no_notify sends is_push 0 to /firm_offer/follow, and both the page's bean and the
        // stub row change to 0.
        tap(remind.findViewById(R.id.rb_no_notify));
        tap(remind.findViewById(R.id.tv_positive));
        waitUntil(() -> last("/firm_offer/follow") != null);
        assertEquals("0", last("/firm_offer/follow").param("is_push"));
        waitUntil(() -> "0".equals(a.mBean.isPush()));
        assertEquals("0", sBackend.store.where("fo_subs", "user_id", 1).get(0).get("is_push").getAsString());

        // Refused (the subscription ended elsewhere): the page keeps the old setting.
        sBackend.store.table("fo_subs").removeIf(s -> s.get("user_id").getAsInt() == 1);
        tap(a.findViewById(R.id.tv_notify_setting));
        // The same dialog object is tapped again, so the page is expected to reuse one reminder
        // dialog.
        tap(remind.findViewById(R.id.rb_notify));
        tap(remind.findViewById(R.id.tv_positive));
        waitUntil(() -> sBackend.requests("/firm_offer/follow").size() == 2);
        assertEquals("1", last("/firm_offer/follow").param("is_push"));
        // One more looper run lets the refused response be handled before checking that isPush
        // stayed 0.
        waitUntil(() -> true);
        assertEquals("0", a.mBean.isPush());
    }

    @Test
    public void shareOnAnAccountPageAsksForTheCardAndOpensTheShareSheet() {
        signIn("13800000001");
        FirmOfferDetailActivity a = open("3", "106", 2);
        // On an account page (index 2), share first asks /firm_offer/user/share for the card of
        // account 106 and then shows ShareDialogFragment.
        tap(a.findViewById(R.id.tv_right));
        waitUntil(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
        assertEquals("106", last("/firm_offer/user/share").param("exchange_api_id"));
    }

    @Test
    public void shareOnTheLeadOrderPageGoesThroughThatPage() {
        signIn("13800000001");
        FirmOfferDetailActivity a = open("3", "106", 0);
        // Waiting for page 0 to exist means the share tap goes through the lead-order page; the
        // request still carries account 106.
        page(a, 0);
        tap(a.findViewById(R.id.tv_right));
        waitUntil(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
        assertEquals("106", last("/firm_offer/user/share").param("exchange_api_id"));
    }
}
