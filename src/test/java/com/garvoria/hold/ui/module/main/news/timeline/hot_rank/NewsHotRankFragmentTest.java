/*
 * Launches the hot-rank list as the app does and checks the order of its rows and where its ad row
 * sits.
 */
package com.garvoria.hold.ui.module.main.news.timeline.hot_rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** The hot-rank list, opened in the app's fragment host, with its ad row. */
public class NewsHotRankFragmentTest extends BackendTestCase {

    @Test
    public void hotRankListsTheHottestFirstWithTheAdAsFourthRow() {
        // Copies ad 3 under the new id 9 so the store has the ad this list asks for; deepCopy
        // leaves the original row unchanged.
        JsonObject ad = sBackend.store.find("ads", "id", "3").deepCopy();
        ad.addProperty("id", "9");
        ad.addProperty("ads_id", "9");
        sBackend.store.table("ads").add(ad);
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), NewsHotRankFragment.class);
        // Rows.started() takes the intent that launchNoHaveTitle sent, and Rows.open builds its
        // host activity from it.
        NoHaveTitleBarFragmentActivity host = Rows.open(Rows.started());
        RecyclerView list = host.findViewById(R.id.rv_list);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<NewsWrap, ?> adapter = (BaseQuickAdapter<NewsWrap, ?>) list.getAdapter();
        // The ad arrives separately from the articles, so the wait needs both a fourth row and an
        // ad on it.
        waitUntil(() -> adapter.getData().size() > 3 && adapter.getData().get(3).getmAdsBannerWrap() != null);
        assertTrue(sBackend.requests("/ad/list").stream().anyMatch(r -> "9".equals(r.param("ads_id"))));
        // The most read article leads, the ad sits fourth.
        assertEquals("DeFi收益策略入门：风险与回报", ((TextView) Rows.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(Rows.row(list, 3).findViewById(R.id.ads_banner));
    }
}
