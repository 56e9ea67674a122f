/*
 * Exposes three push notification switches stored as strings on the model, where only "1" counts
 * as on.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.NotifyMessageSetting;

public class NotifyMessageSettingsWrap extends BaseWrap<NotifyMessageSetting> {

    public NotifyMessageSettingsWrap(NotifyMessageSetting originalObject) {
        super(originalObject);
    }

    public void switchReplyNotifyState() {
        // Writes the opposite of the current state, so "1" becomes "0" and any other value, null
        // included, becomes "1". The change lives only in the model object.
        getOriginalObject().setReplyPush(isReplyNotifyOpen() ? "0" : "1");
    }

    public boolean isReplyNotifyOpen() {
        return "1".equals(getOriginalObject().getReplyPush());
    }

    public void switchLikeNotifyState() {
        getOriginalObject().setUpPush(isLikeNotifyOpen() ? "0" : "1");
    }

    public boolean isLikeNotifyOpen() {
        return "1".equals(getOriginalObject().getUpPush());
    }

    public void switchFollowNotifyState() {
        getOriginalObject().setFollowPush(isFollowNotifyOpen() ? "0" : "1");
    }

    public boolean isFollowNotifyOpen() {
        return "1".equals(getOriginalObject().getFollowPush());
    }
}
