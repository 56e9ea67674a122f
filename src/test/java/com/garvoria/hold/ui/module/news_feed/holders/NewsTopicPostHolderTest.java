package com.garvoria.hold.ui.module.news_feed.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A community post's card in a feed (the tag page the home tag grid opens): like, comments, share. */
public class NewsTopicPostHolderTest extends BackendTestCase {

    @Test
    public void postCardLikesAfterLoginOpensCommentsAndShares() {
        // Home, tap the tag 比特币: its page lists the tag's posts among its articles.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView tags = home.getView().findViewById(R.id.rv_top);
        waitUntil(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 0);
        Rows.tap(Rows.row(tags, 0));
        Activity page = Rows.open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 5);
        View card = Rows.row(list, Rows.find(list, NewsTopicPostHolder.class));
        assertEquals("BTC还能上车吗？", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        TextView likes = card.findViewById(R.id.tv_like);
        String before = likes.getText().toString();

        // A guest is sent to log in; signed in, the like reaches the server and the count moves.
        Rows.tap(card.findViewById(R.id.ll_like_container));
        assertEquals(LoginFragment.class.getName(), shadowOf(page).getNextStartedActivity().getStringExtra("fragment_class_name"));
        signIn("13800000001");
        Rows.tap(card.findViewById(R.id.ll_like_container));
        waitUntil(() -> card.findViewById(R.id.iv_like).isSelected());
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), likes.getText().toString());
        assertTrue(sBackend.store.where("content_likes", "id", "101").stream().anyMatch(l -> l.get("user_id").getAsLong() == 1));

        Rows.tap(card.findViewById(R.id.ll_comment_container));
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebViewFragment.class.getName(), comments.getStringExtra("fragment_class_name"));
        assertTrue(String.valueOf(comments.getExtras()).contains("101"));

        // Share opens the share sheet for the post (a share counts once a platform reports success).
        Rows.tap(card.findViewById(R.id.ll_share_container));
        assertNotNull(((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG));
    }
}
