/*
 * Checks the post editor: it is opened either from the community page, which gives no tag, or with
 * a tag already chosen, and a tag can be picked on a second screen whose result comes back to the
 * editor. Robolectric does not hand results between the two activities on its own, so the test
 * reads the picker's result intent and delivers it to the editor's host with receiveResult. The
 * second test works through the enabling rules of the publish button, the login gate, and the
 * saved post row.
 */
package com.garvoria.hold.ui.module.main.community.create_post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.community.create_post.select_topic_tag.SelectTopicTagFragment;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Writing a post: title, text, pictures and a topic tag, picked or given by the topic page. */
public class CreatePostFragmentTest extends FindTestCase {

    /**
     * Opens the editor the way the community page does, with source "community" and no tag, then
     * returns the fragment of the screen that was started.
     */
    private static CreatePostFragment openFromCommunity() throws Exception {
        CreatePostFragment.launchToCreateDefaultTag(RuntimeEnvironment.getApplication(), "community");
        return openNext();
    }

    @Test
    public void pickedTopicTagComesBackToThePost() throws Exception {
        CreatePostFragment create = openFromCommunity();
        FragmentActivity host = create.getActivity();
        tap(create.getView().findViewById(R.id.tv_selected_tag));
        // The tag picker is started for a result, so it shows up as the next activity started for
        // result, and its intent is reused to open the picker screen.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SelectTopicTagFragment.class.getName(), request.intent.getStringExtra("fragment_class_name"));
        SelectTopicTagFragment select = open(request.intent);
        RecyclerView tags = select.getView().findViewById(R.id.rv_list);
        waitUntil(() -> select.getRecyclerViewAdapter().getData().size() > 0);
        assertEquals("以太坊", ((TextView) row(tags, 1).findViewById(R.id.tv_topic_tag_title)).getText().toString());
        // Tapping the row finishes the picker with tag id 22 as its result; the editor's label
        // changes only after receiveResult passes that result back.
        tap(row(tags, 1));
        assertTrue(select.getActivity().isFinishing());
        assertEquals("22", shadowOf(select.getActivity()).getResultIntent().getStringExtra(SelectTopicTagFragment.TAG_ID));
        shadowOf(host).receiveResult(request.intent, shadowOf(select.getActivity()).getResultCode(), shadowOf(select.getActivity()).getResultIntent());
        assertEquals("以太坊", ((TextView) create.getView().findViewById(R.id.tv_selected_tag)).getText().toString());
    }

    @Test
    public void postNeedsTextAndLoginThenIsSavedWithItsTagAndPicture() throws Exception {
        // as the topic page's button opens it: its tag chosen already
        CreatePostFragment.launchToCreateSpecialTag(RuntimeEnvironment.getApplication(), "22", "以太坊", "theme");
        CreatePostFragment create = openNext();
        assertEquals("以太坊", ((TextView) create.getView().findViewById(R.id.tv_selected_tag)).getText().toString());
        // The publish button lives in the host activity's title bar, so it is looked up on the
        // activity rather than on the fragment's view.
        TextView post = create.getActivity().findViewById(R.id.btn_action_right2);
        assertEquals("发布", post.getText().toString());
        assertFalse(post.isEnabled());
        ((EditText) create.getView().findViewById(R.id.et_title)).setText("周末聊聊");
        ((EditText) create.getView().findViewById(R.id.et_content)).setText(new String(new char[1001]).replace('\0', '涨'));
        // The content is 1001 copies of one character, and with that text the button stays
        // disabled even though a title is filled in.
        assertFalse(post.isEnabled());
        ((EditText) create.getView().findViewById(R.id.et_content)).setText("这周BTC走得很稳");
        // Shortening the content to a plain sentence enables the button.
        assertTrue(post.isEnabled());
        tap(post);
        // A tap while signed out opens the login screen, and no add_subject request reaches the
        // backend.
        assertEquals(LoginFragment.class.getName(), nextScreen());
        assertTrue(sBackend.requests("/v1/Community/Comment/add_subject").isEmpty());

        signIn("13800000003");
        pickPicture(create.getActivity(), create.getView().findViewById(R.id.iv_select_picture));
        waitUntil(() -> ((RecyclerView) create.getView().findViewById(R.id.rv_pictures)).getAdapter().getItemCount() == 1);
        tap(post);
        waitUntil(() -> create.getActivity().isFinishing());
        // The last row of the posts table is the one just added, carrying the signed-in user 3,
        // the preset tag 22 and the one picked picture.
        JsonObject saved = sBackend.store.table("posts").get(sBackend.store.table("posts").size() - 1);
        assertEquals("周末聊聊", saved.get("title").getAsString());
        assertEquals("这周BTC走得很稳", saved.get("content").getAsString());
        assertEquals(3, saved.get("user_id").getAsLong());
        assertEquals("22", saved.get("topic_tag_id").getAsString());
        assertEquals(1, saved.getAsJsonArray("img_list").size());
    }
}
