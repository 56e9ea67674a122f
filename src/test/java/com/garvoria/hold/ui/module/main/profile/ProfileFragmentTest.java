/*
 * Checks the profile tab of MainActivity. Its rows come from the saved app config, either the
 * server's or the bundled one when the server has none. openProfileTab builds the activity and
 * waits for the page config request. With serverConfig it also waits for the server's two row
 * groups to be saved, then selects the profile tab and clears intents from startup. The tests then
 * tap rows and read intents through ProfileTestCase's nextStarted and row, which wait for the
 * intent or row to appear.
 */
package com.garvoria.hold.ui.module.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.MainTabs;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile tab, its rows from the app config and what a row tap does. */
public class ProfileFragmentTest extends ProfileTestCase {

    /** Home as the app starts it, once the server's config is saved, then the profile tab. */
    private View openProfileTab(boolean serverConfig) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !sBackend.requests("/v1/Public/AppVersion/new_get_page_config").isEmpty());
        // Waits until the saved config has two groups whose second starts with the topic row, so
        // the tab is built from the server's rows and not the bundled ones.
        if (serverConfig) waitUntil(() -> UserSettingsLoader.getAppConfig(main).getLayout().size() == 2
                && "比特币话题".equals(UserSettingsLoader.getAppConfig(main).getLayout().get(1).get(0).getTitle()));
        // The bottom navigation's first child holds the tab items, ordered by MainTabs index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bnv_tab)).getChildAt(0);
        tabs.getChildAt(MainTabs.PROFILE.getIndex()).performClick();
        // Main fragments are tagged "f" plus their tab index.
        Fragment profile = main.getSupportFragmentManager().findFragmentByTag("f" + MainTabs.PROFILE.getIndex());
        waitUntil(profile::isResumed);
        // Drops intents started during startup, so nextStarted returns only what the taps below
        // start.
        clearStarted();
        return profile.getView();
    }

    private static String fragmentOf(Intent intent) {
        return intent.getStringExtra("fragment_class_name");
    }

    @Test
    public void showsUserAndOpensTheRowsLinks() {
        signIn("13800000001");
        // Renamed on the server after sign-in, so seeing the new name proves the tab loaded the
        // user rather than showing saved data.
        sBackend.store.find("users", "user_id", 1).addProperty("nickname", "Alice2");
        View main = openProfileTab(true);
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil(() -> "Alice2".equals(name.getText().toString()));
        RecyclerView list = main.findViewById(R.id.rv_list);
        assertEquals(4, list.getAdapter().getItemCount());

        row(list, "编辑资料").performClick();
        assertEquals(EditUserInfoFragment.class.getName(), fragmentOf(nextStarted()));
        row(list, "比特币话题").performClick();
        Intent topic = nextStarted();
        assertEquals(TopicTagFragment.class.getName(), fragmentOf(topic));
        // The tag id travels in the "fragment_arguments" bundle.
        assertEquals("21", topic.getBundleExtra("fragment_arguments").getString("TOPIC_TAG_ID"));
        name.performClick();
        assertEquals(UserPageFragment.class.getName(), fragmentOf(nextStarted()));
        main.findViewById(R.id.tv_edit_user_info).performClick();
        assertEquals(EditUserInfoFragment.class.getName(), fragmentOf(nextStarted()));
    }

    @Test
    public void versionRowShowsVersionAndLongPressShowsTheBuild() {
        View main = openProfileTab(true);
        RecyclerView list = main.findViewById(R.id.rv_list);
        View version = row(list, "关于我们");
        assertEquals("Version 2.1.4", ((TextView) version.findViewById(R.id.tv_extra)).getText().toString());
        version.performLongClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // A long press on the version row shows a toast with the build details.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("App Version Name : 2.1.4"));
        version.performClick();
        Intent about = nextStarted();
        assertEquals(CommonWebViewFragment.class.getName(), fragmentOf(about));
        assertTrue(String.valueOf(about.getExtras()).contains("http://127.0.0.1/h5/about"));

        ShadowToast.reset();
        row(list, "编辑资料").performLongClick();
        // Runs pending main-thread work before checking, so a toast posted by the long press would
        // already be there.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void activityRowOpensItsLinkOrWithoutDetailSharesThePoster() {
        View main = openProfileTab(true);
        RecyclerView list = main.findViewById(R.id.rv_list);
        View invite = row(list, "邀请好友");
        assertEquals(View.VISIBLE, invite.findViewById(R.id.view_dot).getVisibility());
        invite.performClick();
        assertTrue(String.valueOf(nextStarted().getExtras()).contains("http://127.0.0.1/h5/invite"));
        // Looked up again after the tap, since the list may rebind the row; the dot is gone once
        // the row was opened.
        assertEquals(View.GONE, row(list, "邀请好友").findViewById(R.id.view_dot).getVisibility());

        // the bundled config (profile_config.json) when the server has none: no detail, a poster
        sBackend.store.table("layout_config").clear();
        View other = openProfileTab(false);
        row(other.findViewById(R.id.rv_list), "邀请好友").performClick();
        FragmentActivity host = (FragmentActivity) other.getContext();
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // With no detail link, the tap shows the share dialog and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
