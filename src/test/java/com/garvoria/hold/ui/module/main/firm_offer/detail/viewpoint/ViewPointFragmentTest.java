/*
 * Checks the 观点 page, index 3 of the detail screen for trader "3". It covers which posts the page
 * asks for, when the edit icon is shown, and that the page reloads on community events. Before
 * each event, posts are removed from the backend's store, so the smaller count after the reload
 * proves a fresh fetch.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.viewpoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.OnDeleteCommunityContentEvent;
import com.garvoria.hold.data.event.RefreshCommunityEvent;
import com.garvoria.hold.ui.module.main.community.create_post.CreatePostFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivityTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The 观点 page, the trader's community posts. */
@Config(qualifiers = "w360dp-h640dp")
public class ViewPointFragmentTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    @Test
    public void theTradersPostsReloadOnCommunityEvents() {
        signIn("13800000001");
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("3", "106", 3);
        ViewPointFragment page = FirmOfferDetailActivityTest.page(a, 3);
        waitUntil(() -> page.mAdapter.getData().size() == 4);
        // The first post-list request asks for the trader's own posts by user_id "3".
        assertEquals("3", sBackend.requests("/v1/Community/Comment/subject_list").get(0).param("user_id"));
        // Signed in with another number, the activity's edit icon stays hidden; the next test
        // shows it for 13800000003.
        assertEquals(View.GONE, a.findViewById(R.id.iv_edit).getVisibility());

        // find returns a single post of user 3, so only one post is removed before the refresh.
        sBackend.store.table("posts").remove(sBackend.store.find("posts", "user_id", 3));
        // A RefreshCommunityEvent makes the page fetch again, so 4 posts become 3.
        Bus.post(new RefreshCommunityEvent());
        waitUntil(() -> page.mAdapter.getData().size() == 3);

        // The last post deleted: the page empties.
        sBackend.store.table("posts").removeIf(p -> p.get("user_id").getAsInt() == 3);
        // A delete event also reloads the page; with every post of user 3 gone, the list is empty.
        Bus.post(new OnDeleteCommunityContentEvent("1"));
        waitUntil(() -> page.mAdapter.getData().isEmpty());
    }

    @Test
    public void ownViewpointsOfferToWriteAPost() {
        signIn("13800000003");
        FirmOfferDetailActivity a = FirmOfferDetailActivityTest.open("3", "106", 3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_edit).getVisibility());
        tap(a.findViewById(R.id.iv_edit));
        // The edit icon starts a host activity and names the fragment to show by its class in
        // "fragment_class_name".
        Intent write = shadowOf(a).getNextStartedActivity();
        assertEquals(CreatePostFragment.class.getName(), write.getStringExtra("fragment_class_name"));
    }
}
