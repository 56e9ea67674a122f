package com.garvoria.hold.data.event;

/**
 * 退出登录成功后的 event
 */
public class LoggedOutSuccessEvent {
}
