/*
 * Binds the reply card's fields and clicks on top of the base binding. It looks up each required
 * view, casts the views that are fields, and attaches debounced listeners that call the holder's
 * handlers. Three views share the detail handler, and the reply container has its own. unbind
 * clears the fields and the five stored listeners, then calls the base unbind.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.hold.ui.widget.EllipsizedTextView;
import com.garvoria.hold.ui.widget.PicturesView;
import com.garvoria.hold.ui.widget.TagsView;

/**
 * Binds FenxibaoSubjectReplyHolder's fields and its clicks, those named by R.id and those by the
 * bare ids of its annotations (res/values/public.xml keeps those values).
 */
public class FenxibaoSubjectReplyHolder_ViewBinding extends BaseNewsHolder_ViewBinding {
  /**
   * Typed reference to the holder; the base binding keeps its own.
   */
  private FenxibaoSubjectReplyHolder target;

  /**
   * Only these five views are kept, so unbind can remove their listeners.
   */
  private View mEtvCommentView;

  private View mTvCommentLikeCountView;

  private View mTvReplyCommentView;

  private View mIvCommentShareView;

  private View mTvDeleteCommentView;

  public FenxibaoSubjectReplyHolder_ViewBinding(final FenxibaoSubjectReplyHolder target, View source) {
    // The base binding runs first, so its state is set before this class binds its views.
    super(target, source);
    this.target = target;

    View view;
    target.mNcatvTags = Utils.findRequiredViewAsType(source, R.id.ncatv_tags, "field 'mNcatvTags'", TagsView.class);
    target.mTvCommentSummary = Utils.findRequiredViewAsType(source, R.id.tv_comment_summary, "field 'mTvCommentSummary'", TextView.class);
    // The comment text is both a field and a click target that toggles expanded and collapsed.
    view = Utils.findRequiredView(source, R.id.etv_comment, "field 'mEtvComment' and method 'onChangeCommentExpandState'");
    target.mEtvComment = Utils.castView(view, R.id.etv_comment, "field 'mEtvComment'", EllipsizedTextView.class);
    mEtvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCommentExpandState();
      }
    });
    target.mPvCommentPicture = Utils.findRequiredViewAsType(source, R.id.pv_comment_picture, "field 'mPvCommentPicture'", PicturesView.class);
    target.mTvItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_item_publish_time, "field 'mTvItemPublishTime'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The like count is a field and also the like button.
    view = Utils.findRequiredView(source, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount' and method 'onLikeComment'");
    target.mTvCommentLikeCount = Utils.castView(view, R.id.tv_comment_like_count, "field 'mTvCommentLikeCount'", TextView.class);
    mTvCommentLikeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_comment, "field 'mTvReplyComment' and method 'onReplyComment'");
    target.mTvReplyComment = Utils.castView(view, R.id.tv_reply_comment, "field 'mTvReplyComment'", TextView.class);
    mTvReplyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyComment();
      }
    });
    // The share icon's tap calls onShareComment.
    view = Utils.findRequiredView(source, R.id.iv_comment_share, "field 'mIvCommentShare' and method 'onShareComment'");
    target.mIvCommentShare = Utils.castView(view, R.id.iv_comment_share, "field 'mIvCommentShare'", ImageView.class);
    mIvCommentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareComment();
      }
    });
    target.mRtvReplyCommentCount = Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_count, "field 'mRtvReplyCommentCount'", EllipsizedRichTextView.class);
    target.mLlReplyCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_reply_comment_container, "field 'mLlReplyCommentContainer'", LinearLayout.class);
    // The delete text is a field and a click target; the modify text below is a field only.
    view = Utils.findRequiredView(source, R.id.tv_delete_comment, "field 'mTvDeleteComment' and method 'onDeleteComment'");
    target.mTvDeleteComment = Utils.castView(view, R.id.tv_delete_comment, "field 'mTvDeleteComment'", TextView.class);
    mTvDeleteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteComment();
      }
    });
    target.mTvModifyComment = Utils.findRequiredViewAsType(source, R.id.tv_modify_comment, "field 'mTvModifyComment'", TextView.class);
    target.mTvCheckState = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'mTvCheckState'", TextView.class);
    // Builds a list of the two reply rows in the order 1, 2; both are required, so the filter has
    // no null to drop.
    target.mRtvReplyComments = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_1, "field 'mRtvReplyComments'", EllipsizedRichTextView.class),
        Utils.findRequiredViewAsType(source, R.id.rtv_reply_comment_2, "field 'mRtvReplyComments'", EllipsizedRichTextView.class));
    // The two reply rows and the reply count all open comment detail through one handler.
    for (int id : new int[]{R.id.rtv_reply_comment_1, R.id.rtv_reply_comment_2, R.id.rtv_reply_comment_count}) {
      // These three listeners are not kept in fields, so unbind leaves them attached.
      Utils.findRequiredView(source, id, "method 'jumpToCommentDetail'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpToCommentDetail();
        }
      });
    }
    // The container is already a field; this adds its own click handler.
    Utils.findRequiredView(source, R.id.ll_reply_comment_container, "method 'onReplyCommentContainerClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyCommentContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    FenxibaoSubjectReplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.mNcatvTags = null;
    target.mTvCommentSummary = null;
    target.mEtvComment = null;
    target.mPvCommentPicture = null;
    target.mTvItemPublishTime = null;
    target.mTvUserName = null;
    target.mTvCommentLikeCount = null;
    target.mTvReplyComment = null;
    target.mIvCommentShare = null;
    target.mRtvReplyCommentCount = null;
    target.mLlReplyCommentContainer = null;
    target.mTvDeleteComment = null;
    target.mTvModifyComment = null;
    target.mTvCheckState = null;
    // Clears the reply list along with the single fields.
    target.mRtvReplyComments = null;

    // Removes each stored listener, since each one captures the holder, then drops the view
    // reference.
    mEtvCommentView.setOnClickListener(null);
    mEtvCommentView = null;
    mTvCommentLikeCountView.setOnClickListener(null);
    mTvCommentLikeCountView = null;
    mTvReplyCommentView.setOnClickListener(null);
    mTvReplyCommentView = null;
    mIvCommentShareView.setOnClickListener(null);
    mIvCommentShareView = null;
    mTvDeleteCommentView.setOnClickListener(null);
    mTvDeleteCommentView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
