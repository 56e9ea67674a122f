/*
 * Holds replies that have no picture: create inflates the no-picture item layout and wraps it. All
 * binding and tap handling comes from the base holder.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;

public class NoPicturePayForAnalysisCommentDetailViewHolder extends BasePayForAnalysisCommentDetailHolder {
    public static NoPicturePayForAnalysisCommentDetailViewHolder create(ViewGroup parent) {
        View itemView = createItemView(parent, R.layout.item_no_picture_pay_for_analysis_comment_detail);
        return new NoPicturePayForAnalysisCommentDetailViewHolder(itemView);
    }

    public NoPicturePayForAnalysisCommentDetailViewHolder(View itemView) {
        super(itemView);
    }
}
