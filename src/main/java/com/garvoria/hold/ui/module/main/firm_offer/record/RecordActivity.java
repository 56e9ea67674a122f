/*
 * Shows the operation record for one closed position: summary figures at the top and a paged
 * history list below, with a share button. launch passes the position id as the intent extra "id".
 * onCreate sets the layout, builds the views and then asks RecordPresenter for data. Through the
 * RecordView callbacks, setTopData stores the record and fills the summary, setList replaces the
 * history, and addList appends to it or ends paging. Tapping share does nothing until setTopData
 * has stored a record; after that the presenter is asked for share info, and doShare opens the
 * share dialog.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.HisPositionDetailBean;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.thirdparty.share.ShareType;

import java.util.List;

/**
 * 功能:操作记录
 */
public class RecordActivity extends BaseActivity implements RecordView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    RecordAdapter mAdapter;

    RecordPresenter mPresenter;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_big_value)
    TextView mTvBigValue;
    @BindView(R.id.tv_open_averages)
    TextView mTvOpenAvg;
    @BindView(R.id.tv_rf)
    TextView mTvRf;
    @BindView(R.id.tv_close_averages)
    TextView mCloseAvg;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_big_amount)
    TextView mTvBigAmount;
    @BindView(R.id.tv_bond)
    TextView mTvBond;
    @BindView(R.id.tv_big_turnover)
    TextView mTvBigTurnover;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;

    String mId;
    /**
     * Set only by setTopData. While it is null, the share button is ignored.
     */
    HisPositionDetailBean mBean;

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, RecordActivity.class);
        // The key "id" must match the key that onCreate reads back.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        mId = getIntent().getStringExtra("id");

        // initView uses the bound views, so it runs after the layout is set and before the
        // presenter can deliver data into mAdapter.
        initView();

        mPresenter = new RecordPresenter(this);
        mPresenter.attachView(this);
        // The first request uses the id from the intent; later pages reuse the same id through the
        // load-more listener.
        mPresenter.getData(mId);
    }

    private void initView() {
        mTvTitle.setText("操作记录");
        mTvRight.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_topic_tag_share);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size here to make the icon visible.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvRight.setCompoundDrawables(drawable, null, null, null);

        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecordAdapter();
        mAdapter.bindToRecyclerView(mRvHistory);

        // 添加一个假的 footView 占位
        View footView = new View(this);
        // The height of 160 is in pixels, because ViewGroup.LayoutParams takes raw pixel sizes.
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        mAdapter.addFooterView(footView);

        // Passing mRvHistory ties load-more to this list; reaching its end asks the presenter for
        // another page of the same id.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(mId);
            }
        }, mRvHistory);
    }


    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // The share request waits until the summary record has arrived.
                if (mBean != null) {
                    mPresenter.getShareInfo(mBean);
                }
                break;
        }
    }

    public void setTopData(HisPositionDetailBean bean) {
        mBean = bean;
        mTvName.setText(bean.getPositionName());
        mTvStatus.setText(bean.getEmptyMultiple());
        // "1".equals also handles a null state. Null, like any value other than "1", takes the
        // second colour pair.
        mTvStatus.setBackgroundColor(ContextCompat.getColor(this, "1".equals(bean.getEmptyMultipleState()) ? R.color._1a2bd0a8 : R.color._1afa6854));
        mTvStatus.setTextColor(ContextCompat.getColor(this, "1".equals(bean.getEmptyMultipleState()) ? R.color._2bd0a8 : R.color.fa6854));

        mTvOpenAvg.setText(bean.getOpenPriceAvg());
        mTvRf.setText(bean.getProfitPct());
        mTvRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, bean.getProfitPctState()));
        mCloseAvg.setText(bean.getClosePriceAvg());
        mTvProfit.setText(bean.getProfit());
        // The profit amount is coloured from the percentage state, so both figures always match.
        mTvProfit.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, bean.getProfitPctState()));

        mTvBigAmount.setText(bean.getBifAmount());
        mTvBigValue.setText(bean.getBigValue());
        mTvBond.setText(bean.getBond());
        mTvBigTurnover.setText(bean.getBigTurnover());
        mTvFee.setText(bean.getFee());
    }

    public void setList(List<HisPositionDetailBean.HistoryBean> list) {
        // Replaces the whole history list.
        mAdapter.setNewData(list);
    }

    public void addList(List<HisPositionDetailBean.HistoryBean> list) {
        // A null or empty page ends load-more; a non-empty page clears the loading state and is
        // appended.
        if (list == null || list.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.addData(list);
        }
    }

    @Override
    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void doShare(BaseShareModel model) {
        // Opens the share dialog for the given model with picture sharing enabled.
        new ShareDialogFragment.Builder(this, model).sharePicture(true).onShareListener(new ShareDialogFragment.OnShareListener() {
            @Override
            public void shareStart(ShareType shareType) {

            }

            @Override
            public void shareSuccess(ShareType shareType) {

            }

            @Override
            public void shareFailure(ShareType shareType) {

            }

            @Override
            public void shareCancel() {

            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and cleared only once, and the null check guards against a
        // second call.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String providerScreenName() {
        return "操作记录";
    }
}
