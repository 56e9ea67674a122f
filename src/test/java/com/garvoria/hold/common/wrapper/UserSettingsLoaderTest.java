package com.garvoria.hold.common.wrapper;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.DexDetailActivity;

import org.junit.Test;

/**
 * The rise colour a screen shows follows the user's stored colour setting (none: green
 * rises; Alice's: red rises). Calendar flags (CALENDAR_EVENT_id): CalendarLinearFragmentTest.
 */
public class UserSettingsLoaderTest extends QuotationTestCase {

    /** The DEX pair's change as its detail shows it, with its colour. */
    private static String change() {
        DexDetailActivity.launch(app(), "0", "0x1f9840a85d5af5bf1d1762f925bdaddc4201f984",
                "0xd3d2e2692501a5c9ca623199d38826e513033a17", "UNI", "WETH");
        DexDetailActivity detail = startNext();
        TextView change = detail.findViewById(R.id.tv_token_rf_rate);
        waitUntil(() -> change.getText().length() > 0);
        return (change.getText().charAt(0) == '-' ? "fell" : "rose") + String.format(" #%06x", change.getCurrentTextColor() & 0xffffff);
    }

    @Test
    public void riseColourFollowsTheStoredSetting() {
        // the pair fell: red where green rises, green for Alice, whose rises are red
        assertEquals("fell #dc6363", change());
        signIn("13800000001");
        assertEquals("fell #30cba6", change());
    }
}
