/*
 * Drives the watchlist group manager, which the pair manager opens for a result, for a signed-in
 * user with two groups. The main case captures the intent fired by the settings button and starts
 * the group screen from it. It then adds, renames and deletes groups through the dialog that
 * confirm fills and accepts, checking the stub store each time. Finally it hands RESULT_OK back to
 * the pair manager by hand and expects the manager's tabs to reload with the renamed and the new
 * group. A second case confirms an empty name, which is still sent and is refused with the
 * server's message.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.optional.manager.ManagerPairFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Managing the watchlist groups, opened from the pair manager for a result. */
public class ManagerGroupFragmentTest extends QuotationTestCase {

    /**
     * This acts on the latest dialog shown, so it must run right after the click that opens it;
     * null skips typing and is used for the delete confirmation.
     */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.findViewById(R.id.tv_positive).performClick();
    }

    @Test
    public void createRenameDeleteAndTheManagerReloads() {
        signIn("13800000001");
        ManagerPairFragment.launch(app());
        Activity manager = startNext();
        TabLayout tabs = manager.findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 2);
        manager.findViewById(R.id.tv_setting).performClick();
        Intent request = next();
        assertEquals(ManagerGroupFragment.class.getName(), request.getStringExtra("fragment_class_name"));
        Activity groups = start(BasicTitleBarFragmentActivity.class, request);
        RecyclerView list = groups.findViewById(R.id.rv_group);
        // Three rows means the two groups plus the add row at index 2.
        waitUntil(() -> count(list) == 3);
        row(list, 2).findViewById(R.id.view_add).performClick();
        confirm("山寨币");
        // After the add there are four rows: three groups and the add row.
        waitUntil(() -> count(list) == 4);
        row(list, 1).findViewById(R.id.iv_edit).performClick();
        confirm("主流");
        // Renaming row 1 changes group 2; the wait is on the store because a rename does not
        // change the row count.
        waitUntil(() -> "主流".equals(sBackend.store.find("optional_groups", "id", "2").get("name").getAsString()));
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        confirm(null);
        // Deleting row 0 removes group 1, leaving the renamed group, the new group and the add
        // row.
        waitUntil(() -> count(list) == 3);
        assertNull(sBackend.store.find("optional_groups", "id", "1"));
        // The result is delivered by hand with no data intent, so RESULT_OK alone must make the
        // manager reload its groups.
        shadowOf(manager).receiveResult(request, Activity.RESULT_OK, null);
        // With group 1 gone, the renamed group 2 becomes the first tab and the new group the
        // second.
        waitUntil(() -> tabs.getTabCount() == 2 && "主流".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("山寨币", String.valueOf(tabs.getTabAt(1).getText()));
    }

    @Test
    public void anEmptyNameGoesToTheServerWhichRefusesIt() {
        signIn("13800000001");
        ManagerPairFragment.launch(app());
        startNext().findViewById(R.id.tv_setting).performClick();
        // Here the intent from the settings click is started directly with startNext instead of
        // being captured first.
        Activity groups = startNext();
        RecyclerView list = groups.findViewById(R.id.rv_group);
        waitUntil(() -> count(list) == 3);
        row(list, 2).findViewById(R.id.view_add).performClick();
        confirm("");
        waitUntil(() -> !sBackend.requests("/v1/Exchange/Info/userExchangeOptionalGroup").isEmpty());
        // The empty name goes out unchanged, so refusing empty names is left to the server's
        // answer.
        assertEquals("", sBackend.requests("/v1/Exchange/Info/userExchangeOptionalGroup").get(0).param("name"));
        assertEquals("请输入分组名称", toast());
    }
}
