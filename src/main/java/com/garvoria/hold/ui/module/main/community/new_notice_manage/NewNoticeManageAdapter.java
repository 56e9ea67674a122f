/*
 * Maps each notice item to one of two row layouts using the view type that the item itself
 * reports. The base adapter asks getDefItemViewType for a position, then passes that number to
 * onCreateDefViewHolder to build the matching holder.
 */
package com.garvoria.hold.ui.module.main.community.new_notice_manage;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.NewNoticeItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.community.new_notice_manage.holder.ContentActionsNoticeHolder;
import com.garvoria.hold.ui.module.main.community.new_notice_manage.holder.UserFollowNoticeHolder;

public class NewNoticeManageAdapter extends BaseMultipleRecyclerViewAdapter<NewNoticeItemWrap> {
    private static final int VIEW_TYPE_USER_LIKE = 1;
    private static final int VIEW_TYPE_USER_FOLLOW = 2;
    private static final int VIEW_TYPE_CONTENT_ACTION = 3;

    @Override
    protected int getDefItemViewType(int position) {
        // The type comes from the data, not the position, so inserting or reordering items keeps
        // each row's layout; getData() must already hold an item at this index.
        NewNoticeItemWrap wrap = getData().get(position);
        return wrap.getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 3 both build ContentActionsNoticeHolder, so only two layouts are used; any
        // other number, such as 4, throws here rather than showing a blank row.
        switch (viewType) {
            case VIEW_TYPE_CONTENT_ACTION:
                return ContentActionsNoticeHolder.create(parent);
            case VIEW_TYPE_USER_LIKE:
                return ContentActionsNoticeHolder.create(parent);
            case VIEW_TYPE_USER_FOLLOW:
                return UserFollowNoticeHolder.create(parent);
            default:
                throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
        }
    }
}
