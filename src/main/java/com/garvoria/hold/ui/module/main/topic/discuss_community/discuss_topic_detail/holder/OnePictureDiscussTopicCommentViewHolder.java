/*
 * Holder for a topic comment that shows pictures: onBind adds the comment's picture URLs to the
 * base binding, and tapping a picture opens the full-screen viewer at that picture's index in the
 * bound comment's list.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentWrap;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.PicturesView;

public class OnePictureDiscussTopicCommentViewHolder extends BaseDiscussTopicCommentViewHolder implements PicturesView.OnItemClickListener {
    @BindView(R.id.pv_comment_picture)
    PicturesView mPvCommentPicture;

    public static BaseViewHolder create(ViewGroup parent) {
        return new OnePictureDiscussTopicCommentViewHolder(createItemView(parent, R.layout.item_one_picture_discuss_topic_comment));
    }

    public OnePictureDiscussTopicCommentViewHolder(View itemView) {
        super(itemView);
        // mPvCommentPicture must already be set when super returns;
        // OnePictureDiscussTopicCommentViewHolder_ViewBinding is what assigns it.
        mPvCommentPicture.setOnItemClickListener(this);
    }

    @Override
    public void onBind(DiscussTopicCommentWrap data) {
        super.onBind(data);
        // Runs after the base binding, so the base holder's views are filled before the pictures
        // are set.
        mPvCommentPicture.setImagesUrl(data.getCommentPictures());
    }

    @Override
    public void onPicturesItemClick(View view, int position) {
        // Reads the pictures from mData at tap time, so the index matches the comment currently
        // bound to this recycled holder rather than an earlier one.
        PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPictures(), position);
    }
}
