/*
 * Takes a signed-in user through reporting a post they did not write. The post page gets its data
 * through the WebView's JavaScript bridge, its right toolbar button opens the share sheet, the
 * sheet's third action starts the report screen, and the reason list's footer button submits. The
 * checks cover the button following the picked reasons, and the saved report carrying the post id
 * and the chosen reason's text.
 */
package com.garvoria.hold.ui.module.main.community.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailJavaScriptBridge;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting another user's post from its page menu, with at least one reason. */
public class CommunityContentReportFragmentTest extends FindTestCase {

    @Test
    public void reportOfAnotherUsersPostNeedsAReason() throws Exception {
        signIn("13800000002");
        PostDetailFragment.launch(RuntimeEnvironment.getApplication(), "https://m.hold.stub/post/101");
        PostDetailFragment page = openNext();
        ((PostDetailJavaScriptBridge) shadowOf((WebView) page.getView().findViewById(R.id.wv_content)).getJavascriptInterface("hold"))
                .receivePostDetail(postJson("101"));
        // The bridge named "hold" is handed the post as the page's script would hand it; the test
        // then waits for this menu button to turn visible before tapping it.
        View menu = page.getActivity().findViewById(R.id.btn_action_right2);
        waitUntil(() -> menu.getVisibility() == View.VISIBLE);
        tap(menu);
        waitUntil(() -> page.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
        LinearLayout actions = ((ShareDialogFragment) page.getParentFragmentManager().findFragmentByTag(ShareDialogFragment.TAG))
                .getView().findViewById(R.id.ll_actions_container);
        // not the author: report instead of delete
        assertEquals("举报", ((TextView) actions.getChildAt(2)).getText().toString());
        tap(actions.getChildAt(2));
        Intent launch = nextStarted();
        // The report screen gets the post through its "ID" argument, the same id given to postJson
        // above.
        assertEquals("101", launch.getBundleExtra("fragment_arguments").getString("ID"));
        CommunityContentReportFragment report = open(launch);

        RecyclerView reasons = report.getView().findViewById(R.id.rv_list);
        waitUntil(() -> report.getRecyclerViewAdapter().getData().size() > 1);
        // the submit button is the list's footer
        View submit = ((ViewGroup) row(reasons, report.getRecyclerViewAdapter().getData().size())).getChildAt(0);
        assertEquals("提交", ((TextView) submit).getText().toString());
        assertFalse(submit.isEnabled());
        tap(row(reasons, 0));
        assertTrue(submit.isEnabled());
        // A second tap on the same reason unpicks it, so the button is enabled only while some
        // reason is picked.
        tap(row(reasons, 0));
        assertFalse(submit.isEnabled());
        tap(row(reasons, 1));
        tap(submit);
        waitUntil(() -> report.getActivity().isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = sBackend.store.table("community_reports").get(0);
        assertEquals("101", saved.get("content_id").getAsString());
        // The saved message is the text of reason 1, the only one left picked, not its position.
        assertEquals(report.getRecyclerViewAdapter().getData().get(1).getReason(), saved.get("message").getAsString());
    }
}
