/*
 * Runs the subscription sample page inside BasicTitleBarFragmentActivity. The host is started
 * through StartActivityTools.launchBasicTitle with the title "订阅", and its intent is captured from
 * the caller. The test checks the three sample rows and the reminder dialog a row opens. It also
 * checks that 全部动态 opens NewsActivity and that its pull-to-refresh completes. There is no sign-in.
 */
package com.garvoria.hold.ui.module.main.firm_offer.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The subscription sample page, shown in the app's fragment host, and its 全部动态 page. */
public class SubscribeFragmentTest extends BackendTestCase {

    @Test
    public void sampleRowsAskForTheReminderAndAllNewsOpens() {
        // A bare Activity serves only as the caller whose next started intent is captured.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StartActivityTools.launchBasicTitle(caller, SubscribeFragment.class, "订阅");
        BasicTitleBarFragmentActivity host = Robolectric.buildActivity(BasicTitleBarFragmentActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView rows = host.findViewById(R.id.rv_top);
        // Waits until the third row is bound, so all three rows can be read.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, rows.getAdapter().getItemCount());
        String first = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(first.contains("【狐狸】"));
        // The first and third rows show the same sample text.
        assertEquals(first, ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_info)).getText().toString());

        // Tapping the middle row opens the reminder dialog, which is read as the latest dialog
        // shown.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        assertEquals("设置提醒方式", ((TextView) remind.findViewById(R.id.tv_title)).getText().toString());
        remind.findViewById(R.id.tv_positive).performClick();
        // Confirming closes the dialog.
        waitUntil(() -> !remind.isShowing());

        host.findViewById(R.id.tv_all).performClick();
        Intent all = shadowOf(host).getNextStartedActivity();
        // NewsActivity is built from the captured intent so that it gets its extras.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, all).setup().get();
        assertEquals("全部动态", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        HoldRefreshLayout refresh = news.findViewById(R.id.srl_root);
        refresh.autoRefresh();
        // autoRefresh starts a refresh; once the state no longer counts as opening, the refresh
        // has finished.
        waitUntil(() -> !refresh.getState().isOpening);
    }
}
