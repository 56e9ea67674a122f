/*
 * Adapter for the comments of one paid-analysis item. Each comment wrap reports its own view type,
 * which picks a holder with no picture or with one picture. Reply and non-reply types share the
 * same two holders. Before the base adapter binds an item, convert hands the holder the id and
 * title stored by setIdAndTitle, so that call must come before items bind.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.holder.BasePayForAnalysisCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.holder.NoPicturePayForAnalysisCommentViewHolder;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.holder.OnePicturePayForAnalysisCommentViewHolder;

/**
 * 买分析详情 adapter
 */

public class PayForAnalysisDetailAdapter extends BaseMultipleRecyclerViewAdapter<PayForAnalysisCommentWrap> {

  /**
   * Types 1 to 4 must match what a wrap's getViewType returns; any other value makes
   * onCreateDefViewHolder throw.
   */
  public static final int NO_PICTURE_COMMENT_TYPE = 1;
  public static final int HAS_ONE_PICTURE_COMMENT_TYPE = 2;
  public static final int NO_PICTURE_REPLY_COMMENT_TYPE = 3;
  public static final int HAS_ONE_PICTURE_REPLY_COMMENT_TYPE = 4;
  private String mPayForAnalysisId;
  private String mTitle;

  @Override
  protected int getDefItemViewType(int position) {
    // The type comes from the data item itself, not from its position or its content.
    return getData().get(position).getViewType();
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case NO_PICTURE_COMMENT_TYPE:
      case NO_PICTURE_REPLY_COMMENT_TYPE:
        return NoPicturePayForAnalysisCommentViewHolder.create(parent);
      case HAS_ONE_PICTURE_COMMENT_TYPE:
      case HAS_ONE_PICTURE_REPLY_COMMENT_TYPE:
        return OnePicturePayForAnalysisCommentViewHolder.create(parent);
      default:
        // For example, a wrap reporting type 5 fails here with the message "View type is wrong,
        // type : 5".
        throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
    }
  }

  @Override
  protected void convert(BaseViewHolder holder, PayForAnalysisCommentWrap item) {
    // The cast assumes that both holders created above extend BasePayForAnalysisCommentViewHolder.
    BasePayForAnalysisCommentViewHolder vh = (BasePayForAnalysisCommentViewHolder) holder;
    // The id and title are set before super.convert so they are in place when the base adapter
    // binds the item. Holders get null for both if setIdAndTitle was never called.
    vh.setIdAndTitle(mPayForAnalysisId, mTitle);
    super.convert(holder, item);
  }

  public void setIdAndTitle(String payForAnalysisId, String title) {
    mPayForAnalysisId = payForAnalysisId;
    mTitle = title;
  }

  /**
   * Has no members and is not applied anywhere in this class.
   */
  public @interface PayForAnalysisCommentViewType {
  }
}
