/*
 * Performs the watchlist group requests for ManagerGroupFragment: loading the list, adding,
 * renaming, deleting and saving a new order, each through the coin data source. Every change
 * request shows a blocking loading dialog and dismisses it on both success and failure, while the
 * list load shows none. Results go back to the view only while isViewAttached is true, so nothing
 * is pushed after the fragment detaches in onDestroy. Sort is the only request whose failure
 * reaches the view, asking it to undo the local move.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager.group;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.source.model.SortBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ManagerGroupPresenter extends RxMvpPresenter<ManagerGroupView> {

    /**
     * Used to reach the data source and as the context for the loading dialog and each
     * ApiSubscriber.
     */
    private Context mContext;

    public ManagerGroupPresenter(Context context) {
        mContext = context;
    }

    public void getOptional() {
        WrapDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroupList(0)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<ExchangeOptionaBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<ExchangeOptionaBean> my) {
                        if (isViewAttached()) {
                            getMvpView().setData(my.getList());
                        }
                    }
                });
    }

    public void add(String name) {
        // Shown before the request and dismissed in both callbacks, so the screen stays blocked
        // until the server answers.
        BlockLoadingDialog.showLoading(mContext, "正在添加");
        WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .addExchangeOptionalGroup(name)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void reps) {
                        BlockLoadingDialog.dismissDialog();
                        if (isViewAttached()) {
                            // The view reacts by calling getOptional again, so the new group shows
                            // up only after that reload.
                            getMvpView().add();
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        // The dialog is dismissed here even when the view has detached, since this
                        // step sits outside any isViewAttached check.
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }

    public void delete(String id, int positon) {
        BlockLoadingDialog.showLoading(mContext, "正在删除");
        WrapDataRepositoryFactory.getCoinDataSource(mContext).deleteExchangeOptionalGroup(id)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void reps) {
                        BlockLoadingDialog.dismissDialog();
                        if (isViewAttached()) {
                            // The position was fixed when the delete dialog was confirmed; the row
                            // is removed only now, after the server succeeded.
                            getMvpView().remove(positon);
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }

    public void change(String id, String name, int postion) {
        BlockLoadingDialog.showLoading(mContext, "正在修改");
        WrapDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroup(id, name)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void reps) {
                        BlockLoadingDialog.dismissDialog();
                        if (isViewAttached()) {
                            // name is the text that was sent, so the row shows the new name
                            // without a reload.
                            getMvpView().reName(postion, name);
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * from and to play no part in the request; they are kept only for undoing the move if it
     * fails.
     */
    public void sort(List<ExchangeOptionaBean> data, int from, int to) {
        List<SortBean> sortBeans = new ArrayList<>();
        // Each group gets its current list index as its order. Example: after a drag, ids [b, c,
        // a] become the pairs (b, 0), (c, 1), (a, 2).
        for (int i = 0; i < data.size(); i++) {
            sortBeans.add(new SortBean(data.get(i).getId(), i));
        }
        // The whole ordering goes out as one JSON string, so the server receives every position,
        // not just the moved item.
        String sort = JsonUtil.toJson(sortBeans);
        BlockLoadingDialog.showLoading(mContext, "正在操作");
        WrapDataRepositoryFactory.getCoinDataSource(mContext).userExchangeOptionalGroupSort(sort)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void reps) {
                        // Nothing else to do on success, because the adapter already shows the new
                        // order.
                        BlockLoadingDialog.dismissDialog();
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                        if (isViewAttached()) {
                            // Asks the view to move the row from to back to from, restoring the
                            // order from before the drag.
                            getMvpView().sortFail(from, to);
                        }
                    }
                });
    }
}
