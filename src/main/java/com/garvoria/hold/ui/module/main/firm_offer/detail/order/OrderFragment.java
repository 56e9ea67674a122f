/*
 * Shows one trading account's lead orders in a paged list and opens the trader share dialog. An
 * OrderPresenter is attached in onCreate and detached in onDestroy, with the account id arriving
 * through setId. Both setId and the adapter's load-more call the presenter with that id, and
 * results come back through setData, addData or loadMoreFail. The share method asks the presenter
 * to build the card, and doShare shows it.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.action.ShareDialogFragment;
import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.hold.data.source.model.FirmOfferDetailBean;
import com.garvoria.hold.data.source.model.LoadBean;
import com.garvoria.hold.ui.module.main.firm_offer.detail.FirmOfferDetailFragment;

import java.util.List;

/**
 * 带单：the selected account's lead orders, paged; setId reloads from the first page.
 */
public class OrderFragment extends FirmOfferDetailFragment implements OrderView {
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    BaseQuickAdapter<LoadBean, BaseViewHolder> mAdapter;
    OrderPresenter mPresenter;
    /**
     * Stays null until setId is called. Until then, load-more does nothing.
     */
    String mId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new OrderPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        mRvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<LoadBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder helper, LoadBean item) {
                // Both profit fields are colored from the same profit status through the user's
                // rise/fall color setting.
                helper.setText(R.id.tv_name, item.getExchange().getName())
                        .setText(R.id.tv_symbol, item.getSymbol())
                        .setText(R.id.tv_type, item.getContractCode())
                        .setText(R.id.tv_profit_pct, item.getProfitPtc())
                        .setTextColor(R.id.tv_profit_pct, UserSettingsLoader.getRiseAndFallColor(mContext, item.getProfitStatus()))
                        .setText(R.id.tv_profit, item.getProfit())
                        .setTextColor(R.id.tv_profit, UserSettingsLoader.getRiseAndFallColor(mContext, item.getProfitStatus()))
                        .setText(R.id.tv_winning, item.getWinningProbability())
                        .setText(R.id.tv_day, item.getFollowDay())
                        .setText(R.id.tv_number, item.getFollowCount());
                ImageLoader.load((ImageView) helper.getView(R.id.iv_logo), item.getExchange().getLogo());
            }
        };
        // Bound before setEmptyView and the load-more listener, which are both tied to this
        // RecyclerView.
        mAdapter.bindToRecyclerView(mRvOrder);
        mAdapter.setEmptyView(R.layout.layout_empty_no_contract, mRvOrder);
        mAdapter.setOnLoadMoreListener(() -> {
            // Skips the request after onDestroy has cleared the presenter, or before any account
            // id has been set.
            if (mPresenter != null && mId != null) {
                mPresenter.getLoadList(mId);
            }
        }, mRvOrder);
    }

    @Override
    public void setId(String id) {
        mId = id;
        // Drops a pending reply for the previous account before loading this one.
        mPresenter.getCompositeSubscription().clear();
        // Refresh clears the presenter's cursor, so the reply replaces the list through setData.
        mPresenter.refresh(id);
    }

    /**
     * Shares the trader card of the selected account, with the loaded user's avatar.
     */
    public void share(FirmOfferDetailBean.User user) {
        // Uses the account id from the most recent setId.
        mPresenter.getShareInfo(mId, user.getAvatar());
    }

    @Override
    public void setData(List<LoadBean> list) {
        // Replaces the whole list. This is the path for the first page after each refresh.
        mAdapter.setNewData(list);
    }

    @Override
    public void addData(List<LoadBean> list) {
        // An empty page ends paging; otherwise load-more may fire again.
        if (list == null || list.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        // The presenter calls this on any list failure, including a failed first page.
        mAdapter.loadMoreFail();
    }

    @Override
    public void doShare(BaseShareModel shareModel) {
        new ShareDialogFragment.Builder(this, shareModel)
                .sharePicture(true)
                .show();
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy, and the field is nulled so the load-more guard stops
        // further requests.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String providerScreenName() {
        return "实盘-个人-带单";
    }
}
