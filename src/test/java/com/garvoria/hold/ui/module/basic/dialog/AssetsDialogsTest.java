/*
 * Checks the dialogs of the holdings screens against the test backend: the total-investment
 * editor, the import-success dialog, the wallet actions sheet with its info and delete dialogs,
 * and the info dialog builder's button colours. Screens are started from the Application and built
 * through Hosts. Dialogs are found with Hosts.dialog, which searches the activity's fragment
 * manager and every child manager, so tests poll it with waitUntil until a dialog appears or is
 * gone.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.event.ChooseImportTokenNeedShowSuccessEvent;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.profile.assets_account_manage.AssetsAccountManageFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.UserAssetsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dialogs of the holdings screens. */
public class AssetsDialogsTest extends BackendTestCase {

    private static String toastText() {
        // Reads tv_message from the latest toast's custom view, so it works only for toasts built
        // with that view; the delete test reads its toast with getTextOfLatestToast instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    private static FragmentActivity assets() {
        // UserAssetsFragment is shown in the host without a title bar; Hosts builds whichever
        // activity was started.
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), UserAssetsFragment.class);
        return Hosts.openStarted();
    }

    @Test
    public void editTotalInvestmentSavesWithABlockingDialogThenRefreshes() {
        signIn("13800000002");
        FragmentActivity host = assets();
        // Waits for the first asset load before tapping edit.
        waitUntil(() -> !sBackend.requests("/v2/user/asset/owner").isEmpty());
        host.findViewById(R.id.fl_edit_total_invest).performClick();
        waitUntil(() -> Hosts.dialog(host, EditTotalInvestmentDialogFragment.class) != null);
        View dialog = Hosts.dialog(host, EditTotalInvestmentDialogFragment.class).getView();
        Button save = dialog.findViewById(R.id.btn_update_total_investment);
        EditText amount = dialog.findViewById(R.id.et_total_investment);
        // Typing then clearing makes the text watcher see an empty value, and an empty amount must
        // leave save disabled.
        amount.setText("1");
        amount.setText("");
        assertFalse(save.isEnabled());
        amount.setText("7000");
        assertTrue(save.isEnabled());
        // The load count is taken before saving, so the reload after the save shows up as a higher
        // count.
        int assetLoads = sBackend.requests("/v2/user/asset/owner").size();
        save.performClick();
        // The ProgressDialog is checked right after the click, with no idling in between, so it
        // must be shown at once when the save starts.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> Hosts.dialog(host, EditTotalInvestmentDialogFragment.class) == null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("更新成功", toastText());
        // The save is sent as a PUT on the same owner path with invest "7000", and afterwards the
        // store holds a user_invest row for user 2.
        assertTrue(sBackend.requests("/v2/user/asset/owner").stream().anyMatch(r -> "PUT".equals(r.verb) && "7000".equals(r.param("invest"))));
        assertNotNull(sBackend.store.find("user_invest", "user_id", 2));
        // RefreshUserAssetsEvent makes the screen load the assets again
        waitUntil(() -> sBackend.requests("/v2/user/asset/owner").size() > assetLoads);
    }

    @Test
    public void importSuccessDialogShowsOnTheNextResumeAndItsButtonCloses() {
        signIn("13800000002");
        StartActivityTools.launchNoHaveTitle(RuntimeEnvironment.getApplication(), UserAssetsFragment.class);
        // Keeps the ActivityController, unlike openStarted, so the test can pause and resume the
        // same activity.
        ActivityController<NoHaveTitleBarFragmentActivity> screen = Robolectric.buildActivity(NoHaveTitleBarFragmentActivity.class, Hosts.started()).setup();
        FragmentActivity host = screen.get();
        Bus.post(new ChooseImportTokenNeedShowSuccessEvent());
        // Posting the event alone shows nothing; the dialog is only expected after the next
        // resume.
        assertNull(Hosts.dialog(host, ImportTokensSuccessDialog.class));
        // leaves and comes back to the screen
        screen.pause().resume();
        waitUntil(() -> Hosts.dialog(host, ImportTokensSuccessDialog.class) != null);
        Hosts.dialog(host, ImportTokensSuccessDialog.class).getView().findViewById(R.id.btn_enter).performClick();
        waitUntil(() -> Hosts.dialog(host, ImportTokensSuccessDialog.class) == null);
    }

    @Test
    public void walletActionsSheetThenConfirmDeletes() {
        signIn("13800000001");
        AssetsAccountManageFragment.launch(RuntimeEnvironment.getApplication());
        FragmentActivity host = Hosts.openStarted();
        RecyclerView list = host.findViewById(R.id.rv_list);
        // Rows bind after the list loads, so the wait lasts until the first row exists and holds
        // its more-actions button.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_more_action) != null);
        list.getChildAt(0).findViewById(R.id.iv_more_action).performClick();
        waitUntil(() -> Hosts.dialog(host, BottomActionDialogFragment.class) != null);
        View sheet = Hosts.dialog(host, BottomActionDialogFragment.class).getView();
        LinearLayout rows = sheet.findViewById(R.id.ll_actions_container);
        assertEquals("查看钱包地址", ((TextView) rows.getChildAt(0)).getText().toString());
        // cancel closes the sheet
        sheet.findViewById(R.id.tv_cancel).performClick();
        waitUntil(() -> Hosts.dialog(host, BottomActionDialogFragment.class) == null);

        // the watch row: an info dialog without its negative button
        list.getChildAt(0).findViewById(R.id.iv_more_action).performClick();
        waitUntil(() -> Hosts.dialog(host, BottomActionDialogFragment.class) != null);
        ((LinearLayout) Hosts.dialog(host, BottomActionDialogFragment.class).getView().findViewById(R.id.ll_actions_container)).getChildAt(0).performClick();
        waitUntil(() -> Hosts.dialog(host, InfoDialogFragment.class) != null);
        View info = Hosts.dialog(host, InfoDialogFragment.class).getView();
        assertEquals("以太坊钱包钱包地址", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0x8ba1f109551bd432803012645ac136ddd64dba72", ((TextView) info.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.btn_negative).getVisibility());
        info.findViewById(R.id.btn_positive).performClick();
        // The positive button alone closes the info dialog.
        waitUntil(() -> Hosts.dialog(host, InfoDialogFragment.class) == null);

        // the delete row: confirm with the negative button
        list.getChildAt(0).findViewById(R.id.iv_more_action).performClick();
        waitUntil(() -> Hosts.dialog(host, BottomActionDialogFragment.class) != null);
        ((LinearLayout) Hosts.dialog(host, BottomActionDialogFragment.class).getView().findViewById(R.id.ll_actions_container)).getChildAt(2).performClick();
        waitUntil(() -> Hosts.dialog(host, InfoDialogFragment.class) != null);
        View confirm = Hosts.dialog(host, InfoDialogFragment.class).getView();
        assertEquals("删除", ((TextView) confirm.findViewById(R.id.btn_negative)).getText().toString());
        confirm.findViewById(R.id.btn_negative).performClick();
        // The whole asset_accounts table has to end up empty, so the store is expected to hold
        // only this one account.
        waitUntil(() -> sBackend.store.table("asset_accounts").isEmpty());
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void infoDialogButtonsTakeTheColourResourcesTheBuilderWasGiven() {
        FragmentActivity host = assets();
        // The builder is given colour resource ids, and each button must show the resolved colour
        // that ContextCompat returns for its id.
        new InfoDialogFragment.Builder(host).setTitle("删除钱包").setPositiveText("取消").setPositiveTextColor(R.color._3f67ff)
                .setNegativeText("删除").setNegativeTextColor(R.color.e03131).show();
        // Waits for the fragment and also for its view, since the fragment can be found before its
        // view exists.
        waitUntil(() -> Hosts.dialog(host, InfoDialogFragment.class) != null && Hosts.dialog(host, InfoDialogFragment.class).getView() != null);
        View info = Hosts.dialog(host, InfoDialogFragment.class).getView();
        assertEquals(ContextCompat.getColor(host, R.color._3f67ff), ((Button) info.findViewById(R.id.btn_positive)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(host, R.color.e03131), ((Button) info.findViewById(R.id.btn_negative)).getCurrentTextColor());
    }
}
