/*
 * Butter Knife binding: the constructor stores the view with id wv_content from source into the
 * fragment's mWvContent and fails if that view is missing or not a WebView. unbind clears the
 * field, and a second unbind throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.main.profile.settings.feedback;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class FeedbackWebViewFragment_ViewBinding implements Unbinder {

    private FeedbackWebViewFragment target;

    @UiThread
    public FeedbackWebViewFragment_ViewBinding(FeedbackWebViewFragment target, View source) {
        this.target = target;
        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        FeedbackWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvContent = null;
    }
}
