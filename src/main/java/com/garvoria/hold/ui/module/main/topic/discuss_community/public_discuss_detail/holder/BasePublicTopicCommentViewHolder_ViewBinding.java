/*
 * Connects a BasePublicTopicCommentViewHolder to the views inside one comment item. The
 * constructor finds each required child of source by id and stores it in a holder field, and it
 * attaches click listeners that call the holder's handler methods. The ten View fields keep every
 * view that got a listener, so that unbind can detach those listeners later. unbind clears the
 * holder's view fields first and then the listeners, and it may run only once per binding: a
 * second call throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.holder;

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

public class BasePublicTopicCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private BasePublicTopicCommentViewHolder target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can remove it.
   * Views that are bound only as fields have no entry here.
   */
  private View view2131296404;

  private View view2131296416;

  private View view2131296443;

  private View view2131296469;

  private View view2131296477;

  private View view2131296478;

  private View view2131296479;

  private View view2131296513;

  private View view2131296519;

  private View view2131296531;

  public BasePublicTopicCommentViewHolder_ViewBinding(final BasePublicTopicCommentViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the field name in its message, if
    // the id is not in source or the view has a different type. A layout that lacks any of these
    // ids therefore fails when the binding is built, not later.
    target.mTvDailyTime = Utils.findRequiredViewAsType(source, R.id.tv_daily_time, "field 'mTvDailyTime'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast. The same
    // instance is stored in the holder field and in the listener field.
    view = Utils.findRequiredView(source, R.id.tv_change_category, "field 'mTvChangeCategory' and method 'onChangeCategory'");
    target.mTvChangeCategory = Utils.castView(view, R.id.tv_change_category, "field 'mTvChangeCategory'", TextView.class);
    view2131296469 = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has finished with
    // the previous tap, so a quick double tap runs onChangeCategory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCategory();
      }
    });
    target.mLlDecorationContainer = Utils.findRequiredViewAsType(source, R.id.include_daily_info, "field 'mLlDecorationContainer'", LinearLayout.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mUivUserInfo = Utils.findRequiredViewAsType(source, R.id.uiv_user_info, "field 'mUivUserInfo'", UserInfoView.class);
    target.mTvCommentSummary = Utils.findRequiredViewAsType(source, R.id.tv_comment_summary, "field 'mTvCommentSummary'", TextView.class);
    // Tapping the comment body calls onChangeCommentExpandState, which toggles whether the text is
    // expanded.
    view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
    target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCommentExpandState();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount' and method 'onLikeComment'");
    target.mTvCommentLikeCount = Utils.castView(view, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount'", TextView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_comment, "field 'mTvReplyComment' and method 'onReplyComment'");
    target.mTvReplyComment = Utils.castView(view, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_share, "field 'mIvCommentShare' and method 'onShareComment'");
    target.mIvCommentShare = Utils.castView(view, R.id.iv_comment_share, "field 'mIvCommentShare'", ImageView.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_comment, "field 'mTvDeleteComment' and method 'onDeleteComment'");
    target.mTvDeleteComment = Utils.castView(view, R.id.tv_delete_comment, "field 'mTvDeleteComment'", TextView.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteComment();
      }
    });
    // jumpToCommentDetail is the shared handler for this reply count view and for the two reply
    // preview views below. Tapping any of the three reaches the same method.
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_count, "field 'mRtvReplyCommentCount' and method 'jumpToCommentDetail'");
    target.mRtvReplyCommentCount = Utils.castView(view, R.id.rtv_reply_comment_count, "field 'mRtvReplyCommentCount'", EllipsizedRichTextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    // The container that holds the reply previews has its own handler,
    // onReplyCommentContainerClick. It is separate from jumpToCommentDetail on the child reply
    // views.
    view = Utils.findRequiredView(source, R.id.ll_reply_comment_container, "field 'mLlReplyCommentContainer' and method 'onReplyCommentContainerClick'");
    target.mLlReplyCommentContainer = Utils.castView(view, R.id.ll_reply_comment_container, "field 'mLlReplyCommentContainer'", LinearLayout.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyCommentContainerClick();
      }
    });
    // mTvModifyComment, mTvCheckState and mTvItemViews get no listener here, so any click handling
    // for them has to be attached somewhere else.
    target.mTvModifyComment = Utils.findRequiredViewAsType(source, R.id.tv_modify_comment, "field 'mTvModifyComment'", TextView.class);
    target.mTvCheckState = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'mTvCheckState'", TextView.class);
    target.mTvItemViews = Utils.findRequiredViewAsType(source, R.id.tv_item_views, "field 'mTvItemViews'", TextView.class);
    // rtv_reply_comment_1 and rtv_reply_comment_2 are looked up here only to attach listeners. The
    // same views are looked up again below to fill mRtvReplyComments.
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_1, "method 'jumpToCommentDetail'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_reply_comment_2, "method 'jumpToCommentDetail'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCommentDetail();
      }
    });
    // mRtvReplyComments holds the two reply views in order, with reply 1 at index 0 and reply 2 at
    // index 1. Both lookups are required and throw when the view is missing, so the list always
    // has two entries.
    target.mRtvReplyComments = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_1, "field 'mRtvReplyComments'", EllipsizedRichTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_2, "field 'mRtvReplyComments'", EllipsizedRichTextView.class));
  }

  @Override
  public void unbind() {
    BasePublicTopicCommentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the holder's fields to null drops its references to the item views.
    target.mTvDailyTime = null;
    target.mTvChangeCategory = null;
    target.mLlDecorationContainer = null;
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

    // Each listener is removed before its field is cleared. The anonymous listeners capture
    // target, so if they stayed attached the views would still keep the holder reachable.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
