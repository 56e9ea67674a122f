/*
 * Binds a MyHoldCoinsViewHolder to its inflated layout. The constructor looks up each required
 * view under source and stores it in the holder's fields. It also attaches click handlers that
 * call back into the holder, and it reads colors and pixel sizes from resources once. unbind
 * undoes this by clearing the fields and listeners, and it can succeed only once per binding.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class MyHoldCoinsViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the holder's fields. It becomes null after the first unbind,
   * which is how a second call is detected.
   */
  private MyHoldCoinsViewHolder target;

  /**
   * Kept so unbind can remove the click listener, whose anonymous class holds a reference to
   * target.
   */
  private View viewModifyHoldCoins;

  private View viewAddAssets;

  public MyHoldCoinsViewHolder_ViewBinding(final MyHoldCoinsViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, including this description, when the id is
    // absent. A layout without this id therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_modify_hold_coins, "field 'mIvModifyHoldCoins' and method 'onJumpToModifyHoldCoins'");
    target.mIvModifyHoldCoins = Utils.castView(view, R.id.iv_modify_hold_coins, "field 'mIvModifyHoldCoins'", ImageView.class);
    viewModifyHoldCoins = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post. A fast double tap therefore calls onJumpToModifyHoldCoins once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToModifyHoldCoins();
      }
    });
    target.mLeftTableLayout = Utils.findRequiredViewAsType(source, R.id.tl_0, "field 'mLeftTableLayout'", TableLayout.class);
    // This button has no field in the holder, only a click handler. viewAddAssets keeps it so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.bt_add_hold_coin, "method 'onAddHoldCoin'");
    viewAddAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHoldCoin();
      }
    });
    // The seven tables are found in the listed order, so list index follows it: index 0 is
    // tl_current_price and index 6 is tl_total_value_btc. Every lookup is required and throws when
    // missing, so listFilteringNull drops nothing here.
    target.mContentTableLayout = Utils.listFilteringNull(
        Utils.<TableLayout>findRequiredViewAsType(source, R.id.tl_current_price, "field 'mContentTableLayout'", TableLayout.class),
        Utils.<TableLayout>findRequiredViewAsType(source, R.id.tl_24h_rf_rate, "field 'mContentTableLayout'", TableLayout.class),
        Utils.<TableLayout>findRequiredViewAsType(source, R.id.tl_24h_rf, "field 'mContentTableLayout'", TableLayout.class),
        Utils.<TableLayout>findRequiredViewAsType(source, R.id.tl_current_price_btc, "field 'mContentTableLayout'", TableLayout.class),
        Utils.<TableLayout>findRequiredViewAsType(source, R.id.tl_coin_amount, "field 'mContentTableLayout'", TableLayout.class),
        Utils.<TableLayout>findRequiredViewAsType(source, R.id.tl_total_value, "field 'mContentTableLayout'", TableLayout.class),
        Utils.<TableLayout>findRequiredViewAsType(source, R.id.tl_total_value_btc, "field 'mContentTableLayout'", TableLayout.class));

    // Colors and sizes are read once, from source's context, so the holder keeps the values for
    // the configuration active at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mColor9b9b9b = ContextCompat.getColor(context, R.color._9b9b9b);
    target.mColor222222 = ContextCompat.getColor(context, R.color._222222);

    // getDimensionPixelSize rounds to whole pixels and yields at least 1 for any non-zero size.
    target.mDimen10 = res.getDimensionPixelSize(R.dimen.dimen_10);
    target.mDimen16 = res.getDimensionPixelSize(R.dimen.dimen_16);
    target.mDimen28 = res.getDimensionPixelSize(R.dimen.dimen_28);
    target.mDimen50 = res.getDimensionPixelSize(R.dimen.dimen_50);
    target.mDimen74 = res.getDimensionPixelSize(R.dimen.dimen_74);

    target.mTextSize12 = res.getDimensionPixelSize(R.dimen.text_size_12);
    target.mTextSize16 = res.getDimensionPixelSize(R.dimen.text_size_16);
  }

  @Override
  public void unbind() {
    MyHoldCoinsViewHolder target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvModifyHoldCoins = null;
    target.mLeftTableLayout = null;
    target.mContentTableLayout = null;

    // Clearing the listeners breaks the view-to-holder reference, so the views no longer keep the
    // holder reachable.
    viewModifyHoldCoins.setOnClickListener(null);
    viewModifyHoldCoins = null;
    viewAddAssets.setOnClickListener(null);
    viewAddAssets = null;
  }
}
