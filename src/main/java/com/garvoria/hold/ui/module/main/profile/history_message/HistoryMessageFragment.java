/*
 * Hosts the history screens as swipeable pages, one per HistoryMessageTab constant. Each page is
 * created from its tab's fragment class name and arguments, and its tab label comes from the same
 * constant. The back icon finishes the host activity, and the reported screen name follows the
 * page currently shown.
 */
package com.garvoria.hold.ui.module.main.profile.history_message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

public class HistoryMessageFragment extends BaseFragment {
    /**
     * Passed to the page fragments through HistoryMessageTab.getArguments, under the key
     * HISTORY_MESSAGE_TYPE.
     */
    public static final int TYPE_CLICK_ARTICLE = 797;
    public static final int TYPE_FAV_ARTICLE = 765;
    public static final int TYPE_RECEIVE_NOTICE = 780;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.vp_pager)
    ViewPager2 mVpPager;

    public static void launch(Context context) {
        StartActivityTools.launchNoHaveTitle(context, HistoryMessageFragment.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_history_message;
    }

    @Override
    protected void initOtherViews(View view) {
        // A limit equal to the tab count keeps every page alive once it is created, so switching
        // tabs does not rebuild pages.
        mVpPager.setOffscreenPageLimit(HistoryMessageTab.values().length);
        mVpPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Tab constants are looked up by ordinal, so the order in which the constants are
                // declared fixes the page order.
                return Fragment.instantiate(getContext(), HistoryMessageTab.values()[position].getFragmentClassName(), HistoryMessageTab.values()[position].getArguments());
            }

            @Override
            public int getItemCount() {
                return HistoryMessageTab.values().length;
            }
        });
        // attach links tab selection to the pager position; each label comes from the same
        // constant as its page.
        new TabLayoutMediator(mTlTabs, mVpPager, (tab, position) -> tab.setText(HistoryMessageTab.values()[position].getFragmentTabNameResId())).attach();
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        getActivityEx().finish();
    }

    @Override
    public String providerScreenName() {
        // Returns null before the fragment is added or after its views are unbound. Otherwise it
        // returns the current page's name; for example, position 1 gives "FavArticle".
        if (!isAdded()) {
            return null;
        }
        if (mVpPager == null) {
            return null;
        }
        return HistoryMessageTab.values()[mVpPager.getCurrentItem()].providerScreenName();
    }

    public @interface HistoryMessageType{}
}
