/*
 * Wraps one notification entry, exposing its type, time and read state directly from the model.
 * The sender and the content go through wrappers that are created on first use and reused
 * afterwards. getActionType reaches the content field of the model's info through the content
 * wrapper.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.NotifyMessage;

public class NotifyMessageWrap extends BaseWrap<NotifyMessage> {
    private SimpleUserWrap mSimpleUserWrap;
    private NotifyMessageContentWrap mNotifyMessageContentWrap;

    public NotifyMessageWrap(NotifyMessage originalObject) {
        super(originalObject);
    }

    public int getType() {
        return getOriginalObject().getType();
    }

    public SimpleUserWrap getUser() {
        if (mSimpleUserWrap == null) {
            mSimpleUserWrap = new SimpleUserWrap(getOriginalObject().getUser());
        }
        return mSimpleUserWrap;
    }

    public String getActionType() {
        return getNotifyMessageContentWrap().getActionType();
    }

    public NotifyMessageContentWrap getNotifyMessageContentWrap() {
        if (mNotifyMessageContentWrap == null) {
            mNotifyMessageContentWrap = new NotifyMessageContentWrap(getOriginalObject().getInfo());
        }
        return mNotifyMessageContentWrap;
    }

    public String getPublishTime() {
        return getOriginalObject().getCreateTime();
    }

    public boolean isNewMessage() {
        // Only an isRead value of exactly "0" marks the message as new; null or any other text
        // reads as already seen.
        return "0".equals(getOriginalObject().getIsRead());
    }
}
