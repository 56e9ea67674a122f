/*
 * Shows the ways to add held coins and sends a tap on each row to the launch method of the
 * matching screen. ButterKnife fills the three ConstraintLayout row fields and wires their clicks
 * to the handler methods below. initOtherViews hides the wallet-address and exchange rows when
 * UserSettingsLoader.isAudit returns true, which leaves only manual entry. Other code opens this
 * fragment through launch, inside a titled container built by StartActivityTools.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.exchange_import.ExchangeImportFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.manual_add_hold_coin.ManualAddHoldCoinFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.WalletAddressImportFragment;

public class AddHoldCoinMethodFragment extends BaseFragment {
	/**
	 * String resource that launch passes as the title of the hosting screen.
	 */
	public static final int TITLE_RES_ID = R.string.add_hold_coins_method;
    public static final String SHOW_TIPS = "SHOW_TIPS";
	@BindView(R.id.cl_wallet_address_import)
	ConstraintLayout mClWalletAddressImport;
	@BindView(R.id.cl_exchange_api_auto_sync)
	ConstraintLayout mClExchangeApiAutoSync;
	@BindView(R.id.cl_manual_enter)
	ConstraintLayout mClManualEnter;

	/**
	 * Needs only a Context, since StartActivityTools picks the host from the fragment class and
	 * title id.
	 */
	public static void launch(Context context) {
		StartActivityTools.launchBasicTitle(context, AddHoldCoinMethodFragment.class, TITLE_RES_ID);
	}

	@Override
	@LayoutRes
	protected int getLayoutResId() {
		return R.layout.fragment_add_hold_coin_method;
	}

	@Override
	protected void initOtherViews(View root) {
		super.initOtherViews(root);
		// 审核模式下隐藏钱包地址导入和交易所导入
		if (UserSettingsLoader.isAudit(getContext())) {
			mClWalletAddressImport.setVisibility(View.GONE);
			mClExchangeApiAutoSync.setVisibility(View.GONE);
		}
	}

	// 钱包地址导入
	@OnClick(R.id.cl_wallet_address_import)
	public void onWalletAddressImportClicked() {
		WalletAddressImportFragment.launch(getContext());
	}

	// 交易所 API 自动导入
	@OnClick(R.id.cl_exchange_api_auto_sync)
	public void onExchangeApiAutoSyncClicked() {
		ExchangeImportFragment.launch(getContext());
	}

	// 手工录入
	@OnClick(R.id.cl_manual_enter)
	public void onManualEnterClicked() {
		// Manual entry has no audit check, so this row can be tapped in both modes.
		ManualAddHoldCoinFragment.launch(getContext());
	}

    @Override
    public String providerScreenName() {
        // Fixed screen name returned to callers of providerScreenName; renaming it changes how
        // this screen is identified wherever that name is read.
        return "AddTokenMethod";
    }
}
