/*
 * Result callbacks from the pair-adding presenter to its guide container.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import com.garvoria.mvp.MvpView;

/**
 * 新手引导容器页面
 */

public interface NewUserGuideContainerView extends MvpView {

    void addSuccess();

    void addFail();
}
