package com.garvoria.hold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.LoginInfoWrap;
import com.garvoria.hold.data.wrap.source.PublicWrapDataSource;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.backend.Backend;

/**
 * Base of the tests that run the app against the backend stand-in: one stand-in for the whole
 * run, on 127.0.0.1, which the app reaches through the base URL setting; back to its seeded
 * state before each test, as is the app's own process-wide state (resetProcessState, which
 * TestHoldApplication runs before each test's HoldApplication.onCreate).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    protected static Backend sBackend;

    @Before
    public void startBackend() throws IOException {
        if (sBackend == null) {
            sBackend = new Backend().start();
            System.setProperty("hold.api.base_url", sBackend.baseUrl() + "/");
            System.setProperty("hold.wechat.api_base_url", sBackend.baseUrl() + "/");
        }
        sBackend.reset();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(mScreens);
    }

    @After
    public void closeScreens() {
        mScreens.closeAll();
    }

    private final Screens mScreens = new Screens();

    /**
     * The screens a test opened, closed after it as a user leaving the app would: their presenters
     * drop the requests still running, whose answers would otherwise reach the old screens while
     * the next test runs the main looper.
     */
    private static class Screens implements Application.ActivityLifecycleCallbacks {
        private final Map<Activity, Integer> mStates = new LinkedHashMap<>();

        void closeAll() {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            List<Activity> open = new ArrayList<>(mStates.keySet());
            Collections.reverse(open);
            for (Activity activity : open) {
                Integer state = mStates.get(activity);
                try {
                    if (state != null && state > 2) instrumentation.callActivityOnPause(activity);
                    if (state != null && state > 1) instrumentation.callActivityOnStop(activity);
                    if (state != null) instrumentation.callActivityOnDestroy(activity);
                } catch (RuntimeException alreadyClosing) {
                    // closed as far as it goes
                }
            }
            mStates.clear();
            shadowOf(Looper.getMainLooper()).idle();
        }

        @Override public void onActivityCreated(Activity a, Bundle b) { mStates.put(a, 1); }
        @Override public void onActivityStarted(Activity a) { mStates.put(a, 2); }
        @Override public void onActivityResumed(Activity a) { mStates.put(a, 3); }
        @Override public void onActivityPaused(Activity a) { mStates.put(a, 2); }
        @Override public void onActivityStopped(Activity a) { mStates.put(a, 1); }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { mStates.remove(a); }
    }

    /**
     * The app's singletons and static caches, which outlive a test in Robolectric's shared class
     * loader while each test gets a new Application: back to their unset state, as in a new
     * process (singletons holding the last test's Context, cached preferences, the signed-in user,
     * the event bus with the last test's subscribers).
     */
    private static final String[] PROCESS_STATE = {
            "common.util.preferences.PreferencesUtils", "common.wrapper.UserLoader", "common.wrapper.UserSettingsLoader",
            "common.wrapper.Bus", "common.util.NetworkUtils", "common.util.ArticleDetailHtmlUtil",
            "common.util.calendar.CalendarUtils", "common.cache.UpdateDexRequestParamsManager",
            "common.cache.DataDailyAtLoginCacheManager", "common.cache.PollingTickerRequestParamsManager",
            "component.notify_manager.UnreadMessageManager", "component.webview_route.LinkInAppUtils",
            "ui.module.basic.loading.BlockLoadingDialog", "component.net.HoldRetrofit",
            "data.wrap.repository.ArticleWrapRepository", "data.wrap.repository.CoinWrapRepository",
            "data.wrap.repository.CommunityWrapRepository", "data.wrap.repository.PublicWrapRepository",
            "data.wrap.repository.FirmOfferWrapRepository", "data.wrap.repository.UserWrapRepository",
            "data.wrap.remote.UserRemoteWrapDataSource", "data.wrap.remote.CoinRemoteWrapDataSource",
            "data.wrap.remote.PublicRemoteWrapDataSource", "data.wrap.remote.FirmOfferRemoteWrapDataSource",
            "data.wrap.remote.ArticleRemoteWrapDataSource", "data.wrap.remote.CommunityRemoteWrapDataSource",
            "data.wrap.local.CoinLocalWrapDataSource", "data.wrap.local.UserLocalWrapDataSource",
            "data.wrap.local.CommunityLocalWrapDataSource", "data.wrap.local.ArticleLocalWrapDataSource",
            "data.wrap.local.PublicLocalWrapDataSource", "data.source.repository.UserRepository",
            "data.source.repository.CommunityRepository", "data.source.repository.FirmOfferRepository",
            "data.source.repository.PublicRepository", "data.source.repository.CoinRepository",
            "data.source.repository.ArticleRepository", "data.source.remote.CommunityRemoteDataSource",
            "data.source.remote.PublicRemoteDataSource", "data.source.remote.ArticleRemoteDataSource",
            "data.source.remote.CoinRemoteDataSource", "data.source.remote.FirmOfferRemoteDataSource",
            "data.source.remote.UserRemoteDataSource"};

    static void resetProcessState() {
        // Glide's singleton keeps the last test's Application and requests.
        com.bumptech.glide.Glide.tearDown();
        try {
            // ButterKnife takes no click until the main looper has run the one before; a test that
            // ends right after a click would leave it refusing every later click of the run.
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            for (String name : PROCESS_STATE) {
                for (Field f : Class.forName("com.garvoria.hold." + name).getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
                    f.setAccessible(true);
                    Object value = f.get(null);
                    if (value instanceof Map) ((Map<?, ?>) value).clear();
                    else if (value instanceof String) f.set(null, "");
                    else if (!f.getType().isPrimitive()) f.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in as the phone's user the way the login screen does (an SMS code from the stand-in,
     * then loginFromSMS, then UserLoader.saveLoginInfo); users 1-3 have phones 13800000001-3.
     */
    protected static void signIn(String phone) {
        Context context = RuntimeEnvironment.getApplication();
        PublicWrapDataSource source = WrapDataRepositoryFactory.getPublicDataSource(context);
        source.fetchLoginSms(phone).toBlocking().first();
        BaseResp<LoginInfoWrap> login = source.loginFromSMS(phone, sBackend.store.lastSmsCode(phone), false, "").toBlocking().first();
        if (login.getCode() != 1) throw new AssertionError("sign-in refused: " + login.getMessage());
        UserLoader.saveLoginInfo(context, login.getData());
    }

    /**
     * Makes the user a paying member of paid analysis until 2028, as a purchase would (the
     * stand-in grants none); before signIn, whose settings carry the membership.
     */
    protected static void payForAnalysis(long userId) {
        JsonObject user = sBackend.store.find("users", "user_id", userId);
        user.addProperty("is_analyst_pay", 1);
        user.addProperty("analysis_expire", 1830268800);
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads), at most
     * 20 s (a loaded machine is slow); the looper's clock keeps pace with the real one, so delayed
     * posts run in time too.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
