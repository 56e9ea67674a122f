/*
 * Extends the base holder binding. After the base binds its views, this constructor binds the
 * reply text, the reply picture, the rich content and the content container. It wires the last
 * three to their click handlers through debouncing listeners. Each clickable view is kept in a
 * field so unbind can remove its listener. unbind clears this class's fields and listeners first,
 * then calls the base unbind, and throws if it runs twice.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class ReplyNotifyMessageViewHolder_ViewBinding extends BaseNotifyMessageViewHolder_ViewBinding {
  private ReplyNotifyMessageViewHolder target;

  private View view2131362345;

  private View view2131362718;

  private View view2131362429;

  public ReplyNotifyMessageViewHolder_ViewBinding(final ReplyNotifyMessageViewHolder target,
      View source) {
    // The base bindings run first, so the shared views are bound before the subclass ones.
    super(target, source);

    this.target = target;

    View view;
    // The reply text has no click handler, so it is looked up by type and the view is not kept.
    target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reply_picture, "field 'mIvReplyPicture' and method 'onOpenReplyPicture'");
    target.mIvReplyPicture = Utils.castView(view, R.id.iv_reply_picture, "field 'mIvReplyPicture'", ImageView.class);
    view2131362345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenReplyPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_content, "field 'mRtvContent' and method 'onOpenOriginalCommentDetail'");
    target.mRtvContent = Utils.castView(view, R.id.rtv_content, "field 'mRtvContent'", EllipsizedRichTextView.class);
    view2131362718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenOriginalCommentDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_container, "field 'mLlContentContainer' and method 'onOpenReplyCommentDetail'");
    target.mLlContentContainer = Utils.castView(view, R.id.ll_content_container, "field 'mLlContentContainer'", LinearLayout.class);
    view2131362429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenReplyCommentDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyNotifyMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the cleanup makes a repeat call hit the check above.
    this.target = null;

    target.mTvReplyContent = null;
    target.mIvReplyPicture = null;
    target.mRtvContent = null;
    target.mLlContentContainer = null;

    // Listeners are removed through the saved views, because the holder fields were set to null
    // just above.
    view2131362345.setOnClickListener(null);
    view2131362345 = null;
    view2131362718.setOnClickListener(null);
    view2131362718 = null;
    view2131362429.setOnClickListener(null);
    view2131362429 = null;

    // Base cleanup runs last, the reverse of the constructor order.
    super.unbind();
  }
}
