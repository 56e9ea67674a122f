/*
 * Lets MainActivity fetch the app config, then opens the new-user guide and taps its search field.
 * It waits until the full-height search dialog has attached a SearchFragment child. Only then does
 * the test register itself on the Bus. It taps the dialog's root container to close it and counts
 * NewUserGuideSearchDialogDismissEvent deliveries in mDismissals. The guide's search field must be
 * shown again and exactly one event must have arrived.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.event.NewUserGuideSearchDialogDismissEvent;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideContainerFragment;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The new-user guide's full-height coin search, opened from its search field. */
public class NewUserGuideSearchDialogFragmentTest extends BackendTestCase {
    /**
     * Incremented by onEvent for each dismiss event received while this test is registered on the
     * Bus.
     */
    private int mDismissals;

    @Subscribe
    public void onEvent(NewUserGuideSearchDialogDismissEvent event) {
        mDismissals++;
    }

    @Test
    public void searchFieldOpensTheSearchAndClosingItTellsTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        // the guide reads its type from the app config the home screen fetches
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> UserSettingsLoader.getAppConfig(app) != null);
        StartActivityTools.launchNoHaveTitle(app, NewUserGuideContainerFragment.class);
        FragmentActivity guide = Hosts.openStarted();
        waitUntil(() -> guide.findViewById(R.id.tv_search_coin) != null);
        guide.findViewById(R.id.tv_search_coin).performClick();
        waitUntil(() -> Hosts.dialog(guide, NewUserGuideSearchDialogFragment.class) != null);
        NewUserGuideSearchDialogFragment search = Hosts.dialog(guide, NewUserGuideSearchDialogFragment.class);
        // Waits for the dialog to host its SearchFragment, so the closing tap is made on a fully
        // built dialog.
        waitUntil(() -> search.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SearchFragment));
        // Registered only now, so any event posted while the dialog was opening is not counted.
        Bus.register(this);
        search.getView().findViewById(R.id.fl_root_container).performClick();
        waitUntil(() -> Hosts.dialog(guide, NewUserGuideSearchDialogFragment.class) == null);
        // The event is waited for separately from the dialog's removal; the equality check below
        // then also rules out a second delivery.
        waitUntil(() -> mDismissals == 1);
        // Unregistered before the asserts so the count cannot change while it is checked.
        Bus.unregister(this);
        assertTrue(guide.findViewById(R.id.tv_search_coin).isShown());
        assertEquals(1, mDismissals);
    }
}
