/*
 * Lists the trading pairs of one exchange, with price and percent-change sort toggles, a
 * quote-currency picker, and a floating position counter that turns into a back-to-top button.
 * getParams reads the exchange id from the arguments, and createPresenter hands that id and the
 * current quote id to PlatformTabIconPresenter. Later quote and sort changes go back to the same
 * presenter, which reloads the list. The sort views are disabled while a load runs and re-enabled
 * when it ends. Each finished refresh updates the pair count and reinstalls the scroll listener
 * that drives the counter.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.ButterKnifeUtils;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairTabsWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.PairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.quotation.QuotationDataSortType;
import com.garvoria.hold.ui.module.main.quotation.chart.PairDetailFragment;
import com.garvoria.hold.ui.module.main.quotation.more_sort.MoreSortFragment;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

import java.util.List;

public class PlatformTabIconFragment extends OnlyLoadRemoteBaseListFragment<QuotationWrap> implements
        ChangeCoinSortTypeView.OnStateChangeListener {
    /**
     * Used with ViewCollections.set to register one listener on every sort view in mFilters.
     */
    private static final Setter<ChangeCoinSortTypeView, ChangeCoinSortTypeView.OnStateChangeListener> SET_STATE_CHANGE_LISTENER =
            (view, value, index) -> view.setOnStateChangeListener(value);

    /**
     * The price and percent-change sort toggles; onChangeDataSortType resets the one not tapped,
     * so at most one shows a direction.
     */
    @BindViews({
            R.id.ccstv_sort_last,
            R.id.ccstv_sort_change
    })
    List<ChangeCoinSortTypeView> mFilters;

    //交易对的id
    private String mQuoteId = "0";
    //交易所的id
    private int mExchangeId;
    //列表中第一个完全可见项的位置
    private int mPosition = 0;
    //当前注册在列表上的滚动监听
    private RecyclerView.OnScrollListener mScrollListener;

    @BindView(R.id.view_list_number)
    View mListNumView;
    @BindView(R.id.text_position)
    TextView mTextPosition;
    @BindView(R.id.linear_position)
    LinearLayout mLinearPosition;
    @BindView(R.id.btn_to_top)
    ImageView mBtnToTop;
    @BindView(R.id.text_size)
    TextView mTextSize;
    @BindView(R.id.img_tab)
    ImageView mPairImg;
    @BindView(R.id.text_tab)
    TextView mPairName;

    /**
     * Posts the delayed hide of the position counter; onDestroyView removes any pending post.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Skips the hide if the view field has already been cleared when the post runs.
            if(mListNumView != null){
                mListNumView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_platformtab_icon;
    }

    @Override
    protected void getParams() {
        // A missing "exchange" key shows a toast but reading goes on, and Bundle.getInt then
        // returns 0. Only missing arguments stop early, which also leaves mExchangeId at 0.
        if (getArguments() == null || !getArguments().containsKey("exchange")){
            ToastWrap.showMessage("数据错误");
            if (getArguments() == null) {
                return;
            }
        }
        mExchangeId = getArguments().getInt("exchange");
    }

    /**
     * Opens the quote picker with the current tab label and the exchange id; the choice comes back
     * through onActivityResult.
     */
    @OnClick(R.id.linear_tab)
    public void changeTabs(){
        // The request code must match the one checked in onActivityResult.
        MoreSortFragment.launchForResult(PlatformTabIconFragment.this,mPairName.getText().toString(),mExchangeId,
                MoreSortFragment.REQUEST_CODE_CHANGE_TAB);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the quote id and the tab's look unchanged.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        if (requestCode == MoreSortFragment.REQUEST_CODE_CHANGE_TAB){
            // The TAG_ID and TAG_NAME extras carry the chosen quote id and label. The tab is
            // styled as selected, and the presenter gets the new id before refresh so the reload
            // uses it.
            mQuoteId = data.getStringExtra("TAG_ID");
            String pairName = data.getStringExtra("TAG_NAME");
            mPairName.setText(pairName);
            mPairName.setTextColor(getResources().getColor(R.color._3f67ff));
            mPairImg.setImageResource(R.drawable.icon_ex_selected);
            getPresenter().setmQuoteId(mQuoteId);
            getPresenter().refresh();
        }
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // Registers this fragment as the state-change listener of both sort views, after the base
        // class has set up the list.
        ViewCollections.set(mFilters, SET_STATE_CHANGE_LISTENER, PlatformTabIconFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending hide when the view is destroyed.
        handler.removeCallbacks(runnable);
    }

    /**
     * Shows the current position and installs a fresh scroll listener; it is called after each
     * refresh. The previous listener is removed first so only one stays attached instead of one
     * more per refresh.
     */
    private void setPositionAndToTop() {
        mTextPosition.setText(mPosition + 1 + "");
        // Assumes a LinearLayoutManager; the listener captures this manager once.
        LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (mScrollListener != null) {
            getRecyclerView().removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every state change cancels a pending hide, so the three-second countdown
                // restarts from the latest change.
                handler.removeCallbacks(runnable);

                // The counter shows while dragging or settling once the first fully visible index
                // is above 1. Otherwise, including on idle, it is hidden 3000 ms later.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && mPosition > 1) {
                    mListNumView.setVisibility(View.VISIBLE);
                } else {
                    handler.postDelayed(runnable, 3000);
                }
                // From index 29 on, meaning the thirtieth item is the first fully visible, a state
                // change swaps the position label for the back-to-top button. The next onScrolled
                // swaps them back.
                if (mPosition >= 29) {
                    mBtnToTop.setVisibility(View.VISIBLE);
                    mLinearPosition.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (manager != null) {
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no item is fully visible, which shows as "0". With index 35 at the top,
                    // the label reads "36".
                    mPosition = manager.findFirstCompletelyVisibleItemPosition();
                }
                mLinearPosition.setVisibility(View.VISIBLE);
                mBtnToTop.setVisibility(View.GONE);
                mTextPosition.setText(mPosition + 1 + "");
            }
        };
        getRecyclerView().addOnScrollListener(mScrollListener);

    }

    @OnClick(R.id.btn_to_top)
    public void ToTop() {
        // Jumps to the first item without animation, which fires the scroll callbacks that bring
        // back the position label.
        getRecyclerView().scrollToPosition(0);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> createPresenter() {
        // The presenter captures both ids when it is created, so getParams must have set
        // mExchangeId by then; later quote changes go through setmQuoteId.
        return new PlatformTabIconPresenter(getContext(), mExchangeId, mQuoteId);
    }

    @Override
    protected BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new PlatformTabIconListAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter == null) {
            return;
        }
        // The click position indexes straight into the adapter data.
        QuotationWrap quotationWrap = recyclerViewAdapter.getData().get(position);
        PairWrap pairWrap = quotationWrap.getPairWrap();
        // The logged label has the form "base/pair exchangeId".
        event("exchangeOperation", createEventParamsBuilder().put("exchangeDetailTabClick", String.format("%s/%s %s", pairWrap.getBaseSymbol(), pairWrap.getPairName(), pairWrap.getExchangeId())).build());

        // The pair id is passed to the detail screen as a string.
        PairDetailFragment.launch(getContext(), pairWrap.getBaseSymbol(), pairWrap.getPairName(), pairWrap.getExchangeId(), String.valueOf(pairWrap.getPairId()));
    }



    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        // Disables the sort views so no new sort can be chosen while a refresh is running.
        ViewCollections.run(mFilters, ButterKnifeUtils.DISABLE);
    }

    @Override
    public void onRefreshDone(Throwable throwable, List<QuotationWrap> coinQuotationEntityList) {
        super.onRefreshDone(throwable, coinQuotationEntityList);
        // Re-enabled whether or not the refresh failed.
        ViewCollections.run(mFilters, ButterKnifeUtils.ENABLE);
        // Shows the pair count the presenter holds after this refresh.
        mTextSize.setText(getPresenter().getPairNum() + "");
        // Reinstalls the scroll listener and resets the label to mPosition + 1.
        setPositionAndToTop();
    }

    @Override
    public void onInitializeStart() {
        super.onInitializeStart();
        ViewCollections.run(mFilters, ButterKnifeUtils.DISABLE);
    }

    @Override
    public void onInitializeDone(Throwable throwable, List<QuotationWrap> coinQuotationEntityList) {
        super.onInitializeDone(throwable, coinQuotationEntityList);
        ViewCollections.run(mFilters, ButterKnifeUtils.ENABLE);
    }

    @Override
    public void onChangeDataSortType(ChangeCoinSortTypeView view, ChangeCoinSortTypeView.SortType sortType) {
        // Toggle changes are ignored until a presenter exists.
        if (getPresenter() == null) {
            return;
        }
        // USER_DEFAULT is kept only if the view is neither sort toggle. Any state other than UP or
        // DOWN maps to the NORMAL variant; for example, the change toggle set to UP gives PCT_UP.
        QuotationDataSortType currentSortType = QuotationDataSortType.USER_DEFAULT;

        int viewId = view.getId();
        if (viewId == R.id.ccstv_sort_last) {
            switch (sortType) {
                case UP:
                    currentSortType = QuotationDataSortType.PRICE_UP;
                    break;
                case DOWN:
                    currentSortType = QuotationDataSortType.PRICE_DOWN;
                    break;
                default:
                    currentSortType = QuotationDataSortType.PRICE_NORMAL;
                    break;
            }
        } else if (viewId == R.id.ccstv_sort_change) {
            switch (sortType) {
                case UP:
                    currentSortType = QuotationDataSortType.PCT_UP;
                    break;
                case DOWN:
                    currentSortType = QuotationDataSortType.PCT_DOWN;
                    break;
                default:
                    currentSortType = QuotationDataSortType.PCT_NORMAL;
                    break;
            }
        }

        // The presenter stores the sort and reloads. The other toggle is then reset to normal so
        // only the tapped column shows a direction.
        getPresenter().setSortTypeAutoRefreshData(currentSortType);
        ViewCollections.set(mFilters, RESET_OTHER_VIEW_STATE_TO_NORMAL, view);
    }

    /**
     * Resets every sort view except the one passed as value, compared by reference.
     */
    private static final Setter<ChangeCoinSortTypeView, ChangeCoinSortTypeView> RESET_OTHER_VIEW_STATE_TO_NORMAL =
            (view, value, index) -> {
                if (view != value) {
                    view.resetToNormal();
                }
            };

    @Override
    public PlatformTabIconPresenter getPresenter() {
        // The cast holds because createPresenter returns a PlatformTabIconPresenter.
        return (PlatformTabIconPresenter) super.getPresenter();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    /**
     * Builds a vertical, centered tab container for one pair name, holding a text view sized from
     * text_size_14 whose color follows the selected state.
     */
    private View createTabView(ExchangePairTabsWrap item) {
        TextView tabNameTextView = new TextView(getContext());
        tabNameTextView.setId(R.id.tv_tab_name);
        tabNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size_14));
        tabNameTextView.setText(item.getPairName());
        tabNameTextView.setTextColor(getContext().getResources().getColorStateList(R.color.selector_selected_3f67ff_1a244f));
        tabNameTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_3)));

        View bottomLineView = new View(getContext());
        bottomLineView.setId(R.id.view_tab_divider);
        bottomLineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_3)));
        bottomLineView.setBackgroundResource(R.drawable.selector_selected_tab_3f67ff_00000000_r2);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        // The container width is the name's measured pixel width under the text view's paint, so
        // it fits the label with no extra room.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams((int) tabNameTextView.getPaint().measureText(item.getPairName()), ViewGroup.LayoutParams.MATCH_PARENT));

        linearLayout.addView(tabNameTextView);
        return linearLayout;
    }

    @Override
    public String providerScreenName() {
        return null;
    }
}
