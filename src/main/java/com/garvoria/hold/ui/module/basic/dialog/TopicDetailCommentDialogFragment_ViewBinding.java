/*
 * Connects a TopicDetailCommentDialogFragment to views inside a given root view. The constructor
 * finds each required view, casts it to the field's type and assigns it to the fragment. It adds a
 * text watcher that forwards afterTextChanged to onSubjectReplyChange, and debouncing click
 * listeners that call the four click handlers. The views that carry listeners are kept in fields
 * so unbind can detach them and null out every fragment field; unbind may run only once.
 */
package com.garvoria.hold.ui.module.basic.dialog;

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

public class TopicDetailCommentDialogFragment_ViewBinding implements Unbinder {
  private TopicDetailCommentDialogFragment target;

  /**
   * Kept only so that unbind can remove the listeners that the constructor attached.
   */
  private View etSubjectReplyView;
  private TextWatcher etSubjectReplyTextWatcher;
  private View btnPostReplyView;
  private View ivSelectPictureView;
  private View ivSelectedPictureView;
  private View ivDeleteSelectedPictureView;

  public TopicDetailCommentDialogFragment_ViewBinding(final TopicDetailCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail at bind time, with a message naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.et_subject_reply, "field 'mEtSubjectReply' and method 'onSubjectReplyChange'");
    target.mEtSubjectReply = Utils.castView(view, R.id.et_subject_reply, "field 'mEtSubjectReply'", EditText.class);
    etSubjectReplyView = view;
    etSubjectReplyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is passed on as the CharSequence the handler declares; the other two
        // callbacks are left empty because only the after-change event is used.
        target.onSubjectReplyChange(Utils.castParam(p0, "afterTextChanged", 0, "onSubjectReplyChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etSubjectReplyTextWatcher);
    target.mTvCharacterLimit = Utils.findRequiredViewAsType(source, R.id.tv_character_limit, "field 'mTvCharacterLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_post_reply, "field 'mBtnPostReply' and method 'onPostReply'");
    target.mBtnPostReply = Utils.castView(view, R.id.btn_post_reply, "field 'mBtnPostReply'", Button.class);
    btnPostReplyView = view;
    // Rapid repeated taps are collapsed, so a quick double tap does not call onPostReply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostReply();
      }
    });
    target.mLlEditReplyContainer = Utils.findRequiredViewAsType(source, R.id.ll_edit_reply_container, "field 'mLlEditReplyContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select_picture, "field 'mIvSelectPicture' and method 'onIvSelectPictureViewClicked'");
    target.mIvSelectPicture = Utils.castView(view, R.id.iv_select_picture, "field 'mIvSelectPicture'", ImageView.class);
    ivSelectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSelectPictureViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected_picture, "field 'mImgSelectedPicture' and method 'onSelectedPictureViewClicked'");
    target.mImgSelectedPicture = Utils.castView(view, R.id.iv_selected_picture, "field 'mImgSelectedPicture'", ImageView.class);
    ivSelectedPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedPictureViewClicked();
      }
    });
    // The preview container needs no listener, so it is assigned directly and not remembered for
    // unbind.
    target.mFlSelectedPicture = Utils.findRequiredViewAsType(source, R.id.fl_selected_picture, "field 'mFlSelectedPicture'", FrameLayout.class);
    // The delete icon has only a click handler and no field on the fragment, so only its listener
    // is recorded.
    view = Utils.findRequiredView(source, R.id.iv_delete_selected_picture, "method 'onDeleteSelectedPictureViewClicked'");
    ivDeleteSelectedPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteSelectedPictureViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailCommentDialogFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment keeps no references to the
    // released views.
    target.mEtSubjectReply = null;
    target.mTvCharacterLimit = null;
    target.mBtnPostReply = null;
    target.mLlEditReplyContainer = null;
    target.mIvSelectPicture = null;
    target.mImgSelectedPicture = null;
    target.mFlSelectedPicture = null;

    ((TextView) etSubjectReplyView).removeTextChangedListener(etSubjectReplyTextWatcher);
    etSubjectReplyTextWatcher = null;
    etSubjectReplyView = null;
    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the fragment.
    btnPostReplyView.setOnClickListener(null);
    btnPostReplyView = null;
    ivSelectPictureView.setOnClickListener(null);
    ivSelectPictureView = null;
    ivSelectedPictureView.setOnClickListener(null);
    ivSelectedPictureView = null;
    ivDeleteSelectedPictureView.setOnClickListener(null);
    ivDeleteSelectedPictureView = null;
  }
}
