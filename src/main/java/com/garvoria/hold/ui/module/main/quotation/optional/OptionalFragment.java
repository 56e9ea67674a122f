/*
 * Screen for the user's watch groups. On every resume it asks the presenter for the group list,
 * then shows one tab page per group, or an empty view with a two-column grid of recommended pairs
 * when the presenter reports nothing watched. In the empty view, tapping a cell toggles its
 * selection, the next button pages in more recommendations behind a blocking dialog, and the add
 * button sends the selected pair ids to the group id the presenter kept. A successful add makes
 * the presenter call back, and the group list is reloaded.
 */
package com.garvoria.hold.ui.module.main.quotation.optional;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.SortFragmentPagerAdapter;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.main.quotation.optional.manager.ManagerPairFragment;
import com.garvoria.hold.ui.module.main.quotation.optional.pairs.OptionalPairsFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;

public class OptionalFragment extends BaseFragment implements OptionalView {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_loading_failure)
    LinearLayout mLlLoadingFailure;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.cl_content)
    ConstraintLayout mLlContent;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rv_coin)
    RecyclerView mRvCoin;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.cl_empty_view)
    ConstraintLayout mClEmptyView;
    /**
     * Created on the first non-empty load and reused afterwards, so later loads only swap its
     * pages and titles.
     */
    private SortFragmentPagerAdapter mFragmentAdapter;
    /**
     * Holds the recommendation items; their selected flags are the only record of what the user
     * picked before adding.
     */
    private OptionalEmptyAdapter mAdapter;
    private OptionalPresenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_optional;
    }

    @Override
    protected void initOtherViews(View view) {
        // Two cells per row; binding the adapter here means later setNewData calls fill this grid.
        mRvCoin.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new OptionalEmptyAdapter();
        mAdapter.bindToRecyclerView(mRvCoin);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoinPairNewUserGuideSearchItemWrap item = mAdapter.getItem(position);
                // Selection is stored on the item itself, and only the tapped row is redrawn.
                item.setSelected(!item.isSelected());
                adapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so it exists before onResume, which calls it every time the screen
        // returns.
        mPresenter = new OptionalPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter's callbacks, which check isViewAttached, from reaching
        // this fragment after it is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public String providerScreenName() {
        return "自选";
    }


    @OnClick({R.id.iv_edit, R.id.tv_add, R.id.tv_next, R.id.ll_loading_failure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit: //管理
                ManagerPairFragment.launch(getContext());
                break;
            case R.id.tv_next: //下一步
                // The presenter dismisses this dialog when the request succeeds or fails.
                BlockLoadingDialog.showLoading(getContext(), "正在加载");
                mPresenter.getGuideTab();
                break;
            case R.id.tv_add: //添加到我的自选
                // When not logged in, the login screen opens and nothing is sent; the selections
                // stay on the items for a later tap.
                if (UserLoader.isLogin(getContext())) {
                    List<String> data = new ArrayList<>();
                    // Collects ids in grid order; with nothing selected the list is empty and the
                    // presenter shows a message instead of calling the server.
                    for (CoinPairNewUserGuideSearchItemWrap item : mAdapter.getData()) {
                        if (item.isSelected()) {
                            data.add(item.getPairId());
                        }
                    }
                    // The group id comes from the last empty-group response and is not updated
                    // when the empty view came from the service failure path.
                    mPresenter.putPairToGroup(data, mPresenter.getGroupId());
                } else {
                    LoginFragment.launch(getContext());
                }
                break;
            case R.id.ll_loading_failure://加载失败
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing 0 lets the presenter treat a single empty group as the empty state.
        mPresenter.getOptional(0);
    }

    @Override
    public void loadEmpty() {
        mClEmptyView.setVisibility(View.VISIBLE);
        mLlContent.setVisibility(View.GONE);
        // Resets the recommendation cursor so the grid starts from the first page each time the
        // empty view appears.
        mPresenter.getNewGuideTab();
    }

    @Override
    public void loadOptionTab(List<ExchangeOptionaBean> data) {
        mClEmptyView.setVisibility(View.GONE);
        mLlContent.setVisibility(View.VISIBLE);
        List<String> title = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Each group gets its own page fragment, which receives the group under the key "group".
        for (ExchangeOptionaBean bean : data) {
            title.add(bean.getName());
            OptionalPairsFragment instance = new OptionalPairsFragment();
            Bundle arguments = BundleBuilder.create()
                    .putParcelable("group", bean)
                    .build();
            instance.setArguments(arguments);
            fragments.add(instance);
        }
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new SortFragmentPagerAdapter(getChildFragmentManager(), title, fragments);
            mViewpager.setAdapter(mFragmentAdapter);
            mTabLayout.setupWithViewPager(mViewpager);
        } else {
            // Replaces pages in place instead of setting a second adapter on the same ViewPager.
            mFragmentAdapter.setFragments(fragments, title);

        }
        // Six or more groups keep half as many pages alive on each side, e.g. 8 groups give a
        // limit of 4; fewer keep all, e.g. 5 give 5.
        if (fragments.size() >= 6) { // 通过页面间隔 范围缓存
            mViewpager.setOffscreenPageLimit(fragments.size() / 2);
        } else {
            mViewpager.setOffscreenPageLimit(fragments.size());
        }
    }

    @Override
    public void setEmptyCion(List<CoinPairNewUserGuideSearchItemWrap> data) {
        // Closes the dialog opened by the next button before the new page of recommendations
        // replaces the grid.
        BlockLoadingDialog.dismissDialog();
        mAdapter.setNewData(data);
    }

    @Override
    public void setNextViewVisibility(boolean flag) {
        // Inverted sense: true hides the next button, false shows it.
        mTvNext.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addSuccess() {
        // Reloading the groups lets the screen leave the empty view once the server reports
        // watched pairs.
        mPresenter.getOptional(0);
    }

}
