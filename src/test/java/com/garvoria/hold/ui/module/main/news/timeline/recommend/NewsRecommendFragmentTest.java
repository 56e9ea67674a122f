/*
 * Checks the home tab's recommend feed in a MainActivity running against the backend. feed builds
 * the activity and finds the page as the home fragment's child, both tagged "f0". It then waits
 * until the tag reload's refresh has settled and the ad row is first in the data. nextStarted
 * turns the next started intent into a "target extras" string, and the tests check it with
 * startsWith and contains. The tests then page the feed, check which holder each card gets, follow
 * a weibo card's taps, and force a failing refresh.
 */
package com.garvoria.hold.ui.module.main.news.timeline.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.module.news_feed.holders.BannerHolder;
import com.garvoria.hold.ui.module.news_feed.holders.HasCoinNewsHolder;
import com.garvoria.hold.ui.module.news_feed.holders.NewsHolder;
import com.garvoria.hold.ui.module.news_feed.holders.WeiboHolder;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home tab's recommended feed, its cards and the weibo card. */
public class NewsRecommendFragmentTest extends BackendTestCase {
    /**
     * Path of the feed request; each page asked for is one request to it, and its page_refer
     * parameter tells which page was asked for.
     */
    private static final String FEED = "/v1/Article/Info/recommend_list";
    /**
     * The activity built by the last feed() call; nextStarted reads the intents it started.
     */
    private Activity mMain;

    /** The recommend page of the home tab, once its first page and its ad row are in. */
    private RecyclerView feed() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = ((MainActivity) mMain).getSupportFragmentManager().findFragmentByTag("f0");
        // "f0" twice: the home fragment in the activity's manager, then the recommend page in the
        // home fragment's child manager.
        RecyclerView list = home.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_list);
        // Each load of the home tags refreshes the feed too: let those settle.
        waitUntil(() -> !data(list).isEmpty());
        waitUntil(() -> !sBackend.requests("v1/Article/Info/get_topic_tag_list").isEmpty());
        long quiet = System.currentTimeMillis() + 1000;
        // One quiet second after the tag list was requested, the data must still be non-empty and
        // start with the ad row. This lets a refresh started by that reload finish first.
        waitUntil(() -> System.currentTimeMillis() > quiet && !data(list).isEmpty() && data(list).get(0).getmAdsBannerWrap() != null);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<NewsWrap> data(RecyclerView list) {
        // The adapter's data list, without the header; data index 0 is the ad row, shown at
        // adapter position 1 after the single header.
        return ((BaseQuickAdapter<NewsWrap, ?>) list.getAdapter()).getData();
    }

    private String nextStarted() {
        Intent next = shadowOf(mMain).getNextStartedActivity();
        String fragment = next.getStringExtra("fragment_class_name");
        // Uses the fragment name when the intent targets the fragment host, otherwise the activity
        // class. The extras' text is appended so callers can look for ids such as "user/3".
        return (fragment != null ? fragment : next.getComponent().getClassName()) + " " + next.getExtras();
    }

    @Test
    public void feedShowsBannerAndAdRowCachesThePageAndLoadsToTheEnd() {
        RecyclerView list = feed();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(sBackend.requests("/ad/list").stream().anyMatch(r -> "4".equals(r.param("ads_id"))));
        assertTrue(sBackend.requests("/v1/Banner/Info/Index").stream().anyMatch(r -> "2".equals(r.param("type")) && "0".equals(r.param("pos"))));
        // The in-feed banner heads the list; a tap opens its page.
        assertEquals(1, adapter.getHeaderLayoutCount());
        // Row 0 of the list is the header banner, not a data item.
        View banner = Rows.row(list, 0);
        assertEquals("三分钟看懂行情页", ((TextView) banner.findViewById(R.id.tv_single_pic_ad_desc)).getText().toString());
        Rows.tap(banner.findViewById(R.id.ll_root));
        assertTrue(nextStarted().startsWith(CommonWebViewFragment.class.getName()));
        // The first page is kept for the next start.
        List<NewsWrap> cached = WrapDataRepositoryFactory.getArticleDataSource(RuntimeEnvironment.getApplication())
                .fetchIndexArticles(ApiCacheManager.NeedUseCache.USE_CACHE, "", "").toBlocking().first().getData().getList();
        // Read back with USE_CACHE, which returns the stored first page of 10.
        assertEquals(10, cached.size());

        // Reaching the end (the whole first page fits on this screen) asks for the page after the
        // last; the last page ends with the tap-to-refresh row.
        Rows.row(list, adapter.getItemCount() - 1);
        // The second page brings the data to 20, and the footer row appears once the list has
        // reached its last page.
        waitUntil(() -> data(list).size() == 20 && adapter.getFooterLayoutCount() == 1);
        assertTrue(sBackend.requests(FEED).stream().anyMatch(r -> "10".equals(r.param("page_refer"))));
        int pages = sBackend.requests(FEED).size();
        TextView end = (TextView) adapter.getFooterLayout().getChildAt(0);
        assertEquals("刷到底啦， 点击查看最新文章吧～", end.getText().toString());
        Rows.tap(end);
        // The footer row hides itself on tap. The request it triggers has no page_refer, and
        // param's default "" stands for that absence, so the feed reloads from the top.
        assertEquals(View.GONE, end.getVisibility());
        waitUntil(() -> sBackend.requests(FEED).size() > pages);
        assertEquals("", sBackend.requests(FEED).get(pages).param("page_refer", ""));
    }

    @Test
    public void everyCardGetsItsHolderAndUnknownCardsAreDropped() {
        // Adds an article whose card type 7 the feed has no holder for.
        JsonObject unknown = sBackend.store.find("articles", "id", 1).deepCopy();
        unknown.addProperty("id", 20);
        unknown.addProperty("card", 7);
        unknown.addProperty("ts", 1797399999);
        sBackend.store.table("articles").add(unknown);
        RecyclerView list = feed();
        // Still 10 rows and none with id 20, so the unknown card was dropped rather than shown.
        // The isOriginalObjectNull check skips rows with no underlying object before their article
        // id is read.
        assertEquals(10, data(list).size());
        for (NewsWrap item : data(list)) assertTrue(item.isOriginalObjectNull() || item.getArticleId() != 20);
        assertEquals(BannerHolder.class, Rows.holder(list, 1).getClass());
        assertEquals(NewsHolder.class, Rows.holder(list, 2).getClass());
        assertEquals(HasCoinNewsHolder.class, Rows.holder(list, 3).getClass());
        // Position 4 is left unchecked; the positions here include the header, so data item 0 is
        // position 1.
        assertEquals(WeiboHolder.class, Rows.holder(list, 5).getClass());
        // The feed hides the coin row of an article card.
        assertEquals(View.GONE, Rows.row(list, 3).findViewById(R.id.ll_coin_info_container).getVisibility());
        Rows.tap(Rows.row(list, 2));
        assertTrue(nextStarted().startsWith(PostDetailFragment.class.getName()));
    }

    @Test
    public void weiboCardOpensItsDetailPictureCoinAndAuthor() {
        RecyclerView list = feed();
        View card = Rows.row(list, Rows.find(list, WeiboHolder.class));
        assertEquals("今天的行情波动符合预期，继续持有。", ((TextView) card.findViewById(R.id.tv_desc)).getText().toString());
        TextView coin = card.findViewById(R.id.tv_symbol_1);
        assertEquals("BTC", coin.getText().toString());
        // This weibo names one coin, so the second coin slot is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.ll_coin_info_2_container).getVisibility());
        Rows.tap(card.findViewById(R.id.ll_coin_info_1_container));
        Intent token = shadowOf(mMain).getNextStartedActivity();
        assertEquals(TokenDetailActivity.class.getName(), token.getComponent().getClassName());
        // Both ids default to 0 in the check, so a missing extra fails the test.
        assertEquals(1, token.getIntExtra("coin_id", 0));
        assertEquals(1, token.getIntExtra("pair_id", 0));
        Rows.tap(card.findViewById(R.id.iv_single_picture));
        assertTrue(nextStarted().startsWith(PictureViewerActivity.class.getName()));
        Rows.tap(card.findViewById(R.id.iv_avatar));
        String author = nextStarted();
        assertTrue(author, author.startsWith(CommonWebViewFragment.class.getName()) && author.contains("user/3"));
        Rows.tap(card);
        String detail = nextStarted();
        assertTrue(detail, detail.startsWith(PostDetailFragment.class.getName()) && detail.contains("article/19"));
    }

    @Test
    public void aFailedPullKeepsASingleAdRow() {
        RecyclerView list = feed();
        assertEquals(1, data(list).stream().filter(n -> n.getmAdsBannerWrap() != null).count());
        // the feed's next answer fails on the server
        sBackend.store.table("articles").get(0).addProperty("thumb", "broken");
        int feeds = sBackend.requests(FEED).size();
        Fragment home = ((MainActivity) mMain).getSupportFragmentManager().findFragmentByTag("f0");
        NewsRecommendFragment page = (NewsRecommendFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        SmartRefreshLayout pull = home.getView().findViewById(R.id.srl_root);
        // Waits for the layout to be idle before autoRefresh, so the pull starts from the None
        // state.
        waitUntil(() -> pull.getState() == RefreshState.None);
        pull.autoRefresh();
        waitUntil(() -> sBackend.requests(FEED).size() > feeds && !page.getPresenter().isBusy());
        long quiet = System.currentTimeMillis() + 1000;
        // One more quiet second, so a late update to the list would show up in the count below.
        waitUntil(() -> System.currentTimeMillis() > quiet);
        assertEquals(1, data(list).stream().filter(n -> n.getmAdsBannerWrap() != null).count());
    }
}
