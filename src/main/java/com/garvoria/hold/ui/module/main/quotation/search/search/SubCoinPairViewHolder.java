/*
 * Renders one coin or pair row in the search results and handles taps on the star icon and on the
 * row itself. onBind fills the text views and the star state from the item. A star tap hands off
 * to the guide delegate, or sends a guest to login. For a logged-in user it fetches the watchlist
 * groups through the get presenter and writes membership through the set presenter, whose
 * addSuccess updates the item and icon. The presenters get this holder as their view in
 * attachedToWindow and drop it in detachedFromWindow. setLaunchLocation must be called before any
 * tap, because both click handlers read the launch type.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.GetOptionalPresenter;
import com.garvoria.hold.common.mvp.presenter.SaveUserSearchCoinHistoryPresenter;
import com.garvoria.hold.common.mvp.presenter.SetOptionalPresenter;
import com.garvoria.hold.common.mvp.view.GetOptionalView;
import com.garvoria.hold.common.mvp.view.SaveUserSearchCoinHistoryView;
import com.garvoria.hold.common.mvp.view.SetOptionalView;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.module.basic.dialog.AddOptionalDialog;
import com.garvoria.hold.ui.module.main.news.user_guide.ItemClickActionDelegate;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;

import java.util.List;

/**
 * Implements the three presenter view interfaces so each presenter can call back into this row.
 */
public class SubCoinPairViewHolder extends BaseItemViewHolder<CoinPairNewUserGuideSearchItemWrap>
        implements SaveUserSearchCoinHistoryView, GetOptionalView, SetOptionalView {
    @BindView(R.id.rtv_coin_symbol)
    EllipsizedRichTextView mRtvCoinSymbol;
    @BindView(R.id.tv_pair_name)
    TextView mTvPairName;
    @BindView(R.id.tv_exchange_name)
    TextView mTvExchangeName;
    @BindView(R.id.iv_coin_selected)
    ImageView mIvCoinSelected;

    /**
     * Item currently bound. addSuccess writes the new selection back into it, so a later onBind of
     * the same item shows the updated star.
     */
    private CoinPairNewUserGuideSearchItemWrap mData;
    private SaveUserSearchCoinHistoryPresenter mSaveUserSearchCoinHistoryPresenter;
    private GetOptionalPresenter mGetPresenter;
    private SetOptionalPresenter mSetPresenter;
    /**
     * Watchlist groups fetched for the bound pair; null means not fetched yet.
     */
    private List<ExchangeOptionaBean> mGroups;
    /**
     * Built lazily for the multi-group case and reset on each bind, so a recycled row never shows
     * another pair's groups.
     */
    private AddOptionalDialog mAddDialog;
    /**
     * Set only by setLaunchLocation; both click handlers dereference it without a null check.
     */
    private SearchFragment.LaunchType mLaunchType;
    private ItemClickActionDelegate mItemClickActionDelegate;

    public static SubCoinPairViewHolder create(ViewGroup parent) {
        return new SubCoinPairViewHolder(createItemView(parent, R.layout.item_coin_pair_new_user_guide_search_sub));
    }

    public SubCoinPairViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Presenters are created once per holder and reused across binds; they only receive this
        // view later, in attachedToWindow.
        mSaveUserSearchCoinHistoryPresenter = new SaveUserSearchCoinHistoryPresenter(itemView.getContext());
        mGetPresenter = new GetOptionalPresenter(itemView.getContext());
        mSetPresenter = new SetOptionalPresenter(itemView.getContext(), null);
        // The item's context must be a BaseActivity, or this cast throws ClassCastException while
        // the holder is built.
        mItemClickActionDelegate = new ItemClickActionDelegate((BaseActivity) itemView.getContext());
    }

    @Override
    public void onBind(CoinPairNewUserGuideSearchItemWrap data) {
        mData = data;
        // Clearing the cached groups and dialog makes the next star tap fetch groups for the new
        // pair instead of reusing a recycled row's data.
        mGroups = null;
        mAddDialog = null;
        mRtvCoinSymbol.setTextForHtmlContent(data.getBaseNameWithRichText());
        // The pair name gets a leading slash, e.g. "USDT" is shown as "/USDT", so it reads as a
        // suffix of the base symbol.
        mTvPairName.setText(String.format("/%s", data.getPairName()));
        mTvExchangeName.setText(data.getExchangeName());
        mIvCoinSelected.setSelected(data.isSelected());
    }

    @Override
    public void attachedToWindow() {
        super.attachedToWindow();
        mItemClickActionDelegate.onAttach();
        mGetPresenter.attachView(this);
        mSetPresenter.attachView(this);
        mSaveUserSearchCoinHistoryPresenter.attachView(this);
    }

    @Override
    public void detachedFromWindow() {
        // Detach runs in reverse attach order, and super is called last here but first in
        // attachedToWindow.
        mItemClickActionDelegate.onDetach();
        mSaveUserSearchCoinHistoryPresenter.detachView();
        mSetPresenter.detachView();
        mGetPresenter.detachView();
        super.detachedFromWindow();
    }

    @OnClick(R.id.iv_coin_selected)
    void onChangeCoinSelectedStatus() {
        // In the new-user guide the delegate decides what the star does; elsewhere a guest is sent
        // to login and no membership changes.
        if (mLaunchType.isNewUserGuide()) {
            mItemClickActionDelegate.onItemClick(itemView.getContext(), mIvCoinSelected, mData, mLaunchType);
        } else {
            if (!UserLoader.isLogin(itemView.getContext())) {
                LoginFragment.launch(itemView.getContext());
            } else
                addOrRemove(Integer.valueOf(mData.getPairId()));
        }
        // History is saved on every star tap, including a guest tap that only opens login.
        mSaveUserSearchCoinHistoryPresenter.saveSearchHistory(mData);
    }

    @OnClick({
            R.id.cl_pair_container
    })
    void onChangeCoinSelectedStatusOrJumpToDetail() {
        // In the guide a row tap behaves like a star tap; elsewhere it logs an analytics event and
        // opens the pair detail.
        if (mLaunchType.isNewUserGuide() && mItemClickActionDelegate != null) {
            mItemClickActionDelegate.onItemClick(itemView.getContext(), mIvCoinSelected, mData, mLaunchType);
        } else {
            // A coin logs its base name under enterToken; a pair logs base, pair and exchange
            // under enterPair, e.g. "BTC/USDT X" for base BTC, pair USDT and exchange X.
            event("searchOperation", createEventParamsBuilder()
                    .put(mData.isCoin() ? "enterToken" : "enterPair", mData.isCoin()?mData.getBaseName():
                            mData.getBaseName() + "/" + mData.getPairName() + " " + mData.getExchangeName()).build());
            PairDetailFragment.launch(itemView.getContext(),
                    mData.getBaseName(),
                    mData.getPairName(),
                    mData.getExchangeId(),
                    mData.getPairId());
        }
        mSaveUserSearchCoinHistoryPresenter.saveSearchHistory(mData);
    }

    /**
     * Groups are fetched once per bound item. loadOptionTab caches them and shows the choice, and
     * later taps reuse the cache without a new request.
     */
    private void addOrRemove(int pairId) {
        if (mGroups == null) {
            // The groups arrive asynchronously in loadOptionTab, which caches them and calls
            // showDailog; nothing is shown until then.
            mGetPresenter.getOptional(pairId);
        } else {
            showDailog();
        }
    }

    private void showDailog() {
        // A single group toggles directly with no dialog: a selected pair sets isExist to 0, an
        // unselected one to 1, and the whole list is sent.
        if(mGroups.size() == 1){
            //判断是否选中，添加或取消
            if(mData.isSelected()){
                mGroups.get(0).setIsExist(0);
                mSetPresenter.add(mData.getPairId(), mGroups);
            }else {
                mGroups.get(0).setIsExist(1);
                mSetPresenter.add(mData.getPairId(), mGroups);
            }

        }else {
            // Any other count, including an empty list, goes through the dialog, built once per
            // bind; its confirm sends the same mGroups list passed to it, then dismisses it.
            if (mAddDialog == null) {
                mAddDialog = new AddOptionalDialog(itemView.getContext(), mGroups, (dialog, which) -> {
                    mSetPresenter.add(mData.getPairId(), mGroups);
                    mAddDialog.dismiss();
                });
            }
            mAddDialog.show();
        }
    }

    @Override
    public void loadOptionTab(List<ExchangeOptionaBean> groups) {
        mGroups = groups;
        showDailog();
    }

    @Override
    public void addSuccess(int pairIds) {
        // The refresh event is posted for every result, before the local state changes.
        Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
        // A positive count marks the item selected and anything else clears it, e.g. 2 selects and
        // 0 deselects; the icon then mirrors the item.
        if(pairIds > 0){
            mData.setSelected(true);
        }else {
            mData.setSelected(false);
        }
        mIvCoinSelected.setSelected(mData.isSelected());
    }

    @Override
    public void removeSuccess(int pairID) {

    }

    /**
     * Saving history gives the row no feedback; its start, success and failure callbacks do
     * nothing.
     */
    @Override
    public void saveSearchHistoryStart() {

    }

    @Override
    public void saveSearchHistorySuccess() {

    }

    @Override
    public void saveSearchHistoryFailure() {

    }

    public void setLaunchLocation(SearchFragment.LaunchType launchType) {
        mLaunchType = launchType;
    }
}
