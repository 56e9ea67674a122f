/*
 * Binds the search field, back button and container of ChooseCoinFragment to the layout. The
 * field's after-text-changed callback and the button's click are sent on to the fragment. The
 * TextWatcher is kept in a field because removeTextChangedListener needs that same instance to
 * detach it. unbind clears the target's three fields, removes the watcher and the click listener,
 * and throws if it is called a second time.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ChooseCoinFragment_ViewBinding implements Unbinder {
  private ChooseCoinFragment target;

  private View etSearchCoinView;

  /**
   * The exact instance added to the field, stored so unbind can remove it.
   */
  private TextWatcher etSearchCoinTextWatcher;

  private View btnBackView;

  @UiThread
  public ChooseCoinFragment_ViewBinding(final ChooseCoinFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search_coin, "field 'mEtSearchCoin' and method 'onSearchCoin'");
    target.mEtSearchCoin = Utils.castView(view, R.id.et_search_coin, "field 'mEtSearchCoin'", EditText.class);
    etSearchCoinView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are left empty because
    // onSearchCoin is bound to the after-change callback alone.
    etSearchCoinTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks that the Editable can be a CharSequence, which it always is, and passes
        // the live text to onSearchCoin.
        target.onSearchCoin(
          Utils.castParam(p0, "afterTextChanged", 0, "onSearchCoin", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etSearchCoinTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onCancel'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // Debounced, so a quick double tap on back calls onCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The container has no listener, so it is found and cast in one step, with no view reference
    // kept.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCoinFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchCoin = null;
    target.mBtnBack = null;
    target.mFlContainer = null;

    ((TextView) etSearchCoinView).removeTextChangedListener(etSearchCoinTextWatcher);
    // Nulled only after the removal above, because that call needs the instance.
    etSearchCoinTextWatcher = null;
    etSearchCoinView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
