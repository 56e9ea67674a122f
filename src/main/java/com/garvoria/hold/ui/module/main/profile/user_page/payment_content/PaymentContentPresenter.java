/*
 * Loads a user's paid content page by page from the community data source and, on request, fetches
 * share info for the invite flow. A refresh first checks whether the current user has
 * pay-for-analysis access and calls noPermissions on the view when they do not.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.payment_content;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PayForAnalysisIntroduceShareWrap;
import com.garvoria.hold.data.wrap.model.PaymentContentWrap;

import rx.Observable;

class PaymentContentPresenter extends RefreshAndLoadMorePresenter<PaymentContentView<PaymentContentWrap>, PaymentContentWrap> {
    private Context mContext;
    private String mUserId;

    public PaymentContentPresenter(Context context) {
        this.mContext = context;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<PaymentContentWrap>>> doRefresh(String nextPageUrl) {
        // The fetch still runs after noPermissions, so the list request goes out whether or not
        // the user has access; load-more skips this check.
        if (!UserLoader.isPayForAnalysisUser(mContext)) {
            getMvpView().noPermissions();
        }
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchUserPaymentContent(mUserId, nextPageUrl);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<PaymentContentWrap>>> doLoadMore(String nextPageUrl) {
        return WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchUserPaymentContent(mUserId, nextPageUrl);
    }

    public void fetchPaymentContentShareData() {
        // The request runs on an IO thread and delivers results on the main thread, and it is
        // added to the inherited composite subscription; only a success reaches the view, through
        // fetchShareDataSuccess.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCommunityDataSource(mContext)
                .fetchPayForAnalysisIntroduceShareInfo()
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<PayForAnalysisIntroduceShareWrap>(mContext) {
                    @Override
                    protected void onSuccess(PayForAnalysisIntroduceShareWrap integer) {
                        getMvpView().fetchShareDataSuccess(integer);
                    }
                }));
    }
}
