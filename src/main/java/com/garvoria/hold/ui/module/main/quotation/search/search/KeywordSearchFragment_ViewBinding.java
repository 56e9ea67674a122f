/*
 * Finds the fragment's list view by the id rv_list and routes its touch events to
 * onRecyclerViewTouch. unbind detaches the listener, drops the references and then lets the parent
 * binding release its own views.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class KeywordSearchFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private KeywordSearchFragment target;

  private View rvListView;

  public KeywordSearchFragment_ViewBinding(final KeywordSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no rv_list view, and names the bound method in the error message.
    rvListView = Utils.findRequiredView(source, R.id.rv_list, "method 'onRecyclerViewTouch'");
    rvListView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onRecyclerViewTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rvListView.setOnTouchListener(null);
    rvListView = null;

    super.unbind();
  }
}
