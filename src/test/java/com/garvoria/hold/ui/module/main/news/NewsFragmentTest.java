/*
 * Starts the home container through the app's launcher into the no-title fragment host, then
 * checks which child fragment is shown. On a first run the guide is visible and the feed hidden.
 * Tapping the guide's right-hand action with nothing ticked raises a MaterialDialog, and its
 * negative button swaps the two children. A second, fresh open shows the feed at once, which
 * proves the skip outlives the fragment instance.
 */
package com.garvoria.hold.ui.module.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.news.timeline.TimelineFragment;
import com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideContainerFragment;
import com.garvoria.hold.ui.module.news_feed.Rows;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home container (in the app's fragment host): the coin guide for new users, else the feed. */
public class NewsFragmentTest extends BackendTestCase {

    public static NewsFragment open() {
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), NewsFragment.class);
        // Builds the host activity from the started intent and returns the NewsFragment that the
        // host holds as its content fragment.
        return (NewsFragment) ((NoHaveTitleBarFragmentActivity) Rows.open(Rows.started())).getContentFragment();
    }

    public static <T extends Fragment> T child(NewsFragment news, Class<T> type) {
        // Returns the first child of the requested type; if there is none, it throws an
        // AssertionError naming the type, so the test fails clearly.
        for (Fragment f : news.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void newUsersSeeTheGuideUntilTheySkipItThenTheFeed() {
        NewsFragment news = open();
        Fragment guide = child(news, NewUserGuideContainerFragment.class), feed = child(news, TimelineFragment.class);
        assertTrue(guide.isVisible());
        assertTrue(feed.isHidden());
        // Next with nothing ticked suggests following three coins; skipping ends the guide.
        Rows.tap(guide.getView().findViewById(R.id.tv_right_action));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("根据我们经验，关注3个以上币种的定制资讯会更符合您兴趣！", dialog.getContentView().getText().toString());
        // The negative action skips the guide without following any coin.
        Rows.tap(dialog.getActionButton(DialogAction.NEGATIVE));
        assertTrue(feed.isVisible());
        assertTrue(guide.isHidden());
        // Later starts go straight to the feed.
        news = open();
        assertTrue(child(news, TimelineFragment.class).isVisible());
        assertTrue(child(news, NewUserGuideContainerFragment.class).isHidden());
    }
}
