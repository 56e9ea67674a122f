/*
 * Two tests on topic 1's detail page, each opened through topic(), which waits for the title to
 * fill. The reply test first checks when the post button is enabled. It then follows the camera
 * path: the picture sheet, the ACTION_IMAGE_CAPTURE intent, a JPEG written to that intent's output
 * file, and the result delivered back. Posting then uploads once and adds a comment with one
 * image. The rules test waits for two rule rows and closes the dialog.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The reply dialog of a topic with a photo from the camera, and the topic's rules. */
public class TopicDialogsTest extends BackendTestCase {

    /**
     * Returns the host only once the topic title has text, so callers work on a loaded page.
     */
    private static FragmentActivity topic() {
        TopicDetailFragment.launch(RuntimeEnvironment.getApplication(), "1");
        FragmentActivity host = Hosts.openStarted();
        TextView title = host.findViewById(R.id.tv_topic_title);
        waitUntil(() -> title.getText().length() > 0);
        return host;
    }

    @Test
    public void replyNeedsShortTextOrAPictureThenPostsWithTheCameraPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("13800000001");
        FragmentActivity host = topic();
        host.findViewById(R.id.tv_reply_topic).performClick();
        waitUntil(() -> Hosts.dialog(host, TopicDetailCommentDialogFragment.class) != null);
        View dialog = Hosts.dialog(host, TopicDetailCommentDialogFragment.class).getView();
        EditText text = dialog.findViewById(R.id.et_subject_reply);
        View post = dialog.findViewById(R.id.btn_post_reply);
        // Whitespace alone keeps posting disabled.
        text.setText("   ");
        assertFalse(post.isEnabled());
        // A 1001-character string, built by filling a char array and replacing each '\0' with '涨',
        // also keeps it disabled, so over-long text is refused.
        text.setText(new String(new char[1001]).replace('\0', '涨'));
        assertFalse(post.isEnabled());
        text.setText("看涨");
        assertTrue(post.isEnabled());
        // Cleared so that the post button's state after the photo depends on the picture only.
        text.setText("");

        // a photo from the camera, through TakePicDelegate's sheet
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permissions granted above let this tap go straight to the action sheet.
        dialog.findViewById(R.id.iv_select_picture).performClick();
        waitUntil(() -> Hosts.dialog(host, BottomActionDialogFragment.class) != null);
        LinearLayout options = Hosts.dialog(host, BottomActionDialogFragment.class).getView().findViewById(R.id.ll_actions_container);
        assertEquals("拍照", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(0).performClick();
        // Polls the queue of activities started for a result, dropping any entry that is not the
        // camera, until the camera intent is next.
        waitUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(host).peekNextStartedActivityForResult();
            boolean isCamera = next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction());
            // a screen started for a result before the tap is passed over
            if (next != null && !isCamera) shadowOf(host).getNextStartedActivityForResult();
            return isCamera;
        });
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Maps the output URI into the app's cache dir, for example a path "/cache/p.jpg" becomes
        // cacheDir/p.jpg.
        File photo = new File(app.getCacheDir(), output.getPath().replaceFirst("^/cache/", ""));
        // Writes a 40×30 RGB JPEG at that path so the app finds a readable image when the result
        // arrives.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries no data intent, so the app must take the picture from the output file
        // it chose.
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_selected_picture).getVisibility());
        // the picture alone is enough
        assertTrue(post.isEnabled());
        // Counted before posting, so the new comment is the one at index comments in the list read
        // later.
        int comments = sBackend.store.where("subject_comments", "subject_id", "1").size();
        post.performClick();
        waitUntil(() -> Hosts.dialog(host, TopicDetailCommentDialogFragment.class) == null);
        // Exactly one upload request is made for the single picture.
        assertEquals(1, sBackend.requests("/v1/Media/up").size());
        assertEquals(comments + 1, sBackend.store.where("subject_comments", "subject_id", "1").size());
        JsonObject mine = sBackend.store.where("subject_comments", "subject_id", "1").get(comments);
        assertEquals(1, mine.getAsJsonArray("img_list").size());
    }

    @Test
    public void rulesDialogListsTheTopicsRulesAndCloses() {
        FragmentActivity host = topic();
        host.findViewById(R.id.iv_action_tips_icon).performClick();
        waitUntil(() -> Hosts.dialog(host, SubjectActivityRulesDialogFragment.class) != null);
        View dialog = Hosts.dialog(host, SubjectActivityRulesDialogFragment.class).getView();
        RecyclerView rules = dialog.findViewById(R.id.rv_list);
        // Waits until both rule rows are laid out before reading the first one's text.
        waitUntil(() -> rules.getChildCount() == 2);
        assertEquals("发表与话题相关的观点即可参与，优质评论将获得奖励。", ((TextView) rules.getChildAt(0)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        waitUntil(() -> Hosts.dialog(host, SubjectActivityRulesDialogFragment.class) == null);
    }
}
