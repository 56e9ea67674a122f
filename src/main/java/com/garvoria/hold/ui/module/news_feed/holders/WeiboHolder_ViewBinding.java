/*
 * Connects a WeiboHolder's annotated fields to the views in its item layout and undoes that on
 * unbind. The constructor first lets the base binding handle its own fields, then finds each view
 * by id and casts it to the field's type; a missing or wrongly typed view fails right away with
 * the field name in the message. The three coin containers and the avatar get debounced click
 * listeners that call onCoinsClick with the clicked view and onJumpToWeiboUserDetail. unbind nulls
 * every field, removes those four listeners, then hands over to the base binding.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.UserAvatarView;

public class WeiboHolder_ViewBinding extends BaseNewsHolder_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private WeiboHolder target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are already null.
   */
  private View coinInfo1ContainerView;

  private View coinInfo2ContainerView;

  private View coinInfo3ContainerView;

  private View avatarView;

  public WeiboHolder_ViewBinding(final WeiboHolder target, View source) {
    super(target, source);
    this.target = target;

    target.mLlCoinInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_coin_info_container, "field 'mLlCoinInfoContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_coin_info_1_container, "field 'mLlCoinInfo1Container'");
    target.mLlCoinInfo1Container = Utils.castView(view, R.id.ll_coin_info_1_container, "field 'mLlCoinInfo1Container'", LinearLayout.class);
    coinInfo1ContainerView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, then
    // passes the clicked view on so onCoinsClick can read its tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinsClick(p0);
      }
    });
    target.mTvSymbol1 = Utils.findRequiredViewAsType(source, R.id.tv_symbol_1, "field 'mTvSymbol1'", TextView.class);
    target.mTvRfRate1 = Utils.findRequiredViewAsType(source, R.id.tv_rf_rate_1, "field 'mTvRfRate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coin_info_2_container, "field 'mLlCoinInfo2Container'");
    target.mLlCoinInfo2Container = Utils.castView(view, R.id.ll_coin_info_2_container, "field 'mLlCoinInfo2Container'", LinearLayout.class);
    coinInfo2ContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinsClick(p0);
      }
    });
    target.mTvSymbol2 = Utils.findRequiredViewAsType(source, R.id.tv_symbol_2, "field 'mTvSymbol2'", TextView.class);
    target.mTvRfRate2 = Utils.findRequiredViewAsType(source, R.id.tv_rf_rate_2, "field 'mTvRfRate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coin_info_3_container, "field 'mLlCoinInfo3Container'");
    target.mLlCoinInfo3Container = Utils.castView(view, R.id.ll_coin_info_3_container, "field 'mLlCoinInfo3Container'", LinearLayout.class);
    coinInfo3ContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinsClick(p0);
      }
    });
    target.mTvSymbol3 = Utils.findRequiredViewAsType(source, R.id.tv_symbol_3, "field 'mTvSymbol3'", TextView.class);
    target.mTvRfRate3 = Utils.findRequiredViewAsType(source, R.id.tv_rf_rate_3, "field 'mTvRfRate3'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvSourceTime = Utils.findRequiredViewAsType(source, R.id.tv_source_time, "field 'mTvSourceTime'", TextView.class);
    target.mLlCommonInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_common_info_container, "field 'mLlCommonInfoContainer'", LinearLayout.class);
    // The error text names both the field and the click method, since this single view backs both.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onJumpToWeiboUserDetail'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", UserAvatarView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpToWeiboUserDetail();
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvSinglePicture = Utils.findRequiredViewAsType(source, R.id.iv_single_picture, "field 'mIvSinglePicture'", ImageView.class);
    target.mRvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'mRvPictures'", RecyclerView.class);
    target.mLlRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'mLlRootContainer'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Converts the dimension resource to whole pixels for the grid spacing the holder sets up in
    // its constructor.
    target.mDimen4 = res.getDimensionPixelSize(R.dimen.dimen_4);
  }

  @Override
  public void unbind() {
    WeiboHolder target = this.target;
    // A second unbind throws rather than running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCoinInfoContainer = null;
    target.mLlCoinInfo1Container = null;
    target.mTvSymbol1 = null;
    target.mTvRfRate1 = null;
    target.mLlCoinInfo2Container = null;
    target.mTvSymbol2 = null;
    target.mTvRfRate2 = null;
    target.mLlCoinInfo3Container = null;
    target.mTvSymbol3 = null;
    target.mTvRfRate3 = null;
    target.mTvTag = null;
    target.mTvSourceTime = null;
    target.mLlCommonInfoContainer = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvDesc = null;
    target.mIvSinglePicture = null;
    target.mRvPictures = null;
    target.mLlRootContainer = null;

    coinInfo1ContainerView.setOnClickListener(null);
    coinInfo1ContainerView = null;
    coinInfo2ContainerView.setOnClickListener(null);
    coinInfo2ContainerView = null;
    coinInfo3ContainerView.setOnClickListener(null);
    coinInfo3ContainerView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;

    // Runs after this class's cleanup so the base binding clears its own fields last.
    super.unbind();
  }
}
