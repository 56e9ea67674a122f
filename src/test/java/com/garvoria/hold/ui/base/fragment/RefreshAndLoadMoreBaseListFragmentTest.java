/*
 * Tests the paging list base through the analysts screen, backed by the test backend. The tests
 * read the recorded analysts_list requests to see which page_refer cursor each load sent. One test
 * gives users the analyst role in the backend store and scrolls to the end of the list to trigger
 * further pages. The other drags the refresh layout with synthetic touch events and waits for the
 * message under the header.
 */
package com.garvoria.hold.ui.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.analysts_users.AnalystsUsersFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;


/** The list base under the analysts list: pages, the end of the list, pull to refresh. */
public class RefreshAndLoadMoreBaseListFragmentTest extends BackendTestCase {
    private static final String LIST = "/v1/User/Info/analysts_list";

    private static FragmentActivity analysts() {
        AnalystsUsersFragment.launch(RuntimeEnvironment.getApplication());
        return Hosts.openStarted();
    }

    /**
     * Returns the page_refer of the request with this index, counting from 0, or "" when the
     * parameter is absent, so a first-page request reads as "".
     */
    private static String cursor(int request) {
        String refer = sBackend.requests(LIST).get(request).param("page_refer");
        return refer == null ? "" : refer;
    }

    /** A finger pulling the list down and letting go. */
    private static void pull(View layout) {
        // All events share down time and event time t; the moves run from y 80 to 800 in 60 px
        // steps (13 moves), a 750 px drag from the down point at y 50.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 800; y += 60) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    /**
     * The store is changed before the screen opens, so the very first analysts_list request
     * already sees the nine users promoted here.
     */
    @Test
    public void loadsPageByPageUntilTheServerSaysItIsTheEnd() {
        // 12 analysts: a page of 10, then 2
        for (int id : new int[]{2, 4, 6, 7, 8, 9, 10, 11, 12}) sBackend.store.find("users", "user_id", id).addProperty("role", "analyst");
        RecyclerView list = analysts().findViewById(R.id.rv_list);
        // The waits below keep re-reading this same list object, so they rely on the adapter
        // adding rows to it rather than swapping in a new list.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        waitUntil(() -> rows.size() == 10);
        assertEquals("", cursor(0));
        // Scrolling to the last item triggers the next load; its cursor "10" matches the 10 rows
        // already loaded.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows.size() == 12);
        assertEquals("10", cursor(1));
        // the server's is_end stops loading more
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A simulated second on the main looper gives any further load time to be sent; two
        // requests in total shows that none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, sBackend.requests(LIST).size());
    }

    @Test
    public void pullToRefreshLoadsTheFirstPageAgainThenSaysItIsDone() {
        FragmentActivity host = analysts();
        HoldRefreshLayout layout = host.findViewById(R.id.srl_root);
        TextView refreshed = host.findViewById(R.id.tv_refreshed_after_header);
        // the first load's header has closed again
        waitUntil(() -> sBackend.requests(LIST).size() == 1 && layout.getState() == RefreshState.None && refreshed.getVisibility() != View.VISIBLE);
        pull(layout);
        waitUntil(() -> sBackend.requests(LIST).size() == 2);
        // A cursor of "" on the second request shows the pull asked for the first page again
        // rather than the next one.
        assertEquals("", cursor(1));
        waitUntil(() -> refreshed.getVisibility() == View.VISIBLE);
        assertEquals("已为您更新内容", refreshed.getText().toString());
    }
}
