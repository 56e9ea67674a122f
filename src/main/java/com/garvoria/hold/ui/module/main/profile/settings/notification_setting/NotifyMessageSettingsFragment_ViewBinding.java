/*
 * Butter Knife binding for NotifyMessageSettingsFragment. The constructor looks up the four
 * switches, the banner row and its text view in source, and wires three rows to the fragment's
 * click methods through DebouncingOnClickListener. unbind clears every field and removes those
 * listeners.
 */
package com.garvoria.hold.ui.module.main.profile.settings.notification_setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class NotifyMessageSettingsFragment_ViewBinding implements Unbinder {
    private NotifyMessageSettingsFragment target;

    /**
     * The three views that received click listeners are kept so unbind can detach them.
     */
    private View view7f0a0224;
    private View view7f0a00b0;
    private View view7f0a021c;

    @UiThread
    public NotifyMessageSettingsFragment_ViewBinding(final NotifyMessageSettingsFragment target, View source) {
        this.target = target;

        View view;
        target.mScReplySwitch = Utils.findRequiredViewAsType(source, R.id.sc_reply_switch, "field 'mScReplySwitch'", SwitchCompat.class);
        target.mScLikeSwitch = Utils.findRequiredViewAsType(source, R.id.sc_like_switch, "field 'mScLikeSwitch'", SwitchCompat.class);
        target.mScFollowSwitch = Utils.findRequiredViewAsType(source, R.id.sc_follow_switch, "field 'mScFollowSwitch'", SwitchCompat.class);
        target.mScFirmOffer = Utils.findRequiredViewAsType(source, R.id.sc_firm_offer, "field 'mScFirmOffer'", SwitchCompat.class);
        // This row is both a field and a click target, so it is found once, kept as a View for the
        // listener, and type-checked by castView for the field.
        view = Utils.findRequiredView(source, R.id.ll_to_open_notification_setting, "field 'mLlToOpenNotificationSetting' and method 'toOpenNotificationSetting'");
        target.mLlToOpenNotificationSetting = Utils.castView(view, R.id.ll_to_open_notification_setting, "field 'mLlToOpenNotificationSetting'", LinearLayout.class);
        view7f0a0224 = view;
        // Clicks go through DebouncingOnClickListener, which drops rapid repeated clicks before
        // calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toOpenNotificationSetting(p0);
            }
        });
        target.mTvToOpenNotificationPermission = Utils.findRequiredViewAsType(source, R.id.tv_to_open_notification_permission, "field 'mTvToOpenNotificationPermission'", TextView.class);
        // Click-only views are looked up without a type check, since only setOnClickListener is
        // called on them.
        view = Utils.findRequiredView(source, R.id.cl_notification_sound_setting, "method 'toOpenApplicationSettings'");
        view7f0a00b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toOpenApplicationSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_self_selection_coin_notification, "method 'toOpenSelfSelectionNotificationSetting'");
        view7f0a021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toOpenSelfSelectionNotificationSetting(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NotifyMessageSettingsFragment target = this.target;
        // A second unbind throws instead of clearing a binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScReplySwitch = null;
        target.mScLikeSwitch = null;
        target.mScFollowSwitch = null;
        target.mScFirmOffer = null;
        target.mLlToOpenNotificationSetting = null;
        target.mTvToOpenNotificationPermission = null;

        // Removing the listeners stops these views from holding the fragment after unbind.
        view7f0a0224.setOnClickListener(null);
        view7f0a0224 = null;
        view7f0a00b0.setOnClickListener(null);
        view7f0a00b0 = null;
        view7f0a021c.setOnClickListener(null);
        view7f0a021c = null;
    }
}
