/*
 * Supplies one page per detail tab to a ViewPager2 and picks the page type from the tab. A tab
 * with no URL gets the holder-address page for the token address passed in. Any other tab gets a
 * web page that loads its URL.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.data.source.model.TokenDetailTab;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.addr.DexAddressFragment;
import com.garvoria.hold.ui.module.token_detail.web.TokenDetailWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * DEX 详情页的 Tab：带 url 的 Tab 打开网页，其余显示持币地址。
 */
public class DexDetailPagerAdapter extends FragmentStateAdapter {
    /**
     * Copies the tabs, so later changes to the caller's list do not change the page count.
     */
    private List<TokenDetailTab> mTabs = new ArrayList<>();
    private String mTokenAddr;

    public DexDetailPagerAdapter(FragmentActivity activity, List<TokenDetailTab> tabs, String tokenAddr) {
        super(activity);
        mTabs.addAll(tabs);
        mTokenAddr = tokenAddr;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        TokenDetailTab tab = mTabs.get(position);
        Fragment fragment;
        // A null or empty URL selects the address page; for example, a tab whose URL is "" shows
        // DexAddressFragment for mTokenAddr.
        if (TextUtils.isEmpty(tab.getUrl())) {
            fragment = new DexAddressFragment();
            fragment.setArguments(BundleBuilder.create().putString("token_addr", mTokenAddr).build());
        } else {
            fragment = new TokenDetailWebFragment();
            // Only the tab's URL reaches the web page; the token address is not passed to it.
            fragment.setArguments(BundleBuilder.create().putString("web_view_url", tab.getUrl()).build());
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The page count is fixed at construction because mTabs is never changed afterwards.
        return mTabs.size();
    }
}
