/*
 * Exercises another user's page and one's own against the fake backend, on a phone-sized
 * configuration. openPage launches the page and waits until its ViewPager has an adapter. tabList
 * selects a tab, takes the adapter's fragment at that position, waits for its view and returns its
 * rv_list. The tests check header texts, the follow or edit action, and how fan, follow, activity
 * and article lists page through the page_refer parameter the backend records. Paid content is
 * opened separately in a titled StartActivityTools host.
 */
package com.garvoria.hold.ui.module.main.profile.user_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.EditUserInfoFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.comment.HistoryCommentFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.news.UserNewsFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.payment_content.PaymentContentFragment;
import com.garvoria.hold.ui.module.main.profile.user_page.social.FansAndFollowUserListFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.PayForAnalysisDetailFragment;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A user's page, its header, fans and follows, and its tabs (on a phone-sized screen). */
@Config(qualifiers = "w360dp-h760dp")
public class UserPageFragmentTest extends ProfileTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * openNext only yields the fragment; the pager's adapter is awaited before any tab is touched.
     */
    private UserPageFragment openPage(String userId) {
        UserPageFragment.launch(mApp, userId);
        UserPageFragment page = openNext(UserPageFragment.class);
        waitUntil(() -> ((ViewPager) page.getView().findViewById(R.id.vp_user_page)).getAdapter() != null);
        return page;
    }

    /**
     * Converts the TextView's CharSequence to a String, so assertEquals compares content.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page's tab fragment at the position, once its list has loaded. */
    private static RecyclerView tabList(UserPageFragment page, int position) {
        ViewPager pager = page.getView().findViewById(R.id.vp_user_page);
        // Selecting the page first lets the pager attach that tab. The adapter's getItem at the
        // same position is the fragment whose view is then polled for.
        pager.setCurrentItem(position);
        Fragment tab = ((UserPageFragmentAdapter) pager.getAdapter()).getItem(position);
        waitUntil(() -> tab.getView() != null);
        return tab.getView().findViewById(R.id.rv_list);
    }

    @Test
    public void anotherUsersPageShowsTheHeaderAndTabs() {
        // Signed in as a different account from the page's user 1, so the page shows the follow
        // button.
        signIn("13800000002");
        View root = openPage("1").getView();
        waitUntil(() -> "Alice".equals(text(root, R.id.tv_user_name)));
        assertEquals("认证分析师", text(root, R.id.tv_user_identity));
        // Header counts from user 1's fixtures: 11 fans and 2 follows, the same numbers the fan
        // and follow lists page through below.
        assertEquals("11", text(root, R.id.tv_fans_count));
        assertEquals("2", text(root, R.id.tv_follow_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_follow).getVisibility());
        ViewPager pager = root.findViewById(R.id.vp_user_page);
        // Two tabs; the second, at index 1, carries the articles title checked here.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("文章", pager.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void ownPageOffersEditInsteadOfFollow() {
        signIn("13800000001");
        UserPageFragment page = openPage("1");
        waitUntil(() -> "Alice".equals(text(page.getView(), R.id.tv_user_name)));
        // On one's own page the follow button is GONE. The edit action sits in the host activity's
        // title bar, so it is found on the activity.
        assertEquals(View.GONE, page.getView().findViewById(R.id.btn_follow).getVisibility());
        Button edit = page.getActivity().findViewById(R.id.btn_action_right2);
        assertEquals("编辑资料", edit.getText().toString());
        edit.performClick();
        // The edit click starts a host whose fragment_class_name extra names EditUserInfoFragment.
        assertEquals(EditUserInfoFragment.class.getName(), nextStarted().getStringExtra("fragment_class_name"));
    }

    @Test
    public void fansAndFollowsListTheirUsersPageByPage() {
        signIn("13800000002");
        View root = openPage("1").getView();
        waitUntil(() -> "11".equals(text(root, R.id.tv_fans_count)));
        root.findViewById(R.id.ll_fans).performClick();
        FansAndFollowUserListFragment fans = openNext(FansAndFollowUserListFragment.class);
        RecyclerView list = fans.getView().findViewById(R.id.rv_list);
        // 11 fans, newest first: a page of 10, then the last one
        row(list, "Niaj");
        // Looking up one row from each page forces both pages to load before the size check.
        row(list, "Bob");
        waitUntil(() -> fans.getRecyclerViewAdapter().getData().size() == 11);
        // The second fans_list request (index 1) asks from page_refer "10", matching the ten rows
        // of the first page.
        assertEquals("10", sBackend.requests("/v1/User/Info/fans_list").get(1).param("page_refer"));
        row(list, "Bob").performClick();
        Intent bob = nextStarted();
        assertEquals(UserPageFragment.class.getName(), bob.getStringExtra("fragment_class_name"));
        // The row opens that user's page, with the id passed as the USER_ID string in
        // fragment_arguments.
        assertEquals("2", bob.getBundleExtra("fragment_arguments").getString("USER_ID"));

        root.findViewById(R.id.ll_follow).performClick();
        FansAndFollowUserListFragment follows = openNext(FansAndFollowUserListFragment.class);
        row(follows.getView().findViewById(R.id.rv_list), "Carol");
        assertEquals(2, follows.getRecyclerViewAdapter().getData().size());
        // Two follows fit in one page, so exactly one follow_list request is made.
        assertEquals(1, sBackend.requests("/v1/User/Info/follow_list").size());
    }

    @Test
    public void activityTabPagesOnToTheEnd() {
        signIn("13800000002");
        UserPageFragment page = openPage("1");
        // Tab 0 holds the activity history; its list comes from the tab's view, and the fragment
        // from the adapter at the same position.
        RecyclerView list = tabList(page, 0);
        HistoryCommentFragment activity = (HistoryCommentFragment) ((UserPageFragmentAdapter) ((ViewPager) page.getView()
                .findViewById(R.id.vp_user_page)).getAdapter()).getItem(0);
        row(list, "发布了帖子");
        // The first page holds 10 of the 15 entries.
        assertEquals(10, activity.getRecyclerViewAdapter().getData().size());
        // 15 things Alice did: scrolled down, the second page follows on from the first's page_refer
        waitUntil(() -> {
            // Scrolls again on every poll, so a scroll made before the next page could load is
            // retried until all 15 entries are there.
            scrollToEnd(list);
            return activity.getRecyclerViewAdapter().getData().size() == 15;
        });
        assertEquals("10", sBackend.requests("v1/Community/Comment/user_data_list").get(1).param("page_refer"));
    }

    @Test
    public void articlesTabOpensThePostDetail() {
        signIn("13800000002");
        UserPageFragment page = openPage("1");
        RecyclerView list = tabList(page, 1);
        UserNewsFragment articles = (UserNewsFragment) ((UserPageFragmentAdapter) ((ViewPager) page.getView()
                .findViewById(R.id.vp_user_page)).getAdapter()).getItem(1);
        // Waits for the seven fixture articles, then looks up the row by the first article's
        // title.
        waitUntil(() -> articles.getRecyclerViewAdapter().getData().size() == 7);
        String url = articles.getRecyclerViewAdapter().getData().get(0).getH5Url();
        row(list, articles.getRecyclerViewAdapter().getData().get(0).getNewsTitle()).performClick();
        Intent detail = nextStarted();
        assertEquals(PostDetailFragment.class.getName(), detail.getStringExtra("fragment_class_name"));
        // The intent's extras are checked as text, so any extra key holding the H5 URL passes.
        assertTrue(String.valueOf(detail.getExtras()).contains(url));
    }

    /** The paid-content tab, which nothing in the tree hosts: in the titled host activity. */
    private PaymentContentFragment openPaidContent(String userId) {
        // Launches a titled host showing PaymentContentFragment, with USER_ID in its arguments.
        StartActivityTools.launchBasicTitle(mApp, PaymentContentFragment.class, "付费内容", BundleBuilder.create().putString("USER_ID", userId).build());
        return openNext(PaymentContentFragment.class);
    }

    @Test
    public void paidContentOpensItsTopicOrInvitesWithoutAccess() {
        signIn("13800000001");
        PaymentContentFragment paid = openPaidContent("1");
        // Signed in as user 1, the paid row's ll_topic opens the paid analysis detail.
        row(paid.getView().findViewById(R.id.rv_list), "付费").findViewById(R.id.ll_topic).performClick();
        assertEquals(PayForAnalysisDetailFragment.class.getName(), nextStarted().getStringExtra("fragment_class_name"));

        // Grace has no access: an invite, which shares the paid-analysis introduction
        signIn("13800000007");
        PaymentContentFragment invite = openPaidContent("1");
        withText(row(invite.getView().findViewById(R.id.rv_list), "邀请好友"), "邀请好友").performClick();
        // Polled, because the share dialog may be added to the host's fragment manager after the
        // click returns.
        waitUntil(() -> invite.getActivity().getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
    }
}
