/*
 * Hosts a tabbed pager with one page per FirmOfferTabs constant, in declaration order, and
 * TabLayoutMediator takes each tab title from the same enum. Choosing any tab after the first
 * while not logged in snaps back to the first tab and opens login. The selected tab shows its
 * title in an inflated custom TextView, which is removed again when the tab is unselected. A
 * FollowOrderEvent subscriber moves the pager to index 2, and the help icon opens a fixed topic
 * route.
 */
package com.garvoria.hold.ui.module.main.firm_offer;

import android.view.LayoutInflater;
import android.view.View;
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
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.event.FollowOrderEvent;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import org.greenrobot.eventbus.Subscribe;

public class FirmOfferFragment extends BaseFragment {
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_firm_offer;
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // With four tabs the limit is 3, which reaches every page from any position, so no visited
        // page is torn down while switching.
        mViewPager.setOffscreenPageLimit(FirmOfferTabs.values().length - 1);
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Pager position maps straight to the enum ordinal. The fragment is built
                // reflectively from its class name, so each listed class needs a public no-arg
                // constructor.
                FirmOfferTabs tabs = FirmOfferTabs.values()[position];
                return Fragment.instantiate(getContext(), tabs.getFragmentClassName());
            }

            @Override
            public int getItemCount() {
                return FirmOfferTabs.values().length;
            }
        });
        mTlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only index 0 is open to guests. Both the pager and the tab row are reset to 0
                // before login opens, so the UI does not stay on the gated tab.
                if (tab.getPosition() > 0 && !UserLoader.isLogin(getContext())) {
                    mViewPager.setCurrentItem(0);
                    mTlTabs.selectTab(mTlTabs.getTabAt(0));
                    LoginFragment.launch(getContext());
                } else {
                    changeTabSize(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view restores the default tab text, undoing changeTabSize.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        new TabLayoutMediator(mTlTabs, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(FirmOfferTabs.values()[position].getFragmentTabName());
            }
        }).attach();
    }

    @OnClick(R.id.iv_qa)
    public void toQa(){
        String url = String.format("hold://new_topic_detail?topic_id=%s","57");
        JumpUtils.jump(getContext(),url);
    }

    public void changeTabSize(TabLayout.Tab tab){
        // The view is inflated with no parent, so root layout params from the item layout are not
        // applied. Its text is copied from the title the mediator set.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tab_textview, null);
        textView.setText(tab.getText());
        tab.setCustomView(textView);
    }

    @Subscribe
    public void followStatus(FollowOrderEvent event) {
        // Index 2 is FOLLOW in FirmOfferTabs order, so reordering the enum changes which page this
        // opens. The mediator then selects the matching tab, which passes through the login gate
        // above.
        if (mTlTabs.getSelectedTabPosition() != 2) {
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    public String providerScreenName() {
        return "实盘";
    }
}
