/*
 * Connects DiscussTopicDetailFragment's fields to views in its layout and routes two clicks to its
 * handlers, after the base list-fragment binding has bound its own views. The constructor looks
 * each view up by id from the root view, and a missing required view raises an error naming the
 * field or method that needed it. The two clickable views are kept here so unbind can detach their
 * listeners. unbind then clears the bound fields and finally defers to the base unbind, and a
 * second unbind call is rejected.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class DiscussTopicDetailFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private DiscussTopicDetailFragment target;

  private View viewJumpToPayForAnalysisDetail;

  private View viewOpenCommentPost;

  @UiThread
  public DiscussTopicDetailFragment_ViewBinding(final DiscussTopicDetailFragment target,
      View source) {
    // The base binding runs first, so the shared refresh and load-more views are bound before this
    // fragment's own ones.
    super(target, source);

    this.target = target;

    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'mTvExchangeName'", TextView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    target.mTvPairName = Utils.findRequiredViewAsType(source, R.id.tv_pair_name, "field 'mTvPairName'", TextView.class);
    target.mTvCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_coin_price, "field 'mTvCoinPrice'", TextView.class);
    target.mTvRfRate = Utils.findRequiredViewAsType(source, R.id.tv_rf_rate, "field 'mTvRfRate'", TextView.class);
    target.mFlKlineContainer = Utils.findRequiredViewAsType(source, R.id.fl_kline_container, "field 'mFlKlineContainer'", FrameLayout.class);
    target.mTvTopicSummary = Utils.findRequiredViewAsType(source, R.id.tv_topic_summary, "field 'mTvTopicSummary'", TextView.class);
    target.mAblAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAblAppBar'", AppBarLayout.class);
    target.mViewOverlay = Utils.findRequiredView(source, R.id.view_overlay, "field 'mViewOverlay'");
    target.mTvJumpToPayForAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_jump_to_pay_for_analysis, "field 'mTvJumpToPayForAnalysis'", TextView.class);
    target.mVfUsers = Utils.findRequiredViewAsType(source, R.id.vf_users, "field 'mVfUsers'", ViewFlipper.class);
    target.mLlNoLoginPayForAnalysisPortal = Utils.findRequiredViewAsType(source, R.id.ll_no_login_pay_for_analysis_portal, "field 'mLlNoLoginPayForAnalysisPortal'", LinearLayout.class);
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // users of the id.
    view = Utils.findRequiredView(source, R.id.cl_jump_to_pay_for_analysts_detail, "field 'mClJumpToPayForAnalysisDetail' and method 'onJumpToPayForAnalystsDetail'");
    target.mClJumpToPayForAnalysisDetail = Utils.castView(view, R.id.cl_jump_to_pay_for_analysts_detail, "field 'mClJumpToPayForAnalysisDetail'", ConstraintLayout.class);
    // Kept so unbind can remove the listener after the fragment field has been cleared.
    viewJumpToPayForAnalysisDetail = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a burst of taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToPayForAnalystsDetail();
      }
    });
    target.mViewContentOverlay = Utils.findRequiredView(source, R.id.view_content_overlay, "field 'mViewContentOverlay'");
    // This view is only a click source with no fragment field, so the binding's own reference is
    // the only one kept.
    view = Utils.findRequiredView(source, R.id.tv_open_comment_post, "method 'onOpenCommentPostFragment'");
    viewOpenCommentPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handler, this one receives the clicked view.
        target.onOpenCommentPostFragment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussTopicDetailFragment target = this.target;
    // Calling unbind a second time fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoinIcon = null;
    target.mTvExchangeName = null;
    target.mTvCoinName = null;
    target.mTvPairName = null;
    target.mTvCoinPrice = null;
    target.mTvRfRate = null;
    target.mFlKlineContainer = null;
    target.mTvTopicSummary = null;
    target.mAblAppBar = null;
    target.mViewOverlay = null;
    target.mTvJumpToPayForAnalysis = null;
    target.mVfUsers = null;
    target.mLlNoLoginPayForAnalysisPortal = null;
    target.mClJumpToPayForAnalysisDetail = null;
    target.mViewContentOverlay = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous
    // listener classes.
    viewJumpToPayForAnalysisDetail.setOnClickListener(null);
    viewJumpToPayForAnalysisDetail = null;
    viewOpenCommentPost.setOnClickListener(null);
    viewOpenCommentPost = null;

    super.unbind();
  }
}
