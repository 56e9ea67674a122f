/*
 * Looks up the row's views by id into the holder's fields, and routes clicks on the marker and on
 * the coin container to the holder's two click handlers. ButterKnife.bind in the holder's
 * constructor resolves to this class. unbind clears the fields and listeners, and can run only
 * once.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

public class KeywordSearchSubViewHolder_ViewBinding implements Unbinder {
  private KeywordSearchSubViewHolder target;

  private View coinSelectedView;

  private View coinContainerView;

  public KeywordSearchSubViewHolder_ViewBinding(final KeywordSearchSubViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
    target.mRtvCoinSymbol = Utils.findRequiredViewAsType(source, R.id.rtv_coin_symbol, "field 'mRtvCoinSymbol'", EllipsizedRichTextView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.rtv_coin_name, "field 'mTvCoinName'", EllipsizedRichTextView.class);
    // One lookup serves both the field and the click handler; the description text appears in the
    // error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_coin_selected, "field 'mIvCoinSelected' and method 'onChangeCoinSelectedStatus'");
    target.mIvCoinSelected = Utils.castView(view, R.id.iv_coin_selected, "field 'mIvCoinSelected'", ImageView.class);
    coinSelectedView = view;
    // The debouncing listener keeps rapid repeated taps from running the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCoinSelectedStatus();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The container is bound only for its click, so no holder field receives it.
    view = Utils.findRequiredView(source, R.id.cl_coin_container, "method 'onChangeCoinSelectedStatusOrJumpToDetail'");
    coinContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCoinSelectedStatusOrJumpToDetail();
      }
    });
  }

  @Override
  public void unbind() {
    KeywordSearchSubViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoinIcon = null;
    target.mRtvCoinSymbol = null;
    target.mTvCoinName = null;
    target.mIvCoinSelected = null;
    target.mRvList = null;

    // Clearing the listeners stops the views from keeping a reference to the holder.
    coinSelectedView.setOnClickListener(null);
    coinSelectedView = null;
    coinContainerView.setOnClickListener(null);
    coinContainerView = null;
  }
}
