/*
 * No-field event; subscribers react only to its type.
 */
package com.garvoria.hold.data.event;

/**
 * Des:刷新资产数据
 */

public class RefreshAssetsAccountEvent {
    public RefreshAssetsAccountEvent() {}
}
