/*
 * Extends the base binding for ReplyOnePictureDiscussTopicCommentDetailViewHolder with two
 * clickable views: the quoted comment, routed to onOpenCommentDetail, and the picture, routed to
 * onOpenPicturePreview. The base constructor binds the shared views first. unbind clears this
 * class's fields and listeners and then calls the base unbind, so the shared views are released
 * last.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyOnePictureDiscussTopicCommentDetailViewHolder_ViewBinding extends BaseDiscussTopicCommentDetailHolder_ViewBinding {
    /**
     * The base target is private, so this separate copy lets unbind detect a repeated call before
     * touching the base.
     */
    private ReplyOnePictureDiscussTopicCommentDetailViewHolder target;

    /**
     * These views are kept only so unbind can remove the click listeners, which capture the
     * holder.
     */
    private View rtvReplyCommentView;
    private View ivTopicCommentPictureView;

    public ReplyOnePictureDiscussTopicCommentDetailViewHolder_ViewBinding(final ReplyOnePictureDiscussTopicCommentDetailViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rtv_reply_comment, "field 'mRtvReplyComment' and method 'onOpenCommentDetail'");
        target.mRtvReplyComment = Utils.castView(view, R.id.rtv_reply_comment, "field 'mRtvReplyComment'", EllipsizedRichTextView.class);
        rtvReplyCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenCommentDetail();
            }
        });
        // Both the quote view and the picture view must exist in the inflated layout with matching
        // types, or construction throws.
        view = Utils.findRequiredView(source, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture' and method 'onOpenPicturePreview'");
        target.mIvTopicCommentPicture = Utils.castView(view, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture'", ImageView.class);
        ivTopicCommentPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenPicturePreview();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyOnePictureDiscussTopicCommentDetailViewHolder target = this.target;
        // Because this throws on a repeated call, super.unbind is never reached twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRtvReplyComment = null;
        target.mIvTopicCommentPicture = null;

        rtvReplyCommentView.setOnClickListener(null);
        rtvReplyCommentView = null;
        ivTopicCommentPictureView.setOnClickListener(null);
        ivTopicCommentPictureView = null;

        super.unbind();
    }
}
