/*
 * Checks picking pictures for a discussion post. A stub content provider, registered under the
 * media authority, returns five paths under external storage, and real 1 by 1 images are written
 * to those paths. A signed-in user opens the discussion post screen, whose picture button starts
 * the picker for a result with a limit of four. The picker must list all five pictures, offer a
 * folder list with an all entry and one row per folder, and filter by folder. After four are
 * checked, the fifth is covered and the done label shows the count. Its result handed back to the
 * post screen must produce four thumbnails.
 */
package com.garvoria.hold.ui.module.select_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment.PublishCommentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Pick pictures for a discussion post, by folder, up to the post's limit. */
public class SelectPhotoActivityTest extends BackendTestCase {

    /** The device's media store: the pictures the test put on the SD card, newest first. */
    public static class DevicePictures extends ContentProvider {
        /**
         * Three paths in DCIM/Camera and two in Pictures/Screenshots give two folders, so the
         * folder list has three rows counting the all entry.
         */
        static final String[] PATHS = {"DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Pictures/Screenshots/c.png", "Pictures/Screenshots/d.png", "DCIM/Camera/e.jpg"};

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created successfully.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same single DATA column and all five rows, whatever URI,
            // projection, selection or sort order it asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : PATHS) cursor.addRow(new Object[]{new File(Environment.getExternalStorageDirectory(), p).getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Nothing but query is served: type, insert, delete and update all return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksUpToTheLimitByFolderAndHandsThemToThePost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The storage is marked mounted so the external storage directory counts as available for
        // the files below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String p : DevicePictures.PATHS) {
            File f = new File(Environment.getExternalStorageDirectory(), p);
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Every file holds PNG bytes, including those named .jpg.
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Registered under the media authority, the same as MediaStore's, so the picker's
        // MediaStore queries reach DevicePictures.
        Robolectric.setupContentProvider(DevicePictures.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn("13800000001");
        Bundle args = new Bundle();
        args.putString("TOPIC_ID", "3");
        args.putString("TOPIC_TITLE", "讨论");
        args.putString("SCREEN_ID", "test");
        // The discuss type is what gives the picture button its limit of four.
        args.putInt("TYPE", PublishCommentFragment.PUBLISH_TYPE_DISCUSS);
        StartActivityTools.launchBasicTitle(app, PublishCommentFragment.class, "", args);
        FragmentActivity post = Hosts.openStarted();
        waitUntil(() -> post.findViewById(R.id.iv_select_picture) != null);
        post.findViewById(R.id.iv_select_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        // The limit travels to the picker as MAX_SELECT_COUNT.
        assertEquals(4, pick.intent.getIntExtra("MAX_SELECT_COUNT", 0));

        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, pick.intent).setup().get();
        RecyclerView photos = picker.findViewById(R.id.rv_list_photo);
        // Five visible rows means every picture from the provider is shown.
        waitUntil(() -> photos.getChildCount() == 5);
        // the folder list: all pictures, then one row a folder
        picker.findViewById(R.id.tv_title).performClick();
        RecyclerView folders = picker.findViewById(R.id.rv_list_folder);
        // Three items are the all entry plus the two folders; more than one child means the folder
        // rows are laid out and clickable.
        waitUntil(() -> folders.getAdapter().getItemCount() == 3 && folders.getChildCount() > 1);
        folders.getChildAt(1).performClick();
        // Row 1 is one of the two folders, and the folder order is up to the picker, so either two
        // or three pictures are accepted.
        waitUntil(() -> photos.getChildCount() == 2 || photos.getChildCount() == 3);
        picker.findViewById(R.id.tv_title).performClick();
        // Row 0 is the all entry, which brings back all five pictures.
        folders.getChildAt(0).performClick();
        waitUntil(() -> photos.getChildCount() == 5);

        TextView done = picker.findViewById(R.id.btn_action_right);
        // Done stays disabled while nothing is selected.
        assertFalse(done.isEnabled());
        for (int i = 0; i < 4; i++) ((CheckBox) photos.getChildAt(i).findViewById(R.id.cb_selected)).setChecked(true);
        assertEquals("完成(4)", done.getText().toString());
        // at the limit the fifth picture is covered
        waitUntil(() -> photos.getChildAt(4).findViewById(R.id.view_cannot_select).getVisibility() == View.VISIBLE);
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Each picked picture becomes one child of the selected-pictures row, so the count matches
        // the four checked.
        assertEquals(4, ((LinearLayout) post.findViewById(R.id.ll_selected_pictures)).getChildCount());
    }
}
