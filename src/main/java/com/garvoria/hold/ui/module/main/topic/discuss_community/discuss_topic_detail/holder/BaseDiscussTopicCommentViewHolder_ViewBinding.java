/*
 * Looks up every view of a topic comment item by id, stores each in its field on
 * BaseDiscussTopicCommentViewHolder, and routes clicks on nine of those views to the holder's
 * handler methods. The constructor must receive the inflated item view. Any required id that is
 * missing from that view makes the lookup throw. Each clickable view is also kept in a private
 * field here, so unbind can remove its listener later. unbind clears both the holder's fields and
 * these private references, and it can succeed only once per binding.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.UserInfoView;

public class BaseDiscussTopicCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and whose methods receive clicks; unbind sets it to null, which
   * is how a second unbind is detected.
   */
  private BaseDiscussTopicCommentViewHolder target;

  /**
   * Kept only so unbind can detach this view's click listener; the holder's own field for it is
   * cleared separately.
   */
  private View etvCommentView;

  private View tvCommentLikeCountView;

  private View tvReplyCommentView;

  private View ivCommentShareView;

  private View tvDeleteCommentView;

  private View rtvReplyCommentCountView;

  private View llReplyCommentContainerView;

  private View rtvReplyComment1View;

  private View rtvReplyComment2View;

  public BaseDiscussTopicCommentViewHolder_ViewBinding(BaseDiscussTopicCommentViewHolder target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found as a plain View, cast into the
    // holder's field, then given a listener.
    View view;
    target.mViewTimelineStart = Utils.findRequiredView(source, R.id.view_timeline_start, "field 'mViewTimelineStart'");
    target.mViewTimeline = Utils.findRequiredView(source, R.id.view_timeline, "field 'mViewTimeline'");
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mUivUserInfo = Utils.findRequiredViewAsType(source, R.id.uiv_user_info, "field 'mUivUserInfo'", UserInfoView.class);
    target.mTvCommentSummary = Utils.findRequiredViewAsType(source, R.id.tv_comment_summary, "field 'mTvCommentSummary'", TextView.class);
    // The description names both the field and the handler, so a missing id produces an error
    // message that points at both.
    view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
    target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
    etvCommentView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onChangeCommentExpandState twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCommentExpandState();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount' and method 'onLikeComment'");
    target.mTvCommentLikeCount = Utils.castView(view, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount'", TextView.class);
    tvCommentLikeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_comment, "field 'mTvReplyComment' and method 'onReplyComment'");
    target.mTvReplyComment = Utils.castView(view, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
    tvReplyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_share, "field 'mIvCommentShare' and method 'onShareComment'");
    target.mIvCommentShare = Utils.castView(view, R.id.iv_comment_share, "field 'mIvCommentShare'", ImageView.class);
    ivCommentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_comment, "field 'mTvDeleteComment' and method 'onDeleteComment'");
    target.mTvDeleteComment = Utils.castView(view, R.id.tv_delete_comment, "field 'mTvDeleteComment'", TextView.class);
    tvDeleteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteComment();
      }
    });
    // jumpToCommentDetail is reached from three views: this reply count and the two reply rows
    // bound further down.
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_count, "field 'mRtvReplyCommentCount' and method 'jumpToCommentDetail'");
    target.mRtvReplyCommentCount = Utils.castView(view, R.id.rtv_reply_comment_count, "field 'mRtvReplyCommentCount'", EllipsizedRichTextView.class);
    rtvReplyCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reply_comment_container, "field 'mLlReplyCommentContainer' and method 'onReplyCommentContainerClick'");
    target.mLlReplyCommentContainer = Utils.castView(view, R.id.ll_reply_comment_container, "field 'mLlReplyCommentContainer'", LinearLayout.class);
    llReplyCommentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyCommentContainerClick();
      }
    });
    // These three views get no click handlers, so they are found and type-checked in a single
    // call.
    target.mTvModifyComment = Utils.findRequiredViewAsType(source, R.id.tv_modify_comment, "field 'mTvModifyComment'", TextView.class);
    target.mTvCheckState = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'mTvCheckState'", TextView.class);
    target.mTvItemViews = Utils.findRequiredViewAsType(source, R.id.tv_item_views, "field 'mTvItemViews'", TextView.class);
    // Only the click is wired here; the typed reference to this row is stored later, through the
    // mRtvReplyComments list.
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_1, "method 'jumpToCommentDetail'");
    rtvReplyComment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_2, "method 'jumpToCommentDetail'");
    rtvReplyComment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    // Both lookups are required and throw instead of returning null, so the list always holds
    // reply row 1 at index 0 and reply row 2 at index 1.
    target.mRtvReplyComments = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_1, "field 'mRtvReplyComments'", EllipsizedRichTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_2, "field 'mRtvReplyComments'", EllipsizedRichTextView.class));
  }

  @Override
  public void unbind() {
    BaseDiscussTopicCommentViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder from keeping the views of its item alive.
    target.mViewTimelineStart = null;
    target.mViewTimeline = null;
    target.mTvPublishTime = null;
    target.mUivUserInfo = null;
    target.mTvCommentSummary = null;
    target.mEtvComment = null;
    target.mTvCommentLikeCount = null;
    target.mTvReplyComment = null;
    target.mIvCommentShare = null;
    target.mTvDeleteComment = null;
    target.mRtvReplyCommentCount = null;
    target.mLlReplyCommentContainer = null;
    target.mTvModifyComment = null;
    target.mTvCheckState = null;
    target.mTvItemViews = null;
    target.mRtvReplyComments = null;

    // Each anonymous listener captures target, so it must be detached from its view, or the view
    // would keep the holder reachable.
    etvCommentView.setOnClickListener(null);
    etvCommentView = null;
    tvCommentLikeCountView.setOnClickListener(null);
    tvCommentLikeCountView = null;
    tvReplyCommentView.setOnClickListener(null);
    tvReplyCommentView = null;
    ivCommentShareView.setOnClickListener(null);
    ivCommentShareView = null;
    tvDeleteCommentView.setOnClickListener(null);
    tvDeleteCommentView = null;
    rtvReplyCommentCountView.setOnClickListener(null);
    rtvReplyCommentCountView = null;
    llReplyCommentContainerView.setOnClickListener(null);
    llReplyCommentContainerView = null;
    rtvReplyComment1View.setOnClickListener(null);
    rtvReplyComment1View = null;
    rtvReplyComment2View.setOnClickListener(null);
    rtvReplyComment2View = null;
  }
}
