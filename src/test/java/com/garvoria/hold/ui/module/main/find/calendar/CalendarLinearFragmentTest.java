/*
 * Follows one calendar event from the grid to its day list, adds it to the phone's calendar and
 * removes it again, then opens its article. SystemCalendar is an in-memory provider registered
 * under the calendar authority that keeps rows per table. Queries and deletes match either the id
 * in the URI or the one column named in the selection. The app's preference for the event is
 * checked after each add and removal.
 */
package com.garvoria.hold.ui.module.main.find.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A day's events, opened from the calendar grid; a system-calendar reminder and the event's article. */
public class CalendarLinearFragmentTest extends FindTestCase {

    /** The phone's calendar: rows by table ("calendars", "events", "reminders"), found by one "column=?". */
    public static class SystemCalendar extends ContentProvider {
        /**
         * Keyed by table name; a table's list is made on its first insert.
         */
        final Map<String, List<ContentValues>> mTables = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Insert names the table by the URI's last segment while rows() uses the first, so
            // both agree for a one-segment URI such as the events table's.
            List<ContentValues> rows = mTables.computeIfAbsent(uri.getLastPathSegment(), k -> new ArrayList<>());
            ContentValues row = new ContentValues(values);
            // The new id is the row count plus one, so a table's first row gets 1, and the
            // returned URI ends in that same id.
            row.put("_id", (long) rows.size() + 1);
            rows.add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        private List<ContentValues> rows(Uri uri, String selection, String[] args) {
            List<ContentValues> out = new ArrayList<>();
            // The column is the text before the first '='; for "calendar_id=?" it is calendar_id,
            // and a selection with no '=' makes substring throw.
            String table = uri.getPathSegments().get(0), column = selection.substring(0, selection.indexOf('='));
            for (ContentValues row : mTables.getOrDefault(table, new ArrayList<>())) {
                // With an id in the URI, as in events/1, rows are matched on _id against that id
                // and args are ignored; otherwise args[0] is compared with the selection's column.
                String value = uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : args[0];
                if (value.equals(row.getAsString(uri.getPathSegments().size() > 1 ? "_id" : column))) out.add(row);
            }
            return out;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only an _id column is returned, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (ContentValues row : rows(uri, selection, args)) cursor.addRow(new Object[]{row.getAsLong("_id")});
            return cursor;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            // A null selection is replaced so rows() can still cut a column name from it; on an id
            // URI that column goes unused.
            List<ContentValues> gone = rows(uri, selection == null ? "_id=?" : selection, args);
            mTables.get(uri.getPathSegments().get(0)).removeAll(gone);
            return gone.size();
        }
    }

    @Test
    public void reminderGoesToTheSystemCalendarAndBackAndTheArticleOpens() throws Exception {
        CalendarGridFragment.launch(RuntimeEnvironment.getApplication());
        CalendarGridFragment grid = openNext();
        RecyclerView days = grid.getView().findViewById(R.id.rv_list);
        waitUntil(() -> ((TabLayout) grid.getView().findViewById(R.id.tl_month)).getTabCount() == 2);
        // the latest month shows first (July 2024, from a Monday: its 1st in the first cell)
        waitUntil(() -> row(days, 0) != null && "1".equals(((TextView) row(days, 0).findViewById(R.id.tv_date)).getText().toString()));
        ((TabLayout) grid.getView().findViewById(R.id.tl_month)).getTabAt(0).select();
        // June's 5th sits at grid position 9, after five blank cells.
        waitUntil(() -> row(days, 9) != null && "5".equals(((TextView) row(days, 9).findViewById(R.id.tv_date)).getText().toString()));
        tap(row(days, 9));
        CalendarLinearFragment dayList = openNext();
        RecyclerView events = dayList.getView().findViewById(R.id.rv_list);
        // June 5th: the first four days hold a blank row each
        View upgrade = row(events, 4);
        assertEquals("ETH 坎昆升级主网上线", ((TextView) upgrade.findViewById(R.id.tv_title)).getText().toString());

        // The provider and the calendar permissions are set up only now, just before the reminder
        // tap that needs them.
        SystemCalendar calendar = Robolectric.setupContentProvider(SystemCalendar.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        tap(upgrade.findViewById(R.id.iv_notice));
        waitUntil(() -> "系统日历加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Adding moves the CALENDAR_EVENT_1 preference off its -1 default; removing it below puts
        // the default back.
        assertNotEquals(-1L, PreferencesUtils.getCalendarPreferences(dayList.getContext()).getLong("CALENDAR_EVENT_1", -1L));
        assertEquals("ETH 坎昆升级主网上线", calendar.mTables.get("events").get(0).getAsString("title"));
        assertEquals(30, (int) calendar.mTables.get("reminders").get(0).getAsInteger("minutes"));
        // A second tap on the same icon removes the event, which the provider sees as a delete on
        // events.
        tap(upgrade.findViewById(R.id.iv_notice));
        waitUntil(() -> "删除系统日历成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1L, PreferencesUtils.getCalendarPreferences(dayList.getContext()).getLong("CALENDAR_EVENT_1", -1L));
        assertTrue(calendar.mTables.get("events").isEmpty());

        // The first child of the article block opens the post page with a URL ending in the
        // article's path.
        tap(((LinearLayout) upgrade.findViewById(R.id.ll_article)).getChildAt(0));
        Intent article = nextStarted();
        assertEquals(PostDetailFragment.class.getName(), article.getStringExtra("fragment_class_name"));
        assertTrue(article.getBundleExtra("fragment_arguments").getString("URL").endsWith("/h5/article/301"));
    }
}
