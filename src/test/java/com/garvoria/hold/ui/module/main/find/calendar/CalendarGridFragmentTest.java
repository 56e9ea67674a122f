/*
 * Opens the Discover tab's calendar page and checks its month grid. Month tabs come from the
 * months that have events, with the latest selected. Each month's day cells are padded with blank
 * leading cells to whole weeks, and a footer follows them. A day cell starts the day list at that
 * day's index, a changed event's update time puts a dot on its month tab, and the toolbar button
 * shares the month as a picture that the share sheet's last platform saves.
 */
package com.garvoria.hold.ui.module.main.find.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.find.FindFragment;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Discover tab's coin calendar's month tabs and day grid, and its share as a picture. */
public class CalendarGridFragmentTest extends FindTestCase {

    /** The Discover tab's third page, "日历", picked from its tabs. */
    private static CalendarGridFragment open() {
        FindFragment find = discoverTab();
        ((TabLayout) find.getView().findViewById(R.id.tl_tabs)).getTabAt(2).select();
        // The page counts as ready only once the "f2" fragment is the calendar page and its grid
        // has cells.
        waitUntil(() -> find.getChildFragmentManager().findFragmentByTag("f2") instanceof CalendarGridFragment
                && ((RecyclerView) find.getChildFragmentManager().findFragmentByTag("f2").getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        return (CalendarGridFragment) find.getChildFragmentManager().findFragmentByTag("f2");
    }

    private static TabLayout months(CalendarGridFragment grid) {
        return grid.getView().findViewById(R.id.tl_month);
    }

    @Test
    public void monthGridOfWholeWeeksAndADayOpensItsEvents() throws Exception {
        CalendarGridFragment grid = open();
        RecyclerView days = grid.getView().findViewById(R.id.rv_list);
        // the stand-in's months with events; its latest is the default
        assertEquals(2, months(grid).getTabCount());
        assertEquals(1, months(grid).getSelectedTabPosition());
        // July 2024 starts on a Monday: 31 days and 4 blank cells
        assertEquals(35, ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().size());
        // June 2024 starts on a Saturday: 5 blank cells and 30 days fill 5 weeks, with no blank week after
        months(grid).getTabAt(0).select();
        // June's 5 blank cells take positions 0 to 4, so its 5th is at position 9; waiting on that
        // text also proves June's cells replaced July's.
        waitUntil(() -> row(days, 9) != null && "5".equals(((TextView) row(days, 9).findViewById(R.id.tv_date)).getText().toString()));
        assertEquals(35, ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().size());
        // Position 35 lies just past the 35 cells, so it is the footer, whose first child holds
        // the month's summary.
        assertEquals("6月重点：ETH 升级与 EOS 投票 ;", ((TextView) ((ViewGroup) row(days, 35)).getChildAt(0)).getText().toString().trim());

        tap(row(days, 9));
        Intent dayList = nextStarted();
        assertEquals(CalendarLinearFragment.class.getName(), dayList.getStringExtra("fragment_class_name"));
        // The day list receives 4, the 5th's zero-based day index, not grid position 9, which
        // counts the blank cells.
        assertEquals(4, dayList.getBundleExtra("fragment_arguments").getInt("CALENDAR_ITEM_POSITION"));
    }

    @Test
    public void aMonthUpdatedOnTheServerGetsARedDot() throws Exception {
        open().getActivity().finish();
        // Raising event 3's update_time between two opens of the page puts the dot on the first
        // tab, June, and not on July.
        sBackend.store.find("calendar_events", "id", "3").addProperty("update_time", "1717200000");
        CalendarGridFragment grid = open();
        assertEquals(View.VISIBLE, months(grid).getTabAt(0).getCustomView().findViewById(R.id.view_dot).getVisibility());
        assertEquals(View.GONE, months(grid).getTabAt(1).getCustomView().findViewById(R.id.view_dot).getVisibility());
    }

    @Test
    public void shareShowsTheMonthAsAPictureAndSavesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CalendarGridFragment grid = open();
        // the Discover toolbar's button on the calendar page
        tap(grid.getParentFragment().getView().findViewById(R.id.btn_search));
        waitUntil(() -> grid.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        ShareDialogFragment sheet = (ShareDialogFragment) grid.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
        // The share preview image must exist before saving is tapped.
        waitUntil(() -> ((ImageView) sheet.getView().findViewById(R.id.iv_preview)).getDrawable() != null);
        LinearLayout platforms = sheet.getView().findViewById(R.id.ll_platforms_container);
        // The last platform entry saves the picture; it starts an activity, and start() runs that
        // activity so its toast can be read.
        tap(platforms.getChildAt(platforms.getChildCount() - 1));
        start(nextStarted());
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
