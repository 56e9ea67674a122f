/*
 * Binds and clears the single RecyclerView field of a SuperTopicHolder.
 */
package com.garvoria.hold.ui.module.main.topic.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SuperTopicHolder_ViewBinding implements Unbinder {
  private SuperTopicHolder target;

  public SuperTopicHolder_ViewBinding(SuperTopicHolder target, View source) {
    this.target = target;

    // The lookup throws when rv_list is missing or is not a RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SuperTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind throws at the guard.
    this.target = null;

    target.mRvList = null;
  }
}
