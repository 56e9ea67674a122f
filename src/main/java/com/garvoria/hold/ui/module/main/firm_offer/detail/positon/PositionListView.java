/*
 * Screen operations a position presenter can drive, from filling or appending the list to showing
 * empty, no-permission, load-more-failure and share states.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import com.garvoria.mvp.MvpView;

import java.util.List;

public interface PositionListView<T> extends MvpView {
    void showPositionData(List<T> data);

    void addPositionData(List<T> data);

    void showNoPermission(String message);

    void showPositionEmptyView();

    void loadMoreFail();

    void doShare(PositionListShareModel shareModel);
}
