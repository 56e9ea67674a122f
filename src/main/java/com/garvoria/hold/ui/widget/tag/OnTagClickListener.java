/*
 * Callback for a tag tap, with the layout, the tag view and its adapter position.
 */
package com.garvoria.hold.ui.widget.tag;

import android.view.View;

/**
 * FlowTagLayout 中标签的点击
 */
public interface OnTagClickListener {

    void onItemClick(FlowTagLayout parent, View view, int position);
}
