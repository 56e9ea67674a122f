/*
 * Hosts the new-user guide: picks content page A or B from the app-config guide type, overlays an
 * action button on the activity's content view, and turns a press of that button into a
 * pair-adding request through its presenter. Selections live in
 * NewUserGuideSelectionCoinsManager's local cache, which the content page, this fragment and the
 * presenter all read. When a search dialog is dismissed, the cache is re-read to refresh the
 * content page and the button. A successful add clears the guide flag, tells the parent
 * NewsFragment and posts a refresh event. The cache is cleared on destroy.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.FragmentUtil;
import com.garvoria.hold.common.util.SoftInputModeUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.event.NewUserGuideSearchDialogDismissEvent;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.news.NewsFragment;
import com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideA.NewUserGuideAFragment;
import com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideB.NewUserGuideBFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新手引导容器页面
 */

public class NewUserGuideContainerFragment extends BaseFragment implements BlockViewRenderCallback, NewUserGuideContainerView {

    /**
     * Guide types compared against the config value; only GUIDE_1 and GUIDE_2 are used as
     * thresholds here.
     */
    public static final int GUIDE_1 = 1;
    public static final int GUIDE_2 = 2;
    public static final int GUIDE_3 = 3;
    public static final int GUIDE_4 = 4;

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Cached after the first inflation, so later renders re-add this same view instead of
     * inflating again.
     */
    private FrameLayout mFlNewUserGuideBlockContainer;
    private Button mBtnNewUserGuideAction;
    private NewUserGuideContainerPresenter mAddPairPresenter;

    /**
     * Read from app config in initOtherViews; it picks the content page and decides whether the
     * overlay is shown.
     */
    private int mNewUserGuideType;
    /**
     * The active guide page, either A or B; the button and event handlers reach its callbacks
     * through instanceof checks.
     */
    private BaseFragment mContentFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_user_guide;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 32 = SOFT_INPUT_ADJUST_PAN
        SoftInputModeUtil.setSoftInputMethod(activity, 32);
        // The presenter lives from attach until onDestroy and receives the activity as its
        // context.
        mAddPairPresenter = new NewUserGuideContainerPresenter(activity);
        mAddPairPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Selections are dropped when the page goes away, so a later guide starts from an empty
        // cache.
        NewUserGuideSelectionCoinsManager.clearLocalNewUserGuideCache(getContext());
        if (mAddPairPresenter != null) {
            // After detaching, the presenter's isViewAttached checks skip addSuccess and addFail
            // for any request still running.
            mAddPairPresenter.detachView();
            mAddPairPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        mNewUserGuideType = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getNewUserGuideType();

        // Types up to 2 get page A and anything higher gets page B; for example, type 3 selects
        // NewUserGuideBFragment.
        if (mNewUserGuideType <= GUIDE_2) {
            mContentFragment = new NewUserGuideAFragment();
        } else {
            mContentFragment = new NewUserGuideBFragment();
        }
        // The content page receives the same type under NEW_USER_GUIDE_TYPE, so it can vary within
        // A or B.
        mContentFragment.setArguments(BundleBuilder.create()
                .putInt("NEW_USER_GUIDE_TYPE", mNewUserGuideType).build());
        FragmentUtil.addFragmentsToManager(getChildFragmentManager(), R.id.fl_container, mContentFragment);
        FragmentUtil.switchContent(getChildFragmentManager(), mContentFragment);

        event("NewUserGuide");
    }

    @Override
    public void onRenderView() {
        // With type 1 or lower no action button is overlaid at all.
        if (mNewUserGuideType <= GUIDE_1) return;
        // Removing first keeps repeated render calls from attaching the cached view twice.
        onRemoveView();
        FrameLayout containerView = getActivityEx().findViewById(android.R.id.content);
        if (containerView == null) {
            return;
        }
        if (mFlNewUserGuideBlockContainer == null) {
            // Because a root is passed, inflate attaches the layout to the content view and
            // returns that root, so both lookups below search the whole content view.
            View blockView = LayoutInflater.from(getContext()).inflate(R.layout.view_new_user_guide_block, containerView);
            mFlNewUserGuideBlockContainer = blockView.findViewById(R.id.fl_new_user_guide_block_container);
            mBtnNewUserGuideAction = blockView.findViewById(R.id.btn_new_user_guide_block);

            // The listener is set only on the first inflation; later renders reuse the same button
            // and listener.
            mBtnNewUserGuideAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only acts when the content page implements NextStepCallback.
                    if (mContentFragment instanceof NextStepCallback) {
                        NewUserGuideContainerFragment.this.event("appButtonClick",
                                createEventParamsBuilder().put("screenID", providerScreenName())
                                .put("buttonOperation", v.isSelected()? "clickNewUserBigEnterButtonActivated": "clickNewUserBigEnterButtonGrey").build());
                        // The selected state stands in for enabled. A grey button logs the click
                        // and returns.
                        if (!v.isSelected()) {
                            return;
                        }
                        if (UserLoader.isLogin(getContext())) {
                            // The presenter reads the cached selections itself, so nothing is
                            // passed here.
                            mAddPairPresenter.addPair();
                        } else {
                            LoginFragment.launch(getContext());
                        }
                    }
                }
            });
        } else {
            // The view was removed by onRemoveView above, so re-adding it here cannot duplicate
            // it.
            containerView.addView(mFlNewUserGuideBlockContainer);
        }
    }

    @Override
    public String providerScreenName() {
        // Null until initOtherViews has created the content page.
        if (mContentFragment == null) {
            return null;
        }
        return mContentFragment.providerScreenName();
    }

    private NewsFragment getNewsFragment() {
        Fragment parentFragment = getParentFragment();
        // Only a direct NewsFragment parent counts; any other parent yields null and the parent
        // notification is skipped.
        if (!(parentFragment instanceof NewsFragment)) {
            return null;
        }
        return (NewsFragment) parentFragment;
    }

    @Override
    public void onRemoveView() {
        FrameLayout containerView = getActivityEx().findViewById(android.R.id.content);
        if (containerView == null) {
            return;
        }
        if (mFlNewUserGuideBlockContainer == null) {
            return;
        }
        containerView.removeView(mFlNewUserGuideBlockContainer);
    }

    @Subscribe
    public void onEvent(NewUserGuideSearchDialogDismissEvent event) {
        // The cache may have been changed by the dismissed search dialog, so it is fetched again
        // here.
        List<CoinPairNewUserGuideSearchItemWrap> coinPairNewUserGuideSearchItemWraps = NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(getContext());
        if (mContentFragment instanceof CheckSearchResultInRecommendCoinsCallback) {
            ((CheckSearchResultInRecommendCoinsCallback) mContentFragment).onCheckSearchResult(coinPairNewUserGuideSearchItemWraps);
        }
        if (mContentFragment instanceof GetShowedSelectedItemsCallback) {
            // Button state follows the items the content page shows as selected, not the raw cache
            // size.
            int showedSelectedSize = ((GetShowedSelectedItemsCallback) mContentFragment).getShowedSelectedInList().size();
            changeBtnNewUserGuideActionEnable(showedSelectedSize > 0);
            changeBtnNewUserGuideText(showedSelectedSize);
        }
    }

    private void changeBtnNewUserGuideText(int selectedCount) {
        Button btnNewUserGuideAction = getBtnNewUserGuideAction();
        if (btnNewUserGuideAction == null) return;
        // A positive count is formatted into the label, for example 3 gives "已添加3个，进入首页"; zero
        // falls back to the fixed "添加完成，立即进入".
        btnNewUserGuideAction.setText(selectedCount > 0 ?
                String.format(Locale.getDefault(), "已添加%d个，进入首页", selectedCount) :
                "添加完成，立即进入");
    }

    /**
     * Selected stands for enabled, which the click handler checks before acting.
     */
    public void changeBtnNewUserGuideActionEnable(boolean enable) {
        Button btnNewUserGuideAction = getBtnNewUserGuideAction();
        // Null before onRenderView has inflated the overlay, so calls before then do nothing.
        if (btnNewUserGuideAction == null) return;
        btnNewUserGuideAction.setSelected(enable);
    }

    public Button getBtnNewUserGuideAction() {
        return mBtnNewUserGuideAction;
    }

    @Override
    public void addSuccess() {
        // Clearing the flag means the guide is not shown again; the presenter has already emptied
        // the selection cache.
        UserSettingsLoader.saveNeedShowNewUserGuide(getContext(), false);
        NewsFragment newsFragment = getNewsFragment();
        if (newsFragment != null) {
            newsFragment.autoShowNewUserGuide();
        }
        Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
    }

    @Override
    public void addFail() {

    }

}
