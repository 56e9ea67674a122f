/*
 * Stateless event; its type is the whole signal.
 */
package com.garvoria.hold.data.event;

public class RefreshTopicEvent {

    public RefreshTopicEvent() {
    }
}
