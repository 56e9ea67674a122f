package com.garvoria.hold.ui.module.activity.post_comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.widget.TagEditText;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** F-24: a campaign comment with one of the campaign's tags, text of 1 to 1000 characters and pictures. */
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
        waitUntil(() -> tags.getAdapter().getItemCount() == 3);
        // A tag is drawn into the text as a picture of the text's height, which Robolectric's
        // legacy graphics measure as 0: the field's paint gets a font height.
        ReflectionHelpers.setField(text, "mTagTextPaint", new TextPaint(Paint.ANTI_ALIAS_FLAG) {
            @Override public float ascent() { return -30; }
            @Override public float descent() { return 8; }
        });

        text.setText("本月收益15%");
        assertFalse(post.isEnabled());
        tap(row(tags, 0));
        text.append("，稳");
        assertTrue(post.isEnabled());
        text.append(new String(new char[1000]).replace('\0', '稳'));
        assertFalse(post.isEnabled());
        // another tag replaces the first one
        tap(row(tags, 1));
        text.getText().delete(text.length() - 1000, text.length());
        assertTrue(post.isEnabled());

        pickPicture(comment.getActivity(), addPicture);
        pickPicture(comment.getActivity(), addPicture);
        assertEquals(2, ((RecyclerView) comment.getView().findViewById(R.id.rv_pictures)).getAdapter().getItemCount());
        tap(post);
        waitUntil(() -> comment.getActivity().isFinishing());
        JsonObject saved = sBackend.store.table("subject_comments").get(sBackend.store.table("subject_comments").size() - 1);
        assertEquals("本月收益15%，稳", saved.get("message").getAsString());
        assertEquals("2", saved.get("tag_id").getAsString());
        assertEquals(2, saved.getAsJsonArray("img_list").size());
        assertEquals(2, sBackend.requests("/v1/Media/up").size());
    }
}
