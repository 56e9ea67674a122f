/*
 * Supplies the three pages of a ViewPager2 search screen: coins at position 0, articles at 1 and
 * subjects at 2. The fragments are built once in the constructor, and createFragment returns those
 * same instances. The list from getFragmentList therefore refers to the same objects the pager
 * receives.
 */
package com.garvoria.hold.ui.module.main.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garvoria.hold.ui.module.main.search.article.SearchArticleFragment;
import com.garvoria.hold.ui.module.main.search.coin.SearchCoinFragment;
import com.garvoria.hold.ui.module.main.search.subject.SearchSubjectFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentAdapter extends FragmentStateAdapter {
  private List<Fragment> mFragmentList = new ArrayList<>();

  public SearchFragmentAdapter(FragmentActivity fragmentActivity) {
    super(fragmentActivity);
    mFragmentList.add(new SearchCoinFragment());
    mFragmentList.add(new SearchArticleFragment());
    mFragmentList.add(new SearchSubjectFragment());
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<Fragment> getFragmentList() {
    return mFragmentList;
  }

  @Override
  public Fragment createFragment(int position) {
    return mFragmentList.get(position);
  }

  @Override
  public int getItemCount() {
    return mFragmentList.size();
  }
}
