/*
 * Base fragment that inflates getLayoutResId(), binds views with ButterKnife and then calls
 * initOtherViews(), staying registered on the event Bus from onCreate to onDestroy. Arguments are
 * read through getParams() on attach, and initializeFragmentData() runs on the first onResume
 * after each view creation while isLazy() or isNoLazyLoad() is true. Visibility reported by
 * setUserVisibleHint and onHiddenChanged is kept in a flag, and analytics events go to
 * AnalysisEventWrap with the stored context.
 */
package com.garvoria.hold.ui.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoria.hold.common.wrapper.AnalysisEventWrap;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.PlaceholderEvent;
import com.garvoria.hold.ui.base.ScreenNameProvider;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.activity.NoHaveTitleBarFragmentActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * Fragment基类, Fragment的使用一定要继承此类
 */
public abstract class BaseFragment extends RxFragment implements
		NoHaveTitleBarFragmentActivity.OnBackPressed, NoHaveTitleBarFragmentActivity.OnFinish, ScreenNameProvider {
	private Unbinder mUnbinder;

	private Context mContext;
	private Activity mActivity;

	//记录页面可见状态与首次加载
	private boolean isFragmentVisible;
	private boolean isFirstLoad = true;
	private boolean isPreparedViews;
	protected boolean hasLoad = false;

	protected abstract int getLayoutResId();

	protected void initOtherViews(View rootView) {

	}

	protected void getParams() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with unregister in onDestroy, so events still arrive while the view is destroyed
		// and not yet recreated.
		Bus.register(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With isLazy() or isNoLazyLoad() true, data loads on the first onResume after each view
		// creation; onDestroyView resets hasLoad. Otherwise nothing here calls
		// initializeFragmentData().
		if ((isLazy() || isNoLazyLoad()) && !hasLoad) {
			initializeFragmentData();
			hasLoad = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
		// For example, a fragment whose view is dropped and recreated on a back stack loads its
		// data again in the next onResume.
		hasLoad = false;

		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		Bus.unregister(this);
		//页面回收之后记得设置为未初始化
		isPreparedViews = false;
		super.onDestroy();
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}

	@Override
	public void onFinish() {

	}

	@Override
	public Context getContext() {
		// Returns the Context stored in onAttach(Context), which is null before attach, instead of
		// the framework's lookup.
		return mContext;
	}

	/**
	 * 设置是否使用懒加载模式
	 *
	 * @return 默认true
	 */
	public boolean isLazy() {
		return true;
	}

	/**
	 * 不使用懒加载: 返回true时, 即使 isLazy() 为false, 首次onResume也加载数据
	 */
	protected boolean isNoLazyLoad() {
		return false;
	}

	public boolean isFragmentVisible() {
		return isFragmentVisible;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Can be called before attach or view creation; it only updates the visibility flag.
		if (getUserVisibleHint()) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	//显示时调用
	protected void onVisible() {
		isFragmentVisible = true;
	}

	//不可见时调用
	protected void onInvisible() {
		isFragmentVisible = false;
	}

	//用于加载页面数据，可重写
	protected void initializeFragmentData() {

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		// Runs on attach, before onCreate and onCreateView, so subclasses can read arguments ahead
		// of view setup.
		getParams();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		isFirstLoad = true;//创建新的view时，isFirstLoad直接设为true
		View rootView = inflater.inflate(getLayoutResId(), container, false);
		mUnbinder = ButterKnife.bind(this, rootView);
		isPreparedViews = true;
		// Called after binding, so subclasses can use bound views here; it runs before
		// onViewCreated.
		initOtherViews(rootView);
		return rootView;
	}

	/**
	 * 得到当前Fragment对应的Activity
	 */
	public BaseActivity getActivityEx() {
		// Casts the Activity saved in onAttach; null before attach, ClassCastException if the host
		// is not a BaseActivity.
		return (BaseActivity) mActivity;
	}

	@Override
	public String providerScreenName() {
		return "";
	}

	@Override
	public void event(String id) {
		event(id, null);
	}

	@Override
	public void event(String id, Map<String, Object> attributes) {
		AnalysisEventWrap.onInit(getContext()).onEventSA(getContext(), id, attributes);
	}

	@Override
	public AnalysisEventWrap.EventParamsBuilder createEventParamsBuilder() {
		return new AnalysisEventWrap.EventParamsBuilder();
	}

	@Subscribe
	public void onEvent(PlaceholderEvent placeholderEvent) {

	}
}
