/*
 * Connects PlatformIntroduceFragment to its inflated layout. The constructor looks up each view by
 * id in source, stores it in the matching fragment field, and wires the layout_coin view to
 * coinToDetail. Butter Knife's findRequiredView and findRequiredViewAsType throw when a view is
 * missing or has the wrong type, and the description string names the field in the message. unbind
 * reverses all of this, and a binding can be released only once.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.hold.ui.widget.NoScrollGridView;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

public class PlatformIntroduceFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private PlatformIntroduceFragment target;
    /**
     * Holds the layout_coin view so unbind can remove the click listener set on it.
     */
    private View view7f0a025b;

    public PlatformIntroduceFragment_ViewBinding(final PlatformIntroduceFragment target, View source) {
        this.target = target;

        // Each view that setData and setCoinData read is assigned here, so the fragment must be
        // bound before presenter callbacks reach those methods.
        target.mWebView = Utils.findRequiredView(source, R.id.view_web, "field 'mWebView'");
        target.mWebRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_web, "field 'mWebRv'", RecyclerView.class);
        target.mContactView = Utils.findRequiredView(source, R.id.view_contact, "field 'mContactView'");
        target.mContactGv = Utils.findRequiredViewAsType(source, R.id.gridView_contact, "field 'mContactGv'", NoScrollGridView.class);
        target.mBaseInfoGv = Utils.findRequiredViewAsType(source, R.id.gridView_base_info, "field 'mBaseInfoGv'", NoScrollGridView.class);
        target.mSivsView = Utils.findRequiredView(source, R.id.view_sivs, "field 'mSivsView'");
        target.mSIVsGv = Utils.findRequiredViewAsType(source, R.id.gridView_SIVs, "field 'mSIVsGv'", NoScrollGridView.class);
        target.mCoinInfoView = Utils.findRequiredView(source, R.id.view_coin_info, "field 'mCoinInfoView'");
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.platform_icon, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.platform_name, "field 'mName'", TextView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.platform_state, "field 'mState'", TextView.class);
        target.mLabel1 = Utils.findRequiredViewAsType(source, R.id.platform_label1, "field 'mLabel1'", TextView.class);
        target.mLabel2 = Utils.findRequiredViewAsType(source, R.id.platform_label2, "field 'mLabel2'", TextView.class);
        target.mLabel3 = Utils.findRequiredViewAsType(source, R.id.platform_label3, "field 'mLabel3'", TextView.class);
        target.mLabel4 = Utils.findRequiredViewAsType(source, R.id.platform_label4, "field 'mLabel4'", TextView.class);
        target.mLabel5 = Utils.findRequiredViewAsType(source, R.id.platform_label5, "field 'mLabel5'", TextView.class);
        target.mLabel6 = Utils.findRequiredViewAsType(source, R.id.platform_label6, "field 'mLabel6'", TextView.class);
        target.mSummary = Utils.findRequiredViewAsType(source, R.id.text_summary, "field 'mSummary'", TextView.class);
        target.mCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_icon, "field 'mCoinIcon'", ImageView.class);
        target.mCoinName = Utils.findRequiredViewAsType(source, R.id.tv_pair_name, "field 'mCoinName'", MonospacedFontTextView.class);
        target.mCoinTv = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mCoinTv'", MonospacedFontTextView.class);
        target.mCoinVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'mCoinVolume'", MonospacedFontTextView.class);
        target.mPairPrice = Utils.findRequiredViewAsType(source, R.id.tv_pair_price, "field 'mPairPrice'", MonospacedFontTextView.class);
        target.mCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_coin_price, "field 'mCoinPrice'", TickerAutoUpdateTextView.class);
        target.mCoinEx = Utils.findRequiredViewAsType(source, R.id.iv_ticker_price_exception, "field 'mCoinEx'", ImageView.class);
        target.mCoinRate = Utils.findRequiredViewAsType(source, R.id.tv_rf_rate, "field 'mCoinRate'", TickerAutoUpdateTextView.class);
        target.mNo = Utils.findRequiredViewAsType(source, R.id.platform_number, "field 'mNo'", TextView.class);
        // The description names the method, so a missing layout_coin view is reported against
        // coinToDetail.
        view7f0a025b = Utils.findRequiredView(source, R.id.layout_coin, "method 'coinToDetail'");
        // DebouncingOnClickListener ignores clicks that arrive right after a previous one, so a
        // quick double tap calls coinToDetail once.
        view7f0a025b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.coinToDetail();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the instance field be cleared first while the fragment's fields are
        // still nulled through it.
        PlatformIntroduceFragment target = this.target;
        // A second unbind throws instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the old views be garbage collected while the fragment
        // object lives on.
        target.mWebView = null;
        target.mWebRv = null;
        target.mContactView = null;
        target.mContactGv = null;
        target.mBaseInfoGv = null;
        target.mSivsView = null;
        target.mSIVsGv = null;
        target.mCoinInfoView = null;
        target.mIcon = null;
        target.mName = null;
        target.mState = null;
        target.mLabel1 = null;
        target.mLabel2 = null;
        target.mLabel3 = null;
        target.mLabel4 = null;
        target.mLabel5 = null;
        target.mLabel6 = null;
        target.mSummary = null;
        target.mCoinIcon = null;
        target.mCoinName = null;
        target.mCoinTv = null;
        target.mCoinVolume = null;
        target.mPairPrice = null;
        target.mCoinPrice = null;
        target.mCoinEx = null;
        target.mCoinRate = null;
        target.mNo = null;

        // Removes the listener so the view no longer refers back to this binding and its fragment.
        view7f0a025b.setOnClickListener(null);
        view7f0a025b = null;
    }
}
