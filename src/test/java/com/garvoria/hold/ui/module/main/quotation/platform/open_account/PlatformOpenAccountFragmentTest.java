/*
 * Opens the open-account fragment in a titled host through StartActivityTools and checks that the
 * window shows its fixed notice text while the activity stays open.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.open_account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;

import org.junit.Test;

/** The exchange "open account" page, shown by the host StartActivityTools opens. */
public class PlatformOpenAccountFragmentTest extends QuotationTestCase {

    @Test
    public void showsItsStaticPage() {
        StartActivityTools.launchBasicTitle(app(), PlatformOpenAccountFragment.class, "开户");
        Activity page = startNext();
        assertTrue(windowShows("开户功能即将开放"));
        assertTrue(!page.isFinishing());
    }
}
