package com.garvoria.hold.ui.module.main.find.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class CalendarGridFragment_ViewBinding implements Unbinder {
  private CalendarGridFragment target;

  public CalendarGridFragment_ViewBinding(CalendarGridFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTlMonth = Utils.findRequiredViewAsType(source, R.id.tl_month, "field 'mTlMonth'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CalendarGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTlMonth = null;
  }
}
