/*
 * Holds one lazily built EventBus for the whole app and forwards post, register, unregister and
 * isRegistered to it. Events and subscribers must both go through this wrapper, because a bus made
 * by builder().build() is separate from EventBus.getDefault().
 */
package com.garvoria.hold.common.wrapper;

import org.greenrobot.eventbus.EventBus;

public class Bus {

    private static EventBus INSTANCE;

    private Bus() {
    }

    /**
     * Posts a fresh instance built through the class's no-argument constructor. If that
     * constructor is missing or not accessible, the error is only logged and nothing is posted.
     */
    public static void post(Class clazz) {
        try {
            post(clazz.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            BuglyHelper.isDebugModelPrintExceptionMessage(e);
        }
    }

    public static void post(Object event) {
        getInstance().post(event);
    }

    private static EventBus getInstance() {
        // Double-checked locking so the bus is built once, even when the first calls come from
        // several threads.
        if (null == INSTANCE) {
            synchronized (Bus.class) {
                if (null == INSTANCE) {
                    INSTANCE = EventBus.builder().build();
                }
            }
        }
        return INSTANCE;
    }

    public static void register(Object subscriber) {
        getInstance().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        getInstance().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return getInstance().isRegistered(subscriber);
    }
}
