/*
 * Connects TimelineFragment's annotated fields and click methods to the inflated layout: the
 * constructor finds each view by id, casts it into the matching field and attaches click listeners
 * that forward to onCreatePost, onAddHoldCoin and toFollow. unbind undoes this by nulling every
 * field and removing the three listeners, so it must run once, after the constructor.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.hold.ui.widget.RefreshHeaderView;

public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  /**
   * The three clickable views are held only so unbind can remove each one's click listener.
   */
  private View view2131362209;

  private View view2131362035;

  private View view2131362791;

  @UiThread
  public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, so layout ids and field types must match.
    target.mLlHeaderCard = Utils.findRequiredViewAsType(source, R.id.ll_header_card, "field 'mLlHeaderCard'", LinearLayout.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager2.class);
    target.mRhvLoading = Utils.findRequiredViewAsType(source, R.id.rhv_loading, "field 'mRhvLoading'", RefreshHeaderView.class);
    target.mSrlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'mSrlRoot'", HoldRefreshLayout.class);
    // The description names both the field and the method, so an error message points to either
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_create_post, "field 'mIvCreatePost' and method 'onCreatePost'");
    target.mIvCreatePost = Utils.castView(view, R.id.iv_create_post, "field 'mIvCreatePost'", ImageView.class);
    view2131362209 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePost();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_coin, "field 'mEdSearch' and method 'onAddHoldCoin'");
    target.mEdSearch = Utils.castView(view, R.id.et_search_coin, "field 'mEdSearch'", EditText.class);
    view2131362035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHoldCoin();
      }
    });
    target.mGroupFollow = Utils.findRequiredViewAsType(source, R.id.group_follow, "field 'mGroupFollow'", Group.class);
    target.mTlFollow = Utils.findRequiredViewAsType(source, R.id.tl_follow, "field 'mTlFollow'", TabLayout.class);
    target.mRvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'mRvFollow'", RecyclerView.class);
    // This view has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_more_follow, "method 'toFollow'");
    view2131362791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why callbacks such as refreshFinish
    // and fetchHeaderCardDataSuccess check them first.
    target.mLlHeaderCard = null;
    target.mRvTop = null;
    target.mTlTabs = null;
    target.mVpPager = null;
    target.mRhvLoading = null;
    target.mSrlRoot = null;
    target.mIvCreatePost = null;
    target.mEdSearch = null;
    target.mGroupFollow = null;
    target.mTlFollow = null;
    target.mRvFollow = null;

    view2131362209.setOnClickListener(null);
    view2131362209 = null;
    view2131362035.setOnClickListener(null);
    view2131362035 = null;
    view2131362791.setOnClickListener(null);
    view2131362791 = null;
  }
}
