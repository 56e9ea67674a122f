/*
 * Hosts two tabs of quick articles in a ViewPager2 linked to a TabLayout, each page being a
 * QuickArticleListFragment. Position 0 passes "important" = "1" and the other position passes "0".
 * The mediator labels the tabs in the same position order, so the page count, the argument choice
 * and the tab titles must change together.
 */
package com.garvoria.hold.ui.module.main.find.quick;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.find.quick.list.QuickArticleListFragment;

public class QuickArticleFragment extends BaseFragment {

  @BindView(R.id.tl_tabs)
  TabLayout mTlTabs;

  @BindView(R.id.vp_pager)
  ViewPager2 mVpPager;

  @Override
  public String providerScreenName() {
    return "发现";
  }

  @Override
  protected void initOtherViews(View view) {
    super.initOtherViews(view);
    // With only two pages, a limit of 2 keeps the other page alive, so switching tabs does not
    // recreate it.
    mVpPager.setOffscreenPageLimit(2);
    mVpPager.setAdapter(new FragmentStateAdapter(this) {
      @Override
      public Fragment createFragment(int position) {
        // A fresh fragment per call; FragmentStateAdapter keeps it, and its arguments come back
        // with it when it is recreated from saved state.
        Fragment mQuickArticleListFragment = new QuickArticleListFragment();
        if (position == 0) {
          mQuickArticleListFragment.setArguments(BundleBuilder.create().putString("important", "1").build());
        } else {
          mQuickArticleListFragment.setArguments(BundleBuilder.create().putString("important", "0").build());
        }
        return mQuickArticleListFragment;
      }

      @Override
      public int getItemCount() {
        return 2;
      }
    });
    new TabLayoutMediator(mTlTabs, mVpPager, (tab, position) -> {
      if (position == 0) {
        tab.setText("重要快讯");
      } else {
        tab.setText("24H快讯");
      }
    }).attach();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_quick_article;
  }
}
