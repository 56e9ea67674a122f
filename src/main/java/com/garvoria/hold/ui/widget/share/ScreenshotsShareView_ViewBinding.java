/*
 * Binds ScreenshotsShareView's single content image by view id and clears it on unbind.
 */
package com.garvoria.hold.ui.widget.share;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ScreenshotsShareView_ViewBinding implements Unbinder {
    private ScreenshotsShareView target;

    public ScreenshotsShareView_ViewBinding(ScreenshotsShareView target) {
        this(target, target);
    }

    public ScreenshotsShareView_ViewBinding(ScreenshotsShareView target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view is not an ImageView, so a layout mismatch
        // fails at bind time.
        target.mIvScreenshotsContent = Utils.findRequiredViewAsType(source, R.id.iv_screenshots_content, "field 'mIvScreenshotsContent'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScreenshotsShareView target = this.target;
        // Calling unbind a second time throws, since the first call dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvScreenshotsContent = null;
    }
}
