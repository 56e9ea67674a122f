/*
 * Builds MainActivity with Robolectric and checks the home shell from four sides. The bottom bar
 * has four tabs, whose pages are the ViewPager2 fragments tagged "f0" to "f3". The start-up
 * requests and cached results cover user info, page config, a signed banner request, the splash ad
 * and six share codes. With the server's layout table empty, the bundled config is used. Tabs also
 * switch when Bus events ask for it.
 */
package com.garvoria.hold.ui.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.SplashAdUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.storage.TempFileManager;
import com.garvoria.hold.data.event.JumpToTabInMainEvent;
import com.garvoria.hold.data.event.ToFirmOfferEvent;
import com.garvoria.hold.ui.module.main.find.FindFragment;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferFragment;
import com.garvoria.hold.ui.module.main.news.timeline.TimelineFragment;
import com.garvoria.hold.ui.module.main.profile.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/** The home shell, its start-up requests and the tab switches other screens ask for. */
public class MainActivityTest extends BackendTestCase {

    /**
     * Runs the activity through setup, so it is created, started and resumed before the test uses
     * it.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void fourTabsInOrderWithTheirPages() {
        MainActivity main = launch();
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bnv_tab)).getMenu();
        assertEquals(4, menu.size());
        String[] names = {"资讯", "实盘", "快讯", "我的"};
        Class<?>[] pages = {TimelineFragment.class, FirmOfferFragment.class, FindFragment.class, ProfileFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], menu.getItem(i).getTitle().toString());
            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so item i is
            // found as "f" + i.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].isInstance(page));
        }
    }

    @Test
    public void startUpRequestsReachTheServerSigned() throws Exception {
        signIn("13800000001");
        MainActivity main = launch();
        // Waits for three separate start-up results at once, so the asserts below run after all of
        // them have arrived.
        waitUntil(() -> !sBackend.requests("/v1/User/Info/Set").isEmpty()
                && SplashAdUtil.getSplashAdCache(main) != null && UserSettingsLoader.getAppConfig(main) != null);
        assertFalse(sBackend.requests("/v1/Public/AppVersion/new_get_page_config").isEmpty());
        // The banner request must carry a Sign header and ask for type "1".
        assertNotNull(sBackend.requests("/v1/Banner/Info/Index").get(0).header("Sign"));
        assertEquals("1", sBackend.requests("/v1/Banner/Info/Index").get(0).param("type"));
        assertEquals("1", SplashAdUtil.getSplashAdCache(main).getId());

        // Each fixed share location's QR code (of its page's URL) and background are kept for its posters
        for (String type : new String[]{"Express", "TokenDetail", "PairDetail", "PortfolioShare", "InviteActivity-no", "Calendar"}) {
            // Each type's background file is waited for in turn; six types mean six share-code
            // requests, checked below.
            waitUntil(() -> TempFileManager.getTempFile(main, type + "_activity_background").exists());
        }
        assertEquals(6, sBackend.requests("/v1/Public/Activity/share_code").size());
        BufferedImage qr = ImageIO.read(TempFileManager.getTempFile(main, "TokenDetail_qr_code"));
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        // Decodes the saved TokenDetail QR image with ZXing and expects the token share URL.
        assertEquals("http://127.0.0.1/h5/share/token", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void configErrorFallsBackToTheBundledConfig() {
        // With the server's layout config emptied, the app still ends up with a config whose
        // layout is not empty, taken from the bundled copy.
        sBackend.store.table("layout_config").clear();
        MainActivity main = launch();
        waitUntil(() -> UserSettingsLoader.getAppConfig(main) != null);
        assertFalse(UserSettingsLoader.getAppConfig(main).getLayout().isEmpty());
    }

    @Test
    public void otherScreensSwitchTheTab() {
        MainActivity main = launch();
        ViewPager2 pager = main.findViewById(R.id.vp_pager);
        // ToFirmOfferEvent names no tab and moves to the firm-offer page, while
        // JumpToTabInMainEvent names its target tab.
        Bus.post(new ToFirmOfferEvent());
        waitUntil(() -> pager.getCurrentItem() == MainTabs.FIRM_OFFER.getIndex());
        Bus.post(new JumpToTabInMainEvent(MainTabs.PROFILE));
        waitUntil(() -> pager.getCurrentItem() == MainTabs.PROFILE.getIndex());
        // The bottom bar's selected item id is expected to equal the tab index, so the bar and the
        // pager stay in step.
        assertEquals(MainTabs.PROFILE.getIndex(), ((BottomNavigationView) main.findViewById(R.id.bnv_tab)).getSelectedItemId());
    }
}
