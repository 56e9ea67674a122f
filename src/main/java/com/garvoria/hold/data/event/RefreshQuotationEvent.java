/*
 * Holds no data; its arrival alone is the message.
 */
package com.garvoria.hold.data.event;

public class RefreshQuotationEvent {

    public RefreshQuotationEvent() {
    }
}
