/*
 * Shows one DocumentaryBean as a list row: the exchange logo and name, the avatar with a badge
 * chosen by type, the nickname, summary and funds, and either total or 30-day profit figures
 * coloured by profit status. The row also serves as the MVP view for its own
 * ContractFollowPresenter. It attaches that presenter in the constructor, detaches it when the row
 * leaves the window and reattaches it when the row returns. A tap on the subscribe label opens
 * login when no user is signed in. Otherwise it follows the account in mData, or unfollows it
 * after a confirmation dialog.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.DocumentaryBean;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.module.main.firm_offer.contract.ContractFollowPresenter;
import com.garvoria.hold.ui.module.main.firm_offer.contract.ContractListAdapter;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.HoldDialog;
import com.garvoria.mvp.MvpView;

public class ContractNoOrderHolder extends BaseItemViewHolder<DocumentaryBean> implements MvpView {

  @BindView(R.id.iv_coin_icon)
  ImageView mIvCoinIcon;
  @BindView(R.id.tv_coin_name)
  TextView mTvCoinName;
  @BindView(R.id.iv_user_avatar)
  ImageView mIvUserAvatar;
  @BindView(R.id.iv_vip)
  ImageView mIvVip;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_info)
  TextView mTvInfo;
  @BindView(R.id.tv_subscribe)
  TextView mTvSubscribe;
  @BindView(R.id.tv_amount)
  TextView mTvAmount;
  @BindView(R.id.tv_profit_rf)
  TextView mTvProfitRf;
  @BindView(R.id.tv_profit)
  TextView mTvProfit;
  @BindView(R.id.tv1)
  TextView mTv1;
  @BindView(R.id.tv2)
  TextView mTv2;

  ContractFollowPresenter mFollowPresenter;
  /**
   * The mode defaults to ALL. onBind reads it, so it must be set before binding, and changing it
   * alone does not redraw the row.
   */
  private ContractListAdapter.MonthOrAll mMonthOrAll = ContractListAdapter.MonthOrAll.ALL;
  /**
   * This is the last item bound. follow() reads it, so a tap that comes before any onBind would
   * find it null.
   */
  DocumentaryBean mData;

  public void setMonthOrAll(ContractListAdapter.MonthOrAll monthOrAll) {
    this.mMonthOrAll = monthOrAll;
  }

  public static ContractNoOrderHolder create(ViewGroup parent) {
    return new ContractNoOrderHolder(createItemView(parent, R.layout.item_constact_list_no_order));
  }

  private ContractNoOrderHolder(View itemView) {
    super(itemView);
    // Field initializers have already run at this point, so mFollowPresenter is null and gets
    // created here before the views are bound.
    attachedMvpView();
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void onBind(DocumentaryBean data) {
    mData = data;
    ImageLoader.load(mIvCoinIcon, data.getExchange().getLogo());
    mTvCoinName.setText(data.getExchange().getName());
    ImageLoader.loadCricle(mIvUserAvatar, data.getAvatar());
    // isFollow returns a string, and only "1" counts as followed. Any other value, null included,
    // shows the unsubscribed state, which is drawn as the selected one.
    if ("1".equals(data.isFollow())) {
      mTvSubscribe.setSelected(false);
      mTvSubscribe.setText("已订阅");
    } else {
      mTvSubscribe.setSelected(true);
      mTvSubscribe.setText("订阅");
    }
    // Types 1 and 6 each show their own badge. Every other type hides the icon, so a recycled row
    // does not keep a badge from its previous item.
    switch (data.getType()) {
      case 1:
        mIvVip.setVisibility(View.VISIBLE);
        mIvVip.setImageResource(R.drawable.icon_user_avatar_vip_middle);
        break;
      case 6:
        mIvVip.setVisibility(View.VISIBLE);
        mIvVip.setImageResource(R.drawable.icon_pay_for_analysts_metal_middle);
        break;
      default:
        mIvVip.setVisibility(View.GONE);
        break;
    }
    mTvName.setText(data.getNickname());
    mTvInfo.setText(data.getSummary());
    mTvAmount.setText(data.getAccountFundsT());
    // In ALL mode both figures use total values and take their colour from the single
    // profitStatus. In the 30-day mode each figure has its own status field.
    if (mMonthOrAll == ContractListAdapter.MonthOrAll.ALL) {
      mTv1.setText("总收益率");
      mTv2.setText("总收益额");
      mTvProfitRf.setText(data.getProfitTPctNew());
      mTvProfitRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),data.getProfitStatus()));
      mTvProfit.setText(data.getProfitT());
      mTvProfit.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),data.getProfitStatus()));
    } else {
      mTv1.setText("近30天收益率");
      mTv2.setText("近30天收益额");
      mTvProfitRf.setText(data.getProfitTPct30());
      mTvProfitRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),data.getProfitTPct30Status()));
      mTvProfit.setText(data.getProfitTotal30());
      mTvProfit.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),data.getProfitTotal30Status()));
    }
  }

  private void attachedMvpView() {
    // Both checks make this safe to call again: a repeat window attach neither creates a second
    // presenter nor attaches this view twice.
    if (mFollowPresenter == null) {
      mFollowPresenter = new ContractFollowPresenter(itemView.getContext());
    }
    if (!mFollowPresenter.isViewAttached()) {
      mFollowPresenter.attachView(this);
    }
  }

  @Override
  public void attachedToWindow() {
    super.attachedToWindow();
    attachedMvpView();
  }

  @Override
  public void detachedFromWindow() {
    // The presenter is detached only if it is attached, and before the base class handles the
    // detach.
    if (mFollowPresenter != null && mFollowPresenter.isViewAttached()) {
      mFollowPresenter.detachView();
    }
    super.detachedFromWindow();
  }

  @OnClick(R.id.tv_subscribe)
  public void follow() {
    if (UserLoader.isLogin(itemView.getContext())) {
      // Unfollowing waits for the dialog's positive button, while following is sent at once. Both
      // calls use the exchange API id of the bound item.
      if ("1".equals(mData.isFollow())) {
        new HoldDialog.Builder(itemView.getContext())
            .setTitle("确定取消订阅吗？").setPositiveButtonClickListener((dialog, which) -> {
              mFollowPresenter.cancelFollow(mData.getExchangeApiId());
              dialog.dismiss();
            }).create().show();
      } else {
        mFollowPresenter.follow(mData.getExchangeApiId());
      }
    } else {
      LoginFragment.launch(itemView.getContext());
    }
  }
}
