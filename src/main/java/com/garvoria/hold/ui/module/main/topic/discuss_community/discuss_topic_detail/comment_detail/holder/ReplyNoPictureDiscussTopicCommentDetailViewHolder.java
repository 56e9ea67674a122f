/*
 * Comment-detail holder for a reply without a picture that also shows the quoted original comment.
 * onBind fills the base views, then renders the original comment's link message as HTML in
 * mRtvReplyComment. Tapping the quote sends a ReplyCommentOperation event carrying the screen,
 * topic and comment data.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailReplyWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNoPictureDiscussTopicCommentDetailViewHolder extends BaseDiscussTopicCommentDetailHolder {
    @BindView(R.id.rtv_reply_comment)
    EllipsizedRichTextView mRtvReplyComment;

    public static BaseViewHolder create(ViewGroup parent) {
        return new ReplyNoPictureDiscussTopicCommentDetailViewHolder(createItemView(parent, R.layout.item_reply_no_picture_discuss_topic_comment_detail));
    }

    public ReplyNoPictureDiscussTopicCommentDetailViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void onBind(DiscussTopicCommentDetailReplyWrap commentReplyWrap) {
        super.onBind(commentReplyWrap);
        mRtvReplyComment.setTextForHtmlContent(mData.getOriginalCommentWrap().getHasLinkMessage());
    }

    @OnClick(R.id.rtv_reply_comment)
    public void onOpenCommentDetail() {
        // A quote tap only logs an event. The item view's context is cast to BaseActivity for the
        // screen name, so a context of any other type throws ClassCastException. sortId is the
        // adapter position, which RecyclerView reports as -1 (NO_POSITION) when the holder has no
        // current position.
        event("ReplyCommentOperation",
                createEventParamsBuilder()
                        .put("operationType", "quoteClick")
                        .put("screenID", ((BaseActivity) itemView.getContext()).providerScreenName())
                        .put("ReplyID", mTopicId)
                        .put("ReplyTitle", mTopicTitle)
                        .put("replyCommentContent", mData.getComment())
                        .put("sortId", getAdapterPosition())
                        .put("topicType", "fenxibao")
                        .build());
    }

}
