/*
 * Field-less marker event carrying nothing to read.
 */
package com.garvoria.hold.data.event;

/**
 * Des:编辑子入口总类的view
 */

public class SetCoinEvent {

    public SetCoinEvent() {

    }

}
