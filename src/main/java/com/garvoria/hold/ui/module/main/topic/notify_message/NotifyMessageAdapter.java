/*
 * Maps each notification item to one of three row layouts: the item's own type number is used as
 * the view type, and that number is turned into a like, follow or reply holder. Types 1, 2 and 3
 * are the only accepted values, so the numbers stored in items must match the constants here.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.NotifyMessageWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.notify_message.holder.FollowNotifyMessageViewHolder;
import com.garvoria.hold.ui.module.main.topic.notify_message.holder.LikeNotifyMessageViewHolder;
import com.garvoria.hold.ui.module.main.topic.notify_message.holder.ReplyNotifyMessageViewHolder;

public class NotifyMessageAdapter extends BaseMultipleRecyclerViewAdapter<NotifyMessageWrap> {
    public static final int VIEW_TYPE_LIKE = 1;
    public static final int VIEW_TYPE_FOLLOW = 2;
    public static final int VIEW_TYPE_REPLY = 3;

    @Override
    protected int getDefItemViewType(int position) {
        //直接使用item中的type去作为viewType的type
        return getData().get(position).getType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any other type, for example 4, falls to the default branch and throws, so an unknown
        // item type stops the list instead of showing a blank row.
        switch (viewType) {
            case VIEW_TYPE_LIKE:
                return LikeNotifyMessageViewHolder.create(parent);
            case VIEW_TYPE_FOLLOW:
                return FollowNotifyMessageViewHolder.create(parent);
            case VIEW_TYPE_REPLY:
                return ReplyNotifyMessageViewHolder.create(parent);
            default:
                throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
        }
    }

    public @interface ViewType {
    }
}
