/*
 * Adds a screen name to the event callbacks; BaseActivity's default is empty.
 */
package com.garvoria.hold.ui.base;

import com.garvoria.hold.common.wrapper.AnalysisEventWrap;

/**
 * 页面提供自己的名称, 并可上报统计事件
 */
public interface ScreenNameProvider extends AnalysisEventWrap.OnEvent {

    String providerScreenName();
}
