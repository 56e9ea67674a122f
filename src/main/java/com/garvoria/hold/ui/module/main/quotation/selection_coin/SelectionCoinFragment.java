/*
 * Shows coin categories as tabs: a fixed all-coins page first, then one recommended-coins page for
 * each category the presenter returns. The presenter is created in onCreate and asked for columns
 * in initializeFragmentData. Its result arrives in setCoinColumn, which builds or replaces the
 * pager's pages, or in setCoinFail, which shows a retry panel. The sort button opens column
 * management for logged-in users with the presenter's cached lists. Coin-change, login and logout
 * events each trigger a reload.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.event.SetCoinEvent;
import com.garvoria.hold.data.source.model.CoinTypeBean;
import com.garvoria.hold.ui.base.adapter.SortFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.selection_coin.all.AllCoinFragment;
import com.garvoria.hold.ui.module.main.quotation.selection_coin.edit.SelectTagActivity;
import com.garvoria.hold.ui.module.main.quotation.selection_coin.recommend_coins.RecommendCoinsFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 币种选择
 */
public class SelectionCoinFragment extends BaseFragment implements SelectionCoinView {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private SortFragmentPagerAdapter mAdapter;
    /**
     * Created in onCreate but nulled in onDestroyView, so the event handlers check it before
     * reloading.
     */
    private SelectionCoinPresenter mSelectionCoinPresenter;
    @BindView(R.id.ll_loading_failure)
    View mViewReload;
    @BindView(R.id.btn_more_sort)
    ImageView btnMoreSort;

    public static final int TO_SELECT_COIN = 12345;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here rather than with the view, so the view reference lasts from onCreate until
        // onDestroyView.
        mSelectionCoinPresenter = new SelectionCoinPresenter(getContext());
        mSelectionCoinPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An adapter kept from an earlier view is told to refresh before the new view is built.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initializeFragmentData() {
        mSelectionCoinPresenter.getCoinColumn();
    }

    @Override
    public void onDestroyView() {
        // Dropping the presenter here makes the event handlers skip reloading for a destroyed
        // view.
        if (mSelectionCoinPresenter != null) {
            mSelectionCoinPresenter.detachView();
            mSelectionCoinPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setCoinColumn(List<CoinTypeBean> list) {
        // A successful load hides the retry panel and shows the sort button, undoing setCoinFail.
        mViewReload.setVisibility(View.GONE);
        btnMoreSort.setVisibility(View.VISIBLE);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The all-coins page always comes first, so n categories yield n + 1 pages.
        titles.add("全部");
        fragments.add(new AllCoinFragment());
        for (CoinTypeBean bean : list) {
            titles.add(bean.getName());
            RecommendCoinsFragment fragment = new RecommendCoinsFragment();
            // Each category page gets its symbol as the "symbol" argument.
            fragment.setArguments(
                    BundleBuilder.create()
                            .putString("symbol", bean.getSymbol())
                            .build()
            );
            fragments.add(fragment);
        }
        // The adapter and the tab linkage are set up only on the first load; later loads swap
        // pages and titles on the same adapter.
        if (mAdapter == null) {
            mAdapter = new SortFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
            mViewpager.setAdapter(mAdapter);
            //将TabLayout和ViewPager关联起来。
            mTabLayout.setupWithViewPager(mViewpager);
        } else {
            mAdapter.setFragments(fragments, titles);
        }
        // Six or more pages keep half of them alive, e.g. 9 pages give a limit of 4 by integer
        // division; fewer keep all of them, e.g. 4 pages give 4.
        if(fragments.size() >= 6){
            mViewpager.setOffscreenPageLimit(fragments.size() / 2);
        }else {
            mViewpager.setOffscreenPageLimit(fragments.size());
        }
    }

    @Override
    public void setCoinFail() {
        btnMoreSort.setVisibility(View.GONE);
        mViewReload.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_loading_failure, R.id.btn_more_sort})
    public void click(View view) {
        if (view.getId() == R.id.ll_loading_failure) {
            // The retry panel simply repeats the column load.
            mSelectionCoinPresenter.getCoinColumn();
        } else {
            // Column management needs a token; a null or empty token opens login instead.
            if (TextUtils.isEmpty(UserLoader.getToken(getContext()))) {
                LoginFragment.launch(getContext());
            } else {
                // Copies of the presenter's selected ids and full category list are passed,
                // together with its changed flag.
                SelectTagActivity.launchForResult(getActivity(), "币种-栏目管理",
                        new ArrayList<>(mSelectionCoinPresenter.getSelectId())
                        , new ArrayList<>(mSelectionCoinPresenter.getAllCoin())
                        , mSelectionCoinPresenter.isChange()
                        , SelectTagActivity.TagFrom.COIN
                );
            }
        }
    }

    @Subscribe
    public void changeCoin(SetCoinEvent event) {
        if (mSelectionCoinPresenter != null) {
            // Page retention is lowered before the reload; setCoinColumn sets it again from the
            // new page count.
            mViewpager.setOffscreenPageLimit(0);
            mSelectionCoinPresenter.getCoinColumn();
        }
    }

    @Subscribe
    public void loginSuccess(LoggedInSuccessEvent event) {
        if (mSelectionCoinPresenter != null) {
            mViewpager.setOffscreenPageLimit(0);
            mSelectionCoinPresenter.getCoinColumn();
        }
    }

    @Subscribe
    public void loginSuccess(LoggedOutSuccessEvent event) {
        if (mSelectionCoinPresenter != null) {
            mViewpager.setOffscreenPageLimit(0);
            mSelectionCoinPresenter.getCoinColumn();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_selection_coin;
    }

    @Override
    public String providerScreenName() {
        return "coinSuggest";
    }
}
