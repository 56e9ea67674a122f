/*
 * Binds PictureViewerActivity's pager and index label from a root view, by default the window's
 * decor view, and clears them again in unbind.
 */
package com.garvoria.hold.ui.module.picture_viewer;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class PictureViewerActivity_ViewBinding implements Unbinder {
  private PictureViewerActivity target;

  public PictureViewerActivity_ViewBinding(PictureViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureViewerActivity_ViewBinding(PictureViewerActivity target, View source) {
    this.target = target;

    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureViewerActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPager = null;
    target.mTvIndex = null;
  }
}
