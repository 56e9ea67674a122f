/*
 * Data loading goes straight to the presenter's refresh, with no initialize step.
 */
package com.garvoria.hold.ui.base.fragment;

/**
 * 只请求远程数据的Fragment
 *
 * @param <M> 数据Model
 */
public abstract class OnlyLoadRemoteBaseListFragment<M> extends RefreshAndLoadMoreBaseListFragment<M> {
	@Override
	protected void initializeFragmentData() {
		getPresenter().refresh();
	}
}
