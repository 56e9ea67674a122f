/*
 * Hosts the follow-order settings screen for one trader on one exchange. onCreate reads the user,
 * exchange and preselected contract ids from the intent, then asks FollowPresenter for the trader
 * info. setUserInfo fills the header and the contract grid, then calls setSelectInfo, which
 * requests the accounts for the chosen contract; setAccounts fills the account list with them.
 * Tapping an enabled contract changes mLoadId and repeats that account load, and tapping an active
 * account toggles its selection. follow() checks the selected accounts and the four input fields,
 * then shows a confirmation dialog whose button submits through the presenter.
 */
package com.garvoria.hold.ui.module.main.follow.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.garvoria.hold.data.source.model.DocumentaryLoadOrderBean;
import com.garvoria.hold.data.source.model.RequireAccountsBean;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.widget.HoldDialog;

/**
 * 跟单设置
 */
public class FollowActivity extends BaseActivity implements FollowView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAcatar;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_exchange_icon)
    ImageView mIvExchangeIcon;
    @BindView(R.id.tv_exchange_name)
    TextView mTvExchangeName;
    @BindView(R.id.rv_contract)
    RecyclerView mRvContract;
    @BindView(R.id.tv_requirement)
    TextView mTvRequirement;
    @BindView(R.id.tv_hint_count)
    TextView mTvHintCount;
    @BindView(R.id.rv_account)
    RecyclerView mRvAccount;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.et_huadian)
    EditText mEtHuadian;
    @BindView(R.id.et_zhisun)
    EditText mEtZhisun;
    @BindView(R.id.et_zhiying)
    EditText mEtXhiying;

    /**
     * Attached in onCreate and detached in onDestroy; its results come back through the FollowView
     * methods this class overrides.
     */
    private FollowPresenter mPresenter;

    private String mUserId;
    private String mExchangeId;
    /**
     * Id of the currently selected contract. It starts as the intent's loadId and is replaced when
     * the user taps an enabled contract; setSelectInfo calls equals on it.
     */
    private String mLoadId;

    private FollowContractAdapter mAdapter;
    private FollowAccountsAdapter mAccountAdapter;
    /**
     * Currency plus contract-type label of the selected contract, set in setSelectInfo and passed
     * to the confirmation dialog.
     */
    String mLoadName;
    /**
     * Built on the first submit that passes the checks and reused afterwards. Its button reads
     * mLoadId and mLoadIds from the fields at click time, so later submits use the current values.
     */
    private FollowDialog mFollowDialog;
    /**
     * Comma-joined exchange API ids of the accounts selected at the last submit, for example
     * "12,34".
     */
    private String mLoadIds;

    /**
     * The three extras are read back in onCreate under the same keys, so a key renamed here must
     * also be renamed there.
     */
    public static void launch(Context context, String userId, String exchangeId, String loadId) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("exchangeId", exchangeId);
        intent.putExtra("loadId", loadId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);

        mUserId = getIntent().getStringExtra("userId");
        mExchangeId = getIntent().getStringExtra("exchangeId");
        mLoadId = getIntent().getStringExtra("loadId");

        // The presenter and both adapters exist before getInfo runs, because the setUserInfo
        // callback writes into mAdapter and then requests accounts for mAccountAdapter.
        mPresenter = new FollowPresenter(this);
        mPresenter.attachView(this);

        initView();

        mPresenter.getInfo(mUserId, mExchangeId);
    }

    private void initView() {
        mTvTitle.setText("跟单设置");

        // Contracts are shown three per row. The intent's loadId is the initial selection, so the
        // matching cell is highlighted once data arrives.
        mRvContract.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new FollowContractAdapter();
        mAdapter.setSelectId(mLoadId);
        mAdapter.bindToRecyclerView(mRvContract);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DocumentaryLoadOrderBean.DocumentaryBean item = mAdapter.getItem(position);
                // Only contracts with loadOrderChoose 2 react to taps, which matches the enabled
                // state FollowContractAdapter draws; taps on other cells are ignored.
                if (item.getLoadOrderChoose() == 2) {
                    mLoadId = mAdapter.getItem(position).getId();
                    mAdapter.setSelectId(mLoadId);
                    mAdapter.notifyDataSetChanged();

                    // The previous contract's accounts are cleared before the new request, so they
                    // cannot be selected and submitted against the newly chosen contract while the
                    // new list loads.
                    mAccountAdapter.setNewData(null);
                    setSelectInfo();
                }
            }
        });

        mRvAccount.setLayoutManager(new LinearLayoutManager(this));
        mAccountAdapter = new FollowAccountsAdapter();
        mAccountAdapter.bindToRecyclerView(mRvAccount);
        mAccountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RequireAccountsBean.AccountBean item = mAccountAdapter.getItem(position);
                // Only accounts with status "1" can be toggled. notifyItemChanged redraws just
                // this row with the new icon and text state.
                if ("1".equals(item.getAccountStatus())) {
                    item.setSelect(!item.isSelect());
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_start)
    public void follow() {
        // Gathers the exchange API id of each selected account, each followed by a comma. For
        // example, selected ids 12 and 34 give "12,34,"; the trailing comma is cut below.
        StringBuffer sb = new StringBuffer();
        for (RequireAccountsBean.AccountBean item : mAccountAdapter.getData()) {
            if (item.isSelect()) {
                sb.append(item.getExchangeApiId())
                        .append(",");
            }
        }

        // With no account selected, the dialog says the accounts don't meet the trader's asset
        // requirement and asks the user to transfer funds and refresh. Nothing is submitted.
        if (sb.length() == 0) {
            new HoldDialog.Builder(this)
                    .setMessage("您的账户暂不符合交易员上述资产要求，请划转资金后重试。若您已划转资金，请耐心等待最多5分钟后，刷新当前页面即可跟单。")
                    .setShowCancel(false)
                    .setPositiveButton("知道了", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
            return;
        }

        // The inputs are checked in this order: ratio, slippage, stop loss, take profit. The first
        // empty one shows a toast and stops the submit.
        mLoadIds = sb.substring(0, sb.length() - 1);
        if (TextUtils.isEmpty(getOrdersRequire())) {
            ToastWrap.showMessage("请输入跟单比例");
            return;
        }
        if (TextUtils.isEmpty(getSlidingPoint())) {
            ToastWrap.showMessage("请输入滑点");
            return;
        }
        if (TextUtils.isEmpty(getStopLoss())) {
            ToastWrap.showMessage("请输入止损");
            return;
        }
        if (TextUtils.isEmpty(getStopWinning())) {
            ToastWrap.showMessage("请输入止盈");
            return;
        }
        if (mFollowDialog == null) {
            mFollowDialog = new FollowDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.follow(mUserId, mLoadId, mLoadIds);
                    dialog.dismiss();
                }
            });
        }
        mFollowDialog.setName(mLoadName);
        // Slippage, stop loss and take profit are parsed with Integer.valueOf for the dialog. The
        // ratio field is only checked for emptiness.
        mFollowDialog.setNumber(Integer.valueOf(getSlidingPoint()),Integer.valueOf(getStopLoss()),Integer.valueOf(getStopWinning()));
        mFollowDialog.show();
    }


    @OnClick({R.id.tv_huadian,R.id.tv_zhisun,R.id.tv_zhiying})
    public void onViewClicked(View view) {
        // Each info label opens a dialog with the formula for its field: slippage, loss ratio or
        // profit ratio.
        switch (view.getId()) {
            case R.id.tv_huadian:
                showDialog("滑点=【（交易员买入价-用户买入价）/交易员买入价】*杠杆倍数");
                break;
            case R.id.tv_zhisun:
                showDialog("损失比例=（用户初始仓位价值-用户当前仓位价值）/用户初始仓位价值");
                break;
            case R.id.tv_zhiying:
                showDialog("盈利比例=（用户当前仓位价值-用户初始仓位价值）/用户初始仓位价值");
                break;
        }
    }

    private void showDialog(String message) {
        new HoldDialog.Builder(this)
                .setMessage(message)
                .setShowCancel(false)
                .setPositiveButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    public void setUserInfo(DocumentaryLoadOrderBean infoBean) {
        ImageLoader.loadCricle(mIvUserAcatar, infoBean.getAvatar());
        // Type 1 and type 6 get different badges; any other type hides the badge.
        switch (infoBean.getType()) {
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
        mTvName.setText(infoBean.getNickname());

        ImageLoader.load(mIvExchangeIcon, infoBean.getExchange().getLogo());
        mTvExchangeName.setText(infoBean.getExchange().getExchangeName());

        // The grid must be filled before setSelectInfo, because setSelectInfo looks up mLoadId in
        // mAdapter's data to set the requirement labels.
        mAdapter.setNewData(infoBean.getLoadOrders());

        // Slippage, stop loss and take profit are prefilled from the trader info. The ratio field
        // is left for the user to enter.
        mEtHuadian.setText(infoBean.getSlidingPoint());
        mEtZhisun.setText(infoBean.getStopLoss());
        mEtXhiying.setText(infoBean.getStopWinning());

        setSelectInfo();
    }

    @Override
    public void setAccounts(RequireAccountsBean result) {
        // Replaces the whole account list, so the user must select accounts again after each load.
        mAccountAdapter.setNewData(result.getExchangeAccounts());
    }

    @Override
    public String getOrdersRequire() {
        return mEtCount.getText().toString();
    }

    @Override
    public String getSlidingPoint() {
        return mEtHuadian.getText().toString();
    }

    @Override
    public String getStopLoss() {
        return mEtZhisun.getText().toString();
    }

    @Override
    public String getStopWinning() {
        return mEtXhiying.getText().toString();
    }

    /**
     * Requests the accounts for mLoadId, then scans the contracts for the one with that id. For
     * that contract it shows the capital range, stores the name for the confirmation dialog and
     * writes the ratio range into the hint. For example, min 100 and max 5000 give
     * "100≤账户资金≤5000". If no contract matches, these labels and mLoadName keep their previous
     * values.
     */
    private void setSelectInfo() {
        mPresenter.getAccounts(mUserId, mLoadId);

        for (DocumentaryLoadOrderBean.DocumentaryBean item : mAdapter.getData()) {
            if (mLoadId.equals(item.getId())) {
                mTvRequirement.setText(item.getMinCapital() + "≤账户资金≤" + item.getMaxCapital());
                mLoadName = item.getCurrency() + item.getContractTypeShow();
                mTvHintCount.setText("请输入跟单比例（" + item.getOrdersMinRequire() + "-" + item.getOrdersMaxRequire() + "）：");
            }
        }
    }

    @Override
    public void followSuccess(String result) {
        new HoldDialog.Builder(this)
                .setMessage(result)
                .setShowCancel(false)
                .setPositiveButton("我已确认知晓", (dialog, which) -> {
                    // The FollowOrderEvent is posted only after the user acknowledges the result,
                    // just before the screen closes.
                    Bus.post(FollowOrderEvent.class);
                    finish();
                })
                .create()
                .show();
    }


    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before the base class teardown.
        mPresenter.detachView();
        super.onDestroy();
    }
}
