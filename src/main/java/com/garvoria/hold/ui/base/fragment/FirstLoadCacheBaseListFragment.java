/*
 * Loads in two steps: the presenter is initialized first, and when that reports back and the base
 * handling is done, a refresh follows.
 */
package com.garvoria.hold.ui.base.fragment;

import java.util.List;

/**
 * 第一次请求缓存数据,之后刷新远程数据的Fragment
 *
 * @param <M> 数据Model
 */
public abstract class FirstLoadCacheBaseListFragment<M> extends RefreshAndLoadMoreBaseListFragment<M> {
	@Override
	protected void initializeFragmentData() {
		getPresenter().initialize();
	}

	@Override
	public void onInitializeDone(Throwable throwable, List<M> result) {
		super.onInitializeDone(throwable, result);

		// Runs even when initialization failed with a throwable.
		getPresenter().refresh();
	}
}
