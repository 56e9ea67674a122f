/*
 * Binds the views of a paid-analysis comment list item to the holder's fields and wires their
 * clicks to the holder's handler methods, using ButterKnife. The constructor looks up each view by
 * id in the item's root view and casts it to the field's type. For clickable views it also
 * attaches a debouncing listener and keeps the view so the listener can be removed later. unbind
 * reverses all of this and may run only once per binding: it nulls every bound field on the holder
 * and clears each stored listener.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.holder;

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

public class BasePayForAnalysisCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private BasePayForAnalysisCommentViewHolder target;

  /**
   * Each of these keeps a view that received a click listener, so unbind can detach that listener;
   * a view bound only to a field has no entry here.
   */
  private View etvCommentClickView;
  private View tvCommentLikeCountClickView;
  private View tvReplyCommentClickView;
  private View ivCommentShareClickView;
  private View tvDeleteCommentClickView;
  private View rtvReplyCommentCountClickView;
  private View llReplyCommentContainerClickView;
  private View rtvReplyComment1ClickView;
  private View rtvReplyComment2ClickView;

  /**
   * Every lookup is required: if an id is missing from source, ButterKnife throws with the quoted
   * field or method text. Any layout used with this holder, including the subclasses' layouts,
   * must therefore contain all these ids.
   */
  public BasePayForAnalysisCommentViewHolder_ViewBinding(final BasePayForAnalysisCommentViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mViewTimeline = Utils.findRequiredView(source, R.id.view_timeline, "field 'mViewTimeline'");
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mUivUserInfo = Utils.findRequiredViewAsType(source, R.id.uiv_user_info, "field 'mUivUserInfo'", UserInfoView.class);
    // For views that are both a field and a click target, the view is found once as a plain View
    // and then cast to the field's type, so the listener goes on the same instance the field
    // holds.
    view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
    target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
    etvCommentClickView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has run
    // the re-enable posted by the first click, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCommentExpandState();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount' and method 'onLikeComment'");
    target.mTvCommentLikeCount = Utils.castView(view, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount'", TextView.class);
    tvCommentLikeCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_comment, "field 'mTvReplyComment' and method 'onReplyComment'");
    target.mTvReplyComment = Utils.castView(view, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
    tvReplyCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_share, "field 'mIvCommentShare' and method 'onShareComment'");
    target.mIvCommentShare = Utils.castView(view, R.id.iv_comment_share, "field 'mIvCommentShare'", ImageView.class);
    ivCommentShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_comment, "field 'mTvDeleteComment' and method 'onDeleteComment'");
    target.mTvDeleteComment = Utils.castView(view, R.id.tv_delete_comment, "field 'mTvDeleteComment'", TextView.class);
    tvDeleteCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteComment();
      }
    });
    // The reply count and both reply preview lines further down all call jumpToCommentDetail, so
    // tapping any of the three triggers the same action.
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_count, "field 'mRtvReplyCommentCount' and method 'jumpToCommentDetail'");
    target.mRtvReplyCommentCount = Utils.castView(view, R.id.rtv_reply_comment_count, "field 'mRtvReplyCommentCount'", EllipsizedRichTextView.class);
    rtvReplyCommentCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reply_comment_container, "field 'mLlReplyCommentContainer' and method 'onReplyCommentContainerClick'");
    target.mLlReplyCommentContainer = Utils.castView(view, R.id.ll_reply_comment_container, "field 'mLlReplyCommentContainer'", LinearLayout.class);
    llReplyCommentContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyCommentContainerClick();
      }
    });
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mTvModifyComment = Utils.findRequiredViewAsType(source, R.id.tv_modify_comment, "field 'mTvModifyComment'", TextView.class);
    target.mTvCheckState = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'mTvCheckState'", TextView.class);
    target.mTvItemViews = Utils.findRequiredViewAsType(source, R.id.tv_item_views, "field 'mTvItemViews'", TextView.class);
    // These two views have no single field of their own; they are looked up here only for the
    // click, and again below to fill mRtvReplyComments.
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_1, "method 'jumpToCommentDetail'");
    rtvReplyComment1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_2, "method 'jumpToCommentDetail'");
    rtvReplyComment2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    // listFilteringNull builds the list in id order, reply 1 then reply 2, so index 0 is the first
    // preview line. Both lookups are required and throw rather than return null, so the list holds
    // two views.
    target.mRtvReplyComments = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_1, "field 'mRtvReplyComments'", EllipsizedRichTextView.class),
        Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_2, "field 'mRtvReplyComments'", EllipsizedRichTextView.class)
    );
  }

  @Override
  public void unbind() {
    BasePayForAnalysisCommentViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views of this item.
    target.mViewTimeline = null;
    target.mTvPublishTime = null;
    target.mUivUserInfo = null;
    target.mEtvComment = null;
    target.mTvCommentLikeCount = null;
    target.mTvReplyComment = null;
    target.mIvCommentShare = null;
    target.mTvDeleteComment = null;
    target.mRtvReplyCommentCount = null;
    target.mLlReplyCommentContainer = null;
    target.mViewDivider = null;
    target.mTvModifyComment = null;
    target.mTvCheckState = null;
    target.mTvItemViews = null;
    target.mRtvReplyComments = null;

    // Each anonymous listener captures target, so clearing it keeps a view that outlives the
    // binding from retaining the holder or calling into it.
    etvCommentClickView.setOnClickListener(null);
    etvCommentClickView = null;
    tvCommentLikeCountClickView.setOnClickListener(null);
    tvCommentLikeCountClickView = null;
    tvReplyCommentClickView.setOnClickListener(null);
    tvReplyCommentClickView = null;
    ivCommentShareClickView.setOnClickListener(null);
    ivCommentShareClickView = null;
    tvDeleteCommentClickView.setOnClickListener(null);
    tvDeleteCommentClickView = null;
    rtvReplyCommentCountClickView.setOnClickListener(null);
    rtvReplyCommentCountClickView = null;
    llReplyCommentContainerClickView.setOnClickListener(null);
    llReplyCommentContainerClickView = null;
    rtvReplyComment1ClickView.setOnClickListener(null);
    rtvReplyComment1ClickView = null;
    rtvReplyComment2ClickView.setOnClickListener(null);
    rtvReplyComment2ClickView = null;
  }
}
