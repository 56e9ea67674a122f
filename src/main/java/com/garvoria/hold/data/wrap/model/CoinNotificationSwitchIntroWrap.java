/*
 * Wraps one notification-switch introduction and exposes its title and its intro text.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.CoinNotificationSwitchIntro;

public class CoinNotificationSwitchIntroWrap extends BaseWrap<CoinNotificationSwitchIntro> {

    public CoinNotificationSwitchIntroWrap(CoinNotificationSwitchIntro coinNotificationSwitchIntro) {
        super(coinNotificationSwitchIntro);
    }

    public String getTitle() {
        return getOriginalObject().getTitle();
    }

    /**
     * Reads the record's intro field.
     */
    public String getDesc() {
        return getOriginalObject().getIntro();
    }

}
