/*
 * Binds the three row fields of AddHoldCoinMethodFragment to views in its layout and sends clicks
 * on them to the fragment's handler methods. The constructor finds each required view, casts it to
 * ConstraintLayout and keeps a private reference. It then attaches a DebouncingOnClickListener,
 * which in ButterKnife ignores clicks that follow too quickly after the last one. unbind undoes
 * this once: it clears the fragment's fields and detaches every listener, and a second call throws
 * because target is already null.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class AddHoldCoinMethodFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, and that null is how a repeated unbind is detected.
   */
  private AddHoldCoinMethodFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener after that field
   * is cleared.
   */
  private View clWalletAddressImportView;

  private View clExchangeApiAutoSyncView;

  private View clManualEnterView;

  @UiThread
  public AddHoldCoinMethodFragment_ViewBinding(final AddHoldCoinMethodFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws, and the message names this
    // field and method.
    view = Utils.findRequiredView(source, R.id.cl_wallet_address_import, "field 'mClWalletAddressImport' and method 'onWalletAddressImportClicked'");
    // castView fails with the given description if the found view is not a ConstraintLayout.
    target.mClWalletAddressImport = Utils.castView(view, R.id.cl_wallet_address_import, "field 'mClWalletAddressImport'", ConstraintLayout.class);
    clWalletAddressImportView = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalletAddressImportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_exchange_api_auto_sync, "field 'mClExchangeApiAutoSync' and method 'onExchangeApiAutoSyncClicked'");
    target.mClExchangeApiAutoSync = Utils.castView(view, R.id.cl_exchange_api_auto_sync, "field 'mClExchangeApiAutoSync'", ConstraintLayout.class);
    clExchangeApiAutoSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchangeApiAutoSyncClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_manual_enter, "field 'mClManualEnter' and method 'onManualEnterClicked'");
    target.mClManualEnter = Utils.castView(view, R.id.cl_manual_enter, "field 'mClManualEnter'", ConstraintLayout.class);
    clManualEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualEnterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the clearing below still reaches the
    // fragment.
    AddHoldCoinMethodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClWalletAddressImport = null;
    target.mClExchangeApiAutoSync = null;
    target.mClManualEnter = null;

    // Removing each listener drops the reference to the fragment held by the anonymous class.
    clWalletAddressImportView.setOnClickListener(null);
    clWalletAddressImportView = null;
    clExchangeApiAutoSyncView.setOnClickListener(null);
    clExchangeApiAutoSyncView = null;
    clManualEnterView.setOnClickListener(null);
    clManualEnterView = null;
  }
}
