/*
 * Links ArticleDetailShareView's nine view fields to children found by id in a source view, and
 * releases them in unbind. Unlike the activity cards, no dimension is read here. Lookups are
 * required, so every id must exist in the layout with the declared class.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ArticleDetailShareView_ViewBinding implements Unbinder {
  private ArticleDetailShareView target;

  /**
   * Uses the card itself as the lookup source; its layout has to be in place before this runs.
   */
  public ArticleDetailShareView_ViewBinding(ArticleDetailShareView target) {
    this(target, target);
  }

  public ArticleDetailShareView_ViewBinding(ArticleDetailShareView target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or a view of another class, naming the field in the
    // message.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvHeaderTips = Utils.findRequiredViewAsType(source, R.id.iv_header_tips, "field 'mIvHeaderTips'", ImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    target.mIvActivityBackground = Utils.findRequiredViewAsType(source, R.id.iv_activity_background, "field 'mIvActivityBackground'", ImageView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvHoldNews = Utils.findRequiredViewAsType(source, R.id.tv_hold_news, "field 'mTvHoldNews'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailShareView target = this.target;
    // Calling unbind twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvCurrentTime = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mIvHeaderTips = null;
    target.mTvCoinName = null;
    target.mIvActivityBackground = null;
    target.mIvQrCode = null;
    target.mTvHoldNews = null;
  }
}
