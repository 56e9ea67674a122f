/*
 * Binds the fragment's RecyclerView field from the inflated layout and clears it on unbind. The
 * constructor fails at once if the rv_list view is missing or has another type. Because unbind
 * clears its target first, a second call throws.
 */
package com.garvoria.hold.ui.module.main.find.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class CalendarLinearFragment_ViewBinding implements Unbinder {
  private CalendarLinearFragment target;

  @UiThread
  public CalendarLinearFragment_ViewBinding(CalendarLinearFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarLinearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
