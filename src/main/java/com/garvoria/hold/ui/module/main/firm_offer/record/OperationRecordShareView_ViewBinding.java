/*
 * Looks up each of the fifteen views in the share layout by id and stores it in the matching field
 * of OperationRecordShareView. unbind sets every one of those fields back to null. Each lookup
 * fails if its id is missing from the layout or names a view of another type, so the layout must
 * contain all fifteen ids with the expected widget types.
 */
package com.garvoria.hold.ui.module.main.firm_offer.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class OperationRecordShareView_ViewBinding implements Unbinder {

    private OperationRecordShareView target;

    public OperationRecordShareView_ViewBinding(OperationRecordShareView target) {
        // The share view searches within itself, so it is both the object whose fields are filled
        // and the root of the lookups.
        this(target, target);
    }

    public OperationRecordShareView_ViewBinding(OperationRecordShareView target, View source) {
        this.target = target;

        // The string names the field in the error raised if this view cannot be found.
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvUserAvatar'", ImageView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mTvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'mTvPositionName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvOpenAvg = Utils.findRequiredViewAsType(source, R.id.tv_open_averages, "field 'mTvOpenAvg'", TextView.class);
        target.mTvRf = Utils.findRequiredViewAsType(source, R.id.tv_rf, "field 'mTvRf'", TextView.class);
        target.mCloseAvg = Utils.findRequiredViewAsType(source, R.id.tv_close_averages, "field 'mCloseAvg'", TextView.class);
        target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
        target.mTvBigAmount = Utils.findRequiredViewAsType(source, R.id.tv_big_amount, "field 'mTvBigAmount'", TextView.class);
        target.mTvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'mTvBond'", TextView.class);
        target.mTvBigTurnover = Utils.findRequiredViewAsType(source, R.id.tv_big_turnover, "field 'mTvBigTurnover'", TextView.class);
        target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
        // The history list must be a RecyclerView, because setData attaches a RecordAdapter to it.
        target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OperationRecordShareView target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the view references held by the target.
        target.mIvUserAvatar = null;
        target.mIvVip = null;
        target.mTvName = null;
        target.mTvDay = null;
        target.mTvPositionName = null;
        target.mTvStatus = null;
        target.mTvOpenAvg = null;
        target.mTvRf = null;
        target.mCloseAvg = null;
        target.mTvProfit = null;
        target.mTvBigAmount = null;
        target.mTvBond = null;
        target.mTvBigTurnover = null;
        target.mTvFee = null;
        target.mRvRecord = null;
    }
}
