/*
 * Data loading only asks the presenter to initialize, and no refresh follows.
 */
package com.garvoria.hold.ui.base.fragment;

/**
 * 只请求缓存数据的Fragment
 */
public abstract class OnlyLoadCacheBaseListFragment<M> extends RefreshAndLoadMoreBaseListFragment<M> {
	@Override
	protected void initializeFragmentData() {
		getPresenter().initialize();
	}
}
