/*
 * Fills a share layout with one closed position's details and shows up to five history rows, so
 * that it can be captured as an image. setData takes the record and an avatar bitmap, sets each
 * text and colour from the record, and returns the view itself so that a caller can chain
 * getBitmap. The status and profit colours depend on state fields of the record.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.source.model.HisPositionDetailBean;

public class OperationRecordShareView extends BaseShareView {
    @BindView(R.id.iv_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_position_name)
    TextView mTvPositionName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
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
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;

    public OperationRecordShareView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.view_operation_record_share;
    }

    public OperationRecordShareView setData(HisPositionDetailBean bean, Bitmap bitmap) {
        // The bitmap argument becomes the avatar image.
        mIvUserAvatar.setImageBitmap(bitmap);

        // Only types 1 and 6 set a badge; for any other type the badge keeps what the layout
        // defines.
        switch (bean.getType()) {
            case 1:
                mIvVip.setImageResource(R.drawable.icon_user_avatar_vip_middle);
                break;
            case 6:
                mIvVip.setImageResource(R.drawable.icon_pay_for_analysts_metal_middle);
                break;
        }

        mTvName.setText(bean.getNickName());
        // The day count is placed between a fixed prefix and a fixed suffix.
        mTvDay.setText(new StringBuffer("已入驻HOLD").append(bean.getDay()).append("天"));
        mTvPositionName.setText(bean.getPositionName());
        mTvStatus.setText(bean.getEmptyMultiple());
        // "1".equals also handles a null state. Null, like any value other than "1", falls to the
        // second colour pair.
        mTvStatus.setBackgroundColor(ContextCompat.getColor(getContext(), "1".equals(bean.getEmptyMultipleState()) ? R.color._1a2bd0a8 : R.color._1afa6854));
        mTvStatus.setTextColor(ContextCompat.getColor(getContext(), "1".equals(bean.getEmptyMultipleState()) ? R.color._2bd0a8 : R.color.fa6854));

        mTvOpenAvg.setText(bean.getOpenPriceAvg());
        mTvRf.setText(bean.getProfitPct());
        mTvRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), bean.getProfitPctState()));
        mCloseAvg.setText(bean.getClosePriceAvg());
        mTvProfit.setText(bean.getProfit());
        // The profit amount takes its colour from the percentage state, so both figures always
        // share one colour.
        mTvProfit.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), bean.getProfitPctState()));

        mTvBigAmount.setText(bean.getBifAmount());
        mTvBond.setText(bean.getBond());
        mTvBigTurnover.setText(bean.getBigTurnover());
        mTvFee.setText(bean.getFee());

        // With a null or empty list the RecyclerView gets no adapter and stays blank.
        if (bean.getList() != null && bean.getList().size() > 0) {
            mRvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
            RecordAdapter adapter = new RecordAdapter();
            adapter.bindToRecyclerView(mRvRecord);
            // Caps the image at five rows. For example, a list of 8 entries shows entries 0 to 4
            // as a subList view of the record's list.
            if (bean.getList().size() > 5) {
                adapter.setNewData(bean.getList().subList(0, 5));
            } else {
                adapter.setNewData(bean.getList());
            }
        }
        // Returns this so that construction, setData and getBitmap can be chained in one
        // expression.
        return this;
    }
}
