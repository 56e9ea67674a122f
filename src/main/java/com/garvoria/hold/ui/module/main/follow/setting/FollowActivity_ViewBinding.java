/*
 * Connects FollowActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view by id and assigns it to the matching field. It wraps the
 * back button, the start button and the three info labels in DebouncingOnClickListener instances
 * that call onBack, follow or onViewClicked. Each clicked view is kept in a field so that unbind
 * can later remove its listener. unbind clears every field and listener and can run only once.
 */
package com.garvoria.hold.ui.module.main.follow.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  private View view7f0a007a;

  private View view7f0a0433;

  private View view7f0a03c7;

  private View view7f0a0473;

  private View view7f0a0474;

  public FollowActivity_ViewBinding(FollowActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the window
    // for the lookups below to find their views.
    this(target, target.getWindow().getDecorView());
  }

  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type. The quoted field
    // name is used in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvUserAcatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAcatar'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvExchangeIcon = Utils.findRequiredViewAsType(source, R.id.iv_exchange_icon, "field 'mIvExchangeIcon'", ImageView.class);
    target.mTvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'mTvExchangeName'", TextView.class);
    target.mRvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'mRvContract'", RecyclerView.class);
    target.mTvRequirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'mTvRequirement'", TextView.class);
    target.mTvHintCount = Utils.findRequiredViewAsType(source, R.id.tv_hint_count, "field 'mTvHintCount'", TextView.class);
    target.mRvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'mRvAccount'", RecyclerView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mEtHuadian = Utils.findRequiredViewAsType(source, R.id.et_huadian, "field 'mEtHuadian'", EditText.class);
    target.mEtZhisun = Utils.findRequiredViewAsType(source, R.id.et_zhisun, "field 'mEtZhisun'", EditText.class);
    target.mEtXhiying = Utils.findRequiredViewAsType(source, R.id.et_zhiying, "field 'mEtXhiying'", EditText.class);
    // The clicked view is stored so unbind can detach its listener. The local variable is reused
    // for each of the five clickable views.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view7f0a007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'follow'");
    view7f0a0433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huadian, "method 'onViewClicked'");
    view7f0a03c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three info labels share onViewClicked. The tapped view is passed along so the
        // activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhisun, "method 'onViewClicked'");
    view7f0a0473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhiying, "method 'onViewClicked'");
    view7f0a0474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowActivity target = this.target;
    // A second call fails at once because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvUserAcatar = null;
    target.mIvVip = null;
    target.mTvName = null;
    target.mIvExchangeIcon = null;
    target.mTvExchangeName = null;
    target.mRvContract = null;
    target.mTvRequirement = null;
    target.mTvHintCount = null;
    target.mRvAccount = null;
    target.mEtCount = null;
    target.mEtHuadian = null;
    target.mEtZhisun = null;
    target.mEtXhiying = null;

    // The listeners are cleared so the views no longer hold the anonymous classes that reference
    // the activity.
    view7f0a007a.setOnClickListener(null);
    view7f0a007a = null;
    view7f0a0433.setOnClickListener(null);
    view7f0a0433 = null;
    view7f0a03c7.setOnClickListener(null);
    view7f0a03c7 = null;
    view7f0a0473.setOnClickListener(null);
    view7f0a0473 = null;
    view7f0a0474.setOnClickListener(null);
    view7f0a0474 = null;
  }
}
