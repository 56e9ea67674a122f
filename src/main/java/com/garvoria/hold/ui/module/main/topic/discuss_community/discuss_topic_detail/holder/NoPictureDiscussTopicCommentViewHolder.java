/*
 * Holder for a topic comment that has no picture; it supplies only its own item layout, and all
 * binding and click handling come from BaseDiscussTopicCommentViewHolder.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;

public class NoPictureDiscussTopicCommentViewHolder extends BaseDiscussTopicCommentViewHolder {

    public static BaseViewHolder create(ViewGroup parent) {
        return new NoPictureDiscussTopicCommentViewHolder(createItemView(parent, R.layout.item_no_picture_discuss_topic_comment));
    }

    public NoPictureDiscussTopicCommentViewHolder(View itemView) {
        super(itemView);
    }
}
