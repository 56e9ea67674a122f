/*
 * Carries no fields; posting it is the signal itself.
 */
package com.garvoria.hold.data.event;

public class NewUserGuideSearchDialogDismissEvent {

    public NewUserGuideSearchDialogDismissEvent() {
    }
}
