/*
 * Adds the quoted-comment view to the base binding for
 * ReplyNoPictureDiscussTopicCommentDetailViewHolder. After the base constructor binds the shared
 * views, the rich text view is bound and its clicks call onOpenCommentDetail. unbind detaches it
 * and then calls the base unbind, which clears the shared views.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNoPictureDiscussTopicCommentDetailViewHolder_ViewBinding extends BaseDiscussTopicCommentDetailHolder_ViewBinding {
    private ReplyNoPictureDiscussTopicCommentDetailViewHolder target;

    private View rtvReplyCommentView;

    public ReplyNoPictureDiscussTopicCommentDetailViewHolder_ViewBinding(final ReplyNoPictureDiscussTopicCommentDetailViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the reply layout lacks rtv_reply_comment or if that view is not an
        // EllipsizedRichTextView, so every layout used with this holder must contain it.
        view = Utils.findRequiredView(source, R.id.rtv_reply_comment, "field 'mRtvReplyComment' and method 'onOpenCommentDetail'");
        target.mRtvReplyComment = Utils.castView(view, R.id.rtv_reply_comment, "field 'mRtvReplyComment'", EllipsizedRichTextView.class);
        rtvReplyCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenCommentDetail();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyNoPictureDiscussTopicCommentDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRtvReplyComment = null;

        rtvReplyCommentView.setOnClickListener(null);
        rtvReplyCommentView = null;

        super.unbind();
    }
}
