/*
 * Opens ContractFragment inside NoHaveTitleBarFragmentActivity through
 * StartActivityTools.launchNoHaveTitle and checks the rank requests its sort controls send.
 * tapAndWait waits both for a given total count of /firm_offer/contract/rank requests and for the
 * presenter to go idle. As a result, last() reads the request that the tap produced and not an
 * earlier one.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.backend.Req;

/** The older contract ranking, shown in the app's fragment host: three sort toggles and the 更多 popup. */
public class ContractFragmentTest extends BackendTestCase {

    private static Req last() {
        List<Req> all = sBackend.requests("/firm_offer/contract/rank");
        return all.get(all.size() - 1);
    }

    private static void tapAndWait(ContractFragment f, View v, int requests) {
        v.performClick();
        waitUntil(() -> sBackend.requests("/firm_offer/contract/rank").size() == requests && !f.getPresenter().isBusy());
    }

    @Test
    public void togglesCycleTheSortAndTheMorePopupPicksAFixedOne() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StartActivityTools.launchNoHaveTitle(caller, ContractFragment.class);
        NoHaveTitleBarFragmentActivity host = Robolectric.buildActivity(NoHaveTitleBarFragmentActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ContractFragment f = (ContractFragment) host.getContentFragment();
        // The first load fills ten rows and is sent with sort=contract.
        waitUntil(() -> f.getRecyclerViewAdapter().getData().size() == 10);
        assertEquals("contract", last().param("sort"));

        // Three taps on sort_month cycle its state: month_profit asc, then desc, then an empty
        // column and sort_type that clear the sort.
        View month = f.getView().findViewById(R.id.sort_month);
        tapAndWait(f, month, 2);
        assertEquals("month_profit", last().param("column"));
        assertEquals("asc", last().param("sort_type"));
        tapAndWait(f, month, 3);
        assertEquals("desc", last().param("sort_type"));
        tapAndWait(f, month, 4);
        assertEquals("", last().param("column"));
        assertEquals("", last().param("sort_type"));

        // sort_profit switches the column to total_profit.
        tapAndWait(f, f.getView().findViewById(R.id.sort_profit), 5);
        assertEquals("total_profit", last().param("column"));
        f.getView().findViewById(R.id.tv_more).performClick();
        // One looper run lets the 更多 popup appear before its tv_max entry is looked up.
        waitUntil(() -> true);
        tapAndWait(f, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_max), 6);
        // The popup entry sets a fixed sort, max_capital desc, and relabels tv_more with the
        // entry's text.
        assertEquals("max_capital", last().param("column"));
        assertEquals("desc", last().param("sort_type"));
        assertEquals("最大", ((TextView) f.getView().findViewById(R.id.tv_more)).getText().toString());
    }
}
