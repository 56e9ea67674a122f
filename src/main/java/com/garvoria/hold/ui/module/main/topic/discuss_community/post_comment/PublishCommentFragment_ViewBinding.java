/*
 * Binds PublishCommentFragment's container view from the layout and clears it again on unbind.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.post_comment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PublishCommentFragment_ViewBinding implements Unbinder {
  private PublishCommentFragment target;

  public PublishCommentFragment_ViewBinding(PublishCommentFragment target, View source) {
    this.target = target;

    // Fails when fl_container is missing or is not a FrameLayout.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PublishCommentFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
  }
}
