/*
 * Binds one trader entry of a contract list to a recycled row. onBind fills the avatar, badge,
 * subscribe state, profit figures and up to three order slots from a DocumentaryBean, and keeps
 * the bean in mData for later clicks. Two presenters use this holder as their view: they are
 * created in the constructor, then attached or detached as the row enters or leaves the window.
 * Tapping the subscribe label goes through ContractFollowPresenter. Tapping an order slot asks
 * FollowCheckPresenter to check that order, and its checkSuccess callback opens the follow
 * settings screen. Logged-out users are sent to login instead, and setMonthOrAll must be called
 * before onBind for the chosen period to show.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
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
import com.garvoria.hold.ui.module.main.follow.FollowCheckPresenter;
import com.garvoria.hold.ui.module.main.follow.FollowCheckView;
import com.garvoria.hold.ui.module.main.follow.setting.FollowActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.HoldDialog;

public class ContractOrderHolder extends BaseItemViewHolder<DocumentaryBean> implements FollowCheckView {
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
    @BindView(R.id.tv_profit_rf)
    TextView mTvProfitRf;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_winning)
    TextView mTvWinning;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindViews({R.id.iv_logo1, R.id.iv_logo2, R.id.iv_logo3})
    ImageView[] mIvLogos;
    @BindViews({R.id.tv_name1, R.id.tv_name2, R.id.tv_name3})
    TextView[] mTvNames;
    @BindViews({R.id.tv_coin1, R.id.tv_coin2, R.id.tv_coin3})
    TextView[] mTvCoins;
    @BindViews({R.id.tv_type1, R.id.tv_type2, R.id.tv_type3})
    TextView[] mTvTypes;
    @BindViews({R.id.tv_with1, R.id.tv_with2, R.id.tv_with3})
    TextView[] mTvWiths;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv3)
    TextView mTv3;

    /**
     * Last bound bean. The click handlers read it, so they rely on onBind having run first.
     */
    DocumentaryBean mData;
    ContractFollowPresenter mFollowPresenter;
    FollowCheckPresenter mCheckPresenter;

    /**
     * Chooses which period's figures onBind shows. It stays ALL unless setMonthOrAll changes it,
     * and onBind never resets it, so a recycled holder keeps the last value set.
     */
    private ContractListAdapter.MonthOrAll mMonthOrAll = ContractListAdapter.MonthOrAll.ALL;

    /**
     * Private so rows are made through create. attachedMvpView can run before ButterKnife binds
     * because it needs only itemView, which the superclass constructor has set, and none of the
     * bound child views.
     */
    private ContractOrderHolder(View itemView) {
        super(itemView);
        attachedMvpView();
        ButterKnife.bind(this, itemView);
    }

    public void setMonthOrAll(ContractListAdapter.MonthOrAll monthOrAll) {
        this.mMonthOrAll = monthOrAll;
    }

    /**
     * Inflates the order row layout through createItemView and wraps it in a new holder.
     */
    public static ContractOrderHolder create(ViewGroup parent) {
        return new ContractOrderHolder(createItemView(parent, R.layout.item_constact_list_order));
    }

    @Override
    public void onBind(DocumentaryBean data) {
        this.mData = data;
        ImageLoader.loadCricle(mIvUserAvatar, data.getAvatar());
        // The subscribe label is selected when the user is not yet subscribed. An isFollow() value
        // of "1" clears the selection and shows the subscribed text; any other value, null
        // included, shows the subscribe text.
        if ("1".equals(data.isFollow())) {
            mTvSubscribe.setSelected(false);
            mTvSubscribe.setText("已订阅");
        } else {
            mTvSubscribe.setSelected(true);
            mTvSubscribe.setText("订阅");
        }
        // Types 1 and 6 each show their own badge drawable. Every other type hides the badge,
        // which also clears a badge left over from the row's previous bean.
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
        }
        mTvName.setText(data.getNickname());
        mTvInfo.setText(data.getSummary());
        mTvAmount.setText(data.getFollowAccessAll());
        // ALL shows lifetime figures and colours both profit fields by the single getProfitStatus
        // value. The other period shows 30-day figures and colours each one by its own status.
        if (mMonthOrAll == ContractListAdapter.MonthOrAll.ALL) {
            mTv1.setText("总收益率");
            mTv2.setText("总收益额");
            mTv3.setText("总胜率");
            mTvProfitRf.setText(data.getProfitTPctNew());
            mTvProfitRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),
                    data.getProfitStatus()));
            mTvProfit.setText(data.getProfitT());
            mTvProfit.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),
                    data.getProfitStatus()));
            mTvWinning.setText(data.getWinningProbability());
        } else {
            mTv1.setText("近30天收益率");
            mTv2.setText("近30天收益额");
            mTv3.setText("近30天胜率");
            mTvProfitRf.setText(data.getProfitTPct30());
            mTvProfitRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),
                    data.getProfitTPct30Status()));
            mTvProfit.setText(data.getProfitTotal30());
            mTvProfit.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),
                    data.getProfitTotal30Status()));
            mTvWinning.setText(data.getWinningProbability30());
        }
        mTvDay.setText(data.getFollowDay());
        mTvNumber.setText(data.getFollowCount());
        // The layout has exactly three slots, and slot i is shown only when the bean has more than
        // i orders. Example: two orders fill slots 0 and 1, hide slot 2 and leave tv_more hidden;
        // five orders fill all three slots and show tv_more.
        for (int i = 0; i < 3; i++) {
            if (i < data.getLoadOrder().size()) {
                DocumentaryBean.LoadOrderBean bean = data.getLoadOrder().get(i);
                mIvLogos[i].setVisibility(View.VISIBLE);
                ImageLoader.load(mIvLogos[i], bean.getExchange().getLogo());
                mTvNames[i].setVisibility(View.VISIBLE);
                mTvNames[i].setText(bean.getExchange().getName());
                mTvCoins[i].setVisibility(View.VISIBLE);
                mTvCoins[i].setText(bean.getSymbol());
                mTvTypes[i].setVisibility(View.VISIBLE);
                mTvTypes[i].setText(bean.getType());
                mTvWiths[i].setVisibility(View.VISIBLE);
                // Reset to not clickable first so a recycled slot never keeps its previous bean's
                // clickable state; only loadSort 2 turns it back on below.
                mTvWiths[i].setClickable(false);

                switch (bean.getLoadSort()) {
                    case 2:
                        mTvWiths[i].setBackgroundResource(R.drawable.background_oval_3f67ff_r_4);
                        mTvWiths[i].setText("跟单");
                        mTvWiths[i].setClickable(true);
                        break;
                    case 3:
                        mTvWiths[i].setBackgroundResource(R.drawable.background_oval_d6d6d6_r_4);
                        mTvWiths[i].setText("已跟单");
                        break;
                    case 4:
                        mTvWiths[i].setBackgroundResource(R.drawable.background_oval_ed3f67ff_r_4);
                        mTvWiths[i].setText("额度已满");
                        break;
                    // Values 1 and 5 share the grey style with any unknown value. Only 5 gets its
                    // own text, and the rest share a single text.
                    case 1:
                    case 5:
                    default:
                        mTvWiths[i].setBackgroundResource(R.drawable.background_oval_808080_r_4);
                        mTvWiths[i].setText(bean.getLoadSort() == 5 ? "已结束" : "无法跟单");
                }
                // The author cannot follow their own orders
                if (data.getUserId().equals(UserLoader.getUserId(itemView.getContext()))) {
                    // Runs after the switch so it overrides even the clickable case 2. The label
                    // text chosen above is kept; only the background and clickability change.
                    mTvWiths[i].setBackgroundResource(R.drawable.background_oval_d6d6d6_r_4);
                    mTvWiths[i].setClickable(false);
                }
            } else {
                mIvLogos[i].setVisibility(View.GONE);
                mTvNames[i].setVisibility(View.GONE);
                mTvCoins[i].setVisibility(View.GONE);
                mTvTypes[i].setVisibility(View.GONE);
                mTvWiths[i].setVisibility(View.GONE);
            }
        }
        mTvMore.setVisibility(data.getLoadOrder().size() > 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates each presenter only once per holder and attaches this holder when it is not already
     * attached. Calling it again from attachedToWindow after a detach therefore reuses the same
     * presenters.
     */
    private void attachedMvpView() {
        if (mFollowPresenter == null) {
            mFollowPresenter = new ContractFollowPresenter(itemView.getContext());
        }
        if (mCheckPresenter == null) {
            mCheckPresenter = new FollowCheckPresenter(itemView.getContext());
        }
        if (!mFollowPresenter.isViewAttached()) {
            mFollowPresenter.attachView(this);
        }
        if (!mCheckPresenter.isViewAttached()) {
            mCheckPresenter.attachView(this);
        }
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        attachedMvpView();
    }

    @Override
    public void detachedFromWindow() {
        // Detaches both presenters before the superclass handles the detach, leaving them ready
        // for attachedToWindow to reattach.
        if (mFollowPresenter != null && mFollowPresenter.isViewAttached()) {
            mFollowPresenter.detachView();
        }
        if (mCheckPresenter != null && mCheckPresenter.isViewAttached()) {
            mCheckPresenter.detachView();
        }
        super.detachedFromWindow();
    }

    @OnClick(R.id.tv_subscribe)
    public void follow() {
        if (UserLoader.isLogin(itemView.getContext())) {
            if ("1".equals(mData.isFollow())) {
                new HoldDialog.Builder(itemView.getContext())
                        .setTitle("确定取消订阅吗？")
                        .setPositiveButtonClickListener((dialog, which) -> {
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

    @OnClick({R.id.tv_with1, R.id.tv_with2, R.id.tv_with3})
    public void toFollow(View v) {
        if (UserLoader.isLogin(itemView.getContext())) {
            DocumentaryBean.LoadOrderBean orderBean = null;
            switch (v.getId()) {
                case R.id.tv_with1:
                    orderBean = mData.getLoadOrder().get(0);
                    break;
                case R.id.tv_with2:
                    orderBean = mData.getLoadOrder().get(1);
                    break;
                case R.id.tv_with3:
                    orderBean = mData.getLoadOrder().get(2);
                    break;
            }
            if (orderBean != null) {
                // The check combines the trader's user id and exchange API id, the order's id,
                // sliding point, stop loss and stop winning values, and the exchange id.
                mCheckPresenter.check(mData.getUserId()
                        , mData.getExchangeApiId()
                        , orderBean.getLoadId()
                        , orderBean.getSlidingPoint()
                        , orderBean.getStopLoss()
                        , orderBean.getStopWinning()
                        , mData.getExchange().getExchangeId());
            }
        } else {
            LoginFragment.launch(itemView.getContext());
        }
    }

    @Override
    public void checkSuccess(String lodeOrderId, String userId, String olderId) {
        FollowActivity.launch(itemView.getContext(), lodeOrderId, userId, olderId);
    }
}
