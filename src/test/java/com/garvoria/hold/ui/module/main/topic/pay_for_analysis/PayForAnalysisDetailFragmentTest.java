/*
 * Checks the paid analysis screens against the backend. A paying member sees the membership label,
 * the analyses and the analysts button, and an analysis comment leads back to its analysis. A
 * non-member is refused by toast, the analyst list opens a profile, and the invite web page
 * reaches the share sheet through its script bridge. Member tests call payForAnalysis before
 * signIn.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.UserPageFragment;
import com.garvoria.hold.ui.module.main.topic.TopicHost;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.analysts_users.AnalystsUsersFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.PayForAnalysisCommentDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview.PayForAnalysisJavaScriptBridge;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview.PayForAnalysisWebViewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paid analysis, its comments, its analysts and its invite page. */
public class PayForAnalysisDetailFragmentTest extends BackendTestCase {

    /**
     * Analysis 7 lists two analyses. Row 0 opens comment 1025, and the title bar's second right
     * button opens the analyst list.
     */
    @Test
    public void memberSeesPermissionAndAnalysesAndTheAnalystsButton() {
        payForAnalysis(4);
        signIn("13800000004");
        BasicTitleBarFragmentActivity host = TopicHost.open(() -> PayForAnalysisDetailFragment.launch(RuntimeEnvironment.getApplication(), "7"));
        PayForAnalysisDetailFragment detail = TopicHost.content(host);
        // The wait for both rows ensures the label and title checked next come from loaded data.
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 2);
        assertEquals("付费分析会员", ((TextView) host.findViewById(R.id.tv_pay_for_analysis_label)).getText().toString());
        assertEquals("BTC付费分析", host.getTvTitle().getText().toString());
        TopicHost.tap(TopicHost.row(host.findViewById(R.id.rv_list), 0));
        Intent comment = TopicHost.next(host);
        assertEquals(PayForAnalysisCommentDetailFragment.class.getName(), TopicHost.fragmentOf(comment));
        assertEquals("1025", TopicHost.argsOf(comment).getString("PAY_FOR_ANALYSIS_COMMENT_ID"));
        TopicHost.tap(host.getBtnActionRight2AndVisible());
        assertEquals(AnalystsUsersFragment.class.getName(), TopicHost.fragmentOf(TopicHost.next(host)));
    }

    /**
     * Comment 1025, opened together with its analysis title, shows one reply. Tapping that title
     * opens analysis 7 by its PAY_FOR_ANALYSIS_ID.
     */
    @Test
    public void analysisCommentShowsItsReplyAndItsTitleLeadsMembersBack() {
        payForAnalysis(4);
        signIn("13800000004");
        BasicTitleBarFragmentActivity host = TopicHost.open(() ->
                PayForAnalysisCommentDetailFragment.launch(RuntimeEnvironment.getApplication(), "1025", "BTC付费分析"));
        PayForAnalysisCommentDetailFragment detail = TopicHost.content(host);
        waitUntil(() -> detail.getRecyclerViewAdapter().getData().size() == 1);
        assertEquals("关注8.8万支撑，跌破减仓", ((TextView) host.findViewById(R.id.etv_comment)).getText().toString());
        TopicHost.tap(host.getTvTitle());
        Intent back = TopicHost.next(host);
        assertEquals(PayForAnalysisDetailFragment.class.getName(), TopicHost.fragmentOf(back));
        assertEquals("7", TopicHost.argsOf(back).getString("PAY_FOR_ANALYSIS_ID"));
    }

    /**
     * User 2 never calls payForAnalysis, so opening comment 1025 must end in the toast telling
     * non-members to subscribe.
     */
    @Test
    public void nonMembersAreToldTheyCannotReadAnalysis() {
        signIn("13800000002");
        TopicHost.open(() -> PayForAnalysisCommentDetailFragment.launch(RuntimeEnvironment.getApplication(), "1025", "BTC付费分析"));
        waitUntil(() -> ShadowToast.showedToast("开通付费分析会员后可查看"));
    }

    /**
     * Runs signed out. The first user's id is read from the adapter before the tap, and the
     * profile intent's extras must contain it.
     */
    @Test
    public void analystsListOpensAProfile() {
        BasicTitleBarFragmentActivity host = TopicHost.open(() -> AnalystsUsersFragment.launch(RuntimeEnvironment.getApplication()));
        AnalystsUsersFragment analysts = TopicHost.content(host);
        assertEquals("分析师", host.getTvTitle().getText().toString());
        waitUntil(() -> analysts.getRecyclerViewAdapter().getData().size() == 3);
        RecyclerView list = host.findViewById(R.id.rv_list);
        String first = analysts.getRecyclerViewAdapter().getData().get(0).getUserId();
        TopicHost.tap(TopicHost.row(list, 0));
        Intent page = TopicHost.next(host);
        assertEquals(UserPageFragment.class.getName(), TopicHost.fragmentOf(page));
        // Only checks that the id appears somewhere in the string form of the extras.
        assertTrue(page.getExtras().toString().contains(first));
    }

    @Test
    public void invitePageAsksForTheShareSheetFromItsScript() {
        signIn("13800000002");
        BasicTitleBarFragmentActivity host = TopicHost.open(() ->
                PayForAnalysisWebViewFragment.launch(RuntimeEnvironment.getApplication(), "http://127.0.0.1/h5/pay_invite"));
        WebView web = host.findViewById(R.id.wv_content);
        assertEquals("http://127.0.0.1/h5/pay_invite", shadowOf(web).getLastLoadedUrl());
        ((PayForAnalysisJavaScriptBridge) shadowOf(web).getJavascriptInterface("hold")).inviteFriendToGetVipTrial("{}");
        PayForAnalysisWebViewFragment page = TopicHost.content(host);
        // Calling the bridge registered as hold with an empty JSON object, as the page's script
        // would, must add a ShareDialogFragment under the web fragment and send exactly one
        // introduce_share request.
        waitUntil(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
        assertEquals(1, sBackend.requests("v1/Community/Analysis/introduce_share").size());
    }
}
