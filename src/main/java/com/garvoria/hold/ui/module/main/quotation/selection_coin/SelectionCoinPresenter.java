/*
 * Loads coin columns in two chained requests, first the full category list and then the user's
 * saved column selection, and hands the resulting list to the view. Both responses are kept in
 * fields so the fragment can later read the full list, the selected ids and the changed flag when
 * it opens column management. Results reach the view only while it is attached.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.CoinTypeBean;
import com.garvoria.hold.data.source.model.ExchangePairListBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SelectionCoinPresenter extends RxMvpPresenter<SelectionCoinView> {
    private Context mContext;
    /**
     * Full category list from the first request; set before the second request starts and used as
     * a fallback.
     */
    private List<CoinTypeBean> mList;
    /**
     * Last selection response; null until a load succeeds.
     */
    private ExchangePairListBean mExchangePairListBean;

    public SelectionCoinPresenter(Context context) {
        mContext = context;
    }

    public void getCoinColumn() {

        WrapDataRepositoryFactory.getCoinDataSource(mContext).getCoinColumn()
                .flatMap(new Func1<BaseResp<BaseListResp<CoinTypeBean>>, Observable<BaseResp<ExchangePairListBean>>>() {
                    @Override
                    public Observable<BaseResp<ExchangePairListBean>> call(BaseResp<BaseListResp<CoinTypeBean>> coinTypeBeanBaseListResp) {
                        // Stored inside the chain before the second request, so onServiceFailure
                        // can still fall back to it when only the second request fails.
                        mList = coinTypeBeanBaseListResp.getData().getList();
                        return WrapDataRepositoryFactory.getCoinDataSource(mContext).getMyExchangePairList();
                    }

                }).compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<ExchangePairListBean>(mContext) {
                    @Override
                    protected void onSuccess(ExchangePairListBean exchangePairListBean) {
                        mExchangePairListBean = exchangePairListBean;
                        if (isViewAttached()) {
                            List<CoinTypeBean> list = new ArrayList<>();
                            // When the selection is marked "1", categories follow the saved id
                            // order, e.g. ids [7, 3] give category 7 then 3; ids with no match are
                            // skipped, and a repeated id repeats its category.
                            if ("1".equals(exchangePairListBean.getIsChanged()) && exchangePairListBean.getExchangePairList() != null) {
                                for (String id : exchangePairListBean.getExchangePairList()) {
                                    for (CoinTypeBean bean : mList) {
                                        if (id.equals(bean.getCoinId())) {
                                            list.add(bean);
                                        }
                                    }
                                }
                            } else {
                                // Otherwise every category is shown in server order.
                                list = mList;
                            }
                            getMvpView().setCoinColumn(list);
                        }
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<ExchangePairListBean> resp) {
                        if (isViewAttached()) {
                            // Code 1005 with a cached category list still shows all categories
                            // instead of the failure panel.
                            if (resp.getCode() == 1005 && mList != null) {
                                getMvpView().setCoinColumn(mList);
                            }else {
                                // The server message is toasted only if it is non-empty and the
                                // subscriber allows service-failure toasts.
                                if (resp != null && !TextUtils.isEmpty(resp.getMessage()) && isShowServiceFailureToast()) {
                                    ToastWrap.showMessage(resp.getMessage());
                                }
                                getMvpView().setCoinFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // A network or parse error shows the retry panel too.
                        if (isViewAttached()) {
                            getMvpView().setCoinFail();
                        }
                    }
                });
    }

    public List<CoinTypeBean> getAllCoin() {
        return mList;
    }

    public ExchangePairListBean getExchangePairListBean() {
        return mExchangePairListBean;
    }

    /**
     * True only after a load whose selection was marked "1".
     */
    public boolean isChange() {
        return mExchangePairListBean != null && "1".equals(mExchangePairListBean.getIsChanged());
    }

    public List<String> getSelectId() {
        // An empty list before the first load; after that, whatever the response holds.
        if (mExchangePairListBean == null) return new ArrayList<>();
        return mExchangePairListBean.getExchangePairList();
    }
}
