/*
 * Shows one firm-offer account's home page: an asset summary, a three-column grid of positions and
 * a paged feed of operations, all in one list whose header holds the summary and the grid. setId
 * stores the account id and, while the API status is normal, asks HomePagePresenter for assets,
 * positions and the first feed page. The presenter answers through the HomePageView methods below.
 * Load-more asks for the next page, and a ContractFollowEvent for the same id reloads positions
 * and the feed. The presenter is created in onCreate and detached and dropped in onDestroy.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.data.source.model.FirmOfferAssetsBean;
import com.garvoria.hold.data.source.model.FrimOfferOperationBean;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.OperationAdapter;
import com.garvoria.hold.ui.widget.HoldDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomePageFragment extends FirmOfferDetailFragment implements HomePageView, View.OnClickListener {
    /**
     * Created in onCreate and set to null in onDestroy, so code that may run later checks it for
     * null.
     */
    HomePagePresenter mPresenter;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    OperationAdapter mOperationAdapter;
    PositionCardAdapter mPositionCardAdapter;

    TextView mTvAmount;
    TextView mTvProfitRF;
    TextView mTvProfit;
    TextView mTvDeposit;
    TextView mTvMonthProfit;
    TextView mTvWinning;
    TextView mTvRetracement;
    TextView mTvPosition;
    RecyclerView mRvPosition;
    TextView mTvNoPermission;
    TextView mTvOperation;
    RelativeLayout mRlError;
    ConstraintLayout mClAssets;
    TextView mTvKyb;
    /**
     * Id of the account on screen, set by setId and compared with follow events; while it is null,
     * load-more sends no request.
     */
    String mId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HomePagePresenter(getContext());
        // Attaching lets the presenter's callbacks reach the view methods below for as long as
        // isViewAttached holds.
        mPresenter.attachView(this);
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        mRvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        mOperationAdapter = new OperationAdapter();
        mOperationAdapter.bindToRecyclerView(mRvNews);
        // Each load-more asks for the page after the presenter's stored cursor; the checks skip
        // the request once onDestroy has dropped the presenter or before any id is set.
        mOperationAdapter.setOnLoadMoreListener(() -> {
            if (mPresenter != null && mId != null) {
                mPresenter.getOperation(mId);
            }
        }, mRvNews);
        // Inflated without a parent and set as the feed adapter's header, so the asset summary and
        // the position grid scroll with the operations; the views below are looked up in this
        // header, not in the fragment layout.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_page_header, null);
        mOperationAdapter.setHeaderView(header);
        mTvAmount = header.findViewById(R.id.tv_amount);
        mTvProfitRF = header.findViewById(R.id.tv_profit_rf);
        mTvProfit = header.findViewById(R.id.tv_profit);
        mTvDeposit = header.findViewById(R.id.tv_deposit);
        mTvMonthProfit = header.findViewById(R.id.tv_nonth_profit);
        mTvWinning = header.findViewById(R.id.tv_winning);
        mTvRetracement = header.findViewById(R.id.tv_retracement);
        mTvPosition = header.findViewById(R.id.tv_title2);
        mRvPosition = header.findViewById(R.id.rv_position);
        mTvOperation = header.findViewById(R.id.tv_title3);
        mRlError = header.findViewById(R.id.rl_error);
        mClAssets = header.findViewById(R.id.cl_assets);
        mTvKyb = header.findViewById(R.id.tv_kyb);
        header.findViewById(R.id.tv_amount_hint).setOnClickListener(this);
        header.findViewById(R.id.tv_kyb_hint).setOnClickListener(this);
        mPositionCardAdapter = new PositionCardAdapter();
        mRvPosition.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPositionCardAdapter.bindToRecyclerView(mRvPosition);
        // The position adapter shows this view whenever its data is empty; showNoPermission writes
        // the server message into mTvNoPermission before clearing the data.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emtry_no_permission, null);
        mTvNoPermission = emptyView.findViewById(R.id.tv_no_permission);
        mPositionCardAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any other view id, and then no dialog opens.
        String message = null;
        switch (v.getId()) {
            case R.id.tv_amount_hint:
                message = "账户资金：当前统计的是交易所中交割合约和永续合约的资产";
                break;
            case R.id.tv_kyb_hint:
                message = "盈开比：盈开比=总收益额度/总开单本金*100%";
                break;
        }
        if(message != null) {
            // One-button dialog with the fixed explanation text of the tapped hint; its only
            // button just dismisses it.
            HoldDialog dialog = new HoldDialog.Builder(getContext())
                    .setMessage(message)
                    .setShowCancel(false)
                    .setPositiveButton("知道了", (dialog1, which) -> {
                        dialog1.dismiss();
                    })
                    .create();
            dialog.show();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void setId(String id) {
        mId = id;
        // Dropping the presenter's subscriptions first keeps answers still pending for the
        // previous id from filling the views of the new one.
        mPresenter.getCompositeSubscription().clear();
        // isNormal is the API-status flag inherited from the superclass; only a normal account
        // fetches anything.
        if (isNormal) {
            mPresenter.getAssets(id);
            mPresenter.getPosition(id);
            // refresh clears the feed cursor, so the new account's first page is fetched, not a
            // page after the old account's cursor.
            mPresenter.refresh(id);
        } else if (mOperationAdapter != null) {
            // An account without a normal API shows none of the previous account's positions or feed.
            showPositionEmptyView();
            showOperationEmptyView();
        }
    }

    @Override
    public void setApiStatus(boolean isNormal) {
        super.setApiStatus(isNormal);
        // The asset panel and the error panel exclude each other: a normal status shows assets and
        // hides rl_error, otherwise the reverse.
        mClAssets.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        mRlError.setVisibility(isNormal ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void followSucess(ContractFollowEvent event) {
        // Only events for the account on screen cause a reload, and the assets are not fetched
        // again.
        if (event.getId().equals(mId)) {
            mPresenter.getPosition(mId);
            if (mOperationAdapter != null) {
                // Emptying the feed before refresh means the first page arrives through
                // showOperationData or showOperationEmptyView instead of being appended to old
                // rows.
                mOperationAdapter.setNewData(null);
            }
            mPresenter.refresh(mId);
        }
    }

    @Override
    public void setAssetsView(FirmOfferAssetsBean bean) {
        mTvAmount.setText(bean.getAccountFundsT());
        mTvProfitRF.setText(bean.getProfitTPctNew());
        // The percentage and the amount share one colour, chosen by UserSettingsLoader from
        // getProfitStatus.
        mTvProfitRF.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), bean.getProfitStatus()));
        mTvProfit.setText(bean.getProfitT());
        mTvProfit.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), bean.getProfitStatus()));
        mTvDeposit.setText(bean.getDeposit());
        mTvMonthProfit.setText(bean.getProfitTMOrderBy());
        mTvWinning.setText(bean.getWinningProbability());
        mTvRetracement.setText(bean.getRetracement());
        // The tv_kyb view shows getProfitTPct, while tv_profit_rf shows getProfitTPctNew.
        mTvKyb.setText(bean.getProfitTPct());
    }

    @Override
    public void showPositionEmptyView() {
        // Hides the whole position section, title included, instead of showing the adapter's empty
        // view; used for an empty list, a failed request and an account whose API is not normal.
        mTvPosition.setVisibility(View.GONE);
        mRvPosition.setVisibility(View.GONE);
    }

    @Override
    public void showNoPermission(String msg) {
        mTvPosition.setVisibility(View.VISIBLE);
        mRvPosition.setVisibility(View.VISIBLE);
        mTvNoPermission.setText(msg);
        // Clearing the data makes the adapter show its empty view, which now carries msg.
        mPositionCardAdapter.setNewData(null);
    }

    @Override
    public void showPositionData(List<UserPositionBean.Position> items) {
        mTvPosition.setVisibility(View.VISIBLE);
        mRvPosition.setVisibility(View.VISIBLE);
        mPositionCardAdapter.setNewData(items);
    }

    @Override
    public void showOperationEmptyView() {
        mTvOperation.setVisibility(View.GONE);
        // Empties the feed but keeps the header, because the header is not part of the adapter
        // data.
        mOperationAdapter.setNewData(null);
    }

    @Override
    public void showOperationData(List<FrimOfferOperationBean> items) {
        mTvOperation.setVisibility(View.VISIBLE);
        mOperationAdapter.setNewData(items);
    }

    @Override
    public void addOperationData(List<FrimOfferOperationBean> items) {
        mOperationAdapter.addData(items);
        // A null or empty page ends load-more, so no further page is requested; any other page
        // lets the next scroll ask again.
        if (items == null || items.size() == 0) {
            mOperationAdapter.loadMoreEnd();
        } else {
            mOperationAdapter.loadMoreComplete();
        }
    }

    @Override
    public void operationLoadMoreFail() {
        // The presenter's cursor is left unchanged, so a retry from the adapter requests the same
        // page again.
        mOperationAdapter.loadMoreFail();
    }

    @Override
    public void onDestroy() {
        // Detaching and nulling the presenter before super stops the load-more listener from
        // starting new requests.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String providerScreenName() {
        return "实盘-个人-主页";
    }
}
