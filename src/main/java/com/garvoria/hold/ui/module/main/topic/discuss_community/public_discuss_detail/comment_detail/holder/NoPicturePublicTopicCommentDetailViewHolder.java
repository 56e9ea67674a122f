/*
 * Row holder for a comment without a picture. create inflates the no-picture layout, and all
 * binding and behaviour come from the base holder.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;

public class NoPicturePublicTopicCommentDetailViewHolder extends BasePublicTopicCommentDetailHolder {
  public NoPicturePublicTopicCommentDetailViewHolder(View final_view) {
    super(final_view);
  }

  public static NoPicturePublicTopicCommentDetailViewHolder create(ViewGroup parent) {
    return new NoPicturePublicTopicCommentDetailViewHolder(createItemView(parent,
        R.layout.item_no_picture_discuss_topic_comment_detail));
  }
}
