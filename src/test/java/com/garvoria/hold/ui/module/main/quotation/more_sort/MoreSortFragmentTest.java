/*
 * Runs the exchange column editor end to end from a signed-in market shell. It opens the exchanges
 * tab, waits for its four tabs, taps the more-sort button and captures the outgoing intent. It
 * copies the MORE_SORT_LIST that intent carries and then starts the editor from the same intent.
 * Clicking the first chosen column moves it from the drag grid to the other grid. Saving sends the
 * remaining ids to setMyExchangeColumnList and finishes with RESULT_OK. That result is fed back to
 * the shell by hand, which should cut the exchange tabs to three and fetch the column list again.
 */
package com.garvoria.hold.ui.module.main.quotation.more_sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformFragmentTest;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformBean;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;

/** The exchange column editor (mode 1), opened from the exchanges tab for its result. */
public class MoreSortFragmentTest extends QuotationTestCase {

    @Test
    public void droppingAnExchangeSavesTheColumnsAndTheTabsFollow() {
        signIn("13800000001");
        FragmentActivity shell = market();
        PlatformFragment platform = PlatformFragmentTest.open(shell);
        TabLayout tabs = platform.getView().findViewById(R.id.platform_tab);
        waitUntil(() -> tabs.getTabCount() == 4);
        platform.getView().findViewById(R.id.btn_more_sort).performClick();
        Intent request = next();
        // The list is copied before the editor starts, so the expected ids come from what was
        // handed in and not from the editor's data after the drop. With columns a, b, c, dropping
        // index 0 leaves "[b, c]", the List.toString shape the save assertion rebuilds.
        ArrayList<PlatformBean> shown = new ArrayList<>(request.getBundleExtra("fragment_arguments").<PlatformBean>getParcelableArrayList("MORE_SORT_LIST"));
        BasicTitleBarFragmentActivity editor = start(BasicTitleBarFragmentActivity.class, request);
        GridView chosen = editor.findViewById(R.id.more_sort_drag_gridView);
        GridView others = editor.findViewById(R.id.more_sort_gridView);
        assertEquals(3, chosen.getAdapter().getCount());
        // Position 0 of the drag grid is the first column handed in, which is why the expected ids
        // below start at shown.get(1).
        chosen.performItemClick(null, 0, 0);
        assertEquals(2, chosen.getAdapter().getCount());
        assertEquals(1, others.getAdapter().getCount());
        assertEquals("保存", editor.getTvRightAndVisible().getText().toString());
        editor.findViewById(R.id.tv_right).performClick();
        waitUntil(editor::isFinishing);
        String sent = sBackend.requests("/v1/Exchange/Info/setMyExchangeColumnList").get(0).param("exchange_column_list");
        assertEquals("[" + shown.get(1).getId() + ", " + shown.get(2).getId() + "]", sent);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not deliver an activity result back on its own, so the shell receives
        // the editor's result code and result intent through this call.
        shadowOf(shell).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Four tabs were "全部" plus three exchanges, so three tabs means the dropped exchange is
        // gone and the reload reached the tab bar.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals(shown.get(1).getName(), String.valueOf(tabs.getTabAt(1).getText()));
        // At least two fetches are expected: the one that built the first tabs and the reload
        // triggered by the result.
        assertTrue(sBackend.requests("/v1/Exchange/Info/getMyExchangeColumnList").size() >= 2);
    }
}
