/*
 * Screen where the user types or scans a wallet address plus a remark and binds it to the wallet
 * whose id and name arrive as arguments. getParams checks the arguments. Text watchers keep the
 * bind button enabled only while both fields hold text, and a click hands the three strings to
 * WalletAddressBindPresenter. The presenter reports back through the WalletAddressBindView
 * callbacks: start shows an importing animation dialog, success refreshes other screens through
 * the bus and opens the token chooser, and failure dismisses the dialog. The presenter is created
 * in onCreate and detached in onDestroy.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.wallet_address_bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.HandlerUtils;
import com.garvoria.hold.common.util.SoftInputModeUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.event.RefreshUserAssetsEvent;
import com.garvoria.hold.data.wrap.model.ImportWalletAddressResultWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.dialog.ImportingWalletAddressAnimationDialog;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.wallet_address_import.choose_import_token.ChooseImportTokenNeedShowFragment;
import com.garvoria.hold.ui.module.scanner_qr_code.ScannerQrCodeActivity;

import java.util.List;

public class WalletAddressBindFragment extends BaseFragment implements WalletAddressBindView {
    /**
     * Title string that takes the wallet name as its format argument in launch.
     */
    public static final int TITLE_RES_ID = R.string.from_coin_import_wallet;

    /**
     * Packs the id and name under the keys that getParams reads back; if either is null or empty,
     * getParams aborts the screen.
     */
    public static void launch(Context context, String walletId, String walletName) {
        Bundle bundle = BundleBuilder.create()
                .putString("wallet_id", walletId)
                .putString("wallet_name", walletName)
                .build();
        StartActivityTools.launchBasicTitle(context,
                WalletAddressBindFragment.class, context.getResources().getString(TITLE_RES_ID, walletName), bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Resize mode lets the layout shrink above the soft keyboard, so the two inputs and the
        // bind button stay reachable while typing.
        SoftInputModeUtil.setSoftInputMethod(activity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wallet_address_bind;
    }

    @BindView(R.id.ll_scanne)
    LinearLayout mLlScanne;
    @BindView(R.id.et_wallet_address)
    EditText mEtWalletAddress;
    @BindView(R.id.et_wallet_address_remarks)
    EditText mEtWalletAddressRemarks;
    @BindView(R.id.btn_bind)
    Button mBtnBind;

    private WalletAddressBindPresenter mWalletAddressBindPresenter;
    private String mWalletId;
    private String mWalletName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here, before any view exists, so it is ready by
        // the time a bind click can arrive.
        mWalletAddressBindPresenter = new WalletAddressBindPresenter(getContext());
        mWalletAddressBindPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Detaching pairs with the attach in onCreate, and the null check keeps a repeated destroy
        // from calling into a cleared presenter.
        if (mWalletAddressBindPresenter != null) {
            mWalletAddressBindPresenter.detachView();
            mWalletAddressBindPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void getParams() {
        // Any missing or empty argument calls errorForcedFinish and returns with mWalletId and
        // mWalletName left null. For example, a bundle with a wallet_id but an empty wallet_name
        // still takes this branch.
        if (getArguments() == null
                || !getArguments().containsKey("wallet_id") || TextUtils.isEmpty(getArguments().getString("wallet_id"))
                || !getArguments().containsKey("wallet_name") || TextUtils.isEmpty(getArguments().getString("wallet_name"))) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mWalletId = getArguments().getString("wallet_id");
        mWalletName = getArguments().getString("wallet_name");
    }

    @Override
    protected void initOtherViews(View rootView) {
        // The wallet name doubles as the address field's hint. The button starts disabled because
        // both fields start empty.
        mEtWalletAddress.setHint(mWalletName);
        mBtnBind.setEnabled(false);
    }

    @OnTextChanged(value = R.id.et_wallet_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onWalletAddressChange(CharSequence s) {
        changeSaveButtonEnableState();
    }

    private void changeSaveButtonEnableState() {
        // Enabled only when both the address and the remark are non-empty. With an address filled
        // and the remark blank it stays disabled, and typing one remark character enables it.
        mBtnBind.setEnabled(!TextUtils.isEmpty(mEtWalletAddress.getText().toString()) && !TextUtils.isEmpty(mEtWalletAddressRemarks.getText().toString()));
    }

    @OnTextChanged(value = R.id.et_wallet_address_remarks, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onWalletAddressRemarkChange(CharSequence s) {
        changeSaveButtonEnableState();
    }

    @OnClick(R.id.ll_scanne)
    public void onScanneClicked() {
        // The scanner is expected to return its text under qr_code_content, which onActivityResult
        // reads.
        Intent intent = new Intent(getContext(), ScannerQrCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCANNE_WALLET_ADDRESS_QR_CODE);
    }

    /**
     * Request code that onActivityResult matches to tell a scan result apart from other results.
     */
    public static final int REQUEST_CODE_SCANNE_WALLET_ADDRESS_QR_CODE = 111;

    @OnClick(R.id.btn_bind)
    public void onBindClicked() {
        // Both texts are passed as typed, with no trimming or address check in this class.
        mWalletAddressBindPresenter.bindUserWalletAddress(mWalletId, mEtWalletAddress.getText().toString(),
                mEtWalletAddressRemarks.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan replaces the address, so a cancelled scan keeps the typed text.
        // Setting the text fires the address watcher, which updates the button state.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCANNE_WALLET_ADDRESS_QR_CODE) {
            mEtWalletAddress.getEditableText().clear();
            mEtWalletAddress.setText(data.getStringExtra("qr_code_content"));
        }
    }

    @Override
    public String providerScreenName() {
        return "AddTokenWallet";
    }

    private ImportingWalletAddressAnimationDialog mImportingWalletAddressAnimationDialog;

    @Override
    public void bindUserWalletAddressStart() {
        // A dialog still showing from an earlier attempt is dismissed first, so only one animation
        // is on screen.
        if (mImportingWalletAddressAnimationDialog != null) {
            mImportingWalletAddressAnimationDialog.dismissAllowingStateLoss();
            mImportingWalletAddressAnimationDialog = null;
        }
        mImportingWalletAddressAnimationDialog = ImportingWalletAddressAnimationDialog.launch(getFragmentManager());
    }

    @Override
    public void bindUserWalletAddressSuccess(List<ImportWalletAddressResultWrap> list) {
        // Other screens are told to reload selections and assets before the token chooser opens
        // with the returned list.
        Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
        Bus.post(RefreshUserAssetsEvent.class);
        BlockLoadingDialog.showSuccess(getContext(), "导入成功");
        ChooseImportTokenNeedShowFragment.launch(getContext(), list);
        // The animation dialog stays up for 1000 ms after success before it is dismissed, covering
        // the switch to the chooser screen.
        HandlerUtils.mainThreadPostDelayed(new Runnable() {
            @Override
            public void run() {
                if (mImportingWalletAddressAnimationDialog != null) {
                    mImportingWalletAddressAnimationDialog.dismissAllowingStateLoss();
                }
            }
        }, 1000);
    }

    @Override
    public void bindUserWalletAddressFailure() {
        // Failure only dismisses the dialog. The presenter has already run ApiSubscriber's own
        // onFailure before calling this.
        if (mImportingWalletAddressAnimationDialog != null) {
            mImportingWalletAddressAnimationDialog.dismissAllowingStateLoss();
        }
    }
}
