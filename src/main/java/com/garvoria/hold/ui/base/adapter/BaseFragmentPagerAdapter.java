/*
 * Keeps three parallel lists: each fragment, the Tab it was made for, and a stable item id.
 * getFragment grows them on demand, and notifyDataSetChanged rebuilds them against the caller's
 * tab list. FragmentPagerAdapter uses item ids to tag fragments in the FragmentManager, so a tab
 * that survives a change keeps both its fragment and its id. instantiateItem stores whatever
 * fragment the FragmentManager really attached.
 */
package com.garvoria.hold.ui.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvoria.hold.ui.base.Tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 按Tab生成页面的FragmentPagerAdapter. 持有调用方传入的Tab列表本身, 调用方原地修改后notify即可.
 * 页面按位置保存, getFragments().get(position) 即该位置的页面.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<? extends Tab> mTabs;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Tab> mFragmentTabs = new ArrayList<>();
    private List<Long> mItemIds = new ArrayList<>();
    private long mNextItemId;

    public BaseFragmentPagerAdapter(FragmentManager fm, Context context, Tab[] tabs) {
        this(fm, context, Arrays.asList(tabs));
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, Context context, List<? extends Tab> tabs) {
        super(fm);
        mContext = context;
        mTabs = tabs;
        if (!tabs.isEmpty()) {
            // Asking for the last position builds every page up front, in tab order; an empty list
            // skips this because get(-1) would throw.
            getFragment(tabs.size() - 1);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * 该位置的页面, 尚未创建时按Tab创建
     */
    public Fragment getFragment(int position) {
        // Fills every missing slot up to position, not just one, so the three lists stay equal in
        // length and index i always means tab i. Ids come from a counter that only grows: the
        // first three pages get ids 0, 1 and 2.
        while (mFragments.size() <= position) {
            Tab tab = mTabs.get(mFragments.size());
            mFragments.add(Fragment.instantiate(mContext, tab.getFragmentClassName(), tab.getArguments()));
            mFragmentTabs.add(tab);
            mItemIds.add(mNextItemId++);
        }
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        getFragment(position);
        // getFragment runs first so an id exists even for a position not yet built.
        return mItemIds.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        List<Fragment> fragments = new ArrayList<>();
        List<Tab> fragmentTabs = new ArrayList<>();
        List<Long> itemIds = new ArrayList<>();
        for (Tab tab : mTabs) {
            int index = -1;
            // Tabs are matched by identity, not equals, and only the first unclaimed slot counts.
            for (int i = 0; i < mFragmentTabs.size() && index < 0; i++) {
                if (mFragmentTabs.get(i) == tab) {
                    index = i;
                }
            }
            if (index >= 0) {
                fragments.add(mFragments.get(index));
                itemIds.add(mItemIds.get(index));
                // Clearing the claimed slot means a Tab listed twice reuses the old page only
                // once. For example, going from old [A, B] to new [B, C], B keeps its fragment and
                // id 1, C gets a new fragment with id 2, and A's fragment then gets POSITION_NONE.
                mFragmentTabs.set(index, null);
            } else {
                fragments.add(Fragment.instantiate(mContext, tab.getFragmentClassName(), tab.getArguments()));
                itemIds.add(mNextItemId++);
            }
            fragmentTabs.add(tab);
        }
        mFragments.clear();
        mFragments.addAll(fragments);
        mFragmentTabs.clear();
        mFragmentTabs.addAll(fragmentTabs);
        mItemIds.clear();
        mItemIds.addAll(itemIds);
        super.notifyDataSetChanged();
    }

    /**
     * FragmentManager 恢复出的页面替换掉同一位置新建的页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the FragmentManager already holds under this position's item
        // id, or calls getItem. Storing that result keeps getFragments in line with the attached
        // page, for example after the activity is recreated.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Makes sure the slot exists before set, which would throw on a short list.
        getFragment(position);
        mFragments.set(position, fragment);
        return fragment;
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Tab tab = mTabs.get(position);
        // A non-null name wins, and with no name and resId 0 the title is null; only a null name
        // with a non-zero resId reads the string resource.
        if (tab.getFragmentTabName() != null || tab.getFragmentTabNameResId() == 0) {
            return tab.getFragmentTabName();
        }
        return mContext.getString(tab.getFragmentTabNameResId());
    }
}
