/*
 * Share card for the user's asset change: setData copies the banner, copy texts, colours, coin
 * icon and QR bitmap from a UserAssetsShareWrap into the views of view_user_assets_share, and
 * returns this so a caller can chain the next call. getViewId names that layout for BaseShareView.
 */
package com.garvoria.hold.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.widget.BaseShareView;
import com.garvoria.hold.data.wrap.model.UserAssetsShareWrap;

/**
 * 资产分享卡片: 涨跌横幅与文案, 今日浮动收益, 今日涨跌最多的持仓币, 二维码
 */
public class UserAssetsShareView extends BaseShareView {

    public UserAssetsShareView(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.view_user_assets_share;
    }

    /**
     * 返回自身便于链式调用 getBitmap
     */
    public UserAssetsShareView setData(UserAssetsShareWrap data, Bitmap qrCodeBitmap) {
        ((ImageView) findViewById(R.id.iv_assets_share_banner)).setImageResource(data.getAssetsShareBanner());
        ((TextView) findViewById(R.id.tv_assets_share_copy)).setText(data.getAssetsShareCopy());
        ((TextView) findViewById(R.id.tv_assets_rf_copy)).setText(data.getAssetsPriceRfCopy());
        // The rise/fall amount and the coin rate each take both text and colour from the data, so
        // the wrapper, not this view, decides how gain or loss is coloured.
        TextView tvAssetsRf = findViewById(R.id.tv_assets_rf);
        tvAssetsRf.setText(data.getAssetsPriceRf());
        tvAssetsRf.setTextColor(data.getAssetsPriceRfTextColor());
        ((TextView) findViewById(R.id.tv_most_change_copy)).setText(data.getMostChangeCopy());
        // The coin icon goes through ImageLoader by its data value rather than being set directly
        // on the view.
        ImageLoader.loadCoinIcon((ImageView) findViewById(R.id.iv_coin_icon), data.getCoinIcon());
        ((TextView) findViewById(R.id.tv_coin_symbol)).setText(data.getCoinSymbol());
        TextView tvCoinRfRate = findViewById(R.id.tv_coin_rf_rate);
        tvCoinRfRate.setText(data.getCoinRfRate());
        tvCoinRfRate.setTextColor(data.getCoinRfRateTextColor());
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(qrCodeBitmap);
        return this;
    }
}
