/*
 * Shows the user's access channels in a three-column grid, along with the settings and, when
 * allowed, an order form for the selected channel. AccessPresenter loads the data and calls back
 * into this view through setExchange, setChannels, setSelectInfo or setEmptyView. The presenter's
 * modify, delete, createOrder and riskSetting calls then read the form back through the getters
 * below. The order form uses three chained pickers, standard then cycle then pair, and each choice
 * resets the levels below it. Pull-to-refresh, login, logout and access-change events all reload
 * through getData.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.MoneyTextWatcher;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.FirmOfferAccessEvent;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.source.model.ContractCodeBean;
import com.garvoria.hold.data.source.model.FirmOfferAccessBean;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.main.follow.SelectItemPopWin;
import com.garvoria.hold.ui.module.main.profile.settings.feedback.FeedbackWebViewFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.FirmOfferSettingView;
import com.garvoria.hold.ui.widget.HoldDialog;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and also receives picker choices from all three SelectItemPopWin
 * instances.
 */
public class AccessFragment extends BaseFragment implements AccessView, SelectItemPopWin.OnSelectItemListener {
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.fl_root)
    FrameLayout mFlRoot;
    AccessPresenter mPresenter;
    /**
     * The selected channel, set only in setSelectInfo; getExchangeId and the settings listener
     * read it, so they need a selection first.
     */
    FirmOfferAccessBean mData;
    /**
     * Maps an exchange id to its contract tree. setExchange always assigns it, using an empty map
     * for null input, and setSelectInfo reads it.
     */
    Map<String, ContractCodeBean> mExchange;
    AccessTopAdapter mAdapter;
    /**
     * One popup per picker level. All three report to OnSelect, which tells them apart by
     * reference.
     */
    SelectItemPopWin<ContractCodeBean.Standard> mStandardPopWin;
    SelectItemPopWin<ContractCodeBean.Cycle> mCyclePopWin;
    SelectItemPopWin<ContractCodeBean.Pair> mPairPopWin;
    @BindView(R.id.group_info)
    Group mGroupInfo;
    @BindView(R.id.tv_start_mode)
    TextView mTvStartMode;
    @BindView(R.id.et_end)
    EditText mEtEnd;
    @BindView(R.id.tv_capital_hint)
    TextView mTvCapitalHint;
    @BindView(R.id.et_end_mode)
    EditText mEtEndMode;
    @BindView(R.id.tv_end_mode)
    TextView mTvEndMode;
    @BindView(R.id.tv_end_unit)
    TextView mTvEndUnit;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    @BindView(R.id.tv_cycle)
    TextView mTvCycle;
    @BindView(R.id.tv_pair)
    TextView mTvPair;
    @BindView(R.id.et_start)
    EditText mEtStart;
    @BindView(R.id.et_start_mode)
    EditText mEtStartMode;
    @BindView(R.id.tv_start_unit)
    TextView mTvStartUnit;
    @BindView(R.id.et_huadian)
    EditText mEtHuadian;
    @BindView(R.id.et_zhisun)
    EditText mEtZhiSun;
    @BindView(R.id.et_zhiying)
    EditText mEtZhiYing;
    @BindView(R.id.rg_exchange)
    RadioGroup mRgExchange;
    @BindView(R.id.include_create_order)
    View mViewCreateOrder;
    @BindView(R.id.view_setting)
    FirmOfferSettingView mViewSetting;
    @BindView(R.id.srl_root)
    HoldRefreshLayout mRefreshLayout;

    /**
     * The presenter is created and attached here, before the view is inflated, and is detached in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new AccessPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    protected void initializeFragmentData() {
        mPresenter.getData();
    }

    @Override
    protected void initOtherViews(View view) {
        // setEmptyView and setSelectInfo both end the refresh spinner when the reload answers.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getData();
            }
        });
        mRvTop.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new AccessTopAdapter();
        mAdapter.bindToRecyclerView(mRvTop);
        // Shown by the adapter whenever its data is empty, including after setEmptyView passes
        // null.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_access_empty, null);
        emptyView.findViewById(R.id.tv_add).setOnClickListener(v -> {
            toAdd();
        });
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A null item at the tapped position acts as an add cell; any other item becomes the
            // selection.
            if (mAdapter.getItem(position) == null) {
                toAdd();
            } else {
                setSelectInfo(mAdapter.getItem(position));
            }
        });
        // Sends each settings change for the adapter's selected id together with mData.
        mViewSetting.setOnSettingLisenter((online, p, opera, multiple, ass) -> {
            mPresenter.modify(mAdapter.getSelectId(), online, p, opera, multiple, ass, mData);
        });
        mStandardPopWin = new SelectItemPopWin<>(getActivity());
        mStandardPopWin.setTitle("本位");
        mStandardPopWin.setOnSelectItemListener(this);
        mCyclePopWin = new SelectItemPopWin<>(getActivity());
        mCyclePopWin.setTitle("周期");
        mCyclePopWin.setOnSelectItemListener(this);
        mPairPopWin = new SelectItemPopWin<>(getActivity());
        mPairPopWin.setTitle("交易对");
        mPairPopWin.setOnSelectItemListener(this);
        // Both order-mode fields also have @OnTextChanged handlers below that convert the typed
        // count into a value.
        mEtStartMode.addTextChangedListener(new MoneyTextWatcher(mEtStartMode));
        mEtEndMode.addTextChangedListener(new MoneyTextWatcher(mEtEndMode));
    }

    /**
     * Adding a channel needs a logged-in user; otherwise the login screen opens instead.
     */
    private void toAdd() {
        if (UserLoader.isLogin(getContext())) {
            AccessActivity.lanuch(getContext());
        } else {
            LoginFragment.launch(getContext());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_access;
    }

    @OnClick({R.id.tv_delete, R.id.tv_to_order, R.id.tv_huadian, R.id.view_standard_bg, R.id.view_cycle_bg, R.id.view_pair_bg,
            R.id.tv_zhisun, R.id.tv_zhiying, R.id.tv_add_order, R.id.tv_save, R.id.tv_feeback, R.id.tv_to_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_order:
                // Both the order and info buttons open the same detail screen for the selected
                // channel, passing 0 or 1 as the last argument.
                FirmOfferDetailActivity.launch(getContext(), UserLoader.getUserId(getContext()), mAdapter.getSelectId(), 0);
                break;
            case R.id.tv_to_info:
                FirmOfferDetailActivity.launch(getContext(), UserLoader.getUserId(getContext()), mAdapter.getSelectId(), 1);
                break;
            case R.id.tv_delete:
                // The deletion runs only from the positive button, after the user confirms.
                HoldDialog holdDialog = new HoldDialog.Builder(getContext())
                        .setTitle("确定删除实盘数据吗？")
                        .setMessage("数据删除后，无法恢复")
                        .setPositiveButtonClickListener((dialog, which) -> {
                            mPresenter.delete(mAdapter.getSelectId());
                            dialog.dismiss();
                        })
                        .create();
                holdDialog.show();
                break;
            case R.id.tv_huadian:
                // These three buttons only explain how slippage, stop-loss and take-profit ratios
                // are computed.
                showDialog("滑点=【（交易员买入价-用户买入价）/交易员买入价】*杠杆倍数");
                break;
            case R.id.tv_zhisun:
                showDialog("损失比例=（用户初始仓位价值-用户当前仓位价值）/用户初始仓位价值");
                break;
            case R.id.tv_zhiying:
                showDialog("盈利比例=（用户当前仓位价值-用户初始仓位价值）/用户初始仓位价值");
                break;
            case R.id.view_standard_bg:
                // The pickers are anchored to the root layout; each one lists whatever setData
                // last gave it.
                mStandardPopWin.show(mFlRoot);
                break;
            case R.id.view_cycle_bg:
                mCyclePopWin.show(mFlRoot);
                break;
            case R.id.view_pair_bg:
                mPairPopWin.show(mFlRoot);
                break;
            case R.id.tv_add_order:
                // The presenter pulls the form values through the getter methods below.
                mPresenter.createOrder();
                break;
            case R.id.tv_save:
                mPresenter.riskSetting();
                break;
            case R.id.tv_feeback:
                FeedbackWebViewFragment.launch(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * An information dialog with one acknowledge button and no cancel.
     */
    private void showDialog(String message) {
        HoldDialog holdDialog = new HoldDialog.Builder(getContext())
                .setMessage(message)
                .setShowCancel(false)
                .setPositiveButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                }).create();
        holdDialog.show();
    }

    /**
     * Clears the grid so its empty view appears, hides the info group and order form, and ends the
     * refresh.
     */
    @Override
    public void setEmptyView() {
        mRefreshLayout.finishRefresh();
        mGroupInfo.setVisibility(View.GONE);
        mAdapter.setNewData(null);
        mViewCreateOrder.setVisibility(View.GONE);
    }

    @Override
    public void setExchange(Map<String, ContractCodeBean> exchange) {
        // A null map becomes an empty map, so containsKey in setSelectInfo simply fails and the
        // order form stays hidden.
        if (exchange == null) {
            mExchange = new HashMap<>();
        } else {
            mExchange = exchange;
        }
    }

    @Override
    public void setChannels(List<FirmOfferAccessBean> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void setSelectInfo(FirmOfferAccessBean data) {
        mRefreshLayout.finishRefresh();
        mData = data;
        if (mGroupInfo.getVisibility() == View.GONE) {
            mGroupInfo.setVisibility(View.VISIBLE);
        }
        mAdapter.setSelectId(data.getId());
        mAdapter.notifyDataSetChanged();
        setViewSetting(data);
        // All four conditions must hold: traders equals 1, online is "1", audit status is "1", and
        // the exchange is in mExchange. For example, audit status "0" hides the form even for an
        // online trader.
        if (1 == data.getTraders() && "1".equals(data.getIsOnline()) && "1".equals(data.getAuditStatus()) && mExchange.containsKey(data.getExchangeId())) {
            mViewCreateOrder.setVisibility(View.VISIBLE);
            mEtHuadian.setText(data.getSlidingPoint());
            mEtZhiSun.setText(data.getStopLoss());
            mEtZhiYing.setText(data.getStopWinning());
            // Fills the pickers from that exchange's tree; the picker selection starts from the
            // first entries again on each call.
            setOrderView(mExchange.get(data.getExchangeId()));
        } else {
            mViewCreateOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAuditStatus(String status, String msg) {
        mViewSetting.setAuditStatus(status, msg);
    }

    @Override
    public void setViewSetting(FirmOfferAccessBean data) {
        mViewSetting.setOnline(data.getIsOnline());
        mViewSetting.setPositionStatus(data.getPositionInfoStatus());
        mViewSetting.setOperationStatus(data.getOperationReminderStatus());
        mViewSetting.setMultipeStatus(data.getMultipleSomersaultsStatus());
        mViewSetting.setAssetsStatus(data.getAssetsStatus());
        mViewSetting.setAuditStatus(data.getAuditStatus(), data.getAuditMsg());
    }

    /**
     * Returns the selected channel's own id from mData, not its exchange id.
     */
    @Override
    public String getExchangeId() {
        return mData.getId();
    }

    @Override
    public String getMaxCapital() {
        return mEtEnd.getText().toString();
    }

    @Override
    public String getMinCapital() {
        return mEtStart.getText().toString();
    }

    /**
     * The standard and cycle tags hold plain strings set in setStandard and setCycle, so both stay
     * null until an order form has been filled.
     */
    @Override
    public String getContractType() {
        return (String) mTvStandard.getTag();
    }

    @Override
    public String getContractT() {
        return (String) mTvCycle.getTag();
    }

    /**
     * The pair tag holds the whole Pair object, so both this method and the conversion handlers
     * can read its fields.
     */
    @Override
    public String getContractCode() {
        return ((ContractCodeBean.Pair) mTvPair.getTag()).getContractCode();
    }

    @Override
    public String getOrdersType() {
        // Returns "1" only when rb_number is checked; any other state, including no check (-1),
        // returns "2".
        return mRgExchange.getCheckedRadioButtonId() == R.id.rb_number ? "1" : "2";
    }

    @Override
    public String getOrderMaxRequire() {
        return mEtEndMode.getText().toString();
    }

    @Override
    public String getOrderMinRequire() {
        return mEtStartMode.getText().toString();
    }

    @Override
    public String getSlidingPoint() {
        return mEtHuadian.getText().toString();
    }

    @Override
    public String getStopLoss() {
        return mEtZhiSun.getText().toString();
    }

    @Override
    public String getStopWinning() {
        return mEtZhiYing.getText().toString();
    }

    /**
     * Selects the first standard, which cascades to the first cycle and pair, so every list must
     * be non-empty. The radio listener is replaced on each call, so hints always use the latest
     * bean.
     */
    private void setOrderView(final ContractCodeBean bean) {
        mStandardPopWin.setData(bean.getContractCode());
        setStandard(bean.getContractCode().get(0));
        setHintText(bean, mRgExchange.getCheckedRadioButtonId());
        mRgExchange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setHintText(bean, checkedId);
            }
        });
    }

    /**
     * Builds the range hint from whichever limits match the mode. For example, a fixed-sheet range
     * of 1 to 100 yields "请输入带单张数(1-100)". The converted-value labels are visible only in
     * sheet-count mode.
     */
    private void setHintText(ContractCodeBean bean, int checkedId) {
        StringBuffer content;
        if (checkedId == R.id.rb_number) {
            content = new StringBuffer("请输入带单张数(");
            content.append(bean.getFixedSheet().getMinCapital());
            content.append("-");
            content.append(bean.getFixedSheet().getMaxCapital());
            content.append(")");
            mTvStartUnit.setText("张");
            mTvEndUnit.setText("张");
            mTvStartMode.setVisibility(View.VISIBLE);
            mTvEndMode.setVisibility(View.VISIBLE);
        } else {
            content = new StringBuffer("请输入带单比例要求(");
            content.append(bean.getFixedRatio().getMinCapital());
            content.append("-");
            content.append(bean.getFixedRatio().getMaxCapital());
            content.append(")");
            mTvStartUnit.setText("倍");
            mTvEndUnit.setText("倍");
            mTvStartMode.setVisibility(View.GONE);
            mTvEndMode.setVisibility(View.GONE);
        }
        mTvCapitalHint.setText(content.toString());
    }

    @OnTextChanged(value = R.id.et_start_mode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onStartModeChange(CharSequence s) {
        if (!TextUtils.isEmpty(s.toString())) {
            ContractCodeBean.Pair pair = (ContractCodeBean.Pair) mTvPair.getTag();
            double amt = (new Double(s.toString())) * pair.getContractVal();
            mTvStartMode.setText(amt + "u");
        } else {
            mTvStartMode.setText("0u");
        }
    }

    @OnTextChanged(value = R.id.et_end_mode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEndModeChange(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            ContractCodeBean.Pair pair = (ContractCodeBean.Pair) mTvPair.getTag();
            double amt = (new Double(s.toString())) * pair.getContractVal();
            mTvEndMode.setText(amt + "u");
        } else {
            mTvEndMode.setText("0u");
        }
    }

    @Override
    public void OnSelect(SelectItemPopWin win, Object object) {
        if (win == mStandardPopWin) {
            setStandard((ContractCodeBean.Standard) object);
        } else if (win == mCyclePopWin) {
            setCycle((ContractCodeBean.Cycle) object);
        } else if (win == mPairPopWin) {
            setPair((ContractCodeBean.Pair) object);
        }
    }

    /**
     * Picking a standard reloads the cycle picker and selects its first cycle, which in turn
     * reloads the pair picker and selects its first pair.
     */
    private void setStandard(ContractCodeBean.Standard bean) {
        mTvStandard.setText(bean.getValue());
        mTvStandard.setTag(bean.getStandard());
        mCyclePopWin.setData(bean.getContractsT());
        setCycle(bean.getContractsT().get(0));
    }

    /**
     * Replaces the pair list and selects its first entry, so that list must be non-empty.
     */
    private void setCycle(ContractCodeBean.Cycle bean) {
        mTvCycle.setText(bean.getValue());
        mTvCycle.setTag(bean.getContractT());
        mPairPopWin.setData(bean.getContractCode());
        setPair(bean.getContractCode().get(0));
    }

    /**
     * The mode fields are not recomputed here; their converted values update only when their text
     * changes next.
     */
    private void setPair(ContractCodeBean.Pair bean) {
        mTvPair.setText(bean.getValue());
        mTvPair.setTag(bean);
    }

    /**
     * The name this screen reports for itself.
     */
    @Override
    public String providerScreenName() {
        return "接入";
    }

    /**
     * Each of these three events reloads the screen through the presenter.
     */
    @Subscribe
    public void logout(LoggedOutSuccessEvent event) {
        mPresenter.getData();
    }

    @Subscribe
    public void login(LoggedInSuccessEvent event) {
        mPresenter.getData();
    }

    @Subscribe
    public void changeAccess(FirmOfferAccessEvent event) {
        mPresenter.getData();
    }
}
