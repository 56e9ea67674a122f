/*
 * Connects the detail fragment's annotated fields and click handlers to its layout, and undoes
 * that on unbind. The constructor looks up each required view by id and stores it in the target's
 * fields. It wires tv_invites to onShareInvite and tv_open_comment_post to onPostComment through
 * debouncing listeners, and keeps those two views so unbind can remove the listeners. The
 * superclass binds and releases the base list views in both directions.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class PayForAnalysisDetailFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private PayForAnalysisDetailFragment target;

  /**
   * Kept so unbind can clear the click listener on the invites view.
   */
  private View view2131363062;

  /**
   * Kept so unbind can clear the click listener on the comment entry view.
   */
  private View view2131363131;

  public PayForAnalysisDetailFragment_ViewBinding(final PayForAnalysisDetailFragment target, View source) {
    // The superclass binds the base list views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.mTvPayForAnalysisLabel = Utils.findRequiredViewAsType(source, R.id.tv_pay_for_analysis_label, "field 'mTvPayForAnalysisLabel'", TextView.class);
    target.mTvPayForAnalysisPermissionHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_for_analysis_permission_hint, "field 'mTvPayForAnalysisPermissionHint'", TextView.class);
    target.mTvExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_expiration_time, "field 'mTvExpirationTime'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invites, "field 'mTvInvites' and method 'onShareInvite'");
    target.mTvInvites = Utils.castView(view, R.id.tv_invites, "field 'mTvInvites'", TextView.class);
    view2131363062 = view;
    // DebouncingOnClickListener drops extra clicks arriving in quick succession, so one tap starts
    // one share request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareInvite();
      }
    });
    target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_comment_post, "field 'mTvOpenCommentPost' and method 'onPostComment'");
    target.mTvOpenCommentPost = Utils.castView(view, R.id.tv_open_comment_post, "field 'mTvOpenCommentPost'", TextView.class);
    view2131363131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostComment();
      }
    });
    target.mLlPostCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_post_comment_container, "field 'mLlPostCommentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayForAnalysisDetailFragment target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayForAnalysisLabel = null;
    target.mTvPayForAnalysisPermissionHint = null;
    target.mTvExpirationTime = null;
    target.mTvReward = null;
    target.mTvInvites = null;
    target.mAblAppBar = null;
    target.mTvOpenCommentPost = null;
    target.mLlPostCommentContainer = null;

    // Listeners are detached so these views no longer call into the fragment.
    view2131363062.setOnClickListener(null);
    view2131363062 = null;
    view2131363131.setOnClickListener(null);
    view2131363131 = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
