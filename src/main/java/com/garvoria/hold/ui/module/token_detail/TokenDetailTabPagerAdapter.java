/*
 * Supplies the token detail tabs to a pager, building each tab's fragment from a
 * TokenDetailTabWrap chosen by position. The tab id picks the fragment type and its extra
 * arguments. Every fragment also receives the tab's token id as "coin_id". Each fragment returned
 * by getItem is also appended to a list that callers can read.
 */
package com.garvoria.hold.ui.module.token_detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.data.wrap.model.TokenDetailTabWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.introduce.PlatformIntroduceFragment;
import com.garvoria.hold.ui.module.token_detail.exchange.ExchangeListFragment;
import com.garvoria.hold.ui.module.token_detail.history.HistoryFragment;
import com.garvoria.hold.ui.module.token_detail.news.TokenDetailNewsTabFragment;
import com.garvoria.hold.ui.module.token_detail.pair.TokenDetailPairListTabFragment;
import com.garvoria.hold.ui.module.token_detail.web.TokenDetailWebFragment;

import java.util.ArrayList;
import java.util.List;

public class TokenDetailTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Read only when a news tab (tab id 0) is built, so setHaveToken must be called before that
     * tab is created to take effect.
     */
    private boolean mHaveToken;
    /**
     * Grows by one on every getItem call. It is never cleared, so it may hold a fragment for a tab
     * more than once if the pager asks again.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<TokenDetailTabWrap> mTokenDetailTabWraps = new ArrayList<>();

    /**
     * The tabs are copied into this adapter's own list, so adding or removing entries in the
     * caller's list later does not change the tabs.
     */
    public TokenDetailTabPagerAdapter(FragmentManager fm, List<TokenDetailTabWrap> tokenDetailTabWraps) {
        super(fm);
        mTokenDetailTabWraps.clear();
        mTokenDetailTabWraps.addAll(tokenDetailTabWraps);
    }

    @Override
    public Fragment getItem(int position) {
        TokenDetailTabWrap tabWrap = mTokenDetailTabWraps.get(position);
        BaseFragment baseFragment;
        // Every tab's bundle starts with "coin_id". Only some cases below add further keys.
        Bundle bundle = BundleBuilder.create().putInt("coin_id", tabWrap.getTokenId()).build();
        switch (tabWrap.getTabId()) {
            // For example, a tab with id 5 gets HistoryFragment with both "coin_id" and "pair_id",
            // and a tab with id 4 falls through to the web fragment with its URL.
            case 0:
                baseFragment = new TokenDetailNewsTabFragment();
                ((TokenDetailNewsTabFragment) baseFragment).setHaveToken(mHaveToken);
                break;
            case 2:
                baseFragment = new TokenDetailPairListTabFragment();
                break;
            case 3:
                baseFragment = new ExchangeListFragment();
                break;
            case 5:
                bundle.putInt("pair_id", tabWrap.getPairId());
                baseFragment = new HistoryFragment();
                break;
            case 6:
                // This fragment also receives the exchange id through its constructor, and then
                // gets the same bundle as the others.
                baseFragment = new PlatformIntroduceFragment(tabWrap.getExchangeId());
                break;
            default:
                // Any tab id not listed above, 1 and 4 included, is shown as a web page loaded
                // from the tab's URL.
                baseFragment = new TokenDetailWebFragment();
                bundle.putString("web_view_url", tabWrap.getTabUrl());
        }
        baseFragment.setArguments(bundle);
        mFragments.add(baseFragment);
        return baseFragment;
    }

    @Override
    public int getCount() {
        return mTokenDetailTabWraps.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTokenDetailTabWraps.get(position).getTabName();
    }

    public void setHaveToken(boolean haveToken) {
        this.mHaveToken = haveToken;
    }

    /**
     * Returns null for a position at or past the end instead of throwing. A negative position is
     * not checked.
     */
    public TokenDetailTabWrap getTokenDetailTabWrap(int position) {
        if (position >= mTokenDetailTabWraps.size()) {
            return null;
        } else {
            return mTokenDetailTabWraps.get(position);
        }
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }
}
