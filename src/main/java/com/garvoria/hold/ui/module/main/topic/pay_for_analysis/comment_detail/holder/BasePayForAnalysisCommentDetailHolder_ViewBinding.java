/*
 * Connects the holder's fields to the views in its item layout and routes clicks on four of them
 * to the holder's handlers, then clears all of this in unbind. The constructor assigns the fields
 * and listeners, and unbind reverses both for the same target.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.UserInfoView;

public class BasePayForAnalysisCommentDetailHolder_ViewBinding implements Unbinder {
    private BasePayForAnalysisCommentDetailHolder target;

    /**
     * Keeps the clickable views so unbind can remove their listeners after the holder's own fields
     * are cleared.
     */
    private View tvUserNameView;
    private View tvDeleteView;
    private View etvCommentView;
    private View tvTopicLikeCountView;

    public BasePayForAnalysisCommentDetailHolder_ViewBinding(final BasePayForAnalysisCommentDetailHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, and the quoted text names the field in that error.
        target.mUivUserInfo = Utils.findRequiredViewAsType(source, R.id.uiv_user_info, "field 'mUivUserInfo'", UserInfoView.class);
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
        // The delete view is looked up once and used both as the field and as the click source for
        // onDeleteComment.
        View mTvDelete = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDeleteComment'");
        target.mTvDelete = Utils.castView(mTvDelete, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        tvDeleteView = mTvDelete;
        // The debouncing listener ignores further debounced clicks until the main thread's next
        // posted task runs, so a double tap calls the handler once.
        mTvDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteComment();
            }
        });
        View mEtvComment = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
        target.mEtvComment = Utils.castView(mEtvComment, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
        etvCommentView = mEtvComment;
        mEtvComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChangeCommentExpandState();
            }
        });
        View mTvTopicLikeCount = Utils.findRequiredView(source, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount' and method 'onLike'");
        target.mTvTopicLikeCount = Utils.castView(mTvTopicLikeCount, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount'", TextView.class);
        tvTopicLikeCountView = mTvTopicLikeCount;
        mTvTopicLikeCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLike();
            }
        });
        target.mTvReplyComment = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
        target.mIvTopicShare = Utils.findRequiredViewAsType(source, R.id.iv_topic_share, "field 'mIvTopicShare'", ImageView.class);
        // tv_user_name has no field in the holder. It is looked up only to attach the
        // onOpenUserProfile listener, and the lookup fails if the layout lacks it.
        View tvUserNameTarget = Utils.findRequiredView(source, R.id.tv_user_name, "method 'onOpenUserProfile'");
        tvUserNameView = tvUserNameTarget;
        tvUserNameTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOpenUserProfile();
            }
        });
    }

    @Override
    public void unbind() {
        BasePayForAnalysisCommentDetailHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mUivUserInfo = null;
        target.mTvPublishTime = null;
        target.mTvDelete = null;
        target.mEtvComment = null;
        target.mTvTopicLikeCount = null;
        target.mTvReplyComment = null;
        target.mIvTopicShare = null;

        // Removing the listeners drops the views' references to the holder through the click
        // callbacks.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        etvCommentView.setOnClickListener(null);
        etvCommentView = null;
        tvTopicLikeCountView.setOnClickListener(null);
        tvTopicLikeCountView = null;
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
    }
}
