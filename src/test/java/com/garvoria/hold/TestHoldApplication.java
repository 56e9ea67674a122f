package com.garvoria.hold;

/**
 * The app as each test starts it (robolectric.properties): the process-wide state goes back to
 * unset before HoldApplication.onCreate, as in a new process. A request the last test left running
 * may otherwise fill a cache with the last test's Context while this one starts, and the start's
 * settings would be written there.
 */
public class TestHoldApplication extends HoldApplication {
    @Override
    public void onCreate() {
        BackendTestCase.resetProcessState();
        super.onCreate();
    }
}
