/*
 * Drives a position record's share sheet to a saved picture. Every user gets a local avatar file,
 * the record screen opens for id 1, its right-hand title button opens ShareDialogFragment, and the
 * sheet's only platform item is tapped once storage permissions are granted. The save goes through
 * ThirdPartyActivity, which the test starts by hand from the recorded intent before waiting for
 * the saved toast.
 */
package com.garvoria.hold.component.share.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.main.firm_offer.record.RecordActivity;
import com.garvoria.thirdparty.ThirdPartyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The share sheet of a position record, with its poster drawn from the record's share card. */
public class ShareDialogFragmentTest extends BackendTestCase {

    @Test
    public void recordSharesAPosterThatCanBeSavedToTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the traders' avatars, which the poster carries
        File avatar = new File(app.getCacheDir(), "avatar.png");
        // A blank 48 by 48 PNG in the cache directory, so the avatars load from a real file.
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", avatar);
        // Every user row points at the file, covering whichever traders the record shows.
        for (JsonObject u : sBackend.store.table("users")) u.addProperty("avatar", avatar.getAbsolutePath());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RecordActivity.launch(from, "1");
        // Robolectric records launches rather than starting them, so the record screen is opened
        // from the recorded intent.
        RecordActivity record = Hosts.open(shadowOf(from).getNextStartedActivity());
        TextView name = record.findViewById(R.id.tv_name);
        // The name filling in shows the record has loaded before the share button is tapped.
        waitUntil(() -> name.getText().length() > 0);
        record.findViewById(R.id.tv_right).performClick();
        // The dialog appears asynchronously, so the test waits until it can be found.
        waitUntil(() -> Hosts.dialog(record, ShareDialogFragment.class) != null);
        View sheet = Hosts.dialog(record, ShareDialogFragment.class).getView();
        // WeChat and QQ are not installed: only the picture's own "save" item is left
        LinearLayout platforms = sheet.findViewById(R.id.ll_platforms_container);
        assertEquals(1, platforms.getChildCount());
        assertEquals("保存图片", ((TextView) platforms.getChildAt(0)).getText().toString());
        ImageView preview = sheet.findViewById(R.id.iv_preview);
        // The preview gets a drawable only once the poster is drawn, so the save is tapped only
        // after that.
        waitUntil(() -> preview.getDrawable() != null);

        // Both storage permissions are granted before the tap, so the save does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        platforms.getChildAt(0).performClick();
        // The sheet goes away after the tap, which marks that the save was handed on.
        waitUntil(() -> Hosts.dialog(record, ShareDialogFragment.class) == null);
        Intent save = shadowOf(record).getNextStartedActivity();
        assertEquals(ThirdPartyActivity.class.getName(), save.getComponent().getClassName());
        // The recorded intent is run by hand, since Robolectric only records the start.
        Robolectric.buildActivity(ThirdPartyActivity.class, save).setup();
        // Waits for the saved-to-gallery toast that ends the flow.
        waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
