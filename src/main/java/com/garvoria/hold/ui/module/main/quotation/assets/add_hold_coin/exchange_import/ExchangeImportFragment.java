/*
 * Shows a screen built from the fragment_exchange_import layout inside a titled host activity. Its
 * launcher supplies the title, and the fragment supplies only the layout and its screen-name
 * string.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.exchange_import;

import android.content.Context;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

/**
 * 交易所导入
 */
public class ExchangeImportFragment extends BaseFragment {

    private static final int TITLE_RES = R.string.use_exchange_api_auto_sync;

    /**
     * Opens this fragment in a basic titled host, with TITLE_RES as the title.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, ExchangeImportFragment.class, TITLE_RES);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_exchange_import;
    }

    @Override
    public String providerScreenName() {
        return "AddTokenAPIKEYList";
    }
}
