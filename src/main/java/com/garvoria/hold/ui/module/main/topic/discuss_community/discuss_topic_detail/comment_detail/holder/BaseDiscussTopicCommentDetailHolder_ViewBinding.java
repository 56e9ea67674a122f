/*
 * Connects the views of a comment-detail item layout to the fields of a
 * BaseDiscussTopicCommentDetailHolder and wires four of them to its click handlers. The
 * constructor finds every view in source by id, casts it to the field's type and stores it on the
 * holder. unbind reverses this by nulling the holder's fields and removing the listeners. Subclass
 * bindings call this constructor first and this unbind last, so base views are bound before theirs
 * and released after theirs.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class BaseDiscussTopicCommentDetailHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private BaseDiscussTopicCommentDetailHolder target;

    /**
     * Only views that received a click listener are kept here, so that unbind can detach the
     * listener. Views bound without a handler need no such reference.
     */
    private View tvUserNameView;
    private View tvDeleteView;
    private View etvCommentView;
    private View tvTopicLikeCountView;

    public BaseDiscussTopicCommentDetailHolder_ViewBinding(final BaseDiscussTopicCommentDetailHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted description names the field in that error.
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
        target.mFbFollow = Utils.findRequiredViewAsType(source, R.id.fb_follow, "field 'mFbFollow'", FollowButton.class);
        // Click-bound views are found and cast in two steps so the same view can be kept for
        // unbind and given a listener. The description names both the field and the method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onOpenUserProfile'");
        target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        tvUserNameView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
        // pending, so a quick second tap does not call the handler again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenUserProfile();
            }
        });
        target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onDeleteComment'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
        target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
        etvCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeCommentExpandState();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount' and method 'onLike'");
        target.mTvTopicLikeCount = Utils.castView(view, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount'", TextView.class);
        tvTopicLikeCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLike();
            }
        });
        target.mTvReplyComment = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
        target.mIvTopicShare = Utils.findRequiredViewAsType(source, R.id.iv_topic_share, "field 'mIvTopicShare'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseDiscussTopicCommentDetailHolder target = this.target;
        // Rejects a second unbind: target is cleared on the next line, so this check fails on any
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvUserAvatar = null;
        target.mFbFollow = null;
        target.mTvUserName = null;
        target.mTvUserIdentity = null;
        target.mTvPublishTime = null;
        target.mTvDelete = null;
        target.mEtvComment = null;
        target.mTvTopicLikeCount = null;
        target.mTvReplyComment = null;
        target.mIvTopicShare = null;

        // The anonymous listeners capture the holder, so removing them stops the views from
        // keeping it alive after unbinding.
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        etvCommentView.setOnClickListener(null);
        etvCommentView = null;
        tvTopicLikeCountView.setOnClickListener(null);
        tvTopicLikeCountView = null;
    }
}
