/*
 * Hosts the contract ranking list with a three-filter sort bar, a "more" popup offering two extra
 * orderings, and a subscribe button on each row. Each sort choice is stored in ContractPresenter
 * through setSort and then applied by refresh, while ContractAdapter.showMonth is switched to
 * match. Subscribing goes through a separate ContractFollowPresenter. Row state changes only when
 * a ContractFollowEvent arrives over EventBus, not directly after the request. The follow
 * presenter is attached once the activity is created and detached in onDestroy.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.data.source.model.ContractRankBean;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;
import com.garvoria.hold.ui.widget.HoldDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ContractFragment extends OnlyLoadRemoteBaseListFragment<ContractRankBean> implements ChangeCoinSortTypeView.OnStateChangeListener {
    @BindView(R.id.tv_more)
    TextView mTvMore;
    /**
     * Order matters: view i is paired with ContractSortType.values()[i], so these take
     * MONTH_PROFIT, TOTAL_PROFIT_PCT and TOTAL_PROFIT, and index 0 is the month filter checked in
     * onChangeDataSortType.
     */
    @BindViews({R.id.sort_month, R.id.sort_all, R.id.sort_profit})
    List<ChangeCoinSortTypeView> mFilters;

    private ContractPopWin mContractPopWin;
    private ContractFollowPresenter mFollowPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaching this fragment as the follow presenter's view gives that presenter somewhere to
        // report its results.
        mFollowPresenter = new ContractFollowPresenter(getContext());
        mFollowPresenter.attachView(this);
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        mContractPopWin = new ContractPopWin(getActivityEx());
        // Each filter keeps its server column in its tag, and onChangeDataSortType reads the tag
        // back as the column sent to the presenter.
        for (int i = 0; i < mFilters.size(); i++) {
            mFilters.get(i).setText(ContractSortType.values()[i].getName());
            mFilters.get(i).setTag(ContractSortType.values()[i].getColum());
            mFilters.get(i).setOnStateChangeListener(this);
        }
        // Either popup choice clears all three filters, switches rows to total figures and sorts
        // descending by its column; for example, onMax sends ("max_capital", "desc") and then
        // refreshes.
        mContractPopWin.setOnMoreListener(new ContractPopWin.OnMoreListener() {
            @Override
            public void onMax(TextView textView) {
                mTvMore.setText(textView.getText());
                for (ChangeCoinSortTypeView sortView : mFilters) {
                    sortView.resetToNormal();
                }
                ((ContractAdapter) getRecyclerViewAdapter()).showMonth(false);
                getPresenter().setSort(ContractSortType.CAPITAL.getColum(), ContractSortType.CAPITAL.getSortType());
                getPresenter().refresh();
            }

            @Override
            public void onHieght(TextView textView) {
                mTvMore.setText(textView.getText());
                for (ChangeCoinSortTypeView sortView : mFilters) {
                    sortView.resetToNormal();
                }
                ((ContractAdapter) getRecyclerViewAdapter()).showMonth(false);
                getPresenter().setSort(ContractSortType.POPULARITY.getColum(), ContractSortType.POPULARITY.getSortType());
                getPresenter().refresh();
            }
        });
    }

    @Override
    public String providerScreenName() {
        return "合约";
    }

    @Override
    protected BaseRecyclerViewAdapter<ContractRankBean, BaseViewHolder> createRecyclerViewAdapter() {
        return new ContractAdapter();
    }

    @Override
    protected boolean isNoLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contract;
    }

    @Override
    protected RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<ContractRankBean>, ContractRankBean> createPresenter() {
        return new ContractPresenter(getContext());
    }

    @Override
    public ContractPresenter getPresenter() {
        return (ContractPresenter) super.getPresenter();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {
    }

    @Override
    public void fetchExchangeDetailPairFailure() {
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        mContractPopWin.show(mTvMore);
    }

    @Override
    public void onChangeDataSortType(ChangeCoinSortTypeView changeView, ChangeCoinSortTypeView.SortType sortType) {
        // Choosing a filter cancels any popup choice and restores the default label, so only one
        // ordering is active at a time.
        mContractPopWin.setNormal();
        mTvMore.setText("更多");
        for (ChangeCoinSortTypeView sortView : mFilters) {
            if (sortView != changeView) {
                sortView.resetToNormal();
            } else {
                // Cycling a filter back to NORMAL sends two empty strings, dropping the custom
                // order for the next refresh.
                if (sortType == ChangeCoinSortTypeView.SortType.NORMAL) {
                    getPresenter().setSort("", "");
                } else {
                    getPresenter().setSort((String) changeView.getTag(), sortType.getSortType());
                }
                getPresenter().refresh();
            }
        }
        ((ContractAdapter) getRecyclerViewAdapter()).showMonth(ChangeCoinSortTypeView.SortType.NORMAL != mFilters.get(0).getCurrentSortType());
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
        // Both subscribing and unsubscribing need a logged-in user; otherwise the login screen
        // opens instead.
        if (UserLoader.isLogin(getContext())) {
            final ContractRankBean item = getRecyclerViewAdapter().getItem(position);
            // Unsubscribing asks for confirmation, while subscribing is sent at once; neither path
            // changes the row here, because followSucess does that when the event arrives.
            if ("1".equals(item.isFollow())) {//已经关注情况下，取消关注
                new HoldDialog.Builder(getContext())
                        .setTitle("确定取消订阅吗？")
                        .setPositiveButtonClickListener((dialog, which) -> {
                            mFollowPresenter.cancelFollow(item.getExchangeApiId());
                            dialog.dismiss();
                        }).create().show();
            } else {
                mFollowPresenter.follow(item.getExchangeApiId());
            }
        } else {
            LoginFragment.launch(getContext());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (UserLoader.isLogin(getContext())) {
            ContractRankBean item = getRecyclerViewAdapter().getItem(position);
            // Rows missing a user id or an exchange API id are ignored, because the detail screen
            // is launched with both.
            if (!TextUtils.isEmpty(item.getUserId()) && !TextUtils.isEmpty(item.getExchangeApiId())) {
                FirmOfferDetailActivity.launch(getContext(), item.getUserId(), item.getExchangeApiId(), 0);
            }
        } else {
            LoginFragment.launch(getContext());
        }
    }

    /**
     * Every row whose exchange API id matches the event is updated, so several rows for the same
     * account change together, and only those rows are redrawn; null rows are skipped.
     */
    @Subscribe
    public void followSucess(ContractFollowEvent event) {
        for (int i = 0; i < getRecyclerViewAdapter().getItemCount(); i++) {
            ContractRankBean oldData = getRecyclerViewAdapter().getItem(i);
            if (oldData != null && oldData.getExchangeApiId().equals(event.getId())) {
                oldData.setIsFollow(event.isFollow() ? "1" : "0");
                getRecyclerViewAdapter().notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaching releases the presenter's link to this fragment, and the null check covers a
        // destroy that comes before onActivityCreated has run.
        if (mFollowPresenter != null) {
            mFollowPresenter.detachView();
            mFollowPresenter = null;
        }
        super.onDestroy();
    }
}
