/*
 * Binds the wv_content view to the fragment's WebView field on construction, failing through
 * findRequiredViewAsType when the view is missing. unbind nulls that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.activity.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ActivityWebViewFragment_ViewBinding implements Unbinder {
    private ActivityWebViewFragment target;

    public ActivityWebViewFragment_ViewBinding(ActivityWebViewFragment target, View source) {
        this.target = target;

        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        ActivityWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvContent = null;
    }
}
