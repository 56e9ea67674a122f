/*
 * Row holder for a comment with one picture. onBind lets the base class fill the shared views,
 * then loads the comment picture. Tapping the picture opens the picture viewer on that same image.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;

public class OnePicturePublicTopicCommentDetailViewHolder extends BasePublicTopicCommentDetailHolder {
  @BindView(R.id.iv_topic_comment_picture) ImageView mIvTopicCommentPicture;

  public OnePicturePublicTopicCommentDetailViewHolder(View final_view) {
    super(final_view);
  }

  public static OnePicturePublicTopicCommentDetailViewHolder create(ViewGroup parent) {
    return new OnePicturePublicTopicCommentDetailViewHolder(createItemView(parent,
        R.layout.item_one_picture_discuss_topic_comment_detail));
  }

  @Override
  public void onBind(DiscussTopicCommentDetailReplyWrap data) {
    super.onBind(data);
    // Runs after super.onBind, so the picture load comes after the shared views are filled.
    ImageLoader.load(mIvTopicCommentPicture, data.getCommentPicture());
  }

  @OnClick(R.id.iv_topic_comment_picture)
  public void onOpenPicturePreview() {
    // Reads mData, not an argument, so the viewer opens whatever picture the stored data holds
    // when the tap happens.
    PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPicture());
  }
}
