/*
 * Connects NewsActivity's annotated fields and back-button handler to the views under a root, and
 * detaches them again. The constructor looks up each view by id and fails if one is missing or of
 * the wrong type. unbind may then be called once, after which the activity's view fields are null.
 */
package com.garvoria.hold.ui.module.main.firm_offer.subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;

public class NewsActivity_ViewBinding implements Unbinder {
	private NewsActivity target;

	/**
	 * Kept only so unbind can remove the click listener set on it.
	 */
	private View btnBack;

	public NewsActivity_ViewBinding(NewsActivity target) {
		// Uses the window's decor view as the root, so the layout must already be inflated.
		this(target, target.getWindow().getDecorView());
	}

	public NewsActivity_ViewBinding(final NewsActivity target, View source) {
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mSrlRoot = Utils.findRequiredViewAsType(source, R.id.srl_root, "field 'mSrlRoot'", HoldRefreshLayout.class);
		target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
		btnBack = view;
		// The debouncing listener drops rapid repeat clicks, so a double tap calls finish once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		NewsActivity target = this.target;
		// A second unbind throws, because the first call already cleared target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTvTitle = null;
		target.mSrlRoot = null;
		target.mRvData = null;

		// Removing the listener drops its reference to the activity held through the anonymous
		// class.
		btnBack.setOnClickListener(null);
		btnBack = null;
	}
}
