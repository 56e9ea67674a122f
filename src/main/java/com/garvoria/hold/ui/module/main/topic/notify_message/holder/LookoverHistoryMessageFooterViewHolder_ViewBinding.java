/*
 * Binds the footer holder's lookover container to its field and sends taps on it to
 * onLoadMoreHistory through a debouncing listener. unbind undoes both and works only once.
 */
package com.garvoria.hold.ui.module.main.topic.notify_message.holder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class LookoverHistoryMessageFooterViewHolder_ViewBinding implements Unbinder {
  private LookoverHistoryMessageFooterViewHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's field has been cleared.
   */
  private View view2131362107;

  public LookoverHistoryMessageFooterViewHolder_ViewBinding(
      final LookoverHistoryMessageFooterViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_lookover_container, "field 'mFlLookoverContainer' and method 'onLoadMoreHistory'");
    target.mFlLookoverContainer = Utils.castView(view, R.id.fl_lookover_container, "field 'mFlLookoverContainer'", FrameLayout.class);
    view2131362107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreHistory();
      }
    });
  }

  @Override
  public void unbind() {
    LookoverHistoryMessageFooterViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlLookoverContainer = null;

    view2131362107.setOnClickListener(null);
    view2131362107 = null;
  }
}
