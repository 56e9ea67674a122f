/*
 * Hosts a two-page ViewPager2 of current and historical position lists, switched by a radio group,
 * and shows an error layout instead when the API status is abnormal. The parent calls setId, which
 * is forwarded to both pages only while the status is normal; setApiStatus swaps the content group
 * and the error layout.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class PositionFragment extends FirmOfferDetailFragment {
    @BindView(R.id.rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    /**
     * Pages in pager order; filled in initOtherViews and read by both the pager adapter and setId.
     */
    List<FirmOfferDetailFragment> fragments = new ArrayList<>();
    @BindView(R.id.group)
    Group mGroup;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_position;
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // The add order sets the page indices: 0 is current and 1 is history, matching the radio
        // mapping below.
        // After recreation the pager restores its own pages, so reuse those instances.
        Fragment now = findPage(0);
        fragments.add(now instanceof PositionListFragment ? (PositionListFragment) now : new PositionListFragment());
        Fragment his = findPage(1);
        fragments.add(his instanceof HisPositionListFragment ? (HisPositionListFragment) his : new HisPositionListFragment());
        // With only two pages, a limit of 1 keeps the other page alive too, so both lists stay
        // loaded when switching.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the held instance instead of a new one, so setId reaches the same
                // fragment the pager shows.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_now shows page 0; any other checked id, including -1 when the group is
                // cleared, shows page 1.
                mViewPager.setCurrentItem(checkedId == R.id.rb_now ? 0 : 1);
            }

        });
    }

    private Fragment findPage(int position) {
        // FragmentStateAdapter tags its pages with "f" followed by the item id.
        return getChildFragmentManager().findFragmentByTag("f" + position);
    }

    @Override
    public void setId(String id) {
        // isNormal is inherited; while it is false the id is dropped, not queued for later.
        if (this.isNormal) {
            for (FirmOfferDetailFragment fragment : fragments) {
                fragment.setId(id);
            }
        }
    }

    @Override
    public void setApiStatus(boolean isNormal) {
        super.setApiStatus(isNormal);
        mGroup.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        mRlError.setVisibility(isNormal ? View.GONE : View.VISIBLE);
    }

    @Override
    public String providerScreenName() {
        return "实盘-个人-持仓";
    }
}
