/*
 * Lists the firm-offer pages in display order, pairing each tab title with the fragment class the
 * pager instantiates for it. FirmOfferFragment indexes values() by pager position, so declaration
 * order is the tab order. The ordinal of FOLLOW, 2, is the index the follow event switches to.
 */
package com.garvoria.hold.ui.module.main.firm_offer;

import androidx.fragment.app.Fragment;

import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.firm_offer.access.AccessFragment;
import com.garvoria.hold.ui.module.main.firm_offer.contract.ContractListFragment;
import com.garvoria.hold.ui.module.main.firm_offer.sub.MySubFragment;
import com.garvoria.hold.ui.module.main.follow.my_follow.MyFollowFragment;

public enum  FirmOfferTabs{
    CONTRACT("合约", ContractListFragment.class),
    ACCESS("接入", AccessFragment.class),
    FOLLOW("我的跟单", MyFollowFragment.class),
    SUB("订阅", MySubFragment.class);

    private final String mFragmentTabName;
    private final Class<? extends Fragment> mFragmentClass;

    FirmOfferTabs(String tabName, Class<? extends BaseFragment> fragmentClass) {
        mFragmentTabName = tabName;
        mFragmentClass = fragmentClass;
    }

    public String getFragmentTabName() {
        return mFragmentTabName;
    }

    public int getIndex() {
        return ordinal();
    }

    /**
     * Returns the fully qualified class name, the form Fragment.instantiate expects.
     */
    public String getFragmentClassName() {
        return mFragmentClass.getName();
    }
}
