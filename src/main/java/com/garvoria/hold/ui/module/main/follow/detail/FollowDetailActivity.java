/*
 * Shows a followed account's open positions and a paged list of operation records on one screen,
 * with pull-to-refresh, load-more and a share action for each position. onCreate reads an exchange
 * API id and a follow id from the intent, creates a FollowDetailPresenter, attaches itself as the
 * view and asks for a refresh. Results come back through the FollowDetailView callbacks. The
 * positions live in a header inside the operation list, so both scroll together. Only the first
 * position is shown until "more" is tapped.
 */
package com.garvoria.hold.ui.module.main.follow.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.data.source.model.FrimOfferOperationBean;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.firm_offer.detail.OperationAdapter;
import com.garvoria.hold.ui.module.main.firm_offer.detail.positon.PositionAdapter;
import com.garvoria.hold.ui.module.main.firm_offer.detail.positon.PositionListShareModel;
import com.garvoria.hold.ui.widget.HoldRefreshLayout;
import com.garvoria.hold.ui.widget.RefreshHeaderView;
import com.garvoria.thirdparty.share.ShareType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;

public class FollowDetailActivity extends BaseActivity implements FollowDetailView {

  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.rv_operation)
  RecyclerView mRvOperation;
  @BindView(R.id.srl_root)
  HoldRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.rhv_loading)
  RefreshHeaderView mRhvLoading;

  /**
   * These two views belong to the header layout, not the activity layout, so initView finds them
   * by hand after inflating the header instead of binding them.
   */
  RecyclerView mRvPosition;
  TextView mTvMore;

  OperationAdapter mOperationAdapter;
  PositionAdapter mPositionAdapter;
  /**
   * Holds the full list from the last setPosition so the "more" tap can show every position after
   * the adapter was given only the first one; it stays null until the first position response
   * arrives.
   */
  List<UserPositionBean.Position> mPositions;

  FollowDetailPresenter mPresenter;

  /**
   * Both ids come from the launch intent and are reused by every refresh and load-more request.
   */
  String mExchangeApiId;
  String mFollowId;

  /**
   * The extra keys written here must match the ones onCreate reads.
   */
  public static void launch(Context context, String exchangeApiId, String followId) {
    Intent intent = new Intent(context, FollowDetailActivity.class);
    intent.putExtra("exchange_api_id", exchangeApiId);
    intent.putExtra("follow_id", followId);
    context.startActivity(intent);
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK lets Android start the activity from a context that is not an Activity,
   * such as code that handles a notification.
   */
  public static void launchFromNotify(Context context, String exchangeApiId, String followId) {
    Intent intent = new Intent(context, FollowDetailActivity.class);
    intent.putExtra("exchange_api_id", exchangeApiId);
    intent.putExtra("follow_id", followId);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_follow_detail);
    mTvTitle.setText("操作记录");
    this.mExchangeApiId = getIntent().getStringExtra("exchange_api_id");
    this.mFollowId = getIntent().getStringExtra("follow_id");
    initView();
    // initView must run before the presenter starts loading, because the view callbacks use the
    // adapters it creates; attachView must come before refresh so isViewAttached is true when
    // responses arrive.
    this.mPresenter = new FollowDetailPresenter(this);
    this.mPresenter.attachView(this);
    this.mPresenter.refresh(mExchangeApiId, mFollowId);
  }

  private void initView() {
    this.mRvOperation.setLayoutManager(new LinearLayoutManager(this));
    this.mOperationAdapter = new OperationAdapter();
    this.mOperationAdapter.bindToRecyclerView(mRvOperation);
    // This view appears when there are no operation records; setHeaderAndEmpty(true) below keeps
    // the position header visible above it.
    View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_no_frim_offer_position, null);
    emptyView.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
    this.mOperationAdapter.setEmptyView(emptyView);
    View view = LayoutInflater.from(this).inflate(R.layout.layout_follow_detail_header, null);
    this.mTvMore = (TextView) view.findViewById(R.id.tv_more);
    this.mRvPosition = (RecyclerView) view.findViewById(R.id.rv_position);
    // The header belongs to the operation adapter, so the positions scroll as the first row of the
    // record list.
    this.mOperationAdapter.addHeaderView(view);
    this.mOperationAdapter.setHeaderAndEmpty(true);
    // Each load-more asks for the next page; the presenter keeps the paging cursor, so this passes
    // only the follow id.
    this.mOperationAdapter.setOnLoadMoreListener(() -> {
      mPresenter.getOperation(mFollowId);
    }, mRvOperation);
    this.mRvPosition.setLayoutManager(new LinearLayoutManager(this));
    this.mPositionAdapter = new PositionAdapter();
    this.mPositionAdapter.bindToRecyclerView(mRvPosition);
    this.mPositionAdapter.setEmptyView(R.layout.layout_empty_no_follow_position, mRvPosition);
    // A tap on tv_share starts the share flow for that row. A tap on any other child view shows a
    // fixed explanatory toast.
    this.mPositionAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
      if (view1.getId() == R.id.tv_share) {
        UserPositionBean.Position positionBean = mPositionAdapter.getItem(position);
        mPresenter.getShareInfo(positionBean);
      } else {
        ToastWrap.showMessage("预估爆仓价默认是以逐仓保证金的情况下预估的");
      }
    });
    // Load-more is turned off on the refresh layout so that paging comes only from the adapter's
    // own load-more listener.
    this.mSmartRefreshLayout.setEnableLoadMore(false);
    this.mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the positions and restarts the operation records from the first
        // page.
        mPresenter.refresh(mExchangeApiId, mFollowId);
      }
    });

    // Expands the collapsed position list to show every position
    this.mTvMore.setOnClickListener((v) -> {
      if (mPositions != null) {
        mTvMore.setVisibility(View.GONE);
        mPositionAdapter.setNewData(mPositions);
      }
    });
  }

  @OnClick(R.id.btn_back)
  public void onBack() {
    finish();
  }

  @Override
  public void setPosition(List<UserPositionBean.Position> positions) {
    // The position and operation responses both stop the refresh spinner, because either one may
    // arrive first.
    mSmartRefreshLayout.finishRefresh();
    this.mPositions = positions;
    // Worked example: with 3 positions, "more" is shown and the adapter holds only
    // positions.get(0); with 1 or 0 positions, "more" is hidden and the adapter gets the list
    // unchanged.
    if (positions.size() > 1) {
      this.mTvMore.setVisibility(View.VISIBLE);
      this.mPositionAdapter.setNewData(Arrays.asList(positions.get(0)));
    } else {
      this.mTvMore.setVisibility(View.GONE);
      this.mPositionAdapter.setNewData(positions);
    }
  }

  @Override
  public void showOperationData(List<FrimOfferOperationBean> list) {
    mSmartRefreshLayout.finishRefresh();
    // Replaces the whole record list; the presenter sends this for the first page after a refresh.
    this.mOperationAdapter.setNewData(list);
  }

  @Override
  public void addOperationData(List<FrimOfferOperationBean> list) {
    // Appends a later page. An empty or null page ends load-more so it stops firing; otherwise
    // load-more is reset so it can fire again at the bottom.
    this.mOperationAdapter.addData(list);
    if (list == null || list.size() == 0) {
      this.mOperationAdapter.loadMoreEnd();
    } else {
      this.mOperationAdapter.loadMoreComplete();
    }
  }

  @Override
  public void loadError() {
    mSmartRefreshLayout.finishRefresh();
    // Sent for a failed first or later page; stops the pull-to-refresh spinner and lets load-more retry.
    this.mOperationAdapter.loadMoreFail();
  }

  @Override
  public void doShare(PositionListShareModel shareModel) {
    ShareDialogFragment.Builder builder = new ShareDialogFragment.Builder(this, shareModel);
    // The dialog shares a picture; all four share callbacks are empty, so this screen does nothing
    // with the outcome.
    builder.sharePicture(true)
        .onShareListener(new ShareDialogFragment.OnShareListener() {
          @Override
          public void shareCancel() {
          }

          @Override
          public void shareFailure(ShareType shareType) {
          }

          @Override
          public void shareStart(ShareType shareType) {
          }

          @Override
          public void shareSuccess(ShareType shareType) {
          }
        })
        .show();
  }

  @Override
  protected void onDestroy() {
    // Detaching first makes isViewAttached false, so responses that arrive late skip the view
    // callbacks instead of touching a finished activity.
    this.mPresenter.detachView();
    super.onDestroy();
  }
}
