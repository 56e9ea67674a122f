/*
 * Binds each ContractRankBean row of the contract ranking list into item_firm_offer: exchange name
 * and logo, trader nickname, summary, funds, avatar, profit figures, a subscribe button and a
 * badge. One adapter-wide flag, set through showMonth, switches every row's profit text, labels
 * and colours between monthly and total values, and convert reads it each time a row is bound.
 */
package com.garvoria.hold.ui.module.main.firm_offer.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.source.model.ContractRankBean;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

public class ContractAdapter extends BaseRecyclerViewAdapter<ContractRankBean, BaseViewHolder> {
    boolean mShowMonth = false;

    public ContractAdapter() {
        super(R.layout.item_firm_offer);
    }

    /**
     * Every visible row is rebound because each row's profit columns depend on this flag rather
     * than on the row's own data.
     */
    public void showMonth(boolean isShow) {
        mShowMonth = isShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ContractRankBean item) {
        //合约
        holder.setText(R.id.tv_coin_name, item.getExchange().getName())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_info, item.getSummary())
                .setText(R.id.tv_amount, item.getAccountFundsT())
                .setText(R.id.tv_profit_rf, mShowMonth ? item.getProfitTPctM() : item.getProfitTPct())
                .setText(R.id.tv_profit, mShowMonth ? item.getProfitTM() : item.getProfitT())
                .setText(R.id.tv_pct_hint, mShowMonth ? "月收益率" : "总收益率")
                .setText(R.id.tv_profit_hint, mShowMonth ? "月收益额" : "总收益额")
                .setTextColor(R.id.tv_profit, UserSettingsLoader.getRiseAndFallColor(mContext, mShowMonth ? item.getProfitTStatus() : item.getProfitStatus()))
                .setTextColor(R.id.tv_profit_rf, UserSettingsLoader.getRiseAndFallColor(mContext, mShowMonth ? item.getProfitTStatus() : item.getProfitStatus()));
        ImageLoader.load((ImageView) holder.getView(R.id.iv_coin_icon), item.getExchange().getLogo());
        ImageLoader.loadCricle((ImageView) holder.getView(R.id.iv_user_avatar), item.getAvatar());
        // Registering tv_subscribe as a child click target sends its taps to the item-child click
        // listener instead of the row click, where the fragment handles subscribing.
        TextView tvSubscribe = holder.addOnClickListener(R.id.tv_subscribe).getView(R.id.tv_subscribe);
        // Only a follow value of exactly "1" counts as subscribed; any other value, null included,
        // shows the subscribe state, which is the one marked selected.
        if ("1".equals(item.isFollow())) {
            tvSubscribe.setSelected(false);
            tvSubscribe.setText("已订阅");
        } else {
            tvSubscribe.setSelected(true);
            tvSubscribe.setText("订阅");
        }
        // In setGone, true shows the badge and false removes it from layout; types 1 and 6 each
        // get their own drawable, every other type gets no badge.
        switch (item.getType()) {
            case 1:
                holder.setGone(R.id.iv_vip, true).setImageResource(R.id.iv_vip, R.drawable.icon_user_avatar_vip_middle);
                break;
            case 6://分析师
                holder.setGone(R.id.iv_vip, true).setImageResource(R.id.iv_vip, R.drawable.icon_pay_for_analysts_metal_middle);
                break;
            default:
                holder.setGone(R.id.iv_vip, false);
                break;
        }
    }
}
