/*
 * Binds rv_pairs to the holder's mRvPairs through ButterKnife's required lookup and clears it in
 * unbind, which throws IllegalStateException on a second call.
 */
package com.garvoria.hold.ui.module.token_detail.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class TokenDetailPairsViewHolder_ViewBinding implements Unbinder {
  private TokenDetailPairsViewHolder target;

  public TokenDetailPairsViewHolder_ViewBinding(TokenDetailPairsViewHolder target,
      View source) {
    this.target = target;

    target.mRvPairs = Utils.findRequiredViewAsType(source, R.id.rv_pairs, "field 'mRvPairs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TokenDetailPairsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPairs = null;
  }
}
