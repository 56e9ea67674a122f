/*
 * Callbacks that RecordPresenter uses to fill the record screen: the header, the first-page list,
 * appended pages, a load-more failure and a finished share model.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.HisPositionDetailBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface RecordView extends MvpView {
    void setTopData(HisPositionDetailBean bean);

    /**
     * RecordPresenter passes null here to signal that no later page exists.
     */
    void addList(List<HisPositionDetailBean.HistoryBean> list);

    void setList(List<HisPositionDetailBean.HistoryBean> list);

    void loadMoreFail();

    void doShare(BaseShareModel model);
}
