/*
 * Centred dialog that cannot be cancelled, used to edit the held amount of one coin. launch stores
 * the symbol, icon, coin id and pair id as arguments. The view shows the icon and symbol, and the
 * save button sends the ids plus the trimmed text to UpdateTokenAmountPresenter. The presenter
 * answers through the UpdateTokenAmountView callbacks, which drive the blocking loading dialog. On
 * success the dialog posts refresh events and closes; on failure it stays open.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.UpdateTokenAmountPresenter;
import com.garvoria.hold.common.mvp.view.UpdateTokenAmountView;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.event.RefreshModifyTokenListEvent;
import com.garvoria.hold.data.event.RefreshUserAssetsEvent;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

/**
 * 修改手动添加的持仓币数量的 DialogFragment
 */
public class EditHoldTokenAmountDialogFragment extends BaseDialogFragment implements UpdateTokenAmountView {
    private EditText mEtHoldAmount;
    private Button mBtnUpdateHoldAmount;
    private UpdateTokenAmountPresenter mPresenter;

    public static void launch(FragmentManager fragmentManager, String symbol, String coinIcon, int coinId, int pairId, String screenName) {
        EditHoldTokenAmountDialogFragment fragment = new EditHoldTokenAmountDialogFragment();
        // Fragment arguments are kept when the fragment is recreated, and they are read back under
        // these same keys in onViewCreated and on click.
        fragment.setArguments(BundleBuilder.create()
                .putString("symbol", symbol)
                .putString("coin_icon_url", coinIcon)
                .putInt("coin_id", coinId)
                .putInt("pair_id", pairId)
                .build());
        fragment.show(fragmentManager, EditHoldTokenAmountDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_edit_hold_token_amount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here and detached in onDestroy, so it spans the fragment's whole life rather
        // than just its view's.
        mPresenter = new UpdateTokenAmountPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoader.loadCoinIcon((ImageView) view.findViewById(R.id.iv_coin_icon), getArguments().getString("coin_icon_url"));
        ((TextView) view.findViewById(R.id.tv_coin_symbol)).setText(getArguments().getString("symbol"));
        mEtHoldAmount = view.findViewById(R.id.et_hold_amount);
        mBtnUpdateHoldAmount = view.findViewById(R.id.btn_update_hold_amount);
        // 只有输入了数量才能保存
        mBtnUpdateHoldAmount.setEnabled(false);
        mEtHoldAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the check: "   " leaves the button disabled, while "
                // 1.5 " enables it and later sends "1.5".
                mBtnUpdateHoldAmount.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // The ids are read from the arguments at click time, and the amount goes as trimmed text,
        // so parsing and checking it are left to the presenter.
        mBtnUpdateHoldAmount.setOnClickListener(v -> mPresenter.updateAmount(getArguments().getInt("coin_id"),
                getArguments().getInt("pair_id"), mEtHoldAmount.getText().toString().trim()));
        // Since onStart turns off cancelling, this icon and a successful save are the only ways
        // out.
        view.findViewById(R.id.iv_back).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog. Otherwise cancelling is
        // turned off, so the back key and outside taps cannot close it mid-save.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public void updateAmountStart() {
        BlockLoadingDialog.showLoading(getContext(), "正在保存");
    }

    @Override
    public void updateAmountSuccess() {
        // 持仓列表与资产都随数量变化
        Bus.post(RefreshModifyTokenListEvent.class);
        Bus.post(RefreshUserAssetsEvent.class);
        BlockLoadingDialog.showSuccess(getContext(), "更新成功");
        // Closing allows state loss, because this callback can arrive after the host's state was
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void updateAmountFailure() {
        // The dialog stays open with the entered text, so the user can press save again.
        BlockLoadingDialog.showFailure(getContext(), "更新失败");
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
        return getResources().getDimensionPixelSize(R.dimen.dimen_328);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
