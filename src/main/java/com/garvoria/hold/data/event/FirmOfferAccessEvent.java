package com.garvoria.hold.data.event;

/**
 * 圈子接入
 */
public class FirmOfferAccessEvent {
}
