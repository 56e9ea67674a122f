/*
 * Opens a copy trade's detail through FollowDetailActivity.launch with account "105" and follow id
 * "1", signed in with 13800000002. Before opening, the copy is dated back. The tests scroll the
 * operations list to its end to page through it, check that no request follows the last page, and
 * share a copied position. They also check that a refused later page ends the loading row without
 * dropping the rows already shown.
 */
package com.garvoria.hold.ui.module.main.follow.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.component.share.action.ShareDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A copy trade's detail: the copied positions, the paged operations and sharing a position. */
public class FollowDetailActivityTest extends BackendTestCase {

    /** Bob's copy 1 of Alice's BTC lead order, on his account 105; dated back so that it copied all of Alice's BTC trades. */
    private static FollowDetailActivity open() {
        // A start_time of 0 puts the copy's start before every trade.
        sBackend.store.find("fo_follow_orders", "id", "1").addProperty("start_time", 0);
        signIn("13800000002");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FollowDetailActivity.launch(caller, "105", "1");
        FollowDetailActivity a = Robolectric.buildActivity(FollowDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Both the first page of 10 operations and the single copied position must be shown before
        // a test starts.
        waitUntil(() -> a.mOperationAdapter.getData().size() == 10 && a.mPositionAdapter.getData().size() == 1);
        return a;
    }

    /**
     * Scrolls the last operation into view to trigger load-more, then runs the looper once.
     */
    private static void scrollToEnd(FollowDetailActivity a) {
        a.mRvOperation.scrollToPosition(a.mOperationAdapter.getItemCount() - 1);
        waitUntil(() -> true);
    }

    @Test
    public void copiedPositionsAndOperationsPageToTheEndAndAPositionShares() {
        FollowDetailActivity a = open();
        // Positions are requested for this copy trade by follow_id "1".
        assertEquals("1", sBackend.requests("/firm_offer/user/position").get(0).param("follow_id"));
        assertEquals(View.GONE, a.mTvMore.getVisibility());
        scrollToEnd(a);
        waitUntil(() -> a.mOperationAdapter.getData().size() == 20);
        scrollToEnd(a);
        // The third page brings only 5 rows, 25 in all.
        waitUntil(() -> a.mOperationAdapter.getData().size() == 25);
        scrollToEnd(a);
        // Scrolls once more, then waits for any loading to finish before the requests are counted.
        waitUntil(() -> !a.mOperationAdapter.isLoading());
        int requests = sBackend.requests("/firm_offer/follow/operation").size();
        scrollToEnd(a);
        // Scrolling at the end sends no further operation request.
        assertEquals(requests, sBackend.requests("/firm_offer/follow/operation").size());

        RecyclerView positions = a.mRvPosition;
        waitUntil(() -> positions.findViewHolderForAdapterPosition(0) != null);
        positions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share).performClick();
        // The share sheet is found by ShareDialogFragment.TAG in the activity's manager.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
    }

    @Test
    public void aFailedLaterPageEndsItsLoadingRow() {
        FollowDetailActivity a = open();
        // The copy trade ended elsewhere: the next page is refused.
        sBackend.store.table("fo_follow_orders").removeIf(c -> "1".equals(c.get("id").getAsString()));
        scrollToEnd(a);
        // Waits for the second operation request and for loading to stop, so the refusal has been
        // handled.
        waitUntil(() -> sBackend.requests("/firm_offer/follow/operation").size() == 2 && !a.mOperationAdapter.isLoading());
        // The first page's 10 rows remain, and the refused page adds nothing.
        assertEquals(10, a.mOperationAdapter.getData().size());
    }
}
