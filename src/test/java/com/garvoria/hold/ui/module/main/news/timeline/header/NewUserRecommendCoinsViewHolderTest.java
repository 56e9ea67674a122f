/*
 * Checks the guide cards of the news feed header inside a MainActivity, against the backend served
 * by BackendTestCase. Each card is built directly, attached to the activity by show and filled
 * through setData with pages fetched by recommended, just as the host would fill it. Taps go
 * through Rows.tap. Results are read from the next intent the activity started or from the
 * backend's follows table. Each test assigns mMain before building cards, so the holder and show
 * use the same activity.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;
import com.garvoria.hold.ui.module.news_feed.Rows;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

/**
 * The feed header cards of the coin guide. Nothing in the tree puts them in a list;
 * they are made in the home screen (MainActivity, whose screen name they report) and shown there.
 */
public class NewUserRecommendCoinsViewHolderTest extends BackendTestCase {

    /**
     * Activity that hosts the cards; show reuses it, so a test that assigns it first keeps its
     * cards and the intents they start on one activity.
     */
    private MainActivity mMain;

    /**
     * Builds an activity only if none is set, then adds the card to the content frame so it is
     * attached and laid out like a real row; returns the same view so a call can wrap
     * holder.getItemView().
     */
    private View show(View card) {
        mMain = mMain != null ? mMain : Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FrameLayout) mMain.findViewById(android.R.id.content)).addView(card);
        return card;
    }

    /**
     * Blocks on the first emission of the user data source's observable; NO_USE_CACHE makes each
     * call reach the backend, and page is "" for the first page or the holder's last id for the
     * next one.
     */
    private static BaseListResp<CoinPairNewUserGuideSearchItemWrap> recommended(MainActivity main, String page) {
        return WrapDataRepositoryFactory.getUserDataSource(main)
                .fetchNewUserGuideRecommendCoinsHasLimit(ApiCacheManager.NeedUseCache.NO_USE_CACHE, 2, page).toBlocking().first().getData();
    }

    @Test
    public void addFavouritesButtonOpensCoinSearchInFeedGuideMode() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = show(new AddSelfSelectionViewHolder(mMain).getItemView());
        Rows.tap(card.findViewById(R.id.iv_add_self_selection));
        // getNextStartedActivity removes the intent it returns, so every later check sees only
        // what comes after this tap.
        Intent search = shadowOf(mMain).getNextStartedActivity();
        assertEquals(SearchFragment.class.getName(), search.getStringExtra("fragment_class_name"));
        // The launch type travels inside the "fragment_arguments" bundle, not as a top-level extra
        // of the intent.
        assertEquals(SearchFragment.LaunchType.FEED_NEW_USER_GUIDE, search.getBundleExtra("fragment_arguments").getSerializable("SEARCH_LAUNCH_TYPE"));
    }

    @Test
    public void recommendedCoinsPageOnAndTheTickedOnesJoinTheWatchlist() {
        // Signed in before the activity is built, so the add request is made for the user whose
        // follows are read below under user_id 2.
        signIn("13800000002");
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array, because the lambda can only capture an effectively final local; the
        // callback writes "next" into it.
        final String[] asked = {null};
        NewUserRecommendCoinsViewHolder holder = new NewUserRecommendCoinsViewHolder(mMain, () -> asked[0] = "next", NewUserRecommendCoinsViewHolder.NEWS_TYPE);
        View card = show(holder.getItemView());
        BaseListResp<CoinPairNewUserGuideSearchItemWrap> first = recommended(mMain, "");
        holder.setData(first.getList(), first.getLastId(), first.isEnd());
        // In the feed the card has no "add my own" row; each coin is a row and a divider.
        assertEquals(View.GONE, card.findViewById(R.id.ll_custom_add_coins_container).getVisibility());
        ViewGroup rows = card.findViewById(R.id.ll_recommend_coins_container);
        // Two coins, each followed by a divider, give four children, so coin rows sit at the even
        // indexes 0 and 2.
        assertEquals(4, rows.getChildCount());
        // "Change" asks the host for the next page while there is one.
        Rows.tap(card.findViewById(R.id.tv_change_recommend_coins));
        // The callback only signals the host, so the test fetches page two itself with
        // holder.getLastId() and hands it back through setData.
        assertEquals("next", asked[0]);
        BaseListResp<CoinPairNewUserGuideSearchItemWrap> second = recommended(mMain, holder.getLastId());
        holder.setData(second.getList(), second.getLastId(), second.isEnd());

        View add = card.findViewById(R.id.tv_add_recommend_coins_to_fav);
        Set<String> ticked = new HashSet<>();
        // Steps by 2 to skip the dividers. Each tapped row must show its tick, and its tag holds
        // the wrapped item whose pair id is collected.
        for (int i = 0; i < rows.getChildCount(); i += 2) {
            Rows.tap(rows.getChildAt(i));
            assertTrue(rows.getChildAt(i).findViewById(R.id.iv_selected).isSelected());
            ticked.add(((CoinPairNewUserGuideSearchItemWrap) rows.getChildAt(i).getTag()).getPairId());
        }
        assertTrue(add.isEnabled());
        Rows.tap(add);
        // The follow request completes asynchronously, so the test waits for the row count and
        // then compares whole sets, which also catches a missing or extra pair.
        waitUntil(() -> sBackend.store.where("follows", "user_id", 2).size() == ticked.size());
        Set<String> followed = new HashSet<>();
        sBackend.store.where("follows", "user_id", 2).forEach(f -> followed.add(f.get("pair_id").getAsString()));
        assertEquals(ticked, followed);

        // In the watchlist the same card offers "add my own", which opens coin search.
        NewUserRecommendCoinsViewHolder watchlist = new NewUserRecommendCoinsViewHolder(mMain, null, NewUserRecommendCoinsViewHolder.SELF_SELECTION_TYPE);
        View own = show(watchlist.getItemView());
        // Refilled with the first page, so the only difference from the feed card is the type
        // passed to the constructor.
        watchlist.setData(first.getList(), first.getLastId(), first.isEnd());
        assertEquals(View.VISIBLE, own.findViewById(R.id.ll_custom_add_coins_container).getVisibility());
        Rows.tap(own.findViewById(R.id.ll_custom_add_coins_container));
        assertEquals(SearchFragment.class.getName(), shadowOf(mMain).getNextStartedActivity().getStringExtra("fragment_class_name"));
    }

    /**
     * No signIn here: as a guest, ticking a coin and pressing add opens LoginFragment instead of
     * writing follows, and the close button hides the whole card view.
     */
    @Test
    public void guestsAreAskedToLogInAndTheCloseButtonHidesTheCard() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewUserRecommendCoinsViewHolder holder = new NewUserRecommendCoinsViewHolder(mMain, null, NewUserRecommendCoinsViewHolder.NEWS_TYPE);
        View card = show(holder.getItemView());
        BaseListResp<CoinPairNewUserGuideSearchItemWrap> first = recommended(mMain, "");
        holder.setData(first.getList(), first.getLastId(), first.isEnd());
        View add = card.findViewById(R.id.tv_add_recommend_coins_to_fav);
        ViewGroup rows = card.findViewById(R.id.ll_recommend_coins_container);
        Rows.tap(rows.getChildAt(0));
        Rows.tap(add);
        assertEquals(LoginFragment.class.getName(), shadowOf(mMain).getNextStartedActivity().getStringExtra("fragment_class_name"));
        Rows.tap(card.findViewById(R.id.iv_new_user_recommend_close));
        assertEquals(View.GONE, card.getVisibility());
    }
}
