/*
 * Follow-notification row: reuses the base holder's binding and behaviour unchanged and only
 * supplies its own layout.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;

public class FollowNotifyMessageViewHolder extends BaseNotifyMessageViewHolder {
    public static FollowNotifyMessageViewHolder create(ViewGroup parent) {
        // The layout must hold the four views the base binding requires.
        return new FollowNotifyMessageViewHolder(createItemView(parent, R.layout.item_follow_notify_message));
    }

    public FollowNotifyMessageViewHolder(View itemView) {
        super(itemView);
    }
}
