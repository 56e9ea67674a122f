/*
 * Builds the find screen by creating three child pages once in initOtherViews, serving them to a
 * ViewPager2 through an inline FragmentStateAdapter and linking them to the tabs with
 * TabLayoutMediator. mFragments is shared state: the adapter hands out its entries, and the click
 * handler casts entry 2 back to the calendar page to call it. On selection a tab gets an inflated
 * TextView as its custom view and the toolbar icon is picked; on unselection the custom view is
 * removed.
 */
package com.garvoria.hold.ui.module.main.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.community.CommunityFragment;
import com.garvoria.hold.ui.module.main.community.new_notice_manage.NewNoticeManageFragment;
import com.garvoria.hold.ui.module.main.find.calendar.CalendarGridFragment;
import com.garvoria.hold.ui.module.main.find.quick.QuickArticleFragment;
import com.garvoria.hold.ui.module.main.search.SearchActivitry;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three pages in a ViewPager2 under a TabLayout. The toolbar button's click action and its
 * icon both follow the current page index.
 */
public class FindFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tl_tabs)
    TabLayout         mTlTabs;
    @BindView(R.id.vp_pager)
    ViewPager2        mVpPager;
    @BindView(R.id.btn_search)
    ImageView         mBtnSearch;

    /**
     * Titles are read by page position, so this array needs the same length and order as
     * mFragments, or tabs[position] throws for a page with no title.
     */
    String[] tabs = new String[]{"快讯", "社区", "日历"};
    List<Fragment> mFragments = new ArrayList<>();

    @Override protected int getLayoutResId() {
        return R.layout.fragment_find;
    }

    @Override protected void initOtherViews(View view) {
        // The order of adds fixes what each index means: 0 is QuickArticleFragment, 1 is
        // CommunityFragment and 2 is CalendarGridFragment. onViewClicked and onTabSelected
        // switch on these indexes.
        mFragments.clear();
        mFragments.add(new QuickArticleFragment());
        mFragments.add(new CommunityFragment());
        mFragments.add(new CalendarGridFragment());
        // With the limit equal to the page count, all three pages are kept alive while the user
        // swipes between them.
        mVpPager.setOffscreenPageLimit(mFragments.size());
        mVpPager.setAdapter(new FragmentStateAdapter(this) {
            @Override public Fragment createFragment(int position) {
                // Returns the prebuilt instance rather than a new one, so mFragments.get(2) in
                // onViewClicked is the same calendar fragment the pager shows.
                return mFragments.get(position);
            }

            @Override public int getItemCount() {
                return mFragments.size();
            }
        });
        mTlTabs.addOnTabSelectedListener(this);
        // Each tab's text comes from tabs[position] as the mediator creates the tabs.
        new TabLayoutMediator(mTlTabs, mVpPager, (tab, position) -> tab.setText(tabs[position])).attach();
    }

    /**
     * On page 0 this opens search. On page 1 it opens notice management if a user is logged in,
     * and login otherwise. On page 2 it shares the calendar.
     */
    @OnClick(R.id.btn_search) public void onViewClicked() {
        // There is no default branch, so any index other than 0 to 2 does nothing.
        switch (mVpPager.getCurrentItem()) {
            case 0:
                SearchActivitry.launch(getContext());
                break;
            case 1:
                if (UserLoader.isLogin(getContext())) {
                    NewNoticeManageFragment.launch(getContext());
                } else {
                    LoginFragment.launch(getContext());
                }
                break;
            case 2:
                ((CalendarGridFragment) mFragments.get(2)).shareAction();
                break;
        }

    }

    @Override public void onTabSelected(TabLayout.Tab tab) {
        // Only the selected tab carries the inflated custom view, because onTabUnselected clears
        // it again.
        changeTabSize(tab);
        // The icon is chosen from the pager's current index, using the same mapping as
        // onViewClicked.
        switch (mVpPager.getCurrentItem()) {
            case 0:
                mBtnSearch.setImageResource(R.drawable.icon_search_in_toolbar);
                break;
            case 1:
                mBtnSearch.setImageResource(R.drawable.icon_community_notify);
                break;
            case 2:
                mBtnSearch.setImageResource(R.drawable.icon_post_detail_share);
                break;
        }
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {
        // A null custom view returns the tab to its default text rendering.
        tab.setCustomView(null);
    }

    @Override public void onTabReselected(TabLayout.Tab tab) {

    }

    public void changeTabSize(TabLayout.Tab tab) {
        // A new view is inflated on every selection, and the root of item_tab_textview must be a
        // TextView or this cast fails.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tab_textview, null);
        textView.setText(tab.getText());
        tab.setCustomView(textView);
    }

    @Override public String providerScreenName() {
        // The screen name is a fixed label that is reported to BaseFragment.
        return "发现";
    }
}
