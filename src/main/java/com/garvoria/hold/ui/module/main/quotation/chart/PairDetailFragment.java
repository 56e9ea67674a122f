/*
 * Shows the detail screen for one trading pair: a price header, a chart child fragment, a row of
 * stats, and a tabbed pager. It also handles watchlist follow, price alerts and a composite
 * screenshot share. Presenters are created in onCreate. Arguments are read in getParams, and
 * initializeFragmentData starts the pair fetch. fetchPairTicketSuccess then stores the result in
 * mData, fills the views, builds the tabs once and syncs the follow state. Most handlers do
 * nothing until mData is set. The chart's ticker callback and the currency event later re-render
 * the header from newer or cached data.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.mvp.presenter.GetOptionalPresenter;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.presenter.SetOptionalPresenter;
import com.garvoria.hold.common.mvp.view.GetOptionalView;
import com.garvoria.hold.common.mvp.view.SetOptionalView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.ScreenShotUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareFixedQrCodePageImageActivityManager;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.model.share.PairDetailShareModel;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.data.wrap.model.PairDetailWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.data.wrap.model.TokenDetailTabWrap;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.AddOptionalDialog;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.basic.popup_window.SettingDetailPopWin;
import com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings.CoinNotificationSettingFragment;
import com.garvoria.hold.ui.module.main.quotation.platform.PlatformDetailFragment;
import com.garvoria.hold.ui.module.news_feed.CommonNewsTimelineAdapter;
import com.garvoria.hold.ui.module.token_detail.TokenDetailTabPagerAdapter;
import com.garvoria.hold.ui.module.token_detail.history.HistoryFragment;
import com.garvoria.hold.ui.module.token_detail.pair.TokenDetailPairListAdapter;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.thirdparty.share.ShareType;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 交易对详情
 */
public class PairDetailFragment extends BaseFragment implements PairTicketView, GetOptionalView, SetOptionalView, TabLayout.BaseOnTabSelectedListener {
    /**
     * Price, change and change-rate views are all recoloured together with the rise or fall colour
     * whenever the header is rendered.
     */
    @BindView(R.id.tv_token_price)
    TextView mTvTokenPrice;
    @BindView(R.id.tv_token_rf)
    TextView mTvTokenRf;
    @BindView(R.id.tv_token_rf_rate)
    TextView mTvTokenRfRate;
    @BindView(R.id.tv_high_value)
    TextView mTvHighValue;
    @BindView(R.id.tv_low_value)
    TextView mTvLowValue;
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.tv_add_to_notification_container)
    TextView mTvAddToNotification;

    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;
    @BindView(R.id.tv_coin_exchange)
    TextView mTvCoinExchange;

    @BindView(R.id.iv_exchange_icon)
    ImageView mIvExchangeIcon;

    @BindView(R.id.tv_24_count)
    MonospacedFontTextView tv24Count;
    @BindView(R.id.tv_turnover_rate)
    MonospacedFontTextView tvTurnoverRate;
    @BindView(R.id.tv_value_height)
    MonospacedFontTextView tvValueHeight;
    @BindView(R.id.tv_history_height)
    MonospacedFontTextView tvHistoryHeight;
    @BindView(R.id.tv_history_low)
    MonospacedFontTextView tvHistoryLow;
    @BindView(R.id.tv_24_price)
    MonospacedFontTextView tv24Price;

    @BindView(R.id.iv_token_icon)
    ImageView mIvTokenIcon;

    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;

    @BindView(R.id.cl_token_detail_hold_coin_container)
    ConstraintLayout mClCoinInfoContainer;

    @BindView(R.id.fl_title_bar_container)
    ConstraintLayout mFlTitleBarContainer;
    @BindView(R.id.view_title_bar_divider)
    View mViewTitleBarDivider;
    @BindView(R.id.iv_ticker_price_exception)
    ImageView mIvTickerPriceException;

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.cl_container)
    CoordinatorLayout clContainer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Null until the first successful fetch; click handlers, sharing, the ticker listener and both
     * bus handlers return early while it is null.
     */
    private PairDetailWrap mData;

    /**
     * Built lazily on the first multi-group follow tap and reused afterwards, so it keeps working
     * on the group list it was built with.
     */
    private AddOptionalDialog mAddDialog;

    private String mSymbol;
    private String mExchange;
    /**
     * Zero when the arguments lack "pair_id", because getInt falls back to 0.
     */
    private int mPairId;
    /**
     * Child chart placed into fl_container; sharing checks isBusy on it before capturing when the
     * pair has OHLCV data.
     */
    private ChartFragment mChartFragment;
    // 校准的数据是否是 ohlcv 数据
    private boolean mHashOhlcv = false;

    /**
     * Decimal settings are chosen by computePriceFractionDigits from the pair's high price on each
     * successful fetch.
     */
    private NumberFormat mTextFormat = NumberFormat.getNumberInstance(Locale.US);
    /**
     * Formats the 24h volume with no grouping and exactly two decimals (set in onCreate), e.g.
     * 12345.6 becomes "12345.60".
     */
    private NumberFormat mVolumeTextFormat = NumberFormat.getNumberInstance(Locale.US);

    /**
     * Watchlist groups; null until the first follow tap loads them through mGetPresenter, then
     * cached for later taps.
     */
    private List<ExchangeOptionaBean> mGroups;
    private GetOptionalPresenter mGetPresenter;
    private SetOptionalPresenter mSetPresenter;
    private PairTicketPresenter mTicketPresenter;

    /**
     * -1 marks "not yet resolved", so the app config is read only once per fragment instance.
     */
    private int mPollingUpdateTickerInterval = -1;//获取轮询获取 ticker 间隔时间
    private int mPollingUpdateOhlcvInterval = -1;//获取轮询获取 ohlcv 间隔时间

    /**
     * @param context       上下文
     * @param baseSymbol    基准货币符号 eth
     * @param quoteSymbol   计价货币符合 btc
     * @param exchange      交易所名 binance
     * @param pairId        交易对 id
     */
    public static void launch(Context context, String baseSymbol, String quoteSymbol, String exchange, String pairId) {
        // Uses "screenView" as the default ref extra.
        launch(context, baseSymbol, quoteSymbol, exchange, pairId, "screenView");
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric pairId. The symbol is joined
     * and lower-cased, e.g. "ETH" and "BTC" give "eth_btc". No "has_ohlcv" key is put, so
     * getParams reads false for it.
     */
    public static void launch(Context context, String baseSymbol, String quoteSymbol, String exchange, String pairId, String refExtra) {
        StartActivityTools.launchNoHaveTitle(context, PairDetailFragment.class, BundleBuilder
                .create()
                .putInt("pair_id", Integer.valueOf(pairId))
                .putString("symbol", String.format("%s_%s", baseSymbol, quoteSymbol).toLowerCase())
                .putString("exchange", exchange)
                .appendRefExtra(refExtra)
                .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are created here, before the view exists, so they are ready when
        // initializeFragmentData triggers the first fetch; all three are detached in onDestroy.
        mTicketPresenter = new PairTicketPresenter(getContext());
        mTicketPresenter.attachView(this);
        mGetPresenter = new GetOptionalPresenter(getContext());
        mGetPresenter.attachView(this);
        mSetPresenter = new SetOptionalPresenter(getContext(), null);
        mSetPresenter.attachView(this);

        mVolumeTextFormat.setGroupingUsed(false);
        mVolumeTextFormat.setMaximumFractionDigits(2);//设置最大小数位
        mVolumeTextFormat.setMinimumFractionDigits(2);//设置最小小数位
    }

    @Override
    protected void getParams() {
        // Without arguments the host is force-finished and no field is filled, leaving the symbol
        // and exchange null and the pair id 0.
        if (getArguments() == null) {
            getActivityEx().errorForcedFinish();
            return;
        }

        mSymbol = getArguments().getString("symbol");
        mExchange = getArguments().getString("exchange");
        mPairId = getArguments().getInt("pair_id");
        // Only a starting value; fetchPairTicketSuccess overwrites it with the pair's own hasOhlcv
        // flag.
        mHashOhlcv = getArguments().getBoolean("has_ohlcv");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pair_detail;
    }

    @Override
    protected void initializeFragmentData() {
        super.initializeFragmentData();
        // The ticker interval falls back to 5 only when the config gives exactly 0, while the
        // OHLCV interval below falls back for any value at or under 0.
        if (mPollingUpdateTickerInterval == -1) {
            mPollingUpdateTickerInterval = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getPollingUpdateTickerInterval();
        }
        if (mPollingUpdateTickerInterval == 0) {
            mPollingUpdateTickerInterval = 5;
        }
        if (mPollingUpdateOhlcvInterval == -1) {
            mPollingUpdateOhlcvInterval = UserSettingsLoader.getAppConfig(getContext()).getAppInit().getPollingUpdateOhlcvInterval();
        }
        if (mPollingUpdateOhlcvInterval <= 0) {
            mPollingUpdateOhlcvInterval = 5;
        }

        // Results arrive through fetchPairTicketSuccess, fetchPairTicketPriceException or
        // fetchPairTicketFailure.
        mTicketPresenter.fetchPairTicketData(mPairId);
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);

        // The chart lives as a child fragment in fl_container.
        mChartFragment = ChartFragment.getInstance(mPairId, mSymbol, mExchange);
        // replace keeps a single chart in the container; the commit is asynchronous, so the chart
        // is not attached yet when the listener below is set.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mChartFragment).commit();

        // Refreshes the header from each ticker the chart fetches. It needs mData for the pair
        // name that keys the price lookup, so tickers arriving before the first full fetch are
        // dropped.
        mChartFragment.setTickerFetchSuccessListener(data -> {
            if (mData == null) {
                return;
            }
            String pairName = mData.getPair().getPairName();
            int errorCode = data.getPrice().getCode();
            // The warning icon is shown only for codes in the price-exception set and hidden
            // otherwise, so a later normal ticker clears it.
            if (ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(errorCode)) {
                mIvTickerPriceException.setVisibility(View.VISIBLE);
            } else {
                mIvTickerPriceException.setVisibility(View.GONE);
            }
            // The colour follows today's change value. Zero or below takes the fall colour, and a
            // non-numeric value makes Double.valueOf throw.
            if (Double.valueOf(data.getPrice().getCoinCurrencyWrap(pairName).getRf().getToday().getRealValue()) > 0) {
                mTvTokenPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.RISE));
                mTvTokenRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.RISE));
                mTvTokenRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.RISE));
            } else {
                mTvTokenPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.FALL));
                mTvTokenRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.FALL));
                mTvTokenRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.FALL));
            }

            mTvTokenPrice.setText(data.getPrice().getCoinCurrencyWrap(pairName).getOriginalPrice());
            mTvTokenRf.setText(data.getPrice().getCoinCurrencyWrap(pairName).getRf().getToday().getRealValue());
            mTvTokenRfRate.setText(data.getPrice().getCoinCurrencyWrap(pairName).getRfRate().getToday().getValueWithSymbol());
            mTvHighValue.setText(data.getPrice().getCoinCurrencyWrap(pairName).getHigh());
            mTvLowValue.setText(data.getPrice().getCoinCurrencyWrap(pairName).getLow());
        });
        // Tapping the warning icon only explains it with a toast.
        mIvTickerPriceException.setOnClickListener(v -> {
            ToastWrap.showMessage(R.string.price_exception);
        });
    }

    /**
     * Builds the pager only once: an existing adapter means tabs are already set up, so refreshes
     * and currency changes do not rebuild them.
     */
    private void initTabs(List<TokenDetailTabWrap> tabs) {
        if (mVpPager.getAdapter() != null) {
            return;
        }
        TokenDetailTabPagerAdapter tabPagerAdapter = new TokenDetailTabPagerAdapter(getFragmentManager(), tabs);
        tabPagerAdapter.setHaveToken(mData.getPair().isAssets());

        // A limit equal to the tab count keeps every page instantiated, so the share capture can
        // find views of the current page in the pager.
        mVpPager.setOffscreenPageLimit(tabs.size());
        mVpPager.setAdapter(tabPagerAdapter);
        // Registering this listener gives both the click event logging and the selected/unselected
        // restyling of custom tab views.
        mTlTabs.addOnTabSelectedListener(this);
        mTlTabs.setupWithViewPager(mVpPager);

        // Each tab gets a custom title view; the first tab starts selected, so only index 0 is
        // styled as focused.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = mTlTabs.getTabAt(i);
            if (tab != null) {
                TokenDetailTabWrap tabWrap = tabs.get(i);
                tab.setCustomView(getTabView(tabWrap));
                boolean focused = i == 0;
                onChangeTabViewSelector(tab, focused);
            }
        }
    }

    /**
     * Inflated without a parent, so wrap-content layout params are set explicitly for the tab to
     * size itself.
     */
    private View getTabView(TokenDetailTabWrap tabWrap) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_token_detail_tab, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tabTitle = view.findViewById(R.id.tv_title);
        tabTitle.setText(tabWrap.getTabName());
        return view;
    }

    /**
     * Tabs without a custom view are left alone. The selected state uses the first colour and
     * shows the divider, and the unselected state uses the second colour and hides it.
     */
    private void onChangeTabViewSelector(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }

        TextView tabTitle = customView.findViewById(R.id.tv_title);
        tabTitle.setTextColor(isSelected ? getResources().getColor(R.color._3f67ff) : getResources().getColor(R.color._1A244F));

        // INVISIBLE rather than GONE keeps the divider's space, so the tab height does not change
        // between states.
        customView.findViewById(R.id.view_divider).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        PagerAdapter pagerAdapter = mVpPager.getAdapter();
        if (pagerAdapter != null) {
            // Logs the tapped tab's page title before restyling it.
            event("newUserGuideTabOperation", createEventParamsBuilder()
                    .put("operationType", "click")
                    .put("tabName", pagerAdapter.getPageTitle(tab.getPosition()))
                    .build());
        }
        onChangeTabViewSelector(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        onChangeTabViewSelector(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public String providerScreenName() {
        return "PairDetail";
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // getActivity can be null once detached, so finish is called only when a host exists.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick({R.id.tv_refresh, R.id.tv_add_to_notification_container, R.id.ll_add_to_watch_list_container, R.id.tv_settting, R.id.tv_share_container})
    public void onViewClicked(View view) {
        // Every action below needs the loaded pair data.
        if (mData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_add_to_watch_list_container:
                // The logged follow action is the opposite of the current state, i.e. what the tap
                // is about to do.
                event("WatchlistFollow", createEventParamsBuilder().put("position", "PairDetail")
                .put("followAction", !mData.getPair().isFollow())
                .put("tokenName", mData.getPair().getSymbol())
                .put("tokenID", mData.getPair().getCoinId()).build());
                // Watchlist changes require login; a logged-out user is sent to the login screen
                // and nothing else happens.
                if (!UserLoader.isLogin(getContext())) {
                    LoginFragment.launch(getContext());
                    break;
                }
                // First tap fetches the groups and loadOptionTab then calls showDialog; later taps
                // reuse the cached groups directly.
                if (mGroups == null) {
                    mGetPresenter.getOptional(mPairId);
                } else {
                    showDialog();
                }
                break;
            case R.id.tv_add_to_notification_container:
                event("AlertAction", createEventParamsBuilder().put("screenID", providerScreenName()).build());
                if (!UserLoader.isLogin(getContext())) {
                    LoginFragment.launch(getContext());
                    break;
                }
                CoinNotificationSettingFragment.launch(getContext(), mData.getPair().getPairId());
                break;
            // The blocking loader is dismissed by fetchPairTicketSuccess or
            // fetchPairTicketFailure.
            case R.id.tv_refresh:
                BlockLoadingDialog.showLoading(getContext(), "正在加载资源");
                mTicketPresenter.fetchPairTicketData(mPairId);
                break;
            case R.id.tv_settting:
                SettingDetailPopWin settingDetailPopWin = new SettingDetailPopWin(getActivityEx());
                // A picked currency is passed to the ticket presenter.
                settingDetailPopWin.setOnChangeCurrencyListener(new SettingDetailPopWin.OnChangeCurrencyListener() {
                    @Override
                    public void OnChangeCurrency(String currency) {
                        mTicketPresenter.setCurreny(currency);
                    }
                });
                settingDetailPopWin.show(clContainer);
                break;
            case R.id.tv_share_container:
                sharePairDetail();
                break;
        }
    }

    /**
     * With one group the follow state is toggled without a dialog: a followed pair marks the group
     * 0 (remove), an unfollowed pair marks it 1 (add), and the whole list is sent. With several
     * groups the user picks in the dialog and its confirm sends the list. addSuccess then
     * broadcasts the new state.
     */
    private void showDialog() {
        if (mGroups.size() == 1) {
            if (mData.getPair().isFollow()) {
                mGroups.get(0).setIsExist(0);
                mSetPresenter.add(String.valueOf(mPairId), mGroups);
            } else {
                mGroups.get(0).setIsExist(1);
                mSetPresenter.add(String.valueOf(mPairId), mGroups);
            }
        } else {
            if (mAddDialog == null) {
                mAddDialog = new AddOptionalDialog(getContext(), mGroups, (dialog, which) -> {
                    mSetPresenter.add(String.valueOf(mPairId), mGroups);
                    mAddDialog.dismiss();
                });
            }
            mAddDialog.show();
        }
    }

    @OnClick({R.id.iv_exchange_icon, R.id.tv_coin_exchange})
    public void onExchangeClick(View view) {
        if (mData == null) {
            return;
        }
        // Opens the exchange page for this pair's exchange and logs the click.
        PlatformDetailFragment.launch(view.getContext(), mData.getPair().getIntegerExchangeId(), mData.getPair().getExchangeName());
        event("pairDetailOperation",createEventParamsBuilder().put("exchangeNameClick",mData.getPair().getExchangeName()).build());
    }

    /**
     * Shares a tall image built from the visible screen. Sharing is refused while there is no
     * chart frame, while the chart is busy (pairs with OHLCV only), or while the current tab's
     * content is still loading. It then stacks bitmaps top to bottom and pairs the result with the
     * coin icon before opening the share dialog.
     */
    private void sharePairDetail() {
        if (mData == null) {
            return;
        }
        if (mData.isHideKlineFrame()) {
            ToastWrap.showMessage(" 上线交易所后才能分享此页");
            return;
        }
        if (mHashOhlcv && (mChartFragment == null || mChartFragment.isBusy())) {
            ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
            return;
        }
        TokenDetailTabPagerAdapter tabPagerAdapter = (TokenDetailTabPagerAdapter) mVpPager.getAdapter();
        // Returns silently when the current page index has no matching fragment in the adapter.
        if (tabPagerAdapter == null || tabPagerAdapter.getFragments().size() <= mVpPager.getCurrentItem()) {
            return;
        }

        // The readiness check depends on the page type: list pages need an idle presenter, web
        // pages at least 90% progress, and the history page must not be busy. Any other type
        // passes.
        Fragment fragment = tabPagerAdapter.getFragments().get(mVpPager.getCurrentItem());
        if (fragment instanceof RefreshAndLoadMoreBaseListFragment) {
            RefreshAndLoadMorePresenter presenter = ((RefreshAndLoadMoreBaseListFragment) fragment).getPresenter();
            if (presenter == null || presenter.isBusy()) {
                // 页面没有加载完成
                ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
                return;
            }
        } else if (fragment instanceof AbstractBaseWebViewFragment) {
            WebView webView = ((AbstractBaseWebViewFragment) fragment).getWebView();
            if (webView == null || webView.getProgress() < 90) {
                // 页面没有加载完成
                ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
                return;
            }
        } else if (fragment instanceof HistoryFragment) {
            if (((HistoryFragment) fragment).isBusy()) {
                ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
                return;
            }
        }

        List<Bitmap> bitmaps = new ArrayList<>();

        // 标题栏
        mIvBack.setVisibility(View.INVISIBLE);
        bitmaps.add(ScreenShotUtils.getViewBitmap(mFlTitleBarContainer));
        mIvBack.setVisibility(View.VISIBLE);

        bitmaps.add(ScreenShotUtils.getViewBitmap(mViewTitleBarDivider));

        // 代币信息
        bitmaps.add(ScreenShotUtils.getViewBitmap(mClCoinInfoContainer));

        // 图表区域
        bitmaps.add(ScreenShotUtils.getViewBitmap(mFlContainer));

        // 当前Fragment
        Bitmap currentPagerFragmentBitmap = getCurrentPagerChildViewsBitmap();
        // The tab strip is added only together with a page bitmap, so a page that yields null
        // leaves out both.
        if (currentPagerFragmentBitmap != null) {
            bitmaps.add(ScreenShotUtils.getViewBitmap(mTlTabs));
            bitmaps.add(currentPagerFragmentBitmap);
        }

        // 底部截图区域二维码和活动栏目
        View shareQRCodeView = LayoutInflater.from(getContext()).inflate(R.layout.view_share_bottom_app_info, null);
        ShareFixedQrCodePageImageActivityManager.renderActivityDataToView(ShareFixedQrCodePageImageActivityManager.ShareOfActivityLocation.PAIR_DETAIL,
                shareQRCodeView.findViewById(R.id.iv_activity_background), shareQRCodeView.findViewById(R.id.iv_qr_code));
        shareQRCodeView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.dp2px(getContext(), 360), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shareQRCodeView.layout(0, 0, shareQRCodeView.getMeasuredWidth(), shareQRCodeView.getMeasuredHeight());
        bitmaps.add(ScreenShotUtils.getViewBitmap(shareQRCodeView));

        // Joins the pieces into one vertical bitmap on the IO scheduler and delivers it on the
        // main thread.
        Observable<Bitmap> contentBitmapObservable = Observable.from(bitmaps)
                .toList().map(new Func1<List<Bitmap>, Bitmap>() {
                    @Override
                    public Bitmap call(List<Bitmap> bitmaps) {
                        return ScreenShotUtils.combineBitmapVertical(true, true, 0,
                                getContext().getResources().getColor(R.color.f5f5f5), bitmaps.toArray(new Bitmap[0]));
                    }
                }).compose(RxSchedulers.applyIOToMain());

        Observable<Bitmap> logoBitmapObservable = ImageLoader.loadBitmapFromNetwork(getContext(), mData.getPair().getCoinIcon());

        // zip waits for both the content bitmap and the network icon; if either fails, onSuccess
        // is not reached and no dialog opens.
        Observable.zip(contentBitmapObservable, logoBitmapObservable, new Func2<Bitmap, Bitmap, Pair<Bitmap, Bitmap>>() {
            @Override
            public Pair<Bitmap, Bitmap> call(Bitmap contentBitmap, Bitmap logoBitmap) {
                return new Pair<>(contentBitmap, logoBitmap);
            }
        }).subscribe(new CommonSubscriber<Pair<Bitmap, Bitmap>>() {
            @Override
            protected void onSuccess(Pair<Bitmap, Bitmap> bitmapBitmapPair) {
                // The share model receives the composed screenshot as the first bitmap and the
                // coin icon as the second.
                new ShareDialogFragment.Builder(getChildFragmentManager())
                        .shareStyleType(ShareDialogFragment.DynamicShareType.LINK)
                        .showPreview(true)
                        .shareModel(new PairDetailShareModel(getContext(), mData, bitmapBitmapPair.first, bitmapBitmapPair.second))
                        .onShareListener(new ShareDialogFragment.OnShareListener() {
                            @Override
                            public void shareStart(ShareType shareType) {
                                event("shareClick", createEventParamsBuilder()
                                        .put("pageType", "pairDetail")
                                        .put("shareTunnel", shareType.getEnDesc())
                                        .put("screenID", providerScreenName())
                                        .put("tokenID", String.valueOf(mData.getPair().getCoinId()))
                                        .put("tokenName", mData.getPair().getSymbol())
                                        .put("isSnapScreenshot", 0)
                                        .build());
                            }

                            @Override
                            public void shareSuccess(ShareType shareType) {
                                event("shareStatus", createEventParamsBuilder()
                                        .put("status", true)
                                        .put("shareTunnel", shareType.getEnDesc())
                                        .put("screenID", providerScreenName())
                                        .build());
                            }

                            @Override
                            public void shareFailure(ShareType shareType) {
                                event("shareStatus", createEventParamsBuilder()
                                        .put("status", false)
                                        .put("shareTunnel", shareType.getEnDesc())
                                        .put("screenID", providerScreenName())
                                        .build());
                            }

                            @Override
                            public void shareCancel() {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Returns the current tab page's content as a bitmap, chosen by tab id, or null when the page
     * has nothing to show. The page view is found as the pager child at the current item index.
     */
    private Bitmap getCurrentPagerChildViewsBitmap() {
        TokenDetailTabPagerAdapter tabPagerAdapter = (TokenDetailTabPagerAdapter) mVpPager.getAdapter();
        if (tabPagerAdapter == null) {
            return null;
        }

        final TokenDetailTabWrap tabWrap = tabPagerAdapter.getTokenDetailTabWrap(mVpPager.getCurrentItem());
        if (tabWrap == null) {
            return null;
        }

        switch (tabWrap.getTabId()) {
            // Trade list: captures at most 10 rows, e.g. 25 rows give 10 and 4 rows give 4.
            case 2:
                // 交易数据
                View tokenTradeRecyclerView = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.rv_list);
                if (tokenTradeRecyclerView == null) {
                    return null;
                }
                if (!(tokenTradeRecyclerView instanceof RecyclerView)) {
                    return null;
                }

                RecyclerView tradRecyclerView = (RecyclerView) tokenTradeRecyclerView;

                RecyclerView.Adapter adapter = tradRecyclerView.getAdapter();
                if (adapter == null) {
                    return null;
                }

                if (!(adapter instanceof TokenDetailPairListAdapter)) {
                    return null;
                }

                TokenDetailPairListAdapter pairListAdapter = (TokenDetailPairListAdapter) adapter;
                if (CollectionUtil.isEmpty(pairListAdapter.getData())) {
                    return null;
                }
                List<QuotationWrap> tradInfos = pairListAdapter.getData();

                // The first branch keeps 10, so the count becomes min(size, 10).
                int tradeInfoExpectedCount = 10;
                if (tradInfos.size() > tradeInfoExpectedCount) {
                    tradeInfoExpectedCount = tradeInfoExpectedCount;
                } else {
                    tradeInfoExpectedCount = tradInfos.size();
                }

                // Only reachable if the list emptied in between, since an empty list already
                // returned above.
                if (tradeInfoExpectedCount == 0) {
                    return null;
                }

                return ScreenShotUtils.getScreenshotFromRecyclerView(tradRecyclerView, true, tradeInfoExpectedCount, -1, false,
                        DisplayUtils.dp2px(getContext(), 60));
            // Draws the content at its current laid-out size; Bitmap.createBitmap throws if that
            // width or height is 0.
            case 5:
                // 持仓分布
                View cells = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.cl_content);
                if (cells == null) {
                    return null;
                }
                Bitmap bitmap = Bitmap.createBitmap(cells.getWidth(), cells.getHeight(), Bitmap.Config.RGB_565);
                cells.draw(new Canvas(bitmap));
                return bitmap;
            // News list: looks only at the first 3 items and keeps those within 48 hours. A header
            // adds a -1 marker that is counted too, e.g. a header plus items 0 and 2 recent gives
            // [-1, 0, 2] and a count of 3.
            case 0:
                // 资讯消息
                View newsRecyclerView = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.rv_list);
                if (newsRecyclerView == null) {
                    return null;
                }

                if (!(newsRecyclerView instanceof RecyclerView)) {
                    return null;
                }

                RecyclerView recyclerView = (RecyclerView) newsRecyclerView;

                RecyclerView.Adapter newsAdapter = recyclerView.getAdapter();
                if (newsAdapter == null) {
                    return null;
                }
                if (!(newsAdapter instanceof CommonNewsTimelineAdapter)) {
                    return null;
                }
                CommonNewsTimelineAdapter newsTimelineAdapter = (CommonNewsTimelineAdapter) newsAdapter;
                if (CollectionUtil.isEmpty(newsTimelineAdapter.getData())) {
                    return null;
                }

                boolean hasHeader = newsTimelineAdapter.getHeaderLayoutCount() > 0;
                int expectedCount = 3;
                List<NewsWrap> newsInfos = newsTimelineAdapter.getData();
                if (newsInfos.size() > expectedCount) {
                    expectedCount = expectedCount;
                } else {
                    expectedCount = newsInfos.size();
                }

                List<Integer> newsInfoIndex = new ArrayList<>();
                if (hasHeader) {
                    newsInfoIndex.add(-1);
                }

                for (int i = 0; i < expectedCount; i++) {
                    // A recent item after the first three is never considered.
                    if (newsInfos.get(i).isWithin48H()) {
                        newsInfoIndex.add(i);
                    }
                }

                if (newsInfoIndex.isEmpty()) {
                    // 48 小时内无新闻
                    return null;
                }

                return ScreenShotUtils.getScreenshotFromRecyclerView(recyclerView, true, newsInfoIndex.size(), -1, true, 0, hasHeader);
            // Capital flow page: drawn like the holdings page and subject to the same zero-size
            // rule.
            case 6:
                View capitalFlowRoot = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.ll_content);
                if (capitalFlowRoot == null) {
                    return null;
                }
                Bitmap capitalFlowBitmap = Bitmap.createBitmap(capitalFlowRoot.getWidth(), capitalFlowRoot.getHeight(), Bitmap.Config.RGB_565);
                capitalFlowRoot.draw(new Canvas(capitalFlowBitmap));
                return capitalFlowBitmap;
            // Any other tab id is treated as a web page and captured at its full content height.
            default:
                View webView = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.wv_content);
                if (webView == null) {
                    return null;
                }
                if (!(webView instanceof WebView)) {
                    return null;
                }

                WebView cWebView = (WebView) webView;

                // 设置宽，如果想截取的比较干净 这里就用WebView的宽，高
                float scale = cWebView.getScale(); //得到缩放的倍数
                int width = cWebView.getWidth(); //得到WebView的宽度
                // Content height is in CSS pixels and is scaled to screen pixels and rounded, e.g.
                // 1200 at scale 2.0 gives 2400.
                int height = (int) (cWebView.getContentHeight() * scale + 0.5); //WebView的总高度
                Bitmap webBitmap = null;
                // A zero width or height (not laid out or no content yet) returns null instead of
                // creating an empty bitmap.
                if (width > 0 && height > 0) {
                    webBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas webCanvas = new Canvas(webBitmap);
                    cWebView.draw(webCanvas);
                }
                return webBitmap;
        }
    }

    @Override
    public void fetchPairTicketStart() {

    }

    @Override
    public void fetchPairTicketSuccess(PairDetailWrap pairWrap) {
        // Also runs on the currency event with the cached data, so every step here must be safe to
        // repeat.
        BlockLoadingDialog.dismissDialog();

        mData = pairWrap;
        //是否有 ohlcv 数据
        mHashOhlcv = mData.getPair().hasOhlcv();

        // When the kline frame is hidden, the chart and coin info are both removed; sharing is
        // refused in this state.
        if (mData.isHideKlineFrame()) {
            mFlContainer.setVisibility(View.GONE);
            mClCoinInfoContainer.setVisibility(View.GONE);

        } else {
            mFlContainer.setVisibility(View.VISIBLE);
            mClCoinInfoContainer.setVisibility(View.VISIBLE);
        }

        // A negative exchange id hides the exchange icon and name.
        if (mData.getPair().getIntegerExchangeId() < 0) {
            mIvExchangeIcon.setVisibility(View.GONE);
            mTvCoinExchange.setVisibility(View.GONE);
        }

        ImageLoader.loadCoinIcon(mIvExchangeIcon, mData.getPair().getExchangeIcon());

        String pairName = pairWrap.getPair().getPairName();
        // Decimal places come from the high price; Double.valueOf throws if that string is not
        // numeric.
        computePriceFractionDigits(Double.valueOf(pairWrap.getPair().getPrice().getCoinCurrencyWrap(pairName).getHigh()));
        // Same rule as the ticker listener: a change above zero takes the rise colour, zero or
        // below the fall colour.
        if (Double.valueOf(pairWrap.getPair().getPrice().getCoinCurrencyWrap(pairName).getRf().getToday().getRealValue()) > 0) {
            mTvTokenPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.RISE));
            mTvTokenRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.RISE));
            mTvTokenRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.RISE));
        } else {
            mTvTokenPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.FALL));
            mTvTokenRf.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.FALL));
            mTvTokenRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), RFState.FALL));
        }

        mTvTokenPrice.setText(pairWrap.getPair().getPrice().getCoinCurrencyWrap(pairName).getOriginalPrice());//代币单位价格
        mTvTokenRf.setText(pairWrap.getPair().getPrice().getCoinCurrencyWrap(pairName).getRf().getToday().getRealValue());
        mTvTokenRfRate.setText(pairWrap.getPair().getPrice().getCoinCurrencyWrap(pairName).getRfRate().getToday().getValueWithSymbol());
        mTvHighValue.setText(pairWrap.getPair().getPrice().getCoinCurrencyWrap(pairName).getHigh());
        mTvLowValue.setText(pairWrap.getPair().getPrice().getCoinCurrencyWrap(pairName).getLow());

        mTvCoinName.setText(pairWrap.getPair().getSymbol());
        mTvCoinExchange.setText(pairWrap.getPair().getExchangeName());

        tv24Count.setText(mVolumeTextFormat.format(pairWrap.getPair().getVolume()));//24小时交易量
        tvTurnoverRate.setText(pairWrap.getPair().getOriginalObject().getChangeHandsRatio());//换手率
        // The stats row shows CNY fields when the display currency is CNY and USD fields for any
        // other currency.
        boolean baseCnyCurrency = "CNY".equals(UserLoader.getDisplayCurrencyMark(getContext()));
        if (baseCnyCurrency) {
            tvValueHeight.setText(pairWrap.getPair().getOriginalObject().getMarketValueCny());//流值
            tvHistoryHeight.setText(pairWrap.getPair().getOriginalObject().getHisHighCny());//历史最高
            tvHistoryLow.setText(pairWrap.getPair().getOriginalObject().getHisLowCny());//历史最低
            tv24Price.setText(pairWrap.getPair().getOriginalObject().getVolume24HCny());//24h 成交额
        } else {
            // 流值
            tvValueHeight.setText(pairWrap.getPair().getOriginalObject().getMarketValueUsd());
            tvHistoryHeight.setText(pairWrap.getPair().getOriginalObject().getHisHighUed());
            tvHistoryLow.setText(pairWrap.getPair().getOriginalObject().getHisLowUsd());
            tv24Price.setText(pairWrap.getPair().getOriginalObject().getVolume24HUsd());
        }

        ImageLoader.loadCoinIcon(mIvTokenIcon, pairWrap.getPair().getCoinIcon());

        // Has an effect only on the first success because initTabs guards on the existing adapter.
        initTabs(pairWrap.getTab());

        changeFavState();
    }

    @Override
    public void fetchPairTicketPriceException(int errorCode, String errorMsg) {
        // Toggles only the warning icon; header values keep what was last rendered.
        if (ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(errorCode)) {
            mIvTickerPriceException.setVisibility(View.VISIBLE);
        } else {
            mIvTickerPriceException.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchPairTicketFailure() {
        // Only closes the refresh loader; on-screen data stays as it was.
        BlockLoadingDialog.dismissDialog();
    }

    private void changeFavState() {
        // Icon and label both follow the pair's current follow flag.
        mIvFollow.setImageResource(mData.getPair().isFollow() ? R.drawable.icon_detail_follow : R.drawable.icon_detail_follow_un);
        mTvFollow.setText(mData.getPair().isFollow() ? "已添加" : "加自选");
    }

    @Override
    public void onDestroy() {
        // Views are detached before super.onDestroy so late presenter results are not delivered to
        // a destroyed fragment.
        if (mTicketPresenter != null) {
            mTicketPresenter.detachView();
        }
        if (mGetPresenter != null) {
            mGetPresenter.detachView();
        }
        if (mSetPresenter != null) {
            mSetPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 计算价格显示的小数位数
     *
     * @param price 当前交易对的价格
     */
    private void computePriceFractionDigits(double price) {
        // Bands by price: below 1 gives 8 decimals, 1 to 10 inclusive gives 4, above 10 gives 2,
        // with grouping off in all three. For example 0.5 gives "0.50000000", 10 gives 4 decimals
        // and 10.01 gives 2.
        if (price < 1) {//价格小于1，统一显示8位小数
            mTextFormat.setGroupingUsed(false);//取消分组分隔符
            mTextFormat.setMaximumFractionDigits(8);//设置最大小数位
            mTextFormat.setMinimumFractionDigits(8);//设置最小小数位
        } else if (price >= 1 && price <= 10) {//价格在1到10之间，统一显示4位小数
            mTextFormat.setGroupingUsed(false);
            mTextFormat.setMaximumFractionDigits(4);
            mTextFormat.setMinimumFractionDigits(4);
        } else {//价格大于10，统一显示2位小数
            mTextFormat.setGroupingUsed(false);
            mTextFormat.setMaximumFractionDigits(2);
            mTextFormat.setMinimumFractionDigits(2);
        }
    }

    @Subscribe
    public void onEvent(RefreshSelfSelectionEvent refreshSelefSelectionEvent) {
        if (mData == null) {
            return;
        }
        // Only events for this pair apply. Events posted by addSuccess for this pair also arrive
        // here, which is how the icon updates after a follow toggle.
        if (mData.getPair().getPairId() == refreshSelefSelectionEvent.getPairId()) {
            boolean favStateChanged = refreshSelefSelectionEvent.isFavStateChanged();
            if (favStateChanged) {
                mData.getPair().changeStateToFollow();
            } else {
                mData.getPair().changeStateToUnfollow();
            }
            changeFavState();
        }
    }

    @Subscribe
    public void changeCurreny(ChangeCurrencyOrRfColorEvent changeCurrencyOrRfColorEvent) {
        // Re-renders from the cached data with no network call, picking up the new currency's stat
        // fields and rise/fall colours.
        if (mData != null) {
            fetchPairTicketSuccess(mData);
        }
    }

    @Override
    public void removeSuccess(int pairId) {

    }

    @Override
    public void loadOptionTab(List<ExchangeOptionaBean> data) {
        // Caches the groups so later follow taps skip the fetch.
        mGroups = data;
        showDialog();
    }

    @Override
    public void addSuccess(int data) {
        // A positive result is treated as now followed and anything else as unfollowed; the posted
        // event updates this and other screens.
        if (data > 0) {
            Bus.post(RefreshSelfSelectionEvent.createFollowEvent(mPairId));
        } else {
            Bus.post(RefreshSelfSelectionEvent.createUnFollowEvent(mPairId));
        }
    }
}
