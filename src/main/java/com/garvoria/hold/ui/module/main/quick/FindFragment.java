/*
 * Hosts a two-page pager with a tab strip: page 0 holds QuickArticleFragment and page 1 holds
 * CommunityFragment, with titles taken from the tabs array. The fragment listens to tab selection
 * to give only the selected tab a custom text view and to switch the toolbar button icon. Clicking
 * that same button opens search on page 0, or a notification-list action sheet on page 1.
 */
package com.garvoria.hold.ui.module.main.quick;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.dialog.BottomActionDialogFragment;
import com.garvoria.hold.ui.module.main.community.CommunityFragment;
import com.garvoria.hold.ui.module.main.community.new_notice_manage.NewNoticeManageFragment;
import com.garvoria.hold.ui.module.main.search.SearchActivitry;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.btn_search)
    ImageView mBtnSearch;
    /**
     * Holds the tab titles indexed by page position; createTab reads this field, not the local
     * list of the same name in initOtherViews.
     */
    String[] tabs = {"快讯", "社区"};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        List<Tab> tabs = new ArrayList<>();
        tabs.add(createTab(0));
        tabs.add(createTab(1));
        // With two pages, an offscreen limit of 1 keeps both fragments alive while switching.
        mVpPager.setOffscreenPageLimit(1);
        mVpPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), getContext(), tabs));
        // Registering before setupWithViewPager lets the listener see the tab selection that the
        // setup performs.
        mTlTabs.addOnTabSelectedListener(this);
        mTlTabs.setupWithViewPager(mVpPager);
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Any page other than 1 opens search; page 1 shows an action sheet with a single
        // notification-list entry.
        if (mVpPager.getCurrentItem() != 1) {
            SearchActivitry.launch(getContext());
        } else {
            new BottomActionDialogFragment.Builder(getFragmentManager()).addParam(new BottomActionDialogFragment.Param.Builder("通知列表").setOnClickListener(new BottomActionDialogFragment.OnClickListener() {
                @Override
                public void onClickListener(BottomActionDialogFragment dialog, View view, int position) {
                    // A logged-out tap opens login and leaves the sheet open; only the logged-in
                    // path dismisses it, after opening the notice manager.
                    if (!UserLoader.isLogin(view.getContext())) {
                        LoginFragment.launch(view.getContext());
                    } else {
                        NewNoticeManageFragment.launch(view.getContext());
                        dialog.dismissAllowingStateLoss();
                    }
                }
            }).setTextColor(R.color._1A244F).setTextSize(R.dimen.text_size_17).build()).launch();
        }
    }

    private Tab createTab(final int postion) {
        Tab tab = new Tab() {
            @Override
            public int getIndex() {
                return postion;
            }

            @Override
            public String getFragmentTabName() {
                return tabs[postion];
            }

            @Override
            public String getFragmentClassName() {
                // Any position other than 0 maps to CommunityFragment.
                if (postion == 0) {
                    return QuickArticleFragment.class.getName();
                } else {
                    return CommunityFragment.class.getName();
                }
            }
        };
        return tab;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeTabSize(tab);
        // The icon follows the pager's current item, showing the notify icon on page 1 and the
        // search icon elsewhere, which matches the click handling above.
        if (mVpPager.getCurrentItem() == 1) {
            mBtnSearch.setImageResource(R.drawable.icon_community_notify);
        } else {
            mBtnSearch.setImageResource(R.drawable.icon_search_in_toolbar);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Dropping the custom view returns an unselected tab to its default title, so only the
        // selected tab uses item_tab_textview.
        tab.setCustomView(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public String providerScreenName() {
        return "发现";
    }

    public void changeTabSize(TabLayout.Tab tab) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tab_textview, null);
        tv.setText(tab.getText());
        tab.setCustomView(tv);
    }
}
