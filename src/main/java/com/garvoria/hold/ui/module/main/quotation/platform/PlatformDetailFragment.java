/*
 * Shows one exchange as three pages, quotation, introduction and notices, switched by a bottom
 * TabLayout. Both launch overloads put the exchange under the same "EXCHANGE_ID" key, one as a
 * QuotationExchange parcelable and one as an int. getParams tries the parcelable first and falls
 * back to the int, and the resulting id is passed to each page's constructor. Selecting a tab
 * moves the pager to the same index.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.source.model.QuotationExchange;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapterNoTabAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.introduce.PlatformIntroduceFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.notice.PlatformNoticeFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.quotation.PlatformQuotationViewpagerFragment;
import com.garvoria.hold.ui.widget.NonScrolledViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlatformDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {

    @BindView(R.id.platform_viewpager)
    NonScrolledViewPager mViewpager;
    @BindView(R.id.platform_bottom)
    TabLayout mBottom;

    List<String> mListTitle;
    List<Fragment> mListFragment;

    private int mExchangeId;
    private QuotationExchange mExchangeWrap;

    /**
     * Takes the full exchange object. The string argument becomes the screen title.
     */
    public static void launch(Context context, QuotationExchange exchange, String platform_detail) {
        StartActivityTools.launchBasicTitle(context, PlatformDetailFragment.class, platform_detail,
                BundleBuilder.create()
                        .putParcelable("EXCHANGE_ID", exchange)
                        .build());
    }

    /**
     * Takes only the numeric id. getParams reads it back with getInt.
     */
    public static void launch(Context context, int exchange_id, String name_platform) {
        StartActivityTools.launchBasicTitle(context, PlatformDetailFragment.class, name_platform,
                BundleBuilder.create()
                        .putInt("EXCHANGE_ID", exchange_id)
                        .build());
    }

    @Override
    protected void initOtherViews(View root) {
        super.initOtherViews(root);
        initViews();
    }

    @Override
    protected void getParams() {
        super.getParams();
        // When the key holds an int, Bundle.getParcelable returns null, which leads to the getInt
        // branch. getInt returns 0 if the key is absent.
        mExchangeWrap = getArguments().getParcelable("EXCHANGE_ID");
        if (mExchangeWrap != null) {
            mExchangeId = mExchangeWrap.getId();
        } else {
            mExchangeId = getArguments().getInt("EXCHANGE_ID");
        }
    }

    //初始化viewpager 上面的数据
    private void initViews() {
        mListFragment = new ArrayList<>();
        // The pages are built with mExchangeId, so getParams must already have run. Page indices 0
        // to 2 match the title indices below.
        mListFragment.add(0, new PlatformQuotationViewpagerFragment(mExchangeId));
        mListFragment.add(1, new PlatformIntroduceFragment(mExchangeId));
        mListFragment.add(2, new PlatformNoticeFragment(mExchangeId));

        mListTitle = new ArrayList<>();
        mListTitle.add(0, getResources().getString(R.string.tab_quotation));
        mListTitle.add(1, getResources().getString(R.string.tab_introduce));
        mListTitle.add(2, getResources().getString(R.string.tab_notice));

        // With three pages the limit is 3, so every page stays created while switching tabs.
        mViewpager.setOffscreenPageLimit(mListFragment.size());//设置所有页面为预加载
        mViewpager.setAdapter(new BaseFragmentPagerAdapterNoTabAdapter(getChildFragmentManager(),
                mListFragment, mListTitle));
        mViewpager.addOnPageChangeListener(this);
        //底部tab
        mBottom.setupWithViewPager(mViewpager);
        mBottom.addOnTabSelectedListener(this);
        mViewpager.setCurrentItem(0);//设置当前可见的一个
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_platform_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(PlatformDetailFragment.this);
    }

    @Override
    public void onDestroyView() {
        // Both listeners are removed before the view is torn down, so neither keeps a reference to
        // this fragment's destroyed views.
        mViewpager.removeOnPageChangeListener(this);
        mBottom.removeOnTabSelectedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public String providerScreenName() {
        return "platformDetailFragment";
    }
}
