/*
 * Defines the four tabs of the platform screen for the Tab interface. Each tab ties a title
 * string, a fragment class and a screen name together. findTab maps a screen name back to its
 * constant. getArguments builds the Bundle given to each tab's fragment, which carries the
 * exchange id under "EXCHANGE_ID".
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.introduce.PlatformIntroduceFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.notice.PlatformNoticeFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.open_account.PlatformOpenAccountFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.quotation.PlatformQuotationFragment;

public enum  PlatformTabs implements Tab {
    QUOTATION(0, R.string.tab_quotation, PlatformQuotationFragment.class, "platform_quotation"),
    INTRODUCE(0, R.string.tab_introduce, PlatformIntroduceFragment.class, "platform_introduce"),
    NOTICE(0, R.string.tab_notice, PlatformNoticeFragment.class, "platform_notice"),
    OPEN_ACCOUNT(0, R.string.tab_open_account, PlatformOpenAccountFragment.class, "platform_open_account");

    /**
     * Every constant here passes 0.
     */
    private final int mFragmentTabIconResId;
    private final int mFragmentTabNameResId;
    private final Class<? extends Fragment> mFragmentClass;

    /**
     * Not final and not set by the constructor, and each enum constant is a single shared
     * instance, so any value stored here is seen by every use of that tab.
     */
    private int mExchangeId;
    private String mScreenName;

    /**
     * Accepts only BaseFragment subclasses, although the field is typed as Fragment.
     */
    PlatformTabs(int fragmentTabIconResId, int fragmentTabNameResId, Class<? extends BaseFragment> fragmentClass
            , String screenName) {
        this.mFragmentTabIconResId = fragmentTabIconResId;
        this.mFragmentTabNameResId = fragmentTabNameResId;
        this.mFragmentClass = fragmentClass;
        this.mScreenName = screenName;
    }

    /**
     * Scans values() in order. It returns null for a null or empty name and for a name no tab
     * carries; for example, "platform_notice" returns NOTICE.
     */
    public static PlatformTabs findTab(String screenName) {
        if(TextUtils.isEmpty(screenName)) {
            return null;
        }
        for (PlatformTabs tab: values()) {
            if(screenName.equals(tab.mScreenName)) {
                return tab;
            }
        }
        return null;
    }

    @Override
    public int getIndex() {
        // The index is the declaration order, so reordering the constants reorders the tabs.
        return  this.ordinal();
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
        return mFragmentClass.getName();
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is made on every call, so no two fragments share one.
        Bundle args = new Bundle();
        args.putInt("EXCHANGE_ID", mExchangeId);
        return args;
    }
}
