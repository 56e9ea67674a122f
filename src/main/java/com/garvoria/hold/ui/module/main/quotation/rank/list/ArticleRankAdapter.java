/*
 * Binds one row of the hot-search ranking, of either a coin or a trading pair. It shows a
 * zero-padded rank number, the name, the icon, a live price, the 24-hour change and up to five
 * "hot" stars. Each price view stores its row position in its tag and reports ticker updates back
 * to this adapter. onChangeTicker uses that position to find the item, stores the new properties,
 * recolours the price and rebinds every row.
 */
package com.garvoria.hold.ui.module.main.quotation.rank.list;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.CoinWrap;
import com.garvoria.hold.data.wrap.model.PairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

/**
 * Rows come from the list held by the base adapter, and onChangeTicker indexes into that same list
 * by adapter position.
 */
public class ArticleRankAdapter extends BaseRecyclerViewAdapter<QuotationWrap, BaseViewHolder>
        implements TickerAutoUpdateTextView.OnChangeTickerListener {

    public ArticleRankAdapter() {
        super(R.layout.item_article_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationWrap quotationWrap) {
        // The bold DIN font is loaded from assets on every bind, not cached here.
        helper.setTypeface(R.id.tv_rank,
                Typeface.createFromAsset(mContext.getAssets(),
                        "fonts/hold_din_alternate_bold.ttf"));
        TextView tvRank = helper.getView(R.id.tv_rank);
        // On the first bind the view's original text colours are saved in a tag keyed by
        // R.id.tv_rank. Each later bind restores them first, so a recycled view that showed a
        // top-three row loses the highlight colour.
        if (tvRank.getTag(R.id.tv_rank) == null) {
            tvRank.setTag(R.id.tv_rank, tvRank.getTextColors());
        }
        tvRank.setTextColor((ColorStateList) tvRank.getTag(R.id.tv_rank));
        // Positions 0 to 8 get a leading zero: position 0 shows "01" and position 8 shows "09".
        // Position 9 falls to the else branch and shows "10".
        if (helper.getAdapterPosition() < 9) {
            // Only the first three rows (positions 0, 1 and 2) are recoloured with _1A244F.
            if (helper.getAdapterPosition() < 3) {
                helper.setTextColor(R.id.tv_rank, mContext.getResources().getColor(R.color._1A244F));
            }
            helper.setText(R.id.tv_rank, "0" + (helper.getAdapterPosition() + 1));
        } else {
            helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        }
        ImageView urlHeader = helper.getView(R.id.iv_exchange_icon);
        TickerAutoUpdateTextView price24hVolume = helper.getView(R.id.tv_24h_volume);
        TickerAutoUpdateTextView tvPrice = helper.getView(R.id.tv_price);
        // The pair id and the adapter position in the tag are what onChangeTicker later uses to
        // match an update to its item. The tag must hold an Integer for the cast there to work.
        tvPrice.setPairId(quotationWrap.getPairId());
        tvPrice.setTag(helper.getAdapterPosition());
        tvPrice.setOnChangeTickerListener(this);
        // Coins show their symbol and pairs show their base symbol. Both draw price, change value
        // and change colour from getPrice(...).getRfRate().get24H().
        if (quotationWrap.isCoin()) {
            CoinWrap coinWrap = quotationWrap.getCoinWrap();
            helper.setText(R.id.tv_exchange_name,
                    coinWrap.getSymbol());
            ImageLoader.loadCoinIcon(urlHeader,
                    coinWrap.getCoinIcon());
            tvPrice.setText(
                    coinWrap.getPrice(helper.itemView.getContext())
                            .getPrice());
            // The 24-hour state picks the rise or fall colour through the user's settings, and the
            // value text follows.
            price24hVolume.setTextColor(UserSettingsLoader.getRiseAndFallColor(helper.itemView.getContext(),
                    coinWrap.getPrice(helper.itemView.getContext())
                            .getRfRate().get24H().getState()));
            price24hVolume.setText(coinWrap.getPrice(helper.itemView.getContext()).getRfRate().get24H()
                    .getValue());
        } else if (quotationWrap.isPair()) {
            PairWrap pairWrap = quotationWrap.getPairWrap();
            ImageLoader.loadCoinIcon(urlHeader,
                    pairWrap.getCoinIcon());
            helper.setText(R.id.tv_exchange_name,
                    pairWrap.getBaseSymbol());
            tvPrice.setText(
                    pairWrap.getPrice(helper.itemView.getContext())
                            .getPrice());
            price24hVolume.setText(
                    pairWrap.getPrice(helper.itemView.getContext())
                            .getRfRate().get24H().getValue());
            price24hVolume.setTextColor(
                    UserSettingsLoader.getRiseAndFallColor(helper.itemView.getContext(),
                            pairWrap.getPrice(helper.itemView.getContext())
                                    .getRfRate().get24H().getState()));
        }
        ImageView[] ivStars = new ImageView[] {
                (ImageView) helper.getView(R.id.iv_star_1),
                (ImageView) helper.getView(R.id.iv_star_2),
                (ImageView) helper.getView(R.id.iv_star_3),
                (ImageView) helper.getView(R.id.iv_star_4),
                (ImageView) helper.getView(R.id.iv_star_5),
        };
        // The stars follow getSearchHot. For example, 3 shows stars 0 to 2 and hides 3 and 4.
        // Values of 5 or more show all five, and 0 or less hides all.
        for (int i = 0; i < 5; i ++) {
            if (i < quotationWrap.getOriginalObject().getSearchHot()) {
                ivStars[i].setVisibility(View.VISIBLE);
                ivStars[i].setImageResource(R.drawable.icon_hot_all);
            } else {
                ivStars[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onChangeTicker(TickerAutoUpdateTextView view, CoinPropertiesWrap coinPropertiesWrap) {
        // The tag set during convert gives the row position, so this only resolves correctly while
        // the data list still matches that position.
        final QuotationWrap item = getData().get((int) view.getTag());
        // The state is read before setPriceCoinProperties replaces the item's stored properties.
        RFState rfState = item.getPriceState(mContext, coinPropertiesWrap);
        item.setPriceCoinProperties(coinPropertiesWrap);
        view.setTextColor(UserSettingsLoader.getRiseAndFallColor(mContext, rfState));
        // Rebinding all rows runs convert again, which resets each price text from the item's own
        // price data.
        notifyDataSetChanged();
    }
}
