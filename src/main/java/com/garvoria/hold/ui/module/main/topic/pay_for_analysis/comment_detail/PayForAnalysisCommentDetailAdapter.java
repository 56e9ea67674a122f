/*
 * Shows the replies of a comment as a list with four row layouts. Each reply wrapper reports its
 * own view type, and the adapter builds the matching holder for it. Before each row is bound, the
 * adapter passes its stored id and title into that row's holder. Rows that are already bound keep
 * the id and title they were given until they are bound again.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.adapter.BaseMultipleRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder.BasePayForAnalysisCommentDetailHolder;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder.NoPicturePayForAnalysisCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder.OnePicturePayForAnalysisCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder.ReplyNoPicturePayForAnalysisCommentDetailViewHolder;
import com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder.ReplyOnePicturePayForAnalysisCommentDetailViewHolder;

public class PayForAnalysisCommentDetailAdapter extends BaseMultipleRecyclerViewAdapter<PayForAnalysisCommentDetailReplyWrap> {
    public static final int NO_PICTURE_COMMENT_TYPE = 1;
    public static final int HAS_ONE_PICTURE_COMMENT_TYPE = 2;
    public static final int NO_PICTURE_REPLY_COMMENT_TYPE = 3;
    public static final int HAS_ONE_PICTURE_REPLY_COMMENT_TYPE = 4;

    private String mId;
    private String mTitle;

    /**
     * The row type comes from the data item, not from the position. Any value other than the four
     * constants above makes onCreateDefViewHolder throw.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getViewType();
    }

    /**
     * Returns one holder class for each type constant. An unknown type fails fast with
     * IllegalArgumentException, and the message includes the type number.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NO_PICTURE_COMMENT_TYPE) {
            return NoPicturePayForAnalysisCommentDetailViewHolder.create(parent);
        } else if (viewType == HAS_ONE_PICTURE_COMMENT_TYPE) {
            return OnePicturePayForAnalysisCommentDetailViewHolder.create(parent);
        } else if (viewType == NO_PICTURE_REPLY_COMMENT_TYPE) {
            return ReplyNoPicturePayForAnalysisCommentDetailViewHolder.create(parent);
        } else if (viewType == HAS_ONE_PICTURE_REPLY_COMMENT_TYPE) {
            return ReplyOnePicturePayForAnalysisCommentDetailViewHolder.create(parent);
        } else {
            throw new IllegalArgumentException(String.format("View type is wrong, type : %d", viewType));
        }
    }

    /**
     * The cast needs every holder to be a BasePayForAnalysisCommentDetailHolder, or it throws
     * ClassCastException. The id and title are pushed before super.convert so the base binding can
     * already use them. Until setIdAndTitle is called, both values are null.
     */
    @Override
    protected void convert(BaseViewHolder helper, PayForAnalysisCommentDetailReplyWrap item) {
        ((BasePayForAnalysisCommentDetailHolder) helper).setIdAndTitle(mId, mTitle);
        super.convert(helper, item);
    }


    public void setIdAndTitle(String id, String title) {
        this.mId = id;
        this.mTitle = title;
    }

    public @interface PayForAnalysisCommentDetailViewType {
    }
}
