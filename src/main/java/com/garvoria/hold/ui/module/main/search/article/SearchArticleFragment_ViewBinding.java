/*
 * Connects SearchArticleFragment's three view fields to the views with ids rv_coin, progress_bar
 * and tv_empty under a root view, and sets them back to null in unbind().
 */
package com.garvoria.hold.ui.module.main.search.article;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SearchArticleFragment_ViewBinding implements Unbinder {
  private SearchArticleFragment target;

  public SearchArticleFragment_ViewBinding(SearchArticleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent or the view has
    // another type.
    target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'mRvCoin'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchArticleFragment target = this.target;
    // A second unbind() throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoin = null;
    target.mProgressBar = null;
    target.mTvEmpty = null;
  }
}
