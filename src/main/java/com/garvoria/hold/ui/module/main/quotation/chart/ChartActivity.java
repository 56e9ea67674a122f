/*
 * Shows a detail screen for one trading pair, with a header of price figures above a
 * ChartFragment. launch puts the symbol, exchange and pair id into the intent, and onCreate reads
 * them back, attaches three presenters and hosts the fragment. The header is filled from two
 * sources. One is fetchPairTicketSuccess, which also stores mData. The other is the fragment's
 * ticker listener, which only acts once mData is set. Following runs click → login check →
 * GetOptionalPresenter → loadOptionTab → showDialog → SetOptionalPresenter.add → addSuccess, which
 * posts a RefreshSelfSelectionEvent that onEvent uses to redraw the follow state.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.constant.RFState;
import com.garvoria.hold.common.mvp.presenter.GetOptionalPresenter;
import com.garvoria.hold.common.mvp.presenter.SetOptionalPresenter;
import com.garvoria.hold.common.mvp.view.GetOptionalView;
import com.garvoria.hold.common.mvp.view.SetOptionalView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.util.ScreenShotUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.IntentUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ShareFixedQrCodePageImageActivityManager;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.model.share.PairDetailShareModel;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.wrap.model.PairDetailWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.basic.dialog.AddOptionalDialog;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.popup_window.SettingDetailPopWin;
import com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings.CoinNotificationSettingFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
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
 * Serves as the view for the ticket, get-optional and set-optional presenters. mData is the shared
 * state here: most handlers check it and return early while it is still null, before the first
 * successful fetch.
 */
public class ChartActivity extends BaseActivity implements PairTicketView, GetOptionalView, SetOptionalView {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_last)
    TextView mTvLast;
    @BindView(R.id.tv_convert_legal_tender)
    TextView mTvConvertLegalTender;
    @BindView(R.id.tv_rf_rate)
    TextView mTvRfRate;
    @BindView(R.id.tv_high_value)
    TextView mTvHighValue;
    @BindView(R.id.tv_low_value)
    TextView mTvLowValue;
    @BindView(R.id.tv_volume_value)
    TextView mTvVolumeValue;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_add_to_watch_list_container)
    LinearLayout mLlAddToWatchListContainer;
    @BindView(R.id.iv_ticker_price_exception)
    ImageView mIvTickerPriceException;
    @BindView(R.id.ll_titleb_bar)
    LinearLayout mLlTieleBar;

    private PairTicketPresenter mTicketPresenter;
    private GetOptionalPresenter mGetPresenter;
    private SetOptionalPresenter mSetPresenter;
    /**
     * Holds the last pair detail delivered to fetchPairTicketSuccess. It is null until then.
     * Follow, share, the ticker listener and onEvent all return early while it is null, and
     * changeCurreny re-renders from it.
     */
    private PairDetailWrap mData;
    /**
     * 要查询的币种交易对名称
     */
    private String mSymbol;
    /**
     * 要查询的币种交易所名
     */
    private String mExchange;
    /**
     * 要查询的交易对ID
     */
    private int mPairId;
    /**
     * Reconfigured by computePriceFractionDigits on every successful fetch, based on the high
     * price.
     */
    private NumberFormat mTextFormat = NumberFormat.getNumberInstance(Locale.US);
    /**
     * onCreate sets this to exactly two decimals with no grouping. The US locale keeps the decimal
     * separator a dot, so 1234567.891 is shown as "1234567.89".
     */
    private NumberFormat mVolumeTextFormat = NumberFormat.getNumberInstance(Locale.US);
    private AddOptionalDialog mAddDialog;
    /**
     * Holds the watchlist groups, loaded lazily on the first follow tap. Once set, later taps
     * reuse it without another query, and showDialog changes its entries in place.
     */
    private List<ExchangeOptionaBean> mGroups;
    private String mTimeUtil = "15min";
    ChartFragment mChartFragment;
    /**
     * The extra keys "symbol", "exchange" and "pair_id" must match the ones read in onCreate.
     */
    public static void launch(Context context, String symbol, String exchange, int pairId){
        Intent intent = IntentUtil.createStartActivityIntent(context, ChartActivity.class);
        intent.putExtra("symbol", symbol);
        intent.putExtra("exchange", exchange);
        intent.putExtra("pair_id", pairId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSymbol = getIntent().getStringExtra("symbol");
        mExchange = getIntent().getStringExtra("exchange");
        // Defaults to -1 when no pair id was passed, and that value is handed as is to the
        // presenter and the fragment.
        mPairId = getIntent().getIntExtra("pair_id", -1);
        mTimeUtil = getIntent().getStringExtra("time_unit");
        setContentView(R.layout.activity_chart);
        // Presenters are created and attached before initOtherData runs, because it calls
        // fetchPairTicketData straight away.
        mTicketPresenter = new PairTicketPresenter(this);
        mTicketPresenter.attachView(this);
        mGetPresenter = new GetOptionalPresenter(this);
        mGetPresenter.attachView(this);
        mSetPresenter = new SetOptionalPresenter(this, null);
        mSetPresenter.attachView(this);

        mVolumeTextFormat.setGroupingUsed(false);
        mVolumeTextFormat.setMaximumFractionDigits(2);
        mVolumeTextFormat.setMinimumFractionDigits(2);



        // The fragment must be created and assigned before initOtherData, which registers the
        // ticker listener on this same instance.
        mChartFragment = ChartFragment.getInstance(mPairId, mSymbol, mExchange, true, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mChartFragment).commit();
        initOtherData();
        // The warning icon is only visible when a price error code was seen. Tapping it explains
        // that with a toast.
        mIvTickerPriceException.setOnClickListener(v -> {
            ToastWrap.showMessage(R.string.price_exception);
        });
    }

    /**
     * A value of -1 marks the interval as not yet read from the app config.
     */
    private int mPollingUpdateTickerInterval = -1;

    /**
     * Reads the polling interval from the app config only once, guarded by the -1 marker. A zero
     * or negative value falls back to 5, so a config value of 0 becomes 5. It then starts the
     * first ticket fetch and hooks the header to the fragment's ticker results.
     */
    private void initOtherData() {
        if (mPollingUpdateTickerInterval == -1) {
            mPollingUpdateTickerInterval = UserSettingsLoader.getAppConfig(this).getAppInit().getPollingUpdateTickerInterval();
        }
        if (mPollingUpdateTickerInterval <= 0) {
            mPollingUpdateTickerInterval = 5;
        }
        mTicketPresenter.fetchPairTicketData(mPairId);
        // Ticker updates from the fragment are ignored until the first ticket fetch has set mData,
        // since the pair name used for every lookup comes from mData.
        mChartFragment.setTickerFetchSuccessListener(pairWrap -> {
            if (mData == null) {
                return;
            }
            // Uses the same rule as fetchPairTicketPriceException: a code in
            // PRICE_EXCEPTION_ERROR_CODES shows the warning icon, and any other code hides it.
            int code = pairWrap.getPrice().getCode();
            if (ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(code)) {
                mIvTickerPriceException.setVisibility(View.VISIBLE);
            } else {
                mIvTickerPriceException.setVisibility(View.GONE);
            }
            String pairName = mData.getPair().getPairName();
            // The 24H value is parsed as a double. Only a strictly positive value gets the rise
            // color, so "0" or "-1.2" paints the three price views in the fall color. A
            // non-numeric string makes Double.valueOf throw.
            if (Double.valueOf(pairWrap.getPrice().getCoinCurrencyWrap(pairName).getRf().get24H().getRealValue()) > 0) {
                mTvLast.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.RISE));
                mTvConvertLegalTender.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.RISE));
                mTvRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.RISE));
            } else {
                mTvLast.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.FALL));
                mTvConvertLegalTender.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.FALL));
                mTvRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.FALL));
            }

            mTvLast.setText(pairWrap.getPrice().getCoinCurrencyWrap(pairName).getOriginalPrice());
            mTvConvertLegalTender.setText(pairWrap.getPrice(this).getPrice());
            mTvRfRate.setText(pairWrap.getPrice().getCoinCurrencyWrap(pairName).getRfRate().get24H().getValueWithSymbol());
            mTvHighValue.setText(pairWrap.getPrice().getCoinCurrencyWrap(pairName).getHigh());
            mTvLowValue.setText(pairWrap.getPrice().getCoinCurrencyWrap(pairName).getLow());
            mTvVolumeValue.setText(mVolumeTextFormat.format(pairWrap.getVolume()));
        });
    }

    /**
     * One handler serves five views and dispatches on the view id.
     */
    @OnClick({R.id.ll_add_to_watch_list_container, R.id.tv_share_container, R.id.tv_settting, R.id.tv_refresh, R.id.tv_add_to_notification_container})
    public void onMenuClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_to_watch_list_container:
                // The follow state and the analytics fields both come from mData, so nothing
                // happens before the first fetch.
                if (mData == null) {
                    return;
                }
                // followAction is logged as the inverse of the current follow state, which is the
                // action this tap asks for.
                event("WatchlistFollow", createEventParamsBuilder().put("position", "KlineDetail")
                        .put("followAction", !mData.getPair().isFollow())
                        .put("tokenName", mData.getPair().getSymbol())
                        .put("tokenID", mData.getPair().getCoinId())
                        .build());

                // A logged-out user is sent to the login screen and nothing else runs.
                if (!UserLoader.isLogin(this)) {
                    LoginFragment.launch(this);
                    return;
                }
                // On the first tap the groups are fetched, and showDialog is then called from
                // loadOptionTab when they arrive. Later taps open the dialog directly.
                if (mGroups == null) {
                    mGetPresenter.getOptional(mPairId);
                } else {
                    showDialog();
                }
                break;
            case R.id.tv_settting:
                SettingDetailPopWin popWin = new SettingDetailPopWin(this, false);
                popWin.setOnChangeCurrencyListener(new SettingDetailPopWin.OnChangeCurrencyListener() {
                    @Override
                    public void OnChangeCurrency(String currency) {
                        // The chosen currency is forwarded to the ticket presenter.
                        mTicketPresenter.setCurreny(currency);
                    }
                });
                // The popup is anchored on the content container.
                popWin.show(llContent);
                break;
            case R.id.tv_share_container:
                share();
                break;
            case R.id.tv_refresh:
                // Refresh re-fetches the header data and also asks the chart fragment to reload.
                mTicketPresenter.fetchPairTicketData(mPairId);
                mChartFragment.refresh(true);
                break;
            case R.id.tv_add_to_notification_container:
                // The event is logged before the login check, so taps by logged-out users are
                // counted too.
                event("AlertAction", createEventParamsBuilder().put("screenID", providerScreenName()).build());
                if (!UserLoader.isLogin(this)) {
                    LoginFragment.launch(this);
                    return;
                }
                CoinNotificationSettingFragment.launch(this, mPairId);
                break;
        }
    }

    /**
     * Callers guarantee that mGroups is non-null and, through the follow click path, that mData is
     * set.
     */
    private void showDialog() {
        // With exactly one group no dialog is shown. The group's exist flag is set to the opposite
        // of the current follow state and submitted directly: a followed pair sends 0, an
        // unfollowed pair sends 1.
        if (mGroups.size() == 1) {
            if (mData.getPair().isFollow()) {
                mGroups.get(0).setIsExist(0);
                mSetPresenter.add(String.valueOf(mPairId), mGroups);

            } else {
                mGroups.get(0).setIsExist(1);
                mSetPresenter.add(String.valueOf(mPairId), mGroups);

            }
        } else {
            // The dialog is built once and reused, so it keeps the mGroups list it was first
            // given. Its confirm callback submits that list and then dismisses the dialog.
            if (mAddDialog == null) {
                mAddDialog = new AddOptionalDialog(this, mGroups, (dialog, which) -> {
                    mSetPresenter.add(String.valueOf(mPairId), mGroups);
                    mAddDialog.dismiss();
                });
            }
            mAddDialog.show();
        }
    }

    /**
     * Builds a share image from three captures, in top-to-bottom order: the title bar, the content
     * area and an app info footer. It then shows the share dialog once the coin icon has also
     * loaded.
     */
    private void share() {
        if (mData == null) {
            ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
            return;
        }
        List<Bitmap> bitmapList = new ArrayList<>();
        // The back button is hidden only while the title bar is captured, so it does not appear in
        // the image. It is shown again right after.
        mBtnBack.setVisibility(View.INVISIBLE);
        bitmapList.add(ScreenShotUtils.getViewBitmap(mLlTieleBar));
        mBtnBack.setVisibility(View.VISIBLE);
        bitmapList.add(ScreenShotUtils.getViewBitmap(llContent));
        // The footer is inflated without a parent, so no window lays it out. It has to be measured
        // and laid out by hand before it can be drawn to a bitmap.
        View bottomInfoView = LayoutInflater.from(this).inflate(R.layout.view_share_bottom_app_info, null);

        ShareFixedQrCodePageImageActivityManager.renderActivityDataToView(ShareFixedQrCodePageImageActivityManager.ShareOfActivityLocation.PAIR_DETAIL,
                (ImageView) bottomInfoView.findViewById(R.id.iv_activity_background),
                (ImageView) bottomInfoView.findViewById(R.id.iv_qr_code));

        // The width is fixed at exactly 360dp and the height is unspecified, so the view takes its
        // natural height. It is then laid out at the origin with that measured size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.dp2px(this, 360), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bottomInfoView.measure(widthMeasureSpec, heightMeasureSpec);
        bottomInfoView.layout(0, 0, bottomInfoView.getMeasuredWidth(), bottomInfoView.getMeasuredHeight());
        bitmapList.add(ScreenShotUtils.getViewBitmap(bottomInfoView));

        // zip waits for both sources: the vertically combined screenshot (built on IO, delivered
        // on main) and the coin icon loaded from the network. An error from either source ends the
        // zip without emitting a pair.
        Observable.zip(Observable.from(bitmapList)
                        .toList()
                        .map(new Func1<List<Bitmap>, Bitmap>() {
                            @Override
                            public Bitmap call(List<Bitmap> bitmaps) {
                                return ScreenShotUtils.combineBitmapVertical(true, true, 0, getResources().getColor(R.color.f5f5f5), bitmaps.toArray(new Bitmap[]{}));
                            }
                        })
                        .compose(RxSchedulers.applyIOToMain())
                , ImageLoader.loadBitmapFromNetwork(this, mData.getPair().getCoinIcon())
                , new Func2<Bitmap, Bitmap, Pair<Bitmap, Bitmap>>() {
                    @Override
                    public Pair<Bitmap, Bitmap> call(Bitmap bitmap, Bitmap bitmap2) {
                        // first is the combined screenshot and second is the coin icon, and
                        // PairDetailShareModel receives them in that order.
                        return new Pair<>(bitmap, bitmap2);
                    }
                }).subscribe(new CommonSubscriber<Pair<Bitmap, Bitmap>>() {
            @Override
            protected void onSuccess(Pair<Bitmap, Bitmap> success) {
                // Opens the share dialog with a preview. The listener logs start, success and
                // failure per share channel, and a cancel logs nothing.
                new ShareDialogFragment.Builder(getSupportFragmentManager())
                        .shareStyleType(ShareDialogFragment.DynamicShareType.LINK)
                        .showPreview(true)
                        .shareModel(new PairDetailShareModel(ChartActivity.this, mData, success.first, success.second))
                        .onShareListener(new ShareDialogFragment.OnShareListener() {
                            @Override
                            public void shareStart(ShareType tag) {
                                event("shareClick", createEventParamsBuilder().put("pageType", "pairDetail")
                                        .put("shareTunnel", tag.getEnDesc())
                                        .put("screenID", providerScreenName())
                                        .put("tokenID", String.valueOf(mData.getPair().getCoinId()))
                                        .put("tokenName", mData.getPair().getSymbol())
                                        .put("isSnapScreenshot", 0)
                                        .build());
                            }

                            @Override
                            public void shareSuccess(ShareType tag) {
                                event("shareStatus", createEventParamsBuilder().put("status", true)
                                        .put("shareTunnel", tag.getEnDesc())
                                        .put("screenID", providerScreenName())
                                        .build());
                            }

                            @Override
                            public void shareFailure(ShareType tag) {
                                event("shareStatus", createEventParamsBuilder().put("status", false)
                                        .put("shareTunnel", tag.getEnDesc())
                                        .put("screenID", providerScreenName())
                                        .build());
                            }

                            @Override
                            public void shareCancel() {
                            }
                        }).show();
            }
        });
    }


    @OnClick(R.id.btn_back)
    public void onBackClick(View view) {
        // The back button simply closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenters are detached before super.onDestroy. The null checks cover the case where
        // onCreate did not get as far as creating them.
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

    @Override
    public void fetchPairTicketPriceException(int code, String message) {
        if (ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(code)) {
            mIvTickerPriceException.setVisibility(View.VISIBLE);
        } else {
            mIvTickerPriceException.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchPairTicketStart() {

    }

    @Override
    public void fetchPairTicketSuccess(PairDetailWrap data) {
        mData = data;
        String pairName = mData.getPair().getPairName();
        // The 24H high decides the precision: a high of 0.5 gives 8 digits, 5 gives 4 and 12 gives
        // 2.
        computePriceFractionDigits(Double.valueOf(data.getPair().getPrice().getCoinCurrencyWrap(pairName).getHigh()));
        if (Double.valueOf(data.getPair().getPrice().getCoinCurrencyWrap(pairName).getRf().get24H().getRealValue()) > 0) {
            mTvLast.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.RISE));
            mTvConvertLegalTender.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.RISE));
            mTvRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.RISE));
        } else {
            mTvLast.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.FALL));
            mTvConvertLegalTender.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.FALL));
            mTvRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(this, RFState.FALL));
        }
        if (mData != null) {
            mTvLast.setText(mData.getPair().getPrice().getCoinCurrencyWrap(pairName).getOriginalPrice());
        }
        mTvConvertLegalTender.setText(data.getPair().getPrice(this).getPrice());
        mTvRfRate.setText(data.getPair().getPrice().getCoinCurrencyWrap(pairName).getRfRate().get24H().getValueWithSymbol());
        mTvHighValue.setText(data.getPair().getPrice().getCoinCurrencyWrap(pairName).getHigh());
        mTvLowValue.setText(data.getPair().getPrice().getCoinCurrencyWrap(pairName).getLow());
        mTvVolumeValue.setText(mVolumeTextFormat.format(data.getPair().getVolume()));
        // The title takes the form "symbol(exchange)".
        mTvTitle.setText(data.getPair().getSymbol() + "(" + data.getPair().getExchangeName() + ")");
        // Redraws the follow icon and label from the pair's follow flag.
        changeFavState();

    }

    @Override
    public void fetchPairTicketFailure() {

    }

    /**
     * Needs mData to be set, and every caller ensures that.
     */
    private void changeFavState() {
        mIvFollow.setImageResource(mData.getPair().isFollow() ? R.drawable.icon_detail_follow : R.drawable.icon_detail_follow_un);
        mTvFollow.setText(mData.getPair().isFollow() ? "已添加" : "加自选");
    }

    @Subscribe
    public void onEvent(RefreshSelfSelectionEvent event) {
        if (mData == null) {
            return;
        }
        if (mData.getPair().getPairId() == event.getPairId()) {
            if (event.isFavStateChanged()) {
                mData.getPair().changeStateToFollow();
            } else {
                mData.getPair().changeStateToUnfollow();
            }
            changeFavState();
        }
    }

    /**
     * 计算显示的小数点位数 精度
     */
    private void computePriceFractionDigits(double data) {
        // The ranges are: below 1 gives 8 fraction digits, 1 to 10 inclusive gives 4, and above 10
        // gives 2. Min and max are set equal so trailing zeros are kept, and grouping is off in
        // every case.
        if (data < 1d) {
            mTextFormat.setGroupingUsed(false);
            mTextFormat.setMaximumFractionDigits(8);
            mTextFormat.setMinimumFractionDigits(8);
        } else if (data >= 1d && data <= 10d) {
            mTextFormat.setGroupingUsed(false);
            mTextFormat.setMaximumFractionDigits(4);
            mTextFormat.setMinimumFractionDigits(4);
        } else {
            mTextFormat.setGroupingUsed(false);
            mTextFormat.setMaximumFractionDigits(2);
            mTextFormat.setMinimumFractionDigits(2);
        }
    }

    @Subscribe
    public void changeCurreny(ChangeCurrencyOrRfColorEvent event) {
        if (mData != null) {
            fetchPairTicketSuccess(mData);
        }
    }

    @Override
    public String providerScreenName() {
        // This name is the screenID value in the analytics events sent from this screen.
        return "PairKlineDetail";
    }

    @Override
    public void loadOptionTab(List<ExchangeOptionaBean> data) {
        mGroups = data;
        showDialog();

    }

    @Override
    public void addSuccess(int num) {
        // A positive count posts a follow event and anything else posts an unfollow event, so a
        // count of 0 means unfollowed. onEvent then updates this screen's icon from that event.
        if (num > 0) {
            Bus.post(RefreshSelfSelectionEvent.createFollowEvent(mPairId));
        } else {
            Bus.post(RefreshSelfSelectionEvent.createUnFollowEvent(mPairId));
        }

    }

    @Override
    public void removeSuccess(int num) {

    }
}
