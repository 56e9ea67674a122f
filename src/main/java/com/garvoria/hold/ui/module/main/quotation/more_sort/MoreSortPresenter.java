/*
 * Issues the screen's two network calls through the coin data source and passes each outcome to
 * the attached MoreSortView. Both requests are composed with RxSchedulers.applyIOToMain and added
 * to the inherited mCompositeSubscription. The fragment creates the presenter with its context and
 * attaches itself before calling either method.
 */
package com.garvoria.hold.ui.module.main.quotation.more_sort;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;

public class MoreSortPresenter extends RxMvpPresenter<MoreSortView> {


    /**
     * Only read and written through its accessors; getPairTab takes the id as an argument instead
     * of using this field.
     */
    private int mExchangeId;

    public int getmExchangeId() {
        return mExchangeId;
    }

    public void setmExchangeId(int mExchangeId) {
        this.mExchangeId = mExchangeId;
    }

    private Context mContext;

    public MoreSortPresenter(Context context) {
        mContext = context;

    }

    /**
     * 获取交易所下面的交易对 tabs
     */
    public void getPairTab(int exchangeId) {

        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangePairTab(exchangeId).
                compose(RxSchedulers.applyIOToMain()).
                subscribe(new ApiSubscriber<ExchangePairWrap>(mContext) {
                    @Override
                    protected void onSuccess(ExchangePairWrap exchangeDetailInfo) {
                        // The result is dropped if the view has detached before the response
                        // arrives.
                        if (isViewAttached()) {
                            getMvpView().fetchExchangeDetailPairSuccess(exchangeDetailInfo);
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            getMvpView().fetchExchangeDetailPairFailure();
                        }
                    }
                }));

    }

    /**
     * json is the fragment's id list text, such as "[3, 7, 1]"; on success the view finishes the
     * screen, and on failure it shows a toast.
     */
    public void changePlatformList(String json) {

        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCoinDataSource(mContext).
                        changePlatformList(json)
                        .compose(RxSchedulers.applyIOToMain())
                        .subscribe(new ApiSubscriber<Void>(mContext) {

                            @Override
                            protected boolean isShowServiceFailureToast() {
                                // Returning false turns off the subscriber's own service-failure
                                // toast, leaving the failure message to the view.
                                return false;
                            }

                            @Override
                            protected void onSuccess(Void t) {
                                getMvpView().changePlatformListSuccess();
                            }

                            @Override
                            protected void onFailure() {

                                getMvpView().changePlatformListFailure();
                            }

                        }));
    }
}
