/*
 * Binds the ten views of the share card layout into FirmOfferShareView's fields and clears them in
 * unbind. Each lookup throws, naming the field, if its id is absent or the view has an
 * incompatible type. No listeners are attached, so unbind only drops references, and a second call
 * throws.
 */
package com.garvoria.hold.ui.module.main.firm_offer.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;

public class FirmOfferShareView_ViewBinding implements Unbinder {
    private FirmOfferShareView target;

    public FirmOfferShareView_ViewBinding(FirmOfferShareView target) {
        // The view is its own search root, so its layout must be inflated into it before binding.
        this(target, target);
    }

    public FirmOfferShareView_ViewBinding(FirmOfferShareView target, View source) {
        this.target = target;

        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvUserAvatar'", ImageView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mTvAccountFunds = Utils.findRequiredViewAsType(source, R.id.tv_account_funds_t, "field 'mTvAccountFunds'", TextView.class);
        target.mTvProfitPct = Utils.findRequiredViewAsType(source, R.id.tv_profit_t_pct, "field 'mTvProfitPct'", TextView.class);
        target.mTvProfitT = Utils.findRequiredViewAsType(source, R.id.tv_profit_t, "field 'mTvProfitT'", TextView.class);
        target.mTvWinning = Utils.findRequiredViewAsType(source, R.id.tv_winning, "field 'mTvWinning'", TextView.class);
        target.mIvProfitPct = Utils.findRequiredViewAsType(source, R.id.iv_profit_pct, "field 'mIvProfitPct'", ImageView.class);
        target.mIvProfit = Utils.findRequiredViewAsType(source, R.id.iv_profit, "field 'mIvProfit'", ImageView.class);
    }

    @Override
    public void unbind() {
        FirmOfferShareView target = this.target;
        // this.target doubles as the bound flag; it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field is null, so setData must not be called on the view again.
        target.mIvUserAvatar = null;
        target.mIvVip = null;
        target.mTvName = null;
        target.mTvDay = null;
        target.mTvAccountFunds = null;
        target.mTvProfitPct = null;
        target.mTvProfitT = null;
        target.mTvWinning = null;
        target.mIvProfitPct = null;
        target.mIvProfit = null;
    }
}
