/*
 * Covers the column editor SelectTagActivity. When it is opened signed in from the suggestions tab
 * with all six columns chosen, removing the first column moves it to the unselected list. Saving
 * then sends the remaining ids through setMyExchangePairList, finishes the editor and reloads the
 * tab strip to six tabs. When it is started without its tag extras, it toasts an error and
 * finishes at once.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.QuotationTestCase;
import com.garvoria.hold.ui.module.main.quotation.selection_coin.SelectionCoinFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** Choosing and ordering the suggestion columns, opened from the suggestions tab. */
public class SelectTagActivityTest extends QuotationTestCase {

    @Test
    public void droppingAColumnSavesAndTheSuggestionsReload() {
        signIn("13800000001");
        androidx.fragment.app.FragmentActivity shell = market();
        ((TabLayout) shell.findViewById(R.id.tl_tabs)).getTabAt(QuotationTabs.SELECTION_COIN.ordinal()).select();
        SelectionCoinFragment coins = fragment(shell, SelectionCoinFragment.class, 0);
        TabLayout tabs = coins.getView().findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 7);
        coins.getView().findViewById(R.id.btn_more_sort).performClick();
        SelectTagActivity edit = startNext();
        RecyclerView chosen = edit.findViewById(R.id.rv_select);
        assertEquals(6, count(chosen));
        // img_icon on the first chosen row drops that column, and the unselected list then holds
        // just that one.
        row(chosen, 0).findViewById(R.id.img_icon).performClick();
        assertEquals(1, count((RecyclerView) edit.findViewById(R.id.rv_unselect)));
        edit.findViewById(R.id.tv_right).performClick();
        waitUntil(edit::isFinishing);
        // The saved list keeps the order of the remaining ids "2" to "6"; the dropped column is
        // "1".
        assertEquals("[\"2\",\"3\",\"4\",\"5\",\"6\"]", sBackend.requests("/v1/Exchange/Info/setMyExchangePairList").get(0).param("exchange_pair_list"));
        // 全部 plus five columns, with ETH now in the first column slot.
        waitUntil(() -> tabs.getTabCount() == 6);
        assertEquals("ETH", String.valueOf(tabs.getTabAt(1).getText()));
    }

    @Test
    public void withoutTheTagExtrasItToastsAndCloses() {
        // Only the title extra is set, with no selectId or all list, which is the case that
        // triggers the error toast.
        Intent bare = new Intent(app(), SelectTagActivity.class).putExtra("title", "币种-栏目管理");
        SelectTagActivity edit = start(SelectTagActivity.class, bare);
        assertTrue(edit.isFinishing());
        assertEquals("出错了，请退出重试", toast());
    }
}
