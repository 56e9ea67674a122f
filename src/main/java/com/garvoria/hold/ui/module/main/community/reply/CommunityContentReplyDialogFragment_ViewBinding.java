/*
 * Butter Knife binding that copies views from the inflated dialog layout into the fragment's
 * fields and routes clicks and text changes to its handler methods. The constructor performs all
 * the lookups and registers listeners, keeping a reference to each view that has a listener.
 * unbind reverses this: it nulls the fragment's fields and removes every listener, and a second
 * call throws because the target is already cleared.
 */
package com.garvoria.hold.ui.module.main.community.reply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class CommunityContentReplyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private CommunityContentReplyDialogFragment target;

  /**
   * Views and the watcher are kept only so unbind can detach the listeners it added.
   */
  private View etReplyView;
  private TextWatcher etReplyTextWatcher;
  private View ivSelectedPictureView;
  private View ivDeleteSelectedPictureView;
  private View ivSelectPictureView;
  private View btnCreateReplyView;

  public CommunityContentReplyDialogFragment_ViewBinding(final CommunityContentReplyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, and the description string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.et_reply, "field 'mEtReply' and method 'onSubjectReplyChange'");
    target.mEtReply = Utils.castView(view, R.id.et_reply, "field 'mEtReply'", EditText.class);
    etReplyView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback the handler
    // declares; the other two methods are empty.
    etReplyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is cast to the CharSequence parameter the handler expects.
        target.onSubjectReplyChange(Utils.castParam(p0, "afterTextChanged", 0, "onSubjectReplyChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etReplyTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_selected_picture, "field 'mIvSelectedPicture' and method 'onSelectedPictureViewClicked'");
    target.mIvSelectedPicture = Utils.castView(view, R.id.iv_selected_picture, "field 'mIvSelectedPicture'", ImageView.class);
    ivSelectedPictureView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedPictureViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_selected_picture, "field 'mIvDeleteSelectedPicture' and method 'onRemoveSelectedPicture'");
    target.mIvDeleteSelectedPicture = Utils.castView(view, R.id.iv_delete_selected_picture, "field 'mIvDeleteSelectedPicture'", ImageView.class);
    ivDeleteSelectedPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveSelectedPicture();
      }
    });
    // No listener is bound here, so the view is looked up by type and no reference is kept for
    // unbind.
    target.mFlSelectedPicture = Utils.findRequiredViewAsType(source, R.id.fl_selected_picture, "field 'mFlSelectedPicture'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select_picture, "field 'mIvSelectPicture' and method 'onSelectPicture'");
    target.mIvSelectPicture = Utils.castView(view, R.id.iv_select_picture, "field 'mIvSelectPicture'", ImageView.class);
    ivSelectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPicture();
      }
    });
    target.mTvCharacterLimit = Utils.findRequiredViewAsType(source, R.id.tv_character_limit, "field 'mTvCharacterLimit'", TextView.class);
    // The send button's click reaches onCreateReply through the same debouncing, which limits
    // duplicate submissions from fast double taps.
    view = Utils.findRequiredView(source, R.id.btn_create_reply, "field 'mBtnCreateReply' and method 'onCreateReply'");
    target.mBtnCreateReply = Utils.castView(view, R.id.btn_create_reply, "field 'mBtnCreateReply'", Button.class);
    btnCreateReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateReply();
      }
    });
    target.mLlReplyContainer = Utils.findRequiredViewAsType(source, R.id.ll_reply_container, "field 'mLlReplyContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityContentReplyDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after its view is destroyed.
    target.mEtReply = null;
    target.mIvSelectedPicture = null;
    target.mIvDeleteSelectedPicture = null;
    target.mFlSelectedPicture = null;
    target.mIvSelectPicture = null;
    target.mTvCharacterLimit = null;
    target.mBtnCreateReply = null;
    target.mLlReplyContainer = null;

    ((TextView) etReplyView).removeTextChangedListener(etReplyTextWatcher);
    etReplyTextWatcher = null;
    etReplyView = null;
    // Clearing each listener stops the old views from calling back into the fragment after unbind.
    ivSelectedPictureView.setOnClickListener(null);
    ivSelectedPictureView = null;
    ivDeleteSelectedPictureView.setOnClickListener(null);
    ivDeleteSelectedPictureView = null;
    ivSelectPictureView.setOnClickListener(null);
    ivSelectPictureView = null;
    btnCreateReplyView.setOnClickListener(null);
    btnCreateReplyView = null;
  }
}
