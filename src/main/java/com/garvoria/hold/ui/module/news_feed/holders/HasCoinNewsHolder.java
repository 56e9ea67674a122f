/*
 * Extends the plain news card with a coin row under it that shows the symbol and change rate,
 * coloured by the user's rise/fall setting. Tapping the row opens token detail for the item's coin
 * and pair.
 */
package com.garvoria.hold.ui.module.news_feed.holders;

import android.view.View;
import android.view.ViewGroup;

import com.garvoria.hold.R;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.ui.module.token_detail.TokenDetailActivity;

/**
 * 带币种行情的资讯卡片：在资讯卡片下方显示币种名和涨跌幅，点击币种进入币种详情
 */
public class HasCoinNewsHolder extends NewsHolder {

    public HasCoinNewsHolder(View itemView) {
        super(itemView);
        // getItemData() is read at click time, so the tap follows whichever item is bound when
        // tapped, not the one bound when the holder was built.
        getView(R.id.ll_coin_info_container).setOnClickListener(v ->
                TokenDetailActivity.launch(v.getContext(), getItemData().getCoinId(), getItemData().getPairId()));
    }

    public static HasCoinNewsHolder create(ViewGroup parent) {
        return new HasCoinNewsHolder(createItemView(parent, R.layout.item_news));
    }

    @Override
    public void onBind(NewsWrap data) {
        // Must run first: NewsHolder.onBind turns the coin row off, and the next line turns it
        // back on under SHOW_ALL only.
        super.onBind(data);
        // 货币信息受显示策略控制：HIDE_COIN 和 HIDE_ALL 时不显示
        setGone(R.id.ll_coin_info_container, getNewsFeedShowTagStrategy() == NewsFeedShowTagStrategy.SHOW_ALL);
        setText(R.id.tv_symbol, data.getSymbol());
        setText(R.id.tv_rf_rate, data.getRfRate());
        setTextColor(R.id.tv_rf_rate, UserSettingsLoader.getRiseAndFallColor(itemView.getContext(), data.getRf()));
    }
}
