/*
 * Loads and changes the user's firm-offer access entries through the firm-offer data source and
 * feeds the results to AccessView. Each method builds a request, runs it through applyIOToMain and
 * subscribes with an ApiSubscriber; its onSuccess, onFailure and onServiceFailure hooks update the
 * view or show dialogs. createOrder reads form values from the view and checks them before
 * sending, while riskSetting sends its values unchecked. delete reloads the list through getData
 * once it succeeds. Only getData's callbacks check isViewAttached before using the view.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.FirmOfferAccessBean;
import com.garvoria.hold.data.source.model.GetAccessListBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.widget.HoldDialog;

import java.util.List;

public class AccessPresenter extends RxMvpPresenter<AccessView> {
    /**
     * Used for the data source lookup and each ApiSubscriber, and also to build the loading dialog
     * and HoldDialog popups.
     */
    Context mContext;

    public AccessPresenter(Context context) {
        this.mContext = context;
    }

    public void getData() {
        WrapDataRepositoryFactory
                .getFirmOfferDataSource(mContext).firmOfferAccess()
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<GetAccessListBean>(mContext) {
                    @Override
                    protected void onSuccess(GetAccessListBean data) {
                        if (isViewAttached()) {
                            List<FirmOfferAccessBean> channels = data.getList();
                            // A null or empty list shows the empty view, and then neither
                            // setExchange nor setSelectInfo is called.
                            if (channels == null || channels.size() == 0) {
                                getMvpView().setEmptyView();
                            } else {
                                getMvpView().setExchange(data.getExchange());
                                // The first entry becomes the default selection; it is read before
                                // the null is appended, so it is always a real entry.
                                getMvpView().setSelectInfo(channels.get(0));
                                // Appends null to the server's own list so the adapter shows a
                                // trailing add cell. For example, two entries become a list of
                                // three with null at index 2, so code reading channels must handle
                                // null.
                                channels.add(null);
                                getMvpView().setChannels(channels);
                            }

                        }
                    }

                    @Override
                    protected void onFailure() {
                        // Base failure handling runs first; the empty view is shown only if the
                        // view is still attached.
                        super.onFailure();
                        if (isViewAttached()) {
                            getMvpView().setEmptyView();
                        }
                    }
                });
    }

    /**
     * The parameter order differs from modifyAccess, which receives position, operation, multipe,
     * isOnline and assetsStatus. Callers must follow this method's order.
     */
    public void modify(String accessId, String isOnline, String position, String operation, String multipe, String assetsStatus, FirmOfferAccessBean bean) {
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .modifyAccess(accessId, position, operation, multipe, isOnline, assetsStatus)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        // getIsOnline still returns the old value here. A change from "2" to "1"
                        // sets audit status "2" on the bean and on the view, with an empty remark.
                        if (bean.getIsOnline().equals("2") && isOnline.equals("1")) {
                            bean.setAuditStatus("2");
                            getMvpView().setAuditStatus("2", "");
                        }
                        // The bean is updated only after the server accepts the change, so it
                        // always holds the last confirmed values.
                        bean.setIsOnline(isOnline);
                        bean.setPositionInfoStatus(position);
                        bean.setOperationReminderStatus(operation);
                        bean.setMultipleSomersaultsStatus(multipe);
                        bean.setAssetsStatus(assetsStatus);
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        // The bean was not changed on failure, so this puts the settings view back
                        // to its previous state.
                        getMvpView().setViewSetting(bean);
                    }
                });
    }

    public void delete(String accessId) {
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .deleteAccess(accessId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        // Reloads the whole list, which also resets the selection to the first
                        // entry.
                        getData();
                    }
                });
    }

    public void createOrder() {
        // The checks run in order and stop at the first empty value, each with its own message. No
        // loading dialog is shown and no request is sent until all seven checks pass.
        if (isEmpty(getMvpView().getContractType(), "请选择本位")) {
            return;
        }
        if (isEmpty(getMvpView().getContractT(), "请选择周期")) {
            return;
        }
        if (isEmpty(getMvpView().getContractCode(), "请选择交易对")) {
            return;
        }
        if (isEmpty(getMvpView().getMinCapital(), "请输入最小资产要求")) {
            return;
        }
        if (isEmpty(getMvpView().getMaxCapital(), "请输入最大最大资产要求")) {
            return;
        }
        // The wording depends on getOrdersType(): "1" asks for a count, and any other value asks
        // for a multiple.
        if (isEmpty(getMvpView().getOrderMinRequire(), "1".equals(getMvpView().getOrdersType()) ? "请输入最小带单张数" : "请输入最小带单倍数")) {
            return;
        }
        if (isEmpty(getMvpView().getOrderMaxRequire(), "1".equals(getMvpView().getOrdersType()) ? "请输入最大带单张数" : "请输入最大带单倍数")) {
            return;
        }
        // Every callback below dismisses this dialog: onSuccess, onServiceFailure and onFailure.
        BlockLoadingDialog.showLoading(mContext, "带单创建中。。。");
        // The max capital is passed before the min, and the max order requirement before the min.
        // Two arguments are sent as null, and the getters are read again here rather than reused
        // from the checks.
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .createOrder(getMvpView().getExchangeId(), getMvpView().getMaxCapital(), getMvpView().getMinCapital(), null,
                        getMvpView().getContractType(), getMvpView().getContractT(), getMvpView().getContractCode(),
                        getMvpView().getOrdersType(), getMvpView().getOrderMaxRequire(), getMvpView().getOrderMinRequire(), null)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        BlockLoadingDialog.dismissDialog();
                        new HoldDialog.Builder(mContext)
                                .setTitle("带单创建中")
                                .setMessage("数据可能会有5~10分钟的延迟，用于整理您的数据，请耐心等待")
                                .setShowCancel(false)
                                .setPositiveButton("知道了", (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                })
                                .create()
                                .show();
                    }

                    @Override
                    protected void onServiceFailure(final BaseResp<Void> baseResp) {
                        BlockLoadingDialog.dismissDialog();
                        // Code 9999 shows the server's message in a dialog instead of the default
                        // handling; any other code goes to the base onServiceFailure.
                        if (baseResp.getCode() == 9999) {
                            new HoldDialog.Builder(mContext)
                                    .setMessage(baseResp.getMessage())
                                    .setShowCancel(false)
                                    .setPositiveButton("知道了", (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                    })
                                    .create()
                                    .show();
                        } else {
                            super.onServiceFailure(baseResp);
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        // The dialog is dismissed after base failure handling, so the loading
                        // dialog stays up while that runs.
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }

    public void riskSetting() {
        // Unlike createOrder, nothing is checked, so empty or malformed field text is sent as is.
        BlockLoadingDialog.showLoading(mContext, "保存设置。。。");
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .riskSetting(getMvpView().getExchangeId(), getMvpView().getSlidingPoint(), getMvpView().getStopLoss(),
                        getMvpView().getStopWinning())
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        BlockLoadingDialog.dismissDialog();
                        new HoldDialog.Builder(mContext)
                                .setMessage("数据保存成功")
                                .setShowCancel(false)
                                .setPositiveButton("知道了", (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                })
                                .create()
                                .show();
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }
}
