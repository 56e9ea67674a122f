/*
 * Stateless marker event; any instance means the same thing.
 */
package com.garvoria.hold.data.event;

public class ChooseImportTokenNeedShowSuccessEvent {

    public ChooseImportTokenNeedShowSuccessEvent() {
    }
}
