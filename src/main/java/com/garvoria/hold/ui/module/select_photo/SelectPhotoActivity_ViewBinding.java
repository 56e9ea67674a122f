/*
 * Butter Knife binding for SelectPhotoActivity. The constructor finds each of the five annotated
 * views by id under the given root, checks its type and assigns it to the activity field, failing
 * when one is missing. unbind nulls those fields.
 */
package com.garvoria.hold.ui.module.select_photo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    // The window's decor view is used as the root so that every view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnActionRight = Utils.findRequiredViewAsType(source, R.id.btn_action_right, "field 'mBtnActionRight'", Button.class);
    target.mRvListPhoto = Utils.findRequiredViewAsType(source, R.id.rv_list_photo, "field 'mRvListPhoto'", RecyclerView.class);
    target.mRvListFolder = Utils.findRequiredViewAsType(source, R.id.rv_list_folder, "field 'mRvListFolder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mBtnActionRight = null;
    target.mRvListPhoto = null;
    target.mRvListFolder = null;
  }
}
