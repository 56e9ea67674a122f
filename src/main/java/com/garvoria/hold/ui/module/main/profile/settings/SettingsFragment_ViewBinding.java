/*
 * Connects SettingsFragment's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view in source and stores it on the fragment. For each
 * clickable view it sets a debouncing click listener that calls the matching fragment method, and
 * it also keeps that view in a field of this class. unbind must be called once to undo all of
 * this: it clears the fragment's fields and removes every listener it set.
 */
package com.garvoria.hold.ui.module.main.profile.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private SettingsFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners; ll_privacy
     * and ll_notification_setting are held here even though the fragment has no field for them.
     */
    private View view2131362325;
    private View view2131362326;
    private View view2131362297;
    private View view2131362341;
    private View view2131362786;
    private View view2131362323;
    private View view2131362318;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        target.mIvRedFallSelected = Utils.findRequiredViewAsType(source, R.id.iv_red_fall_selected, "field 'mIvRedFallSelected'", ImageView.class);
        // The description text names the field and the method, so a missing view can be reported
        // by name.
        view = Utils.findRequiredView(source, R.id.ll_red_fall_container, "field 'mLlRedFallContainer' and method 'onChangeRiseAndFallColor'");
        target.mLlRedFallContainer = Utils.castView(view, R.id.ll_red_fall_container, "field 'mLlRedFallContainer'", LinearLayout.class);
        view2131362325 = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
        // starts one request or one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through because onChangeRiseAndFallColor uses its id
                // to pick the colour scheme.
                target.onChangeRiseAndFallColor(clickedView);
            }
        });
        target.mIvRedRiseSelected = Utils.findRequiredViewAsType(source, R.id.iv_red_rise_selected, "field 'mIvRedRiseSelected'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_red_rise_container, "field 'mLlRedRiseContainer' and method 'onChangeRiseAndFallColor'");
        target.mLlRedRiseContainer = Utils.castView(view, R.id.ll_red_rise_container, "field 'mLlRedRiseContainer'", LinearLayout.class);
        view2131362326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Same handler as the red-fall container; the view id is what tells the two apart.
                target.onChangeRiseAndFallColor(clickedView);
            }
        });
        target.mTvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'mTvCurrencyName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_change_currency_container, "field 'mLlChangeCurrencyContainer' and method 'onChangeCoinType'");
        target.mLlChangeCurrencyContainer = Utils.castView(view, R.id.ll_change_currency_container, "field 'mLlChangeCurrencyContainer'", LinearLayout.class);
        view2131362297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onChangeCoinType();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_agreement_container, "field 'mLlUserAgreementContainer' and method 'onJumpTouserAgreement'");
        target.mLlUserAgreementContainer = Utils.castView(view, R.id.ll_user_agreement_container, "field 'mLlUserAgreementContainer'", LinearLayout.class);
        view2131362341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onJumpTouserAgreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onLogout'");
        target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        view2131362786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLogout();
            }
        });
        // This lookup is only for the listener: no fragment field is assigned for this view.
        view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onJumpPrivacy'");
        view2131362323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onJumpPrivacy();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notification_setting, "method 'onJumpNotificationSetting'");
        view2131362318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onJumpNotificationSetting();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so the fragment does not keep holding views of an
        // unbound layout.
        target.mIvRedFallSelected = null;
        target.mLlRedFallContainer = null;
        target.mIvRedRiseSelected = null;
        target.mLlRedRiseContainer = null;
        target.mTvCurrencyName = null;
        target.mLlChangeCurrencyContainer = null;
        target.mLlUserAgreementContainer = null;
        target.mTvLogout = null;

        // Each listener is removed before its field is dropped, since the listener holds the
        // fragment through target.
        view2131362325.setOnClickListener(null);
        view2131362325 = null;
        view2131362326.setOnClickListener(null);
        view2131362326 = null;
        view2131362297.setOnClickListener(null);
        view2131362297 = null;
        view2131362341.setOnClickListener(null);
        view2131362341 = null;
        view2131362786.setOnClickListener(null);
        view2131362786 = null;
        view2131362323.setOnClickListener(null);
        view2131362323 = null;
        view2131362318.setOnClickListener(null);
        view2131362318 = null;
    }
}
