package com.garvoria.hold.data.event;

/**
 * 跳转到圈子
 */
public class ToFirmOfferEvent {
}
