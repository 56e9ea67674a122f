/*
 * Shows one comment-detail reply row with a single picture. create inflates the row layout and
 * wraps it in this holder. onBind lets the base class fill the shared parts of the row, then loads
 * the reply's picture into the image view. Tapping the picture opens a full viewer for that same
 * picture, read again through the base-class field mData.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailReplyWrap;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;

public class OnePicturePayForAnalysisCommentDetailViewHolder extends BasePayForAnalysisCommentDetailHolder {
    @BindView(R.id.iv_topic_comment_picture) ImageView mIvTopicCommentPicture;

    public static OnePicturePayForAnalysisCommentDetailViewHolder create(ViewGroup parent) {
        return new OnePicturePayForAnalysisCommentDetailViewHolder(createItemView(parent, R.layout.item_one_picture_pay_for_analysis_comment_detail));
    }

    public OnePicturePayForAnalysisCommentDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(PayForAnalysisCommentDetailReplyWrap wrap) {
        // The base binding runs first, so the shared parts of the row are filled before the
        // picture is loaded.
        super.onBind(wrap);
        ImageLoader.load(mIvTopicCommentPicture, wrap.getCommentPicture());
    }

    @OnClick(R.id.iv_topic_comment_picture)
    public void onOpenPicturePreview() {
        PictureViewerActivity.launch(itemView.getContext(), mData.getCommentPicture());
    }
}
