/*
 * Binds one exchange ranking row from a QuotationExchangeWrap: a one-based rank with a leading
 * zero below ten, the exchange name and icon, up to five heat stars, and the 24h volume text.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.QuotationExchangeWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;

/**
 * 平台详情-全部页列表适配器
 */
public class PlatformTabAllListAdapter extends BaseRecyclerViewAdapter<QuotationExchangeWrap, BaseViewHolder> {

    /**
     * The rank view's text colors as first inflated, captured once from the first bound row and
     * reapplied on every bind.
     */
    private ColorStateList mDefaultRankColors;

    public PlatformTabAllListAdapter() {
        super(R.layout.item_exchange_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationExchangeWrap item) {
        // The font is loaded from assets on every bind, not cached.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/hold_din_alternate_bold.ttf");
        helper.setTypeface(R.id.tv_rank, typeface);
        TextView tvRank = helper.getView(R.id.tv_rank);
        if (mDefaultRankColors == null) {
            mDefaultRankColors = tvRank.getTextColors();
        }
        // Restores the default color before the position check, so a recycled row that showed a
        // top-three color does not keep it.
        tvRank.setTextColor(mDefaultRankColors);

        // Ranks are position plus one. Positions 0 to 8 get a leading zero, so position 0 shows
        // "01", position 8 shows "09" and position 9 shows "10". Only positions 0, 1 and 2 also
        // get the _1A244F color.
        if (helper.getAdapterPosition() < 9) {
            if (helper.getAdapterPosition() < 3) {
                helper.setTextColor(R.id.tv_rank, mContext.getResources().getColor(R.color._1A244F));
            }
            helper.setText(R.id.tv_rank, "0" + (helper.getAdapterPosition() + 1));
        }
        else {
            helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        }
        helper.setText(R.id.tv_exchange_name, item.getExchangeName());

        ImageView icon = helper.getView(R.id.iv_exchange_icon);
        ImageLoader.loadCoinIcon(icon, item.getCoinIcon());


        ImageView ivStar1 = helper.getView(R.id.iv_star_1);
        ImageView ivStar2 = helper.getView(R.id.iv_star_2);
        ImageView ivStar3 = helper.getView(R.id.iv_star_3);
        ImageView ivStar4 = helper.getView(R.id.iv_star_4);
        ImageView ivStar5 = helper.getView(R.id.iv_star_5);
        ImageView[] starViews = new ImageView[]{ivStar1, ivStar2, ivStar3, ivStar4, ivStar5};

        // Shows the first getHotNum() stars and hides the rest. A hot number of 3 shows stars one
        // to three, 0 or less shows none, and anything above 5 shows all five.
        for (int i = 0; i < starViews.length; i++) {
            if (i < item.getHotNum()) {
                starViews[i].setVisibility(View.VISIBLE);
            }
            else {
                starViews[i].setVisibility(View.GONE);
            }
        }

        // The volume text is formatted with the icon view's context.
        helper.setText(R.id.tv_24h_volume, item.getVolume(icon.getContext()));
    }
}
