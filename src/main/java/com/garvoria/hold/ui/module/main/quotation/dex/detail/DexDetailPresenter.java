package com.garvoria.hold.ui.module.main.quotation.dex.detail;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.source.model.DexDetailBean;
import com.garvoria.hold.data.source.model.DexDetailPairBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

/**
 * Fetches the DEX detail of one pair or token and passes its figures and tabs to the view.
 */
public class DexDetailPresenter extends RxMvpPresenter<DexDetailView> {
    private Context mContext;

    public DexDetailPresenter(Context context) {
        mContext = context;
    }

    /**
     * One of the two addresses is null; the server answers for the other. is_coin "0" means the
     * figures are the pair's, otherwise the coin's.
     */
    public void getDetail(String pairAddr, String tokenAddr) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .getDexDetail(pairAddr, tokenAddr)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<DexDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(DexDetailBean data) {
                        if (!isViewAttached() || data == null) {
                            return;
                        }
                        // The view builds its tab pager only once and needs at least one tab.
                        if (data.getTab() != null && !data.getTab().isEmpty()) {
                            getMvpView().setTab(data.getTab());
                        }
                        DexDetailPairBean detail = "0".equals(data.isCoin()) ? data.getPair() : data.getCoin();
                        if (detail != null) {
                            getMvpView().setDetail(detail);
                        }
                    }
                }));
    }
}
