/*
 * Shows the list of coin pairs whose notifications are switched on, and opens a pair's own
 * notification settings when a row is tapped. The base list fragment drives the flow:
 * createPresenter supplies the presenter that fetches the list, createRecyclerViewAdapter supplies
 * the adapter that draws each QuotationWrap, and createEmptyViewComponent supplies the view shown
 * when the list comes back empty. Loading is refresh-only, because load-more is turned off during
 * view setup.
 */
package com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.widget.decoration.VerticalDividerItemDecoration;

import java.util.List;

// 已开启通知功能的币种
public class SelfSelectionNotificationSettingFragment extends OnlyLoadRemoteBaseListFragment<QuotationWrap> {

    /**
     * Opens the screen in a basic titled container, with opened_notification_coin as its title.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, SelfSelectionNotificationSettingFragment.class, R.string
                .opened_notification_coin);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_self_selection_notification_setting;
    }

    @Override
    protected void initOtherViews(View inflated) {
        super.initOtherViews(inflated);
        // Runs after super, so the base list setup is finished before the refresh display and
        // load-more switches are changed.
        setOnlyShowOnceRefreshState();
        setEnableLoadMore(false);
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap>
    createPresenter() {
        return new SelfSelectionNotificationSettingPresenter(getContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder> createRecyclerViewAdapter() {
        return new SelfSelectionNotificationSettingAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's data is taken from the adapter's own list by position, so a tap maps to the
        // QuotationWrap drawn in that row; its pair id is what the next screen is keyed on.
        QuotationWrap item = (QuotationWrap) adapter.getData().get(position);
        CoinNotificationSettingFragment.launch(getContext(), item.getPairId());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider between rows, inset 20 on the left and on the right, with skipLast set on the
        // builder.
        return new VerticalDividerItemDecoration.Builder(getContext())
                .leftMargin(20)
                .rightMargin(20)
                .skipLast()
                .build();
    }

    @Override
    protected View createEmptyViewComponent(View parent) {
        // Inflated with a null parent, so layout attributes on the layout's root are not applied
        // from a parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_self_selection_setting, null);
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap data) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public void onRefreshDone(Throwable error, List<QuotationWrap> data) {
        super.onRefreshDone(error, data);
    }

}
