/*
 * Binds fl_container from the inflated view into NewUserGuideContainerFragment.mFlContainer,
 * failing if the view is absent, and clears that field on unbind. A second unbind call throws,
 * because the target reference is nulled on the first call.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class NewUserGuideContainerFragment_ViewBinding implements Unbinder {
    private NewUserGuideContainerFragment target;

    public NewUserGuideContainerFragment_ViewBinding(NewUserGuideContainerFragment target, View source) {
        this.target = target;

        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewUserGuideContainerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContainer = null;
    }
}
