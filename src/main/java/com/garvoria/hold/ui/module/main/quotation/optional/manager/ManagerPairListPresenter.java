/*
 * Talks to the coin data source for the one group whose id is given at construction. getPairList
 * loads that group's pairs into the view, and sort uploads the order of the selected pairs. Both
 * requests run on the IO scheduler and report on the main thread, and results reach the view only
 * while it is attached. sort blocks the screen with a loading dialog that its callbacks dismiss,
 * and on failure it asks the view to reverse the move.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.OptionalGroupPairBean;
import com.garvoria.hold.data.source.model.SortBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ManagerPairListPresenter extends RxMvpPresenter<ManagerPairListView> {
    private Context mContext;
    private String mGroupId;

    public ManagerPairListPresenter(Context context, String groupId) {
        mContext = context;
        mGroupId = groupId;
    }


    public void getPairList() {
        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .userOptionalGroupPairBaseList(mGroupId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<OptionalGroupPairBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<OptionalGroupPairBean> response) {
                        if (isViewAttached()) {
                            // Network and service failure toasts are turned off below, so a failed
                            // load shows neither toast.
                            getMvpView().setData(response.getList());
                        }
                    }

                    @Override
                    protected boolean isShowNetworkFailureToast() {
                        return false;
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        return false;
                    }
                });
    }

    public void sort(List<OptionalGroupPairBean> list, final int from, final int to) {
        BlockLoadingDialog.showLoading(mContext,"正在操作");
        // Only selected pairs are sent, numbered in their current order
        List<SortBean> params = new ArrayList<>();
        // Indexes count only selected pairs: for selected, unselected, selected the two selected
        // pairs get 0 and 1.
        int index = 0;
        for (OptionalGroupPairBean bean : list) {
            if (bean.isSelect()) {
                params.add(new SortBean(bean.getId(), index));
                index += 1;
            }
        }
        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .userExchangeOptionalGroupPairSort(mGroupId, JsonUtil.toJson(params))
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<ExchangeOptionaBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<ExchangeOptionaBean> response) {
                        if (isViewAttached()) {
                            BlockLoadingDialog.dismissDialog();
                        }
                    }

                    @Override
                    protected void onFailure() {
                        if (isViewAttached()) {
                            BlockLoadingDialog.dismissDialog();
                            // from and to come back unchanged, so the view can move the row at to
                            // back to from.
                            getMvpView().sortFail(from,to);
                        }
                    }
                });
    }
}
