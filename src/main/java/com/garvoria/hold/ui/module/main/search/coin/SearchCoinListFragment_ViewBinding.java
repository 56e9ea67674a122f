/*
 * Looks up SearchCoinListFragment's list, progress bar and placeholder in its inflated layout and
 * writes them into its fields, then nulls those fields again on unbind.
 */
package com.garvoria.hold.ui.module.main.search.coin;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SearchCoinListFragment_ViewBinding implements Unbinder {
  private SearchCoinListFragment target;

  public SearchCoinListFragment_ViewBinding(SearchCoinListFragment target, View source) {
    this.target = target;

    // Each view is required, so a layout missing one of these ids fails at bind time rather than
    // on later use.
    target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'mRvCoin'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mIncludeDef = Utils.findRequiredView(source, R.id.include_def, "field 'mIncludeDef'");
  }

  @Override
  public void unbind() {
    SearchCoinListFragment target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoin = null;
    target.mProgressBar = null;
    target.mIncludeDef = null;
  }
}
