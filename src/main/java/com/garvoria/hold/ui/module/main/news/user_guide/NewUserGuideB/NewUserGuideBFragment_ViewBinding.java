/*
 * Binds the fragment's left and right header TextViews by id and sends taps on the search icon to
 * onJumpToSearch through a debouncing listener. unbind clears both fields and the click listener,
 * then releases the base list bindings.
 */
package com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideB;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class NewUserGuideBFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private NewUserGuideBFragment target;
  private View iv_search;

  public NewUserGuideBFragment_ViewBinding(NewUserGuideBFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTvLeftAction = Utils.findRequiredViewAsType(source, R.id.tv_left_action, "field 'mTvLeftAction'", TextView.class);
    target.mTvRightAction = Utils.findRequiredViewAsType(source, R.id.tv_right_action, "field 'mTvRightAction'", TextView.class);
    // Throws if the layout has no search icon; the message names the bound method.
    iv_search = Utils.findRequiredView(source, R.id.iv_search, "method 'onJumpToSearch'");
    iv_search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToSearch();
      }
    });
  }

  @Override
  public void unbind() {
    NewUserGuideBFragment target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeftAction = null;
    target.mTvRightAction = null;

    iv_search.setOnClickListener(null);
    iv_search = null;

    // Base bindings are released only after this class's own.
    super.unbind();
  }
}
