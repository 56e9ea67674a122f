/*
 * Reports, via ActivityManager, whether the UI is being driven by a test monkey.
 */
package com.garvoria.hold.component.emulator.monkey;

import android.app.ActivityManager;

public class FindMonkey {
    public static boolean isUserAMonkey(){
        return ActivityManager.isUserAMonkey();
    }
}
