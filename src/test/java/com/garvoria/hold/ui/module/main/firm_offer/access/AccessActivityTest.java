/*
 * Drives the API-connection form end to end against the stub backend. One test reaches
 * AccessActivity through the add tile at position 4 of the access page. It picks the second
 * exchange, fills the form, then checks the stored account row, the reloaded tile list and the
 * trader page that the success dialog opens. The other test launches the form directly and checks
 * that each missing field is refused by toast, one at a time in a fixed order, before any request
 * is sent. Every click goes through tap, so the looper handles it before the next step.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferFragmentTest;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferTabs;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/** Connecting an exchange API from the 接入 page's add tile, and the form's refusals. */
public class AccessActivityTest extends BackendTestCase {

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    private static void type(AccessActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps submit and waits until the latest toast carries exactly this text, which is how each
     * client-side refusal is observed.
     */
    private static void commitAndSee(AccessActivity a, String toast) {
        tap(a.findViewById(R.id.tv_commit));
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Ends only on a showing dialog that has a tv_message view with this exact text, so dialogs
     * without a message view never satisfy the wait.
     */
    private static Dialog dialogSaying(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void connectsAnOkexApiWithTheSecretEncryptedAndTheAccessPageReloads() {
        signIn("13800000001");
        AccessFragment page = FirmOfferFragmentTest.openPage(FirmOfferTabs.ACCESS);
        // Five entries are the signed-in user's four accounts plus the trailing add tile, which
        // sits at position 4.
        waitUntil(() -> page.mAdapter.getData().size() == 5);
        RecyclerView tiles = page.getView().findViewById(R.id.rv_top);
        // A view holder exists only after layout, so the wait must come before the tap on the add
        // tile.
        waitUntil(() -> tiles.findViewHolderForAdapterPosition(4) != null);
        tap(tiles.findViewHolderForAdapterPosition(4).itemView);
        // The tile only fires an intent; building AccessActivity from that same intent keeps
        // whatever extras the tile put in it.
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        AccessActivity a = Robolectric.buildActivity(AccessActivity.class, started).setup().get();

        RecyclerView exchanges = a.findViewById(R.id.rv_top);
        waitUntil(() -> exchanges.findViewHolderForAdapterPosition(1) != null);
        // Position 1 of the exchange list is the OKEx (V5) entry, as the hint text shows; picking
        // it makes the pass-phrase field visible.
        tap(exchanges.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_pass_phrase).getVisibility());
        assertEquals("请先在OKEx(V5)完成授权", ((TextView) a.findViewById(R.id.tv_hint)).getText().toString());
        // The trader radio button is what the stored row later shows as identity 1.
        tap(a.findViewById(R.id.rb_trader));
        type(a, R.id.et_api_key, "ok-alice-new");
        type(a, R.id.et_secret_key, "s3cret");
        type(a, R.id.et_pass_phrase, "pp");
        tap(a.findViewById(R.id.tv_commit));
        Dialog done = dialogSaying("数据可能会有5~10分钟的延迟，用于整理您的数据，请耐心等待");

        // The stub keeps the submitted row, so the stored values can be read back by API key. The
        // pass phrase is kept as typed, but the secret arrives encrypted: six typed characters
        // come back as Base64 that decodes to 256 bytes.
        JsonObject added = sBackend.store.find("fo_accounts", "api_key", "ok-alice-new");
        assertEquals("okex", added.get("exchange_id").getAsString());
        assertEquals("1", added.get("identity").getAsString());
        assertEquals("pp", added.get("pass_phrase_key").getAsString());
        assertEquals(256, Base64.getDecoder().decode(added.get("secret_key").getAsString()).length);
        // The access page reloads behind the form: six entries now, the new account added to the
        // four plus the add tile.
        waitUntil(() -> page.mAdapter.getData().size() == 6);

        // Confirming the dialog opens the trader page for user 1 on index 1 and finishes the form.
        tap(done.findViewById(R.id.tv_positive));
        Intent trader = shadowOf(a).getNextStartedActivity();
        assertEquals(FirmOfferDetailActivity.class.getName(), trader.getComponent().getClassName());
        assertEquals("1", trader.getStringExtra("userId"));
        assertEquals(1, trader.getIntExtra("index", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void formRefusesMissingFieldsInOrderAndShowsADuplicateKeyRefusal() {
        signIn("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches the form through its static entry point with the exchange id okex, the same
        // path other screens use.
        AccessActivity.lanuch(caller, "okex");
        Intent started = shadowOf(caller).getNextStartedActivity();
        AccessActivity a = Robolectric.buildActivity(AccessActivity.class, started).setup().get();
        // Nothing is chosen yet, so identity is refused first. Each later step fills one field and
        // expects the next refusal, which fixes the order of the checks: identity, API key,
        // secret, pass phrase.
        commitAndSee(a, "请选择身份");
        tap(a.findViewById(R.id.rb_follow));
        commitAndSee(a, "请填写API Key");
        type(a, R.id.et_api_key, "hb-alice-01");
        commitAndSee(a, "请填写密钥");
        type(a, R.id.et_secret_key, "s3cret");
        commitAndSee(a, "请填写PassPhrase");
        // All four refusals happened on the device: not one request reached /firm_offer/access.
        assertEquals(0, sBackend.requests("/firm_offer/access").size());
        type(a, R.id.et_pass_phrase, "pp");
        // The stub already holds an account with this API key, so this submit reaches the server
        // and its refusal comes back as a dialog rather than a toast.
        tap(a.findViewById(R.id.tv_commit));
        dialogSaying("该API Key已接入，请勿重复接入");
    }
}
