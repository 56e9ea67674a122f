/*
 * Checks ThirdPartyManager.share for each platform. A caller Activity shares a ShareModel, the
 * intent it starts is run as ThirdPartyActivity, and every outcome lands in mResults through the
 * ShareCallback. No WeChat or QQ is installed here, so those shares must fail with a toast. The
 * Weibo share fails when its answer is fed back as a new intent. The system, copy-link and
 * save-picture shares are checked by the intent, clipboard content or result they produce.
 */
package com.garvoria.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.thirdparty.share.ShareCallback;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sharing through the platforms, each reporting back to the caller's callback. */
public class ThirdPartyManagerTest extends BackendTestCase {
    /**
     * Outcomes appended by the callback in order, each "success" or "failure". The list grows
     * across shares within a test, so later checks read the last entry.
     */
    private final List<String> mResults = new ArrayList<>();

    /** Shares as the share sheet does, then runs the hand-over screen the request starts. */
    private ThirdPartyActivity share(ShareType type, Bitmap image) {
        return shareFrom(type, image).get();
    }

    /**
     * Builds a set-up caller Activity and shares through it. It then builds and sets up
     * ThirdPartyActivity from the intent the caller started, returning the controller so a test
     * can deliver a new intent.
     */
    private ActivityController<ThirdPartyActivity> shareFrom(ShareType type, Bitmap image) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShareModel.Builder builder = new ShareModel.Builder(type).title("BTC 行情").webUrl("http://127.0.0.1/h5/btc");
        // Only the second save-picture share is given a bitmap; the others share only the title
        // and link.
        if (image != null) builder.imageBitmap(image);
        ThirdPartyManager.share(caller, builder.build(caller), new ShareCallback() {
            @Override
            public void onSuccess() {
                mResults.add("success");
            }

            @Override
            public void onFailure() {
                mResults.add("failure");
            }
        });
        Intent handOver = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ThirdPartyActivity.class, handOver).setup();
    }

    @Test
    public void weChatAbsentIsReported() {
        ThirdPartyActivity screen = share(ShareType.WECHAT_SESSION, null);
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.not_installed_wechat)));
        assertEquals("failure", mResults.get(0));
        // The hand-over screen finishes itself after reporting the failure.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qqAbsentFails() {
        ThirdPartyActivity screen = share(ShareType.QQ_FRIEND, null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_installed_qq), ShadowToast.getTextOfLatestToast());
        assertEquals("failure", mResults.get(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weiboReportsItsResult() {
        ActivityController<ThirdPartyActivity> screen = shareFrom(ShareType.WEIBO, null);
        // The Weibo SDK answers by a new intent to the hand-over screen.
        screen.newIntent(shadowOf(screen.get()).getNextStartedActivity());
        assertEquals("failure", mResults.get(0));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void systemShareCopyLinkAndSavePicture() {
        ThirdPartyActivity system = share(ShareType.SYSTEM, null);
        Intent chooser = shadowOf(system).getNextStartedActivity();
        // The system share goes through a chooser, which wraps the ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a newline, then the link.
        assertEquals("BTC 行情\nhttp://127.0.0.1/h5/btc", send.getStringExtra(Intent.EXTRA_TEXT));

        share(ShareType.COPY_LINK, null);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the link alone on the clipboard and reports success.
        assertEquals("http://127.0.0.1/h5/btc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("success", mResults.get(mResults.size() - 1));

        share(ShareType.SAVE_PICTURE, null);
        // Saving a picture without a bitmap fails; with a 4x4 bitmap it succeeds.
        assertEquals("failure", mResults.get(mResults.size() - 1));
        share(ShareType.SAVE_PICTURE, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals("success", mResults.get(mResults.size() - 1));
    }
}
