package com.garvoria.hold.ui.module.main.topic.notify_message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.component.notify_manager.UnreadMessageManager;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.topic.TopicFragment;
import com.garvoria.hold.ui.module.main.topic.TopicHost;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.PayForAnalysisCommentDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The inbox opened from the feed's bell: new notices first, old ones behind "view history". */
public class NotifyMessageFragmentTest extends BackendTestCase {

    @Test
    public void bellOpensInboxWithOldNoticesBehindHistoryAndRoutesALike() {
        payForAnalysis(1);
        signIn("13800000001");
        // Alice read her notices up to the 6th follower's follow
        sBackend.store.find("users", "user_id", 1).addProperty("notify_read_time", 1705200006);
        UnreadMessageManager.getInstance(RuntimeEnvironment.getApplication()).fetchNotifyMessageCount();
        waitUntil(() -> UnreadMessageManager.getInstance(RuntimeEnvironment.getApplication()).getTotalUnreadMessageCount() > 0);
        NoHaveTitleBarFragmentActivity feedHost = TopicHost.open(() ->
                StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), TopicFragment.class));
        TopicHost.tap(feedHost.findViewById(R.id.iv_notify_message));
        BasicTitleBarFragmentActivity host = (BasicTitleBarFragmentActivity) TopicHost.start(TopicHost.next(feedHost));
        assertEquals("消息通知", host.getTvTitle().getText().toString());
        assertEquals(0, UnreadMessageManager.getInstance(host).getTotalUnreadMessageCount());
        NotifyMessageFragment inbox = TopicHost.content(host);
        // first page: 3 likes and 6 follows are new, the 7th row is old and waits behind the footer
        waitUntil(() -> inbox.getRecyclerViewAdapter().getData().size() == 9);
        RecyclerView list = host.findViewById(R.id.rv_list);
        TopicHost.tap(TopicHost.row(list, 9).findViewById(R.id.fl_lookover_container));
        // the held-back row, then the rest of the old ones as the list pages on
        waitUntil(() -> inbox.getRecyclerViewAdapter().getData().size() == 14);
        // the like of Alice's paid analysis opens its detail (a paying member may read it)
        View like = TopicHost.row(list, 0);
        for (int i = 1; !((TextView) like.findViewById(R.id.rtv_content)).getText().toString().contains("MACD"); i++) {
            like = TopicHost.row(list, i);
        }
        assertEquals("赞了你的评论", ((TextView) like.findViewById(R.id.tv_action_type)).getText().toString());
        TopicHost.tap(like.findViewById(R.id.cl_root_container));
        Intent detail = TopicHost.next(host);
        assertEquals(PayForAnalysisCommentDetailFragment.class.getName(), TopicHost.fragmentOf(detail));
        assertEquals("1024", TopicHost.argsOf(detail).getString("PAY_FOR_ANALYSIS_COMMENT_ID"));
    }
}
