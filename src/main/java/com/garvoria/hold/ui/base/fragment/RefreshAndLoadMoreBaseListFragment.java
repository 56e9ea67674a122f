/*
 * Sets up a RecyclerView list with pull-to-refresh and infinite load-more, and hands all data
 * loading to a RefreshAndLoadMorePresenter. onCreate creates and attaches the presenter.
 * initOtherViews then wires the layout manager, divider, adapter, click listeners, load-more
 * footer and empty view. The presenter reports back through the start/done callbacks: initialize
 * and refresh turn load-more off while they run, and load-more turns refresh off. The done
 * callbacks restore each one from mEnableRefresh or mEnableLoadMore and the presenter's isEnd
 * state, so the two kinds of request never run together.
 */
package com.garvoria.hold.ui.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.exception.NoNeedLoadMoreException;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ObjectUtil;
import com.garvoria.hold.common.util.RequestErrorMessageUtil;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.hold.ui.widget.ListLoadingMoreView;
import com.garvoria.hold.ui.widget.RefreshHeaderView;
import com.garvoria.hold.ui.widget.layout_manager.CatchIndexOfBoundsLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 基于 SmartRefreshLayout 的基础列表Fragment
 * 封装了 RecyclerView 与 Adapter 的初始化, SmartRefreshLayout的下拉刷新, 上拉加载.
 * 基于 RefreshAndLoadMorePresenter 作为P层.
 *
 * 注意: 子类需要:
 *  1. 基于 RefreshAndLoadMorePresenter 作为P层.
 *  2. 业务相关的 RecyclerView.Adapter
 *  3. 实现相关的 abstract 方法.
 *
 * 注意: 若隐藏掉 RefreshLayout, 可覆盖 {@link #getRefreshHeaderView()} 返回null,
 * 并且可以覆盖 {@link #getLayoutResId()}, 改成自定义的布局.
 *
 * 功能:
 * 1. 下拉刷新, 上拉加载
 * 2. 按照P层是否已加载完毕决定是否开启无限加载.
 *
 * @param <M> 数据Item Model
 */
public abstract class RefreshAndLoadMoreBaseListFragment<M> extends BaseFragment implements RefreshAndLoadMoreView<List<M>>,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, OnRefreshListener {
    /**
     * mSmartRefreshLayout, mRhvLoading and mFlContainer are bound as optional and stay null when
     * the layout lacks them; mRecyclerView is required, and every method below guards the optional
     * ones.
     */
    @BindView(R.id.srl_root) HoldRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rhv_loading) RefreshHeaderView mRhvLoading;
    @BindView(R.id.rv_list) RecyclerView mRecyclerView;
    @BindView(R.id.fl_container) FrameLayout mFlContainer;

    /**
     * Lives from onCreate to onDestroy, so it survives view recreation; it is nulled on destroy so
     * late load-more requests return early.
     */
    private RefreshAndLoadMorePresenter mPresenter;

    /** 是否启用下拉刷新 **/
    private boolean mEnableRefresh = true;
    /** 是否启用上拉加载 **/
    private boolean mEnableLoadMore = true;
    /** 当不需要加载更多的时候, 通知视图 **/
    private LoadMoreRequestNoneAction mLoadMoreRequestNoneAction;

    /**
     * Kept so a subclass can remove or replace the default divider through
     * getDefaultItemDecoration.
     */
    private RecyclerView.ItemDecoration mDefaultItemDecoration;

    /***** Nullable ********/
    View mEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so a presenter must not call back into view fields during
        // attachView.
        initPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_refresh_and_loadmore;
    }

    /**
     * 初始化P层
     */
    private void initPresenter() {
        mPresenter = createPresenter();
        // createPresenter is required to return a presenter; the result goes through checkNotNull
        // before it is attached.
        ObjectUtil.checkNotNull(mPresenter);
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter and scroll listeners so the destroyed RecyclerView holds no
        // references to them; the presenter stays attached until onDestroy.
        mRecyclerView.setAdapter(null);
        mRecyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View contentView) {
        // Order matters: initRecyclerViewComponent sets the adapter that every
        // getRecyclerViewAdapter call below depends on.
        initRefreshComponent(contentView);
        initRecyclerViewComponent(contentView);
        mEmptyView = createEmptyViewComponent(contentView);

        if (getRecyclerViewAdapter() == null) return;
        if (needSetItemClickListeners()) {
            getRecyclerViewAdapter().setOnItemClickListener(this);
            getRecyclerViewAdapter().setOnItemLongClickListener(this);
            getRecyclerViewAdapter().setOnItemChildClickListener(this);
            getRecyclerViewAdapter().setOnItemChildLongClickListener(this);
        }

        // 无限加载设置
        getRecyclerViewAdapter().setPreLoadNumber(1);
        // This resets mEnableLoadMore to true each time the views are initialised, overriding any
        // earlier setEnableLoadMore(false).
        setEnableLoadMore(true);
        getRecyclerViewAdapter().setLoadMoreView(new ListLoadingMoreView());

        // 空布局
        if (getEmptyView() != null) {
            // The empty view is attached but suppressed, so it does not show before the first
            // load; onInitializeDone and onRefreshDone switch it on.
            getRecyclerViewAdapter().setEmptyView(getEmptyView());
            getRecyclerViewAdapter().isUseEmpty(false);
        }
    }

    /**
     * 初始化 RefreshLayout 需要做的操作
     */
    private void initRefreshComponent(View contentView) {
        // Without a refresh layout, pull-to-refresh is simply not available.
        if (mSmartRefreshLayout == null) return;
        // 设置下拉刷新外部监听器
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化 RecyclerView 需要做的操作
     */
    private void initRecyclerViewComponent(View contentView) {
        ObjectUtil.checkNotNull(mRecyclerView);
        // 设置LayoutManager
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        ObjectUtil.checkNotNull(layoutManager);
        mRecyclerView.setLayoutManager(layoutManager);

        // A null decoration from createItemDecoration means no divider is added.
        mDefaultItemDecoration
                = createItemDecoration();
        if (mDefaultItemDecoration != null)
            mRecyclerView.addItemDecoration(mDefaultItemDecoration);

        // 设置Adapter
        BaseRecyclerViewAdapter<M, BaseViewHolder> adapter = createRecyclerViewAdapter();
        ObjectUtil.checkNotNull(adapter);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取RecyclerViewAdapter
     *
     * @return null 如果 getRecyclerView().getAdapter() == null
     */
    public final BaseRecyclerViewAdapter<M, BaseViewHolder> getRecyclerViewAdapter() {
        // The cast assumes the adapter came from createRecyclerViewAdapter; the method returns
        // null after onDestroyView clears the adapter.
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) return null;
        return (BaseRecyclerViewAdapter<M, BaseViewHolder>) mRecyclerView.getAdapter();
    }

    /**
     * 设置是否允许上拉加载更多
     *
     * @param enableLoadMore true: 上划加载更多有效 false: 上划加载更多无效
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        // Records the requested state, which showNewData later combines with isEnd, and applies it
        // to the adapter right away.
        mEnableLoadMore = enableLoadMore;
        internalSetEnableLoadMore(enableLoadMore);
    }

    /** 空数据布局 **/
    protected View getEmptyView() {
        return mEmptyView;
    }

    /**
     * 创建LayoutManager
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default vertical linear list; subclasses may return a grid or another manager.
        return new CatchIndexOfBoundsLinearLayoutManager(getContext());
    }

    /**
     * 子类必须实现 RefreshAndLoadMorePresenter 作为 P层
     */
    protected abstract RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<M>, M> createPresenter();

    /**
     * 获取P层
     */
    public RefreshAndLoadMorePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * 创建 RecyclerView 用到的 Adapter
     */
    protected abstract BaseRecyclerViewAdapter<M, BaseViewHolder> createRecyclerViewAdapter();

    /**
     * 创建默认的 RecyclerView 的ItemDecoration
     */
    protected RecyclerView.ItemDecoration  createItemDecoration() {
        // Draws a one-pixel drawable between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(
                R.drawable.background_divder_0c000000_1px));
        return dividerItemDecoration;
    }

    /**
     * Swaps the adapter's load-more listener instead of turning load-more off: when enabled it is
     * this fragment, which forwards to the presenter; when disabled it is the shared
     * LoadMoreRequestNoneAction, created once and reused, which only closes a footer stuck in
     * loading.
     */
    private void internalSetEnableLoadMore(boolean enableLoadMore) {
        if (getRecyclerViewAdapter() == null) return;
        if (mLoadMoreRequestNoneAction == null)
            mLoadMoreRequestNoneAction = new LoadMoreRequestNoneAction(this);
        getRecyclerViewAdapter().setOnLoadMoreListener(enableLoadMore ? this : mLoadMoreRequestNoneAction, getRecyclerView());
    }

    /**
     * 创建EmptyView
     */
    protected View createEmptyViewComponent(View contentView) {
        // Default is no empty view; subclasses can build one from contentView.
        return null;
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerView.ItemDecoration getDefaultItemDecoration() {
        return mDefaultItemDecoration;
    }

    /** 返回 RecyclerView 的容器 FrameLayout **/
    public FrameLayout getRecyclerViewFlContainer() {
        return mFlContainer;
    }

    @Override
    public void onInitializeStart() {
        // Blocks load-more while the first page loads, so scrolling cannot start a second request.
        internalSetEnableLoadMore(false);
    }

    @Override
    public void onInitializeDone(Throwable error, List<M> model) {
        // After the first load, empty data now shows the empty view.
        showNewData(error, model);
        if (getRecyclerViewAdapter() != null)
            getRecyclerViewAdapter().isUseEmpty(true);
    }

    @Override
    public void onRefreshStart() {
        internalSetEnableLoadMore(false);
        // The layout is captured in a final local so the posted runnable acts on that instance.
        final HoldRefreshLayout refreshLayout = getSmartRefreshLayout();
        if (refreshLayout != null) {
            // 在下一帧才去打开下拉刷新
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.refresh();
                }
            });
        }
    }

    @Override
    public void onRefreshDone(Throwable error, List<M> model) {
        // The header shows the error text only when the refresh failed and returned nothing; a
        // failure that still carried items shows the normal finished text.
        if (error != null && CollectionUtil.isEmpty(model)
                && getRefreshHeaderView() != null) {
            getRefreshHeaderView().setRefreshedAfterText(RequestErrorMessageUtil.getErrorMessage(error));
        }
        final HoldRefreshLayout refreshLayout = getSmartRefreshLayout();
        if (refreshLayout != null) {
            // 在下一帧才去关闭下拉刷新
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The header closes 500 milliseconds after finishRefresh is called.
                    refreshLayout.finishRefresh(500);
                }
            });
        }
        // The error is dropped when items came back. For example, an error with 3 items calls
        // showNewData(null, items) and replaces the list, while an error with no items passes the
        // error and keeps the old rows.
        showNewData(CollectionUtil.isEmpty(model) ? error : null, model);
        if (getRecyclerViewAdapter() != null)
            getRecyclerViewAdapter().isUseEmpty(true);
    }

    protected RefreshHeaderView getRefreshHeaderView() {
        return mRhvLoading;
    }

    protected void showNewData(Throwable error, List<M> model) {
        if (getRecyclerViewAdapter() == null) return;
        // Load-more is enabled only if the presenter has more pages and the user flag allows it;
        // for example isEnd false and mEnableLoadMore true picks this fragment, while any other
        // combination picks the no-op action.
        if (getPresenter() != null)
            internalSetEnableLoadMore(!getPresenter().isEnd() && mEnableLoadMore);
        if (error == null) {
            // On error this is skipped, so the rows already shown stay in place.
            getRecyclerViewAdapter().setNewData(model);
            // The adapter turns load-more off when the new items do not fill the screen, so a
            // short list does not trigger a request at once.
            if (disableLoadMoreIfNotFullPage())
                getRecyclerViewAdapter().disableLoadMoreIfNotFullPage();
        }
    }

    /**
     * 是否当获取到的数据不满一页的时候自动关闭上拉加载更多
     *
     * @return true: 使能
     */
    protected boolean disableLoadMoreIfNotFullPage() {
        return true;
    }

    protected HoldRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    public void onLoadMoreStart() {
        // Stops a pull-down from starting a refresh while a page is being appended.
        internalSetEnableRefresh(false);
    }

    @Override
    public void onLoadMoreDone(Throwable error, List<M> model) {
        // Restores the user's refresh setting rather than forcing it on.
        internalSetEnableRefresh(mEnableRefresh);
        if (getRecyclerViewAdapter() == null) return;
        if (!CollectionUtil.isEmpty(model)) {
            // 传入数据的副本
            getRecyclerViewAdapter().addData(new ArrayList<>(model));
            // getPresenter().isEnd(): true, 没有更多数据了, 结束上拉加载更多.
            // getPresenter().isEnd(): false, 还有更多数据, 本次上拉加载更多结束了.等待下次有效滑动
            if (getPresenter().isEnd()) {
                getRecyclerViewAdapter().loadMoreEnd();
            } else {
                getRecyclerViewAdapter().loadMoreComplete();
            }
        } else {
            // 不需要加载更多
            if (error instanceof NoNeedLoadMoreException) {
                getRecyclerViewAdapter().loadMoreEnd();
            } else if (error == null) {
                // 没有更多数据
                getRecyclerViewAdapter().loadMoreEnd();
            } else {
                getRecyclerViewAdapter().loadMoreFail();
            }
        }
    }

    private void internalSetEnableRefresh(boolean enable) {
        if (mSmartRefreshLayout == null) return;
        mSmartRefreshLayout.setEnableRefresh(enable);
    }

    public boolean isRefreshing() {
        // False when there is no refresh layout; otherwise true while the header is opening or
        // open.
        return mSmartRefreshLayout != null && mSmartRefreshLayout.getState().isOpening;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        // The stored value is what onLoadMoreDone restores after each load-more.
        mEnableRefresh = enableRefresh;
        internalSetEnableRefresh(enableRefresh);
    }

    /**
     * After the first refresh finishes and the state returns to None, pull-to-refresh stays off;
     * this replaces any multi-purpose listener set earlier.
     */
    protected void setOnlyShowOnceRefreshState() {
        HoldRefreshLayout smartRefreshLayout = getSmartRefreshLayout();
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout,
                                       RefreshState oldState,
                                       RefreshState newState) {
                if (newState == RefreshState.None)
                    setEnableRefresh(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter is null after onDestroy, so a late footer request does nothing.
        if (mPresenter == null) return;
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down while the presenter is busy is ignored and its header is closed.
        if (mPresenter.isBusy()) {
            refreshLayout.finishRefresh();
            return;
        }
        // The presenter reports back through onRefreshStart and onRefreshDone.
        mPresenter.refresh();
    }

    /**
     * 是否为 Adapter 设置条目的点击与长按监听器
     *
     * @return true: 设置
     */
    protected boolean needSetItemClickListeners() {
        // Returning false leaves the adapter without these listeners, so the no-op handlers below
        // are never reached.
        return true;
    }

    public void changeViewToShow(final View view) {
        if (view == null) return;
        // Posted so the change runs on the view's thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * These do nothing by default; the long-click handlers return false, so the event is not
     * consumed.
     */
    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {}
    @Override public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) { return false; }
    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {}
    @Override public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {return false;}

    /**
     * INVISIBLE keeps the view's space in the layout; the change is posted like in
     * changeViewToShow.
     */
    public void changeViewToHide(final View view) {
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Data is unchanged; notifyDataSetChanged rebinds every row so it redraws with the new
     * currency or colour settings.
     */
    @Subscribe
    public void changeCurreny(ChangeCurrencyOrRfColorEvent event) {
        if(getRecyclerViewAdapter()!= null) {
            getRecyclerViewAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 上拉加载更多被禁用时使用的监听器, 若 Adapter 正处于加载中, 则延迟结束加载更多.
     */
    private static final class LoadMoreRequestNoneAction implements BaseQuickAdapter.RequestLoadMoreListener {

        /**
         * Weak, so the adapter holding this listener does not keep a destroyed fragment alive.
         */
        private WeakReference<RefreshAndLoadMoreBaseListFragment> mFragmentWeakReference;

        public LoadMoreRequestNoneAction(RefreshAndLoadMoreBaseListFragment<?> listModelFragment) {
            mFragmentWeakReference = new WeakReference<>(listModelFragment);
        }

        @Override
        public void onLoadMoreRequested() {
            if (mFragmentWeakReference == null) return;
            RefreshAndLoadMoreBaseListFragment fragment = mFragmentWeakReference.get();
            if (fragment == null) return;
            final RecyclerView recyclerView = fragment.getRecyclerView();
            if (recyclerView == null) return;
            final BaseRecyclerViewAdapter adapter = fragment.getRecyclerViewAdapter();
            if (adapter == null) return;
            // Acts only when the footer is loading; 500 milliseconds later it switches the footer
            // to its end state.
            if (!adapter.isLoading()) return;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                }
            }, 500);
        }
    }
}
