/*
 * Wires a DiscussTopicHolder to its inflated layout. The constructor looks up every annotated view
 * by id, assigns each to the holder's field, and attaches debounced click listeners to the two
 * overlay views that call the holder's navigation methods. unbind can run once: it nulls those
 * fields and detaches both listeners. The overlay views are kept in this binding's own fields as
 * well as the holder's, so the listeners can still be removed after the holder's fields are
 * cleared.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.DiscussTopicVoteView;

public class DiscussTopicHolder_ViewBinding implements Unbinder {
  private DiscussTopicHolder target;

  /**
   * The binding's own references to the clickable overlays, independent of the holder's fields.
   * They are used only to remove the listeners in unbind.
   */
  private View viewDiscussTopicOverlay;

  private View viewPublicDiscussOverlay;

  public DiscussTopicHolder_ViewBinding(final DiscussTopicHolder target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required. A missing id or a wrong view class throws at bind time, and
    // the quoted description names the field in the message.
    target.mIvDiscussTopic = Utils.findRequiredViewAsType(source, R.id.iv_discuss_topic, "field 'mIvDiscussTopic'", ImageView.class);
    target.mTvDiscussTopicLabel = Utils.findRequiredViewAsType(source, R.id.tv_discuss_topic_label, "field 'mTvDiscussTopicLabel'", TextView.class);
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.tv_coin_symbol, "field 'mTvCoinSymbol'", TextView.class);
    target.mVfComment = Utils.findRequiredViewAsType(source, R.id.vf_comment, "field 'mVfComment'", ViewFlipper.class);
    target.mDtvVote = Utils.findRequiredViewAsType(source, R.id.dtv_vote, "field 'mDtvVote'", DiscussTopicVoteView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mTvOtherCoinsSymbol = Utils.findRequiredViewAsType(source, R.id.tv_other_coins_symbol, "field 'mTvOtherCoinsSymbol'", TextView.class);
    target.mTvPublicDiscussNewCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_public_discuss_new_comment_count, "field 'mTvPublicDiscussNewCommentCount'", TextView.class);
    target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
    // This view is both a bound field and a click target, so one lookup serves both roles and the
    // description names both.
    view = Utils.findRequiredView(source, R.id.view_discuss_topic_overlay, "field 'mViewDiscussTopicOverlay' and method 'onJumpToDiscussTopicOverlay'");
    target.mViewDiscussTopicOverlay = view;
    viewDiscussTopicOverlay = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled, which keeps a quick
    // double tap from opening the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToDiscussTopicOverlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_public_discuss_overlay, "field 'mViewPublicDiscussOverlay' and method 'onJumpToPublicDiscussOverlay'");
    target.mViewPublicDiscussOverlay = view;
    viewPublicDiscussOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToPublicDiscussOverlay();
      }
    });
  }

  @Override
  public void unbind() {
    DiscussTopicHolder target = this.target;
    // Rejects a second unbind. The local copy lets the holder's fields be nulled after this.target
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDiscussTopic = null;
    target.mTvDiscussTopicLabel = null;
    target.mIvCoinIcon = null;
    target.mTvCoinSymbol = null;
    target.mVfComment = null;
    target.mDtvVote = null;
    target.mViewDivider = null;
    target.mTvOtherCoinsSymbol = null;
    target.mTvPublicDiscussNewCommentCount = null;
    target.mIvRightArrow = null;
    target.mViewDiscussTopicOverlay = null;
    target.mViewPublicDiscussOverlay = null;

    // Listeners are removed through the binding's own references, because the holder's matching
    // fields were already set to null above.
    viewDiscussTopicOverlay.setOnClickListener(null);
    viewDiscussTopicOverlay = null;
    viewPublicDiscussOverlay.setOnClickListener(null);
    viewPublicDiscussOverlay = null;
  }
}
