/*
 * Writes a small PNG into the cache, stores its path as user 1's avatar in the test backend, signs
 * in, and opens the profile tab of MainActivity. Clicking the avatar must start the picture
 * viewer, which shows the index text and loads the image file. The long press that the picture
 * view would raise from its own gesture timing is replayed by reading BigImageView's stored
 * listener through reflection. The action dialog's save button must then close the dialog, show a
 * success toast, and leave exactly one file in the app's external pictures folder, with the same
 * length as the avatar.
 */
package com.garvoria.hold.ui.module.picture_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.basic.dialog.PictureViewerActionDialogFragment;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.MainTabs;
import com.github.piasy.biv.view.BigImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

/** The profile avatar opened full screen (through the Glide module's BigImageModel loader), then saved. */
public class PictureViewerActivityTest extends BackendTestCase {

    /**
     * Walks the tree depth first, adding the root itself and every descendant of the given type to
     * out; the same list is returned, so results from several calls can accumulate in it.
     */
    static <V extends View> List<V> find(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    @Test
    public void avatarOpensFullScreenAndLongPressSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File avatar = new File(app.getCacheDir(), "avatar.png");
        // A blank 64 by 64 RGB image: its content never matters, only its byte length, which is
        // compared with the saved copy.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", avatar);
        // The avatar path goes into the backend's user row before sign-in and before MainActivity
        // is built, so the profile reads it on first load.
        sBackend.store.find("users", "user_id", 1).addProperty("avatar", avatar.getAbsolutePath());
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_tab)).setSelectedItemId(MainTabs.PROFILE.getIndex());
        // The profile fragment is found by the tag "f" plus the tab index, the same index used to
        // select the tab.
        View avatarView = main.getSupportFragmentManager().findFragmentByTag("f" + MainTabs.PROFILE.getIndex()).requireView().findViewById(R.id.iv_user_avatar);
        // The avatar takes clicks only once a listener has been attached, which does not happen at
        // once.
        waitUntil(avatarView::hasOnClickListeners);
        avatarView.performClick();
        PictureViewerActivity viewer = Hosts.open(shadowOf(main).getNextStartedActivity());
        // One picture gives "1 / 1"; the text is index over count.
        assertEquals("1 / 1", ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString());
        BigImageView picture = viewer.findViewById(R.id.biv_picture);
        // BigImageModel reaches Glide through the project's file loader
        waitUntil(() -> picture.getCurrentImageFile() != null);

        // Storage permissions are granted before the save, which writes into external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a long press: the picture view (SubsamplingScaleImageView) fires it from its own gesture
        // timer once tiles are decoded, which Robolectric can't, so the listener it was handed runs
        waitUntil(() -> picture.getMainView() != null);
        // The listener is private in BigImageView, so reflection is the only way to reach the one
        // the viewer handed it.
        Field longClick = BigImageView.class.getDeclaredField("mOnLongClickListener");
        longClick.setAccessible(true);
        ((View.OnLongClickListener) longClick.get(picture)).onLongClick(picture.getMainView());
        waitUntil(() -> Hosts.dialog(viewer, PictureViewerActionDialogFragment.class) != null);
        Hosts.dialog(viewer, PictureViewerActionDialogFragment.class).getView().findViewById(R.id.tv_save_picture).performClick();
        // The dialog disappearing is the signal that the save action has run.
        waitUntil(() -> Hosts.dialog(viewer, PictureViewerActionDialogFragment.class) == null);
        assertEquals("保存成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        // An equal length shows the bytes of the source file were written unchanged in size.
        assertEquals(avatar.length(), saved[0].length());
    }
}
