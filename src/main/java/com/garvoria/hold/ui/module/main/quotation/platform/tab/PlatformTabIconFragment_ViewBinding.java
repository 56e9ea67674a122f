/*
 * Binds the list fragment's own views and click handlers from its inflated layout, on top of what
 * the base list-fragment binding does. The constructor looks up each required view by id, casts it
 * to the declared type and stores it in the fragment's fields. Two views get debounced click
 * listeners that call the fragment's ToTop and changeTabs. unbind clears the fragment's fields,
 * removes both listeners and then lets the base binding release its own views; a second call
 * throws.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class PlatformTabIconFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private PlatformTabIconFragment target;

  private View btnToTopView;

  private View linearTabView;

  public PlatformTabIconFragment_ViewBinding(final PlatformTabIconFragment target, View source) {
    // The base binding runs first, so the inherited list views are bound before this subclass
    // fills in its own fields.
    super(target, source);

    this.target = target;

    target.mPairName = Utils.findRequiredViewAsType(source, R.id.text_tab, "field 'mPairName'", TextView.class);
    target.mPairImg = Utils.findRequiredViewAsType(source, R.id.img_tab, "field 'mPairImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_top, "field 'mBtnToTop' and method 'ToTop'");
    target.mBtnToTop = Utils.castView(view, R.id.btn_to_top, "field 'mBtnToTop'", ImageView.class);
    // The raw view is kept here as well as in the fragment field, so unbind can still remove its
    // listener after the fragment's field has been nulled.
    btnToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToTop();
      }
    });
    target.mLinearPosition = Utils.findRequiredViewAsType(source, R.id.linear_position, "field 'mLinearPosition'", LinearLayout.class);
    target.mTextPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'mTextPosition'", TextView.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'mTextSize'", TextView.class);
    target.mListNumView = Utils.findRequiredView(source, R.id.view_list_number, "field 'mListNumView'");
    // linear_tab has no field on the fragment and is bound only for its click, so this binding
    // holds the only reference needed to detach the listener later.
    view = Utils.findRequiredView(source, R.id.linear_tab, "method 'changeTabs'");
    linearTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTabs();
      }
    });
    // mFilters holds the two sort views in a fixed order: the last-price sort first, then the
    // change sort. Both lookups are required and throw if a view is missing, so the list normally
    // ends up with both entries.
    target.mFilters = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ccstv_sort_last, "field 'mFilters'", ChangeCoinSortTypeView.class), Utils.findRequiredViewAsType(source, R.id.ccstv_sort_change, "field 'mFilters'", ChangeCoinSortTypeView.class));
  }

  @Override
  public void unbind() {
    PlatformTabIconFragment target = this.target;
    // The target is nulled right after this guard, so any repeated unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPairName = null;
    target.mPairImg = null;
    target.mBtnToTop = null;
    target.mLinearPosition = null;
    target.mTextPosition = null;
    target.mTextSize = null;
    target.mListNumView = null;
    target.mFilters = null;

    btnToTopView.setOnClickListener(null);
    btnToTopView = null;
    linearTabView.setOnClickListener(null);
    linearTabView = null;

    // The base class is unbound last, after this subclass has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
