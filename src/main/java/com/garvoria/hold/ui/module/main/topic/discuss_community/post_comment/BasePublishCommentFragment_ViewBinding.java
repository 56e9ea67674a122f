/*
 * Binds BasePublishCommentFragment's views by id and wires its handlers. A TextWatcher forwards
 * each afterTextChanged to onSubjectReplyChange, and a debounced click listener calls
 * onIvSelectPictureViewClicked. unbind later nulls the fields and detaches both listeners.
 * mBtnPost is not bound here.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class BasePublishCommentFragment_ViewBinding implements Unbinder {
  private BasePublishCommentFragment target;

  private View mEtContentView;
  private TextWatcher mEtContentTextWatcher;
  private View mIvSelectPictureView;

  public BasePublishCommentFragment_ViewBinding(final BasePublishCommentFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is missing from the layout. The quoted text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onSubjectReplyChange'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    mEtContentView = view;
    mEtContentTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Only the after-change callback is forwarded. The Editable is passed as the CharSequence
        // the fragment expects.
        target.onSubjectReplyChange(Utils.castParam(s, "afterTextChanged", 0, "onSubjectReplyChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(mEtContentTextWatcher);
    target.mLlSelectedPictures = Utils.findRequiredViewAsType(source, R.id.ll_selected_pictures, "field 'mLlSelectedPictures'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select_picture, "field 'mIvSelectPicture' and method 'onIvSelectPictureViewClicked'");
    target.mIvSelectPicture = Utils.castView(view, R.id.iv_select_picture, "field 'mIvSelectPicture'", ImageView.class);
    mIvSelectPictureView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so the photo picker is not launched twice
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSelectPictureViewClicked();
      }
    });
    target.mTvCharacterLimit = Utils.findRequiredViewAsType(source, R.id.tv_character_limit, "field 'mTvCharacterLimit'", TextView.class);
    target.mLlPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'mLlPicture'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePublishCommentFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mLlSelectedPictures = null;
    target.mIvSelectPicture = null;
    target.mTvCharacterLimit = null;
    target.mLlPicture = null;

    ((TextView) mEtContentView).removeTextChangedListener(mEtContentTextWatcher);
    mEtContentTextWatcher = null;
    mEtContentView = null;

    mIvSelectPictureView.setOnClickListener(null);
    mIvSelectPictureView = null;
  }
}
