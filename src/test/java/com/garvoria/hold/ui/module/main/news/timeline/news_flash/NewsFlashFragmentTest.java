package com.garvoria.hold.ui.module.main.news.timeline.news_flash;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.TopicTagGroupWrap;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Req;

/** The home tab's flash page, the important flashes of topic tag 27. */
public class NewsFlashFragmentTest extends BackendTestCase {
    private static final String LIST = "v1/Article/Info/get_topic_tag_article_list";

    @Test
    public void flashPageListsImportantFlashesPagesToTheEndAndKeepsTheFirstPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        ((TabLayout) home.getView().findViewById(R.id.tl_tabs)).getTabAt(1).select();
        RecyclerView list = home.getChildFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.rv_list);
        // Each load of the home tags refreshes the page too: let those settle.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        waitUntil(() -> !sBackend.requests("v1/Article/Info/get_topic_tag_list").isEmpty());
        long quiet = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > quiet && list.getAdapter().getItemCount() >= 10);
        int pages = sBackend.requests(LIST).size();
        Req first = sBackend.requests(LIST).get(pages - 1);
        assertEquals("27", first.param("topic_tag_id"));
        assertEquals("1", first.param("important"));
        // 11 of the 13 flashes are important: a page of 10, then the last one, once the list is
        // scrolled to its end.
        Rows.row(list, list.getAdapter().getItemCount() - 1);
        waitUntil(() -> sBackend.requests(LIST).size() > pages && list.getAdapter().getItemCount() >= 11);
        assertEquals("10", sBackend.requests(LIST).get(pages).param("page_refer"));
        // The first page is kept for the next start's first load.
        TopicTagGroupWrap cached = WrapDataRepositoryFactory.getArticleDataSource(RuntimeEnvironment.getApplication())
                .fetchTopicTagArticle("27", ApiCacheManager.NeedUseCache.USE_CACHE, "", "", "1").toBlocking().first().getData();
        assertEquals(10, cached.getNews().size());
    }
}
