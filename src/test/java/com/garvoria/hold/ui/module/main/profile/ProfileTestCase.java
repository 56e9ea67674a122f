package com.garvoria.hold.ui.module.main.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.model.request.WeChatLoginRequestParams;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.LoginInfoWrap;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.wxapi.WXEntryActivity;
import com.garvoria.thirdparty.ThirdPartyApiFactory;
import com.garvoria.thirdparty.auth.user.WeChatUser;
import com.garvoria.thirdparty.util.wechat.WeChatAccessToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Base of the profile / user tests: screens open as the app opens them, from the intent the
 * previous screen started, in the host activity it names.
 */
public abstract class ProfileTestCase extends BackendTestCase {

    /** The next activity some screen started (waits for it). */
    protected static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    protected static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Creates and shows the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A open(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started screen: checks it hosts the fragment, opens its host, returns the fragment. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F openNext(Class<F> fragment) {
        Intent intent = nextStarted();
        assertEquals(fragment.getName(), intent.getStringExtra("fragment_class_name"));
        NoHaveTitleBarFragmentActivity host = open(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return (F) host.getContentFragment();
    }

    /** The row of a list that shows the text, scrolling down to it as a user would (waits for it). */
    protected static View row(RecyclerView list, String text) {
        waitUntil(() -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(RecyclerView list, String text) {
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            layOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder != null && hasText(holder.itemView, text)) return holder.itemView;
        }
        return null;
    }

    /** Scrolls the list to its last row (where a list asks for its next page). */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
    }

    /** Lays the list out at its size (a phone screen's when it has none yet). */
    private static void layOut(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 320, height = list.getHeight() > 0 ? list.getHeight() : 470;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
    }

    /** The shown view whose text contains the text (a TextView, a button, a dialog row). */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the positive button of the dialog shown last (a MaterialDialog), after checking its text. */
    protected static void confirmDialog(String content) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat installed (its package known to the system), as LoginFragment and the bind row check. */
    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * The WeChat app's answer to an authorization request: the intent it sends to the app's
     * callback activity (WXEntryActivity), with the code that the app exchanges at WeChat's OAuth
     * API (the stand-in).
     */
    protected static void weChatAuthorizes(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "none";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + ThirdPartyApiFactory.WECHAT_APP_ID;
        int sdk = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** Signs in a new user through WeChat (its code exchanged at the stand-in, then loginFromWeChat). */
    protected static void signInByWeChat(String code) {
        try {
            WeChatUser user = WeChatAccessToken.requestByCode(code).requestUserInfo();
            BaseResp<LoginInfoWrap> login = WrapDataRepositoryFactory.getPublicDataSource(RuntimeEnvironment.getApplication())
                    .loginFromWeChat(WeChatLoginRequestParams.createParams(user), false, "").toBlocking().first();
            UserLoader.saveLoginInfo(RuntimeEnvironment.getApplication(), login.getData());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a visible text of the row (not yet on screen) contains the text. */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (group.getChildAt(i).getVisibility() == View.VISIBLE && hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
