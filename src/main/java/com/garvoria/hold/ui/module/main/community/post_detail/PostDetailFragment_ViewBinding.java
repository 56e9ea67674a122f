/*
 * Binds the post detail fragment's views from an inflated layout, routes their clicks to fragment
 * methods, and undoes both in unbind. The constructor looks up eight required views into the
 * fragment's fields and attaches debouncing click listeners to five of them. It keeps those five
 * views so that unbind can detach the listeners. unbind must come after construction and may run
 * only once.
 */
package com.garvoria.hold.ui.module.main.community.post_detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.BadgeView;

public class PostDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings were already released.
   */
  private PostDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener attached to this view.
   */
  private View view2131362821;

  private View view2131362207;

  private View view2131362228;

  private View view2131362265;

  private View view2131362217;

  public PostDetailFragment_ViewBinding(final PostDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // goes into the error message. The same view is then cast and stored, and it also gets a click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_post_comment, "field 'mTvPostComment' and method 'onReplyPost'");
    target.mTvPostComment = Utils.castView(view, R.id.tv_post_comment, "field 'mTvPostComment'", TextView.class);
    view2131362821 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a burst
    // of taps reaches onReplyPost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplyPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'mIvComment' and method 'onScrollToComments'");
    target.mIvComment = Utils.castView(view, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    view2131362207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScrollToComments();
      }
    });
    target.mBvCommentCount = Utils.findRequiredViewAsType(source, R.id.bv_comment_count, "field 'mBvCommentCount'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onLike'");
    target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    view2131362228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onShareOrActions'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view2131362265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, this one passes the clicked view on to the fragment.
        target.onShareOrActions(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'mIvFav' and method 'onFav'");
    target.mIvFav = Utils.castView(view, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
    view2131362217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFav();
      }
    });
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    PostDetailFragment target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer references views from this
    // layout.
    target.mPbProgress = null;
    target.mTvPostComment = null;
    target.mIvComment = null;
    target.mBvCommentCount = null;
    target.mIvLike = null;
    target.mIvShare = null;
    target.mIvFav = null;
    target.mWvContent = null;

    // Removing the listeners detaches the anonymous listeners, which capture the fragment, from
    // views that could outlive the binding.
    view2131362821.setOnClickListener(null);
    view2131362821 = null;
    view2131362207.setOnClickListener(null);
    view2131362207 = null;
    view2131362228.setOnClickListener(null);
    view2131362228 = null;
    view2131362265.setOnClickListener(null);
    view2131362265 = null;
    view2131362217.setOnClickListener(null);
    view2131362217 = null;
  }
}
