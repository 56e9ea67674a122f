/*
 * Opens the record of closed position "11" the way callers do, through RecordActivity.launch and
 * the intent it starts. It then checks the header, the four trades, and that sharing opens only
 * once the header has loaded.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.component.share.action.ShareDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The trades of one closed position, and sharing them once the header has loaded. */
public class RecordActivityTest extends BackendTestCase {

    /**
     * Looks only in the activity's own fragment manager, where the share dialog is expected.
     */
    private static boolean sharing(RecordActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment);
    }

    @Test
    public void headerAndTradesOfTheClosedPositionThenShare() {
        signIn("13800000001");
        // A bare Activity serves only as the caller whose next started intent is captured.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RecordActivity.launch(caller, "11");
        // Building from the captured intent keeps the extras that launch put on it.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Nothing to share before the header has come.
        record.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> record.mAdapter.getData().size() == 4);
        // The tap made before the header loaded opened no share sheet.
        assertFalse(sharing(record));
        assertEquals("EOS-USDT 永续", ((TextView) record.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("空 5X", ((TextView) record.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("开空", record.mAdapter.getItem(0).getOpenClose());
        // The details request carried the id that was given to launch.
        assertEquals("11", sBackend.requests("/firm_offer/his/user/details").get(0).param("id"));

        // Runs a looper pass before the second tap, since the click handler takes a new tap only
        // after the main looper has run.
        waitUntil(() -> true);
        record.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> sharing(record));
    }
}
