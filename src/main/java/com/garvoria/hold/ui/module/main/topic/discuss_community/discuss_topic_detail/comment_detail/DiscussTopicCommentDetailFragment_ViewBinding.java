/*
 * Connects a DiscussTopicCommentDetailFragment to its layout and undoes that connection in unbind.
 * The constructor looks up each required view under the source view, stores it in a field of the
 * fragment, and attaches debounced click listeners that call the fragment's handlers. The
 * superclass binding runs first in the constructor and last in unbind, so the views it manages are
 * bound before the ones here and released after them. Five views are also kept in private fields,
 * only so that unbind can remove their listeners. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail;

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

public class DiscussTopicCommentDetailFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private DiscussTopicCommentDetailFragment target;

  private View etvCommentView;

  private View tvCommentLikeCountView;

  private View ivReplyCommentView;

  private View ivCommentShareView;

  private View tvOpenCommentPostView;

  public DiscussTopicCommentDetailFragment_ViewBinding(DiscussTopicCommentDetailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails when the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.mUivUserInfo = Utils.findRequiredViewAsType(source, R.id.uiv_user_info, "field 'mUivUserInfo'", UserInfoView.class);
    target.mTvCommentSummary = Utils.findRequiredViewAsType(source, R.id.tv_comment_summary, "field 'mTvCommentSummary'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
    target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
    etvCommentView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous debounced click, so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCommentExpandState();
      }
    });
    target.mPvTopicCommentPicture = Utils.findRequiredViewAsType(source, R.id.pv_topic_comment_picture, "field 'mPvTopicCommentPicture'", PicturesView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount' and method 'onCommentLike'");
    target.mTvCommentLikeCount = Utils.castView(view1, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount'", TextView.class);
    tvCommentLikeCountView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentLike();
      }
    });
    View view2;
    view2 = Utils.findRequiredView(source, R.id.iv_reply_comment, "field 'mIvReplyComment' and method 'onReplyComment'");
    target.mIvReplyComment = Utils.castView(view2, R.id.iv_reply_comment, "field 'mIvReplyComment'", ImageView.class);
    ivReplyCommentView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onReplyComment can tell this icon apart from the
        // tv_open_comment_post text, which calls the same method.
        target.onReplyComment(p0);
      }
    });
    View view3;
    view3 = Utils.findRequiredView(source, R.id.iv_comment_share, "field 'mIvCommentShare' and method 'onCommentShare'");
    target.mIvCommentShare = Utils.castView(view3, R.id.iv_comment_share, "field 'mIvCommentShare'", ImageView.class);
    ivCommentShareView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentShare();
      }
    });
    target.mClOriginalTopicCommentContainer = Utils.findRequiredViewAsType(source, R.id.cl_original_topic_comment_container, "field 'mClOriginalTopicCommentContainer'", ConstraintLayout.class);
    target.mFlChangeCommentSortContainer = Utils.findRequiredViewAsType(source, R.id.fl_change_comment_sort_container, "field 'mFlChangeCommentSortContainer'", FrameLayout.class);
    target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
    target.mTvItemViews = Utils.findRequiredViewAsType(source, R.id.tv_item_views, "field 'mTvItemViews'", TextView.class);
    // This view gets a listener but no fragment field. The local variable view can be reused here
    // because its earlier value is already stored in etvCommentView.
    view = Utils.findRequiredView(source, R.id.tv_open_comment_post, "method 'onReplyComment'");
    tvOpenCommentPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyComment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussTopicCommentDetailFragment target = this.target;
    // Clearing target first means a second call finds null and throws before it touches any field.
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
    target.mTvItemViews = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    etvCommentView.setOnClickListener(null);
    etvCommentView = null;
    tvCommentLikeCountView.setOnClickListener(null);
    tvCommentLikeCountView = null;
    ivReplyCommentView.setOnClickListener(null);
    ivReplyCommentView = null;
    ivCommentShareView.setOnClickListener(null);
    ivCommentShareView = null;
    tvOpenCommentPostView.setOnClickListener(null);
    tvOpenCommentPostView = null;

    // The base binding is released last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
