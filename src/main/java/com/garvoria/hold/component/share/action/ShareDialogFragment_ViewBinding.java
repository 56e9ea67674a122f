/*
 * Connects the share dialog's layout views to its fields and routes clicks on four of them to
 * onCancel, then undoes all of that in unbind. The constructor fills the target's fields while
 * binding; unbind clears them and the click listeners, and it may run only once.
 */
package com.garvoria.hold.component.share.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  /**
   * The four click-bound views are kept here so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View view2131362250;

  private View view2131362596;

  private View view2131362322;

  private View view2131362684;

  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'mIvPreview' and method 'onCancel'");
    target.mIvPreview = Utils.castView(view, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
    view2131362250 = view;
    // DebouncingOnClickListener ignores a rapid second click, so one tap cancels once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_preview_container, "field 'mLlPreviewContainer' and method 'onCancel'");
    target.mLlPreviewContainer = Utils.castView(view, R.id.ll_preview_container, "field 'mLlPreviewContainer'", LinearLayout.class);
    view2131362322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_preview_container, "field 'mSvPreviewContainer' and method 'onCancel'");
    target.mSvPreviewContainer = Utils.castView(view, R.id.sv_preview_container, "field 'mSvPreviewContainer'", ScrollView.class);
    view2131362596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    // These containers only need fields and no click handling.
    target.mLlPlatformsContainer = Utils.findRequiredViewAsType(source, R.id.ll_platforms_container, "field 'mLlPlatformsContainer'", LinearLayout.class);
    target.mLlActionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_actions_container, "field 'mLlActionsContainer'", LinearLayout.class);
    target.mLlItemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_items_container, "field 'mLlItemsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131362684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    target.mLlBottomViewsContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_views_container, "field 'mLlBottomViewsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second unbind fails fast rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after its view is destroyed.
    target.mIvPreview = null;
    target.mLlPreviewContainer = null;
    target.mSvPreviewContainer = null;
    target.mLlPlatformsContainer = null;
    target.mLlActionsContainer = null;
    target.mLlItemsContainer = null;
    target.mTvCancel = null;
    target.mLlBottomViewsContainer = null;

    // Listeners are removed so the views no longer reference the fragment through onCancel.
    view2131362250.setOnClickListener(null);
    view2131362250 = null;
    view2131362322.setOnClickListener(null);
    view2131362322 = null;
    view2131362596.setOnClickListener(null);
    view2131362596 = null;
    view2131362684.setOnClickListener(null);
    view2131362684 = null;
  }
}
