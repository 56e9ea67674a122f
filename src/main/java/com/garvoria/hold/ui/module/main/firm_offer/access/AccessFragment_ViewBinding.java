/*
 * Binds the AccessFragment layout to the fragment's fields and callbacks. The constructor finds
 * each view by resource id in the source tree, casts it and stores it on the target. It also
 * attaches text watchers and debounced click listeners that forward to onStartModeChange,
 * onEndModeChange and onViewClicked. Views that carry a listener are also kept in fields of this
 * object so unbind can detach exactly what was attached. unbind is meant to run once after
 * construction; it nulls the target's view fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.FirmOfferSettingView;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;

public class AccessFragment_ViewBinding implements Unbinder {
  private AccessFragment target;

  /**
   * The view and its watcher are kept as a pair because removeTextChangedListener only removes the
   * same watcher instance that was added; a newly created watcher would leave the old one
   * attached.
   */
  private View etStartModeView;
  private TextWatcher etStartModeWatcher;
  private View etEndModeView;
  private TextWatcher etEndModeWatcher;
  /**
   * Clickable views are held here only so unbind can clear their listeners; several of them have
   * no field on the fragment.
   */
  private View tvToInfoView;
  private View tvToOrderView;
  private View tvDeleteView;
  private View tvFeebackView;
  private View viewStandardBgView;
  private View viewCycleBgView;
  private View viewPairBgView;
  private View tvHuadianView;
  private View tvZhisunView;
  private View tvZhiyingView;
  private View tvAddOrderView;
  private View tvSaveView;

  /**
   * findRequiredView throws if an id is missing from source, so binding fails at once on a layout
   * that lacks any of these views; each description string names the field or method in that error
   * message.
   */
  public AccessFragment_ViewBinding(final AccessFragment target, View source) {
    this.target = target;

    View view;
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'mRefreshLayout'", HoldRefreshLayout.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.mGroupInfo = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'mGroupInfo'", Group.class);
    target.mViewSetting = Utils.findRequiredViewAsType(source, R.id.view_setting, "field 'mViewSetting'", FirmOfferSettingView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mViewCreateOrder = Utils.findRequiredView(source, R.id.include_create_order, "field 'mViewCreateOrder'");
    target.mTvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mTvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'mTvCycle'", TextView.class);
    target.mTvPair = Utils.findRequiredViewAsType(source, R.id.tv_pair, "field 'mTvPair'", TextView.class);
    target.mEtStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'mEtStart'", EditText.class);
    target.mEtEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'mEtEnd'", EditText.class);
    target.mRgExchange = Utils.findRequiredViewAsType(source, R.id.rg_exchange, "field 'mRgExchange'", RadioGroup.class);
    target.mTvCapitalHint = Utils.findRequiredViewAsType(source, R.id.tv_capital_hint, "field 'mTvCapitalHint'", TextView.class);
    // A single lookup serves both the field and the text callback, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.et_start_mode, "field 'mEtStartMode' and method 'onStartModeChange'");
    target.mEtStartMode = Utils.castView(view, R.id.et_start_mode, "field 'mEtStartMode'", EditText.class);
    etStartModeView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are left empty.
    etStartModeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam hands the Editable on as a CharSequence. This fires after every change,
        // including text set from code, so onStartModeChange also runs when the fragment fills the
        // field itself.
        target.onStartModeChange(Utils.castParam(p0, "afterTextChanged", 0, "onStartModeChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etStartModeWatcher);
    view = Utils.findRequiredView(source, R.id.et_end_mode, "field 'mEtEndMode' and method 'onEndModeChange'");
    target.mEtEndMode = Utils.castView(view, R.id.et_end_mode, "field 'mEtEndMode'", EditText.class);
    etEndModeView = view;
    etEndModeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Mirrors the start watcher for the end field, so onEndModeChange also runs on changes
        // made from code.
        target.onEndModeChange(Utils.castParam(p0, "afterTextChanged", 0, "onEndModeChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etEndModeWatcher);
    target.mTvStartUnit = Utils.findRequiredViewAsType(source, R.id.tv_start_unit, "field 'mTvStartUnit'", TextView.class);
    target.mTvEndUnit = Utils.findRequiredViewAsType(source, R.id.tv_end_unit, "field 'mTvEndUnit'", TextView.class);
    target.mTvStartMode = Utils.findRequiredViewAsType(source, R.id.tv_start_mode, "field 'mTvStartMode'", TextView.class);
    target.mTvEndMode = Utils.findRequiredViewAsType(source, R.id.tv_end_mode, "field 'mTvEndMode'", TextView.class);
    target.mEtHuadian = Utils.findRequiredViewAsType(source, R.id.et_huadian, "field 'mEtHuadian'", EditText.class);
    target.mEtZhiSun = Utils.findRequiredViewAsType(source, R.id.et_zhisun, "field 'mEtZhiSun'", EditText.class);
    target.mEtZhiYing = Utils.findRequiredViewAsType(source, R.id.et_zhiying, "field 'mEtZhiYing'", EditText.class);
    // Every click target below calls the same onViewClicked, so the fragment has to tell them
    // apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_to_info, "method 'onViewClicked'");
    tvToInfoView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_order, "method 'onViewClicked'");
    tvToOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feeback, "method 'onViewClicked'");
    tvFeebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_standard_bg, "method 'onViewClicked'");
    viewStandardBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cycle_bg, "method 'onViewClicked'");
    viewCycleBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pair_bg, "method 'onViewClicked'");
    viewPairBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huadian, "method 'onViewClicked'");
    tvHuadianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhisun, "method 'onViewClicked'");
    tvZhisunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhiying, "method 'onViewClicked'");
    tvZhiyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_order, "method 'onViewClicked'");
    tvAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor attached, so the fragment keeps no reference to the old
   * view tree.
   */
  @Override
  public void unbind() {
    AccessFragment target = this.target;
    // Guards against a second call, because every view field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so any later call fails at the guard above.
    this.target = null;

    // Nulls the same fields the constructor set; a field added to the constructor also has to be
    // cleared here, or it keeps the view alive.
    target.mFlRoot = null;
    target.mRefreshLayout = null;
    target.mRvTop = null;
    target.mGroupInfo = null;
    target.mViewSetting = null;
    target.mViewCreateOrder = null;
    target.mTvStandard = null;
    target.mTvCycle = null;
    target.mTvPair = null;
    target.mEtStart = null;
    target.mEtEnd = null;
    target.mRgExchange = null;
    target.mTvCapitalHint = null;
    target.mEtStartMode = null;
    target.mEtEndMode = null;
    target.mTvStartUnit = null;
    target.mTvEndUnit = null;
    target.mTvStartMode = null;
    target.mTvEndMode = null;
    target.mEtHuadian = null;
    target.mEtZhiSun = null;
    target.mEtZhiYing = null;

    ((TextView) etStartModeView).removeTextChangedListener(etStartModeWatcher);
    // The watcher is nulled only after removeTextChangedListener above has used it; the reverse
    // order would pass null and leave the old watcher on the EditText.
    etStartModeWatcher = null;
    etStartModeView = null;
    ((TextView) etEndModeView).removeTextChangedListener(etEndModeWatcher);
    etEndModeWatcher = null;
    etEndModeView = null;
    // Removing each click listener drops its reference to the fragment, so a retained view can no
    // longer call into an unbound target.
    tvToInfoView.setOnClickListener(null);
    tvToInfoView = null;
    tvToOrderView.setOnClickListener(null);
    tvToOrderView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvFeebackView.setOnClickListener(null);
    tvFeebackView = null;
    viewStandardBgView.setOnClickListener(null);
    viewStandardBgView = null;
    viewCycleBgView.setOnClickListener(null);
    viewCycleBgView = null;
    viewPairBgView.setOnClickListener(null);
    viewPairBgView = null;
    tvHuadianView.setOnClickListener(null);
    tvHuadianView = null;
    tvZhisunView.setOnClickListener(null);
    tvZhisunView = null;
    tvZhiyingView.setOnClickListener(null);
    tvZhiyingView = null;
    tvAddOrderView.setOnClickListener(null);
    tvAddOrderView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
