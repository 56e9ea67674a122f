/*
 * A comment row holder for the layout without a picture; all view binding and click handling come
 * from BaseTopicDetailCommentHolder, and create inflates its layout through createItemView.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;

public class NoPictureTopicDetailCommentViewHolder extends BaseTopicDetailCommentHolder {
    public static NoPictureTopicDetailCommentViewHolder create(ViewGroup parent) {
        return new NoPictureTopicDetailCommentViewHolder(createItemView(parent, R.layout.item_no_picture_topic_comment));
    }

    public NoPictureTopicDetailCommentViewHolder(View itemView) {
        super(itemView);
    }
}
