/*
 * Fetches June's entry from the month list and June's day data from the public data source, then
 * launches the day list on day index 4. It builds the title-bar host from the started intent. The
 * test reads the event row, taps its first coin and its first article, and checks the intents
 * those taps start. Destroying the host must mark both of the day's events, ids 1 and 2, as shown.
 */
package com.garvoria.hold.ui.module.main.news.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CalendarMonthWrap;
import com.garvoria.hold.data.wrap.model.CalendarWrap;
import com.garvoria.hold.data.wrap.source.PublicWrapDataSource;
import com.garvoria.hold.ui.module.main.community.post_detail.PostDetailFragment;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older copy of the calendar's day list, opened by its own launch method with the month's data. */
public class CalendarLinearFragmentTest extends BackendTestCase {

    @Test
    public void dayListOpensOnTheTappedDayAndItsCoinAndArticleOpenTheirPages() {
        Context app = RuntimeEnvironment.getApplication();
        PublicWrapDataSource source = WrapDataRepositoryFactory.getPublicDataSource(app);
        CalendarMonthWrap june = null;
        // Blocks until the month list arrives and keeps the entry dated 202406; if none matches,
        // june stays null and the launch below throws.
        for (CalendarMonthWrap m : source.fetchCalendarMonth(ApiCacheManager.NeedUseCache.NO_USE_CACHE).toBlocking().first().getData().getList()) {
            if ("202406".equals(m.getMonthDate())) june = m;
        }
        // Day data for June, blocking on the first emitted response.
        CalendarWrap month = source.fetchCalendarData("202406").toBlocking().first().getData();
        // The 5th of June (day index 4) has two events.
        CalendarLinearFragment.launch(app, month.getList(), june.getOriginalObject(), 4);
        Intent intent = Rows.started();
        // The double cast is needed because buildActivity wants a Class of an Activity subtype;
        // setup() takes the host through create, start and resume.
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) (Class<?>) com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity.class, intent).setup();
        Activity host = controller.get();
        RecyclerView list = host.findViewById(R.id.rv_list);
        // Four empty days before it take one row each.
        View event = Rows.row(list, 4);
        assertEquals("ETH 坎昆升级主网上线", ((TextView) event.findViewById(R.id.tv_title)).getText().toString());

        View coin = ((ViewGroup) event.findViewById(R.id.ll_coin)).getChildAt(0);
        assertEquals("ETH", ((TextView) coin.findViewById(R.id.tv_coin_name)).getText().toString());
        Rows.tap(coin);
        Intent token = shadowOf(host).getNextStartedActivity();
        assertEquals(TokenDetailActivity.class.getName(), token.getComponent().getClassName());
        // A default of 0 means a missing coin_id extra fails the check instead of matching.
        assertEquals(2, token.getIntExtra("coin_id", 0));

        TextView article = (TextView) ((ViewGroup) event.findViewById(R.id.ll_article)).getChildAt(0);
        assertEquals("一文看懂坎昆升级", article.getText().toString());
        Rows.tap(article);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PostDetailFragment.class.getName(), detail.getStringExtra("fragment_class_name"));
        // Checks that the article URL appears anywhere in the extras' string form, whichever key
        // or nested bundle holds it.
        assertTrue(String.valueOf(detail.getExtras()).contains("http://127.0.0.1/h5/article/301"));

        // Leaving marks that day's events read.
        controller.pause().stop().destroy();
        assertTrue(UserSettingsLoader.calendarEventIsShowed(app, "1") && UserSettingsLoader.calendarEventIsShowed(app, "2"));
    }
}
