/*
 * Connects DexAddressFragment's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id, failing if a required one is absent, and assigns it to the
 * fragment. For the four clickable views, it installs a DebouncingOnClickListener that forwards to
 * onViewClicked. Those four views are also kept here so that unbind can remove their listeners.
 * unbind clears the fragment's view fields and listeners, and it may run only once for each
 * binding.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.addr;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.PercentageView;

public class DexAddressFragment_ViewBinding implements Unbinder {
  private DexAddressFragment target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View contractAddressView;

  private View refreshView;

  private View webviewView;

  private View copyView;

  public DexAddressFragment_ViewBinding(final DexAddressFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPercentage = Utils.findRequiredViewAsType(source, R.id.view_percentage, "field 'mViewPercentage'", PercentageView.class);
    target.mTvAddrNum = Utils.findRequiredViewAsType(source, R.id.tv_addr_num, "field 'mTvAddrNum'", TextView.class);
    // The contract address view is both a field and a click source. It is found once, then cast
    // and stored in the fragment, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_contract_address, "field 'mtvContractAddress' and method 'onViewClicked'");
    target.mtvContractAddress = Utils.castView(view, R.id.tv_contract_address, "field 'mtvContractAddress'", TextView.class);
    contractAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    // The refresh, web link and copy views have no field in the fragment, so they are kept only
    // here, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_webview, "method 'onViewClicked'");
    webviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the five views is required, and the array follows the order of the ids, which is the
    // slot order the fragment's loops and color table rely on.
    target.mTvHints = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_point_1, "field 'mTvHints'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_point_2, "field 'mTvHints'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_point_3, "field 'mTvHints'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_point_4, "field 'mTvHints'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_point_5, "field 'mTvHints'", TextView.class));
    target.mTvValues = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_percentage1, "field 'mTvValues'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_percentage2, "field 'mTvValues'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_percentage3, "field 'mTvValues'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_percentage4, "field 'mTvValues'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_percentage5, "field 'mTvValues'", TextView.class));
  }

  @Override
  public void unbind() {
    DexAddressFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPercentage = null;
    target.mTvAddrNum = null;
    target.mtvContractAddress = null;
    target.mRvData = null;
    target.mTvHints = null;
    target.mTvValues = null;

    // Removing the listeners drops their reference to the fragment, since each listener calls
    // target.
    contractAddressView.setOnClickListener(null);
    contractAddressView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    webviewView.setOnClickListener(null);
    webviewView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
