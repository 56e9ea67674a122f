/*
 * Opens the history screen as user 1 and switches its tabs: reading history at 0, favourites at 1
 * and push history at 2. It checks each list against the backend's fixture rows, checks which
 * article a row opens, and removes a favourite through its long-press sheet and confirmation.
 */
package com.garvoria.hold.ui.module.main.profile.history_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.garvoria.hold.ui.module.common_webview.CommonWebViewFragment;
import com.garvoria.hold.ui.module.main.profile.ProfileTestCase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Reading history, favourites and push history, and taking an article out of favourites. */
public class HistoryMessageFragmentTest extends ProfileTestCase {

    /** The history screen (its own launch method; nothing in the tree opens it), on the tab. */
    private MessageListFragment openTab(int position) {
        // Pages are looked up by the pager's "f" + position tag. The wait for a resumed page lets
        // its list load before rows are searched.
        signIn("13800000001");
        HistoryMessageFragment.launch(RuntimeEnvironment.getApplication());
        HistoryMessageFragment history = openNext(HistoryMessageFragment.class);
        TabLayout tabs = history.getView().findViewById(R.id.tl_tabs);
        tabs.getTabAt(position).select();
        waitUntil(() -> history.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        Fragment page = history.getChildFragmentManager().findFragmentByTag("f" + position);
        waitUntil(() -> page.isResumed());
        return (MessageListFragment) page;
    }

    /**
     * The sheet may be attached to the page's own fragment manager or to its parent's, so both are
     * searched. The result is null when neither holds one.
     */
    private static BottomActionDialogFragment sheet(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (f instanceof BottomActionDialogFragment) return (BottomActionDialogFragment) f;
        for (Fragment f : host.getParentFragmentManager().getFragments()) if (f instanceof BottomActionDialogFragment) return (BottomActionDialogFragment) f;
        return null;
    }

    @Test
    public void readingHistoryOpensTheArticleAndTheOtherTabsListTheirs() {
        MessageListFragment read = openTab(0);
        RecyclerView list = read.getView().findViewById(R.id.rv_list);
        View row = row(list, "以太坊Gas费降至年内低点");
        assertEquals(3, read.getRecyclerViewAdapter().getData().size());
        row.performClick();
        Intent article = nextStarted();
        assertEquals(CommonWebViewFragment.class.getName(), article.getStringExtra("fragment_class_name"));
        // The article's address is somewhere in the extras, so the whole bundle's text is searched
        // for the article path.
        assertTrue(String.valueOf(article.getExtras()).contains("article/2"));
        // only favourites can be removed: a long press on the reading history offers nothing
        assertFalse(row.performLongClick());
        assertNull(sheet(read));
    }

    @Test
    public void pushHistoryListsThePushedArticles() {
        MessageListFragment push = openTab(2);
        row(push.getView().findViewById(R.id.rv_list), "监管机构就数字资产托管征求意见");
        assertEquals(3, push.getRecyclerViewAdapter().getData().size());
    }

    @Test
    public void aFavouriteIsRemovedAfterConfirming() {
        MessageListFragment fav = openTab(1);
        RecyclerView list = fav.getView().findViewById(R.id.rv_list);
        row(list, "BTC还能上车吗？").performLongClick();
        // The long press opens a sheet offering "删除". Choosing it leads to a "确认删除" entry, which
        // must be clicked before anything is removed.
        waitUntil(() -> sheet(fav) != null && sheet(fav).getDialog() != null);
        withText(sheet(fav).getDialog().getWindow().getDecorView(), "删除").performClick();
        waitUntil(() -> sheet(fav) != null && sheet(fav).getDialog() != null && withText(sheet(fav).getDialog().getWindow().getDecorView(), "确认删除") != null);
        // Until then both favourites are still stored.
        assertEquals(2, sBackend.store.where("content_favors", "user_id", 1).size());
        withText(sheet(fav).getDialog().getWindow().getDecorView(), "确认删除").performClick();
        waitUntil(() -> fav.getRecyclerViewAdapter().getData().size() == 1);
        assertEquals(1, sBackend.store.where("content_favors", "user_id", 1).size());
        // Favourite 14 is the one that remains.
        assertEquals("14", sBackend.store.where("content_favors", "user_id", 1).get(0).get("id").getAsString());
    }
}
