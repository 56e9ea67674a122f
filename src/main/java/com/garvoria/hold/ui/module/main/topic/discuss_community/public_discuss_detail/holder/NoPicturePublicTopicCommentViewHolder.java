/*
 * A comment holder with no picture area: it only inflates item_no_picture_public_topic_comment and
 * leaves all binding and behaviour to BasePublicTopicCommentViewHolder.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;

public class NoPicturePublicTopicCommentViewHolder extends BasePublicTopicCommentViewHolder {

    /**
     * This factory takes the parent ViewGroup, and createItemView builds the item view from the
     * no-picture layout.
     */
    public static BaseViewHolder create(ViewGroup parent) {
        return new NoPicturePublicTopicCommentViewHolder(createItemView(parent, R.layout.item_no_picture_public_topic_comment));
    }

    public NoPicturePublicTopicCommentViewHolder(View itemView) {
        super(itemView);
    }
}
