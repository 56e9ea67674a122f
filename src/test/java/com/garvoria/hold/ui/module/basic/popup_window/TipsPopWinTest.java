/*
 * Opens PlatformTabAllFragment with the exchanges table emptied and taps its content view. The
 * latest PopupWindow must be showing with text mentioning 交易所热度. Its height must run from the
 * bottom of view_line to the bottom of the screen. A tap on the tip's root then closes it.
 */
package com.garvoria.hold.ui.module.basic.popup_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.quotation.platform.tab.PlatformTabAllFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The exchange list's explanatory tip, shown by a tap on the list's page. */
public class TipsPopWinTest extends BackendTestCase {

    @Test
    public void tapShowsTheTipDownToTheScreenBottomAndAnyTapClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // no exchange rows (their font asset is not in the tree)
        sBackend.store.table("exchanges").clear();
        StartActivityTools.launchNoHaveTitle(app, PlatformTabAllFragment.class);
        NoHaveTitleBarFragmentActivity host = Hosts.openStarted();
        // The tap goes to the fragment's root view, which shows the tip.
        host.getContentFragment().getView().performClick();
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertTrue(((TextView) tip.getContentView().findViewById(R.id.tv_tips)).getText().toString().contains("交易所热度"));
        int[] anchor = new int[2];
        // anchor[1] is view_line's top in the window; with a 1000 px screen, a top of 200 and a 2
        // px line, the expected height is 798.
        host.findViewById(R.id.view_line).getLocationInWindow(anchor);
        // the tip drops down from the anchor's bottom
        assertEquals(host.getResources().getDisplayMetrics().heightPixels - anchor[1] - host.findViewById(R.id.view_line).getHeight(), tip.getHeight());
        // ButterKnife takes one tap per frame
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the tip's own root closes it; it does not have to land outside the popup.
        tip.getContentView().findViewById(R.id.ll_root).performClick();
        assertFalse(tip.isShowing());
    }
}
