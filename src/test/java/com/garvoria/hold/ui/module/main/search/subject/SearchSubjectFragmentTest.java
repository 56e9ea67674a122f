/*
 * Opens the post search page in the title-less host and checks three states. Topic tags show
 * before any search, posts are listed for a keyword that matches, and an empty notice shows for
 * one that does not. Searches go through startSearch and search directly, and each state is
 * awaited on the views before anything is asserted.
 */
package com.garvoria.hold.ui.module.main.search.subject;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.widget.tag.FlowTagLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The post page of search (in the app's fragment host): topic tags, then posts by keyword. */
public class SearchSubjectFragmentTest extends BackendTestCase {

    @Test
    public void tagsFirstThenAKeywordListsItsPostsAndNoMatchSaysSo() {
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), SearchSubjectFragment.class);
        NoHaveTitleBarFragmentActivity host = Rows.open(Rows.started());
        SearchSubjectFragment page = (SearchSubjectFragment) host.getContentFragment();
        FlowTagLayout tags = host.findViewById(R.id.tag_view);
        // Six tags are expected from the backend data; the first tag's label is then compared.
        waitUntil(() -> tags.getChildCount() == 6);
        assertEquals("比特币", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        page.startSearch();
        page.search("BTC");
        RecyclerView posts = host.findViewById(R.id.rv_subject);
        // Both conditions are needed: if the progress bar was already GONE before the search, the
        // request check stops the wait from ending early.
        waitUntil(() -> !sBackend.requests("v1/Community/Comment/search_subject").isEmpty() && host.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, posts.getVisibility());
        assertEquals("BTC", sBackend.requests("v1/Community/Comment/search_subject").get(0).param("keywords"));
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().size());
        // The tag view is hidden once results are shown.
        assertEquals(View.GONE, host.findViewById(R.id.tag_view).getVisibility());

        // A keyword with no match: the same post list is hidden and tv_empty shown in its place.
        page.search("没有这个词");
        waitUntil(() -> host.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, posts.getVisibility());
    }
}
