/*
 * Carries no data; subscribers act on its type alone.
 */
package com.garvoria.hold.data.event;

/**
 * 刷新投资组合中的持仓数据
 **/
public class ChangeTokenVisibilityEvent {

    public ChangeTokenVisibilityEvent() {
    }
}
