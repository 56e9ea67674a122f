/*
 * Extends the base list binding with the create-post image view. Clicks on it are routed to
 * onCreatePost through a debouncing listener. unbind clears this binding's field and listener,
 * then the base bindings.
 */
package com.garvoria.hold.ui.module.main.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class CommunityFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private CommunityFragment target;

  /**
   * Kept separately so unbind can detach the listener after the target field has been cleared.
   */
  private View mCreatePostView;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_create_post, "field 'mIvCreatePost' and method 'onCreatePost'");
    target.mIvCreatePost = Utils.castView(view, R.id.iv_create_post, "field 'mIvCreatePost'", ImageView.class);
    mCreatePostView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame, so a
    // double tap opens the create-post screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePost();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCreatePost = null;

    mCreatePostView.setOnClickListener(null);
    mCreatePostView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
