package com.garvoria.hold.data.event;

/**
 * 绑定手机成功后的 event
 */
public class BindPhoneSuccessEvent {
}
