/*
 * Drives the settings screen through Robolectric against ProfileTestCase's fake backend. The test
 * instance is registered on the app's Bus, so the two onEvent handlers count the change and
 * log-out events the screen posts. openSettings signs in, registers, launches and returns the
 * shown fragment's view. Each test clicks a row, then checks the stored user row, UserLoader's
 * local state and the event counters. The currency test starts MainActivity first and waits until
 * the supported-currency list is cached, and only then opens the screen.
 */
package com.garvoria.hold.ui.module.main.profile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.hold.ui.module.main.profile.coin_type_settings.CurrencySettingsFragment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The settings screen: rise colour, display currency, log out. */
public class SettingsFragmentTest extends ProfileTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Counts ChangeCurrencyOrRfColorEvent deliveries. Each test runs on a fresh instance that
     * starts at zero, so a test can wait for exactly 1.
     */
    private int mColourOrCurrencyChanged;
    private int mLoggedOut;

    /**
     * The Bus only calls this after openSettings has registered the test. The counter it bumps is
     * what the rise-colour test waits on.
     */
    @Subscribe
    public void onEvent(ChangeCurrencyOrRfColorEvent event) {
        mColourOrCurrencyChanged++;
    }

    @Subscribe
    public void onEvent(LoggedOutSuccessEvent event) {
        mLoggedOut++;
    }

    private View openSettings() {
        signIn("13800000001");
        // Registered before the launch, so no event posted while the screen opens or is clicked
        // goes uncounted.
        Bus.register(this);
        SettingsFragment.launch(mApp);
        // openNext(SettingsFragment.class) yields the shown fragment, and the tests click into its
        // view.
        return openNext(SettingsFragment.class).getView();
    }

    /**
     * The backend's stored row for user_id 1. The tests expect the signed-in account's saved
     * settings to land here.
     */
    private static JsonObject alice() {
        return sBackend.store.find("users", "user_id", 1);
    }

    /**
     * Reads, through Robolectric's shadow, which drawable resource a view's background was created
     * from. This lets a radio state be compared by resource id.
     */
    private static int drawable(View root, int id) {
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void riseColourIsSavedAndAnnounced() {
        View root = openSettings();
        assertEquals(R.drawable.icon_radio_button_checked, drawable(root, R.id.iv_red_rise_selected));
        root.findViewById(R.id.ll_red_fall_container).performClick();
        // The save is asynchronous, so the test waits for the announcing event before reading the
        // stored row and the icons.
        waitUntil(() -> mColourOrCurrencyChanged == 1);
        // Picking red-for-fall stores 1 in display_rf_color, and the two radio icons swap between
        // checked and normal.
        assertEquals(1, alice().get("display_rf_color").getAsInt());
        assertEquals(R.drawable.icon_radio_button_checked, drawable(root, R.id.iv_red_fall_selected));
        assertEquals(R.drawable.icon_radio_button_normal, drawable(root, R.id.iv_red_rise_selected));
    }

    @Test
    public void displayCurrencyIsChosenFromTheServersList() {
        // the app's start keeps the server's currencies, which the list shows
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls the cached supported-currency call until it answers with three entries, the same
        // count the chooser list must show.
        waitUntil(() -> WrapDataRepositoryFactory.getPublicDataSource(mApp).fetchSupportCurrency(ApiCacheManager.NeedUseCache.USE_CACHE)
                .toBlocking().single().getData().getList().size() == 3);
        // Drops MainActivity's start, so the next started activity comes from the settings launch.
        clearStarted();
        View root = openSettings();
        TextView shown = root.findViewById(R.id.tv_currency_name);
        assertEquals("人民币(CNY)", shown.getText().toString());
        root.findViewById(R.id.ll_change_currency_container).performClick();
        CurrencySettingsFragment currencies = openNext(CurrencySettingsFragment.class);
        View list = currencies.getView().findViewById(R.id.ll_currency_container);
        View usd = withText(list, "美元(USD)");
        assertEquals(3, ((android.view.ViewGroup) list).getChildCount());
        ((View) usd.getParent()).performClick();
        // The chooser closes once the choice is handled, so its finishing marks when the backend
        // and local store can be checked.
        waitUntil(() -> currencies.getActivity().isFinishing());
        assertEquals("USD", alice().get("display_currency_mark").getAsString());
        assertEquals("USD", UserLoader.getDisplayCurrencyMark(mApp));
        assertEquals("美元(USD)", shown.getText().toString());
        // A currency change posts the same event type as a colour change, and exactly once.
        assertEquals(1, mColourOrCurrencyChanged);
    }

    @Test
    public void logoutForgetsTheUserAndGoesHome() {
        View root = openSettings();
        String token = UserLoader.getToken(mApp);
        root.findViewById(R.id.tv_logout).performClick();
        // nextStarted waits for the MainActivity start; the cleared login and the single
        // LoggedOutSuccessEvent are then checked directly.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserLoader.isLogin(mApp));
        assertEquals(1, mLoggedOut);
        // The exit_logon request is matched against the token captured before the click, the
        // session that was ended.
        assertTrue(sBackend.requests("v1/Mobile/exit_logon").get(0).header("Token").equals(token));
    }
}
