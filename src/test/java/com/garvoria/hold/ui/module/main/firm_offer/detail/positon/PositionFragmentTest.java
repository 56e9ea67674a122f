/*
 * Exercises the 实盘 page, index 2 of the detail screen, whose ViewPager2 holds a current-positions
 * list and a closed-positions list as child fragments. Helpers find those children by the "f" +
 * position tags that ViewPager2's fragment adapter gives them. Other helpers wait for RecyclerView
 * rows to be bound and search nested fragment managers for an open share sheet. The tests cover
 * the liquidation-price toast and sharing on a current position, and sharing when the avatar image
 * fails to load. They also page the closed positions to their end and open one position's record.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivityTest;
import com.garvoria.hold.ui.module.main.firm_offer.record.RecordActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The 实盘 page, current positions and the paged closed positions. */
@Config(qualifiers = "w360dp-h640dp")
public class PositionFragmentTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    /**
     * ViewPager2's FragmentStateAdapter adds each page fragment under the tag "f" plus its item id
     * (by default the position), and only once that page is created, hence the wait.
     */
    private static <T extends Fragment> T child(PositionFragment page, int index) {
        waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("f" + index) != null);
        @SuppressWarnings("unchecked") T f = (T) page.getChildFragmentManager().findFragmentByTag("f" + index);
        return f;
    }

    /**
     * Returns the row's item view once its adapter position has a bound view holder; the caller
     * must already have scrolled it into range.
     */
    private static View row(RecyclerView rv, int position) {
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Recurses through every child fragment manager, since the share dialog may be added by a
     * nested fragment rather than by the activity.
     */
    private static boolean sharing(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) if (f instanceof ShareDialogFragment || sharing(f.getChildFragmentManager())) return true;
        return false;
    }

    @Test
    public void currentPositionsWithTheLiquidationNoteAndShare() {
        signIn("13800000001");
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("1", "101", 2);
        // Child 0 of page 2 is the current-positions list.
        PositionListFragment now = child(FirmOfferDetailActivityTest.page(a, 2), 0);
        waitUntil(() -> now.mPositionAdapter.getData().size() == 2);
        View first = row(now.mRvPosition, 0);
        // The row's name view shows the name of adapter item 0.
        assertEquals(now.mPositionAdapter.getItem(0).getName(), ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Tapping tv5 explains the estimated liquidation price in a toast.
        tap(first.findViewById(R.id.tv5));
        waitUntil(() -> "预估爆仓价默认是以逐仓保证金的情况下预估的".equals(ShadowToast.getTextOfLatestToast()));
        tap(first.findViewById(R.id.tv_share));
        waitUntil(() -> sharing(a.getSupportFragmentManager()));
    }

    @Test
    public void sharingAPositionWhoseAvatarCannotBeLoadedStillOpensTheShareSheet() {
        // The avatar URL points at an upload the backend doesn't have, so loading the image fails
        // while the share card is built.
        sBackend.store.find("users", "user_id", 1L).addProperty("avatar", sBackend.baseUrl() + "/upload/missing.png");
        signIn("13800000001");
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("1", "101", 2);
        PositionListFragment now = child(FirmOfferDetailActivityTest.page(a, 2), 0);
        waitUntil(() -> now.mPositionAdapter.getData().size() == 2);
        tap(row(now.mRvPosition, 0).findViewById(R.id.tv_share));
        waitUntil(() -> sharing(a.getSupportFragmentManager()));
    }

    @Test
    public void closedPositionsPageToTheEndAndOpenTheirRecord() {
        signIn("13800000001");
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("1", "101", 2);
        PositionFragment page = FirmOfferDetailActivityTest.page(a, 2);
        // Checking rb_his must move the pager to item 1 at once, before any waiting.
        tap(page.getView().findViewById(R.id.rb_his));
        assertEquals(1, ((ViewPager2) page.getView().findViewById(R.id.view_pager)).getCurrentItem());
        HisPositionListFragment his = child(page, 1);
        // The first page of closed positions has 10 rows.
        waitUntil(() -> his.mPositionAdapter.getData().size() == 10);
        his.mRvPosition.scrollToPosition(his.mPositionAdapter.getItemCount() - 1);
        // The second page adds only one row, 11 in all.
        waitUntil(() -> his.mPositionAdapter.getData().size() == 11);
        his.mRvPosition.scrollToPosition(his.mPositionAdapter.getItemCount() - 1);
        // A third request follows, and waiting for loading to stop lets the adapter settle into
        // its final state.
        waitUntil(() -> sBackend.requests("/firm_offer/his/user/position").size() == 3);
        waitUntil(() -> !his.mPositionAdapter.isLoading());
        his.mRvPosition.scrollToPosition(his.mPositionAdapter.getItemCount() - 1);
        waitUntil(() -> true);
        // Scrolling to the end again sends no fourth request, so paging stopped after the third.
        assertEquals(3, sBackend.requests("/firm_offer/his/user/position").size());

        his.mRvPosition.scrollToPosition(0);
        // Row 0 is the closed position with id "11", and tapping it starts RecordActivity with
        // that id as the "id" extra.
        tap(row(his.mRvPosition, 0));
        Intent record = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("11", record.getStringExtra("id"));
    }
}
