/*
 * Contract through which the splash screen receives its configuration, null on failure.
 */
package com.garvoria.hold.ui.module.splash;

import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.mvp.MvpView;

public interface SplashView extends MvpView {

    void fetchAppConfigSuccess(LayoutConfigWrap layoutConfigWrap);

}
