/*
 * Drives the 主页 page of the firm-offer detail screen under Robolectric against the backend that
 * sBackend exposes, and checks what the page's adapters and views hold. Each test signs in, opens
 * the detail activity through FirmOfferDetailActivityTest.open with page index 1 and gets the
 * HomePageFragment back with page(a, 1). It then uses waitUntil, because answers are only shown
 * once the main looper runs. Between steps the tests edit the backend's store to shape later
 * answers, and they read its request log to check the query parameters the page sent.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivityTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** The 主页 page, an account's assets, open-position cards and paged operation feed. */
@Config(qualifiers = "w360dp-h640dp")
public class HomePageFragmentTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    @Test
    public void assetsPositionCardsAndAFeedThatPages() {
        signIn("13800000001");
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("1", "101", 1);
        HomePageFragment page = FirmOfferDetailActivityTest.page(a, 1);
        // Waits for the assets text and a full first page of 10 operations together, since either
        // may be shown first.
        waitUntil(() -> page.mTvAmount.getText().length() > 0 && page.mOperationAdapter.getData().size() == 10);
        // The amount must carry exactly two decimals: "1234.50" matches, while "1234.5" does not.
        assertTrue(page.mTvAmount.getText().toString().matches("\\d+\\.\\d\\d"));
        assertTrue(page.mTvWinning.getText().toString().endsWith("%"));
        // This account holds two open positions, and each is shown as one card.
        assertEquals(2, page.mPositionCardAdapter.getData().size());

        // Scrolling the last row into view triggers the feed's load-more, which appends the next
        // page.
        page.mRvNews.scrollToPosition(page.mOperationAdapter.getItemCount() - 1);
        waitUntil(() -> page.mOperationAdapter.getData().size() == 20);
        // The second request carries the number of rows already held as page_refer, so after the
        // first 10 rows it is "10".
        assertEquals("10", sBackend.requests("/firm_offer/latest/operation").get(1).param("page_refer"));
    }

    @Test
    public void hiddenPositionsShowTheServerTextAndABrokenApiShowsNothingOfTheAccountBefore() {
        signIn("13800000001");
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("2", "104", 1);
        HomePageFragment page = FirmOfferDetailActivityTest.page(a, 1);
        // Account 104's positions aren't public, so the page shows the server's text in place of
        // cards, and the card list stays empty.
        waitUntil(() -> "该交易员未公开持仓".equals(page.mTvNoPermission.getText().toString()));
        assertEquals(0, page.mPositionCardAdapter.getData().size());

        // Changes account 110 in the store before the second trader is opened, so its answers
        // carry an api_state of 2 when that account is reached.
        sBackend.store.find("fo_accounts", "id", "110").addProperty("api_state", 2);
        FirmOfferDetailActivity b = FirmOfferDetailActivityTest.open("2", "103", 1);
        HomePageFragment other = FirmOfferDetailActivityTest.page(b, 1);
        // Waits until account 103's feed and its single position card are shown, so the later
        // checks prove they were cleared and not merely never loaded.
        waitUntil(() -> other.mOperationAdapter.getData().size() > 0 && other.mPositionCardAdapter.getData().size() == 1);
        RecyclerView chips = b.findViewById(R.id.rv_top);
        // The chip at adapter position 2 in the activity's rv_top selects another account; the tap
        // goes through the activity's chip list, not the fragment.
        tap(chips.findViewHolderForAdapterPosition(2).itemView);
        // An extra looper pass lets the account switch's answers land before the views are
        // checked.
        waitUntil(() -> true);
        // The error layout replaces the account: assets and positions are hidden and the feed is
        // emptied, so nothing of account 103 stays beside it.
        assertEquals(View.VISIBLE, other.mRlError.getVisibility());
        assertEquals(View.GONE, other.mClAssets.getVisibility());
        assertEquals(View.GONE, other.mRvPosition.getVisibility());
        assertEquals(0, other.mOperationAdapter.getData().size());
    }

    @Test
    public void aRefreshAfterFollowingDropsTheLoadMorePageStillOnItsWay() {
        signIn("13800000003");
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("1", "101", 1);
        HomePageFragment page = FirmOfferDetailActivityTest.page(a, 1);
        // Keys each operation by its date-time plus its HTML, so whole feeds can be compared as
        // lists of strings.
        Supplier<List<String>> feed = () -> page.mOperationAdapter.getData().stream().map(o -> o.getDateTime() + o.getHtml()).collect(Collectors.toList());
        waitUntil(() -> page.mOperationAdapter.getData().size() == 10);
        // Snapshot of the first page, used later to prove the refresh started over.
        List<String> first = feed.get();

        // Load-more asks for the next page, as the feed's listener does; once an answer waits on
        // the main looper (not yet run), subscribing to the account refreshes the feed.
        page.mPresenter.getOperation(page.mId);
        ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(20000);
        // Following account 101 posts the event that makes the page refresh its feed while the
        // load-more answer is still queued.
        Bus.post(new ContractFollowEvent("101", true));
        // Waits for the first page's first entry to appear again, which happens once the refresh
        // has been shown.
        waitUntil(() -> feed.get().contains(first.get(0)));
        // Rows 0 to 9 must equal the first page exactly; a load-more page applied after the
        // refresh would have appended or mixed in later entries.
        assertEquals("the feed starts again at the first page", first, feed.get().subList(0, 10));
    }
}
