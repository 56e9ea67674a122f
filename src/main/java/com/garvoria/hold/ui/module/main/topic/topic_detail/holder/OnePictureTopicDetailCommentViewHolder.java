/*
 * A comment row holder for a comment with one picture. onBind runs the base binding and then loads
 * the comment's single picture into the image view. Tapping that image opens a picture viewer
 * showing the same picture.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;

public class OnePictureTopicDetailCommentViewHolder extends BaseTopicDetailCommentHolder {
    /**
     * Bound, together with its click handler, by the matching ViewBinding class.
     */
    @BindView(R.id.iv_topic_comment_picture)
    ImageView mIvTopicCommentPicture;

    public static OnePictureTopicDetailCommentViewHolder create(ViewGroup parent) {
        return new OnePictureTopicDetailCommentViewHolder(createItemView(parent, R.layout.item_one_picture_topic_comment));
    }

    public OnePictureTopicDetailCommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(SubjectCommentWrap data) {
        super.onBind(data);
        ImageLoader.load(mIvTopicCommentPicture, data.getTopicCommentSinglePicture());
    }

    @OnClick(R.id.iv_topic_comment_picture)
    public void onOpenPicturePreview() {
        // Reads mData rather than a parameter, so it shows the picture of the comment last bound
        // to this holder.
        PictureViewerActivity.launch(itemView.getContext(), mData.getTopicCommentSinglePicture());
    }
}
