/*
 * Wires the fragment's two WeChat rows to its click handlers and later unwires them. The
 * constructor looks up each row in source, keeps it in a field and sets a debouncing listener that
 * calls the matching fragment method. unbind clears those listeners and references, and it may run
 * only once.
 */
package com.garvoria.hold.ui.module.main.profile.contact_us;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View weChatAssistantView;

  private View weChatOfficialAccountsView;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in source; the string names the handler for that
    // error message.
    view = Utils.findRequiredView(source, R.id.cl_wechat_assistant_container, "method 'onCopyWeChatAssistantId'");
    weChatAssistantView = view;
    // The debouncing listener keeps a quick double tap from running the copy and dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyWeChatAssistantId();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wechat_official_accounts_container, "method 'onCopyWeChatOfficialAccountsId'");
    weChatOfficialAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyWeChatOfficialAccountsId();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding the fragment.
    weChatAssistantView.setOnClickListener(null);
    weChatAssistantView = null;
    weChatOfficialAccountsView.setOnClickListener(null);
    weChatOfficialAccountsView = null;
  }
}
