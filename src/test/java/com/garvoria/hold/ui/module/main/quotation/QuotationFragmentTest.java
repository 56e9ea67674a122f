/*
 * Checks the market shell's five tabs and which one it opens on. The first test starts on item 0
 * and selects the last tab. It then waits for UserSettingsLoader to store that tab, re-runs
 * VersionUtil.init as a later app start would, and expects a new shell to open on tab 4. The
 * second test seeds the preferences of an installed app with a stored version code and expects the
 * suggestions tab.
 */
package com.garvoria.hold.ui.module.main.quotation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.VersionUtil;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

import org.junit.Test;

/** The market shell, shown by the host activity StartActivityTools opens. */
public class QuotationFragmentTest extends QuotationTestCase {

    /**
     * startNext builds and shows the host that this StartActivityTools launch asked for.
     */
    private Activity launch() {
        StartActivityTools.launchNoHaveTitle(app(), QuotationFragment.class);
        return startNext();
    }

    @Test
    public void fiveMarketsFirstInstallOpensWatchlistLaterTheLastTabSearchOpens() {
        Activity shell = launch();
        TabLayout tabs = shell.findViewById(R.id.tl_tabs);
        assertEquals(5, tabs.getTabCount());
        // Upper-cased, so only the letters of the fourth tab's title are compared.
        assertEquals("DEX", String.valueOf(tabs.getTabAt(3).getText()).toUpperCase());
        assertEquals(0, ((ViewPager) shell.findViewById(R.id.vp_quotation_pager)).getCurrentItem());
        tabs.getTabAt(4).select();
        // Polled, because the selected tab is saved after the selection, not during it.
        waitUntil(() -> UserSettingsLoader.getCurrentWatchQuotationTab(app()) == 4);
        VersionUtil.init(app()); // the next start of the app: no first install
        Activity again = launch();
        // After re-init, the saved tab 4 decides where the new shell's pager starts.
        assertEquals(4, ((ViewPager) again.findViewById(R.id.vp_quotation_pager)).getCurrentItem());
        again.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchFragment.class.getName(), nextFragment());
    }

    @Test
    public void aNewVersionOpensTheSuggestions() {
        PreferencesUtils.getExitNotRemovePreferences(app()).putBoolean("IS_FIRST_INSTALL", false);
        PreferencesUtils.getExitNotRemovePreferences(app()).putInt("CURRENT_VERSION_CODE", 2130000);
        VersionUtil.init(app());
        // With IS_FIRST_INSTALL false and CURRENT_VERSION_CODE seeded before VersionUtil.init, the
        // shell opens on SELECTION_COIN's ordinal.
        assertEquals(QuotationTabs.SELECTION_COIN.ordinal(), ((ViewPager) launch().findViewById(R.id.vp_quotation_pager)).getCurrentItem());
    }
}
