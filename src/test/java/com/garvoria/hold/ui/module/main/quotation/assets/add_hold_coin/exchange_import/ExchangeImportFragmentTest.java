/*
 * Tests that the chooser's exchange row opens a page titled with the exchange-sync string resource
 * and showing a fixed message.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.exchange_import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.AddHoldCoinMethodFragmentTest;

import org.junit.Test;

/** The exchange-import page, opened from the add-method chooser. */
public class ExchangeImportFragmentTest extends QuotationTestCase {

    @Test
    public void showsItsStaticPageUnderItsTitle() {
        // Reuses the chooser helper and taps its exchange row; startNext then builds the launched
        // page.
        AddHoldCoinMethodFragmentTest.fromTheOverview().findViewById(R.id.cl_exchange_api_auto_sync).performClick();
        Activity page = startNext();
        assertEquals(app().getString(R.string.use_exchange_api_auto_sync), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The page body is fixed text, so it is checked by what the window shows, not by a view
        // id.
        assertTrue(windowShows("通过交易所API自动同步持仓，即将开放"));
    }
}
