/*
 * Callbacks from ManagerPairListPresenter: a loaded pair list, and a failed reorder to undo.
 */
package com.garvoria.hold.ui.module.main.quotation.optional.manager;

import com.garvoria.hold.data.source.model.OptionalGroupPairBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface ManagerPairListView extends MvpView {
    void setData(List<OptionalGroupPairBean> list);

    void sortFail(int from, int to);
}
