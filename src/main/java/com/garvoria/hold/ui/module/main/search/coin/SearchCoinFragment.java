/*
 * Coin tab of the search screen. It holds a default view and a keyword result list as child
 * fragments in fl_root and swaps between them as the search listener is called. startSearch and
 * search bring the result list forward, and search passes the keyword on, which starts a fetch.
 * setEmpty brings the default view back.
 */
package com.garvoria.hold.ui.module.main.search.coin;

import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.FragmentUtil;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.search.default_search.DefaultSearchFragment;
import com.garvoria.hold.ui.module.main.search.SearchListener;

public class SearchCoinFragment extends BaseFragment implements SearchListener {
  private DefaultSearchFragment mDefaultSearchFragment;
  private SearchCoinListFragment mKeyWordSearchFragment;

  @Override
  protected void initOtherViews(View view) {
    super.initOtherViews(view);

    initFragment();
  }

  /**
   * Both children are created and added together when the views are set up, so the listener
   * methods depend on this having run first.
   */
  private void initFragment() {
    mDefaultSearchFragment = new DefaultSearchFragment();
    mKeyWordSearchFragment = new SearchCoinListFragment();

    FragmentUtil.addFragmentsToManager(getChildFragmentManager(), R.id.fl_root,
        mKeyWordSearchFragment, mDefaultSearchFragment);
  }

  @Override
  public void startSearch() {
    FragmentUtil.switchContent(getChildFragmentManager(), mKeyWordSearchFragment, mDefaultSearchFragment);
    mKeyWordSearchFragment.showProgress();
  }

  @Override
  public void setEmpty() {
    // The same swap as in startSearch and search, with the two fragments in the opposite order.
    FragmentUtil.switchContent(getChildFragmentManager(), mDefaultSearchFragment, mKeyWordSearchFragment);
  }

  @Override
  public void search(String keyword) {
    FragmentUtil.switchContent(getChildFragmentManager(), mKeyWordSearchFragment, mDefaultSearchFragment);

    // setSearchKey starts a refresh on the list fragment's presenter, so that fragment must
    // already have been created.
    mKeyWordSearchFragment.setSearchKey(keyword);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_search_coin;
  }

  @Override
  public String providerScreenName() {
    return null;
  }
}
