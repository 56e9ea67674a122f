/*
 * Holds its own copies of the page and title lists, which setFragments replaces as a whole. Ids
 * and positions are taken from the fragment objects themselves. A page that moves keeps its id and
 * is reported at its new index, while a page that was removed gets POSITION_NONE.
 */
package com.garvoria.hold.ui.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面可整体替换(如重新排序)的FragmentPagerAdapter. 每个页面以自身作为id,
 * 替换后所有页面都重新实例化, 不会沿用旧位置上的页面.
 */
public class SortFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public SortFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        setFragments(fragments, titles);
    }

    public void setFragments(List<Fragment> fragments, List<String> titles) {
        // The copies mean later edits to the caller's lists have no effect until setFragments is
        // called again; the constructor goes through this path as well.
        mFragments = new ArrayList<>(fragments);
        mTitles = new ArrayList<>(titles);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
