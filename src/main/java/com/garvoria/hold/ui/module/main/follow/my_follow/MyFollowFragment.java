/*
 * Shows the user's follow orders in a pull-to-refresh list under three totals, with a tab strip
 * where position 0 shows current orders and any other position shows history. The fragment asks
 * MyFollowPresenter for data through getInfo, and the presenter answers through setData and
 * finishRefresh. Row buttons hand cancel, settings and share requests to the presenter, which
 * answers through showSettingDialog and doShare. The last loaded FollowOrderBean is kept in mData,
 * so switching tabs swaps lists without a new request. Reloads come from the first load,
 * pull-to-refresh and three bus events.
 */
package com.garvoria.hold.ui.module.main.follow.my_follow;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.model.FollowOrderBean;
import com.garvoria.hold.data.source.model.MyFollowOrderBean;
import com.garvoria.hold.data.source.model.SetFollowOrderBean;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.follow.detail.FollowDetailActivity;
import com.garvoria.hold.ui.widget.HoldDialog;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.thirdparty.share.ShareType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

public class MyFollowFragment extends BaseFragment implements MyFollowView {
    @BindView(R.id.srl_root)
    HoldRefreshLayout mRefreshLayout;
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_profit_total)
    TextView mTvProfitTotal;
    @BindView(R.id.tv_profit_total_pct)
    TextView mTvProfitTotalPct;
    MyFollowPresenter mPresenter;
    MyFollowAdapter mAdapter;
    /**
     * Last result from setData. It is null until the first successful load, which is why the tab
     * listener checks it before reading either list.
     */
    FollowOrderBean mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here and detached in onDestroy, so the attach and
        // detach calls come in pairs.
        mPresenter = new MyFollowPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_follow;
    }

    @Override
    protected void initializeFragmentData() {
        // Starts the first load. The result arrives later through setData, not as a return value.
        mPresenter.getInfo();
    }

    @Override
    protected void initOtherViews(View rootView) {
        mRvData.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no rows. Rows come later through setNewData, from setData or
        // from a tab switch.
        mAdapter = new MyFollowAdapter(null);
        mAdapter.bindToRecyclerView(mRvData);
        // This layout is shown while the current list is empty, for example when the history tab
        // is selected and there are no history entries.
        mAdapter.setEmptyView(R.layout.layout_empty_no_frim_offer_position, mRvData);
        mTlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // No data loaded yet, nothing to show
                if (mData == null) {
                    return;
                }
                // Position 0 maps to getNowList and any other position to getHisList. Selecting
                // position 1 after a load shows the cached history list with no network call.
                if (tab.getPosition() == 0) {
                    mAdapter.setNewData(mData.getNowList());
                } else {
                    mAdapter.setNewData(mData.getHisList());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads everything. The presenter calls finishRefresh on success
                // and on failure, so the spinner stops in both cases.
                mPresenter.getInfo();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                       // The item to cancel is taken by position when the dialog opens, not when
                       // OK is pressed.
                       final MyFollowOrderBean cancelItem = mAdapter.getItem(position);
                       View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cancel_follow, null);
                        // The radio button is read only when OK is pressed. If it is checked,
                        // "manual" is sent as the cancel mode, otherwise "automatic".
                        RadioButton rbManual = (RadioButton) contentView.findViewById(R.id.rb_manual);
                        new HoldDialog.Builder(getContext())
                                .setTitle("是否结束跟单")
                                .setContentView(contentView)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mPresenter.cancelFollow(cancelItem.getId(),rbManual.isChecked()?"manual":"automatic");
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                        break;
                    case R.id.tv_setting:
                        // The row's current settings are fetched first. The dialog opens later, in
                        // showSettingDialog, once they arrive.
                        mPresenter.getFollowSetting(mAdapter.getItem(position).getId());
                        break;
                    case R.id.tv_share:
                        // The whole row is passed so the share model can be built from it once the
                        // avatar bitmap has loaded.
                        mPresenter.getShareInfo(mAdapter.getItem(position));
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MyFollowOrderBean item = mAdapter.getItem(position);
            // The detail screen is keyed by both the row's exchange API id and its own id.
            FollowDetailActivity.launch(getContext(),item.getExchangeApiId(),item.getId());
        });
    }

    @Override
    public void doShare(FollowShareModel model) {
        // The model is shared as a picture. All four listener callbacks are empty, so share
        // results are not acted on here.
        new ShareDialogFragment.Builder(getContext(), model)
                .sharePicture(true)
                .onShareListener(new ShareDialogFragment.OnShareListener() {
                    @Override
                    public void shareStart(ShareType type) {

                    }

                    @Override
                    public void shareSuccess(ShareType type) {

                    }

                    @Override
                    public void shareFailure(ShareType type) {

                    }

                    @Override
                    public void shareCancel() {

                    }
                })
                .show();
    }

    @Override
    public void setData(FollowOrderBean data) {
        // The bean is stored before the views are filled so that later tab switches reuse it.
        mData = data;
        mTvProfit.setText(mData.getFollowAccessTotal());
        mTvProfitTotal.setText(mData.getProfitTotal());
        mTvProfitTotalPct.setText(mData.getProfitTotalPct());
        // This keeps the shown list in step with the selected tab after each reload.
        // getSelectedTabPosition returns -1 when no tab is selected, and that case falls to the
        // history branch.
        if (mTlTabs.getSelectedTabPosition() == 0) {
            mAdapter.setNewData(mData.getNowList());
        } else {
            mAdapter.setNewData(mData.getHisList());
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public String providerScreenName() {
        return "我的跟单";
    }

    @Override
    public void showSettingDialog(SetFollowOrderBean data) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setting_order, null);
        TextView tvScale = (TextView) contentView.findViewById(R.id.tv_scale);
        // The prompt shows the allowed range taken from the server. For example, a minimum of 1
        // and a maximum of 10 put "1-10" inside the brackets.
        tvScale.setText("请输入跟单比例（" + data.getOrdersMinRequire() + "-" + data.getOrderMaxRequire() + "）：");
        EditText etScale = (EditText) contentView.findViewById(R.id.et_scale);
        // Every field is prefilled with the current server value, so the user edits the values
        // rather than retyping them.
        etScale.setText(data.getOrdersRequire());
        EditText etSlide = (EditText) contentView.findViewById(R.id.et_huadian);
        etSlide.setText(data.getSlidingPoint());
        EditText etSL = (EditText) contentView.findViewById(R.id.et_zhisun);
        etSL.setText(data.getStopLoss());
        EditText etTP = (EditText) contentView.findViewById(R.id.et_zhiying);
        etTP.setText(data.getStopWinning());
        new HoldDialog.Builder(getContext())
                .setTitle("跟单设置")
                .setContentView(contentView)
                .setCancelButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Fields are checked in the order scale, slide, stop loss, take profit. The
                    // first empty one shows its toast and returns before the request and dismiss.
                    // With scale filled and slide empty, only the slide message appears and stop
                    // loss and take profit are not checked.
                    if (TextUtils.isEmpty(etScale.getText().toString())) {
                        ToastWrap.showMessage("请输入跟单比例");
                        return;
                    }
                    if (TextUtils.isEmpty(etSlide.getText().toString())) {
                        ToastWrap.showMessage("请输入滑点");
                        return;
                    }
                    if (TextUtils.isEmpty(etSL.getText().toString())) {
                        ToastWrap.showMessage("请输入止损");
                        return;
                    }
                    if (TextUtils.isEmpty(etTP.getText().toString())) {
                        ToastWrap.showMessage("请输入止盈");
                        return;
                    }
                    // id and loadOrdersId come from the fetched settings, not from user input, so
                    // the save goes to the same record the settings were read from.
                    mPresenter.setFollowSetting(data.getId(),
                            data.getLoadOrdersId(),
                            etScale.getText().toString(),
                            etSlide.getText().toString(),
                            etSL.getText().toString(),
                            etTP.getText().toString());
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detaching before super.onDestroy means presenter callbacks that arrive later find no
            // attached view and skip the UI.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Each of these three bus handlers reloads the full summary. FollowOrderEvent is the type the
     * presenter hands to Bus after a successful cancel.
     */
    @Subscribe
    public void followStatus(FollowOrderEvent event) {
        mPresenter.getInfo();
    }
    @Subscribe
    public void logout(LoggedOutSuccessEvent event) {
        mPresenter.getInfo();
    }
    @Subscribe
    public void login(LoggedInSuccessEvent event) {
        mPresenter.getInfo();
    }
}
