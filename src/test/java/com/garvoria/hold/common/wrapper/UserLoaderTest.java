/*
 * Signs a user in, fills the first-page article cache, then logs out through LogoutPresenter and
 * checks what logout cleared and what it kept. The display currency is set on the backend row
 * before sign-in so the stored session can be seen to carry it. The install id read before any
 * sign-in is compared with the one after logout and with the ClientSN header of the logout
 * request.
 */
package com.garvoria.hold.common.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.util.ApiCacheManager.NeedUseCache;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.source.ArticleWrapDataSource;
import com.garvoria.hold.ui.module.user.logout.LogoutPresenter;
import com.garvoria.hold.ui.module.user.logout.LogoutView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The session kept locally, what logout clears (user, cached pages) and what it keeps (the install id). */
public class UserLoaderTest extends BackendTestCase {

    @Test
    public void logoutClearsTheSessionAndCachesButKeepsTheInstallId() {
        Context context = RuntimeEnvironment.getApplication();
        // Read before sign-in, so the last comparisons show the id outlives both the session and
        // its clearing.
        String installId = UserLoader.getUUID(context);
        // Set on user 1's backend row before signIn, so the signed-in session reports BTC.
        sBackend.store.find("users", "user_id", 1).addProperty("display_currency_mark", "BTC");
        signIn("13800000001");
        assertTrue(UserLoader.isLogin(context));
        assertEquals("Alice", UserLoader.getNickname(context));
        assertEquals("BTC", UserLoader.getDisplayCurrencyMark(context));
        assertEquals(RiseAndFallColor.RED_RISE_GREEN_FALL, UserLoader.getDisplayRfColor(context));
        ArticleWrapDataSource articles = WrapDataRepositoryFactory.getArticleDataSource(context);
        // A server fetch first, so the USE_CACHE read below has a cached first page to return.
        articles.fetchIndexArticles(NeedUseCache.NO_USE_CACHE, "", "").toBlocking().first();
        assertFalse(articles.fetchIndexArticles(NeedUseCache.USE_CACHE, "", "").toBlocking().first().getData().getList().isEmpty());

        // A one-element array lets the anonymous view set a flag that the lambda in waitUntil can
        // read.
        boolean[] done = new boolean[1];
        LogoutPresenter presenter = new LogoutPresenter(context);
        presenter.attachView(new LogoutView() {
            @Override
            public void logoutStart() {
            }

            @Override
            public void logoutSuccess() {
                done[0] = true;
            }

            @Override
            public void logoutFailure() {
            }
        });
        // logout is asynchronous; only logoutSuccess sets the flag that waitUntil polls.
        presenter.logout();
        waitUntil(() -> done[0]);
        assertFalse(UserLoader.isLogin(context));
        assertEquals("", UserLoader.getToken(context));
        // After logout the cache read errors; onErrorReturn turns that into null, so a null first
        // item means the cached page is gone.
        assertTrue(articles.fetchIndexArticles(NeedUseCache.USE_CACHE, "", "").onErrorReturn(e -> null).toBlocking().first() == null);
        // the user's display settings go with the session, as the cleared prefs say
        assertEquals(RiseAndFallColor.RED_FALL_GREEN_RISE, UserLoader.getDisplayRfColor(context));
        articles.fetchIndexArticles(NeedUseCache.NO_USE_CACHE, "", "").toBlocking().first();
        // get(1) is the fetch made after logout; its DisplayCurrency header is CNY, no longer the
        // user's BTC.
        assertEquals("CNY", sBackend.requests("/v1/Article/Info/recommend_list").get(1).header("DisplayCurrency"));
        assertEquals(installId, UserLoader.getUUID(context));
        // The logout request itself was sent with the same install id.
        assertEquals(installId, sBackend.requests("v1/Mobile/exit_logon").get(0).header("ClientSN"));
    }
}
