/*
 * Comment-detail holder that adds one picture to the base layout. onBind fills the base views
 * through super.onBind and then loads the comment's picture into mIvTopicCommentPicture. Tapping
 * that image opens the picture viewer.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;

public class OnePictureDiscussTopicCommentDetailViewHolder extends BaseDiscussTopicCommentDetailHolder {
    @BindView(R.id.iv_topic_comment_picture)
    ImageView mIvTopicCommentPicture;

    public static OnePictureDiscussTopicCommentDetailViewHolder create(ViewGroup parent) {
        return new OnePictureDiscussTopicCommentDetailViewHolder(createItemView(parent, R.layout.item_one_picture_discuss_topic_comment_detail));
    }

    public OnePictureDiscussTopicCommentDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(DiscussTopicCommentDetailReplyWrap commentReplyWrap) {
        super.onBind(commentReplyWrap);
        ImageLoader.load(mIvTopicCommentPicture, commentReplyWrap.getCommentPicture());
    }

    /**
     * Reads the picture from mData at tap time rather than keeping a copy from onBind, so it opens
     * the picture of the item the holder was last bound to.
     */
    @OnClick(R.id.iv_topic_comment_picture)
    public void onOpenPicturePreview() {
        PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPicture());
    }
}
