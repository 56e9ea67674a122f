/*
 * Lists the pages of the quick-article pager as Tab entries. Each names a string resource for its
 * title, the fragment class to build, and an argument bundle carrying an important flag.
 */
package com.garvoria.hold.ui.module.main.quick;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quick.list.QuickArticleListFragment;

/**
 * {@link com.garvoria.hold.ui.base.Tab} for {@link com.garvoria.hold.ui.module.main.quick.QuickArticleFragment}
 *
 * @see com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapter
 */
public enum QuickArticleTabs implements Tab {
    /**
     * Both tabs build the same list fragment and differ only in their title and in passing "1" or
     * "0" as important.
     */
    QUICK_IMPORTANT(R.string.tab_quick_article_important, QuickArticleListFragment.class, "1"),
    QUICK_24H(R.string.tab_quick_article_24, QuickArticleListFragment.class, "0");

    /**
     * the resource Id of the tab's name
     *
     * @see #getFragmentTabNameResId()
     */
    private final int mFragmentTabNameResId;
    private final Class<? extends Fragment> mFragmentClass;
    // passed to the list fragment as the "important" argument
    private String mImportant;

    QuickArticleTabs(int fragmentTabNameResId, Class<? extends BaseFragment> fragmentClass, String important) {
        mFragmentTabNameResId = fragmentTabNameResId;
        mFragmentClass = fragmentClass;
        mImportant = important;
    }

    @Override
    public int getIndex() {
        // The index is the declaration order, so reordering the constants changes which page each
        // tab occupies.
        return ordinal();
    }

    @Override
    public int getFragmentTabNameResId() {
        return mFragmentTabNameResId;
    }

    @Override
    public String getFragmentClassName() {
        return mFragmentClass.getName();
    }

    @Override
    public Bundle getArguments() {
        // A new bundle is built on each call, holding only the important string under the key
        // important.
        return BundleBuilder.create().putString("important", mImportant).build();
    }
}
