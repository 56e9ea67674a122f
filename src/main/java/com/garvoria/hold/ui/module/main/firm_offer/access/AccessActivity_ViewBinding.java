/*
 * Connects AccessActivity's ten view fields to their layout ids. Clicks from the back, copy,
 * commit and help views go into the one onViewClicked handler, which switches on the view id. Each
 * required lookup fails with the quoted field or method name if the id is missing or the view has
 * the wrong type. unbind nulls every field and listener and may run only once.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.FirmOfferSettingView;

public class AccessActivity_ViewBinding implements Unbinder {
  private AccessActivity target;

  /**
   * The four click views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewBtnBack;

  private View viewTvCopy;

  private View viewTvCommit;

  private View viewTvToHelp;

  /**
   * The activity form binds against the window's decor view, so ids are searched across the whole
   * content tree.
   */
  public AccessActivity_ViewBinding(AccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccessActivity_ViewBinding(final AccessActivity target, View source) {
    this.target = target;

    // These assignments write into AccessActivity's fields directly from this class, which is why
    // those fields are not private.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.mRgIdentity = Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'mRgIdentity'", RadioGroup.class);
    target.mTvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'mTvIp'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mEtApiKey = Utils.findRequiredViewAsType(source, R.id.et_api_key, "field 'mEtApiKey'", EditText.class);
    target.mEtSecretKey = Utils.findRequiredViewAsType(source, R.id.et_secret_key, "field 'mEtSecretKey'", EditText.class);
    target.mEtPassPhrase = Utils.findRequiredViewAsType(source, R.id.et_pass_phrase, "field 'mEtPassPhrase'", EditText.class);
    target.mViewSetting = Utils.findRequiredViewAsType(source, R.id.view_setting, "field 'mViewSetting'", FirmOfferSettingView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    viewBtnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The debouncing wrapper ignores clicks that arrive in quick succession, so a double tap on
    // commit does not reach the presenter twice.
    viewBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    viewTvCopy = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewTvCommit = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewTvToHelp = Utils.findRequiredView(source, R.id.tv_to_help, "method 'onViewClicked'");
    viewTvToHelp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccessActivity target = this.target;
    // A null target means unbind already ran; failing here stops a second pass from dereferencing
    // view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views means the binding no longer keeps the activity's view tree reachable.
    target.mTvTitle = null;
    target.mRvTop = null;
    target.mRgIdentity = null;
    target.mTvIp = null;
    target.mTvTip = null;
    target.mEtApiKey = null;
    target.mEtSecretKey = null;
    target.mEtPassPhrase = null;
    target.mViewSetting = null;
    target.mTvHint = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // holds target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvToHelp.setOnClickListener(null);
    viewTvToHelp = null;
  }
}
