package com.garvoria.hold.data.event;

/**
 * 接受关于用户信息修改的 event
 */
public class UserInfoModifyEvent {
}
