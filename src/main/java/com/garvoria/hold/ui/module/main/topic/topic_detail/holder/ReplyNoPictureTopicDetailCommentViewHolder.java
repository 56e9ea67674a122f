/*
 * A comment row holder for a comment that quotes another comment, with no picture. onBind adds the
 * quoted comment's HTML text to the shared binding. Tapping the quote logs an analytics event and
 * opens the quoted comment's detail, unless that comment was deleted. The event name and parameter
 * keys depend on mLocation, which tells whether the holder sits in the topic detail list.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.topic.topic_detail.TopicDetailAdapter;
import com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail.TopicCommentDetailFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNoPictureTopicDetailCommentViewHolder extends BaseTopicDetailCommentHolder {
    @BindView(R.id.rtv_reply_comment)
    EllipsizedRichTextView mRtvReplyComment;

    public static BaseViewHolder create(ViewGroup parent) {
        return new ReplyNoPictureTopicDetailCommentViewHolder(createItemView(parent, R.layout.item_reply_no_picture_topic_comment));
    }

    public ReplyNoPictureTopicDetailCommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(SubjectCommentWrap data) {
        super.onBind(data);
        // The quote text comes from the reply wrap inside the bound data, not from the comment's
        // own text.
        mRtvReplyComment.setTextForHtmlContent(mData.getReplyCommentWrap().getHasLinkMessage());
    }

    @OnClick(R.id.rtv_reply_comment)
    public void onOpenCommentDetail() {
        // Taps on a deleted quoted comment are ignored: no event is logged and no detail opens.
        if (mData.getReplyCommentWrap().isDeletedComment()) {
            return;
        }
        // In the topic detail list the event uses topicID and topicTitle keys. Any other location
        // logs ReplyCommentOperation with ReplyID and ReplyTitle keys, filled from the same
        // subject id and title values.
        if(mLocation == TopicDetailAdapter.TOPIC_DETAIL_LOCATION) {
            // The cast requires the item view's context to be a BaseActivity; any other context
            // throws ClassCastException here before the detail opens.
            event("TopicReplyOperation", createEventParamsBuilder()
                    .put("operationType", "quoteClick")
                    .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                    .put("topicID", mSubjectId)
                    .put("topicTitle", mSubjectTitle)
                    .put("replyContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "ordinary")
                    .build());
        } else {
            event("ReplyCommentOperation", createEventParamsBuilder()
                    .put("operationType", "quoteClick")
                    .put("screenID", ((BaseActivity)itemView.getContext()).providerScreenName())
                    .put("ReplyID", mSubjectId)
                    .put("ReplyTitle", mSubjectTitle)
                    .put("replyCommentContent", mData.getComment())
                    .put("sortId", getAdapterPosition())
                    .put("topicType", "ordinary")
                    .build());
        }
        // Opens the quoted comment by its reply id, not this comment.
        TopicCommentDetailFragment.launch(itemView.getContext(), mData.getReplyCommentWrap().getReplyId());
    }
}
