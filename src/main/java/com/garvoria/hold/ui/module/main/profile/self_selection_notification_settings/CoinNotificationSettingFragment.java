/*
 * Shows one coin or trading pair with a news switch and a price-anomaly switch, and saves changes
 * through CoinNotificationSettingPresenter. launch passes the pair id, getParams reads it,
 * onCreate attaches the presenter and initializeFragmentData asks it to load the current settings,
 * which arrive in fetchCoinSuccess. The selected state of the two switch icons is the only record
 * of the current settings: each click sends both values with one flipped, and the icons change
 * only when setSwitchSuccess reports the save succeeded.
 */
package com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.wrap.model.CoinNotificationSwitchIntroWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;

import java.util.List;

public class CoinNotificationSettingFragment extends BaseFragment implements CoinNotificationSettingView {
    @BindView(R.id.iv_coin_icon)
    ImageView mIvCoinIcon;
    @BindView(R.id.tv_coin_symbol)
    TextView mTvCoinSymbol;
    @BindView(R.id.tv_coin_price)
    TextView mTvCoinPrice;
    @BindView(R.id.iv_news_switch)
    ImageView mIvNewsSwitch;
    @BindView(R.id.iv_price_anomaly_switch)
    ImageView mIvPriceAnomalySwitch;
    @BindView(R.id.tv_news_notice_label)
    TextView mTvNewsNoticeLabel;
    @BindView(R.id.tv_price_change_notify)
    TextView mTvPriceChangeNotify;

    /**
     * Read from the pair_id argument; every presenter call uses it.
     */
    private int mPairId;
    private CoinNotificationSettingPresenter mCoinNotificationSettingPresenter;

    public static void launch(Context context, int pairId) {
        StartActivityTools.launchBasicTitle(context, CoinNotificationSettingFragment.class,
                R.string.coin_notification_setting,
                BundleBuilder.create()
                        .putInt("pair_id", pairId)
                        .build());
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coin_notification_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view; onDestroy detaches it and drops the
        // reference before calling super.
        mCoinNotificationSettingPresenter = new CoinNotificationSettingPresenter(getContext());
        mCoinNotificationSettingPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mCoinNotificationSettingPresenter != null) {
            mCoinNotificationSettingPresenter.detachView();
            mCoinNotificationSettingPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        mCoinNotificationSettingPresenter.getCoinNotificationSwitch(mPairId);
    }

    @Override
    protected void getParams() {
        super.getParams();
        // containsKey is checked because getInt would return 0 for a missing key; without the id
        // the host is finished.
        if (getArguments() != null && getArguments().containsKey("pair_id")) {
            mPairId = getArguments().getInt("pair_id");
        } else {
            getActivityEx().errorForcedFinish();
        }
    }

    @Override
    public void fetchCoinSuccess(QuotationWrap coinWrap, List<CoinNotificationSwitchIntroWrap> coinIntro) {
        // A result that is neither a coin nor a pair cannot be shown, so the screen is closed.
        if (!coinWrap.isPair() && !coinWrap.isCoin()) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mIvNewsSwitch.setSelected(coinWrap.getInformation());
        mIvPriceAnomalySwitch.setSelected(coinWrap.getRemind());
        // A coin's own icon, symbol and price take precedence; otherwise the pair's icon, price
        // and base symbol are used. The symbol, say BTC, is then prefixed to both label templates.
        ImageLoader.loadCoinIcon(mIvCoinIcon, coinWrap.isCoin() ? coinWrap.getCoinWrap().getCoinIcon() : coinWrap.getPairWrap().getCoinIcon());
        mTvCoinSymbol.setText(coinWrap.isCoin() ? coinWrap.getCoinWrap().getSymbol() : coinWrap.getPairWrap().getBaseSymbol());
        mTvCoinPrice.setText(coinWrap.isCoin() ? coinWrap.getCoinWrap().getPrice(getContext()).getPrice() : coinWrap.getPairWrap().getPrice(getContext()).getPrice());
        mTvNewsNoticeLabel.setText(String.format("%s重要资讯提醒", coinWrap.isCoin() ? coinWrap.getCoinWrap().getSymbol() : coinWrap.getPairWrap().getBaseSymbol()));
        mTvPriceChangeNotify.setText(String.format("%s价格异动提醒", coinWrap.isCoin() ? coinWrap.getCoinWrap().getSymbol() : coinWrap.getPairWrap().getBaseSymbol()));
    }

    @Override
    public void setSwitchSuccess(boolean receiveNewsSwitch, boolean receivePriceAnomalySwitch) {
        // The icons take the values that were sent, echoed back by the presenter, not values
        // re-read from the server.
        mIvNewsSwitch.setSelected(receiveNewsSwitch);
        mIvPriceAnomalySwitch.setSelected(receivePriceAnomalySwitch);
    }

    @Override
    public void setSwitchFailure() {
    }

    @OnClick(R.id.iv_news_switch)
    public void onNewsSwitch() {
        // Flips only the news value; with news on and anomaly off this sends (pairId, false,
        // false).
        mCoinNotificationSettingPresenter.setCoinNotificationSwitch(mPairId, !mIvNewsSwitch.isSelected(), mIvPriceAnomalySwitch.isSelected());
    }

    @OnClick(R.id.iv_price_anomaly_switch)
    public void onPriceAnomalySwitch() {
        // Flips only the anomaly value and keeps the news value as shown.
        mCoinNotificationSettingPresenter.setCoinNotificationSwitch(mPairId, mIvNewsSwitch.isSelected(), !mIvPriceAnomalySwitch.isSelected());
    }
}
