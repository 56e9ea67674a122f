/*
 * Drives the follow feed end to end against the test backend. A signed-in user opens the follow
 * feed through its launcher and waits for the first load to finish. The filter is then switched to
 * analysts, and the test waits for a coin-discussion reply card to reach the adapter's data. The
 * card is found by holder class through Rows. Its like is checked both on the view's selected
 * state and in the backend store's like table. Its reply button must start the comment-detail
 * screen carrying the reply's id.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.news.timeline.follow.FollowNewsFilterType;
import com.garvoria.hold.ui.module.main.news.timeline.follow.NewsFollowFragment;
import com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.DiscussTopicCommentDetailFragment;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.module.news_feed.TimelineViewType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A coin-discussion reply's card in the follow feed (filter: analysts): like and reply. */
public class FenxibaoSubjectReplyHolderTest extends BackendTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void replyCardLikesAndOpensTheComment() {
        signIn("13800000001");
        // The launcher starts from the application context, so the intent is read from the
        // application's shadow by Rows.started, not from an activity.
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), NewsFollowFragment.class);
        NoHaveTitleBarFragmentActivity host = Rows.open(Rows.started());
        RecyclerView list = host.findViewById(R.id.rv_list);
        NewsFollowFragment feed = (NewsFollowFragment) host.getContentFragment();
        // More than one item and an idle presenter mean the first page has landed, so the filter
        // switch below starts a fresh refresh instead of overlapping the initial one.
        waitUntil(() -> list.getAdapter().getItemCount() > 1 && !feed.getPresenter().isBusy());
        feed.getPresenter().autoRefresh(FollowNewsFilterType.ONLY_ANALYST);
        // What followed users said in coin discussions now shows among their articles.
        BaseQuickAdapter<NewsWrap, ?> adapter = (BaseQuickAdapter<NewsWrap, ?>) list.getAdapter();
        // The wait is on the adapter's data rather than on views because the card may sit below
        // the visible rows; Rows.find then scrolls each position into view to inspect its holder.
        waitUntil(() -> adapter.getData().stream().anyMatch(n -> n.getCardType() == TimelineViewType.CardType.FENXIBAO_COMMENT));
        FenxibaoSubjectReplyHolder holder = (FenxibaoSubjectReplyHolder) Rows.holder(list, Rows.find(list, FenxibaoSubjectReplyHolder.class));
        View card = holder.itemView;
        // The bound item's id is what both the store check and the detail intent are matched
        // against.
        String id = holder.mData.getId();
        TextView like = card.findViewById(R.id.tv_comment_like_count);
        assertEquals(View.GONE, card.findViewById(R.id.tv_delete_comment).getVisibility());

        Rows.tap(like);
        waitUntil(like::isSelected);
        // The like only counts once the store holds a row for this comment id with user 1.
        waitUntil(() -> sBackend.store.where("subject_comment_likes", "comment_id", id).stream().anyMatch(l -> l.get("user_id").getAsLong() == 1));

        Rows.tap(card.findViewById(R.id.tv_reply_comment));
        // The reply screen is started from the host activity, so it is read from the host's
        // shadow.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DiscussTopicCommentDetailFragment.class.getName(), detail.getStringExtra("fragment_class_name"));
        // Matching on the extras' string form only proves the id travels under some key, whichever
        // it is.
        assertTrue(String.valueOf(detail.getExtras()).contains(id));
    }
}
