/*
 * Covers the suggestions tab of the market shell. Its tabs are "全部" followed by one tab per coin
 * column: a signed-in user with a pair_columns row gets the columns listed there, while a
 * signed-out user gets seven tabs in all. The more-sort button opens SelectTagActivity when the
 * user is signed in and LoginFragment when not. open() selects SELECTION_COIN by ordinal and
 * returns the first SelectionCoinFragment.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.selection_coin.edit.SelectTagActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;

import org.junit.Test;

/** The suggestions tab: "全部" plus the coin columns, and the column editor. */
public class SelectionCoinFragmentTest extends QuotationTestCase {

    static SelectionCoinFragment open(FragmentActivity shell) {
        ((TabLayout) shell.findViewById(R.id.tl_tabs)).getTabAt(QuotationTabs.SELECTION_COIN.ordinal()).select();
        return fragment(shell, SelectionCoinFragment.class, 0);
    }

    @Test
    public void allPlusTheUsersColumnsAndEditOpensTheEditor() {
        // The saved list has column "2" before "1", so the tabs are 全部 plus two, with ETH first
        // because the order follows the saved list.
        sBackend.store.table("pair_columns").add(JsonParser.parseString("{\"user_id\":1,\"list\":[\"2\",\"1\"]}").getAsJsonObject());
        signIn("13800000001");
        SelectionCoinFragment coins = open(market());
        TabLayout tabs = coins.getView().findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("全部", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("ETH", String.valueOf(tabs.getTabAt(1).getText()));
        coins.getView().findViewById(R.id.btn_more_sort).performClick();
        Intent edit = next();
        assertEquals(SelectTagActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the selected ids in saved order, all six available columns, and isChange
        // set to true.
        assertEquals("[2, 1]", String.valueOf(edit.getStringArrayListExtra("selectId")));
        assertEquals(6, edit.getParcelableArrayListExtra("all").size());
        assertEquals(true, edit.getBooleanExtra("isChange", false));
    }

    @Test
    public void editingNeedsASignInAndAFailedLoadShowsTheRetry() {
        SelectionCoinFragment coins = open(market());
        TabLayout tabs = coins.getView().findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 7);
        coins.getView().findViewById(R.id.btn_more_sort).performClick();
        // Without sign-in, the edit button routes to login instead of the editor.
        assertEquals(LoginFragment.class.getName(), nextFragment());
        // A list value that is not an array makes the column load fail after sign-in; the object
        // is kept so it can be fixed in place before the retry.
        JsonObject saved = JsonParser.parseString("{\"user_id\":1,\"list\":\"unreadable\"}").getAsJsonObject();
        sBackend.store.table("pair_columns").add(saved);
        signIn("13800000001");
        // Posting LoggedInSuccessEvent on Bus is what makes the already-open fragment reload for
        // the new user.
        Bus.post(new LoggedInSuccessEvent());
        View retry = coins.getView().findViewById(R.id.ll_loading_failure);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // Replacing the list with ["3"] lets the retry succeed with 全部 plus EOS and hides the
        // failure view.
        saved.add("list", JsonParser.parseString("[\"3\"]"));
        retry.performClick();
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("EOS", String.valueOf(tabs.getTabAt(1).getText()));
        assertFalse(retry.isShown());
    }
}
