/*
 * Shows an OHLCV chart for one pair on one exchange and keeps it in step with the user's menu
 * choices. getParams reads the arguments and the saved user settings into fields. initOtherViews
 * inflates the light or dark menu, configures the chart template and theme, starts the first
 * ChartPresenter fetch, builds three selector popups and starts a polling timer. The presenter
 * answers through the ChartView callbacks, which draw the data and update the in-flight and
 * end-of-data flags that gate loading more on scroll. Time-unit and indicator changes go through
 * the change* methods, then applyMenuView, which posts an IndicatorChangeEvent so non-resumed
 * instances copy the choice in onEvent. The settings are saved in onPause.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.garvoria.hold.R;
import com.garvoria.hold.chart.Chart;
import com.garvoria.hold.chart.bean.KLineData;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.TemplateSettings;
import com.garvoria.hold.chart.theme.DefaultTheme;
import com.garvoria.hold.chart.theme.LightTheme;
import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.common.constant.ChartConstants;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.data.event.IndicatorChangeEvent;
import com.garvoria.hold.data.wrap.model.PairInfoWrap;
import com.garvoria.hold.data.wrap.model.PairWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ChartFragment extends BaseFragment implements ChartView {
    @BindView(R.id.chart)
    Chart mChartView;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.ll_price_exception)
    LinearLayout mLlPriceException;
    @BindView(R.id.tv_price_exception)
    TextView mTvPriceException;
    @BindView(R.id.vs_chart_menu_light)
    ViewStub mVsChartMenuLight;
    @BindView(R.id.vs_chart_menu_dark)
    ViewStub mVsChartMenuDark;
    @BindView(R.id.view_line)
    View mViewLine;
    /**
     * Wraps whichever menu stub initOtherViews inflates; it is null before that, and onDestroyView
     * unbinds it.
     */
    ChartMenuViewHolder mChartMenuViewHolder;
    private String mSymbol, mExchange;
    private int mPairId;
    /**
     * 是否正在请求 OHLC 数据中, 防止重复请求
     */
    private boolean mFetchingOHLCV = false;
    /**
     * 是否显示加载进度条
     */
    private boolean mShowProgressBar = true;
    /**
     * Created and attached in onCreate and set to null in onDestroy; isBusy reports busy once it
     * is null.
     */
    private ChartPresenter mPresenter;
    /**
     * All three popups are built in initOtherViews. Each one's selection callback applies the
     * choice, refreshes the menu and then dismisses the popup.
     */
    ChartSelectorPopupWindow mTimeUnitPopupWindow;
    ChartSelectorPopupWindow mMainIndicatorPopupWindow;
    ChartSelectorPopupWindow mSubIndicatorPopupWindow;
    private ChartManager mChartManager;
    private Drawable mDrawableDownArrow;
    private Drawable mDrawableUpArrow;
    /**
     * 是否已经到顶了 (没有更多数据可以加载)
     */
    private boolean mIsEnd;
    /**
     * 浅色/深色模式
     */
    private boolean mLightMode = true;
    private boolean mShowVolume = true;
    /**
     * 主副指标
     */
    private String mMainIndicator = "MA";
    /**
     * "EMPTY" is the no-indicator value; applyMenuView shows a placeholder label for it instead of
     * the raw string.
     */
    private String mSubIndicator = "EMPTY";
    /**
     * 时间单位
     */
    private String mTimeUnitName = "15\u5206";
    /**
     * The value sent to the presenter, such as "15min", while mTimeUnitName is the label shown.
     * The two are always assigned together and saved together.
     */
    private String mTimeUtil = "15min";
    /**
     * 是否是分时图
     */
    private boolean mIsTimeline = false;
    /**
     * Passed as the load type when scrolling asks for older bars; the initial and time-unit
     * fetches pass null instead.
     */
    private Integer CHART_DATA_LOAD_TYPE_LOAD_MORE = -1;
    private Integer CHART_DATA_LOAD_TYPE_REFRESH = 1;
    /**
     * 获取 ticker 成功回调
     */
    private Action1<PairWrap> mFetchTickerListener;
    /**
     * 刷新 OHLCV 的间隔 (秒)
     */
    private int mPollingUpdateOhlcvInterval = -1;

    /**
     * 获取最新价格的回调
     */
    private Action1<Double> mLastPriceCallback;

    /**
     * Replaced each time initOtherViews runs, and unsubscribed in onDestroy or when
     * fetchKlineFailure shows the price-exception panel.
     */
    private Subscription mAutoRefreshOhlcvSubscribe;

    /**
     * Chosen from mLightMode in initOtherViews and passed to every setCurrentDataSourceAlias call,
     * so each redraw keeps the same theme.
     */
    private Class<? extends Theme> mChartTheme;

    public static ChartFragment getInstance(int pairId, String baseId, String quoteId, String exchange) {
        // Builds the lower-case "base_quote" symbol, e.g. baseId "BTC" and quoteId "USDT" give
        // "btc_usdt"; the exchange is lower-cased too.
        String s = String.format("%s_%s", baseId, quoteId).toLowerCase();
        return getInstance(pairId, s, exchange.toLowerCase());
    }

    /**
     * This overload stores no show_volume or light_mode, so getParams falls back to true for both.
     */
    public static ChartFragment getInstance(int pairId, String symbol, String exchange) {
        ChartFragment mFragment = new ChartFragment();
        Bundle bundle = BundleBuilder.create()
                .putInt("pair_id", pairId)
                .putString("symbol", symbol)
                .putString("exchange", exchange)
                .build();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    public static ChartFragment getInstance(int pairId, String symbol, String exchange, boolean showVolume, boolean lightMode) {
        ChartFragment mFragment = new ChartFragment();
        Bundle bundle = BundleBuilder.create()
                .putInt("pair_id", pairId)
                .putString("symbol", symbol)
                .putString("exchange", exchange)
                .putBoolean("show_volume", showVolume)
                .putBoolean("light_mode", lightMode)
                .build();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before any view exists, so callbacks that touch views depend
        // on initOtherViews having already run.
        mPresenter = new ChartPresenter(getContext());
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void getParams() {
        if (getArguments() == null) {
            // Without arguments the host activity is finished and the fields keep their initial
            // values.
            getActivityEx().errorForcedFinish();
            return;
        }
        mSymbol = getArguments().getString("symbol");
        mExchange = getArguments().getString("exchange");
        mPairId = getArguments().getInt("pair_id");
        mLightMode = getArguments().getBoolean("light_mode", true);
        mShowVolume = getArguments().getBoolean("show_volume", true);

        // Saved user settings replace the field initializers; each fallback equals the matching
        // initializer.
        mMainIndicator = UserSettingsLoader.getChartMainIndicator(getContext(), "MA");
        mSubIndicator = UserSettingsLoader.getChartSubIndicator(getContext(), "EMPTY");
        mTimeUnitName = UserSettingsLoader.getChartTimeUnitName(getContext(), "15\u5206");
        mTimeUtil = UserSettingsLoader.getChartTimeUnit(getContext(), "15min");
        mIsTimeline = UserSettingsLoader.getChartIsTimeLine(getContext(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mChartMenuViewHolder.destroy();
    }

    @Override
    protected void initOtherViews(View mRootView) {
        super.initOtherViews(mRootView);
        // 顶部菜单图表布局
        View vsChartMenuInflated = (mLightMode ? mVsChartMenuLight : mVsChartMenuDark).inflate();
        mViewLine.setBackgroundColor(mLightMode ? getResources().getColor(R.color.light_chart_line_grid_bg) :
                getResources().getColor(R.color.chart_line_grid_bg));
        mChartMenuViewHolder = new ChartMenuViewHolder(vsChartMenuInflated);
        // 应用菜单
        applyMenuView(false);

        // 初始化下拉箭箭
        mDrawableDownArrow = mLightMode ? getResources().getDrawable(R.drawable.icon_normal_down_arrow) :
                getResources().getDrawable(R.drawable.icon_down_arrow);
        // setCompoundDrawables draws with the drawable's bounds, so both arrows get bounds set to
        // their minimum size before use.
        mDrawableDownArrow.setBounds(0, 0, mDrawableDownArrow.getMinimumWidth(), mDrawableDownArrow.getMinimumHeight());
        mDrawableUpArrow = mLightMode ? getResources().getDrawable(R.drawable.icon_normal_up_arrow) :
                getResources().getDrawable(R.drawable.icon_up_arrow);
        mDrawableUpArrow.setBounds(0, 0, mDrawableUpArrow.getMinimumWidth(), mDrawableUpArrow.getMinimumHeight());
        // 初始化图表
        mChartManager = mChartView.getChartManager();
        // A null load type and null time ask the presenter for the newest page instead of an older
        // slice.
        mPresenter.fetchKlineData(mSymbol, mTimeUtil, mExchange, null, null, mPairId);
        TemplateSettings templateSettings = mChartManager.getTemplateSettings();
        // 是否为分时图
        templateSettings.setTimeLine(false);
        // 是否显示成交量
        templateSettings.setShowVolumeIndicator(mShowVolume);
        templateSettings.setMainIndicatorName(mMainIndicator);
        templateSettings.setIndicatorName(mSubIndicator);
        templateSettings.setTimeLine(mIsTimeline, mIsTimeline);
        mChartTheme = mLightMode ? LightTheme.class : DefaultTheme.class;
        // Applies the template settings and theme to the chart. Later menu changes call this again
        // with getDsAlias() to redraw under the current alias.
        mChartView.setCurrentDataSourceAlias("hold.alias", mChartTheme);
        // 切换主指标
        mChartView.setMainChangeListener(indicatorName -> {
            mMainIndicator = indicatorName;
            mChartMenuViewHolder.mTvMainIndicator.setText(indicatorName);
            return false;
        });
        // 切换副指标
        mChartView.setSubChangeListener(indicateName -> {
            mSubIndicator = indicateName;
            mChartMenuViewHolder.mTvSubIndicator.setText(indicateName);
            return false;
        });
        // 加载更多监听
        mChartView.setScrollListener(s -> {
            // Older bars are requested only when the scroll value is at or below 0, no fetch is in
            // flight and the start of the data has not been reached. The time is in seconds, e.g.
            // a first date of 1500000 ms is sent as "1500".
            if (s <= 0 && !mFetchingOHLCV && !mIsEnd) {
                mShowProgressBar = true;
                String time = String.valueOf(mChartManager.getDataSources().getFirstDate() / 1000);
                mPresenter.fetchKlineData(mSymbol, mTimeUtil, mExchange, CHART_DATA_LOAD_TYPE_LOAD_MORE, time, mPairId);
            }
            return false;
        });

        // 初始化时间单位选择器 popupWindow
        mTimeUnitPopupWindow = new ChartSelectorPopupWindow(getContext(), ChartConstants.TIME_UNIT_LIST, (selector, position) -> {
            // Each position indexes TIME_UNIT_LIST_VALUE, so that list must stay in the same order
            // as TIME_UNIT_LIST. Position 0 is the only one that turns on timeline mode.
            changeTimeUnit(ChartConstants.TIME_UNIT_LIST_VALUE.get(position), selector, true, position == 0);
            applyMenuView(true);
            mTimeUnitPopupWindow.dismiss();
            return null;
        }, mTimeUnitName, false, mLightMode);
        // Runs both after a selection and after an outside tap, so the arrow always returns to
        // pointing down.
        mTimeUnitPopupWindow.setOnDismissListener(() -> {
            mChartMenuViewHolder.mTvTimeUnit.setCompoundDrawables(null, null, mDrawableDownArrow, null);
        });
        // 初始化主指标选择器 popupWindow
        mMainIndicatorPopupWindow = new ChartSelectorPopupWindow(getContext(), ChartConstants.MAIN_INDICATOR_LIST, (selector, position) -> {
            changeMainIndicator(selector, true);
            applyMenuView(true);
            mMainIndicatorPopupWindow.dismiss();
            return null;
        }, mMainIndicator, true, mLightMode);
        mMainIndicatorPopupWindow.setOnDismissListener(() -> {
            mChartMenuViewHolder.mTvMainIndicator.setCompoundDrawables(null, null, mDrawableDownArrow, null);
        });
        // 初始化副指标选择器 popupWindow
        mSubIndicatorPopupWindow = new ChartSelectorPopupWindow(getContext(), ChartConstants.SUB_INDICATOR_LIST, (selector, position) -> {
            changeSubIndicator(selector, true);
            applyMenuView(true);
            mSubIndicatorPopupWindow.dismiss();
            return null;
        }, mSubIndicator, true, mLightMode);
        mSubIndicatorPopupWindow.setOnDismissListener(() -> {
            mChartMenuViewHolder.mTvSubIndicator.setCompoundDrawables(null, null, mDrawableDownArrow, null);
        });
        // 启动刷新 OHLCV 定时器
        // 获取时长
        if (mPollingUpdateOhlcvInterval == -1) {
            mPollingUpdateOhlcvInterval = UserSettingsLoader.getAppConfig(getContext()).getAppInit()
                    .getPollingUpdateOhlcvInterval();
        }
        if (mPollingUpdateOhlcvInterval <= 0) {
            mPollingUpdateOhlcvInterval = 5;
        }
        // Stops any earlier timer so rebuilding the view does not leave two timers polling.
        if (mAutoRefreshOhlcvSubscribe != null && !mAutoRefreshOhlcvSubscribe.isUnsubscribed()) {
            mAutoRefreshOhlcvSubscribe.unsubscribe();
        }
        // Ticks every interval seconds on the computation scheduler and is delivered on the main
        // thread. A tick refreshes only while the fragment is resumed and passes false, so polling
        // never shows the progress bar.
        mAutoRefreshOhlcvSubscribe = Observable.interval(mPollingUpdateOhlcvInterval, TimeUnit.SECONDS)
                .compose(RxSchedulers.applyComputationToMain())
                .subscribe(new CommonSubscriber<Long>() {
                    @Override
                    protected void onSuccess(Long aLong) {
                        if (isResumed()) {
                            refresh(false);
                        }
                    }
                });
    }

    /**
     * 改变 Chart 的 timeUtil
     *
     * @param timeUnit
     * @param timeUnitName
     * @param trackEvent
     * @param isTimeline   是否需要改为分时图
     */
    private void changeTimeUnit(String timeUnit, String timeUnitName, boolean trackEvent, boolean isTimeline) {
        if (trackEvent) {
            event("PairIndicatorOperation", createEventParamsBuilder()
                    .put("screenID", getParentFragment() == null ? getActivityEx().providerScreenName() : ((BaseFragment)
                            (getParentFragment())).providerScreenName())
                    .put("operationType", "timeStep")
                    .put("operationName", timeUnitName)
                    .build());
        }
        // Switching between 1min candles and the 1min timeline reuses the bars already loaded. It
        // only redraws the template, with no fetch and no change to mIsEnd.
        if ("1min".equals(mTimeUtil) && "1min".equals(timeUnit)) {
            mChartManager.getTemplateSettings().setTimeLine(isTimeline, isTimeline);
            mChartView.setCurrentDataSourceAlias(mChartView.getDsAlias(), mChartTheme);
            mIsTimeline = isTimeline;
            mTimeUtil = timeUnit;
            mTimeUnitName = timeUnitName;
            return;
        }
        // Any other change clears the timeline selection and resets mIsEnd, so scrolling can load
        // older bars for the new unit before the fresh fetch.
        mChartView.clearTimelineSelectedState();
        mIsEnd = false;
        mIsTimeline = isTimeline;
        mTimeUtil = timeUnit;
        mTimeUnitName = timeUnitName;
        mChartManager.getTemplateSettings().setTimeLine(isTimeline, isTimeline);
        mChartView.setCurrentDataSourceAlias(mChartView.getDsAlias(), mChartTheme);
        mPresenter.fetchKlineData(mSymbol, mTimeUtil, mExchange, null, null, mPairId);
    }

    /**
     * 改变主指标
     *
     * @param indicatorName
     */
    private void changeMainIndicator(String indicatorName, boolean trackEvent) {
        mMainIndicator = indicatorName;
        // Changing an indicator only redraws the bars already loaded; no new data is fetched.
        mChartManager.getTemplateSettings().setMainIndicatorName(mMainIndicator);
        mChartView.setCurrentDataSourceAlias(mChartView.getDsAlias(), mChartTheme);
        if (trackEvent) {
            event("PairIndicatorOperation", createEventParamsBuilder()
                    .put("screenID", getParentFragment() == null ? getActivityEx().providerScreenName() : ((BaseFragment)
                            (getParentFragment())).providerScreenName())
                    .put("operationType", "MainIndicator")
                    .put("operationName", indicatorName)
                    .build());
        }
    }

    /**
     * 改变副指标
     *
     * @param indicatorName
     */
    private void changeSubIndicator(String indicatorName, boolean trackEvent) {
        mSubIndicator = indicatorName;
        mChartManager.getTemplateSettings().setIndicatorName(mSubIndicator);
        mChartView.setCurrentDataSourceAlias(mChartView.getDsAlias(), mChartTheme);
        if (trackEvent) {
            event("PairIndicatorOperation", createEventParamsBuilder()
                    .put("screenID", getParentFragment() == null ? getActivityEx().providerScreenName() : ((BaseFragment)
                            (getParentFragment())).providerScreenName())
                    .put("operationType", "SubIndicator")
                    .put("operationName", indicatorName)
                    .build());
        }
    }

    /**
     * 打开时间单位选择器
     */
    private void openTimeUnitSelector() {
        // Every popup drops down under the selector row, and its text shows the up arrow until the
        // dismiss listener restores the down arrow.
        mTimeUnitPopupWindow.showAsDropDown(mChartMenuViewHolder.mLlSelector);
        mChartMenuViewHolder.mTvTimeUnit.setCompoundDrawables(null, null, mDrawableUpArrow, null);
    }

    /**
     * 打开主指标选择器
     */
    private void openMainIndicator() {
        mMainIndicatorPopupWindow.showAsDropDown(mChartMenuViewHolder.mLlSelector);
        mChartMenuViewHolder.mTvMainIndicator.setCompoundDrawables(null, null, mDrawableUpArrow, null);
    }

    /**
     * 打开副指标选择器
     */
    private void openSubIndicator() {
        mSubIndicatorPopupWindow.showAsDropDown(mChartMenuViewHolder.mLlSelector);
        mChartMenuViewHolder.mTvSubIndicator.setCompoundDrawables(null, null, mDrawableUpArrow, null);
    }

    /**
     * 应用菜单布局
     */
    private void applyMenuView(boolean sendEvent) {
        // 时间单位
        if (!ChartConstants.OUTER_TIME_UNIT_LIST.contains(mTimeUnitName)) {
            // A unit outside OUTER_TIME_UNIT_LIST has no radio button, so its label goes into the
            // "more" text, shown as selected, and every radio button is unchecked.
            mChartMenuViewHolder.mTvTimeUnit.setText(mTimeUnitName);
            mChartMenuViewHolder.mTvTimeUnit.setSelected(true);
            mChartMenuViewHolder.mRgTimeUnit.clearCheck();
        } else {
            mChartMenuViewHolder.mTvTimeUnit.setSelected(false);
            mChartMenuViewHolder.mTvTimeUnit.setText(R.string.more);
            // The list index is used as the radio group's child index, so the buttons in the
            // layout must be in the same order as OUTER_TIME_UNIT_LIST.
            int index = ChartConstants.OUTER_TIME_UNIT_LIST.indexOf(mTimeUnitName);
            RadioButton rb = (RadioButton) mChartMenuViewHolder.mRgTimeUnit.getChildAt(index);
            // set checked if not checked
            if (rb != null && !rb.isChecked()) {
                // setChecked fires onViewChecked, which acts only while the fragment is visible. A
                // button that is already checked is skipped, so that call is not made again.
                rb.setChecked(true);
            }
        }
        // 主指标
        if ("EMPTY".equals(mMainIndicator)) {
            mChartMenuViewHolder.mTvMainIndicator.setText(R.string.main_indicator);
        } else {
            mChartMenuViewHolder.mTvMainIndicator.setText(mMainIndicator);
        }
        // 副指标
        if ("EMPTY".equals(mSubIndicator)) {
            mChartMenuViewHolder.mTvSubIndicator.setText(R.string.sub_indicator);
        } else {
            mChartMenuViewHolder.mTvSubIndicator.setText(mSubIndicator);
        }
        if (sendEvent) {
            // 发送指标改变事件
            Bus.post(new IndicatorChangeEvent(mTimeUtil, mTimeUnitName, mMainIndicator, mSubIndicator));
        }
    }

    /**
     * 指标改变事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(IndicatorChangeEvent event) {
        // The resumed instance is the one that posted the event and has already applied it. Only
        // instances behind it sync.
        if (isResumed()) {
            return;
        }
        // Indicators are applied before the time unit, and every change* call passes false so
        // syncing does not log another analytics event.
        mMainIndicator = event.MAIN_INDICATOR;
        mSubIndicator = event.SUB_INDICATOR;
        changeMainIndicator(mMainIndicator, false);
        changeSubIndicator(mSubIndicator, false);
        // The timeline flag is worked out from the event's unit name instead of being carried in
        // the event.
        changeTimeUnit(event.TIME_UNIT, event.TIME_UNIT_NAME, false, new ChartConstants() {}.isTimeline(event.TIME_UNIT_NAME));
        mTimeUnitName = event.TIME_UNIT_NAME;
        mTimeUtil = event.TIME_UNIT;
        // 更新 popupWindow
        mTimeUnitPopupWindow.setSelect(mTimeUnitName);
        mMainIndicatorPopupWindow.setSelect(mMainIndicator);
        mSubIndicatorPopupWindow.setSelect(mSubIndicator);
        // 应用菜单
        applyMenuView(false);
    }

    /**
     * 设置 ticker 获取成功监听
     *
     * @param listener
     */
    public void setTickerFetchSuccessListener(Action1<PairWrap> listener) {
        // Called with each ticker the presenter delivers; stays unset unless a caller registers a
        // listener.
        mFetchTickerListener = listener;
    }

    /**
     * 获取最新的价格(最新的日期的收盘价)
     *
     * @param callback
     */
    public void getLastPrice(Action1<Double> callback) {
        // The callback gets the close of the last loaded bar after each successful fetch. If the
        // chart has no bars, it is cleared and is not called again.
        mLastPriceCallback = callback;
    }

    /**
     * 顶部菜单 view holder
     */
    public class ChartMenuViewHolder {
        @BindView(R.id.tv_time_unit)
        TextView mTvTimeUnit;
        @BindView(R.id.tv_main_indicator)
        TextView mTvMainIndicator;
        @BindView(R.id.tv_sub_indicator)
        TextView mTvSubIndicator;
        @BindView(R.id.ll_selector)
        LinearLayout mLlSelector;
        @BindView(R.id.rg_time_unit)
        RadioGroup mRgTimeUnit;

        Unbinder mUnbinder;

        public ChartMenuViewHolder(View mRootView) {
            // Binds the holder's fields and listeners to the inflated menu root; the returned
            // Unbinder is what destroy releases.
            mUnbinder = ButterKnife.bind(this, mRootView);
        }

        public void destroy() {
            if (mUnbinder != null) {
                mUnbinder.unbind();
            }
        }

        @Optional
        @OnClick({R.id.rl_time_unit, R.id.rl_main_indicator, R.id.rl_sub_indicator})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rl_time_unit:
                    openTimeUnitSelector();
                    break;
                case R.id.rl_main_indicator:
                    openMainIndicator();
                    break;
                case R.id.rl_sub_indicator:
                    openSubIndicator();
                    break;
            }
        }

        // 全屏
        @Optional
        @OnClick(R.id.iv_all_screen)
        public void onViewClicked() {
            // Opens the full-screen chart for the same symbol, exchange and pair id, then logs the
            // operation with an empty name.
            ChartActivity.launch(getContext(), mSymbol, mExchange, mPairId);
            event("PairIndicatorOperation", createEventParamsBuilder()
                    .put("screenID", getParentFragment() == null ? getActivityEx().providerScreenName() : ((BaseFragment)
                            (getParentFragment())).providerScreenName())
                    .put("operationType", "fullScreen")
                    .put("operationName", "")
                    .build());
        }

        @OnCheckedChanged({R.id.rb_1min, R.id.rb_5min, R.id.rb_1hour, R.id.rb_1day})
        public void onViewChecked(CompoundButton button, boolean isChecked) {
            Logger.e("onViewChecked: " + isChecked);
            // Each radio switch fires twice, once unchecking the old button and once checking the
            // new one. Only the checked call is acted on, and only while the fragment is visible.
            if (isChecked && isVisible()) {
                switch (button.getId()) {
                    case R.id.rb_1day:
                        // The button ids map to indexes 0 to 3 of both OUTER lists: 1min, 5min,
                        // 1hour and 1day in that order. This matches the child index that
                        // applyMenuView uses.
                        changeTimeUnit(ChartConstants.OUTER_TIME_UNIT_LIST_VALUE.get(3), ChartConstants.OUTER_TIME_UNIT_LIST.get(3), true, false);
                        break;
                    case R.id.rb_1hour:
                        changeTimeUnit(ChartConstants.OUTER_TIME_UNIT_LIST_VALUE.get(2), ChartConstants.OUTER_TIME_UNIT_LIST.get(2), true, false);
                        break;
                    case R.id.rb_1min:
                        changeTimeUnit(ChartConstants.OUTER_TIME_UNIT_LIST_VALUE.get(0), ChartConstants.OUTER_TIME_UNIT_LIST.get(0), true, false);
                        break;
                    case R.id.rb_5min:
                        changeTimeUnit(ChartConstants.OUTER_TIME_UNIT_LIST_VALUE.get(1), ChartConstants.OUTER_TIME_UNIT_LIST.get(1), true, false);
                        break;
                }
                applyMenuView(true);
            }
        }
    }

    @Override
    public void onPause() {
        // 保存用户设置
        UserSettingsLoader.saveChartSettings(getContext(), mMainIndicator, mSubIndicator,
                mTimeUnitName, mTimeUtil, mIsTimeline);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detaching first keeps late presenter results from reaching this fragment once it is
            // destroyed.
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mAutoRefreshOhlcvSubscribe != null && !mAutoRefreshOhlcvSubscribe.isUnsubscribed()) {
            mAutoRefreshOhlcvSubscribe.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void fetchKlineStart() {
        // This flag blocks scroll-triggered loads while a fetch is in flight. The progress bar
        // appears only when mShowProgressBar is true, and polling refreshes set it to false.
        mFetchingOHLCV = true;
        if (mShowProgressBar) {
            mPbProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fetchKlineFailure(int code, String message) {
        mFetchingOHLCV = false;
        // A failure marks the end of data, so scrolling stops requesting older bars until a
        // time-unit change resets mIsEnd.
        mIsEnd = true;
        mPbProgress.setVisibility(View.GONE);
        // The price-exception panel shows only for listed error codes and only when no bars are
        // loaded yet; it also stops polling.
        if (ResponseUtil.PRICE_EXCEPTION_ERROR_CODES.contains(code) && mChartManager.getDataSources().DataItems.size() <= 0) {
            mLlPriceException.setVisibility(View.VISIBLE);
            mTvPriceException.setText(message);
            if (mAutoRefreshOhlcvSubscribe != null && !mAutoRefreshOhlcvSubscribe.isUnsubscribed()) {
                mAutoRefreshOhlcvSubscribe.unsubscribe();
            }
        }
    }

    @Override
    public void fetchKlineSuccess(KLineData data, boolean isNew, boolean mLoadMore) {
        mFetchingOHLCV = false;
        mPbProgress.setVisibility(View.GONE);
        if (mLoadMore) {
            if (data.Items.size() > 0) {
                // The data has ended when the older page starts on the date already first on the
                // chart, e.g. both 1500, which means nothing older came back. An empty page ends
                // it too.
                mIsEnd = data.Items.get(0).Date == mChartView.getDataSource().getFirstDate();
            } else {
                mIsEnd = true;
            }
        }
        mChartView.update(data, isNew);
        if (mLastPriceCallback != null) {
            if (!CollectionUtil.isEmpty(mChartView.getDataSource().DataItems)) {
                // DataItems is read after update, so the callback gets the close of the newest bar
                // including this response.
                mLastPriceCallback.call(mChartView.getDataSource().DataItems.getLast().Close);
            } else {
                mLastPriceCallback = null;
            }
        }
    }

    @Override
    public void fetchSymbolsSuccess(List<String> data) {

    }

    @Override
    public void fetchSymbolsFailure() {

    }

    @Override
    public void fetchExchangesSuccess(List<String> data) {

    }

    @Override
    public void fetchExchangesFailure() {

    }

    @Override
    public void fetchTickerSuccess(PairWrap data) {
        if (mFetchTickerListener != null) {
            mFetchTickerListener.call(data);
        }
    }

    @Override
    public void fetchPairInfoSuccess(PairInfoWrap data) {
        // 设置小数点位数
        mChartManager.setPriceFractionDigits(data.getPricePrecision());
        mChartManager.setVolumFractionDigits(data.getVolumePrecision());
        mChartManager.setIndicatorFractionDigits(data.getIndicatorPrecision());
        mChartView.setCurrentDataSourceAlias(mChartView.getDsAlias(), mChartTheme);
    }

    @Override
    public void fetchPairInfoFailure() {
        // If pair info fails, the chart falls back to 4 price digits, 2 volume digits and 4
        // indicator digits.
        mChartManager.setPriceFractionDigits(4);
        mChartManager.setVolumFractionDigits(2);
        mChartManager.setIndicatorFractionDigits(4);
        mChartView.setCurrentDataSourceAlias(mChartView.getDsAlias(), mChartTheme);
    }

    /**
     * 刷新数据
     */
    public void refresh(boolean showProgress) {
        long time = mChartManager.getDataSources().getLastDate() / 1000;
        String timeString = String.valueOf(time == -1 ? 0 : time);
        // Stored here and read by fetchKlineStart, which decides whether the refresh shows the
        // progress bar.
        mShowProgressBar = showProgress;
        // Sends the pair id as a string, and only mTimeUtil; the symbol and exchange are not
        // passed.
        mPresenter.refreshKlineData(String.valueOf(mPairId), mTimeUtil);
    }

    @Override
    public String providerScreenName() {
        return "chart";
    }

    public boolean isBusy() {
        // Returns true once onDestroy has set the presenter to null, so callers also treat a
        // destroyed fragment as busy.
        return mPresenter == null || mPresenter.isBusy();
    }
}
