/*
 * Callbacks that ManagerGroupPresenter uses to push loaded groups and the outcome of add, rename,
 * delete and reorder requests into the screen.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager.group;

import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface ManagerGroupView extends MvpView {
    void setData(List<ExchangeOptionaBean> data);

    void add();

    void reName(int pos, String value);

    void remove(int pos);

    void sortFail(int pos, int to);
}
