/*
 * Shows one account row in the manage list and serves as the view for its own
 * AssetsAccountActionPresenter. onBind fills the labels and a success or error state icon from the
 * account. Tapping the icon either starts a sync or, for an account not in normal state, shows its
 * error message. The more button opens a bottom sheet whose view-info and delete choices call back
 * into this holder. While a sync runs, the state icon spins. On sync success or wallet deletion
 * the holder posts RefreshAssetsAccountEvent so the list reloads, and the presenter is attached
 * and detached along with the row's window.
 */
package com.garvoria.hold.ui.module.main.profile.assets_account_manage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.event.RefreshAssetsAccountEvent;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.wrap.model.AssetsAccountWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.dialog.BaseDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.AssetsAccountBottomActionDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.InfoDialogFragment;

import java.util.concurrent.TimeUnit;

public class AssetsAccountHolder extends BaseItemViewHolder<AssetsAccountWrap> implements AssetsAccountActionView, AssetsAccountBottomActionDialogFragment.OnWatchInfoClickListener, AssetsAccountBottomActionDialogFragment.OnDeleteClickListener {
    @BindView(R.id.iv_assets_icon)
    ImageView mIvAssetsIcon;
    @BindView(R.id.tv_assets_name)
    TextView mTvAssetsName;
    @BindView(R.id.tv_assets_type)
    TextView mTvAssetsType;
    @BindView(R.id.tv_last_update_time)
    TextView mTvLastUpdateTime;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.iv_more_action)
    ImageView mIvMoreAction;

    private FragmentManager mFragmentManager;
    /**
     * Account from the last onBind; every click handler reads it, so clicks are only meaningful
     * after a bind.
     */
    private AssetsAccountWrap mData;
    private AssetsAccountActionPresenter mAssetsAccountActionPresenter;

    /**
     * Handle of the sync rotation, kept so resetSyncAnimator can stop it; it is null until a sync
     * starts and after a running rotation is stopped.
     */
    private YoYo.YoYoString mSyncingAnimator;

    /**
     * Inflates R.layout.item_assets_account under the parent; the fragment manager is kept for
     * showing this row's dialogs.
     */
    public static AssetsAccountHolder create(ViewGroup parent, FragmentManager fragmentManager) {
        return new AssetsAccountHolder(createItemView(parent, R.layout.item_assets_account), fragmentManager);
    }

    public AssetsAccountHolder(View itemView, FragmentManager fragmentManager) {
        super(itemView);
        mFragmentManager = fragmentManager;
        ButterKnife.bind(this, itemView);
        mAssetsAccountActionPresenter = new AssetsAccountActionPresenter(itemView.getContext());
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        mAssetsAccountActionPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        // Detaches the presenter and stops any sync rotation when the row leaves the window,
        // mirroring the attach in attachedToWindow.
        mAssetsAccountActionPresenter.detachView();
        resetSyncAnimator();
        super.detachedFromWindow();
    }

    @Override
    public void onBind(AssetsAccountWrap data) {
        mData = data;
        ImageLoader.load(mIvAssetsIcon, data.getAssetsIcon());
        mTvAssetsName.setText(mData.getAssetsName());
        mTvAssetsType.setText(mData.getRemark());
        mTvLastUpdateTime.setText(mData.getLastUpdateTime());

        // Only the background drawable follows the state, and assetsAccountSyncFailure changes
        // that same background.
        if (data.isNormalState()) {
            mIvState.setBackgroundResource(R.drawable.icon_assets_account_sync_success);
        } else {
            mIvState.setBackgroundResource(R.drawable.icon_assets_account_sync_error);
        }
    }

    @OnClick(R.id.iv_state)
    public void onUpdateState() {
        // A normal-state account is synced again. Any other state is not retried here; instead a
        // one-button dialog shows the account's error message and can only be dismissed.
        if (mData.isNormalState()) {
            mAssetsAccountActionPresenter.updateAssetsState(mData);
        } else {
            new InfoDialogFragment.Builder(mFragmentManager)
                    .showWaringIcon()
                    .setTitle("请注意")
                    .setDesc(mData.getErrorMessage())
                    .hideNegative()
                    .setPositiveText("好的")
                    .setPositiveClickListener(new InfoDialogFragment.OnPositiveClickListener() {
                        @Override
                        public void onClick(View view, BaseDialogFragment dialog) {
                            dialog.dismissAllowingStateLoss();
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.iv_more_action)
    public void onMoreAction() {
        // The wallet sheet is the default; only accounts that report isExchange get the exchange
        // variant.
        AssetsAccountBottomActionDialogFragment.Type type =
                AssetsAccountBottomActionDialogFragment.Type.WALLET;
        if (mData.isExchange()) {
            type = AssetsAccountBottomActionDialogFragment.Type.EXCHANGE;
        }
        // This holder is passed as both the view-info listener and the delete listener, so those
        // choices land in onWatchInfoClick and onDeleteClick.
        AssetsAccountBottomActionDialogFragment.show(mFragmentManager, type, this, this);
    }

    @Override
    public void assetsAccountSyncStart() {
        // Rotates the state icon from 0 to 360 degrees every 1000 ms, linearly and restarting
        // without end, until resetSyncAnimator stops it.
        mSyncingAnimator = YoYo
                .with(new BaseViewAnimator() {
                    @Override
                    protected void prepare(View target) {
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target, "rotation", 0, 360)
                        );
                    }
                })
                .interpolate(new LinearInterpolator())
                .repeatMode(ValueAnimator.RESTART)
                .repeat(ValueAnimator.INFINITE)
                .duration(TimeUnit.SECONDS.toMillis(1))
                .playOn(mIvState);
    }

    @Override
    public void assetsAccountSyncSuccess() {
        // The icon is not changed here. The fragment handles RefreshAssetsAccountEvent by
        // refreshing the list, and rebinding then picks the drawable from the reloaded state.
        resetSyncAnimator();
        Bus.post(RefreshAssetsAccountEvent.class);
    }

    @Override
    public void assetsAccountSyncFailure() {
        // No reload happens on failure, so the error drawable is set directly.
        resetSyncAnimator();
        mIvState.setBackgroundResource(R.drawable.icon_assets_account_sync_error);
    }

    @Override
    public void deleteWalletStart() {

    }

    @Override
    public void deleteWalletSuccess() {
        // Posts two events: RefreshAssetsAccountEvent reloads this list, and a common
        // RefreshSelfSelectionEvent goes to its own subscribers.
        ToastWrap.showMessage("删除成功");
        Bus.post(RefreshAssetsAccountEvent.class);
        Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
    }

    @Override
    public void deleteWalletFailure() {

    }

    /**
     * Stops and clears the handle only while the animation is running. A handle whose animation
     * has already ended stays in place, and a null handle is ignored.
     */
    private void resetSyncAnimator() {
        if (mSyncingAnimator != null
                && mSyncingAnimator.isRunning()) {
            mSyncingAnimator.stop();
            mSyncingAnimator = null;
        }
    }

    @Override
    public void onWatchInfoClick() {
        // Exchange accounts get an API title and API KEY note, and wallets get a wallet-address
        // title and note; in both cases the dialog shows the account icon and the address as its
        // description.
        InfoDialogFragment.Builder builder = new InfoDialogFragment.Builder(mFragmentManager)
                .setInfoIcon(mData.getAssetsIcon());
        if (mData.isExchange()) {
            builder.setTitle(mData.getAssetsName() + "交易所 API");
        } else {
            builder.setTitle(mData.getAssetsName() + "钱包地址");
        }
        builder.setDesc(mData.getAddress())
                .setSubDesc(mData.isExchange() ? "您的API KEY只用来同步您的交易信息。" : "您的钱包地址只用来同步您的交易信息。")
                .hideNegative()
                .setPositiveText("好的")
                .setPositiveClickListener(new InfoDialogFragment.OnPositiveClickListener() {
                    @Override
                    public void onClick(View view, BaseDialogFragment dialog) {
                        dialog.dismissAllowingStateLoss();
                    }
                })
                .show();
    }

    /**
     * In this confirmation the positive button is labelled cancel and only dismisses, while the
     * negative button is labelled delete and performs the deletion.
     */
    @Override
    public void onDeleteClick() {
        // The question is filled with the account name and then its remark in full-width
        // parentheses.
        new InfoDialogFragment.Builder(mFragmentManager)
                .showWaringIcon()
                .setTitle("请注意")
                .setDesc(String.format("确认要删除%s（%s）的地址吗？", mData.getAssetsName(), mData.getRemark()))
                .setPositiveText(itemView.getResources().getString(R.string.cancel))
                .setPositiveClickListener(new InfoDialogFragment.OnPositiveClickListener() {
                    @Override
                    public void onClick(View view, BaseDialogFragment dialog) {
                        dialog.dismissAllowingStateLoss();
                    }
                })
                .setNegativeText(itemView.getResources().getString(R.string.delete))
                .setNegativeClickListener(new InfoDialogFragment.OnNegativeClickListener() {
                    @Override
                    public void onClick(View view, BaseDialogFragment dialog) {
                        // Dismisses the dialog before starting the request and passes the assets
                        // id as the wallet id; the outcome comes back through deleteWalletSuccess
                        // or deleteWalletFailure.
                        dialog.dismissAllowingStateLoss();
                        mAssetsAccountActionPresenter.deleteWallet(mData.getAssetsId());
                    }
                })
                .show();
    }

}
