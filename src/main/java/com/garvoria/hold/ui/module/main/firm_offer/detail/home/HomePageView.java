/*
 * Callbacks that HomePagePresenter uses to hand results to the screen, in three groups: the asset
 * summary; the position grid with its empty and no-permission states; and the operation feed,
 * whose first page is set, later pages are appended and failed later pages are reported for retry.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.home;

import com.garvoria.hold.data.source.model.FirmOfferAssetsBean;
import com.garvoria.hold.data.source.model.FrimOfferOperationBean;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface HomePageView extends MvpView {
    void setAssetsView(FirmOfferAssetsBean data);

    void showPositionEmptyView();
    void showPositionData(List<UserPositionBean.Position> items);
    void showNoPermission(String msg);

    void showOperationEmptyView();
    void showOperationData(List<FrimOfferOperationBean> items);
    void addOperationData(List<FrimOfferOperationBean> items);
    void operationLoadMoreFail();
}
