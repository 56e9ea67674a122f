/*
 * Shows holder statistics for one DEX token: the total holder count, the contract address, a
 * breakdown of up to five slots and a ranked holder list. The fragment reads the token address
 * from its arguments, creates and attaches a DexAddressPresenter in onCreate, and asks it to load
 * once the activity exists. The presenter then calls back through the DexAddressView setters.
 * Those setters also store the address and link URL that the click handler uses for copying and
 * opening the page, so both actions do nothing until a load has succeeded. The presenter is
 * detached and dropped in onDestroy.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.addr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.source.model.DexPositionBean;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.widget.PercentageView;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.util.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;

public class DexAddressFragment extends BaseFragment implements DexAddressView {

    @BindView(R.id.view_percentage)
    PercentageView mViewPercentage;
    @BindView(R.id.tv_addr_num)
    TextView mTvAddrNum;
    @BindView(R.id.tv_contract_address)
    TextView mtvContractAddress;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    /**
     * Labels for the breakdown slots. Index i pairs with mTvValues[i] and colors[i], so all three
     * must keep five entries in the same order.
     */
    @BindViews({R.id.tv_point_1, R.id.tv_point_2, R.id.tv_point_3, R.id.tv_point_4, R.id.tv_point_5})
    TextView[] mTvHints;
    @BindViews({R.id.tv_percentage1, R.id.tv_percentage2, R.id.tv_percentage3, R.id.tv_percentage4, R.id.tv_percentage5})
    TextView[] mTvValues;
    /**
     * Token address taken from the arguments, used for the first load and for every refresh.
     */
    String mTokenAddr;
    BaseRecyclerViewAdapter<DexPositionBean.PositionRankBean, BaseViewHolder> mAdapter;
    DexAddressPresenter mPresenter;
    /**
     * Address last pushed by the presenter. It stays empty until a load succeeds, and while it is
     * empty, copying is skipped.
     */
    String mAddress;
    /**
     * Link opened by the tv_webview click. A null or empty value skips the click.
     */
    String mAddrUrl;
    /**
     * Color resource for each breakdown slot, indexed the same way as mTvHints and mTvValues.
     */
    int[] colors = new int[]{
        R.color._3f67ff, R.color._59d7a7, R.color._596f91, R.color._f6c014, R.color._e66652
    };

    @Override
    protected void getParams() {
        // A missing "token_addr" key ends the host activity, because every load needs this
        // address.
        if (getArguments() != null && getArguments().containsKey("token_addr")) {
            mTokenAddr = getArguments().getString("token_addr");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DexAddressPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load. The presenter must already be attached in onCreate so that
        // results reach this view.
        mPresenter.getData(mTokenAddr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dex_address;
    }

    @Override
    public String providerScreenName() {
        return "持币地址";
    }

    @OnClick({R.id.tv_contract_address, R.id.tv_webview, R.id.iv_refresh, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The copy icon and the address text both copy whatever the address view shows, but
            // only after setAddressUrl has stored a non-empty address.
            case R.id.iv_copy:
            case R.id.tv_contract_address:
                if (!TextUtils.isEmpty(mAddress)) {
                    ClipboardUtils.copyingToClipboard(getContext(), mtvContractAddress.getText().toString());
                    ToastWrap.showMessage("复制到剪贴板");
                }
                break;
            case R.id.iv_refresh:
                mPresenter.getData(mTokenAddr);
                break;
            case R.id.tv_webview:
                if (!TextUtils.isEmpty(mAddrUrl)) {
                    ThirdPartyManager.launchWeChatAppFromUrl(getContext(), mAddrUrl);
                }
                break;
            default:
        }
    }

    @Override
    public void setAddrNum(String addrNum) {
        mTvAddrNum.setText(addrNum);
    }

    @Override
    public void setAddressUrl(String address) {
        mAddress = address;
        mtvContractAddress.setText(address);
    }

    @Override
    public void setUrl(String url) {
        mAddrUrl = url;
    }

    @Override
    public void setAddrPosition(List<DexPositionBean.PositionDataBean> list) {
        // Only the first five entries fit the five slots. For example, a list of three fills slots
        // 0 to 2, and the second loop hides slots 3 and 4.
        int n = list.size() > 5 ? 5 : list.size();
        List<PercentageView.PercentageItemBean> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            mTvHints[i].setVisibility(View.VISIBLE);
            mTvHints[i].setText(list.get(i).getName());
            mTvValues[i].setVisibility(View.VISIBLE);
            mTvValues[i].setText(list.get(i).getRfRate());
            // The chart gets one item for each shown slot, weighted by the entry's raw rate and
            // drawn in that slot's color.
            items.add(new PercentageView.PercentageItemBean(colors[i], list.get(i).getRf().floatValue()));
        }
        // Hides the slots beyond n, including any left visible by an earlier load with a longer
        // list.
        for (int i = n; i < mTvHints.length; i++) {
            mTvHints[i].setVisibility(View.GONE);
            mTvValues[i].setVisibility(View.GONE);
        }

        mViewPercentage.setData(items);
    }

    @Override
    public void setPositionRank(List<DexPositionBean.PositionRankBean> list) {
        // The adapter is built and bound only on the first call. Later loads, such as a refresh,
        // only swap its data.
        if (mAdapter == null) {
            mAdapter = new BaseRecyclerViewAdapter<DexPositionBean.PositionRankBean, BaseViewHolder>(R.layout.item_dex_address, list) {
                @Override
                protected void convert(BaseViewHolder helper, DexPositionBean.PositionRankBean item) {
                    // Ranks below 10 get a leading zero, so 7 shows as "07" and 12 as "12". The
                    // progress bar drops the last character of the percentage text, parses the
                    // rest and rounds up, so "12.3%" gives 13 out of 100. The rate color follows
                    // the user's rise-and-fall setting for the item's diff status.
                    helper.setText(R.id.tv_index, item.getHolderRank() < 10 ? "0" + item.getHolderRank() : String.valueOf(item.getHolderRank()))
                        .setText(R.id.tv_num, item.getQuantity())
                        .setText(R.id.tv_address, item.getAddress())
                        .setText(R.id.tv_progress, item.getPercentage())
                        .setText(R.id.tv_rf_rate, item.getPercentDiff())
                        .setProgress(R.id.progress_volume, (int) Math.ceil(Float.valueOf(item.getPercentage().substring(0, item.getPercentage().length() - 1)).floatValue()), 100)
                        .setTextColor(R.id.tv_rf_rate, UserSettingsLoader.getRiseAndFallColor(DexAddressFragment.this.getContext(), item.getPercentDiffStatus()));
                }
            };
            mRvData.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter.bindToRecyclerView(mRvData);
        } else {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here makes any response that arrives later fail the presenter's isViewAttached
        // check, so it does not touch views. The null check lets repeated calls pass.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
