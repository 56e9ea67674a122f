/*
 * Shows one account's current positions in a single unpaged list, with a no-permission panel when
 * the server refuses, and lets a row be shared. setId or a follow event for the same id cancels
 * pending requests and asks PositionListPresenter for the positions, which come back through
 * showPositionData, showPositionEmptyView or showNoPermission. A share tap sends the row to the
 * presenter's getShareInfo, and doShare opens the share dialog for a model handed to the view; the
 * other clickable child shows a fixed toast. The presenter lives from onCreate to onDestroy.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.positon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.data.event.ContractFollowEvent;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailFragment;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PositionListFragment extends FirmOfferDetailFragment implements PositionListView<UserPositionBean.Position> {
    @BindView(R.id.rv_position)
    RecyclerView mRvPosition;
    @BindView(R.id.view_no_permission)
    View mViewNoPermission;
    @BindView(R.id.tv_no_permission)
    TextView mTvNoPermission;
    PositionAdapter mPositionAdapter;
    PositionListPresenter mPresenter;
    String mId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PositionListPresenter(getContext());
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
        mPositionAdapter = new PositionAdapter();
        mPositionAdapter.bindToRecyclerView(mRvPosition);
        mPositionAdapter.setEmptyView(R.layout.layout_empty_no_frim_offer_position, mRvPosition);
        View footView = new View(getContext());
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        footView.setBackgroundColor(getResources().getColor(R.color.ffffff));
        // A white 160 px spacer footer; unlike the history list, setHeaderFooterEmpty is not
        // called here.
        mPositionAdapter.addFooterView(footView);
        mPositionAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Only tv_share and tv5 are registered as child clicks in PositionAdapter, so the else
            // branch handles tv5.
            if (view1.getId() == R.id.tv_share) {
                UserPositionBean.Position item = mPositionAdapter.getItem(position);
                mPresenter.getShareInfo(item);
            } else {
                ToastWrap.showMessage("预估爆仓价默认是以逐仓保证金的情况下预估的");
            }
        });

    }

    @Override
    public void setId(String id) {
        mId = id;
        // Clearing first stops a reply for the previous id from arriving after the switch.
        mPresenter.getCompositeSubscription().clear();
        mPresenter.getPosition(id);
    }

    @Subscribe
    public void followSucess(ContractFollowEvent event) {
        // Reload only when the followed account is the one shown.
        if (event.getId().equals(mId)) {
            mPresenter.getCompositeSubscription().clear();
            mPresenter.getPosition(mId);
        }
    }

    /**
     * Nothing to append: this adapter has no load-more listener, so the list is always replaced
     * whole.
     */
    @Override
    public void addPositionData(List<UserPositionBean.Position> data) {

    }

    /**
     * Left empty as well; the list is never paged.
     */
    @Override
    public void loadMoreFail() {

    }

    @Override
    public void showPositionEmptyView() {
        mRvPosition.setVisibility(View.VISIBLE);
        // Null data leaves the adapter empty, so the empty layout set in initOtherViews appears.
        mPositionAdapter.setNewData(null);
        mViewNoPermission.setVisibility(View.GONE);
    }

    @Override
    public void showNoPermission(String msg) {
        mRvPosition.setVisibility(View.GONE);
        mViewNoPermission.setVisibility(View.VISIBLE);
        mTvNoPermission.setText(msg);
    }

    @Override
    public void showPositionData(List<UserPositionBean.Position> data) {
        mRvPosition.setVisibility(View.VISIBLE);
        mViewNoPermission.setVisibility(View.GONE);
        mPositionAdapter.setNewData(data);
    }

    @Override
    public void doShare(PositionListShareModel data) {
        // sharePicture(true) is requested and every share callback is empty, so the outcome of a
        // share does not change this screen.
        new ShareDialogFragment.Builder(this, data)
                .sharePicture(true)
                .onShareListener(new ShareDialogFragment.OnShareListener() {
                    @Override
                    public void shareCancel() {

                    }

                    @Override
                    public void shareSuccess(ShareType type) {

                    }

                    @Override
                    public void shareFailure(ShareType type) {

                    }

                    @Override
                    public void shareStart(ShareType type) {

                    }
                }).show();

    }

    @Override
    public void onDestroy() {
        // Detach and drop the presenter before super.onDestroy so it holds no reference to this
        // fragment afterwards.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String providerScreenName() {
        return "实盘-个人-持仓-当前";
    }
}
