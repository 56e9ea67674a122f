/*
 * Shows keyword search results for coin pairs in a paged list. It serves as the view for a
 * presenter attached in onCreate. setData replaces the result set, addData appends a page, and the
 * loadMore methods update the paging footer. A new keyword from setSearchKey triggers a refresh,
 * and scrolling to the end asks the presenter for more.
 */
package com.garvoria.hold.ui.module.main.search.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;
import com.garvoria.hold.ui.module.main.quotation.search.search.KeywordSearchAdapter;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;

import java.util.List;

public class SearchCoinListFragment extends BaseFragment implements SearchCoinListView {
  @BindView(R.id.rv_coin)
  RecyclerView mRvCoin;
  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;
  /**
   * Placeholder shown in place of the list when a result set is empty.
   */
  @BindView(R.id.include_def)
  View mIncludeDef;
  KeywordSearchAdapter mAdapter;
  SearchCoinListPresenter mPresenter;
  String mSearchKey;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate, before the views exist, so setSearchKey works once the fragment is
    // created. onDestroy detaches the presenter and drops it.
    mPresenter = new SearchCoinListPresenter(getContext());
    mPresenter.attachView(this);
  }

  @Override
  protected void initOtherViews(View view) {
    super.initOtherViews(view);
    mAdapter = new KeywordSearchAdapter(SearchFragment.LaunchType.SEARCH);
    mRvCoin.setLayoutManager(new LinearLayoutManager(getContext()));
    mAdapter.bindToRecyclerView(mRvCoin);
    mAdapter.setEmptyView(R.layout.view_empty_coin_pair_new_user_search, mRvCoin);
    // Dividers are inset by 20 on each side, and skipLast leaves none under the final row.
    mRvCoin.addItemDecoration(new VerticalDividerItemDecoration
        .Builder(getContext())
        .leftMargin(20)
        .rightMargin(20)
        .skipLast()
        .dividerDrawableResId(R.drawable.background_divder_d1d3dc)
        .build());
    // Reaching the end of the list asks the presenter for more results, using the keyword already
    // stored.
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        mPresenter.search();
      }
    }, mRvCoin);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detachView();
      mPresenter = null;
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_search_coin_list;
  }

  @Override
  public String providerScreenName() {
    return null;
  }

  public void setSearchKey(String searchKey) {
    // The key is stored before the refresh so that getSearchKey already returns the new keyword
    // while the refresh runs.
    this.mSearchKey = searchKey;
    mPresenter.refresh();
  }

  public void showProgress() {
    mProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public String getSearchKey() {
    return mSearchKey;
  }

  @Override
  public void setData(List<CoinPairNewUserGuideSearchWrap> data) {
    mProgressBar.setVisibility(View.GONE);
    // Null or empty results hide the list and show the placeholder. The adapter still receives the
    // data, so old rows are cleared.
    if (data == null || data.size() == 0) {
      mRvCoin.setVisibility(View.GONE);
      mIncludeDef.setVisibility(View.VISIBLE);
    } else {
      mRvCoin.setVisibility(View.VISIBLE);
      mIncludeDef.setVisibility(View.GONE);
    }
    mAdapter.setNewData(data);
  }

  @Override
  public void addData(List<CoinPairNewUserGuideSearchWrap> data) {
    mAdapter.addData(data);
  }

  @Override
  public void loadMoreComplete() {
    mAdapter.loadMoreComplete();
  }

  @Override
  public void loadMoreEnd() {
    mAdapter.loadMoreEnd();
  }

  @Override
  public void loadMoreFail() {
    // The progress bar is hidden here as well, so a spinner started by showProgress does not stay
    // up after a failure.
    mProgressBar.setVisibility(View.GONE);
    mAdapter.loadMoreFail();
  }
}
