/*
 * Static page that inflates the platform open-account layout and supplies no screen name for
 * tracking.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.open_account;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

public class PlatformOpenAccountFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_platform_open_account;
    }

    @Override
    public String providerScreenName() {
        return null;
    }
}
