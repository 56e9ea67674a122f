/*
 * Binds each paid-content item into a row of the user page list: comment text, publish time with
 * an optional browse count, subject title and an optional picture strip. Each row also gets click
 * handlers that open the picture viewer, the subject detail, or the comment detail.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.payment_content;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.wrap.model.PaymentContentWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.PayForAnalysisDetailFragment;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.PayForAnalysisCommentDetailFragment;
import com.garvoria.hold.ui.module.picture_viewer.PictureViewerActivity;
import com.garvoria.hold.ui.widget.PicturesView;

class PaymentContentAdapter extends BaseRecyclerViewAdapter<PaymentContentWrap, BaseViewHolder> {
    public PaymentContentAdapter() {
        super(R.layout.item_userpage_payment_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentContentWrap paymentContent) {
        helper.setText(R.id.etv_comment, paymentContent.getComment());
        // setGone shows the browse count only when it is nonzero, and the time text then gets a
        // trailing separator. A count of 12 renders the time followed by " · " and the count as "
        // 12", while 0 shows the time alone.
        helper.setGone(R.id.tv_browse_count, paymentContent.getBrowse() != 0);
        if (paymentContent.getBrowse() != 0) {
            helper.setText(R.id.tv_post_time, paymentContent.getPublishTime() + " · ");
            helper.setText(R.id.tv_browse_count, "  " + paymentContent.getBrowse());
        } else {
            helper.setText(R.id.tv_post_time, paymentContent.getPublishTime());
        }
        helper.setText(R.id.tv_topic_title, paymentContent.getSubjectTitle());
        // The picture strip is hidden for a null or empty image list, and its click listener
        // passes the tapped position so the viewer opens at that image.
        helper.setGone(R.id.iv_comment_picture, !CollectionUtil.isEmpty(paymentContent.getImageList()));
        if (!CollectionUtil.isEmpty(paymentContent.getImageList())) {
            PicturesView pvImages = helper.getView(R.id.iv_comment_picture);
            pvImages.setImagesUrl(paymentContent.getImageList());
            pvImages.setOnItemClickListener((itemView, position) -> {
                PictureViewerActivity.launch(itemView.getContext(), paymentContent.getImageList(), position);
            });
        }
        // Listeners are set on every bind because rows are recycled, and each lambda captures this
        // item's ids.
        helper.getView(R.id.ll_topic).setOnClickListener(v -> {
            PayForAnalysisDetailFragment.launch(v.getContext(), paymentContent.getSubjectId());
        });

        helper.getView(R.id.ll_comment).setOnClickListener(v -> {
            PayForAnalysisCommentDetailFragment.launch(v.getContext(),
                    paymentContent.getCommentId(),
                    paymentContent.getSubjectTitle());
        });
    }
}
