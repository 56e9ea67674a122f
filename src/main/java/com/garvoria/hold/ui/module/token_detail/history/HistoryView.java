/*
 * View contract through which HistoryPresenter hands fetched history to the screen.
 */
package com.garvoria.hold.ui.module.token_detail.history;

import com.garvoria.hold.data.source.model.GetHistoryBean;
import com.garvoria.mvp.MvpView;

public interface HistoryView extends MvpView {
    void setSuccessView(GetHistoryBean bean);
}
