package com.garvoria.hold.ui.module.main.find;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.MainTabs;
import com.garvoria.hold.ui.module.main.community.CommunityFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Support for the Discover / community tests: the screens the app starts, opened the way Android would. */
public abstract class FindTestCase extends BackendTestCase {
    /** The home screen, on its Discover tab (the tab the user picks in the bottom bar). */
    protected static FindFragment discoverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_tab)).setSelectedItemId(MainTabs.QUICK_ARTICLE.getIndex());
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("f" + MainTabs.QUICK_ARTICLE.getIndex());
        waitUntil(() -> find.getView() != null);
        return find;
    }

    /** The Discover tab's second page, "社区", picked from its tabs. */
    protected static CommunityFragment communityPage() {
        FindFragment find = discoverTab();
        ((TabLayout) find.getView().findViewById(R.id.tl_tabs)).getTabAt(1).select();
        waitUntil(() -> find.getChildFragmentManager().findFragmentByTag("f1") instanceof CommunityFragment
                && find.getChildFragmentManager().findFragmentByTag("f1").isResumed());
        return (CommunityFragment) find.getChildFragmentManager().findFragmentByTag("f1");
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What the next started activity shows: its fragment class for the fragment hosts, else its class. */
    protected static String nextScreen() {
        Intent i = nextStarted();
        if (i == null) return null;
        String fragment = i.getStringExtra("fragment_class_name");
        return fragment != null ? fragment : i.getComponent().getClassName();
    }

    /** Starts the activity of the intent the app sent, as Android would. */
    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> host = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    /** Starts the fragment host of the intent the app sent and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F open(Intent intent) throws ClassNotFoundException {
        return (F) ((FragmentActivity) start(intent)).getSupportFragmentManager().findFragmentById(R.id.fl_content_container);
    }

    /** Opens the screen the app started last. */
    protected static <F extends Fragment> F openNext() throws ClassNotFoundException {
        return open(nextStarted());
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife lets the next tap through after a post). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view a list shows for the adapter position (header rows count), after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The data of a stand-in answer, as an H5 page fetches it for the app's bridge (with the signed-in
     * user's token).
     */
    protected static JsonElement serverData(String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(sBackend.baseUrl() + pathAndQuery).openConnection();
        String token = UserLoader.getToken(RuntimeEnvironment.getApplication());
        if (token != null && !token.isEmpty()) c.setRequestProperty("Token", token);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("data");
        }
    }

    /** A community post as the post page hands it to the bridge: the stand-in's post list entry. */
    protected static String postJson(String id) throws IOException {
        for (JsonElement p : serverData("/v1/Community/Comment/subject_list?page_refer=0&time=").getAsJsonObject().getAsJsonArray("list")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.toString();
        }
        throw new AssertionError("no post " + id);
    }

    /**
     * The user picks one picture from the gallery with the screen's picture button: the
     * "拍照 / 相册" sheet, then the picker's result (a small PNG in the cache folder).
     */
    protected static void pickPicture(FragmentActivity activity, View pictureButton) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(pictureButton);
        BottomActionDialogFragment options = (BottomActionDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TakePicDelegate.class.getName());
        ViewGroup items = options.getView().findViewById(R.id.ll_actions_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && "相册".contentEquals(((TextView) item).getText())) tap(item);
        }
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        File picture = new File(activity.getCacheDir(), "picked_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast, also of the app's status toasts (a picture and a message). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null && toast.getView().findViewById(R.id.tv_message) != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
