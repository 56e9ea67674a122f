/*
 * Binds and clears the five view fields of SearchSubjectFragment: the constructor looks up each
 * view by id in the inflated layout and casts it to the field type, throwing if one is missing,
 * and unbind nulls them and drops the target.
 */
package com.garvoria.hold.ui.module.main.search.subject;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.tag.FlowTagLayout;

public class SearchSubjectFragment_ViewBinding implements Unbinder {
  private SearchSubjectFragment target;

  public SearchSubjectFragment_ViewBinding(SearchSubjectFragment target, View source) {
    this.target = target;

    target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'mTagsView'", FlowTagLayout.class);
  }

  @Override
  public void unbind() {
    SearchSubjectFragment target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSubject = null;
    target.mProgressBar = null;
    target.mTvEmpty = null;
    target.mTvTip = null;
    target.mTagsView = null;
  }
}
