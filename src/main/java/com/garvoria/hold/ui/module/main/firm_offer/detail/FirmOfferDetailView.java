/*
 * Callbacks the presenter uses to drive the detail screen: user header, selected offer with its
 * follow/notify state, the offer list, sharing and closing the screen.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.ContractRankBean;
import com.garvoria.hold.data.source.model.FirmOfferDetailBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface FirmOfferDetailView extends MvpView {
    void setUserInfo(FirmOfferDetailBean.User user);
    void setFollow(boolean isFollow,boolean isNotify);
    void setData(List<ContractRankBean> list);
    void setFragment(ContractRankBean bean);
    void doShare(BaseShareModel model);
    void finishThisActivity();
}
