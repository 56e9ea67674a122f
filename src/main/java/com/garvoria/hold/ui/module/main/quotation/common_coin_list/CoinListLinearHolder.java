/*
 * Shows one quotation row, where the bound QuotationWrap is either a single coin or a trading
 * pair. It fills in the icon, names, volume, prices and 24h change, and wires the jump view to
 * open PlatformDetailFragment. onBind sets the fields that stay fixed for the item and then calls
 * renderTickerDataToView for the price fields. The price view calls back into onChangeTicker when
 * a ticker changes. That callback stores the ticker in the adapter's data item for this row,
 * colors the prices by rise or fall, and renders them again. mData is the state these methods
 * share, and both onBind and onChangeTicker replace it.
 */
package com.garvoria.hold.ui.module.main.quotation.common_coin_list;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.CoinWrap;
import com.garvoria.hold.data.wrap.model.PairWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.data.wrap.model.VolumeWrap;
import com.garvoria.hold.ui.base.adapter.BaseItemViewHolder;
import com.garvoria.hold.ui.base.adapter.BaseRecyclerViewAdapter;
import com.garvoria.hold.ui.module.main.quotation.QuotationTabs;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformDetailFragment;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;

public class CoinListLinearHolder extends BaseItemViewHolder<QuotationWrap> implements
        TickerAutoUpdateTextView.OnChangeTickerListener {

    /**
     * The row view is inflated from item_quotation_linear, and the tab index is kept so that
     * onBind can choose the formats used by the self-selection tab.
     */
    public static CoinListLinearHolder create(ViewGroup parent, int quotationTabIndex) {
        return new CoinListLinearHolder(createItemView(parent, R.layout.item_quotation_linear),
                quotationTabIndex);
    }

    @BindView(R.id.cl_container)
    ConstraintLayout mClContainer;
    @BindView(R.id.iv_coin_icon)
    ImageView mIvCoinIcon;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;
    @BindView(R.id.tv_pair_name)
    TextView mTvPairName;
    @BindView(R.id.tv_24h_volume)
    TextView mTv24HoursVolume;
    @BindView(R.id.tv_nonstop)
    TextView mTvNonstop;
    @BindView(R.id.tv_currency_price)
    TickerAutoUpdateTextView mTvCurrencyPrice;
    @BindView(R.id.tv_convert_pair_price)
    MonospacedFontTextView mTvConvertPairPrice;
    @BindView(R.id.btn_24h_percentage)
    MonospacedFontTextView mTv24hPercentage;
    @BindView(R.id.tv_exchange_name)
    TextView mTvExchangeName;

    /**
     * When this equals QuotationTabs.SELF_SELECTION.ordinal(), the row shows the exchange name
     * line and the self-selection volume formats.
     */
    private int mQuotationTabIndex;
    /**
     * Holds the item currently shown. onChangeTicker replaces it with the adapter's own list entry
     * at this row's position.
     */
    private QuotationWrap mData;
    /**
     * The adapter sets this before each bind, and only onBind reads it.
     */
    private boolean mIsShowVolume;

    public CoinListLinearHolder(View itemView, int quotationTabIndex) {
        super(itemView);
        // The bound views are null until this call runs, so it has to come before the listener is
        // registered on mTvCurrencyPrice.
        ButterKnife.bind(this, itemView);
        mQuotationTabIndex = quotationTabIndex;
        // The listener is registered once for the life of the holder. When a recycled holder is
        // rebound, renderTickerDataToView only changes the pair id on the view.
        mTvCurrencyPrice.setOnChangeTickerListener(this);
    }

    @Override
    public void onBind(QuotationWrap coin) {
        mData = coin;
        // Volume and exchange share one slot, so exactly one is visible. INVISIBLE keeps the
        // hidden one's space in the layout.
        if (!mIsShowVolume) {
            mTv24HoursVolume.setVisibility(View.INVISIBLE);
            mTvExchange.setVisibility(View.VISIBLE);

        } else {
            mTv24HoursVolume.setVisibility(View.VISIBLE);
            mTvExchange.setVisibility(View.INVISIBLE);
        }
        // The price color is reset to neutral on each bind, because onChangeTicker may have
        // colored this recycled view for the item it showed before.
        mTvCurrencyPrice.setTextColor(itemView.getContext().getResources().getColor(R.color._333333));
        // The listener stays null when the item is neither a coin nor a pair. The call below then
        // clears any listener left from the previous item.
        View.OnClickListener onClickListener = null;
        // The display currency mark is read once here and used by every volume string below.
        String displayCurrencyMark = UserLoader.getDisplayCurrencyMark(mTv24HoursVolume.getContext());
        if (mData.isCoin()) {
            final CoinWrap coinWrap = mData.getCoinWrap();
            VolumeWrap volumeWrap = mData.getVolumeWrap();
            ImageLoader.loadCoinIcon(mIvCoinIcon, coinWrap.getCoinIcon());
            mTvExchange.setText(coinWrap.getExchange());
            mTvCoinName.setText(coinWrap.getSymbol());
            mTvPairName.setVisibility(View.GONE);
            mTvCurrencyPrice.setText(coinWrap.getPrice(itemView.getContext()).getPrice());
            mTvNonstop.setVisibility(coinWrap.canJumpToExchange() ? View.VISIBLE : View.GONE);
            // For example, if getVolume24H returns "120", the currency symbol is "$" and
            // getVolume24Forehead returns "3.4M", the volume text is "120/$3.4M".
            if (mQuotationTabIndex == QuotationTabs.SELF_SELECTION.ordinal()) {
                mTvExchangeName.setVisibility(View.VISIBLE);
                mTvExchangeName.setText(coinWrap.getExchange());
                mTv24HoursVolume.setText(String.format("%s/%s%s",
                        coinWrap.getVolume24H(),
                        StringUtil.getCurrencySymbol(displayCurrencyMark),
                        coinWrap.getVolume24Forehead(displayCurrencyMark)));
            } else {
                mTvExchangeName.setVisibility(View.GONE);
                // The value is followed directly by the currency mark with no space between them,
                // so a value of "5.6M" with the mark "USD" gives "5.6MUSD".
                mTv24HoursVolume.setText(volumeWrap.getVolume(displayCurrencyMark).getValue() + displayCurrencyMark);
            }
            // The lambda captures coinWrap, so a click uses the exchange id of the item that was
            // bound when the listener was created.
            onClickListener = v -> {
                final int exchangeId = coinWrap.getJumpExchangeId();
                final String symbol = "";
                PlatformDetailFragment.launch(v.getContext(), exchangeId, symbol);
            };
        } else if (mData.isPair()) {
            final PairWrap pairWrap = mData.getPairWrap();
            VolumeWrap volumeWrap = mData.getVolumeWrap();
            ImageLoader.loadCoinIcon(mIvCoinIcon, pairWrap.getCoinIcon());
            mTvExchange.setText(pairWrap.getExchangeName());
            mTvCoinName.setText(pairWrap.getBaseSymbol());
            mTvPairName.setVisibility(View.VISIBLE);
            // The text is a slash, the pair name, two spaces and then the exchange name, all
            // written after the base symbol in mTvCoinName.
            mTvPairName.setText(String.format("/%s  %s", pairWrap.getPairName(), pairWrap.getExchangeName()));
            if (mQuotationTabIndex == QuotationTabs.SELF_SELECTION.ordinal()) {
                mTv24HoursVolume.setText(String.format("%s/%s%s",
                        pairWrap.getVolume24H(),
                        StringUtil.getCurrencySymbol(displayCurrencyMark),
                        pairWrap.getVolume24Forehead(displayCurrencyMark)));
            } else {
                // Outside self-selection the volume is shown in the base coin first and then in
                // the display currency. For example, 10 in base ABC and 5000 in mark XYZ gives
                // "10ABC/5000XYZ".
                mTv24HoursVolume.setText(String.format("%s%s/%s%s",
                        volumeWrap.getVolume(pairWrap.getBaseSymbol()).getValue(), pairWrap.getBaseSymbol(),
                        volumeWrap.getVolume(displayCurrencyMark).getValue(), displayCurrencyMark));
            }
            mTvNonstop.setVisibility(pairWrap.canJumpToExchange() ? View.VISIBLE : View.GONE);
            onClickListener = v -> {
                final int exchangeId = pairWrap.getJumpExchangeId();
                final String symbol = "";
                PlatformDetailFragment.launch(v.getContext(), exchangeId, symbol);
            };
        }
        // The listener is set whether or not the jump view is visible.
        mTvNonstop.setOnClickListener(onClickListener);
        // This runs last so that the price fields are filled from mData after the fixed fields are
        // in place.
        this.renderTickerDataToView();
    }

    // 根据 data 序列化行情数据到界面
    private void renderTickerDataToView() {
        // The auto-updating price view is told which pair this row shows before the texts are
        // written.
        mTvCurrencyPrice.setPairId(mData.getPairId());
        if (mData.isCoin()) {
            final CoinWrap coinWrap = mData.getCoinWrap();
            mTvCurrencyPrice.setText(coinWrap.getPrice(itemView.getContext()).getPrice());
            // When pct info is present, the converted view shows the 24h rise or fall value,
            // colored by its own state, and the badge shows the pct from pct info. Otherwise the
            // converted view shows the price in the other currency and the badge shows the 24h
            // value.
            if (mData.getPctInfo() != null) {
                mTvConvertPairPrice.setVisibility(View.VISIBLE);
                mTvConvertPairPrice.setText(coinWrap.getPrice(itemView.getContext()).getRfRate().get24H().getValue());
                mTvConvertPairPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(),
                        coinWrap.getPrice(itemView.getContext()).getRfRate().get24H().getState()));
                mTv24hPercentage.setBackgroundResource(UserSettingsLoader.getRiseAndFallDrawableResId(itemView.getContext(), mData.getPctInfo().getState()));
                mTv24hPercentage.setText(mData.getPctInfo().getPct());
            } else {
                mTvConvertPairPrice.setVisibility(View.VISIBLE);
                // The other currency is USD when the display currency is CNY, and CNY in every
                // other case.
                mTvConvertPairPrice.setText(coinWrap.getPrice().getCoinCurrencyWrap(
                        UserLoader.getDisplayCurrencyMark(itemView.getContext()).equals("CNY") ? "USD" : "CNY").getPrice());
                mTv24hPercentage.setText(coinWrap.getPrice(itemView.getContext()).getRfRate().get24H().getValue());
                mTv24hPercentage.setBackgroundResource(UserSettingsLoader.getRiseAndFallDrawableResId(itemView.getContext(), coinWrap.getPrice(itemView.getContext()).getRfRate().get24H().getState()));
            }
        } else if (mData.isPair()) {
            final PairWrap pairWrap = mData.getPairWrap();
            // For a pair, the converted view shows the price from getPrice(context). The main
            // price view is then set to the original price in the pair's own currency, looked up
            // by pair name.
            mTvConvertPairPrice.setText(pairWrap.getPrice(itemView.getContext()).getPrice());
            mTv24hPercentage.setText(pairWrap.getPrice(itemView.getContext()).getRfRate().get24H().getValue());
            mTv24hPercentage.setBackgroundResource(UserSettingsLoader.getRiseAndFallDrawableResId(itemView.getContext(), pairWrap.getPrice(itemView.getContext()).getRfRate().get24H().getState()));
            mTvConvertPairPrice.setVisibility(View.VISIBLE);
            mTvCurrencyPrice.setText(pairWrap.getPrice().getCoinCurrencyWrap(pairWrap.getPairName()).getOriginalPrice());
        }
    }

    @Override
    public void onChangeTicker(TickerAutoUpdateTextView textView, CoinPropertiesWrap tickerData) {
        // Ticker changes are ignored when the row has no RecyclerView parent or when that parent's
        // adapter is not a BaseRecyclerViewAdapter.
        BaseRecyclerViewAdapter recyclerViewAdapter = getAdapter();
        if (recyclerViewAdapter == null) {
            return;
        }
        if (recyclerViewAdapter.getData().size() <= getAdapterPosition()) {
            return;
        }
        // The adapter position counts header rows, so the header count is subtracted to index the
        // data list. For example, position 3 with one header gives data index 2.
        final int dataIndex = getAdapterPosition() - recyclerViewAdapter.getHeaderLayoutCount();
        // This also catches RecyclerView.NO_POSITION (-1), which passes the size check above but
        // always gives a negative index.
        if (dataIndex < 0) {
            return;
        }
        final QuotationWrap quotationWrap = (QuotationWrap) recyclerViewAdapter.getData().get(dataIndex);
        // The state is computed before setPriceCoinProperties runs. When mData is the same object
        // as the list item, it has not yet received the new ticker at this point.
        RFState rf = mData.getPriceState(itemView.getContext(), tickerData);
        quotationWrap.setPriceCoinProperties(tickerData);
        // From here on the row renders from the adapter's own list entry.
        mData = quotationWrap;
        // Both price views get the same rise or fall color. In the coin branch with pct info,
        // renderTickerDataToView then recolors the converted price by its own 24h state.
        textView.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(), rf));
        mTvConvertPairPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(itemView.getContext(), rf));
        this.renderTickerDataToView();
    }

    /**
     * The adapter is found through the item view's current parent. The result is null while the
     * row is detached or when the adapter is of another type.
     */
    private BaseRecyclerViewAdapter getAdapter() {
        ViewParent viewParent = itemView.getParent();
        if (!(viewParent instanceof RecyclerView)) {
            return null;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) viewParent).getAdapter();
        if (!(adapter instanceof BaseRecyclerViewAdapter)) {
            return null;
        }
        return (BaseRecyclerViewAdapter) adapter;
    }

    /**
     * The new value has no effect on the views until the next onBind.
     */
    public void setShowVolume(boolean showVolume) {
        this.mIsShowVolume = showVolume;
    }
}
