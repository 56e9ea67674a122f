/*
 * Serves pages and titles straight from the two lists it was given, without copying them, so edits
 * to those lists show once the adapter is notified. The page count comes from the fragment list
 * alone, so the title list needs at least as many entries.
 */
package com.garvoria.hold.ui.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面与标题由调用方直接给出的FragmentPagerAdapter
 */
public class BaseFragmentPagerAdapterNoTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public BaseFragmentPagerAdapterNoTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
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
