/*
 * Loads the user's optional groups for one exchange and passes the list to GetOptionalView as
 * tabs. It also remembers the first group's id so that callers can read it later through
 * getGroupId. Service failures get custom handling in which one code is passed over without a
 * toast.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.view.GetOptionalView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

public class GetOptionalPresenter extends RxMvpPresenter<GetOptionalView> {


    private Context mContext;
    private String mGroupId;

    public GetOptionalPresenter(Context context) {
        mContext = context;
    }

    /**
     * The result is applied only if a view is still attached when it arrives.
     */
    public void getOptional(int exchangeId) {
        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .userExchangeOptionalGroupList(exchangeId)
                .compose(RxSchedulers.<BaseResp<BaseListResp<ExchangeOptionaBean>>>applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<ExchangeOptionaBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<ExchangeOptionaBean> exchangeOptionalBaseListResp) {
                        if (isViewAttached()) {
                            // The first group in the list becomes the current group id, and it is
                            // replaced on each successful load.
                            mGroupId = exchangeOptionalBaseListResp.getList().get(0).getId();
                            getMvpView().loadOptionTab(exchangeOptionalBaseListResp.getList());
                        }
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<BaseListResp<ExchangeOptionaBean>> resp) {
                        // 1005 is not reported with a toast here
                        if (resp.getCode() != 1005) {
                            // For other codes, the base handling runs only when the response
                            // carries a non-empty message and isShowServiceFailureToast allows it.
                            // Otherwise the failure ends quietly, with no callback to the view.
                            if (resp != null && !TextUtils.isEmpty(resp.getMessage())) {
                                if (isShowServiceFailureToast()) {
                                    super.onServiceFailure(resp);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns null until a first successful load has set it.
     */
    public String getGroupId() {
        return mGroupId;
    }
}
