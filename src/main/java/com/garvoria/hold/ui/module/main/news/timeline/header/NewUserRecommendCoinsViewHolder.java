/*
 * Shows a new-user guide card of recommended coin pairs that the user can tick, then add to a
 * watchlist, swap for another page, or dismiss. A caller passes a page of items to setData, which
 * rebuilds one row per item in the container. Tapping a row flips that item's selected state and
 * re-evaluates whether the add button is enabled. The add, change and search actions first log
 * analytics events, then call the presenter or the action listener, or open the login or search
 * screen. The presenter is attached in the constructor and detached in onDestroy, and the location
 * given at construction decides whether the custom-add entry is shown.
 */
package com.garvoria.hold.ui.module.main.news.timeline.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.cache.NewUserGuideSelectionCoinsManager;
import com.garvoria.hold.common.util.AppUtils;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.module.main.MainActivity;
import com.garvoria.hold.ui.module.main.quotation.search.SearchFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

public class NewUserRecommendCoinsViewHolder extends BaseLayoutViewHolder implements MvpView{
    /**
     * Location values passed to the constructor; NEWS_TYPE hides the custom-add entry in setData.
     */
    public static final int NEWS_TYPE = 0;
    public static final int SELF_SELECTION_TYPE = 1;

    public @interface ShowLocationType{

    }

    /**
     * 展示的位置
     */
    private int sShowLocation;
    @BindView(R.id.iv_new_user_recommend_close)
    ImageView mIvNewUserRecommendClose;
    @BindView(R.id.ll_recommend_coins_container)
    LinearLayout mLlRecommendCoinsContainer;
    @BindView(R.id.tv_change_recommend_coins)
    TextView mTvChangeRecommendCoins;

    @BindView(R.id.tv_add_recommend_coins_to_fav)
    TextView mTvAddRecommendCoinsToFav;
    @BindView(R.id.ll_custom_add_coins_container)
    LinearLayout mLlCustomAddCoinsContainer;
    private List<CoinPairNewUserGuideSearchItemWrap> mData = new ArrayList<>();
    /**
     * 当前分页数据最后一条数据的id
     */
    private String mLastId = "";
    /**
     * 是否为最后一页数据
     */
    private boolean mIsEnd;
    private OnNewUserGuideHolderActionListener mOnNewUserGuideHolderActionListener;
    private NewUserRecommendCoinPresenter mPresenter;

    /**
     * The news placement needs at least two app starts and the watchlist placement needs one; both
     * also depend on the same user setting.
     */
    public static boolean needShowInNews(Context context){
        return AppUtils.getAppStartTimes(context) >= 2 && UserSettingsLoader.needShowNewUserRecommendCoins(context);
    }

    public static boolean needShowInSelfSelection(Context context){
        return AppUtils.getAppStartTimes(context) >= 1 && UserSettingsLoader.needShowNewUserRecommendCoins(context);
    }

    /**
     * showLocation is expected to be NEWS_TYPE or SELF_SELECTION_TYPE; any other value shows the
     * custom-add entry, as the watchlist placement does. The presenter is bound to this view here
     * and stays bound until onDestroy detaches it.
     */
    public NewUserRecommendCoinsViewHolder(Context context, OnNewUserGuideHolderActionListener onNewUserGuideHolderActionListener, @ShowLocationType int showLocation) {
        super(context);
        this.sShowLocation = showLocation;
        this.mOnNewUserGuideHolderActionListener = onNewUserGuideHolderActionListener;
        this.mPresenter = new NewUserRecommendCoinPresenter(context);

        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_new_user_recommend_coins;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.detachView();
        }
    }

    @OnClick(R.id.iv_new_user_recommend_close)
    public void onNewUserRecommendClose() {
        // Hides the whole card rather than removing it from its parent, then makes the same
        // settings call that the search entry makes.
        getItemView().setVisibility(View.GONE);
        UserSettingsLoader.saveNeedShowNewUserRecommendCoins(getContext());
    }

    public void notifyDataSetChange() {
        // A copy is passed because setData clears mData before adding the incoming list; passing
        // mData itself would empty it and render no rows.
        setData(new ArrayList<>(mData), mLastId, mIsEnd);
    }

    public void setData(List<CoinPairNewUserGuideSearchItemWrap> data, String lastId, boolean isEnd) {
        this.mLastId = lastId;
        this.mIsEnd = isEnd;
        mLlCustomAddCoinsContainer.setVisibility(sShowLocation == NEWS_TYPE ? View.GONE : View.VISIBLE);
        // Re-applied on each call, so the change link turns grey once isEnd is true, e.g. after
        // the last page arrives.
        mTvChangeRecommendCoins.setTextColor(getContext().getResources().getColor(mIsEnd ? R.color._80969cb0 : R.color._3b5e9c));
        mData.clear();
        mData.addAll(data);
        // Old rows are removed first; without this, each setData call would append a second set of
        // rows.
        mLlRecommendCoinsContainer.removeAllViews();
        renderItems();
    }

    private void renderItems() {
        // Each item is followed by a 1-pixel divider, the last one included, so three items give
        // six child views.
        for (CoinPairNewUserGuideSearchItemWrap item :
                mData) {
            mLlRecommendCoinsContainer.addView(createItemView(item));
            mLlRecommendCoinsContainer.addView(createSpaceLine());
        }
    }

    private View createItemView(CoinPairNewUserGuideSearchItemWrap item) {
        // No parent is given, so the layout attributes of the row's root are not applied; the
        // container supplies default layout parameters when the row is added.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_new_user_recommend_coin, null);
        ImageView iv = itemView.findViewById(R.id.iv_coin_icon);
        ImageLoader.load(iv, item.getIconUrl());

        ((TextView) itemView.findViewById(R.id.tv_base_name)).setText(item.getBaseName());
        ((TextView) itemView.findViewById(R.id.tv_pair_name)).setText(String.format("/%s", item.getPairName()));
        ((TextView) itemView.findViewById(R.id.tv_exchange_name)).setText(item.getExchangeName());
        final ImageView ivSelected = itemView.findViewById(R.id.iv_selected);
        ivSelected.setSelected(item.isSelected());
        // The click handler reads the item back from the tag rather than capturing it. A view with
        // no tag does nothing.
        itemView.setTag(item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinPairNewUserGuideSearchItemWrap bean = (CoinPairNewUserGuideSearchItemWrap) v.getTag();
                if (bean == null) {
                    return;
                }
                // Logged-out users keep their selection in the local cache
                if (!UserLoader.isLogin(v.getContext())) {
                    // The event is logged only for logged-out users. followAction is the state
                    // after this tap, because the flip happens below. tokenName is the base name
                    // for a coin and otherwise joins base and pair, e.g. ETH and USDT give
                    // ETH/USDT.
                    event("WatchlistFollow", createEventParamsBuilder()
                            .put("position", "WatchlistNewUserGuide")
                            .put("followAction", !bean.isSelected())
                            .put("tokenName", bean.isCoin() ? bean.getBaseName() : bean.getBaseName() + "/" + bean.getPairName())
                            .put("tokenID", bean.getCoinId())
                            .build()) ;
                    // The cache is updated from the state before the flip: a selected item is
                    // removed, an unselected one is added.
                    if (bean.isSelected()) {
                        NewUserGuideSelectionCoinsManager.removeNewUserGuideSelectedCoinToLocalCache(v.getContext(), bean);
                    } else {
                        NewUserGuideSelectionCoinsManager.addNewUserGuideSelectedCoinToLocalCache(v.getContext(), bean);
                    }
                }
                // Logged-in users get the flip too, but their ticks are not written to the local
                // cache; getCheckedData reads them from mData when the add button is pressed.
                bean.invertSelectedStatus();
                ivSelected.setSelected(bean.isSelected());
                // Re-checked after every tap so the add button follows the current selection.
                checkAddRecommendCoinsToFavViewState();
            }
        });
        return itemView;
    }

    private View createSpaceLine() {
        View line = new View(getContext());
        line.setBackgroundResource(R.color.line);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
        );
        line.setLayoutParams(lp);
        return line;
    }

    private void checkAddRecommendCoinsToFavViewState(){
        // Returns early when the add button is not bound, e.g. after unbind has cleared it.
        if(mTvAddRecommendCoinsToFav == null){
            return;
        }

        // The button is enabled if at least one item is ticked; with no items or none ticked it is
        // disabled.
        boolean enable = false;
        for (CoinPairNewUserGuideSearchItemWrap item :
                mData) {
            if(item.isSelected()){
                enable = true;
                break;
            }
        }
        mTvAddRecommendCoinsToFav.setEnabled(enable);
    }
    @OnClick(R.id.tv_add_recommend_coins_to_fav)
    public void onAddRecommendCoinsToFav() {
        // The cast requires the holder's context to be MainActivity, or it throws
        // ClassCastException; the change and search handlers rely on the same cast.
        event("WatchlistGuide", createEventParamsBuilder()
                .put("button", "add")
                .put("screenID", ((MainActivity) getContext()).providerScreenName())
                .build());
        // Logged-in users send the pair ids of the ticked items, in display order, to the
        // presenter, and an empty list is sent if nothing is ticked. Logged-out users are sent to
        // login instead, and their ticks remain in the local cache.
        if(UserLoader.isLogin(getContext())){
            List<CoinPairNewUserGuideSearchItemWrap> checkedData = getCheckedData();
            List<String> pairIds = new ArrayList<>();
            for (CoinPairNewUserGuideSearchItemWrap item : checkedData) {
                pairIds.add(item.getPairId());
            }
            mPresenter.putPairToGroup(pairIds);
        }else{
            LoginFragment.launch(getContext());
        }
    }

    /**
     * Returns a new list of the ticked items in display order. The items are the same objects held
     * in mData, so changing them also changes the card's state.
     */
    public List<CoinPairNewUserGuideSearchItemWrap> getCheckedData() {
        List<CoinPairNewUserGuideSearchItemWrap> checkedData = new ArrayList<>();
        for (CoinPairNewUserGuideSearchItemWrap item:
                mData) {
            if (item.isSelected()) {
                checkedData.add(item);
            }
        }
        return checkedData;
    }

    @OnClick(R.id.tv_change_recommend_coins)
    public void onChangeRecommendCoins() {
        event("WatchlistGuide", createEventParamsBuilder()
                .put("button", "change")
                .put("screenID", ((MainActivity) getContext()).providerScreenName())
                .build());
        // The event is logged even on the last page, but the listener is asked only while more
        // pages remain; a null listener makes the tap log-only.
        if (mOnNewUserGuideHolderActionListener != null && !mIsEnd) {
            mOnNewUserGuideHolderActionListener.onChangeNewUserRecommendCoins();
        }
    }

    @OnClick(R.id.ll_custom_add_coins_container)
    public void onCustomAddCoinsContainer(){
        // One tap logs two events, a search activation and a guide button event. The search screen
        // then opens and the close button's settings call is made, but the card itself is not
        // hidden here.
        event("activateSearch", createEventParamsBuilder()
                .put("position", "WatchlistNewUserGuide")
                .build());
        event("WatchlistGuide", createEventParamsBuilder()
                .put("button", "notInterested")
                .put("screenID", ((MainActivity) getContext()).providerScreenName())
                .build());
        SearchFragment.launch(getContext());
        UserSettingsLoader.saveNeedShowNewUserRecommendCoins(getContext());
    }

    public String getLastId() {
        return mLastId;
    }

    /**
     * True once setData has received a non-empty list; an empty list makes it false again.
     */
    public boolean hasData() {
        return !mData.isEmpty();
    }

    public void hideCloseView() {
        mIvNewUserRecommendClose.setVisibility(View.GONE);
    }

    public boolean isNewsLocation(){
        return sShowLocation == NEWS_TYPE;
    }

    public boolean isSelfSelectionLocation(){
        return sShowLocation == SELF_SELECTION_TYPE;
    }

    /**
     * Called only from onChangeRecommendCoins, and only while more pages remain.
     */
    public interface OnNewUserGuideHolderActionListener{
        void onChangeNewUserRecommendCoins();
    }
}
