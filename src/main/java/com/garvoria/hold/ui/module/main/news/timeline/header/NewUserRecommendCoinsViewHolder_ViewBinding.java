/*
 * Connects the holder's annotated fields and click handlers to the inflated card. The constructor
 * looks up each required view by id, casts it and stores it in the holder, and gives the four
 * clickable views debouncing listeners that call the matching handlers. unbind reverses this by
 * nulling the holder's view fields and removing the listeners, and it may run only once.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class NewUserRecommendCoinsViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already released.
   */
  private NewUserRecommendCoinsViewHolder target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the holder's fields
   * are nulled.
   */
  private View closeView;
  private View changeCoinsView;
  private View addToFavView;
  private View customAddCoinsView;

  public NewUserRecommendCoinsViewHolder_ViewBinding(final NewUserRecommendCoinsViewHolder target,
                                                     View view) {
    this.target = target;

    // The description string goes into the error thrown when the id is missing from the layout, so
    // a layout without this view fails here at binding time.
    View closeView = Utils.findRequiredView(view, R.id.iv_new_user_recommend_close, "field 'mIvNewUserRecommendClose' and method 'onNewUserRecommendClose'");
    target.mIvNewUserRecommendClose = Utils.castView(closeView, R.id.iv_new_user_recommend_close, "field 'mIvNewUserRecommendClose'", ImageView.class);
    this.closeView = closeView;
    // The debouncing listener ignores further taps until its posted reset runs, so a rapid double
    // tap calls the handler once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewUserRecommendClose();
      }
    });
    // The coin container has no click handler, so it is found and cast in one step and is not kept
    // for unbinding.
    target.mLlRecommendCoinsContainer = Utils.findRequiredViewAsType(view, R.id.ll_recommend_coins_container, "field 'mLlRecommendCoinsContainer'", LinearLayout.class);
    View changeCoinsView = Utils.findRequiredView(view, R.id.tv_change_recommend_coins, "field 'mTvChangeRecommendCoins' and method 'onChangeRecommendCoins'");
    target.mTvChangeRecommendCoins = Utils.castView(changeCoinsView, R.id.tv_change_recommend_coins, "field 'mTvChangeRecommendCoins'", TextView.class);
    this.changeCoinsView = changeCoinsView;
    changeCoinsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeRecommendCoins();
      }
    });
    View addToFavView = Utils.findRequiredView(view, R.id.tv_add_recommend_coins_to_fav, "field 'mTvAddRecommendCoinsToFav' and method 'onAddRecommendCoinsToFav'");
    target.mTvAddRecommendCoinsToFav = Utils.castView(addToFavView, R.id.tv_add_recommend_coins_to_fav, "field 'mTvAddRecommendCoinsToFav'", TextView.class);
    this.addToFavView = addToFavView;
    addToFavView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRecommendCoinsToFav();
      }
    });
    View customAddCoinsView = Utils.findRequiredView(view, R.id.ll_custom_add_coins_container, "field 'mLlCustomAddCoinsContainer' and method 'onCustomAddCoinsContainer'");
    target.mLlCustomAddCoinsContainer = Utils.castView(customAddCoinsView, R.id.ll_custom_add_coins_container, "field 'mLlCustomAddCoinsContainer'", LinearLayout.class);
    this.customAddCoinsView = customAddCoinsView;
    customAddCoinsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomAddCoinsContainer();
      }
    });
  }

  @Override
  public void unbind() {
    NewUserRecommendCoinsViewHolder target = this.target;
    // A second call throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, checkAddRecommendCoinsToFavViewState tolerates the null fields, but setData and
    // hideCloseView use them directly.
    target.mIvNewUserRecommendClose = null;
    target.mLlRecommendCoinsContainer = null;
    target.mTvChangeRecommendCoins = null;
    target.mTvAddRecommendCoinsToFav = null;
    target.mLlCustomAddCoinsContainer = null;

    closeView.setOnClickListener(null);
    closeView = null;
    changeCoinsView.setOnClickListener(null);
    changeCoinsView = null;
    addToFavView.setOnClickListener(null);
    addToFavView = null;
    customAddCoinsView.setOnClickListener(null);
    customAddCoinsView = null;
  }
}
