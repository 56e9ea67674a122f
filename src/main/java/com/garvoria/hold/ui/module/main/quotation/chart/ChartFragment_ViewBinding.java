/*
 * Binds ChartFragment's chart, progress bar, price-error views, divider and two menu ViewStubs
 * from a root view the caller supplies, and clears those fields again in unbind. No click
 * listeners are set, so unbind only has to null the fields and guard against a second call.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.chart.Chart;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  /**
   * source must be the fragment's inflated layout; each lookup fails with its quoted description
   * if the id is missing or the view is not of the requested type.
   */
  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    this.target = target;

    target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChartView'", Chart.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mTvPriceException = Utils.findRequiredViewAsType(source, R.id.tv_price_exception, "field 'mTvPriceException'", TextView.class);
    target.mLlPriceException = Utils.findRequiredViewAsType(source, R.id.ll_price_exception, "field 'mLlPriceException'", LinearLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // Both stubs are bound up front, and which one gets inflated is left to the fragment.
    target.mVsChartMenuLight = Utils.findRequiredViewAsType(source, R.id.vs_chart_menu_light, "field 'mVsChartMenuLight'", ViewStub.class);
    target.mVsChartMenuDark = Utils.findRequiredViewAsType(source, R.id.vs_chart_menu_dark, "field 'mVsChartMenuDark'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartView = null;
    target.mPbProgress = null;
    target.mTvPriceException = null;
    target.mLlPriceException = null;
    target.mViewLine = null;
    target.mVsChartMenuLight = null;
    target.mVsChartMenuDark = null;
  }
}
