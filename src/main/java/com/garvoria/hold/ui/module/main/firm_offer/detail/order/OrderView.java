package com.garvoria.hold.ui.module.main.firm_offer.detail.order;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.LoadBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

/**
 * setData replaces the lead-order list, addData appends one further page.
 */
public interface OrderView extends MvpView {
    void setData(List<LoadBean> list);

    void addData(List<LoadBean> list);

    void loadMoreFail();

    void doShare(BaseShareModel shareModel);
}
