/*
 * Screen showing the user's assets summary above a position area. The position area swaps between
 * the held-coins table and the no-holdings placeholder, depending on login state and on how many
 * coins the last refresh returned. UserAssetsPresenter performs the network refresh and reports
 * back through the UserAssetsView callbacks. EventBus events for login, logout, token visibility
 * and explicit refresh requests each trigger a new refresh, and display-setting changes only
 * redraw. The presenter must exist before initOtherViews, because that method may refresh straight
 * away.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.AssetsAccountStateChangeEvent;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.event.ChangeTokenVisibilityEvent;
import com.garvoria.hold.data.event.ChooseImportTokenNeedShowSuccessEvent;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
import com.garvoria.hold.data.event.RefreshUserAssetsEvent;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;
import com.garvoria.hold.data.wrap.model.UserAssetsWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.basic.dialog.ImportTokensSuccessDialog;
import com.garvoria.hold.ui.module.main.profile.assets_account_manage.AssetsAccountManageFragment;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.hold.ui.widget.RefreshHeaderView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserAssetsFragment extends BaseFragment implements UserAssetsView {
    @BindView(R.id.fl_assets)
    FrameLayout mFlAssets;
    @BindView(R.id.fl_position)
    FrameLayout mFlPosition;
    @BindView(R.id.rhv_loading)
    RefreshHeaderView mRhvLoading;
    @BindView(R.id.srl_root)
    HoldRefreshLayout mSrlRoot;
    @BindView(R.id.ll_jump_to_assets_account_manage)
    LinearLayout mLlJumpToAssetsAccountManage;

    /**
     * All three holders are created together in initOtherViews and live for the whole fragment, so
     * their views can be re-added to the frames without being rebuilt.
     */
    MyAssetsViewHolder mMyAssetsViewHolder;
    MyHoldCoinsViewHolder mMyHoldCoinsViewHolder;
    NoHoldCoinViewHolder mNoHoldCoinViewHolder;

    UserAssetsPresenter mUserAssetsPresenter;
    /**
     * Set by an event and consumed on the next onResume, so the dialog appears once the fragment
     * is visible.
     */
    private boolean mIsNeedShowChooseImportTokenSuccessDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserAssetsPresenter = new UserAssetsPresenter(getContext());
        // Attached here in onCreate so the view callbacks are ready before initOtherViews can
        // start a refresh.
        mUserAssetsPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if(mUserAssetsPresenter != null) {
            // Detached first so a refresh still in flight does not call back into a fragment that
            // is being torn down.
            mUserAssetsPresenter.detachView();
        }

        if(mMyAssetsViewHolder != null) {
            mMyAssetsViewHolder.onDestroy();
        }
        if(mMyHoldCoinsViewHolder != null) {
            mMyHoldCoinsViewHolder.onDestroy();
        }
        if(mNoHoldCoinViewHolder != null) {
            mNoHoldCoinViewHolder.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);

        mMyAssetsViewHolder = new MyAssetsViewHolder(getContext());
        mMyHoldCoinsViewHolder = new MyHoldCoinsViewHolder(getContext());
        mNoHoldCoinViewHolder = new NoHoldCoinViewHolder(getContext());

        // The assets summary holder is always shown. Only the position frame changes with state.
        mFlAssets.addView(mMyAssetsViewHolder.getItemView());

        if(UserLoader.isLogin(getContext())) {
            refresh();

            // When logged in, the held-coins view is added before any data arrives. refreshSuccess
            // later replaces it with the right view for the result.
            mFlPosition.addView(mMyHoldCoinsViewHolder.getItemView());
        } else {
            logout();
        }

        mSrlRoot.setOnRefreshListener(refreshLayout -> {
            // A pull while logged out finishes at once, so the spinner never waits on a request
            // that is never sent.
            if(!UserLoader.isLogin(getContext())) {
                mSrlRoot.finishRefresh();
            } else {
                mUserAssetsPresenter.refresh();
            }
        });

        mRhvLoading.setRefreshedAfterContent(com.garvoria.hold.R.string.refresh_success);
        mRhvLoading.setRefreshingStateContent(com.garvoria.hold.R.string.assets_refreshing);
    }

    private void refresh() {
        mUserAssetsPresenter.refresh();
    }

    private void logout() {
        mMyAssetsViewHolder.doEmptyView();
        // A view that already has a parent cannot be added again. Clearing the frame first lets
        // logout run repeatedly, for example at start-up and again on a logout event.
        mFlPosition.removeAllViews();
        mFlPosition.addView(mNoHoldCoinViewHolder.getItemView());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the dialog is launched, so a later resume does not show it
        // again.
        if(mIsNeedShowChooseImportTokenSuccessDialog) {
            mIsNeedShowChooseImportTokenSuccessDialog = false;
            ImportTokensSuccessDialog.launch(getChildFragmentManager());
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoria.hold.R.layout.fragment_user_assets;
    }

    @Override
    public String providerScreenName() {
        return getString(R.string.assets);
    }


    @Override
    public void refreshStart() {

    }

    @Override
    public void refreshSuccess(List<CoinAndAssetsWrap> coinAndAssetsWrapList, UserAssetsWrap userAssetsWrap) {
        // The saved count is 0 for both a null list and an empty list, and otherwise the list
        // size; for example, three coins save 3.
        UserLoader.saveUserHoldCoinCount(getContext(), (CollectionUtil.isEmpty(coinAndAssetsWrapList) ? 0 : coinAndAssetsWrapList.size()));

        // Only a non-empty list reaches the two holders' updateHoldData. An empty result just
        // swaps in the placeholder.
        if(CollectionUtil.isEmpty(coinAndAssetsWrapList)) {
            mFlPosition.removeAllViews();
            mFlPosition.addView(mNoHoldCoinViewHolder.getItemView());
        } else {
            mFlPosition.removeAllViews();
            mFlPosition.addView(mMyHoldCoinsViewHolder.getItemView());

            mMyHoldCoinsViewHolder.updateHoldData(coinAndAssetsWrapList, false);
            mMyAssetsViewHolder.updateHoldData(coinAndAssetsWrapList);
        }

        // Runs in both branches, so the assets totals update even when there are no holdings.
        mMyAssetsViewHolder.updateAssetsData(userAssetsWrap);

        mSrlRoot.finishRefresh();
    }

    @Override
    public void refreshFailure() {
        // Ends the pull-to-refresh animation and leaves the views showing their previous data.
        mSrlRoot.finishRefresh();
    }

    @Subscribe
    public void onEvent(LoggedOutSuccessEvent event) {
        logout();
    }

    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        refresh();
    }

    @Subscribe
    public void onEvent(ChangeTokenVisibilityEvent event) {
        refresh();
    }

    @Subscribe
    public void onEvent(RefreshUserAssetsEvent event) {
        refresh();
    }

    @Subscribe
    public void onEvent(ChooseImportTokenNeedShowSuccessEvent event) {
        // The dialog is not shown here, because the event can arrive while the fragment is not
        // resumed. onResume shows it instead.
        mIsNeedShowChooseImportTokenSuccessDialog = true;
    }

    @Subscribe
    public void onEvent(ChangeCurrencyOrRfColorEvent event) {
        // The null checks cover events that arrive before initOtherViews has created the holders.
        if(mMyAssetsViewHolder != null) {
            mMyAssetsViewHolder.notifyDataSetChanged();
        }
        if(mMyHoldCoinsViewHolder != null) {
            mMyHoldCoinsViewHolder.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(AssetsAccountStateChangeEvent event) {
        // The account-manage link is hidden when the account state is normal and shown otherwise.
        if(event.isNormal()) {
            mLlJumpToAssetsAccountManage.setVisibility(View.GONE);
        } else {
            mLlJumpToAssetsAccountManage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_jump_to_assets_account_manage)
    public void onJumpToAssetsAccountManage() {
        AssetsAccountManageFragment.launch(getContext());
    }
}
