/*
 * Binds SubscribeFragment's two list fields and its 全部 link to views under the given root. Clicks
 * on the link go through a debouncing listener to onViewClicked. unbind reverses this once,
 * nulling the fields and removing the listener, and throws if called again.
 */
package com.garvoria.hold.ui.module.main.firm_offer.subscribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
	private SubscribeFragment target;

	/**
	 * Held only so unbind can detach the listener it set.
	 */
	private View tvAll;

	public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
		this.target = target;

		View view;
		target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
		target.mRvSubscribe = Utils.findRequiredViewAsType(source, R.id.rv_subscribe, "field 'mRvSubscribe'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
		tvAll = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		SubscribeFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mRvTop = null;
		target.mRvSubscribe = null;

		tvAll.setOnClickListener(null);
		tvAll = null;
	}
}
