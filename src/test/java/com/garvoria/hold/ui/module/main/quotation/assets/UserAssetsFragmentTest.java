/*
 * Checks the holdings overview in a StartActivityTools host against the fake backend. Signed in,
 * the coin table fills, and the hold count and the cached coin list are stored. Tapping the page
 * root masks amounts and saves that setting, a coin row opens TokenDetailActivity, and the edit
 * control shows the investment dialog. Signed out, the add button goes to login and no coin
 * request is made. An Assets read from the coin data source must also survive a Parcel round trip
 * with its prices and amount.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.Assets;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.dialog.EditTotalInvestmentDialogFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.junit.Test;

/** The holdings overview, shown by the host activity StartActivityTools opens. */
public class UserAssetsFragmentTest extends QuotationTestCase {

    /**
     * Launches the host for UserAssetsFragment and returns the started activity, so its views can
     * be found directly.
     */
    public static FragmentActivity assets() {
        StartActivityTools.launchNoHaveTitle(app(), UserAssetsFragment.class);
        return startNext();
    }

    @Test
    public void totalsAndTableHideAmountsOpenACoinEditTheInvestment() {
        signIn("13800000001");
        FragmentActivity page = assets();
        TableLayout names = page.findViewById(R.id.tl_0);
        waitUntil(() -> names.getChildCount() == 4); // the header and BTC, ETH, EOS
        // Three holdings, the table's four rows minus the header, which is also the count
        // UserLoader stores.
        assertEquals(3, UserLoader.getUserHoldCoinCount(app()));
        // The held coins are also written to the COIN cache as JSON, checked by a quoted symbol
        // field.
        String cached = PreferencesUtils.getCache(app(), PreferencesUtils.CacheCategory.COIN).getString("KEY_USER_HOLD_COINS_LIST");
        assertTrue(cached.contains("\"symbol\":\"EOS\""));
        TextView funds = page.findViewById(R.id.tv_funds_count);
        assertFalse(funds.getText().toString().contains("*"));
        // A tap on ll_root turns hiding on: the funds text then ends in ten asterisks and the
        // setting reads true.
        page.findViewById(R.id.ll_root).performClick();
        assertTrue(funds.getText().toString().endsWith("**********"));
        assertTrue(UserSettingsLoader.getUserAssetsHideSensitiveSetting(app()));
        // Row 1 is the first coin after the header; it starts TokenDetailActivity with coin_id 1.
        names.getChildAt(1).performClick();
        Intent coin = next();
        assertEquals(TokenDetailActivity.class.getName(), coin.getComponent().getClassName());
        assertEquals(1, coin.getIntExtra("coin_id", -1));
        // Idles before and after the click, so posted main-looper work, including the dialog's
        // fragment transaction, has run before the fragments are listed.
        shadowIdle();
        page.findViewById(R.id.fl_edit_total_invest).performClick();
        shadowIdle();
        boolean shown = false;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) shown |= f instanceof EditTotalInvestmentDialogFragment;
        assertTrue(shown);
    }

    @Test
    public void signedOutTheEmptyCardAsksForASignIn() {
        FragmentActivity page = assets();
        page.findViewById(R.id.btn_add_hold_coin).performClick();
        assertEquals(LoginFragment.class.getName(), nextFragment());
        // While signed out, not a single /v2/coin request is made.
        assertEquals(0, sBackend.requests("/v2/coin").size());
    }

    @Test
    public void aHoldingKeepsItsPriceThroughAParcel() {
        signIn("13800000001");
        // Fetches without the cache, blocks on the first emission, and takes the first coin's
        // Assets.
        Assets held = WrapDataRepositoryFactory.getCoinDataSource(app()).fetchCoinInfoList(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .toBlocking().first().getData().getList().get(0).getOriginalObject().getAssets();
        Parcel parcel = Parcel.obtain();
        held.writeToParcel(parcel, 0);
        // Rewinds to 0 before reading, because writing leaves the parcel's position at the end of
        // the data.
        parcel.setDataPosition(0);
        Assets copy = Assets.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The price must survive the round trip. Then the USD, CNY and BTC values and the amount
        // must each equal the original.
        assertNotNull("price lost in the parcel", copy.getPrice());
        for (String currency : new String[]{"USD", "CNY", "BTC"}) {
            assertEquals(held.getPrice().getCurrency().get(currency).getValue(), copy.getPrice().getCurrency().get(currency).getValue());
        }
        assertEquals(held.getAmount(), copy.getAmount());
    }
}
