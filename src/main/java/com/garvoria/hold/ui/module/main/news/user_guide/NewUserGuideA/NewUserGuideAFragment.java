/*
 * A fragment that shows a fixed list of recommended coin pairs on a new-user guide page, with
 * refresh and load-more turned off. The guide type from the arguments picks one of two button
 * layouts. Type 1 has Login on the left and Next on the right. Any other type has Skip on the left
 * and Login on the right. Item clicks are passed to ItemClickActionDelegate, and then the count of
 * shown selected items drives the action buttons and the parent container's main button. Search
 * results and the first refresh are checked against the recommended list through
 * CheckSearchResultInRecommendCoinsDelegate. Login and logout events from EventBus show or hide
 * whichever button is Login.
 */
package com.garvoria.hold.ui.module.main.news.user_guide.NewUserGuideA;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.garvoria.hold.data.event.LoggedOutSuccessEvent;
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

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class NewUserGuideAFragment extends OnlyLoadRemoteBaseListFragment<CoinPairNewUserGuideSearchItemWrap>
        implements NextStepCallback, CheckSearchResultInRecommendCoinsCallback, GetShowedSelectedItemsCallback {

    /**
     * Guide type. It stays 1 only when there are no arguments. When arguments exist, getParams
     * overwrites it.
     */
    private int mNewUserGuideType = 1;
    private ItemClickActionDelegate mItemClickActionDelegate;
    /**
     * The next-step, selected-items and search-check delegates are created with the fragment and
     * hold the shared logic. Only the click delegate waits for onCreate, because it needs the
     * activity.
     */
    private NextStepDelegate mNextStepDelegate = new NextStepDelegate();
    private GetShowedSelectedItemsDelegate mGetShowedSelectedItemsDelegate = new GetShowedSelectedItemsDelegate();
    private CheckSearchResultInRecommendCoinsDelegate mCheckSearchResultInRecommendCoinsDelegate = new CheckSearchResultInRecommendCoinsDelegate();
    /**
     * True while the user has something selected or a non-empty search result. It only decides
     * which analytics label the Next click reports.
     */
    private boolean mNextActivated;

    @BindView(R.id.tv_left_action)
    TextView mTvLeftAction;
    @BindView(R.id.tv_right_action)
    TextView mTvRightAction;
    @BindView(R.id.tv_search_coin)
    TextView mTvSearchCoin;

    @Override
    protected void getParams() {
        if (getArguments() == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is missing. So arguments without
        // "NEW_USER_GUIDE_TYPE" select the non-type-1 layout (Skip plus Login), not type 1.
        mNewUserGuideType = getArguments().getInt("NEW_USER_GUIDE_TYPE");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItemClickActionDelegate = new ItemClickActionDelegate(getActivityEx());
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<CoinPairNewUserGuideSearchItemWrap>, CoinPairNewUserGuideSearchItemWrap> createPresenter() {
        return new NewUserGuideCommonPresenter(getContext());
    }

    @Override
    public void onDestroy() {
        if (mItemClickActionDelegate != null) {
            // This releases the click delegate's hold on the activity before the fragment is
            // destroyed. The null check covers a destroy that happens before onCreate assigned it.
            mItemClickActionDelegate.onDetach();
        }
        super.onDestroy();
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // The list is loaded once. Turning off pull-to-refresh and load-more keeps the set of
        // recommended items fixed while the user picks.
        setEnableRefresh(false);
        setEnableLoadMore(false);

        if (isNewUserGuide1()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
            // button does not shift when the login state changes.
            mTvLeftAction.setVisibility(UserLoader.isLogin(getContext()) ? View.INVISIBLE : View.VISIBLE);
            mTvLeftAction.setText("登录");
            mTvLeftAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    event("appButtonClick", createEventParamsBuilder().put("screenID", providerScreenName()).put("buttonOperation", "clickNewUserLogin").build());
                    LoginFragment.launch(view.getContext());
                }
            });
            mTvRightAction.setText("下一步");
            mTvRightAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports whether Next was active at click time. mNextActivated is
                    // updated in onItemClick and onCheckSearchResult.
                    event("appButtonClick", createEventParamsBuilder().put("screenID", providerScreenName()).put("buttonOperation", mNextActivated ? "clickNewUserNextActivated" : "clickNewUserNextGrey").build());
                    // Next always moves on. A grey Next still advances, and only the reported
                    // label differs.
                    mNextStepDelegate.onNextStep(NewUserGuideAFragment.this);
                }
            });
        } else {
            mTvLeftAction.setText("跳过");
            mTvLeftAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    event("appButtonClick", createEventParamsBuilder().put("screenID", providerScreenName()).put("buttonOperation", "clickNewUserSkip").build());
                    // Skip uses the same next-step path as Next in type 1.
                    mNextStepDelegate.onNextStep(NewUserGuideAFragment.this);
                }
            });
            // In the non-type-1 layout the Login button is on the right, so its visibility follows
            // the login state here.
            mTvRightAction.setVisibility(UserLoader.isLogin(getContext()) ? View.INVISIBLE : View.VISIBLE);
            mTvRightAction.setText("登录");
            mTvRightAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    event("appButtonClick", createEventParamsBuilder().put("screenID", providerScreenName()).put("buttonOperation", "clickNewUserLogin").build());
                    LoginFragment.launch(view.getContext());
                }
            });
        }
    }

    private boolean isNewUserGuide1() {
        return mNewUserGuideType == 1;
    }

    @Override
    protected BaseRecyclerViewAdapter<CoinPairNewUserGuideSearchItemWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new NewUserGuideAAdapter();
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<CoinPairNewUserGuideSearchItemWrap> list) {
        super.onRefreshDone(throwable, list);
        // After the first load, items already saved in the local guide cache are matched against
        // the list. This lets earlier choices show as selected.
        mCheckSearchResultInRecommendCoinsDelegate.onCheckSearchResult(getRecyclerViewAdapter(), NewUserGuideSelectionCoinsManager.fetchLocalNewUserGuideCache(getContext()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The delegate must run first. The selected count read below has to include the click that
        // just happened.
        mItemClickActionDelegate.onItemClick(adapter, view, position, SearchFragment.LaunchType.NEW_USER_GUIDE);
        int selectCount = getShowedSelectedInList().size();
        // A count above zero activates Next, recolours it in type 1, hides Skip in other types,
        // and enables the container button. For example, 3 selected makes the container button
        // text include the number 3.
        mNextActivated = selectCount > 0;
        changeLeftActionBtnTextColor(selectCount > 0);
        changeLeftActionBtnVisibility(selectCount > 0);
        changeBlockBtnEnable(selectCount > 0);
        changeBlockBtnText(selectCount > 0, selectCount);
    }

    @Override
    public List<CoinPairNewUserGuideSearchItemWrap> getShowedSelectedInList() {
        // Reads the selected items among those currently shown in this adapter. It is not the full
        // saved selection.
        return mGetShowedSelectedItemsDelegate.getShowedSelectedInList(getRecyclerViewAdapter());
    }

    /**
     * Despite the name, this recolours mTvRightAction, the Next button, and only in guide type 1.
     * Other types are left unchanged.
     */
    private void changeLeftActionBtnTextColor(boolean hasSelectedSomething) {
        if (isNewUserGuide1()) {
            mTvRightAction.setTextColor(getContext().getResources().getColor(hasSelectedSomething ? R.color._5076ee : R.color._1A244F));
        }
    }

    /**
     * Does nothing in type 1. In other types, true hides the left Skip button once something is
     * selected, and false shows it again.
     */
    private void changeLeftActionBtnVisibility(boolean isInvisible) {
        if (isNewUserGuide1()) {
            return;
        }
        mTvLeftAction.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    private void changeBlockBtnEnable(boolean hasSelectedSomething) {
        // Both container updates apply only when this fragment is hosted inside
        // NewUserGuideContainerFragment. Otherwise they return without effect.
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof NewUserGuideContainerFragment)) {
            return;
        }
        ((NewUserGuideContainerFragment) parentFragment).changeBtnNewUserGuideActionEnable(hasSelectedSomething);
    }

    private void changeBlockBtnText(boolean hasSelectedSomething, int selectCount) {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof NewUserGuideContainerFragment)) {
            return;
        }
        Button btn = ((NewUserGuideContainerFragment) parentFragment).getBtnNewUserGuideAction();
        // The container may not expose its button yet, so a null button leaves the text unchanged.
        if (btn == null) {
            return;
        }
        // With a selection, the text embeds selectCount through the default locale. With no
        // selection, it falls back to the fixed "add finished" text.
        btn.setText(hasSelectedSomething ? String.format(Locale.getDefault(), "已添加%d个，进入首页", selectCount) : "添加完成，立即进入");
    }

    @Override
    public void onNextStep() {
        // Callback entry point for code outside the fragment. It runs the same next-step path as
        // the buttons.
        mNextStepDelegate.onNextStep(NewUserGuideAFragment.this);
    }

    @OnClick(R.id.tv_search_coin)
    public void onJumpToSearch() {
        event("activateSearch", createEventParamsBuilder().put("position", "NewUserGuide").build());
        // The search dialog is a child of this fragment. Its results come back through
        // onCheckSearchResult.
        NewUserGuideSearchDialogFragment.show(getChildFragmentManager());
    }

    @Override
    public void onCheckSearchResult(List<CoinPairNewUserGuideSearchItemWrap> list) {
        // Search results are merged into the shown list first. Next's state then follows whether
        // the result list is non-empty, and the container button is not touched here.
        mCheckSearchResultInRecommendCoinsDelegate.onCheckSearchResult(getRecyclerViewAdapter(), list);
        mNextActivated = !CollectionUtil.isEmpty(list);
        changeLeftActionBtnTextColor(!CollectionUtil.isEmpty(list));
        changeLeftActionBtnVisibility(!CollectionUtil.isEmpty(list));
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Subscribe
    public void onEvent(LoggedInSuccessEvent event) {
        if (isNewUserGuide1()) {
            mTvLeftAction.setVisibility(View.INVISIBLE);
        } else {
            mTvRightAction.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onEvent(LoggedOutSuccessEvent event) {
        if (isNewUserGuide1()) {
            mTvLeftAction.setVisibility(View.VISIBLE);
        } else {
            mTvRightAction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_user_guide_a;
    }

    @Override
    public String providerScreenName() {
        // This value is sent as screenID in every button event this fragment reports.
        return null;
    }
}
