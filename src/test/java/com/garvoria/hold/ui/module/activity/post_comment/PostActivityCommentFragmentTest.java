/*
 * Exercises the campaign comment screen, launched with subject 6 and a title as the campaign
 * page's bridge opens it, against the test backend. The first test follows the post button's
 * enabled state through tag choice and text length. It then adds two pictures, posts, and checks
 * the saved comment row and the upload requests. The second test recreates the activity while the
 * album picker is open and checks that the picked picture still reaches the list. signIn,
 * openNext, tap, row and pickPicture come from FindTestCase.
 */
package com.garvoria.hold.ui.module.activity.post_comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.widget.TagEditText;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** A campaign comment with one of the campaign's tags, text of 1 to 1000 characters and pictures. */
public class PostActivityCommentFragmentTest extends FindTestCase {

    @Test
    public void commentNeedsATagAndTextWithinTheLimit() throws Exception {
        signIn("13800000002");
        // as the campaign page's bridge opens it (activity_comment)
        PostActivityCommentFragment.launch(RuntimeEnvironment.getApplication(), "6", "晒收益赢好礼");
        PostActivityCommentFragment comment = openNext();
        View post = comment.getActivity().findViewById(R.id.btn_action_right2);
        RecyclerView tags = comment.getView().findViewById(R.id.rv_tags);
        TagEditText text = comment.getView().findViewById(R.id.et_comment);
        // (the picked pictures' rows reuse the id of the button)
        View addPicture = comment.getView().findViewById(R.id.iv_select_picture);
        // The three tag rows load from the backend, so the wait must finish before any row is
        // tapped.
        waitUntil(() -> tags.getAdapter().getItemCount() == 3);
        // A tag is drawn into the text as a picture of the text's height, which Robolectric's
        // legacy graphics measure as 0: the field's paint gets a font height.
        ReflectionHelpers.setField(text, "mTagTextPaint", new TextPaint(Paint.ANTI_ALIAS_FLAG) {
            // An ascent of -30 and a descent of 8 give a drawn tag 38 px of height instead of 0.
            @Override public float ascent() { return -30; }
            @Override public float descent() { return 8; }
        });

        text.setText("本月收益15%");
        // Text alone, with no tag chosen, keeps post disabled.
        assertFalse(post.isEnabled());
        tap(row(tags, 0));
        text.append("，稳");
        // With a tag chosen and non-empty text, post turns enabled.
        assertTrue(post.isEnabled());
        // new char[1000] holds 1000 NUL characters, each replaced by one character, so the text
        // goes past the 1000-character limit and post turns disabled again.
        text.append(new String(new char[1000]).replace('\0', '稳'));
        assertFalse(post.isEnabled());
        // another tag replaces the first one
        tap(row(tags, 1));
        // Deleting the last 1000 characters leaves exactly the text typed before, which is the
        // message the saved row is checked against.
        text.getText().delete(text.length() - 1000, text.length());
        assertTrue(post.isEnabled());

        pickPicture(comment.getActivity(), addPicture);
        pickPicture(comment.getActivity(), addPicture);
        assertEquals(2, ((RecyclerView) comment.getView().findViewById(R.id.rv_pictures)).getAdapter().getItemCount());
        // The saved message holds only the typed text and not the tag; the second tag row, tapped
        // last, is expected to save as tag_id "2".
        tap(post);
        waitUntil(() -> comment.getActivity().isFinishing());
        JsonObject saved = sBackend.store.table("subject_comments").get(sBackend.store.table("subject_comments").size() - 1);
        assertEquals("本月收益15%，稳", saved.get("message").getAsString());
        assertEquals("2", saved.get("tag_id").getAsString());
        assertEquals(2, saved.getAsJsonArray("img_list").size());
        // Each of the two pictures is uploaded on its own request to /v1/Media/up.
        assertEquals(2, sBackend.requests("/v1/Media/up").size());
    }

    @Test
    public void aPicturePickedWhileTheScreenWasRebuiltJoinsTheComment() throws Exception {
        signIn("13800000002");
        PostActivityCommentFragment.launch(RuntimeEnvironment.getApplication(), "6", "晒收益赢好礼");
        // The host is built by hand from the launch intent instead of through openNext, so the
        // test keeps the ActivityController it needs to recreate the activity.
        Intent launch = nextStarted();
        @SuppressWarnings("unchecked")
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(
                (Class<FragmentActivity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        // The permissions are granted before the tap that opens the options sheet, which is found
        // under TakePicDelegate's class name as its tag.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(screen.get().findViewById(R.id.iv_select_picture));
        BottomActionDialogFragment options = (BottomActionDialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(TakePicDelegate.class.getName());
        ViewGroup items = options.getView().findViewById(R.id.ll_actions_container);
        // Only the item whose text equals 相册 is tapped; every other child of the container is
        // skipped.
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && "相册".contentEquals(((TextView) item).getText())) tap(item);
        }
        // peek leaves the pending request in place for the wait; getNextStartedActivityForResult
        // then takes it, with the intent the result must answer.
        waitUntil(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // An 8x8 PNG written into the cache directory gives the result URI a real, decodable file.
        File picture = new File(screen.get().getCacheDir(), "picked_rebuilt.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the screen is rebuilt (a rotation) while the picker is open
        FragmentActivity rebuilt = screen.recreate().get();
        // The result is delivered to the recreated activity using the picker intent started by the
        // old one; one row in rv_pictures shows it reached the rebuilt screen.
        shadowOf(rebuilt).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) rebuilt.findViewById(R.id.rv_pictures)).getAdapter().getItemCount());
    }
}
