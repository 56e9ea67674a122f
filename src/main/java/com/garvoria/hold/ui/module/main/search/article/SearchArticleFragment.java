/*
 * Shows article search results in a paged list. A caller passes a key through search(), which
 * stores it and asks SearchArticlePresenter to refresh. The presenter reads the key back through
 * getSearchKey() and reports results through setData, addData and the load-more callbacks. The
 * presenter is created and attached in onCreate and detached in onDestroy. The @BindView fields
 * stay null until the view binding runs, so view callbacks depend on that binding having happened.
 */
package com.garvoria.hold.ui.module.main.search.article;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.search.SearchListener;
import com.garvoria.hold.ui.module.news_feed.IndexNewsTimelineAdapter;
import com.garvoria.hold.ui.module.news_feed.holders.NewsFeedShowTagStrategy;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;

import java.util.List;

public class SearchArticleFragment extends BaseFragment implements SearchArticleView, SearchListener {
  @BindView(R.id.rv_coin)
  RecyclerView mRvCoin;
  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;

  @BindView(R.id.tv_empty)
  TextView mTvEmpty;
  String mSearchKey;
  SearchArticlePresenter mPresenter;
  IndexNewsTimelineAdapter mAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new SearchArticlePresenter(getContext());
    mPresenter.attachView(this);
  }

  @Override
  public String providerScreenName() {
    return null;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_search_article;
  }

  @Override
  protected void initOtherViews(View rootView) {
    super.initOtherViews(rootView);
    // HIDE_COIN is handed to each news holder by the adapter when a row is bound.
    mAdapter = new IndexNewsTimelineAdapter(NewsFeedShowTagStrategy.HIDE_COIN);
    mRvCoin.setLayoutManager(new LinearLayoutManager(getContext()));
    mAdapter.bindToRecyclerView(mRvCoin);
    // The adapter shows this layout when its own data is empty, independently of mTvEmpty.
    mAdapter.setEmptyView(R.layout.view_empty_coin_pair_new_user_search, mRvCoin);
    mRvCoin.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
        .leftMargin(20).rightMargin(20)
        .skipLast().dividerDrawableResId(R.drawable.background_divder_d1d3dc).build());
    // Each load-more trigger fetches the page after the presenter's stored last id, while search()
    // goes through refresh() and restarts from the first page.
    mAdapter.setOnLoadMoreListener(() -> {
      mPresenter.getData();
    }, mRvCoin);
  }

  @Override
  public void startSearch() {
    // Guarded because the field is still null before the view binding has run.
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setEmpty() {
    mProgressBar.setVisibility(View.GONE);
    mRvCoin.setVisibility(View.GONE);
    mTvEmpty.setVisibility(View.GONE);
  }

  @Override
  public void search(String searchKey) {
    // Stored before refresh() because the presenter reads the key through getSearchKey() while
    // building the request.
    mSearchKey = searchKey;
    mPresenter.refresh();
  }

  @Override
  public String getSearchKey() {
    return mSearchKey;
  }

  @Override
  public void setData(List<NewsWrap> list) {
    mProgressBar.setVisibility(View.GONE);
    // A null or empty first page hides the list and shows mTvEmpty, but the adapter is still given
    // the list so earlier rows are replaced.
    if (list != null && list.size() != 0) {
      mRvCoin.setVisibility(View.VISIBLE);
      mTvEmpty.setVisibility(View.GONE);
    } else {
      mRvCoin.setVisibility(View.GONE);
      mTvEmpty.setVisibility(View.VISIBLE);
    }
    mAdapter.setNewData(list);
  }

  @Override
  public void addData(List<NewsWrap> list) {
    mAdapter.addData(list);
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
    // A failed first page also lands here, so the progress bar is hidden as well.
    mProgressBar.setVisibility(View.GONE);
    mAdapter.loadMoreFail();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // After detaching, the presenter drops responses that arrive once the fragment is gone.
    if (mPresenter != null) {
      mPresenter.detachView();
      mPresenter = null;
    }
  }
}
