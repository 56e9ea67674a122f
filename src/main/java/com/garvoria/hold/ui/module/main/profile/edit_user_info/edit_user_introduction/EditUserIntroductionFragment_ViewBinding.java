/*
 * Binds the introduction edit text and the counter text view to the fragment's fields, and routes
 * after-text-changed events to the fragment's onTextChanged. unbind clears both fields and removes
 * exactly the watcher it added, so call it once.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_introduction;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class EditUserIntroductionFragment_ViewBinding implements Unbinder {
  private EditUserIntroductionFragment target;

  /**
   * Kept with the watcher below so unbind can detach this specific watcher from this view.
   */
  private View view2131362042;

  private TextWatcher view2131362042TextWatcher;

  public EditUserIntroductionFragment_ViewBinding(final EditUserIntroductionFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_user_introduction, "field 'mEtUserIntroduction' and method 'onTextChanged'");
    target.mEtUserIntroduction = Utils.castView(view, R.id.et_user_introduction, "field 'mEtUserIntroduction'", EditText.class);
    view2131362042 = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks do nothing.
    view2131362042TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Passes the Editable to the fragment as a CharSequence, the parameter type onTextChanged
        // declares.
        target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(view2131362042TextWatcher);
    // The counter is looked up after the watcher is attached, so it is still null if text changes
    // during the lookups above.
    target.mTvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'mTvTxtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EditUserIntroductionFragment target = this.target;
    // A second unbind throws, because target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserIntroduction = null;
    target.mTvTxtCount = null;

    ((TextView) view2131362042).removeTextChangedListener(view2131362042TextWatcher);
    view2131362042TextWatcher = null;
    view2131362042 = null;
  }
}
