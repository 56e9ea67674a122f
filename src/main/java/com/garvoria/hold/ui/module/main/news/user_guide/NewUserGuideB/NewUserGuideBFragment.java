/*
 * Shows a selectable list of recommended coin pairs for one step of the new-user guide, loaded
 * through NewUserGuideCommonPresenter. The guide type read from the arguments chooses a linear
 * list or a two-column grid, and that one choice sets the adapter, the layout manager and the item
 * decoration together. After each load, and after a search result, a shared delegate marks the
 * items that match the saved selection. Each item click goes first to ItemClickActionDelegate. The
 * shown selection is then recounted to update the skip button and the parent container's action
 * button. Both the skip button and onNextStep go through NextStepDelegate.
 */
package com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideB;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.LoggedInSuccessEvent;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.NewUserGuideSearchDialogFragment;
import com.garvoria.hold.ui.module.main.news.user_guide.CheckSearchResultInRecommendCoinsCallback;
import com.garvoria.hold.ui.module.main.news.user_guide.CheckSearchResultInRecommendCoinsDelegate;
import com.garvoria.hold.ui.module.main.news.user_guide.GetShowedSelectedItemsCallback;
import com.garvoria.hold.ui.module.main.news.user_guide.GetShowedSelectedItemsDelegate;
import com.garvoria.hold.ui.module.main.news.user_guide.ItemClickActionDelegate;
import com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideCommonPresenter;
import com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideContainerFragment;
import com.garvoria.hold.ui.module.main.news.user_guide.NextStepCallback;
import com.garvoria.hold.ui.module.main.news.user_guide.NextStepDelegate;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.decoration.GridSpacingItemDecoration;
import com.garvoria.hold.ui.widget.layout_manager.CatchIndexOfBoundsGridLayoutManager;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class NewUserGuideBFragment extends OnlyLoadRemoteBaseListFragment<CoinPairNewUserGuideSearchItemWrap>
        implements NextStepCallback, CheckSearchResultInRecommendCoinsCallback, GetShowedSelectedItemsCallback {
    @BindView(R.id.tv_left_action)
    TextView mTvLeftAction;
    @BindView(R.id.tv_right_action)
    TextView mTvRightAction;
    /**
     * Defaults to 3, the linear-list variant, and stays 3 when the fragment has no arguments. Any
     * other value selects the two-column grid.
     */
    private int mNewUserGuideType = 3;
    /**
     * Created in onCreate because it needs the activity, so it is null before then; onDestroy
     * checks for that.
     */
    private ItemClickActionDelegate mItemClickActionDelegate;
    private NextStepDelegate mNextStepDelegate = new NextStepDelegate();
    private GetShowedSelectedItemsDelegate mGetShowedSelectedItemsDelegate = new GetShowedSelectedItemsDelegate();
    private CheckSearchResultInRecommendCoinsDelegate mCheckSearchResultInRecommendCoinsDelegate = new CheckSearchResultInRecommendCoinsDelegate();

    @Override
    protected void getParams() {
        if (getArguments() == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is missing. Arguments that lack this key therefore
        // switch the fragment to the grid layout instead of keeping 3.
        mNewUserGuideType = getArguments().getInt("NEW_USER_GUIDE_TYPE");
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItemClickActionDelegate = new ItemClickActionDelegate(getActivityEx());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_user_guide_b;
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<CoinPairNewUserGuideSearchItemWrap>,
            CoinPairNewUserGuideSearchItemWrap> createPresenter() {
        return new NewUserGuideCommonPresenter(getContext());
    }

    @Override
    public void onDestroy() {
        // Detach the click delegate before the base class tears down.
        if (mItemClickActionDelegate != null) mItemClickActionDelegate.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // Pull-to-refresh and paging are both turned off, so the list is shown as a single page.
        setEnableRefresh(false);
        setEnableLoadMore(false);
        mTvLeftAction.setText("跳过");
        mTvLeftAction.setOnClickListener(view -> {
            event("appButtonClick", createEventParamsBuilder()
                    .put("screenID", providerScreenName())
                    .put("buttonOperation", "clickNewUserSkip")
                    .build());
            // Skip logs the click and then takes the same NextStepDelegate path as onNextStep.
            mNextStepDelegate.onNextStep(NewUserGuideBFragment.this);
        });
        // The login button is shown only when logged out. INVISIBLE keeps its space in the header,
        // and LoggedInSuccessEvent hides it later.
        mTvRightAction.setVisibility(UserLoader.isLogin(getContext()) ? View.INVISIBLE : View.VISIBLE);
        mTvRightAction.setText("登录");
        mTvRightAction.setOnClickListener(view -> {
            event("appButtonClick", createEventParamsBuilder()
                    .put("screenID", providerScreenName())
                    .put("buttonOperation", "clickNewUserLogin")
                    .build());
            LoginFragment.launch(view.getContext());
        });
    }

    @Override
    protected BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder>
    createRecyclerViewAdapter() {
        // Type 3 uses the linear row layout and every other type uses the grid cell. The layout
        // manager and decoration below use the same test, so the three stay in step.
        return isNewUserGuide3() ? new NewUserGuideBLinerAdapter() : new NewUserGuideBGridAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The grid variant uses 2 spans. The decoration below also passes 2, so change both
        // together.
        return isNewUserGuide3() ? super.createLayoutManager() : new CatchIndexOfBoundsGridLayoutManager
                (getContext(), 2);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return isNewUserGuide3() ? super.createItemDecoration() : new GridSpacingItemDecoration(2,
                getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12), true);
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<CoinPairNewUserGuideSearchItemWrap> wraps) {
        super.onRefreshDone(throwable, wraps);
        // After each load, items that match the locally cached guide selection are marked on the
        // adapter, so coins chosen earlier show as selected.
        mCheckSearchResultInRecommendCoinsDelegate.onCheckSearchResult(getRecyclerViewAdapter(),
                NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(getContext()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The delegate handles the click first, with the NEW_USER_GUIDE launch type. The selection
        // is read from the adapter afterwards, so the count includes this click.
        mItemClickActionDelegate.onItemClick(adapter, view, position, SearchFragment.LaunchType.NEW_USER_GUIDE);
        List<CoinPairNewUserGuideSearchItemWrap> infoWraps = getShowedSelectedInList();
        int selectItemSize = infoWraps.size();
        // Example: with 2 selected items the skip button is hidden, the parent action button is
        // enabled and reads "已添加2个，进入首页". With 0 selected, skip shows again, the button is
        // disabled and reads "添加完成，立即进入".
        boolean hasSelectItem = selectItemSize > 0;
        // 改变左边按钮的可见性
        changeLeftActionBtnVisibility(hasSelectItem);
        // 改变下一步按钮的可用性
        changeBlockBtnEnable(hasSelectItem);
        // 修改下一步按钮文案
        changeBlockBtnText(hasSelectItem, selectItemSize);
    }

    @Override
    public List<CoinPairNewUserGuideSearchItemWrap> getShowedSelectedInList() {
        // Returns only the items the adapter currently shows as selected, worked out by the shared
        // delegate.
        return mGetShowedSelectedItemsDelegate.getShowedSelectedInList(getRecyclerViewAdapter());
    }

    private void changeLeftActionBtnVisibility(boolean hasSelectItem) {
        mTvLeftAction.setVisibility(hasSelectItem ? View.INVISIBLE : View.VISIBLE);
    }

    private void changeBlockBtnEnable(boolean hasSelectItem) {
        Fragment parentFragment = getParentFragment();
        // Acts only when hosted in NewUserGuideContainerFragment; under any other parent the call
        // does nothing.
        if (!(parentFragment instanceof NewUserGuideContainerFragment)) {
            return;
        }
        ((NewUserGuideContainerFragment) parentFragment).changeBtnNewUserGuideActionEnable(hasSelectItem);
    }

    private void changeBlockBtnText(boolean hasSelectItem, int size) {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof NewUserGuideContainerFragment)) {
            return;
        }
        Button button = ((NewUserGuideContainerFragment) parentFragment).getBtnNewUserGuideAction();
        if (button == null) {
            return;
        }
        // Locale.getDefault() controls how the count is formatted in the button text.
        button.setText(hasSelectItem ? String.format(Locale.getDefault(), "已添加%d个，进入首页", size) :
                "添加完成，立即进入");
    }

    private boolean isNewUserGuide3() {
        return mNewUserGuideType == 3;
    }

    @Override
    public void onNextStep() {
        mNextStepDelegate.onNextStep(this);
    }

    @OnClick(R.id.iv_search)
    public void onJumpToSearch() {
        event("activateSearch", createEventParamsBuilder()
                .put("position", "NewUserGuide")
                .build());
        // Shown with the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        NewUserGuideSearchDialogFragment.show(getChildFragmentManager());
    }

    @Override
    public void onCheckSearchResult(List<CoinPairNewUserGuideSearchItemWrap> newUserGuideSelectionCoins) {
        mCheckSearchResultInRecommendCoinsDelegate.onCheckSearchResult(getRecyclerViewAdapter(),
                newUserGuideSelectionCoins);
        // Unlike onItemClick, this updates only the skip button, which is hidden when the list is
        // non-empty. The parent's action button and its text are left unchanged.
        changeLeftActionBtnVisibility(!CollectionUtil.isEmpty(newUserGuideSelectionCoins));
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        // Once a login succeeds, the login button stays hidden for the rest of this fragment's
        // life.
        mTvRightAction.setVisibility(View.INVISIBLE);
    }
}
