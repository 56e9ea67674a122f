/*
 * Hosts two child fragments in one container, a new-user guide and a timeline, and shows one of
 * them at a time. Both are added when the views are set up. On each visible or resume event,
 * autoShowNewUserGuide picks which child to show from the user's coin counts and a stored flag. A
 * guide that implements BlockViewRenderCallback is told when it is rendered or removed.
 * providerScreenName reports the showing child's name.
 */
package com.garvoria.hold.ui.module.main.news;

import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.FragmentUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.news.timeline.TimelineFragment;
import com.garvoria.hold.ui.module.main.news.user_guide.BlockViewRenderCallback;
import com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideContainerFragment;

public class NewsFragment extends BaseFragment {

	private TimelineFragment mQuotationFragment;
	private BaseFragment mNewUserGuideFragment;

	@Override
	protected void initOtherViews(View v) {
		super.initOtherViews(v);
		initFragments();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_news;
	}

	private void initFragments() {
		mQuotationFragment = new TimelineFragment();
		mNewUserGuideFragment = new NewUserGuideContainerFragment();
		// Both children are added to fl_Container once here; later changes go through
		// switchContent instead of re-adding.
		FragmentUtil.addFragmentsToManager(getChildFragmentManager(), R.id.fl_Container, mNewUserGuideFragment, mQuotationFragment);
	}

	private void showNewUserGuide() {
		// The guide is notified before it is switched in; showQuotation likewise calls
		// onRemoveView before switching away.
		if (mNewUserGuideFragment instanceof BlockViewRenderCallback) {
			((BlockViewRenderCallback) mNewUserGuideFragment).onRenderView();
		}
		FragmentUtil.switchContent(getChildFragmentManager(), mNewUserGuideFragment, mQuotationFragment);
	}

	private void showQuotation() {
		if (mNewUserGuideFragment instanceof BlockViewRenderCallback) {
			((BlockViewRenderCallback) mNewUserGuideFragment).onRemoveView();
		}
		FragmentUtil.switchContent(getChildFragmentManager(), mQuotationFragment, mNewUserGuideFragment);
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		// onVisible can fire while detached; without this check the context used by
		// autoShowNewUserGuide could be missing.
		if (!isAdded()) {
			return;
		}
		autoShowNewUserGuide();
	}

	@Override
	public String providerScreenName() {
		// Detached fragments have no usable child manager, so null is returned instead.
		if (!isAdded()) {
			return null;
		}
		// If the timeline is not showing, the guide's name is reported.
		return FragmentUtil.isFragmentShowing(getChildFragmentManager(), mQuotationFragment) ?
				mQuotationFragment.providerScreenName() : mNewUserGuideFragment.providerScreenName();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-running on resume re-evaluates the choice whenever the user returns to this screen.
		autoShowNewUserGuide();
	}

	public void autoShowNewUserGuide() {
		LayoutConfigWrap appConfig = UserSettingsLoader.getAppConfig(getContext());
		// For example, 1 favourite plus 2 held coins gives 3; with a config threshold of 5 the
		// guide stays eligible, while 5 or more coins rules it out.
		int userCoinTotalCount = UserLoader.getUserFavCoinCount(getContext()) + UserLoader.getUserHoldCoinCount(getContext());
		boolean needShowNewUserGuide =
				userCoinTotalCount < appConfig.needShowNewUserGuideCoinsCount()
						&& UserSettingsLoader.needShowNewUserGuide(getContext());
		// The combined decision, not only the stored flag, is written back before the switch.
		UserSettingsLoader.saveNeedShowNewUserGuide(getContext(), needShowNewUserGuide);
		if (needShowNewUserGuide) {
			showNewUserGuide();
		} else {
			showQuotation();
		}
	}
}
