package com.garvoria.hold.data.event;

/**
 * 小红点点击 Event
 */
public class DotViewClickEvent {
}
