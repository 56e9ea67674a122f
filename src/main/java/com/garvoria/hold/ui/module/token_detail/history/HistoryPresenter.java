/*
 * Fetches one pair's price history on an IO thread and delivers it on the main thread. It keeps
 * the last successful result so the fragment can redraw after a currency change.
 */
package com.garvoria.hold.ui.module.token_detail.history;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.source.model.GetHistoryBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

public class HistoryPresenter extends RxMvpPresenter<HistoryView> {

    private Context mContext;

    /**
     * Null until the first successful response. It is not cleared on failure, so an earlier result
     * stays cached.
     */
    private GetHistoryBean mBean;

    public HistoryPresenter(Context context) {
        this.mContext = context;
    }

    public void getHistory(int pairId) {
        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .getHistory(pairId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<GetHistoryBean>(mContext) {

                    @Override
                    protected void onSuccess(GetHistoryBean bean) {
                        // The bean is cached before the view is updated, so a currency event
                        // during rendering still finds it.
                        mBean = bean;
                        getMvpView().setSuccessView(bean);
                    }
                });
    }

    public GetHistoryBean getHistoryBean() {
        return mBean;
    }
}
