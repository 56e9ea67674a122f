/*
 * Lists the main screen's bottom tabs. Each constant pairs an icon selector, a name string and the
 * fragment class shown for that tab. getIndex returns the ordinal, so declaration order is tab
 * order: moving a constant changes its index and the index of every tab after it.
 */
package com.garvoria.hold.ui.module.main;

import androidx.fragment.app.Fragment;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.module.main.find.FindFragment;
import com.garvoria.hold.ui.module.main.firm_offer.FirmOfferFragment;
import com.garvoria.hold.ui.module.main.news.timeline.TimelineFragment;
import com.garvoria.hold.ui.module.main.profile.ProfileFragment;

public enum MainTabs implements Tab {

    NEWS(R.drawable.selector_icon_news,
            R.string.tab_news,
            TimelineFragment.class),
    FIRM_OFFER(R.drawable.selector_firm_offer,
            R.string.tab_firm_offer,
            FirmOfferFragment.class),
    QUICK_ARTICLE(R.drawable.selector_icon_quick_article,
            R.string.tab_quick_article,
            FindFragment.class),
    PROFILE(R.drawable.selector_icon_profile,
            R.string.tab_profile,
            ProfileFragment.class);

    /**
     * Drawable selector resource for the tab icon.
     */
    private final int mFragmentTabIconResId;
    /**
     * String resource for the tab label.
     */
    private final int mFragmentTabNameResId;
    /**
     * Fragment shown when the tab is selected. Only its name is handed out.
     */
    private final Class<? extends Fragment> mFragmentClass;

    MainTabs(int fragmentTabIconResId, int fragmentTabNameResId, Class<? extends Fragment> fragmentClass) {
        mFragmentTabIconResId = fragmentTabIconResId;
        mFragmentTabNameResId = fragmentTabNameResId;
        mFragmentClass = fragmentClass;
    }

    @Override
    public int getIndex() {
        // Equals the declaration position: NEWS is 0 and PROFILE is 3.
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
        // Returns the fully qualified class name rather than the class itself.
        return mFragmentClass.getName();
    }

}
