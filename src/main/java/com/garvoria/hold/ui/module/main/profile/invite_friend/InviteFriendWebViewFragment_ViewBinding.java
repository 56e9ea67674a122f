/*
 * Binds the fragment's WebView field to the wv_content view on construction and clears it in
 * unbind; a second unbind throws IllegalStateException because the target reference is already
 * null.
 */
package com.garvoria.hold.ui.module.main.profile.invite_friend;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class InviteFriendWebViewFragment_ViewBinding implements Unbinder {
  private InviteFriendWebViewFragment target;

  public InviteFriendWebViewFragment_ViewBinding(InviteFriendWebViewFragment target,
      View source) {
    this.target = target;

    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    InviteFriendWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvContent = null;
  }
}
