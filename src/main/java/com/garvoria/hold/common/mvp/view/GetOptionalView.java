package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

/**
 * Receives the list of ExchangeOptionaBean groups used to build the optional-group tabs.
 */
public interface GetOptionalView extends MvpView {

    void loadOptionTab(List<ExchangeOptionaBean> list);
}
