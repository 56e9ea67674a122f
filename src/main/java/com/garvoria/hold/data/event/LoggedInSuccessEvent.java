package com.garvoria.hold.data.event;

/**
 * 登录成功的 event
 */
public class LoggedInSuccessEvent {
}
