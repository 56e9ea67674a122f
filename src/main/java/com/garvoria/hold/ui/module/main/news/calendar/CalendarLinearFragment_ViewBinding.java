/*
 * Binds CalendarLinearFragment's mRvList to the rv_list view in source and clears it on unbind;
 * calling unbind a second time throws.
 */
package com.garvoria.hold.ui.module.main.news.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class CalendarLinearFragment_ViewBinding implements Unbinder {
  private CalendarLinearFragment target;

  public CalendarLinearFragment_ViewBinding(CalendarLinearFragment target, View source) {
    this.target = target;

    // Throws an exception if rv_list is missing or is not a RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalendarLinearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
