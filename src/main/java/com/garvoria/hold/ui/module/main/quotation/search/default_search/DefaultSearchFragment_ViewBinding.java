/*
 * Connects DefaultSearchFragment's annotated fields to views in its inflated layout and routes
 * their events to the fragment's handlers. The constructor looks up each required view and casts
 * it into the matching field. It attaches a debounced click listener for clearing history and
 * touch listeners for the two lists. The three view fields keep the views that carry listeners so
 * that unbind can detach those listeners, and unbind reverses everything the constructor set up.
 */
package com.garvoria.hold.ui.module.main.quotation.search.default_search;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class DefaultSearchFragment_ViewBinding implements Unbinder {
  private DefaultSearchFragment target;

  private View view7f0a01d9;

  private View view7f0a03b2;

  private View view7f0a03b3;

  public DefaultSearchFragment_ViewBinding(final DefaultSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and the method if the layout lacks this
    // id, so removing one of these ids from the layout fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_clear_search_history, "field 'mIvClearSearchHistory' and method 'onClearSearchHistory'");
    target.mIvClearSearchHistory = Utils.castView(view, R.id.iv_clear_search_history, "field 'mIvClearSearchHistory'", ImageView.class);
    view7f0a01d9 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a burst of taps sends
    // one clear request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_search_history, "field 'mRvSearchHistory' and method 'onHistoryRecyclerViewTouch'");
    target.mRvSearchHistory = Utils.castView(view, R.id.rv_search_history, "field 'mRvSearchHistory'", RecyclerView.class);
    view7f0a03b2 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The handler's return value is passed straight through; the handlers return false so the
        // list still gets the touch.
        return target.onHistoryRecyclerViewTouch(p0, p1);
      }
    });
    target.mLlSearchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_history_container, "field 'mLlSearchHistoryContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_search_recommend, "field 'mRvSearchRecommend' and method 'onRecommendRecyclerViewTouch'");
    target.mRvSearchRecommend = Utils.castView(view, R.id.rv_search_recommend, "field 'mRvSearchRecommend'", RecyclerView.class);
    view7f0a03b3 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRecommendRecyclerViewTouch(p0, p1);
      }
    });
    target.mLlSearchRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_recommend_container, "field 'mLlSearchRecommendContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DefaultSearchFragment target = this.target;
    // A second unbind throws, because target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views after unbinding.
    target.mIvClearSearchHistory = null;
    target.mRvSearchHistory = null;
    target.mLlSearchHistoryContainer = null;
    target.mRvSearchRecommend = null;
    target.mLlSearchRecommendContainer = null;

    view7f0a01d9.setOnClickListener(null);
    view7f0a01d9 = null;
    view7f0a03b2.setOnTouchListener(null);
    view7f0a03b2 = null;
    view7f0a03b3.setOnTouchListener(null);
    view7f0a03b3 = null;
  }
}
