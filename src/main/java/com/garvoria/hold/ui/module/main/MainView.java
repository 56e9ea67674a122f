/*
 * Callbacks through which MainActivityPresenter hands the fetched splash ad and app config to the
 * main screen.
 */
package com.garvoria.hold.ui.module.main;

import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.SplashAdInfoWrap;
import com.garvoria.mvp.MvpView;

public interface MainView extends MvpView {

    void fetchSplashAdInfoSuccess(SplashAdInfoWrap adInfo);

    void fetchAppConfigSuccess(LayoutConfigWrap layoutConfig);

}
