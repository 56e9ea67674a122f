/*
 * Drives the home screen's Discover tab, whose shared toolbar button acts by page. On the first
 * page it opens search; on the second it opens login when signed out and the notice manager once
 * signed in. The quick-news page is the tab's first child and has nested pages of its own: the
 * first lists only important flashes, and the second is fetched with important set to 0 and also
 * holds the rest.
 */
package com.garvoria.hold.ui.module.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.QuickArticleItemBean;
import com.garvoria.hold.ui.module.main.community.new_notice_manage.NewNoticeManageFragment;
import com.garvoria.hold.ui.module.main.find.quick.QuickArticleFragment;
import com.garvoria.hold.ui.module.main.search.SearchActivitry;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The Discover tab of the home screen, its toolbar button and its quick-news lists. */
public class FindFragmentTest extends FindTestCase {

    @Test
    public void toolbarButtonOpensSearchOrNoticesOrLogin() {
        FindFragment find = discoverTab();
        waitUntil(() -> find.getView() != null);
        tap(find.getView().findViewById(R.id.btn_search));
        // The first page of the Discover tab is quick news, where the toolbar button opens search.
        assertEquals(SearchActivitry.class.getName(), nextScreen());
        ((TabLayout) find.getView().findViewById(R.id.tl_tabs)).getTabAt(1).select();
        waitUntil(() -> ((ViewPager2) find.getView().findViewById(R.id.vp_pager)).getCurrentItem() == 1);
        tap(find.getView().findViewById(R.id.btn_search));
        assertEquals(LoginFragment.class.getName(), nextScreen());
        signIn("13800000001");
        tap(find.getView().findViewById(R.id.btn_search));
        assertEquals(NewNoticeManageFragment.class.getName(), nextScreen());
    }

    @Test
    public void quickNewsTabsListImportantThenAll() {
        FindFragment find = discoverTab();
        waitUntil(() -> !sBackend.requests("/v1/Article/Info/get_news_list").isEmpty());
        assertEquals("1", sBackend.requests("/v1/Article/Info/get_news_list").get(0).param("important"));
        // ViewPager2 tags its page fragments "f" plus the item id, here the position, so "f0" is
        // the first page both in the Discover tab and inside quick news.
        Fragment quick = find.getChildFragmentManager().findFragmentByTag("f0");
        assertTrue(quick instanceof QuickArticleFragment);
        RecyclerView list = quick.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_list);
        // At least two items are needed because item 0 is a date header.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // a date header, then the important flashes of the seed, newest first
        TextView title = row(list, 1).findViewById(R.id.tv_title);
        assertEquals("比特币突破9万美元关口，24小时涨幅超5%", title.getText().toString());
        ((TabLayout) quick.getView().findViewById(R.id.tl_tabs)).getTabAt(1).select();
        waitUntil(() -> sBackend.requests("/v1/Article/Info/get_news_list").stream().anyMatch(r -> "0".equals(r.param("important"))));
        // the 24h list also holds the flashes not marked important
        assertFalse(titles(list).contains("LTC链上活跃地址数小幅回升"));
        RecyclerView all = quick.getChildFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.rv_list);
        waitUntil(() -> titles(all).contains("LTC链上活跃地址数小幅回升"));
    }

    /**
     * Lists the titles of a quick-news list's non-header items in adapter order, casting every
     * item to QuickArticleItemBean without a check.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            QuickArticleItemBean item = (QuickArticleItemBean) o;
            if (!item.isHeader) out.add(item.t.getTitle());
        }
        return out;
    }
}
