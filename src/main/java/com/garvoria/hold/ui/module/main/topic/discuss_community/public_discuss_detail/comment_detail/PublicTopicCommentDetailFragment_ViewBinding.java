/*
 * Binds the comment detail fragment's views through ButterKnife helpers. The constructor looks up
 * each required view by id, casts it and stores it in the fragment, then attaches debounced click
 * listeners that forward to fragment methods. unbind reverses this by nulling the fragment's
 * fields and detaching the listeners. unbind may run only once; a second call throws. The
 * constructor calls the base list fragment binding first, and unbind calls it last.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.UserInfoView;

public class PublicTopicCommentDetailFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    /**
     * Nulled in unbind and used to detect a second unbind call.
     */
    private PublicTopicCommentDetailFragment target;

    /**
     * Each clicked view is kept here as well, so unbind can remove its listener after the
     * fragment's fields are cleared.
     */
    private View etvCommentView;
    private View commentLikeCountView;
    private View replyCommentView;
    private View commentShareView;
    private View tvReplyCommentView;

    @UiThread
    public PublicTopicCommentDetailFragment_ViewBinding(final PublicTopicCommentDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mUivUserInfo = Utils.findRequiredViewAsType(source, R.id.uiv_user_info, "field 'mUivUserInfo'", UserInfoView.class);
        target.mTvCommentSummary = Utils.findRequiredViewAsType(source, R.id.tv_comment_summary, "field 'mTvCommentSummary'", TextView.class);
        // Looked up as a plain View first because it is both stored in a field and given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
        target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
        etvCommentView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // rapid double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChangeCommentExpandState();
            }
        });
        target.mPvTopicCommentPicture = Utils.findRequiredViewAsType(source, R.id.pv_topic_comment_picture, "field 'mPvTopicCommentPicture'", PicturesView.class);
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount' and method 'onCommentLike'");
        target.mTvCommentLikeCount = Utils.castView(view, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount'", TextView.class);
        commentLikeCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommentLike();
            }
        });
        // This icon and the tv_reply_comment text below both call onReplyComment, passing
        // whichever view was clicked.
        view = Utils.findRequiredView(source, R.id.iv_reply_comment, "field 'mIvReplyComment' and method 'onReplyComment'");
        target.mIvReplyComment = Utils.castView(view, R.id.iv_reply_comment, "field 'mIvReplyComment'", ImageView.class);
        replyCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReplyComment(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comment_share, "field 'mIvCommentShare' and method 'onCommentShare'");
        target.mIvCommentShare = Utils.castView(view, R.id.iv_comment_share, "field 'mIvCommentShare'", ImageView.class);
        commentShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommentShare();
            }
        });
        target.mClOriginalTopicCommentContainer = Utils.findRequiredViewAsType(source, R.id.cl_original_topic_comment_container, "field 'mClOriginalTopicCommentContainer'", ConstraintLayout.class);
        target.mFlChangeCommentSortContainer = Utils.findRequiredViewAsType(source, R.id.fl_change_comment_sort_container, "field 'mFlChangeCommentSortContainer'", FrameLayout.class);
        target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reply_comment, "field 'mTvReplyComment' and method 'onReplyComment'");
        target.mTvReplyComment = Utils.castView(view, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
        tvReplyCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReplyComment(view);
            }
        });
        target.mTvItemViews = Utils.findRequiredViewAsType(source, R.id.tv_item_views, "field 'mTvItemViews'", TextView.class);
    }

    @Override
    public void unbind() {
        PublicTopicCommentDetailFragment target = this.target;
        // A binding can be released only once; the field is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUivUserInfo = null;
        target.mTvCommentSummary = null;
        target.mEtvComment = null;
        target.mPvTopicCommentPicture = null;
        target.mTvPublishTime = null;
        target.mTvCommentLikeCount = null;
        target.mIvReplyComment = null;
        target.mIvCommentShare = null;
        target.mClOriginalTopicCommentContainer = null;
        target.mFlChangeCommentSortContainer = null;
        target.mAblAppBar = null;
        target.mTvReplyComment = null;
        target.mTvItemViews = null;

        // Listeners are detached so the views no longer hold the fragment through the anonymous
        // listener classes.
        etvCommentView.setOnClickListener(null);
        etvCommentView = null;
        commentLikeCountView.setOnClickListener(null);
        commentLikeCountView = null;
        replyCommentView.setOnClickListener(null);
        replyCommentView = null;
        commentShareView.setOnClickListener(null);
        commentShareView = null;
        tvReplyCommentView.setOnClickListener(null);
        tvReplyCommentView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
