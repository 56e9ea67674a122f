package com.garvoria.hold.data.event;

/**
 * 占位型 event
 */
public class PlaceholderEvent {
}
