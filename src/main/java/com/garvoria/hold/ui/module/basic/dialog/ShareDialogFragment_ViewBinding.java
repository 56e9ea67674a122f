/*
 * Connects ShareDialogFragment's annotated fields and click handlers to views inside the given
 * root view. The constructor looks up each id, stores the view in the matching fragment field, and
 * for clickable ids also keeps the view in its own field so unbind can detach the listener later.
 * Each listener is a DebouncingOnClickListener that collapses rapid repeat taps and calls the
 * matching fragment method. unbind clears the fragment's view fields and every listener, and a
 * second call throws IllegalStateException.
 */
package com.garvoria.hold.ui.module.basic.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShareDialogFragment target;

  /**
   * Each of these views received a click listener and is kept only so unbind can remove it.
   */
  private View mPreviewView;

  private View mWechatFriendView;

  private View mWechatMomentView;

  private View mQqFriendView;

  private View mSavePictureView;

  private View mDynamicView;

  private View mCopyLinkView;

  private View mCancelView;

  private View mPreviewContainerView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type; the quoted text
    // names the field or method for that error.
    target.mShareRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mShareRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'mIvPreview', method 'onPreviewClick', and method 'onCancel'");
    target.mIvPreview = Utils.castView(view, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
    mPreviewView = view;
    // One listener serves both annotations on iv_preview: onPreviewClick runs first, then
    // onCancel, which itself ignores the tap while a preview is shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClick();
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_friend, "field 'mShareToWechatSession' and method 'onWeChatFriend'");
    target.mShareToWechatSession = Utils.castView(view, R.id.ll_wechat_friend, "field 'mShareToWechatSession'", LinearLayout.class);
    mWechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_moment, "field 'mShareToWechatTimeline' and method 'onWeChatMoment'");
    target.mShareToWechatTimeline = Utils.castView(view, R.id.ll_wechat_moment, "field 'mShareToWechatTimeline'", LinearLayout.class);
    mWechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatMoment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_friend, "field 'mShareToQqFriend' and method 'onQqFriend'");
    target.mShareToQqFriend = Utils.castView(view, R.id.ll_qq_friend, "field 'mShareToQqFriend'", LinearLayout.class);
    mQqFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQqFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_picture, "field 'mLlSavePicture' and method 'onSavePicture'");
    target.mLlSavePicture = Utils.castView(view, R.id.ll_save_picture, "field 'mLlSavePicture'", LinearLayout.class);
    mSavePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "field 'mLlDynamic' and method 'onDynamicShare'");
    target.mLlDynamic = Utils.castView(view, R.id.ll_dynamic, "field 'mLlDynamic'", LinearLayout.class);
    mDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDynamicShare();
      }
    });
    // The icon and label views get no listener; switchShareStyle only changes their content.
    target.mIvDynamicShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_share_icon, "field 'mIvDynamicShareIcon'", ImageView.class);
    target.mTvDynamicShareLabel = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_share_label, "field 'mTvDynamicShareLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy_link, "field 'mLlCopyLink' and method 'onCopyLink'");
    target.mLlCopyLink = Utils.castView(view, R.id.ll_copy_link, "field 'mLlCopyLink'", LinearLayout.class);
    mCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel' and method 'onCancel'");
    target.mCancel = Utils.castView(view, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    target.mLlActionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_actions_container, "field 'mLlActionsContainer'", LinearLayout.class);
    // preview_container has no field; it is bound only to send its taps to onCancel, which closes
    // the sheet.
    view = Utils.findRequiredView(source, R.id.preview_container, "method 'onCancel'");
    mPreviewContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // Unbinding twice fails fast instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment holding no references to the unbound views.
    target.mShareRoot = null;
    target.mIvPreview = null;
    target.mShareToWechatSession = null;
    target.mShareToWechatTimeline = null;
    target.mShareToQqFriend = null;
    target.mLlSavePicture = null;
    target.mLlDynamic = null;
    target.mIvDynamicShareIcon = null;
    target.mTvDynamicShareLabel = null;
    target.mLlCopyLink = null;
    target.mCancel = null;
    target.mLlActionsContainer = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the fragment.
    mPreviewView.setOnClickListener(null);
    mPreviewView = null;
    mWechatFriendView.setOnClickListener(null);
    mWechatFriendView = null;
    mWechatMomentView.setOnClickListener(null);
    mWechatMomentView = null;
    mQqFriendView.setOnClickListener(null);
    mQqFriendView = null;
    mSavePictureView.setOnClickListener(null);
    mSavePictureView = null;
    mDynamicView.setOnClickListener(null);
    mDynamicView = null;
    mCopyLinkView.setOnClickListener(null);
    mCopyLinkView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mPreviewContainerView.setOnClickListener(null);
    mPreviewContainerView = null;
  }
}
