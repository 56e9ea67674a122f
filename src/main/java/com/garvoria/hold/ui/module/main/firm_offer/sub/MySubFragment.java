/*
 * Lists the user's subscriptions through the base fragment's refresh and load-more flow, using
 * MySubPresenterr for data and MySubAdapter for rows. A switch, stored under "show_sub_position"
 * in preferences, controls whether rows show their positions grid. The stored value is read during
 * setup and written on each toggle. Tapping a row opens the detail screen for that user and
 * exchange API, and a ContractFollowEvent reloads the list.
 */
package com.garvoria.hold.ui.module.main.firm_offer.sub;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.base.fragment.OnlyLoadRemoteBaseListFragment;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailActivity;

import org.greenrobot.eventbus.Subscribe;

public class MySubFragment extends OnlyLoadRemoteBaseListFragment<UserPositionBean> {
    /**
     * This field is assigned only in createRecyclerViewAdapter. initOtherViews dereferences it, so
     * that method must have run first.
     */
    MySubAdapter mAdapter;

    @BindView(R.id.compat_show_position)
    SwitchCompat mSwitchCompat;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_sub;
    }

    @Override
    protected RefreshAndLoadMorePresenter<? extends RefreshAndLoadMoreView<UserPositionBean>, UserPositionBean> createPresenter() {
        return new MySubPresenterr(getContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<UserPositionBean, BaseViewHolder> createRecyclerViewAdapter() {
        mAdapter = new MySubAdapter();
        return mAdapter;
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);

        // The default is true when the preference has never been written, which matches the
        // adapter's own default.
        boolean show = PreferencesUtils.getExitNotRemovePreferences(getContext()).getBoolean("show_sub_position", true);
        // The switch is set before its listener is attached, so restoring the saved state neither
        // writes it back nor triggers a redraw.
        mSwitchCompat.setChecked(show);
        mAdapter.setShowPosition(show);
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.getExitNotRemovePreferences(getContext()).putBoolean("show_sub_position", isChecked);
                mAdapter.setShowPosition(isChecked);
                // A full rebind is needed because showPosition is read only inside convert.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserPositionBean item = mAdapter.getItem(position);
        FirmOfferDetailActivity.launch(getContext(), item.getUser().getId(), item.getExchangeApiId(), 1);
    }

    @Subscribe
    public void followSucess(ContractFollowEvent event) {
        // Any follow event reloads the list from the start, and the event's content is not read.
        getPresenter().refresh();
    }

    @Override
    public void fetchExchangeDetailPairSuccess(ExchangePairWrap event) {

    }

    @Override
    public void fetchExchangeDetailPairFailure() {

    }

    @Override
    public String providerScreenName() {
        return "订阅列表";
    }
}
