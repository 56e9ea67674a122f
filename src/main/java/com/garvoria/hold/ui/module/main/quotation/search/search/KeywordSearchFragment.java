/*
 * Shows coin and pair search results for a typed keyword in a list that loads only from the remote
 * source, with pull-to-refresh turned off. A parent hands in a PublishSubject of keywords through
 * setKeywordChangeListener. After a pause in typing, pending presenter requests are cleared and
 * KeywordSearchPresenter refreshes with the new keyword. onRefreshStart and onRefreshDone toggle a
 * small progress bar added over the list, and the empty view is turned off when a search starts or
 * when clearData empties the list. The launch type travels through the arguments bundle into both
 * the presenter's show location and the adapter.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnTouch;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.AnalysisEventWrap;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class KeywordSearchFragment extends OnlyLoadRemoteBaseListFragment<CoinPairNewUserGuideSearchWrap>
        implements KeywordSearchView<List<CoinPairNewUserGuideSearchWrap>> {
    private ProgressBar mProgressBar;
    /**
     * Default used when no arguments bundle is present.
     */
    private SearchFragment.LaunchType mLaunchType = SearchFragment.LaunchType.SEARCH;

    public static KeywordSearchFragment newInstance(SearchFragment.LaunchType launchType) {
        KeywordSearchFragment fragment = new KeywordSearchFragment();

        // The key must match the one read back in getParams.
        Bundle bundle = BundleBuilder.create()
                .putSerializable("SEARCH_LAUNCH_TYPE", launchType)
                .build();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void getParams() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mLaunchType = (SearchFragment.LaunchType) bundle.getSerializable("SEARCH_LAUNCH_TYPE");
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<CoinPairNewUserGuideSearchWrap>, CoinPairNewUserGuideSearchWrap> createPresenter() {
        // Non-guide launches search with show location "global" and the new-user guide with
        // "guide"; mLaunchType must already be set from the arguments at this point.
        return new KeywordSearchPresenter(getContext(), !mLaunchType.isNewUserGuide() ? "global" : "guide");
    }

    @Override
    protected void initializeFragmentData() {

    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // Pull-to-refresh is off; refreshes are started by keyword changes through
        // setKeywordChangeListener.
        setEnableRefresh(false);
        initProgressBar();
    }

    @Override
    protected BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new KeywordSearchAdapter(mLaunchType);
    }

    @OnTouch(R.id.rv_list)
    public boolean onRecyclerViewTouch(final View view, MotionEvent event) {
        // Hiding is posted to the list's message queue. False is returned so the touch is not
        // consumed and the list still scrolls.
        if (SoftKeyboardUtils.isShown(getContext())) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    SoftKeyboardUtils.hideSoftKeyboard(view);
                }
            });
        }
        return false;
    }

    private void initProgressBar() {
        FrameLayout rvContainer = getRecyclerViewFlContainer();
        if (rvContainer == null) {
            return;
        }
        // Builds a 30dp square spinner, centred horizontally and placed 30dp below the top of the
        // list container; it starts hidden until a refresh begins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 30.0F),
                DisplayUtils.dp2px(getContext(), 30.0F));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DisplayUtils.dp2px(getContext(), 30.0F);
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.background_progress_bar));
        rvContainer.addView(mProgressBar);
        showProgress(false);
    }

    @Override
    public void onRefreshStart() {
        // The spinner is shown before the base refresh. The empty view is switched off so no empty
        // placeholder appears while results load.
        showProgress(true);
        super.onRefreshStart();
        BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        adapter.isUseEmpty(false);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dividers run between rows with margins of 20 on each side and none after the last row.
        return new VerticalDividerItemDecoration.Builder(getContext())
                .leftMargin(20)
                .rightMargin(20)
                .skipLast()
                .dividerDrawableResId(R.drawable.background_divder_d1d3dc)
                .build();
    }

    @Override
    protected View createEmptyViewComponent(View parentView) {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_coin_pair_new_user_search, null);
    }

    /**
     * INVISIBLE rather than GONE keeps the spinner's space in the container. A null bar means
     * initProgressBar found no container.
     */
    private void showProgress(boolean isShow) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onRefreshDone(Throwable e, List<CoinPairNewUserGuideSearchWrap> result) {
        // Hides the spinner on both success and failure, since the error and the result arrive
        // through this same call.
        showProgress(false);
        super.onRefreshDone(e, result);
    }

    public void setKeywordChangeListener(PublishSubject<String> keywordChangeSubject) {
        // debounce keeps only the last keyword after 500 ms without a new one, so typing b, bt,
        // btc quickly emits just btc. Keywords then pass through applyIOToMain, where the
        // presenter's subscriptions are cleared before the new search starts.
        keywordChangeSubject.debounce(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applyIOToMain())
                // 停止之前的请求
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        CompositeSubscription compositeSubscription = getPresenter().getCompositeSubscription();
                        if (compositeSubscription != null) {
                            compositeSubscription.clear();
                        }
                    }
                })
                .subscribe(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // The presenter keeps this keyword, so later load-more pages use it too.
                        getPresenter().searchKeyWordAndAutoRefresh(result);
                    }
                });
    }

    @Override
    public void uploadAbTestResultToSensorsData(String abTestResult) {
        AnalysisEventWrap.setProfilePropertiesSearchAbTest(getContext(), abTestResult);
    }

    @Override
    public KeywordSearchPresenter getPresenter() {
        return (KeywordSearchPresenter) super.getPresenter();
    }

    public void clearData() {
        BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchWrap, BaseViewHolder> adapter = getRecyclerViewAdapter();
        if (adapter == null) {
            return;
        }
        adapter.isUseEmpty(false);

        // The empty view is turned off first, so clearing the data shows a blank list rather than
        // the empty placeholder.
        adapter.setNewData(null);
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return null;
    }
}
