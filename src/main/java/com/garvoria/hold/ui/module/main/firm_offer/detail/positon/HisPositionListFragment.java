/*
 * Shows one account's historical positions as a paged list, with a no-permission panel in place of
 * the list when the server refuses. setId, or a follow event for the same id, cancels pending
 * requests and asks HisPositionListPresenter for the first page, which comes back through
 * showPositionData, showPositionEmptyView or showNoPermission. Later pages are pulled by the
 * adapter's load-more callback and return through addPositionData, or loadMoreFail on error. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.data.source.model.UserHisPositionBean;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailFragment;
import com.garvoria.hold.ui.module.main.firm_offer.record.RecordActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HisPositionListFragment extends FirmOfferDetailFragment implements PositionListView<UserHisPositionBean.HisPosition> {
    @BindView(R.id.rv_position)
    RecyclerView mRvPosition;
    @BindView(R.id.view_no_permission)
    View mViewNoPermission;
    @BindView(R.id.tv_no_permission)
    TextView mTvNoPermission;
    HisPositionAdapter mPositionAdapter;
    HisPositionListPresenter mPresenter;
    /**
     * Account id currently shown; load-more and follow events reuse it.
     */
    String mId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HisPositionListPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        mRvPosition.setLayoutManager(new LinearLayoutManager(getContext()));
        mPositionAdapter = new HisPositionAdapter();
        // Keeps the white spacer footer visible even while the empty view is showing.
        mPositionAdapter.setHeaderFooterEmpty(true, true);
        mPositionAdapter.bindToRecyclerView(mRvPosition);
        mPositionAdapter.setEmptyView(R.layout.layout_empty_no_frim_offer_position, mRvPosition);
        View footView = new View(getContext());
        // The height 160 is in raw pixels, since LayoutParams take px.
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        footView.setBackgroundColor(getResources().getColor(R.color.ffffff));
        mPositionAdapter.addFooterView(footView);
        // Load-more passes the same id while the presenter supplies its stored cursor, so this
        // fetches the page after the last one received.
        mPositionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getHisPosition(mId);
            }
        }, mRvPosition);
        // Opens the record screen for the tapped row's id.
        mPositionAdapter.setOnItemClickListener((adapter, view1, position) -> RecordActivity.launch(getContext(),mPositionAdapter.getItem(position).getId()));
    }

    @Override
    public void setId(String id) {
        mId = id;
        // Cancel in-flight requests first so a late reply for the previous id cannot land in the
        // list after the switch.
        mPresenter.getCompositeSubscription().clear();
        mPresenter.refreshHisPosition(id);
    }

    @Subscribe
    public void followSucess(ContractFollowEvent event) {
        // Reload only when the event concerns the account on screen; while mId is still null
        // nothing matches.
        if (event.getId().equals(mId)) {
            mPresenter.getCompositeSubscription().clear();
            mPresenter.refreshHisPosition(mId);
        }
    }

    @Override
    public void showPositionEmptyView() {
        mRvPosition.setVisibility(View.VISIBLE);
        // Null data leaves the adapter list empty, which shows the empty layout set in
        // initOtherViews.
        mPositionAdapter.setNewData(null);
        mViewNoPermission.setVisibility(View.GONE);
    }

    @Override
    public void addPositionData(List<UserHisPositionBean.HisPosition> data) {
        // A null or empty page means there is no more history, so load-more is ended; otherwise it
        // is released for the next page.
        if (data == null || data.size() == 0) {
            mPositionAdapter.loadMoreEnd();
        } else {
            mPositionAdapter.loadMoreComplete();
        }
        if (data != null) {
            mPositionAdapter.addData(data);
        }
    }

    @Override
    public void loadMoreFail() {
        mPositionAdapter.loadMoreFail();
    }

    @Override
    public void showNoPermission(String msg) {
        mRvPosition.setVisibility(View.GONE);
        mViewNoPermission.setVisibility(View.VISIBLE);
        mTvNoPermission.setText(msg);
    }

    @Override
    public void showPositionData(List<UserHisPositionBean.HisPosition> data) {
        mRvPosition.setVisibility(View.VISIBLE);
        mViewNoPermission.setVisibility(View.GONE);
        mPositionAdapter.setNewData(data);
    }

    @Override
    public void doShare(PositionListShareModel data) {

    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String providerScreenName() {
        return "实盘-个人-持仓-历史";
    }
}
