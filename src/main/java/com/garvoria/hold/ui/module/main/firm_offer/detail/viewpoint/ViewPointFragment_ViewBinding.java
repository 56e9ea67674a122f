/*
 * Connects the fragment's list field to the view with id rv_list, and clears it again on unbind.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.viewpoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class ViewPointFragment_ViewBinding implements Unbinder {

	private ViewPointFragment target;

	public ViewPointFragment_ViewBinding(ViewPointFragment target, View source) {
		this.target = target;
		// Fails if the layout has no RecyclerView with this id.
		target.mRvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvCommunity'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		ViewPointFragment target = this.target;
		// A second unbind throws, because the first one already dropped the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvCommunity = null;
	}
}
