/*
 * Connects TokenDetailWebFragment's two view fields to the views in its layout, and clears them
 * again on unbind. The constructor fails if either view is missing or has the wrong type. unbind
 * can run only once, because it clears the stored target.
 */
package com.garvoria.hold.ui.module.token_detail.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class TokenDetailWebFragment_ViewBinding implements Unbinder {
    private TokenDetailWebFragment target;

    public TokenDetailWebFragment_ViewBinding(TokenDetailWebFragment target, View source) {
        this.target = target;

        target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
        target.mWvBG = Utils.findRequiredViewAsType(source, R.id.wv_bg, "field 'mWvBG'", TextView.class);
    }

    @Override
    public void unbind() {
        TokenDetailWebFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvContent = null;
        target.mWvBG = null;
    }
}
