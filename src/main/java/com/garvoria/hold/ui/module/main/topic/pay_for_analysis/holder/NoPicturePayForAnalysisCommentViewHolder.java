/*
 * Comment list holder for comments without pictures: it adds nothing to the base holder and only
 * supplies the no-picture item layout through create.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.holder;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;

/**
 * 收费分析师讨论列表ViewHolder
 */

public class NoPicturePayForAnalysisCommentViewHolder extends BasePayForAnalysisCommentViewHolder {
    public NoPicturePayForAnalysisCommentViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseViewHolder create(ViewGroup parent) {
        return new NoPicturePayForAnalysisCommentViewHolder(createItemView(parent, R.layout.item_no_picture_pay_for_analysis_comment));
    }
}
