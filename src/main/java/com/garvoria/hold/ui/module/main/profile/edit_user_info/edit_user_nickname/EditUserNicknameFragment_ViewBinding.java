/*
 * Connects the nickname fragment to its layout. The constructor finds the nickname EditText,
 * assigns it to the fragment's field and attaches a TextWatcher that forwards only
 * afterTextChanged to onUserNicknameChange. unbind reverses this once, clearing the field and
 * removing that same watcher instance.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_nickname;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class EditUserNicknameFragment_ViewBinding implements Unbinder {
  private EditUserNicknameFragment target;

  /**
   * Kept together with the watcher so that unbind can remove exactly the listener it added.
   */
  private View etUserNicknameView;

  private TextWatcher etUserNicknameWatcher;

  public EditUserNicknameFragment_ViewBinding(final EditUserNicknameFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.et_user_nickname, "field 'mEtUserNickname' and method 'onUserNicknameChange'");
    target.mEtUserNickname = Utils.castView(view, R.id.et_user_nickname, "field 'mEtUserNickname'", EditText.class);
    etUserNicknameView = view;
    etUserNicknameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // The other two callbacks are empty, so the fragment sees each edit once, after the text has
      // changed.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onUserNicknameChange(Utils.castParam(p0, "afterTextChanged", 0, "onUserNicknameChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etUserNicknameWatcher);
  }

  @Override
  public void unbind() {
    EditUserNicknameFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserNickname = null;

    ((TextView) etUserNicknameView).removeTextChangedListener(etUserNicknameWatcher);
    etUserNicknameWatcher = null;
    etUserNicknameView = null;
  }
}
