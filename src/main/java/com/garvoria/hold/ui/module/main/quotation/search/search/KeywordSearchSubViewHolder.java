/*
 * Binds one coin search result row: icon, highlighted symbol and name, a selected marker, and a
 * nested list of the coin's trading pairs that loads further pages on demand. Tapping the row
 * opens the coin detail, or in the new-user-guide launch hands the tap to ItemClickActionDelegate.
 * Tapping the marker toggles the pair in the user's optional groups: the groups are fetched once
 * per bind, then a single group is flipped directly while several groups go through a choice
 * dialog. Presenters attach and detach with the window, and each tap on the row or the marker also
 * saves a search-history entry. Load-more pages arrive in showContent, which ignores pages
 * requested for a previously bound coin.
 */
package com.garvoria.hold.ui.module.main.quotation.search.search;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.basic.dialog.AddOptionalDialog;
import com.garvoria.hold.ui.module.main.news.user_guide.ItemClickActionDelegate;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.EllipsizedRichTextView;
import com.garvoria.mvp.lce.LceView;

import java.util.List;

public class KeywordSearchSubViewHolder extends BaseItemViewHolder<CoinPairNewUserGuideSearchWrap>
		implements LceView<BaseListResp<CoinPairNewUserGuideSearchItemWrap>>, SaveUserSearchCoinHistoryView, GetOptionalView, SetOptionalView {

	private CoinPairNewUserGuideSearchWrap                     mData;
	private LoadMoreCoinPairsPresenter                         mLoadMoreCoinPairsPresenter;
	private SaveUserSearchCoinHistoryPresenter                 mSaveUserSearchCoinHistoryPresenter;
	private GetOptionalPresenter                               mGetPresenter;
	private SetOptionalPresenter                               mSetPresenter;
	/**
	 * Stays null until loadOptionTab delivers the groups. Later toggles for the same bound row reuse
	 * this list without fetching again.
	 */
	private List<ExchangeOptionaBean>                          mGroups;
	/**
	 * Built lazily on the first toggle that has several groups, reused for later taps, and cleared
	 * again by the next bind.
	 */
	private AddOptionalDialog mAddDialog;
	/**
	 * Wrap that was bound when load more was last tapped.
	 */
	private CoinPairNewUserGuideSearchWrap                     mLoadMoreData;
	@BindView(R.id.iv_coin_icon)
	ImageView              mIvCoinIcon;
	@BindView(R.id.rtv_coin_symbol)
	EllipsizedRichTextView mRtvCoinSymbol;
	@BindView(R.id.rtv_coin_name)
	EllipsizedRichTextView mTvCoinName;
	@BindView(R.id.iv_coin_selected)
	ImageView              mIvCoinSelected;
	@BindView(R.id.rv_list)
	RecyclerView           mRvList;
	private ItemClickActionDelegate mItemClickActionDelegate;
	/**
	 * Must be set through setLaunchLocation before onBind and before any tap, because bindSubList
	 * passes it to the sub adapter and both click handlers dereference it.
	 */
	private SearchFragment.LaunchType mLaunchType;

	public static KeywordSearchSubViewHolder create(ViewGroup parent) {
		View itemView = createItemView(parent, R.layout.item_coin_pair_new_user_guide_search);
		return new KeywordSearchSubViewHolder(itemView);
	}

	public KeywordSearchSubViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		mLoadMoreCoinPairsPresenter = new LoadMoreCoinPairsPresenter(itemView.getContext());
		mSaveUserSearchCoinHistoryPresenter = new SaveUserSearchCoinHistoryPresenter(itemView.getContext());
		mGetPresenter = new GetOptionalPresenter(itemView.getContext());
		mSetPresenter = new SetOptionalPresenter(itemView.getContext(),null);
		// The cast requires the item view's context to be a BaseActivity; any other context throws
		// ClassCastException while the holder is being constructed.
		mItemClickActionDelegate = new ItemClickActionDelegate((BaseActivity) itemView.getContext());
	}

	@Override
	public void attachedToWindow() {
		super.attachedToWindow();
		mItemClickActionDelegate.onAttach();
		// Presenters have this holder as their view only while the row is attached;
		// detachedFromWindow detaches all four again before calling super.
		mGetPresenter.attachView(this);
		mSetPresenter.attachView(this);
		mSaveUserSearchCoinHistoryPresenter.attachView(this);
		mLoadMoreCoinPairsPresenter.attachView(this);
	}

	@Override
	public void detachedFromWindow() {
		mItemClickActionDelegate.onDetach();
		mSaveUserSearchCoinHistoryPresenter.detachView();
		mLoadMoreCoinPairsPresenter.detachView();
		mSetPresenter.detachView();
		mGetPresenter.detachView();
		super.detachedFromWindow();
	}

	@Override
	public void onBind(CoinPairNewUserGuideSearchWrap data) {
		mData = data;
		// Groups and the dialog were built for the previously bound pair, so they are dropped and
		// the next marker tap fetches fresh groups.
		mGroups = null;
		mAddDialog = null;
		ImageLoader.loadCoinIcon(mIvCoinIcon, data.getCoinIconUrl());
		mRtvCoinSymbol.setTextForHtmlContent(data.getCoinSymbolWithRichText());
		mTvCoinName.setTextForHtmlContent(data.getFullEnNameWithRichText());
		mIvCoinSelected.setSelected(data.getCoin().isSelected());
		// The end flag decides whether the sub list gets a load-more footer.
		bindSubList(data.getCoinPairs(), data.isSubPairsEnd());
	}

	private void bindSubList(List<CoinPairNewUserGuideSearchItemWrap> list, boolean isEnd) {
		// With no pairs, the old adapter's footers are removed and the adapter is dropped, so a
		// recycled row shows nothing left over from its previous coin.
		if (CollectionUtil.isEmpty(list)) {
			mRvList.setVisibility(View.GONE);
			RecyclerView.Adapter adapter = mRvList.getAdapter();
			if (adapter instanceof BaseRecyclerViewAdapter) {
				((BaseRecyclerViewAdapter) adapter).removeAllFooterView();
			}
			mRvList.setAdapter(null);
			return;
		}
		mRvList.setVisibility(View.VISIBLE);
		// A fresh adapter is built on every bind. For example, with isEnd false the tip view is
		// added as a footer, and with isEnd true the list has no footer.
		SubCoinPairAdapter subCoinPairAdapter = new SubCoinPairAdapter(list, mLaunchType);
		subCoinPairAdapter.removeAllFooterView();
		if (!isEnd) {
			subCoinPairAdapter.setFooterView(createSubListLoadMoreView());
		}
		mRvList.setAdapter(subCoinPairAdapter);
	}

	private View createSubListLoadMoreView() {
		TextView loadMoreTipsTv = new TextView(itemView.getContext());
		loadMoreTipsTv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(itemView.getContext(), 48F)));
		loadMoreTipsTv.setGravity(Gravity.CENTER);
		// The dimension is already in pixels, so the unit is set to pixels to keep it from being
		// scaled a second time.
		loadMoreTipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				itemView.getResources().getDimensionPixelSize(R.dimen.text_size_13));
		loadMoreTipsTv.setTextColor(itemView.getResources().getColor(R.color._5e6583));
		loadMoreTipsTv.setText("查看更多");
		loadMoreTipsTv.setOnClickListener(v -> {
			event("newUserGuideAddOperation",
					createEventParamsBuilder()
							.put("operationType", "more")
							.put("tabName", "搜索")
							.build());
			event("searchOperation",
					createEventParamsBuilder()
							.put("clickMoreToken", mData.getCoinSymbol())
							.build());
			// Recorded before the request so that showContent can tell which bind the page was
			// requested for.
			mLoadMoreData = mData;
			// The last id is the paging cursor; showContent stores the new one through
			// setIsEndAndLastId, so the next tap asks for the following page.
			mLoadMoreCoinPairsPresenter.loadMore(mData.getSearchKey(), mData.getCoinId(), mData.getSubPairsLastId());
		});
		return loadMoreTipsTv;
	}

	@OnClick(R.id.iv_coin_selected)
	void onChangeCoinSelectedStatus() {
		if (mLaunchType.isNewUserGuide()) {
			mItemClickActionDelegate.onItemClick(itemView.getContext(), mIvCoinSelected, mData.getCoin(),
					mLaunchType);
		} else {
			if (!UserLoader.isLogin(itemView.getContext())) {//判断是否已登录
				LoginFragment.launch(itemView.getContext());
			} else {//已登录
				// Integer.valueOf throws NumberFormatException if the pair id is not a decimal
				// integer string.
				int pairId = Integer.valueOf(mData.getPairId());
				addOrRemove(pairId);
			}
		}
		// Runs after either branch, including when the user was only sent to the login screen.
		mSaveUserSearchCoinHistoryPresenter.saveSearchHistory(mData.getCoin());
	}

	private void addOrRemove(int pairId) {
			// The first toggle after a bind only requests the groups; loadOptionTab stores them
			// and continues into showDailog.
			if (mGroups == null) {
				mGetPresenter.getOptional(pairId);
			} else {
				showDailog();
			}
	}

	private void showDailog() {
		// With exactly one group, isExist is set to the opposite of the current selection and the
		// whole list is sent, so a selected coin gets 0 and an unselected one gets 1. Zero or
		// several groups take the dialog path.
		if (mGroups.size() == 1) {
			if (mData.getCoin().isSelected()) { //取消当前合约操作
				mGroups.get(0).setIsExist(0);
				mSetPresenter.add(mData.getPairId(), mGroups);
			} else {//添加当前合约操作
				mGroups.get(0).setIsExist(1);
				mSetPresenter.add(mData.getPairId(), mGroups);
			}
		} else {
			if (mAddDialog == null) {
				// Confirming sends the whole mGroups list for this pair and then closes the
				// dialog.
				mAddDialog = new AddOptionalDialog(itemView.getContext(),mGroups,(dialog,which) ->{
					mSetPresenter.add(mData.getPairId(), mGroups);
					mAddDialog.dismiss();
				});

			}
			mAddDialog.show();
		}
	}

	@OnClick(R.id.cl_coin_container)
	void onChangeCoinSelectedStatusOrJumpToDetail() {
		if (mLaunchType.isNewUserGuide()) {
			mItemClickActionDelegate.onItemClick(itemView.getContext(), mIvCoinSelected, mData.getCoin(),
					mLaunchType);
		} else {
			// A plain coin logs enterToken with its base name; a pair logs enterPair as base/pair
			// plus exchange, e.g. base BTC, pair USDT and exchange X give "BTC/USDT X".
			event("searchOperation",
					createEventParamsBuilder()
							.put(mData.getCoin().isCoin() ? "enterToken" : "enterPair", mData.getCoin().isCoin() ? mData.getCoin().getBaseName()
									: mData.getCoin().getBaseName() + "/" + mData.getCoin().getPairName() + " " + mData.getCoin().getExchangeName())
							.build());
			// Both ids go through Integer.valueOf and throw NumberFormatException when they are
			// not integer strings.
			TokenDetailActivity.launch(itemView.getContext(), Integer.valueOf(mData.getCoinId()),
					Integer.valueOf(mData.getPairId()));
		}
		mSaveUserSearchCoinHistoryPresenter.saveSearchHistory(mData.getCoin());
	}

	@Override
	public void showLoading() {
		// The footer tip is disabled while a page loads, so repeated taps cannot start overlapping
		// requests.
		changeSubRvListLoadMoreTipsViewEnable(false);
	}

	private void changeSubRvListLoadMoreTipsViewEnable(boolean enable) {
		// The view fields become null once the bindings are cleared.
		if (mRvList == null) return;
		RecyclerView.Adapter adapter = mRvList.getAdapter();
		if (!(adapter instanceof BaseRecyclerViewAdapter)) return;
		BaseRecyclerViewAdapter baseRecyclerViewAdapter = (BaseRecyclerViewAdapter) adapter;
		int footerLayoutCount = baseRecyclerViewAdapter.getFooterLayoutCount();
		// Only the layout built by bindSubList is touched, meaning exactly one footer whose layout
		// holds one child, the tip view; any other shape is left unchanged.
		if (footerLayoutCount != 1) return;
		LinearLayout footerLayout = baseRecyclerViewAdapter.getFooterLayout();
		if (footerLayout != null && footerLayout.getChildCount() == 1) {
			View loadMoreTipsView = footerLayout.getChildAt(0);
			if (loadMoreTipsView == null) return;
			loadMoreTipsView.setEnabled(enable);
		}
	}

	@Override
	public void dismissLoading() {
		changeSubRvListLoadMoreTipsViewEnable(true);
	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void showError(Throwable e) {

	}

	@Override
	public void showContent(BaseListResp<CoinPairNewUserGuideSearchItemWrap> data) {
		RecyclerView.Adapter adapter = mRvList.getAdapter();
		if (!(adapter instanceof BaseRecyclerViewAdapter)) return;
		BaseRecyclerViewAdapter baseRecyclerViewAdapter = (BaseRecyclerViewAdapter) adapter;
		// Drops a page requested for another bound coin, or whose first item belongs to another
		// coin, because the row may have been rebound while the request was in flight.
		if (mLoadMoreData != mData) return;
		if (!CollectionUtil.isEmpty(data.getList())
				&& !mData.getCoinId().equals(data.getList().get(0).getCoinId())) return;
		// The cursor and end flag are updated before the empty check, so an empty final page still
		// removes the footer. For example, isEnd true with an empty list removes the footer and
		// adds nothing.
		mData.setIsEndAndLastId(data.isEnd(), data.getLastId());
		if (mData.isSubPairsEnd()) {
			baseRecyclerViewAdapter.removeAllFooterView();
		}
		if (CollectionUtil.isEmpty(data.getList())) return;
		// New pairs are appended after the ones already shown.
		baseRecyclerViewAdapter.addData(data.getList());
	}

	@Override
	public void saveSearchHistoryStart() {

	}

	@Override
	public void saveSearchHistorySuccess() {

	}

	@Override
	public void saveSearchHistoryFailure() {

	}
	public void setLaunchLocation(SearchFragment.LaunchType launchType){
		mLaunchType = launchType;
	}

	@Override
	public void loadOptionTab(List<ExchangeOptionaBean> groups) {
		// Kept for later toggles on this same bind.
		mGroups = groups;
		showDailog();
	}



	@Override
	public void addSuccess(int id) {
		// The refresh event is posted before the marker is updated.
		Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
		// A positive id marks the coin selected; 0 or a negative id marks it unselected, and the
		// marker icon then mirrors the new state.
		if (id > 0) {
			mData.getCoin().setSelected(true);
		} else {
			mData.getCoin().setSelected(false);
		}
		mIvCoinSelected.setSelected(mData.getCoin().isSelected());
	}

	@Override
	public void removeSuccess(int id) {

	}
}
