/*
 * Connects a CalendarGridFragment to its inflated layout. The constructor looks up the list, the
 * month tabs, the back button and four LinearLayout rows, and stores each one in the fragment's
 * fields. Clicks on the four rows all go to the fragment's single onViewClicked method. The
 * clicked rows are also kept here so that unbind can detach their listeners, and unbind works only
 * once after construction.
 */
package com.garvoria.hold.ui.module.main.news.calendar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;

public class CalendarGridFragment_ViewBinding implements Unbinder {
  private CalendarGridFragment target;

  /**
   * These views are kept only so unbind can clear their listeners; each holds the row assigned to
   * it in the constructor.
   */
  private View view2131296984;

  private View view2131296983;

  private View view2131296982;

  private View view2131296981;

  public CalendarGridFragment_ViewBinding(final CalendarGridFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from
    // source, so a layout without any of these ids cannot be bound.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_friend, "field 'mLlWechatFriend' and method 'onViewClicked'");
    target.mLlWechatFriend = Utils.castView(view, R.id.ll_wechat_friend, "field 'mLlWechatFriend'", LinearLayout.class);
    view2131296984 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its debounce resets. All
    // four rows pass the clicked view to onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_moment, "field 'mLlWechatMoment' and method 'onViewClicked'");
    target.mLlWechatMoment = Utils.castView(view, R.id.ll_wechat_moment, "field 'mLlWechatMoment'", LinearLayout.class);
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_friend, "field 'mLlQqFriend' and method 'onViewClicked'");
    target.mLlQqFriend = Utils.castView(view, R.id.ll_qq_friend, "field 'mLlQqFriend'", LinearLayout.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_picture, "field 'mLlSavePicture' and method 'onViewClicked'");
    target.mLlSavePicture = Utils.castView(view, R.id.ll_save_picture, "field 'mLlSavePicture'", LinearLayout.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTlMonth = Utils.findRequiredViewAsType(source, R.id.tl_month, "field 'mTlMonth'", TabLayout.class);
    // mBtnBack is bound as a plain View, with no cast and no listener set here.
    target.mBtnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
  }

  @Override
  public void unbind() {
    CalendarGridFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLlWechatFriend = null;
    target.mLlWechatMoment = null;
    target.mLlQqFriend = null;
    target.mLlSavePicture = null;
    target.mTlMonth = null;
    target.mBtnBack = null;

    // Removing the listeners stops the detached rows from keeping the fragment reachable through
    // the anonymous listeners.
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
  }
}
