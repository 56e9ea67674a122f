/*
 * Wires the comment-detail fragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's declared type, stores it on the fragment and attaches click
 * listeners to five of the views; unbind reverses all of that. The superclass constructor runs
 * first, so the list bindings it owns are in place before these, and unbind clears this class's
 * work before calling super.unbind. The target reference doubles as the bound/unbound flag.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.FollowButton;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class TopicCommentDetailFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value here means unbind already ran,
     * which unbind treats as an error.
     */
    private TopicCommentDetailFragment target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove it; views
     * bound only as fields have no entry here.
     */
    private View etvCommentClickView;
    private View ivTopicCommentPictureClickView;
    private View tvTopicLikeCountClickView;
    private View ivReplyCommentClickView;
    private View tvReplyCommentClickView;

    public TopicCommentDetailFragment_ViewBinding(final TopicCommentDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // from the layout, so a layout that drops one of these ids fails at bind time rather than
        // later on a null field.
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", UserAvatarView.class);
        target.mFbFollow = Utils.findRequiredViewAsType(source, R.id.fb_follow, "field 'mFbFollow'", FollowButton.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
        target.mLlUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'mLlUserInfoContainer'", LinearLayout.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'mTvRewardCount'", TextView.class);
        // Clickable views are found first as a plain View and cast in a separate step, because
        // this same instance must receive the listener now and have it removed in unbind.
        View view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
        target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
        etvCommentClickView = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until its re-enable
        // runs on the main thread, so a fast double tap toggles the expand state once instead of
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeCommentExpandState();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture' and method 'onOpenCommentPicture'");
        target.mIvTopicCommentPicture = Utils.castView(view, R.id.iv_topic_comment_picture, "field 'mIvTopicCommentPicture'", ImageView.class);
        ivTopicCommentPictureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenCommentPicture();
            }
        });
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount' and method 'onLikeOriginalComment'");
        target.mTvTopicLikeCount = Utils.castView(view, R.id.tv_topic_like_count, "field 'mTvTopicLikeCount'", TextView.class);
        tvTopicLikeCountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLikeOriginalComment();
            }
        });
        // The reply icon and the reply text bound further down both call onReplyOriginalComment
        // and pass the clicked view, so the fragment can tell them apart only through that
        // argument.
        view = Utils.findRequiredView(source, R.id.iv_reply_comment, "field 'mIvReplyComment' and method 'onReplyOriginalComment'");
        target.mIvReplyComment = Utils.castView(view, R.id.iv_reply_comment, "field 'mIvReplyComment'", ImageView.class);
        ivReplyCommentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReplyOriginalComment(v);
            }
        });
        target.mIvTopicShare = Utils.findRequiredViewAsType(source, R.id.iv_topic_share, "field 'mIvTopicShare'", ImageView.class);
        target.mClOriginalTopicCommentContainer = Utils.findRequiredViewAsType(source, R.id.cl_original_topic_comment_container, "field 'mClOriginalTopicCommentContainer'", ConstraintLayout.class);
        target.mFlChangeCommentSortContainer = Utils.findRequiredViewAsType(source, R.id.fl_change_comment_sort_container, "field 'mFlChangeCommentSortContainer'", FrameLayout.class);
        target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reply_comment, "field 'mTvReplyComment' and method 'onReplyOriginalComment'");
        target.mTvReplyComment = Utils.castView(view, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
        tvReplyCommentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReplyOriginalComment(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first while the rest of the method still
        // reaches the fragment.
        TopicCommentDetailFragment target = this.target;
        // A second unbind lands here because the first one set target to null, which also keeps
        // the already-cleared click-view fields below from being dereferenced.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvUserAvatar = null;
        target.mFbFollow = null;
        target.mTvUserName = null;
        target.mTvUserIdentity = null;
        target.mLlUserInfoContainer = null;
        target.mTvNumber = null;
        target.mTvRewardCount = null;
        target.mEtvComment = null;
        target.mIvTopicCommentPicture = null;
        target.mTvPublishTime = null;
        target.mTvTopicLikeCount = null;
        target.mIvReplyComment = null;
        target.mIvTopicShare = null;
        target.mClOriginalTopicCommentContainer = null;
        target.mFlChangeCommentSortContainer = null;
        target.mAblAppBar = null;
        target.mTvReplyComment = null;

        // Removing the listeners stops these views from holding the anonymous listeners, and
        // through them the fragment, after unbind.
        etvCommentClickView.setOnClickListener(null);
        etvCommentClickView = null;
        ivTopicCommentPictureClickView.setOnClickListener(null);
        ivTopicCommentPictureClickView = null;
        tvTopicLikeCountClickView.setOnClickListener(null);
        tvTopicLikeCountClickView = null;
        ivReplyCommentClickView.setOnClickListener(null);
        ivReplyCommentClickView = null;
        tvReplyCommentClickView.setOnClickListener(null);
        tvReplyCommentClickView = null;

        // Called last so the base class clears the list bindings only after this class has
        // released its own.
        super.unbind();
    }
}
