/*
 * Shows a centered, non-cancelable dialog where the user types a new total investment amount and
 * submits it through TotalInvestmentPresenter. The presenter is created and attached in onCreate
 * and detached in onDestroy. It reports back through the TotalInvestmentView callbacks: start
 * shows a blocking loading indicator, success posts RefreshUserAssetsEvent and closes the dialog,
 * and failure shows an error and closes it. The update button is enabled only while the input is
 * non-empty, and the currency icon follows the user's display currency mark.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.TotalInvestmentPresenter;
import com.garvoria.hold.common.mvp.view.TotalInvestmentView;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.RefreshUserAssetsEvent;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

/**
 * 资产修改总投入的 DialogFragment
 *
 */
public class EditTotalInvestmentDialogFragment extends BaseDialogFragment implements TotalInvestmentView {
    @BindView(R.id.iv_currency_icon)
    ImageView mIvCurrencyIcon;
    @BindView(R.id.et_total_investment)
    EditText mEtTotalInvestment;
    @BindView(R.id.btn_update_total_investment)
    Button mBtnUpdateTotalInvestment;
    /**
     * Created in onCreate and set back to null in onDestroy after detachView, so it is null
     * outside that span.
     */
    TotalInvestmentPresenter mTotalInvestmentPresenter;

    /**
     * Each call creates a fresh instance and shows it with the class name as tag, so calling twice
     * puts two dialogs on screen.
     */
    public static void launch(FragmentManager fastFragmentManager) {
        EditTotalInvestmentDialogFragment editCoinBuyAndSellDialogFragment = new EditTotalInvestmentDialogFragment();
        editCoinBuyAndSellDialogFragment.show(fastFragmentManager, EditTotalInvestmentDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_edit_total_investment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTotalInvestmentPresenter = new TotalInvestmentPresenter(getContext());
        mTotalInvestmentPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an exact "USD" mark picks icon_usd_symbol. Any other value falls back to
        // icon_cny_symbol, and so does null, because equals is called on the literal.
        String displayCurrency = UserLoader.getDisplayCurrencyMark(getContext());
        if ("USD".equals(displayCurrency)) {
            mIvCurrencyIcon.setBackgroundResource(R.drawable.icon_usd_symbol);
        } else {
            mIvCurrencyIcon.setBackgroundResource(R.drawable.icon_cny_symbol);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With cancelable off, the back key and outside touches do not close the dialog; only
            // iv_back or a finished update dismisses it.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the keyboard reopens for the input field whenever the user
        // returns to the dialog.
        SoftKeyboardUtils.showSoftKeyboard(mEtTotalInvestment);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        // dismissAllowingStateLoss does not throw IllegalStateException when the host has already
        // saved its state.
        dismissAllowingStateLoss();
    }

    @OnTextChanged(value = R.id.et_total_investment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTotalInvestmentChange() {
        String totalInvestment = mEtTotalInvestment.getText().toString();
        // For example, clearing the field to "" disables the button and typing "5" enables it; no
        // number format is checked here.
        mBtnUpdateTotalInvestment.setEnabled(!TextUtils.isEmpty(totalInvestment));
    }

    @OnClick(R.id.btn_update_total_investment)
    public void onUpdateTotalInvestment() {
        String totalInvestment = mEtTotalInvestment.getText().toString();
        // The raw text is passed unparsed, so any conversion is left to the presenter, which
        // answers through the three callbacks below.
        mTotalInvestmentPresenter.updateTotalInvestment(totalInvestment);
    }

    @Override
    public void updateHoldCoinTotalInvestmentStart() {
        BlockLoadingDialog.showLoading(getContext(), "正在保存");
    }

    @Override
    public void updateHoldCoinTotalInvestmentSuccess() {
        // Posted before the dialog closes, so every subscriber to RefreshUserAssetsEvent learns
        // that the assets changed.
        Bus.post(RefreshUserAssetsEvent.class);
        BlockLoadingDialog.showSuccess(getContext(), "更新成功");
        dismissAllowingStateLoss();
    }

    @Override
    public void updateHoldCoinTotalInvestmentFailure() {
        // The dialog also closes on failure, so the typed amount is lost and the user must reopen
        // the dialog to try again.
        BlockLoadingDialog.showFailure(getContext(), "更新失败");
        dismissAllowingStateLoss();
    }

    @Override
    public int getDialogWindowAnimations() {
        return R.style.FadeDialogAnimation;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDialogBackground() {
        return R.color.ffffff;
    }

    @Override
    public int getDialogWidth() {
        return getActivityEx().getResources().getDimensionPixelSize(R.dimen.dimen_328);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy drops the presenter's link to this view, and nulling
        // the field leaves no presenter for later calls to use.
        if (mTotalInvestmentPresenter != null) {
            mTotalInvestmentPresenter.detachView();
            mTotalInvestmentPresenter = null;
        }
        super.onDestroy();
    }
}
