/*
 * Shows remote coin search results as the user types. The host passes a keyword stream to
 * setKeywordsSubject. After a 500 ms pause in typing, the fragment clears the presenter's
 * subscriptions and asks it to search. Load-more paging stays on while pull-to-refresh is off.
 * Tapping a result makes the presenter save it to history, and the presenter then calls
 * saveSelectCoinToHistoryFinish to close the activity.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.search;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class SearchCoinFragment extends OnlyLoadRemoteBaseListFragment<ChooseCoinWrap>
        implements SearchCoinView<List<ChooseCoinWrap>> {

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<ChooseCoinWrap>, ChooseCoinWrap> createPresenter() {
        return new SearchCoinPresenter(getContext());
    }

    @Override
    protected void initOtherViews(View contentView) {
        super.initOtherViews(contentView);
        setEnableRefresh(false);
        // Same keyboard handling as the history list: the hide is posted to run after the touch,
        // and returning false lets scrolling and clicks carry on.
        getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                if (SoftKeyboardUtils.isShown(view.getContext())) {
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            SoftKeyboardUtils.hideSoftKeyboard(getRecyclerView());
                        }
                    });
                }
                return false;
            }
        });
    }

    @Override
    protected void initializeFragmentData() {

    }

    @Override
    protected BaseRecyclerViewAdapter<ChooseCoinWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new SearchCoinAdapter();
    }

    @Override
    public SearchCoinPresenter getPresenter() {
        // The cast holds because createPresenter returns a SearchCoinPresenter, so the two must
        // change together.
        return (SearchCoinPresenter) super.getPresenter();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return "AddTokenSearchList";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(getRecyclerViewAdapter() == null){
            return;
        }
        ChooseCoinWrap coin = getRecyclerViewAdapter().getData().get(position);
        // The coin is not returned here; the presenter posts the choice, and the activity closes
        // once the save ends.
        getPresenter().saveSelectCoinToHistory(coin);
    }

    public void setKeywordsSubject(PublishSubject<String> textViewTextChangeEventPublishSubject) {
        // Debounce drops keywords typed less than 500 ms apart: typing b, bt, btc quickly yields
        // only btc, 500 ms after the last change.
        textViewTextChangeEventPublishSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applyIOToMain())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Clearing unsubscribes everything in the presenter's composite, including
                        // a history save still running, before the new keyword is searched.
                        CompositeSubscription compositeSubscription = getPresenter().getCompositeSubscription();
                        if(compositeSubscription != null){
                            compositeSubscription.clear();
                        }
                    }
                })
                .subscribe(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String keywords) {
                        // Stores the keyword and triggers a refresh that searches with it.
                        getPresenter().searchCoinNameAndAutoRefresh(keywords);
                    }
                });
    }

    @Override
    public void saveSelectCoinToHistoryFinish() {
        getActivityEx().finish();
    }
}
