/*
 * Minimal observer: listeners are kept in insertion order with duplicates allowed, and fire hands
 * each one the fixed sender plus per-call data.
 */
package com.garvoria.hold.chart.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的事件：fire 时按添加顺序通知所有监听者，带上事件的发送者
 */
public class Event {

    private final Object mSender;
    private final List<Listener> mListeners = new ArrayList<>();

    public Event(Object sender) {
        mSender = sender;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public boolean hasListener() {
        return !mListeners.isEmpty();
    }

    public void fire(Object data) {
        // Iterates over a copy, so a listener that adds listeners during fire causes no
        // ConcurrentModificationException; the new ones are notified only on the next fire.
        for (Listener listener : new ArrayList<>(mListeners)) {
            listener.onEvent(mSender, data);
        }
    }

    public interface Listener {
        void onEvent(Object sender, Object data);
    }
}
