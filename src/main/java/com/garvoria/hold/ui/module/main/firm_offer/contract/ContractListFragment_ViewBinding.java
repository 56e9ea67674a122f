/*
 * Binds a ContractListFragment's views to its fields and handlers. It finds the search box and
 * attaches a text watcher that passes each finished edit to onSearchChange. Clicks on five filter
 * labels go through debouncing listeners to the fragment's single onClick, and the same five
 * labels are also gathered into mTvFilters. Every view that gets a listener is kept in a field, so
 * that unbind can detach the listeners and clear the fragment's fields before it hands off to the
 * parent binding.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment_ViewBinding;

public class ContractListFragment_ViewBinding extends RefreshAndLoadMoreBaseListFragment_ViewBinding {
  private ContractListFragment target;

  /**
   * The view and watcher are kept as a pair so that unbind can remove this exact watcher instance
   * from this exact view.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View recomendView;
  private View profitPctView;
  private View profitView;
  private View winningView;
  private View popularityView;

  public ContractListFragment_ViewBinding(final ContractListFragment target, View source) {
    // The parent binding wires the inherited refresh and load-more views first; the lookups below
    // use the same source view.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearchChange'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // Only afterTextChanged does any work, so onSearchChange receives the full Editable once per
    // edit and the other two callbacks are left empty.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSearchChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    // All five labels call the same target.onClick, and the fragment tells them apart by the View
    // passed in as p0.
    view = Utils.findRequiredView(source, R.id.tv_recomend, "method 'onClick'");
    recomendView = view;
    // The debouncing listener keeps a quick burst of taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit_pct, "method 'onClick'");
    profitPctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit, "method 'onClick'");
    profitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_winning, "method 'onClick'");
    winningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_popularity, "method 'onClick'");
    popularityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The array order recomend, profit_pct, profit, winning, popularity fixes each label's index,
    // so the fragment's index-based code depends on it; these lookups return the same views
    // already wired above.
    target.mTvFilters = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_recomend, "field 'mTvFilters'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_profit_pct, "field 'mTvFilters'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvFilters'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_winning, "field 'mTvFilters'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'mTvFilters'", TextView.class));
  }

  @Override
  public void unbind() {
    ContractListFragment target = this.target;
    // The first call sets target to null, so a second unbind throws instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvFilters = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    recomendView.setOnClickListener(null);
    recomendView = null;
    profitPctView.setOnClickListener(null);
    profitPctView = null;
    profitView.setOnClickListener(null);
    profitView = null;
    winningView.setOnClickListener(null);
    winningView = null;
    popularityView.setOnClickListener(null);
    popularityView = null;

    // The parent binding is released last, after this class's own listeners and fields are
    // cleared.
    super.unbind();
  }
}
