/*
 * Exercises the edit-profile screen of signed-in user 1: avatar upload from the gallery, nickname
 * and introduction editors, and WeChat bind and unbind. Each editor opens in its own host
 * activity; the tests type into it, press the title bar's done button and wait for the host to
 * finish. Each result is checked twice: once in the backend's `users` table and once in the
 * locally cached values that `UserLoader` reads. The WeChat tests run the authorization through
 * `ThirdPartyActivity`; two of them change the backend mid-flow, either stopping it or giving the
 * WeChat account to another user.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.TakePicDelegate;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_introduction.EditUserIntroductionFragment;
import com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_nickname.EditUserNicknameFragment;
import com.garvoria.thirdparty.ThirdPartyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import stubs.backend.Backend;

import javax.imageio.ImageIO;

/** The edit-profile screen, its avatar, nickname, introduction and WeChat rows. */
public class EditUserInfoFragmentTest extends ProfileTestCase {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /** The screen as the profile tab opens it (EditUserInfoFragment.launch). */
    private EditUserInfoFragment openEdit() {
        EditUserInfoFragment.launch(mApp);
        return openNext(EditUserInfoFragment.class);
    }

    /**
     * This looks up the backend's stored row for that user id, read live, so later assertions see
     * any writes the app made.
     */
    private static JsonObject user(long id) {
        return sBackend.store.find("users", "user_id", id);
    }

    /**
     * The editors' save action is the title bar's second right-hand button.
     */
    private static Button doneButton(BasicTitleBarFragmentActivity host) {
        return host.findViewById(R.id.btn_action_right2);
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSaved() throws IOException {
        signIn("13800000001");
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserInfoFragment edit = openEdit();
        edit.getView().findViewById(R.id.ll_edit_user_avatar).performClick();
        // Idling the main looper commits the picture-source sheet, which is found by the
        // delegate's class name as its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) edit.getFragmentManager().findFragmentByTag(TakePicDelegate.class.getName());
        withText(sheet.getDialog().getWindow().getDecorView(), "相册").performClick();
        Intent picker = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // An 8×8 PNG is written to the cache and handed back as the picker's result, as if the
        // user had chosen it.
        File picture = new File(mApp.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(edit.getActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored avatar becomes the URL of the new upload under `/upload/`. The local copy in
        // `UserLoader` is updated after that, hence the second wait.
        waitUntil(() -> user(1).get("avatar").getAsString().startsWith(sBackend.baseUrl() + "/upload/"));
        // The newest row in `uploads` is taken as the one this test made.
        JsonObject upload = sBackend.store.table("uploads").get(sBackend.store.table("uploads").size() - 1);
        assertEquals("avatar", upload.get("type").getAsString());
        assertEquals(upload.get("url").getAsString(), user(1).get("avatar").getAsString());
        waitUntil(() -> upload.get("url").getAsString().equals(UserLoader.getAvatar(mApp)));
        // the picture sent is served back at the avatar's address
        String sent = sBackend.requests("/v1/Media/up").get(0).param("image");
        try (InputStream served = new URL(UserLoader.getAvatar(mApp)).openStream()) {
            assertArrayEquals(Base64.getMimeDecoder().decode(sent.substring(sent.indexOf(',') + 1).replace(' ', '+')), served.readAllBytes());
        }
    }

    @Test
    public void nicknameIsSavedButNotWhenBlankOrTaken() {
        signIn("13800000001");
        EditUserInfoFragment edit = openEdit();
        assertEquals("Alice", ((TextView) edit.getView().findViewById(R.id.tv_nickname)).getText().toString());
        edit.getView().findViewById(R.id.ll_edit_user_nickname_container).performClick();
        EditUserNicknameFragment nickname = openNext(EditUserNicknameFragment.class);
        BasicTitleBarFragmentActivity host = (BasicTitleBarFragmentActivity) nickname.getActivity();
        EditText input = host.findViewById(R.id.et_user_nickname);
        // Done stays disabled both for an empty field and for one holding only spaces.
        assertFalse(doneButton(host).isEnabled());
        input.setText("  ");
        assertFalse(doneButton(host).isEnabled());
        // Eighteen characters are typed but only sixteen are kept, so the field caps input at 16
        // characters.
        input.setText("一二三四五六七八九十一二三四五六七八");
        assertEquals(16, input.getText().length());
        // a space typed on the keyboard (composed text, not a plain String) is refused too
        input.setText("Ali");
        // Text composed through the input connection passes the field's filters the way a
        // keyboard's would. The space is still refused and "Ali" is unchanged.
        input.onCreateInputConnection(new EditorInfo()).setComposingText(" ", 1);
        assertEquals("Ali", input.getText().toString());

        // "Bob" belongs to another user, so the save fails with a toast, the stored nickname stays
        // "Alice" and the editor stays open.
        input.setText("Bob");
        doneButton(host).performClick();
        waitUntil(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Alice", user(1).get("nickname").getAsString());
        assertFalse(host.isFinishing());

        input.setText("Alicia");
        doneButton(host).performClick();
        waitUntil(host::isFinishing);
        assertEquals("Alicia", user(1).get("nickname").getAsString());
        assertEquals("Alicia", UserLoader.getNickname(mApp));
    }

    @Test
    public void introductionCountsUpToSeventyAndIsSaved() {
        signIn("13800000001");
        EditUserInfoFragment edit = openEdit();
        edit.getView().findViewById(R.id.ll_edit_user_introduction_container).performClick();
        EditUserIntroductionFragment introduction = openNext(EditUserIntroductionFragment.class);
        BasicTitleBarFragmentActivity host = (BasicTitleBarFragmentActivity) introduction.getActivity();
        EditText input = host.findViewById(R.id.et_user_introduction);
        TextView count = host.findViewById(R.id.tv_txt_count);
        assertEquals("长期持有 BTC，偶尔写写行情分析", input.getText().toString());
        // The counter is the text's length over 70, filled in from the stored introduction.
        assertEquals(input.length() + "/70", count.getText().toString());

        input.setText("");
        assertFalse(doneButton(host).isEnabled());
        assertEquals("0/70", count.getText().toString());
        // Eighty characters are typed; the field keeps 70, so the counter reads 70/70.
        input.setText(new String(new char[80]).replace('\0', '长'));
        assertEquals("70/70", count.getText().toString());
        input.setText("只做现货");
        doneButton(host).performClick();
        waitUntil(host::isFinishing);
        assertEquals("只做现货", user(1).get("summary").getAsString());
        assertEquals("只做现货", UserLoader.getSummary(mApp));
    }

    @Test
    public void weChatIsBoundThroughWeChatThenUnbound() {
        signIn("13800000001");
        installWeChat();
        EditUserInfoFragment edit = openEdit();
        TextView bind = edit.getView().findViewById(R.id.tv_is_bind_wechat);
        assertEquals("绑定", bind.getText().toString());
        bind.performClick();
        // Binding first asks the user to confirm a warning about losing data. Only after that is
        // the authorization activity started.
        confirmDialog(mApp.getString(R.string.if_the_bound_wechat_is_registered_on_the_platform_the_data_will_be_invalid));
        Intent auth = nextStarted();
        assertEquals(ThirdPartyActivity.class.getName(), auth.getComponent().getClassName());
        // The test opens the authorization activity, then makes WeChat answer with a code. The app
        // then binds through the backend.
        open(auth);
        weChatAuthorizes("code-alice");

        // Once bound, the store holds an openid and the row's label flips to unbind.
        waitUntil(() -> user(1).has("wx_openid") && "解绑".equals(bind.getText().toString()));
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserLoader.isBindWeChat(mApp));

        bind.performClick();
        confirmDialog("确认解除绑定微信？");
        waitUntil(() -> "绑定".equals(bind.getText().toString()));
        assertFalse(user(1).has("wx_openid"));
        assertEquals("微信解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatBindThatCannotReachTheServerIsReported() throws IOException {
        signIn("13800000001");
        installWeChat();
        EditUserInfoFragment edit = openEdit();
        edit.getView().findViewById(R.id.tv_is_bind_wechat).performClick();
        confirmDialog(mApp.getString(R.string.if_the_bound_wechat_is_registered_on_the_platform_the_data_will_be_invalid));
        open(nextStarted());
        // WeChat answers, but the app's server can't be reached when the bind is sent
        Backend weChat = new Backend().start();
        System.setProperty("hold.wechat.api_base_url", weChat.baseUrl() + "/");
        // The regex removes everything up to the last colon, so a base URL ending in ":4567"
        // yields port 4567.
        int port = Integer.parseInt(sBackend.baseUrl().replaceAll(".*:", ""));
        // The app's backend is stopped only while the bind is sent. It is restarted on the same
        // port and the property restored in `finally`, so later tests still reach it.
        sBackend.stop();
        try {
            weChatAuthorizes("code-alice");
            waitUntil(() -> mApp.getString(R.string.net_status_error_no_connection).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            sBackend.start(port);
            System.setProperty("hold.wechat.api_base_url", sBackend.baseUrl() + "/");
            weChat.stop();
        }
        assertFalse(user(1).has("wx_openid"));
    }

    @Test
    public void weChatBoundToAnotherAccountIsRefusedWithTheServersMessage() throws InterruptedException {
        signIn("13800000001");
        installWeChat();
        EditUserInfoFragment edit = openEdit();
        edit.getView().findViewById(R.id.tv_is_bind_wechat).performClick();
        confirmDialog(mApp.getString(R.string.if_the_bound_wechat_is_registered_on_the_platform_the_data_will_be_invalid));
        open(nextStarted());
        weChatAuthorizes("code-shared");
        // The WeChat account is Bob's: once the stand-in has handed out its openid (the app has
        // not yet asked to bind, its main thread waits), Bob's row holds it.
        JsonObject token;
        while ((token = sBackend.store.find("wx_tokens", "code", "code-shared")) == null) Thread.sleep(5);
        user(2).addProperty("wx_openid", token.get("openid").getAsString());
        // The refusal arrives as a dialog with the server's message, and user 1 stays unbound.
        confirmDialog("该微信已绑定其他账号");
        assertFalse(user(1).has("wx_openid"));
    }
}
