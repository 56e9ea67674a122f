/*
 * Adds a single picture view to the base comment holder. onBind first runs the base bind and then
 * passes the comment's picture URLs to mPvCommentPicture. The holder registers itself as that
 * view's item-click listener, so a tapped picture opens PictureViewerActivity at the tapped index.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.PicturesView;

public class OnePicturePublicTopicCommentViewHolder extends BasePublicTopicCommentViewHolder implements PicturesView.OnItemClickListener {

    @BindView(R.id.pv_comment_picture)
    PicturesView mPvCommentPicture;

    public static BaseViewHolder create(ViewGroup parent) {
        return new OnePicturePublicTopicCommentViewHolder(createItemView(parent, R.layout.item_one_picture_public_topic_comment));
    }

    public OnePicturePublicTopicCommentViewHolder(View itemView) {
        super(itemView);
        // mPvCommentPicture is used right after super returns. The @BindView fields must therefore
        // already be bound by then, or this line throws a NullPointerException.
        mPvCommentPicture.setOnItemClickListener(this);
    }

    @Override
    public void onBind(DiscussTopicCommentWrap data) {
        super.onBind(data);
        mPvCommentPicture.setImagesUrl(data.getCommentPictures());
    }

    @Override
    public void onPicturesItemClick(View view, int index) {
        // The picture list is read from mData when the click happens, and index is the tapped
        // position in that list. For example, tapping the second picture opens the viewer at index
        // 1.
        PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPictures(), index);
    }
}
