/*
 * Connects the comment-detail fragment to its layout in Butter Knife style. The constructor first
 * lets the parent bind the list views. It then looks up each required view in source and stores it
 * in a field of the fragment. Five of those views get debounced click listeners that forward to
 * fragment methods. The clicked views are kept in this object so unbind can detach their
 * listeners. unbind clears the fragment fields and the listeners, then hands off to the parent,
 * and it can run only once.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.UserInfoView;

public class PayForAnalysisCommentDetailFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind checks this field to detect a second call.
     */
    private PayForAnalysisCommentDetailFragment target;

    /**
     * These five views are kept only so unbind can remove their click listeners. The fragment
     * fields alone would not be enough, because unbind nulls those first.
     */
    private View etvCommentClickView;
    private View tvCommentLikeCountClickView;
    private View ivReplyCommentClickView;
    private View ivCommentShareClickView;
    private View tvReplyCommentClickView;

    /**
     * super runs first, so the parent's views are bound before this class binds its own. Each
     * findRequired call throws if the id is missing from source. The quoted description becomes
     * part of that error message.
     */
    public PayForAnalysisCommentDetailFragment_ViewBinding(final PayForAnalysisCommentDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mUivUserInfo = Utils.findRequiredViewAsType(source, R.id.uiv_user_info, "field 'mUivUserInfo'", UserInfoView.class);
        View view;
        // The same view is both stored as the mEtvComment field and used as a click target. It is
        // fetched once with findRequiredView and then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
        target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
        etvCommentClickView = view;
        // DebouncingOnClickListener drops a repeated click that arrives in quick succession, so a
        // fast double tap toggles the expand state once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeCommentExpandState();
            }
        });
        target.mPvTopicCommentPicture = Utils.findRequiredViewAsType(source, R.id.pv_topic_comment_picture, "field 'mPvTopicCommentPicture'", PicturesView.class);
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount' and method 'onCommentLike'");
        target.mTvCommentLikeCount = Utils.castView(view, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount'", TextView.class);
        tvCommentLikeCountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentLike();
            }
        });
        // Both the reply icon here and the reply text further down call onReplyComment. Each
        // passes the view that was clicked.
        view = Utils.findRequiredView(source, R.id.iv_reply_comment, "field 'mIvReplyComment' and method 'onReplyComment'");
        target.mIvReplyComment = Utils.castView(view, R.id.iv_reply_comment, "field 'mIvReplyComment'", ImageView.class);
        ivReplyCommentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReplyComment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comment_share, "field 'mIvCommentShare' and method 'onCommentShare'");
        target.mIvCommentShare = Utils.castView(view, R.id.iv_comment_share, "field 'mIvCommentShare'", ImageView.class);
        ivCommentShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentShare();
            }
        });
        // From here on, views without click handlers are found and cast in a single call.
        target.mClOriginalTopicCommentContainer = Utils.findRequiredViewAsType(source, R.id.cl_original_topic_comment_container, "field 'mClOriginalTopicCommentContainer'", ConstraintLayout.class);
        target.mFlChangeCommentSortContainer = Utils.findRequiredViewAsType(source, R.id.fl_change_comment_sort_container, "field 'mFlChangeCommentSortContainer'", FrameLayout.class);
        target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reply_comment, "field 'mTvReplyComment' and method 'onReplyComment'");
        target.mTvReplyComment = Utils.castView(view, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
        tvReplyCommentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReplyComment(p0);
            }
        });
        target.mTvItemViews = Utils.findRequiredViewAsType(source, R.id.tv_item_views, "field 'mTvItemViews'", TextView.class);
    }

    /**
     * Removing the listeners matters here. Each anonymous listener holds the final target, so a
     * listener left on a view would keep the fragment reachable from that view.
     */
    @Override
    public void unbind() {
        PayForAnalysisCommentDetailFragment target = this.target;
        // A second unbind finds target already null and throws, instead of clearing the parent
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work. That way a later call hits the check above
        // even if the rest of this method throws.
        this.target = null;

        target.mUivUserInfo = null;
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

        etvCommentClickView.setOnClickListener(null);
        etvCommentClickView = null;
        tvCommentLikeCountClickView.setOnClickListener(null);
        tvCommentLikeCountClickView = null;
        ivReplyCommentClickView.setOnClickListener(null);
        ivReplyCommentClickView = null;
        ivCommentShareClickView.setOnClickListener(null);
        ivCommentShareClickView = null;
        tvReplyCommentClickView.setOnClickListener(null);
        tvReplyCommentClickView = null;

        // The parent is unbound last, after this class has released its own views.
        super.unbind();
    }
}
