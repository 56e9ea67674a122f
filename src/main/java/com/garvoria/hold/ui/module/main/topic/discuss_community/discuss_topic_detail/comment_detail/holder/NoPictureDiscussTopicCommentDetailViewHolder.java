/*
 * Item holder for a comment with no picture. create inflates
 * item_no_picture_discuss_topic_comment_detail under parent and wraps it, and all binding and
 * behaviour come from BaseDiscussTopicCommentDetailHolder.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;

public class NoPictureDiscussTopicCommentDetailViewHolder extends BaseDiscussTopicCommentDetailHolder {

    public static NoPictureDiscussTopicCommentDetailViewHolder create(ViewGroup parent) {
        return new NoPictureDiscussTopicCommentDetailViewHolder(createItemView(parent, R.layout.item_no_picture_discuss_topic_comment_detail));
    }

    public NoPictureDiscussTopicCommentDetailViewHolder(View itemView) {
        super(itemView);
    }
}
