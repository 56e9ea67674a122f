/*
 * Covers scanning a wallet address from a gallery picture and binding it. A signed-in user opens
 * the bind screen, whose scan button starts the scanner for a result. The scanner's album hint is
 * tapped by touch coordinates computed from the scan box. A file URI to a generated QR picture is
 * fed back as the gallery result, and the scanner must finish with the encoded text. That result
 * is handed to the bind screen; binding must show the importing animation dialog, add a row to the
 * store's asset accounts with the typed remark, and close the dialog again. A second test feeds a
 * blank picture and expects the scanner to stay open with no result.
 */
package com.garvoria.hold.ui.module.scanner_qr_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.basic.dialog.ImportingWalletAddressAnimationDialog;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind.WalletAddressBindFragment;
import com.garvoria.hold.ui.widget.qr_code_scanner.ZXingView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Scan a wallet address from a gallery picture, then bind it (with its importing animation). */
public class ScannerQrCodeActivityTest extends BackendTestCase {
    /**
     * The text encoded into the QR picture and expected back in the address field and in the
     * store's account row.
     */
    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    /**
     * Encodes text into a 300 by 300 QR matrix, copies it pixel by pixel into an RGB image, and
     * writes it to qr.png in the cache, replacing any earlier file of that name.
     */
    private static File qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // A set module becomes black (0) and every other pixel white, the dark-on-light contrast a
        // decoder expects.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Taps the "pick from the album" hint drawn under the scan box. */
    private static void tapAlbumHint(ScannerQrCodeActivity scanner) {
        View box = ((ZXingView) scanner.findViewById(R.id.zxv_qr_scanner)).getScanBoxView();
        // The scan box square is taken as two thirds of the view's width; for example, a width of
        // 1080 gives a size of 720.
        int w = box.getWidth(), size = w * 2 / 3;
        // The box top is a third of the spare height; the box size is added, then 24dp and 2
        // pixels to land on the hint below the box. For a height of 1920 and a size of 720 this is
        // 1200 / 3 = 400, plus 720 = 1120, plus dp2px(24) + 2.
        float y = (box.getHeight() - size) / 3f + size + DisplayUtils.dp2px(scanner, 24) + 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same instant and at the horizontal centre make a tap on the
        // hint.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2f, y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w / 2f, y, 0));
    }

    @Test
    public void galleryQrCodeFillsTheAddressThenBindShowsTheImportAnimation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted before any screen opens, so neither the
        // scanner nor the gallery pick stops to ask.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13800000001");
        WalletAddressBindFragment.launch(app, "eth", "以太坊钱包");
        BasicTitleBarFragmentActivity host = Hosts.openStarted();
        host.findViewById(R.id.ll_scanne).performClick();
        // The scanner is started for a result, so its result later reaches the host by replaying
        // this same intent.
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ScannerQrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());

        ScannerQrCodeActivity scanner = Robolectric.buildActivity(ScannerQrCodeActivity.class, scan.intent).setup().get();
        tapAlbumHint(scanner);
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertNotNull(pick);
        // Stands in the gallery's answer: a file URI to the generated QR picture.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture(ADDRESS))));
        // Decoding does not finish at once, so the test waits for the scanner to close itself.
        waitUntil(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(ADDRESS, result.getStringExtra("qr_code_content"));

        // Delivers the scanner's result to the host as the answer to the scan request, which fills
        // the address field.
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertEquals(ADDRESS, ((EditText) host.findViewById(R.id.et_wallet_address)).getText().toString());
        ((EditText) host.findViewById(R.id.et_wallet_address_remarks)).setText("冷钱包");
        host.findViewById(R.id.btn_bind).performClick();
        waitUntil(() -> Hosts.dialog(host, ImportingWalletAddressAnimationDialog.class) != null);
        // The bind has landed once the table holds two rows.
        waitUntil(() -> sBackend.store.table("asset_accounts").size() == 2);
        // the animation closes a second after the next screen opens
        waitUntil(() -> Hosts.dialog(host, ImportingWalletAddressAnimationDialog.class) == null);
        // The remark typed before binding must be stored on the account whose address came from
        // the QR code.
        assertEquals("冷钱包", sBackend.store.find("asset_accounts", "addr", ADDRESS).get("remark").getAsString());
    }

    @Test
    public void pictureWithoutQrCodeKeepsScanning() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScannerQrCodeActivity scanner = Robolectric.buildActivity(ScannerQrCodeActivity.class).setup().get();
        // A 200 by 200 image left all black holds no QR code to decode.
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        File f = new File(scanner.getCacheDir(), "blank.png");
        ImageIO.write(blank, "png", f);
        tapAlbumHint(scanner);
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Real time passes before the main looper is drained, so any decode that finishes off the
        // main thread has posted its outcome before the checks.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!scanner.isFinishing());
        assertNull(shadowOf(scanner).getResultIntent());
    }
}
