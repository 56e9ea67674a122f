/*
 * Checks the two host activities that StartActivityTools uses to show a screen fragment. Each test
 * launches a fragment, reads the intent Robolectric recorded on the application through started,
 * builds the named host from it and inspects what it holds. The cases are a topic tag screen that
 * loads from the backend, a contact screen with a title bar and back button, and a host given a
 * fragment class name that does not exist.
 */
package com.garvoria.hold.ui.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.module.main.profile.contact_us.ContactUsFragment;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The host activities that StartActivityTools opens for a screen fragment. */
public class HostActivitiesTest extends BackendTestCase {

    /**
     * Launches from the application context are recorded, not started; this takes the next one off
     * the application's queue, so each test reads the intent its own launch made.
     */
    private static Intent started() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void noTitleBarHostShowsTheFragmentWithItsArguments() {
        TopicTagFragment.launch(RuntimeEnvironment.getApplication(), "21");
        Intent intent = started();
        // TopicTagFragment is hosted without a title bar.
        assertEquals(NoHaveTitleBarFragmentActivity.class.getName(), intent.getComponent().getClassName());
        NoHaveTitleBarFragmentActivity host = Robolectric.buildActivity(NoHaveTitleBarFragmentActivity.class, intent).setup().get();
        assertTrue(host.getContentFragment() instanceof TopicTagFragment);
        TextView title = host.findViewById(R.id.tv_topic_title);
        // The title fills in only once the topic tag's data comes back, so the test waits for it.
        waitUntil(() -> "比特币".contentEquals(title.getText()));
        // The id passed to launch reaches the backend as topic_tag_id, showing the argument got
        // through to the fragment.
        assertEquals("21", sBackend.requests("/v1/Article/Info/get_topic_tag_article_list").get(0).param("topic_tag_id"));
    }

    @Test
    public void titleBarHostShowsTheTitleAndHandsOnTheSourceType() {
        ContactUsFragment.launch(RuntimeEnvironment.getApplication(), "profile");
        Intent intent = started();
        // ContactUsFragment is hosted with a title bar.
        assertEquals(BasicTitleBarFragmentActivity.class.getName(), intent.getComponent().getClassName());
        BasicTitleBarFragmentActivity host = Robolectric.buildActivity(BasicTitleBarFragmentActivity.class, intent).setup().get();
        assertTrue(host.getContentFragment() instanceof ContactUsFragment);
        assertEquals(host.getString(R.string.contact_us), host.getTvTitle().getText().toString());
        // The source type passed to launch is handed on to the host.
        assertEquals("profile", host.getSourceType());
        // Tapping back finishes the host.
        host.getBtnBack().performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void unknownFragmentToastsAndFinishes() {
        // Launching with the plain Fragment class gives a well-formed intent, whose fragment name
        // is then overwritten with a class that does not exist.
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), androidx.fragment.app.Fragment.class);
        Intent intent = started();
        intent.putExtra("fragment_class_name", "com.garvoria.hold.NoSuchFragment");
        // Only create is run: the host is expected to finish there.
        NoHaveTitleBarFragmentActivity host = Robolectric.buildActivity(NoHaveTitleBarFragmentActivity.class, intent).create().get();
        assertTrue(host.isFinishing());
        // The failure toast may come after create returns, so the test waits for it.
        waitUntil(() -> host.getString(R.string.launch_activity_failure).equals(ShadowToast.getTextOfLatestToast()));
    }
}
