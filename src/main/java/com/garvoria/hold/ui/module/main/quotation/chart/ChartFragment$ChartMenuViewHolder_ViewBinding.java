/*
 * Binds ChartMenuViewHolder's fields to the views under a menu root and sends their UI events to
 * the holder's methods. The three texts, the selector layout, the radio group and the four radio
 * buttons must be present. Check changes on all four buttons go to one onViewChecked. The four
 * clickable views are looked up with findViewById and are wired only when the layout contains
 * them. Each wired view is kept in a field so unbind can detach its listener. unbind clears both
 * the target's fields and those listeners, and can run only once.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ChartFragment$ChartMenuViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the bound views; unbind sets it to null, and that null is what marks
     * the binding as already cleared.
     */
    private ChartFragment.ChartMenuViewHolder target;

    /**
     * These four fields keep the rb_1min, rb_5min, rb_1hour and rb_1day buttons so unbind can
     * remove their checked listeners; they are always set once the constructor finishes.
     */
    private View view2131362657;

    private View view2131362658;

    private View view2131362656;

    private View view2131362655;

    /**
     * These four fields hold the optional click targets and stay null when the layout lacks that
     * view; unbind checks for null before touching them.
     */
    private View view2131362709;

    private View view2131362706;

    private View view2131362708;

    private View view2131362251;

    public ChartFragment$ChartMenuViewHolder_ViewBinding(final ChartFragment.ChartMenuViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field description goes into the error message.
        target.mTvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'mTvTimeUnit'", TextView.class);
        target.mTvMainIndicator = Utils.findRequiredViewAsType(source, R.id.tv_main_indicator, "field 'mTvMainIndicator'", TextView.class);
        target.mTvSubIndicator = Utils.findRequiredViewAsType(source, R.id.tv_sub_indicator, "field 'mTvSubIndicator'", TextView.class);
        target.mLlSelector = Utils.findRequiredViewAsType(source, R.id.ll_selector, "field 'mLlSelector'", LinearLayout.class);
        target.mRgTimeUnit = Utils.findRequiredViewAsType(source, R.id.rg_time_unit, "field 'mRgTimeUnit'", RadioGroup.class);
        // findRequiredView returns a plain View, so the next line casts it to CompoundButton; a
        // layout whose rb_1min is not a compound button fails with a ClassCastException here.
        view = Utils.findRequiredView(source, R.id.rb_1min, "method 'onViewChecked'");
        view2131362657 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton button,
                    boolean isChecked) {
                // Runs on every check change, including unchecks and changes made from code.
                target.onViewChecked(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_5min, "method 'onViewChecked'");
        view2131362658 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton button,
                    boolean isChecked) {
                // Same routing as rb_1min: every button reports to one handler, and that handler
                // tells the buttons apart by id.
                target.onViewChecked(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_1hour, "method 'onViewChecked'");
        view2131362656 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton button,
                    boolean isChecked) {
                target.onViewChecked(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_1day, "method 'onViewChecked'");
        view2131362655 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton button,
                    boolean isChecked) {
                target.onViewChecked(button, isChecked);
            }
        });
        // findViewById may return null because the holder marks these clicks @Optional. A menu
        // layout without rl_time_unit therefore binds without error and leaves its field null.
        view = source.findViewById(R.id.rl_time_unit);
        if (view != null) {
            view2131362709 = view;
            // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. All three
            // rl_ views share onViewClicked(View), which switches on the clicked view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
        view = source.findViewById(R.id.rl_main_indicator);
        if (view != null) {
            view2131362706 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
        view = source.findViewById(R.id.rl_sub_indicator);
        if (view != null) {
            view2131362708 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
        view = source.findViewById(R.id.iv_all_screen);
        if (view != null) {
            view2131362251 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // The full-screen icon calls the no-argument onViewClicked overload, so it
                    // never goes through the id switch.
                    target.onViewClicked();
                }
            });
        }
    }

    @Override
    public void unbind() {
        ChartFragment.ChartMenuViewHolder target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard above catches any later call even if a step
        // below throws.
        this.target = null;

        target.mTvTimeUnit = null;
        target.mTvMainIndicator = null;
        target.mTvSubIndicator = null;
        target.mLlSelector = null;
        target.mRgTimeUnit = null;

        ((CompoundButton) view2131362657).setOnCheckedChangeListener(null);
        // The required button fields were set during construction, so they are cleared without a
        // null check. The optional views below keep their null checks.
        view2131362657 = null;
        ((CompoundButton) view2131362658).setOnCheckedChangeListener(null);
        view2131362658 = null;
        ((CompoundButton) view2131362656).setOnCheckedChangeListener(null);
        view2131362656 = null;
        ((CompoundButton) view2131362655).setOnCheckedChangeListener(null);
        view2131362655 = null;
        if (view2131362709 != null) {
            view2131362709.setOnClickListener(null);
            view2131362709 = null;
        }
        if (view2131362706 != null) {
            view2131362706.setOnClickListener(null);
            view2131362706 = null;
        }
        if (view2131362708 != null) {
            view2131362708.setOnClickListener(null);
            view2131362708 = null;
        }
        if (view2131362251 != null) {
            view2131362251.setOnClickListener(null);
            view2131362251 = null;
        }
    }
}
