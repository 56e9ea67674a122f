/*
 * Fills in the view fields of a CoinListLinearHolder from its row view and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor creates this binding, so the fields are set
 * before the constructor registers its ticker listener.
 */
package com.garvoria.hold.ui.module.main.quotation.common_coin_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

public class CoinListLinearHolder_ViewBinding implements Unbinder {
    private CoinListLinearHolder target;

    /**
     * The target is kept so that unbind can later clear the same holder's fields.
     */
    public CoinListLinearHolder_ViewBinding(CoinListLinearHolder target, View source) {
        this.target = target;

        // Each view is looked up by id under source and cast to the field's type. ButterKnife
        // throws if a view is missing or has another type, and the error message names the field
        // it was meant for.
        target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'mClContainer'", ConstraintLayout.class);
        target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mIvCoinIcon'", ImageView.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
        target.mTvPairName = Utils.findRequiredViewAsType(source, R.id.tv_pair_name, "field 'mTvPairName'", TextView.class);
        target.mTv24HoursVolume = Utils.findRequiredViewAsType(source, R.id.tv_24h_volume, "field 'mTv24HoursVolume'", TextView.class);
        target.mTvNonstop = Utils.findRequiredViewAsType(source, R.id.tv_nonstop, "field 'mTvNonstop'", TextView.class);
        target.mTvCurrencyPrice = Utils.findRequiredViewAsType(source, R.id.tv_currency_price, "field 'mTvCurrencyPrice'", TickerAutoUpdateTextView.class);
        target.mTvConvertPairPrice = Utils.findRequiredViewAsType(source, R.id.tv_convert_pair_price, "field 'mTvConvertPairPrice'", MonospacedFontTextView.class);
        // The btn_24h_percentage view is bound as a MonospacedFontTextView, so the layout must
        // declare it as that type or as a subclass of it.
        target.mTv24hPercentage = Utils.findRequiredViewAsType(source, R.id.btn_24h_percentage, "field 'mTv24hPercentage'", MonospacedFontTextView.class);
        target.mTvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'mTvExchangeName'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinListLinearHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means the check above rejects any later unbind, even while the
        // fields below are still being cleared.
        this.target = null;

        // Every bound field is set to null, so using one of these views after unbind will fail
        // with a NullPointerException.
        target.mClContainer = null;
        target.mIvCoinIcon = null;
        target.mTvExchange = null;
        target.mTvCoinName = null;
        target.mTvPairName = null;
        target.mTv24HoursVolume = null;
        target.mTvNonstop = null;
        target.mTvCurrencyPrice = null;
        target.mTvConvertPairPrice = null;
        target.mTv24hPercentage = null;
        target.mTvExchangeName = null;
    }
}
