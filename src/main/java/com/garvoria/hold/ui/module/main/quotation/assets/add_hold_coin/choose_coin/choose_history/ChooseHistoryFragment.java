/*
 * Shows the coins picked before, loaded from the cached selection history, with a section label on
 * top. The presenter's initial load hands the list to onInitializeDone, which adds the label as a
 * header only when the list has items. Refresh and load-more are switched off, so this first load
 * is the only one. Tapping a row posts a ChooseCoinEvent with that coin and closes the hosting
 * activity.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.choose_history;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.data.event.ChooseCoinEvent;
import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadCacheBaseListFragment;

import java.util.List;

public class ChooseHistoryFragment extends OnlyLoadCacheBaseListFragment<ChooseCoinWrap> {

    /**
     * Section title view, built once in initOtherViews and set as the adapter header after a
     * non-empty load.
     */
    private View mChooseHistoryLabel;

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<ChooseCoinWrap>, ChooseCoinWrap> createPresenter() {
        return new ChooseHistoryPresenter(getContext());
    }

    @Override
    protected void initOtherViews(View contentView) {
        super.initOtherViews(contentView);
        // Both are off because the history comes only from the presenter's initial cached load.
        setEnableLoadMore(false);
        setEnableRefresh(false);
        mChooseHistoryLabel = createChooseHistoryLabel();

        // Any touch on the list hides the soft keyboard if it is shown. The hide is posted to run
        // after the current touch is dispatched. Returning false leaves the event to the
        // RecyclerView, so scrolling and row clicks still work.
        getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                if (SoftKeyboardUtils.isShown(view.getContext())) {
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            SoftKeyboardUtils.hideSoftKeyboard(getRecyclerView());
                        }
                    });
                }
                return false;
            }
        });
    }

    @Override
    protected BaseRecyclerViewAdapter<ChooseCoinWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new ChooseHistoryAdapter();
    }

    @Override
    public void onInitializeStart() {

    }

    @Override
    public void onInitializeDone(Throwable error, List<ChooseCoinWrap> chooseCoinWraps) {
        super.onInitializeDone(error, chooseCoinWraps);
        // An empty list gets no header, so an empty history shows no label; three saved coins give
        // the label plus three rows.
        if (getRecyclerViewAdapter() != null && !CollectionUtil.isEmpty(chooseCoinWraps)) {
            getRecyclerViewAdapter().setHeaderView(mChooseHistoryLabel);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(getRecyclerViewAdapter() == null){
            return;
        }
        // The picked coin is posted as it is, without being saved to history again, and the
        // activity is finished.
        ChooseCoinWrap coin = getRecyclerViewAdapter().getData().get(position);
        Bus.post(ChooseCoinEvent.createEvent(coin));
        getActivityEx().finish();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return "AddTokenSearchHistory";
    }

    private View createChooseHistoryLabel() {
        TextView tvSectionTitle = new TextView(getContext());
        tvSectionTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dimen_32)));
        tvSectionTitle.setText(R.string.search_history);
        tvSectionTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.dimen_16), 0, 0, 0);
        tvSectionTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvSectionTitle.setBackgroundResource(R.color.f5f5f5);
        tvSectionTitle.setTextColor(getResources().getColor(R.color._444444));
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the text size
        // from being scaled a second time.
        tvSectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_12));
        return tvSectionTitle;
    }
}
