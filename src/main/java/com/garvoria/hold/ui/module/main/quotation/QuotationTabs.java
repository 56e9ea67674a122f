/*
 * Defines the market tabs in display order. Each constant supplies an icon resource (0 for all
 * five), a tab name string resource, the fragment class for its page, and an analytics screen
 * name. The ordinal serves as the tab index, which QuotationFragment uses both as the pager
 * position and as the value it saves. findTab maps a screen name back to its constant.
 */
package com.garvoria.hold.ui.module.main.quotation;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.dex.DexFragment;
import com.garvoria.hold.ui.module.main.quotation.optional.OptionalFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformFragment;
import com.garvoria.hold.ui.module.main.quotation.rank.RankFragment;
import com.garvoria.hold.ui.module.main.quotation.selection_coin.SelectionCoinFragment;

public enum QuotationTabs implements Tab {
    SELF_SELECTION(0, R.string.tab_quotation_self_selection, OptionalFragment.class, "Watchlist"),
    RANK_LIST(0, R.string.text_rank, RankFragment.class, "ranklist"),
    SELECTION_COIN(0, R.string.tab_quotation_selection_coin, SelectionCoinFragment.class, "coinSuggest"),
    DEX(0, R.string.text_dex, DexFragment.class, "dex"),
    EXCHANGE(0, R.string.text_exchange, PlatformFragment.class, "exchange");

    private final int mFragmentTabIconResId;
    private final int mFragmentTabNameResId;
    private final Class<? extends Fragment> mFragmentClass;
    /**
     * Screen name compared by findTab with a case-sensitive equals.
     */
    private String mScreenName;

    QuotationTabs(int fragmentTabIconResId, int fragmentTabNameResId,
                  Class<? extends BaseFragment> fragmentClass, String screenName) {
        mFragmentTabIconResId = fragmentTabIconResId;
        mFragmentTabNameResId = fragmentTabNameResId;
        mFragmentClass = fragmentClass;
        mScreenName = screenName;
    }

    public static QuotationTabs findTab(String screenName) {
        // Returns null for a null or empty name and for no match; for example "dex" gives DEX,
        // while "Dex" gives null.
        if (TextUtils.isEmpty(screenName)) {
            return null;
        }
        for (QuotationTabs tab : values()) {
            if (screenName.equals(tab.mScreenName)) {
                return tab;
            }
        }
        return null;
    }

    @Override
    public int getIndex() {
        // The index is the declaration order, so reordering the constants changes which page a
        // saved index opens and which pages the first-install and update rules select.
        return ordinal();
    }

    @Override
    public int getFragmentTabIconResId() {
        return mFragmentTabIconResId;
    }

    @Override
    public int getFragmentTabNameResId() {
        return mFragmentTabNameResId;
    }

    @Override
    public String getFragmentClassName() {
        // Returns the fully qualified class name, from which the pager adapter is given each
        // page's fragment.
        return mFragmentClass.getName();
    }
}
