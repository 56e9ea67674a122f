/*
 * Binds the row's four views into SubCoinPairViewHolder fields and routes clicks on the star icon
 * and on the pair container to its two handlers. unbind clears those fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class SubCoinPairViewHolder_ViewBinding implements Unbinder {
  private SubCoinPairViewHolder target;

  /**
   * Star view kept so unbind can remove its click listener.
   */
  private View view2131362272;

  /**
   * Container view kept for the same reason; the holder has no field for it.
   */
  private View view2131361993;

  public SubCoinPairViewHolder_ViewBinding(final SubCoinPairViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout changes fail when the row is bound.
    target.mRtvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.rtv_coin_symbol, "field 'mRtvCoinSymbol'", EllipsizedRichTextView.class);
    target.mTvPairName = Utils.findRequiredViewAsType(source, R.id.tv_pair_name, "field 'mTvPairName'", TextView.class);
    target.mTvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'mTvExchangeName'", TextView.class);
    // One lookup serves both the field and the click binding; the text names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_coin_selected, "field 'mIvCoinSelected' and method 'onChangeCoinSelectedStatus'");
    target.mIvCoinSelected = Utils.castView(view, R.id.iv_coin_selected, "field 'mIvCoinSelected'", ImageView.class);
    view2131362272 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeCoinSelectedStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pair_container, "method 'onChangeCoinSelectedStatusOrJumpToDetail'");
    view2131361993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeCoinSelectedStatusOrJumpToDetail();
      }
    });
  }

  @Override
  public void unbind() {
    SubCoinPairViewHolder target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvCoinSymbol = null;
    target.mTvPairName = null;
    target.mTvExchangeName = null;
    target.mIvCoinSelected = null;

    // Listeners are removed so the views stop referencing the holder through the anonymous
    // listener objects.
    view2131362272.setOnClickListener(null);
    view2131362272 = null;
    view2131361993.setOnClickListener(null);
    view2131361993 = null;
  }
}
