/*
 * Remote-loaded, searchable and sortable list of contract traders. Five header tabs drive it:
 * recommend uses the default order, popularity sorts by follow count, and the profit percent,
 * profit and winning tabs open ContractFilterPopWin to choose all-time or last-30-day figures.
 * Each choice sets the sort column, the 30-day flag and the adapter's range, then refresh() hands
 * these plus the search text to ContractListPresenter. Bus events keep the list current: follow
 * changes patch matching rows in place, and follow-order, login and logout events reload
 * everything.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.source.model.DocumentaryBean;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.greenrobot.eventbus.Subscribe;

public class ContractListFragment extends OnlyLoadRemoteBaseListFragment<DocumentaryBean> implements ContractFilterPopWin.OnContractFilterListener {

    /**
     * Server sort column; null means the default recommended order.
     */
    private String mColumn;
    /**
     * "1" limits figures to the last 30 days; null applies no limit.
     */
    private String mDay30;

    @BindViews({R.id.tv_recomend, R.id.tv_profit_pct, R.id.tv_profit, R.id.tv_winning, R.id.tv_popularity})
    TextView[] mTvFilters;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    ContractFilterPopWin mPopWin;
    /**
     * Last range picked per popup column. At most one is non-null, so reopening another column's
     * popup shows no option selected, and closing it without a choice removes its highlight.
     */
    ContractFilterPopWin.FilterType mProfitPctType;
    ContractFilterPopWin.FilterType mProfitType;
    ContractFilterPopWin.FilterType mWinningType;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contract_list;
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        mPopWin = new ContractFilterPopWin(getActivity());
        mPopWin.setOnContractFilterListener(this);
        // Index 0 is the recommend tab, matching the initial null column.
        mTvFilters[0].setSelected(true);
    }

    @Override
    protected View createEmptyViewComponent(View contentView) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_no_contract, null);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<DocumentaryBean>, DocumentaryBean> createPresenter() {
        return new ContractListPresenter(getContext());
    }

    @Override
    public ContractListPresenter getPresenter() {
        return (ContractListPresenter) super.getPresenter();
    }

    private ContractListAdapter getAdapter() {
        return (ContractListAdapter) getRecyclerViewAdapter();
    }

    @Override
    protected BaseRecyclerViewAdapter<DocumentaryBean, BaseViewHolder> createRecyclerViewAdapter() {
        return new ContractListAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guests are sent to login instead of the detail screen.
        if (UserLoader.isLogin(getContext())) {
            DocumentaryBean item = getAdapter().getItem(position);
            // Item type 1 passes 0 to the detail screen and any other type passes 1.
            FirmOfferDetailActivity.launch(getContext(), item.getUserId(), item.getExchangeApiId(), item.getItemType() == 1 ? 0 : 1);
        } else {
            LoginFragment.launch(getContext());
        }
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @OnClick({R.id.tv_recomend, R.id.tv_profit_pct, R.id.tv_profit, R.id.tv_winning, R.id.tv_popularity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recomend:
                // Recommend resets every column and range field so the server returns its default
                // order.
                mProfitPctType = null;
                mProfitType = null;
                mWinningType = null;
                mColumn = null;
                mDay30 = null;
                setSelectText(view);
                getAdapter().setMonthOrAll(ContractListAdapter.MonthOrAll.ALL);
                refresh();
                break;
            case R.id.tv_profit_pct:
                // The tab is highlighted while its popup is open, and the popup removes the
                // highlight if closed without a choice while this column has no stored range.
                view.setSelected(true);
                mPopWin.show(view, mProfitPctType);
                break;
            case R.id.tv_profit:
                view.setSelected(true);
                mPopWin.show(view, mProfitType);
                break;
            case R.id.tv_winning:
                view.setSelected(true);
                mPopWin.show(view, mWinningType);
                break;
            case R.id.tv_popularity:
                mProfitPctType = null;
                mProfitType = null;
                mWinningType = null;
                setSelectText(view);
                // Popularity sorts by follow count and always uses all-time figures.
                mColumn = "follow_order";
                mDay30 = null;
                getAdapter().setMonthOrAll(ContractListAdapter.MonthOrAll.ALL);
                refresh();
                break;
        }

    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchChange(Editable text) {
        // Empty text shows the plain empty message and any other text shows the no-match message.
        // Every change refreshes, so each keystroke sends a request and cancels the one before.
        if (TextUtils.isEmpty(text)) {
            ((TextView) getEmptyView().findViewById(R.id.tv_empty)).setText("暂无数据~");
        } else {
            ((TextView) getEmptyView().findViewById(R.id.tv_empty)).setText("暂无关键词对应的数据~");
        }
        refresh();
    }

    @Override
    public void OnContractFilter(View view, ContractFilterPopWin.FilterType type) {
        setSelectText(view);
        // For example, MONTH picked under the profit tab ends with column "profit_t" and day flag
        // "1"; ALL sends the same column with no flag.
        if (type == ContractFilterPopWin.FilterType.MONTH) {
            getAdapter().setMonthOrAll(ContractListAdapter.MonthOrAll.MONTH);
            mDay30 = "1";
        } else {
            getAdapter().setMonthOrAll(ContractListAdapter.MonthOrAll.ALL);
            mDay30 = null;
        }
        // view is the anchor tab given to the popup, so its id tells which column was filtered.
        switch (view.getId()) {
            case R.id.tv_profit_pct:
                mProfitPctType = type;
                mProfitType = null;
                mWinningType = null;
                mColumn = "total_profit_pct";
                break;
            case R.id.tv_profit:
                mProfitPctType = null;
                mProfitType = type;
                mWinningType = null;
                mColumn = "profit_t";
                break;
            case R.id.tv_winning:
                mProfitPctType = null;
                mProfitType = null;
                mWinningType = type;
                mColumn = "winning_probability";
                break;
        }
        refresh();
    }

    public void setSelectText(View view) {
        for (TextView tvFilter : mTvFilters) {
            // Exactly the tapped tab ends up highlighted, matched by id.
            tvFilter.setSelected(tvFilter.getId() == view.getId());
        }
    }

    public void refresh() {
        // Sort order is always "desc", and the search text is passed as typed, which is empty when
        // the box is empty. A load still running is cancelled first, since the presenter drops a
        // refresh while busy.
        getPresenter().getCompositeSubscription().clear();
        getPresenter().setParams(mColumn, "desc", mDay30, mEtSearch.getText().toString());
        getPresenter().refresh();
    }

    @Override
    public String providerScreenName() {
        return "合约列表";
    }

    @Subscribe
    public void followSucess(ContractFollowEvent event) {
        // Every row whose exchange API id equals the event id is updated and redrawn, without
        // reloading the list.
        for (int i = 0; i < getRecyclerViewAdapter().getItemCount(); i++) {
            DocumentaryBean item = getAdapter().getItem(i);
            if (item != null && item.getExchangeApiId().equals(event.getId())) {
                // "1" marks followed and "0" not followed, matching the flag the rows already
                // carry.
                item.setIsFollow(event.isFollow() ? "1" : "0");
                getRecyclerViewAdapter().notifyItemChanged(i);
            }
        }
    }

    @Subscribe
    public void followStatus(FollowOrderEvent event) {
        // A follow-order change triggers a full reload through refresh().
        refresh();
    }

    @Subscribe
    public void logout(LoggedOutSuccessEvent event) {
        // The list is reloaded after logout and after login, so rows reflect the current session.
        refresh();
    }

    @Subscribe
    public void login(LoggedInSuccessEvent event) {
        refresh();
    }
}
