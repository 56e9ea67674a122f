/*
 * Marker event with no fields; an instance carries nothing beyond its type.
 */
package com.garvoria.hold.data.event;

public class NotifyUnreadMessageCountUpdateEvent {
}
