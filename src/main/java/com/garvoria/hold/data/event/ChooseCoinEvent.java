/*
 * Event carrying a ChooseCoinWrap; createEvent is the only way to build it, and the wrap is stored
 * unchecked.
 */
package com.garvoria.hold.data.event;

import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;

public class ChooseCoinEvent {
    private ChooseCoinWrap mChooseCoin;

    public static ChooseCoinEvent createEvent(ChooseCoinWrap wrap) {
        return new ChooseCoinEvent(wrap);
    }

    private ChooseCoinEvent(ChooseCoinWrap chooseCoin) {
        mChooseCoin = chooseCoin;
    }

    public ChooseCoinWrap getChooseCoin() {
        return mChooseCoin;
    }
}
