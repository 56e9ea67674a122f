/*
 * Shows a tab strip of exchanges, with an "all" tab followed by one tab per exchange. First
 * getAllPlatform fetches the full exchange list. fetchAllPlatformSuccess stores it and requests
 * the user's own list. If that list reports a change, tabs follow its id order. Otherwise, or on
 * failure, tabs follow the full list. The more-sort button opens MoreSortFragment. Returning from
 * it with RESULT_OK, or a login event, restarts the whole sequence.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.wrap.model.PlatformListWrap;
import com.garvoria.hold.data.wrap.model.QuotationExchangeWrap;
import com.garvoria.hold.ui.base.adapter.SortFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.more_sort.MoreSortFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.tab.PlatformTabAllFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.tab.PlatformTabIconFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PlatformFragment extends BaseFragment implements PlatformView {
    @BindView(R.id.platform_tab)
    TabLayout mTabLayout;
    @BindView(R.id.platform_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_loading_failure)
    View mViewReload;

    /**
     * The exchanges currently shown as tabs, in display order. It is also handed to
     * MoreSortFragment as the current order.
     */
    private List<PlatformBean> listPlatform = new ArrayList<>();
    private List<QuotationExchangeWrap> allPlatformList;
    private SortFragmentPagerAdapter mAdapter;
    private PlatformPresenter mPresenter;

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        mPresenter.getAllPlatform();
    }

    @Override
    protected boolean isNoLazyLoad() {
        return true;
    }

    /**
     * 初始化视图
     */
    private void initViews(List<PlatformBean> list) {
        // Hides the reload prompt, which showAllPlatform shows when there is nothing to display.
        mViewReload.setVisibility(View.GONE);
        List<String> mListTitle = new ArrayList<>();
        List<Fragment> mListFragmentPair = new ArrayList<>();
        // The first page always shows all exchanges. Every later page gets one exchange id under
        // the "exchange" key.
        mListTitle.add("全部");
        mListFragmentPair.add(new PlatformTabAllFragment());
        for (PlatformBean bean : list) {
            mListTitle.add(bean.getName());
            PlatformTabIconFragment fragment = new PlatformTabIconFragment();
            fragment.setArguments(BundleBuilder.create()
                    .putInt("exchange", bean.getId())
                    .build());
            mListFragmentPair.add(fragment);
        }
        // The adapter and the tab setup are created only once. Later calls swap the fragments and
        // titles into the same adapter.
        if (mAdapter == null) {
            mAdapter = new SortFragmentPagerAdapter(getChildFragmentManager(), mListTitle, mListFragmentPair);
            mViewpager.setAdapter(mAdapter);
            mTabLayout.setupWithViewPager(mViewpager);
        } else {
            mAdapter.setFragments(mListFragmentPair, mListTitle);
        }
        // The count excludes the "all" tab. For 8 exchanges the limit is 4, for 5 exchanges it is
        // 5, and for 0 exchanges ViewPager raises it to its minimum of 1.
        if (list.size() >= 6) {
            mViewpager.setOffscreenPageLimit(list.size() / 2);
        } else {
            mViewpager.setOffscreenPageLimit(list.size());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is created again after the adapter already exists, the adapter is notified
        // so it rebuilds its pages.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initOtherViews(View root) {
        super.initOtherViews(root);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_platform;
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @OnClick(R.id.ll_loading_failure)
    public void reLoad() {
        mPresenter.getAllPlatform();
    }

    @OnClick(R.id.btn_more_sort)
    public void moreSort() {
        // Does nothing until the full exchange list has arrived. The wrappers are then unwrapped
        // into their raw objects for MoreSortFragment.
        if (allPlatformList == null) return;
        List listAllPlatform = new ArrayList<>();
        if (allPlatformList != null) {
            for (QuotationExchangeWrap exchangeWrap : allPlatformList) {
                listAllPlatform.add(exchangeWrap.getOriginalObject());
            }
        }
        // The request code is matched in onActivityResult to reload after a sort change.
        MoreSortFragment.launchForResult(this, listPlatform, listAllPlatform,
                MoreSortFragment.REQUEST_CODE_SORT_LIST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here. initializeFragmentData, the reload click and
        // the event handlers all call it.
        mPresenter = new PlatformPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public void fetchPlatformListSuccess(PlatformListWrap PlatformListWrap) {
        // When the user's order has changed, tabs follow the response ids. The lookup map comes
        // from the full list, and if ids repeat, the last one wins. Ids missing from the full list
        // are skipped. For example, full ids [1,2,3] with response [3,9,1] give the tabs all, 3
        // and 1.
        if (PlatformListWrap.isChanged()) {
            List<QuotationExchangeWrap> listSortAllPlatform = allPlatformList;
            List<Integer> listPlatformResponse = PlatformListWrap.getList();
            Map<Integer, PlatformBean> mapSortPlatform = new HashMap<>();
            try {
                for (QuotationExchangeWrap exchangeWrap : listSortAllPlatform) {
                    PlatformBean platformBean = new PlatformBean(exchangeWrap.getExchangeName(), exchangeWrap.getId());
                    mapSortPlatform.put(exchangeWrap.getId(), platformBean);
                }
                listPlatform.clear();
                for (Integer integer : listPlatformResponse) {
                    if (mapSortPlatform.containsKey(integer)) {
                        listPlatform.add(mapSortPlatform.get(integer));
                    }
                }
            } catch (Exception e) {
                // failures are ignored; whatever was collected is shown
            }

            initViews(listPlatform);//初始化viewpager 上面的数据
        } else {
            showAllPlatform();
        }
    }

    /**
     * 显示所有的平台数据
     */
    private void showAllPlatform() {
        // A null or empty full list shows the reload prompt instead of tabs.
        if (allPlatformList != null && allPlatformList.size() > 0) {
            listPlatform.clear();
            for (int i = 0; i < allPlatformList.size(); i++) {
                listPlatform.add(new PlatformBean(allPlatformList.get(i).getExchangeName(), allPlatformList.get(i).getId()));
            }
            initViews(listPlatform);//初始化viewpager 上面的数据
        } else {
           mViewReload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logging in can change the user's exchange order, so the full list is fetched again.
     */
    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        if (mPresenter != null) {
            mPresenter.getAllPlatform();
        }
    }

    @Override
    public void fetchPlatformListFailure() {
        showAllPlatform();
    }

    @Override
    public void fetchAllPlatformSuccess(List<QuotationExchangeWrap> platformList) {
        // allPlatformList is assigned only after getPlatformList starts. The list callbacks read
        // allPlatformList, so they rely on arriving after this method returns.
        mPresenter.getPlatformList();
        allPlatformList = platformList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. Only a confirmed sort change reloads the
        // exchanges.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case MoreSortFragment.REQUEST_CODE_SORT_LIST:
                //排序修改，更新总交易所列表
                if (mPresenter != null) {
                    mPresenter.getAllPlatform();
                }
                break;
            default:
                break;
        }
    }
}
