/*
 * Comment list holder for comments with pictures: on bind it passes the comment's picture URLs to
 * a PicturesView, and tapping a picture opens the picture viewer at that picture.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentWrap;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.PicturesView;

/**
 * 收费分析师讨论ViewHolder
 */

public class OnePicturePayForAnalysisCommentViewHolder extends BasePayForAnalysisCommentViewHolder implements PicturesView.OnItemClickListener {
    @BindView(R.id.pv_comment_picture)
    PicturesView mPvCommentPicture;

    public OnePicturePayForAnalysisCommentViewHolder(View itemView) {
        super(itemView);
        // The picture field must already be bound when the super constructor returns, or this call
        // fails with a NullPointerException.
        mPvCommentPicture.setOnItemClickListener(this);
    }

    @Override
    public void onBind(PayForAnalysisCommentWrap item) {
        super.onBind(item);
        mPvCommentPicture.setImagesUrl(item.getCommentPictures());
    }

    @Override
    public void onPicturesItemClick(View view, int position) {
        // Reads the list from mData rather than from the view, and passes the tapped position
        // through as the viewer's start index.
        PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPictures(), position);
    }

    public static BaseViewHolder create(ViewGroup parent) {
        return new OnePicturePayForAnalysisCommentViewHolder(createItemView(parent, R.layout.item_one_picture_pay_for_analysis_comment));
    }
}
