package com.garvoria.hold.data.event;

/**
 * 刷新用户资产的 event
 */
public class RefreshUserAssetsEvent {
}
