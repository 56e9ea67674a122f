/*
 * Checks the intro tab of the exchange page for exchange 1 named Binance. It covers the name and
 * two labels, and the platform coin fetched once from /v2/coin/6. A web row copies the exchange's
 * website to the clipboard with a toast, a contact grid opens a web view fragment, and the coin
 * block opens the token detail for coin 6. The second case builds the activity with Robolectric's
 * ActivityController and recreates it as a rotation would. It then expects the restored intro page
 * to show the same name without requesting exchange 0.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformDetailFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** An exchange's page, tab 介绍: info, the platform coin, web and contact rows. */
public class PlatformIntroduceFragmentTest extends QuotationTestCase {

    @Test
    public void binanceInfoItsCoinCopyTheWebsiteOpenTheContact() {
        PlatformDetailFragment.launch(app(), 1, "Binance");
        FragmentActivity page = startNext();
        ((TabLayout) page.findViewById(R.id.platform_bottom)).getTabAt(1).select();
        // Bottom tab 1 is the intro page, selected before the lookup so the fragment exists.
        PlatformIntroduceFragment intro = fragment(page, PlatformIntroduceFragment.class, 0);
        View root = intro.getView();
        // Waits for the coin name, which comes from the separate coin request checked below,
        // before reading any field.
        waitUntil(() -> ((TextView) root.findViewById(R.id.tv_pair_name)).length() > 0);
        assertEquals("Binance", ((TextView) root.findViewById(R.id.platform_name)).getText().toString());
        assertEquals("现货", ((TextView) root.findViewById(R.id.platform_label1)).getText().toString());
        assertEquals("期货", ((TextView) root.findViewById(R.id.platform_label2)).getText().toString());
        assertEquals("Binance Coin", ((TextView) root.findViewById(R.id.tv_pair_name)).getText().toString());
        assertEquals(1, sBackend.requests("/v2/coin/6").size());
        row((RecyclerView) root.findViewById(R.id.recyclerview_web), 0).performClick();
        assertEquals("已复制到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.binance.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        GridView contacts = root.findViewById(R.id.gridView_contact);
        // performItemClick with a null view and id 0 fires the grid's item listener for position 0
        // without needing a laid-out child.
        contacts.performItemClick(null, 0, 0);
        Intent web = next();
        assertEquals(CommonWebViewFragment.class.getName(), web.getStringExtra("fragment_class_name"));
        assertEquals("https://twitter.com/binance", web.getBundleExtra("fragment_arguments").getString("web_view_url"));
        root.findViewById(R.id.layout_coin).performClick();
        Intent coin = next();
        assertEquals(TokenDetailActivity.class.getName(), coin.getComponent().getClassName());
        assertEquals(6, coin.getIntExtra("coin_id", -1));
    }

    @Test
    public void afterTheScreenIsRecreatedTheRestoredPageStillShowsItsExchange() {
        PlatformDetailFragment.launch(app(), 1, "Binance");
        // Building from the intent left by launch lets the controller own the lifecycle so it can
        // recreate the activity; setup takes it through to resumed.
        ActivityController<BasicTitleBarFragmentActivity> screen = Robolectric.buildActivity(BasicTitleBarFragmentActivity.class, next()).setup();
        TextView before = fragment(screen.get(), PlatformIntroduceFragment.class, 0).getView().findViewById(R.id.platform_name);
        waitUntil(() -> before.length() > 0);
        // a rotation: the system rebuilds the page with the no-arg constructor
        screen.recreate();
        // The fragment is looked up again after recreate, because the earlier fragment and view
        // belong to the destroyed activity.
        TextView name = fragment(screen.get(), PlatformIntroduceFragment.class, 0).getView().findViewById(R.id.platform_name);
        // The wait ends on either outcome, so a request for exchange 0 fails on the assertion that
        // follows instead of timing out.
        waitUntil(() -> name.length() > 0 || !sBackend.requests("/v2/exchange/0").isEmpty());
        assertEquals(0, sBackend.requests("/v2/exchange/0").size());
        assertEquals("Binance", name.getText().toString());
    }
}
