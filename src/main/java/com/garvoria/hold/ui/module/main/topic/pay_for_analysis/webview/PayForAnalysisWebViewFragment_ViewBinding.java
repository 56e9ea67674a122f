/*
 * Binds the fragment's WebView field from its layout and clears it on unbind; after unbind the
 * field is null, which the fragment's load callback checks for.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PayForAnalysisWebViewFragment_ViewBinding implements Unbinder {
  private PayForAnalysisWebViewFragment target;

  public PayForAnalysisWebViewFragment_ViewBinding(PayForAnalysisWebViewFragment target, View source) {
    this.target = target;

    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    PayForAnalysisWebViewFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
  }
}
