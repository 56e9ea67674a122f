/*
 * Callbacks that FollowDetailPresenter uses to deliver results to the screen: positions, the first
 * and later pages of operation records, a load failure and a finished share model.
 */
package com.garvoria.hold.ui.module.main.follow.detail;

import com.garvoria.hold.data.source.model.FrimOfferOperationBean;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.ui.module.main.firm_offer.detail.positon.PositionListShareModel;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface FollowDetailView extends MvpView {
  void setPosition(List<UserPositionBean.Position> positions);

  void showOperationData(List<FrimOfferOperationBean> list);

  void addOperationData(List<FrimOfferOperationBean> list);

  void loadError();

  void doShare(PositionListShareModel shareModel);
}
