package com.garvoria.hold.common.mvp.view;

import com.garvoria.mvp.MvpView;

/**
 * Success callbacks from SetOptionalPresenter; addSuccess can receive a list position or a count
 * of groups.
 */
public interface SetOptionalView extends MvpView {

    void addSuccess(int position);

    void removeSuccess(int position);
}
