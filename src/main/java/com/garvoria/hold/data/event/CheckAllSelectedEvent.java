package com.garvoria.hold.data.event;

/**
 * Empty event whose type alone is the message; it holds no state.
 */
public class CheckAllSelectedEvent {

    public CheckAllSelectedEvent() {
    }
}
