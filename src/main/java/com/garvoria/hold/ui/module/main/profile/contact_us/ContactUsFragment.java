/*
 * Shows a contact screen with two rows, each of which copies a fixed WeChat name to the clipboard.
 * If WeChat is installed, a dialog then offers to open it; otherwise a toast confirms the copy.
 * The static launch methods open the fragment inside a titled host screen and pass a referral
 * source in the bundle.
 */
package com.garvoria.hold.ui.module.main.profile.contact_us;

import android.content.Context;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.util.ClipboardUtils;

/**
 * 联系我们界面
 */
public class ContactUsFragment extends BaseFragment {

    private static final int TITLE_RES_ID = R.string.contact_us;

    /**
     * Callers that have no referral source of their own get "screenView".
     */
    public static void launch(Context context) {
        launch(context, "screenView");
    }

    public static void launch(Context context, String refSource) {
        // Hands the fragment class, the title resource and a bundle carrying refSource to
        // StartActivityTools rather than creating the fragment here.
        StartActivityTools.launchBasicTitle(context, ContactUsFragment.class, TITLE_RES_ID, BundleBuilder.create().appendRefExtra(refSource).build());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_us;
    }

    @OnClick(R.id.cl_wechat_assistant_container)
    public void onCopyWeChatAssistantId() {
        // The copy happens first, so the id is on the clipboard whether or not WeChat is there
        // and whether the user cancels or goes on.
        ClipboardUtils.copyingToClipboard(getContext(), "holdofficial");
        // With no WeChat there is nothing to open, so a toast replaces the dialog and the method
        // returns early.
        if (!ThirdPartyManager.isWeChatAvailable(getContext())) {
            ToastWrap.showMessage("微信号复制成功，去微信搜索添加");
            return;
        }
        // Only the positive button gets a callback; the negative button just dismisses the dialog.
        new MaterialDialog.Builder(getContext())
                .content("微信号复制成功，去微信搜索添加")
                .negativeText("取消")
                .positiveText("去微信")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // getContext() is read when the button is tapped, not when the dialog is
                        // built.
                        ThirdPartyManager.launchWeChatApp(getContext());
                    }
                }).show();
    }

    /**
     * Follows the same flow as onCopyWeChatAssistantId, with the official account name and its own
     * messages.
     */
    @OnClick(R.id.cl_wechat_official_accounts_container)
    public void onCopyWeChatOfficialAccountsId() {
        ClipboardUtils.copyingToClipboard(getContext(), "HOLD持仓动态");
        if (!ThirdPartyManager.isWeChatAvailable(getContext())) {
            ToastWrap.showMessage("微信公众号复制成功，去微信搜索关注");
            return;
        }
        new MaterialDialog.Builder(getContext())
                .content("微信公众号复制成功，去微信搜索关注")
                .negativeText("取消")
                .positiveText("去微信")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ThirdPartyManager.launchWeChatApp(getContext());
                    }
                }).show();
    }
}
