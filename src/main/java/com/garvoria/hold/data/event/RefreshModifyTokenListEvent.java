/*
 * Empty marker event with nothing to read from it.
 */
package com.garvoria.hold.data.event;

public class RefreshModifyTokenListEvent {

    public RefreshModifyTokenListEvent(){}
}
