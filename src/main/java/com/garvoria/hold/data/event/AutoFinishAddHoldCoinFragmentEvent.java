/*
 * Field-less marker event; receiving it is the whole signal.
 */
package com.garvoria.hold.data.event;

/**
 * Des: 自动结束持仓编辑界面
 */

public class AutoFinishAddHoldCoinFragmentEvent {

    public AutoFinishAddHoldCoinFragmentEvent() {
    }
}
