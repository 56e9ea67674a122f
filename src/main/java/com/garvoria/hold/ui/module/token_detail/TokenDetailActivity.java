/*
 * Shows one coin's detail screen for the coin id and pair id passed in the launching intent.
 * onCreate checks both ids, creates three presenters and three section view holders, then asks the
 * detail presenter for data. The presenter callbacks fill the title bar, the holdings, K-line and
 * pairs sections, and build the tabbed pager once. The watchlist button loads groups through
 * GetOptionalPresenter and saves them through SetOptionalPresenter, whose success posts the follow
 * event that onEvent handles. Share stitches bitmaps of the visible sections, the current tab and
 * a QR footer into one image and opens a share dialog.
 */
package com.garvoria.hold.ui.module.token_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvoria.hold.R;
import com.garvoria.hold.common.mvp.presenter.GetOptionalPresenter;
import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.presenter.SetOptionalPresenter;
import com.garvoria.hold.common.mvp.view.GetOptionalView;
import com.garvoria.hold.common.mvp.view.SetOptionalView;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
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
import com.garvoria.hold.data.model.share.TokenDetailShareModel;
import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.CoinWrap;
import com.garvoria.hold.data.wrap.model.NewsWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.data.wrap.model.TokenDetailKlineInfoWrap;
import com.garvoria.hold.data.wrap.model.TokenDetailTabWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.fragment.RefreshAndLoadMoreBaseListFragment;
import com.garvoria.hold.ui.module.basic.dialog.AddOptionalDialog;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.module.basic.popup_window.SettingDetailPopWin;
import com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings.CoinNotificationSettingFragment;
import com.garvoria.hold.ui.module.news_feed.CommonNewsTimelineAdapter;
import com.garvoria.hold.ui.module.token_detail.exchange.ExchangeListAdapter;
import com.garvoria.hold.ui.module.token_detail.history.HistoryFragment;
import com.garvoria.hold.ui.module.token_detail.holder.TokenDetailHoldCoinViewHolder;
import com.garvoria.hold.ui.module.token_detail.holder.TokenDetailKLineViewHolder;
import com.garvoria.hold.ui.module.token_detail.holder.TokenDetailPairsViewHolder;
import com.garvoria.hold.ui.module.token_detail.pair.TokenDetailPairListAdapter;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.thirdparty.share.ShareType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 文件描述：币详情Activity
 */
public class TokenDetailActivity extends BaseActivity implements TokenDetailView, GetOptionalView, SetOptionalView, TabLayout.BaseOnTabSelectedListener {
    /**
     * Returned by providerScreenName and sent as screenID in the analytics events.
     */
    public static final String PAGE_ID = "TokenDetail";
    //=========================变量=========================
    private TokenDetailPresenter mTokenDetailPresenter;
    /**
     * Fetches watchlist groups for the pair; the result comes back through loadOptionTab.
     */
    private GetOptionalPresenter mGetPresenter;
    /**
     * Saves group membership for the pair; the result comes back through addSuccess.
     */
    private SetOptionalPresenter mSetPresenter;
    /**
     * Read from the intent extras in onCreate; -1 means the extra is missing, and the activity
     * then finishes early.
     */
    private int mCoinId;
    private int mPairId;

    //=========================控件=========================
    @BindView(R.id.abl_app_bar)
    public AppBarLayout mAblAppBar;
    /**
     * Captured as the first slice of the share image, with the back arrow hidden during capture.
     */
    @BindView(R.id.fl_title_bar_container)
    ConstraintLayout mFlTitleBarContainer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;//返回
    @BindView(R.id.iv_token_icon)
    ImageView mIvTokenIcon;//币图标
    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;//币名称
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;//关注图标
    @BindView(R.id.tv_follow)
    TextView mTvFollow;//关注文字
    @BindView(R.id.view_title_bar_divider)
    View mViewTitleBarDivider;//标题栏分隔线
    @BindView(R.id.ll_root_container)
    LinearLayout mLlRootContainer;
    //币持仓简况布局
    @BindView(R.id.cl_token_detail_hold_coin_container)
    ConstraintLayout mClTokenDetailHoldCoinContainer;
    //k线根布局
    @BindView(R.id.ll_token_detail_k_line_root_container)
    LinearLayout mLlTokenDetailKLineRootContainer;
    /**
     * Anchor view for the settings popup shown by onSetting.
     */
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    //交易对信息
    @BindView(R.id.cl_token_detail_pairs_container)
    ConstraintLayout mClTokenDetailPairsContainer;
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;//Tabs
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;//ViewPager
    @BindView(R.id.ll_add_to_watch_list_container)
    LinearLayout mIlAddToWatchListContainer;//加自选
    /**
     * Also the anchor used to place the first-time tip view directly above this button.
     */
    @BindView(R.id.tv_add_to_notification_container)
    TextView mLlAddToNotificationContainer;//加提醒
    /**
     * Hidden when the detail data asks to hide the K-line frame, and shown otherwise.
     */
    @BindView(R.id.view_top)
    View mTopView;
    //加自选弹窗
    private AddOptionalDialog mAddDialog;
    //持仓viewHolder
    private TokenDetailHoldCoinViewHolder mTokenDetailHoldCoinViewHolder;
    //交易对viewHolder
    private TokenDetailPairsViewHolder mTokenDetailPairsViewHolder;
    //加提醒提示布局
    View mTipsView;

    //=========================数据=========================
    //详情data
    private CoinDetailWrap mData;
    /**
     * Shortcut to mData.getCoinWrap(), reassigned on each detail success; read for follow state,
     * symbol, id and icon.
     */
    private CoinWrap mCoinWrap;
    //k线viewHolder
    private TokenDetailKLineViewHolder mTokenDetailKLineViewHolder;
    /**
     * Watchlist groups; null until loadOptionTab runs. After that, watchlist taps skip the fetch
     * and go straight to showDailog.
     */
    private List<ExchangeOptionaBean> mGroups;

    //=========================静态方法=========================
    public static void launch(Context context, String coinId, String pairId) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id before any
        // intent is built; the source type defaults to screenView.
        launch(context, Integer.valueOf(coinId), Integer.valueOf(pairId), "screenView");
    }

    public static void launch(Context context, int coinId, int pairId) {
        // Same as the full overload, with the source type fixed to screenView.
        launch(context, coinId, pairId, "screenView");
    }

    /**
     * Builds the intent through IntentUtil and stores three extras; onCreate reads back only
     * coin_id and pair_id.
     */
    public static void launch(Context context, int coinId, int pairId, String sourceType) {
        Intent intent = IntentUtil.createStartActivityIntent(context, TokenDetailActivity.class);
        intent.putExtra("coin_id", coinId);
        intent.putExtra("pair_id", pairId);
        intent.putExtra("sourceType", sourceType);
        context.startActivity(intent);
    }

    //=========================生命周期/系统回调=========================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to -1 so that a missing one is caught by the check below.
        mCoinId = getIntent().getIntExtra("coin_id", -1);
        mPairId = getIntent().getIntExtra("pair_id", -1);
        if (mCoinId == -1 || mPairId == -1) {
            // Finishes before setContentView, so no views are bound and no presenter or holder
            // exists; the null checks in the destroy helpers cover this path.
            errorForcedFinish();
            return;
        }
        setContentView(R.layout.activity_token_detail);

        // Order matters: the presenters and view holders must exist before the fetch on the last
        // line, because its callbacks call into both.
        onInitPresenter();
        onInitViewHolder(mPairId);
        // Only posts the tip placement to the decor view; the placement runs after layout.
        onInitTipsView();
        // Initial load; results arrive through the TokenDetailView callbacks below.
        mTokenDetailPresenter.fetchTokenDetailData(mCoinId, mPairId);
    }

    @Override
    protected void onDestroy() {
        // Both helpers check each member for null, so this teardown also works after onCreate
        // returned early.
        destroyPresenter();
        destroyViewHolder();
        super.onDestroy();
    }

    //=========================公开方法=========================
    @Override
    public void fetchTokenDetailDataStart() {

    }

    @Override
    public void fetchTokenDetailKlineInfoSuccess(TokenDetailKlineInfoWrap wrap) {
        // Hands the K-line pair info straight to the K-line holder; nothing else on screen
        // changes.
        mTokenDetailKLineViewHolder.setKlinePairData(wrap);
    }

    @Override
    public void fetchTokenDetailDataSuccess(CoinDetailWrap wrap) {
        // Closes the blocking dialog opened by refresh; on the first load nothing was opened here.
        BlockLoadingDialog.dismissDialog();
        mData = wrap;
        if (mData.isHideKlineFrame()) {
            mTopView.setVisibility(View.GONE);
        } else {
            mTopView.setVisibility(View.VISIBLE);
        }

        // Cached for the watchlist and share handlers.
        mCoinWrap = mData.getCoinWrap();
        mTvCoinName.setText(mCoinWrap.getCoinEnName());
        ImageLoader.loadCoinIcon(mIvTokenIcon, mCoinWrap.getCoinIcon());
        // changeFavState reads mData, so it must run after mData is assigned above.
        changeFavState();//变更关注状态

        mTokenDetailHoldCoinViewHolder.updateViewData(wrap);
        // The display currency mark is read from UserLoader at call time, which is why
        // changeCurreny re-runs this method to refresh the K-line section.
        mTokenDetailKLineViewHolder.updateViewData(mData.getCoinWrap().getCoinId(),
                mData.getCoinWrap().getPairId(),
                UserLoader.getDisplayCurrencyMark(this),
                mData.getCoinWrap().getSymbol(),
                mData.getCoinWrap().getCoinEnName());
        // initTabs returns early once the pager has an adapter, so only the first success builds
        // tabs; later refreshes keep the original tabs even if the tab list differs.
        initTabs(wrap.getTabs());
    }

    @Override
    public void fetchTokenPairListSuccess(List<QuotationWrap> wrap) {
        // Pair quotations go only to the pairs section holder.
        mTokenDetailPairsViewHolder.updateViewData(wrap);
    }

    @Override
    public void fetchTokenDetailDataFailure() {
        // Only closes the loading dialog; fields and views keep whatever data they already had.
        BlockLoadingDialog.dismissDialog();
    }
    //=========================回调=========================

    /**
     * 返回
     */
    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    /**
     * 刷新
     */
    @OnClick(R.id.tv_refresh)
    void refresh() {
        // The dialog is closed by either fetchTokenDetailDataSuccess or
        // fetchTokenDetailDataFailure.
        BlockLoadingDialog.showLoading(this, "正在加载资源");
        mTokenDetailPresenter.fetchTokenDetailData(mCoinId, mPairId);
    }

    /**
     * 添加提醒
     */
    @OnClick(R.id.tv_add_to_notification_container)
    void onAddToNotification() {
        // Tapping the reminder button removes the first-time tip and saves the same tip setting
        // that the tip's close button saves, whether or not the user is logged in.
        if (getWindow() != null && getWindow().getDecorView() != null && mTipsView != null) {
            UserSettingsLoader.saveNeedShowTokenDetailNotificationTips(this);
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            decorView.removeView(mTipsView);
        }
        // Guests are sent to login, and the reminder settings screen is not opened.
        if (!UserLoader.isLogin(this)) {
            LoginFragment.launch(this);
            return;
        }
        // Before the first detail success there is no loaded pair to open settings for.
        if (mData == null) return;
        event("AlertAction", createEventParamsBuilder().put("screenID", providerScreenName()).build());
        // Uses the pair id from the loaded data rather than mPairId from the intent.
        CoinNotificationSettingFragment.launch(this, mData.getCoinWrap().getPairId());
    }

    @OnClick(R.id.tv_settting)
    void onSetting() {
        // A new popup is created on each tap; the chosen currency is passed to the detail
        // presenter.
        SettingDetailPopWin win = new SettingDetailPopWin(this);
        win.setOnChangeCurrencyListener(new SettingDetailPopWin.OnChangeCurrencyListener() {
            @Override
            public void OnChangeCurrency(String currency) {
                mTokenDetailPresenter.setCurreny(currency);
            }
        });
        win.show(clContent);
    }

    @OnClick(R.id.ll_add_to_watch_list_container)
    void onAddToMyWatchList() {
        // Guests are sent to login before any group lookup.
        if (!UserLoader.isLogin(this)) {
            LoginFragment.launch(this);
            return;
        }
        // mCoinWrap is assigned together with mData, so this guard also covers the mCoinWrap reads
        // below.
        if (mData == null) return;
        // followAction logs the state the tap aims for, the inverse of the current follow flag.
        event("WatchlistFollow", createEventParamsBuilder().put("position", "TokenDetail")
                .put("followAction", !mCoinWrap.isFollow())
                .put("tokenName", mCoinWrap.getSymbol())
                .put("tokenID", mCoinWrap.getCoinId())
                .build());
        // On the first tap, groups are fetched and loadOptionTab shows the toggle or dialog; later
        // taps reuse the cached list without fetching again.
        if (mGroups == null) {
            mGetPresenter.getOptional(mPairId);
        } else {
            showDailog();
        }
    }

    /**
     * With exactly one group, the tap toggles directly: a followed coin sets isExist 0 and an
     * unfollowed one sets 1, then the whole list is saved. For example, a single group with
     * isFollow true leads to setIsExist(0), then add(pairId, groups), then addSuccess. Any other
     * size, including an empty list, opens the multi-group dialog.
     */
    private void showDailog() {
        if (mGroups.size() == 1) {
            if (mData.getCoinWrap().isFollow()) {
                mGroups.get(0).setIsExist(0);
                mSetPresenter.add(String.valueOf(mPairId), mGroups);
            } else {
                mGroups.get(0).setIsExist(1);
                mSetPresenter.add(String.valueOf(mPairId), mGroups);
            }

        } else {
            // Built once around the mGroups list held at that moment, then shown again on later
            // taps.
            if (mAddDialog == null) {
                mAddDialog = new AddOptionalDialog(TokenDetailActivity.this, mGroups,
                        (dialogInterface, i) -> {
                            // The dialog edits the same mGroups objects, so saving the list here
                            // sends the user's choices.
                            mSetPresenter.add(String.valueOf(mPairId), mGroups);
                            mAddDialog.dismiss();
                        });
            }
            mAddDialog.show();
        }

    }

    @OnClick(R.id.tv_share_container)
    void onShare() {
        // Nothing can be shared before the first detail success.
        if (mData == null) return;
        // Pages whose K-line frame is hidden can't be shared.
        if (mData.isHideKlineFrame()) {
            ToastWrap.showMessage(" 上线交易所后才能分享此页");
            return;
        }
        // The K-line holder must be idle before its views are captured.
        if (mTokenDetailKLineViewHolder == null || mTokenDetailKLineViewHolder.isBusy()) {
            ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
            return;
        }
        TokenDetailTabPagerAdapter adapter = (TokenDetailTabPagerAdapter) mVpPager.getAdapter();
        // The capture runs only when the current page index exists in the adapter's fragment list;
        // otherwise the tap does nothing and shows no message.
        if (adapter != null && adapter.getFragments().size() > mVpPager.getCurrentItem()) {
            Fragment fragment = adapter.getFragments().get(mVpPager.getCurrentItem());
            // Each kind of tab fragment has its own readiness test: the list presenter not busy,
            // web view progress at least 90, or the history fragment not busy. Any other fragment
            // type passes.
            if (fragment instanceof RefreshAndLoadMoreBaseListFragment) {
                RefreshAndLoadMorePresenter presenter = ((RefreshAndLoadMoreBaseListFragment) fragment).getPresenter();
                if (presenter == null || presenter.isBusy()) {
                    ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
                    return;
                }
            } else if (fragment instanceof AbstractBaseWebViewFragment) {
                WebView webView = ((AbstractBaseWebViewFragment) fragment).getWebView();
                if (webView == null || webView.getProgress() < 90) {
                    ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
                    return;
                }
            } else if (fragment instanceof HistoryFragment) {
                if (((HistoryFragment) fragment).isBusy()) {
                    ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
                    return;
                }
            }

            // Slices are collected top to bottom as they appear on screen, and this list order is
            // the order passed to combineBitmapVertical.
            List<Bitmap> bitmaps = new ArrayList<>();
            // The back arrow is hidden only while the title bar is captured, so it is missing from
            // the image but visible again right after.
            mIvBack.setVisibility(View.INVISIBLE);
            Bitmap titleBarBitmap = ScreenShotUtils.getViewBitmap(mFlTitleBarContainer);
            bitmaps.add(titleBarBitmap);
            mIvBack.setVisibility(View.VISIBLE);
            Bitmap titleBarDividerBitmap = ScreenShotUtils.getViewBitmap(mViewTitleBarDivider);
            bitmaps.add(titleBarDividerBitmap);
            Bitmap tokenDetailHoldCoinBitmap = ScreenShotUtils.getViewBitmap(mClTokenDetailHoldCoinContainer);
            bitmaps.add(tokenDetailHoldCoinBitmap);
            Bitmap tokenDetailKLineBitmap = ScreenShotUtils.getViewBitmap(mLlTokenDetailKLineRootContainer);
            bitmaps.add(tokenDetailKLineBitmap);
            // The tabs strip is added only when the current page produced a bitmap, so an empty
            // page drops both the strip and the page.
            Bitmap pagerBitmap = getCurrentPagerChildViewsBitmap();
            if (pagerBitmap != null) {
                Bitmap tabsBitmap = ScreenShotUtils.getViewBitmap(mTlTabs);
                bitmaps.add(tabsBitmap);
                bitmaps.add(pagerBitmap);
            }

            // The footer is never attached to a window, so it is measured at an exact 360 dp width
            // with unbounded height and laid out by hand before it is drawn; without this it would
            // have no size.
            View bottomAppInfoView = LayoutInflater.from(TokenDetailActivity.this).inflate(R.layout.view_share_bottom_app_info, null, false);
            // Fills the footer's background image and QR code views for the TOKEN_DETAIL share
            // location.
            ShareFixedQrCodePageImageActivityManager.renderActivityDataToView(
                    ShareFixedQrCodePageImageActivityManager.ShareOfActivityLocation.TOKEN_DETAIL,
                    bottomAppInfoView.findViewById(R.id.iv_activity_background), bottomAppInfoView.findViewById(R.id.iv_qr_code));
            int widthSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.dp2px(TokenDetailActivity.this, 360), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            bottomAppInfoView.measure(widthSpec, heightSpec);
            bottomAppInfoView.layout(0, 0, bottomAppInfoView.getMeasuredWidth(), bottomAppInfoView.getMeasuredHeight());
            bitmaps.add(ScreenShotUtils.getViewBitmap(bottomAppInfoView));

            // Collects the slices into one list and stitches them on a background color from
            // resources; the step is composed with RxSchedulers.applyIOToMain.
            Observable<Bitmap> bitmapObservable = Observable.from(bitmaps).toList().map(new Func1<List<Bitmap>, Bitmap>() {
                @Override
                public Bitmap call(List<Bitmap> bitmaps) {
                    return ScreenShotUtils.combineBitmapVertical(true, true, 0,
                            getResources().getColor(R.color.f5f5f5),
                            bitmaps.toArray(new Bitmap[0]));
                }
            }).compose(RxSchedulers.applyIOToMain());

            // zip emits one pair only after both the stitched page image and the downloaded coin
            // icon arrive; first is the page and second is the icon.
            Observable.zip(bitmapObservable,
                    ImageLoader.loadBitmapFromNetwork(TokenDetailActivity.this, mCoinWrap.getCoinIcon()),
                    new Func2<Bitmap, Bitmap, Pair<Bitmap, Bitmap>>() {
                        @Override
                        public Pair<Bitmap, Bitmap> call(Bitmap bitmap, Bitmap bitmap2) {
                            return new Pair<>(bitmap, bitmap2);
                        }
                    }).subscribe(new CommonSubscriber<Pair<Bitmap, Bitmap>>() {
                @Override
                protected void onSuccess(Pair<Bitmap, Bitmap> bitmapBitmapPair) {
                    // The share model gets the loaded detail data, the page image and the icon,
                    // and the dialog previews them before sharing.
                    new ShareDialogFragment.Builder(TokenDetailActivity.this)
                            .shareStyleType(ShareDialogFragment.DynamicShareType.LINK)
                            .showPreview(true)
                            .shareModel(new TokenDetailShareModel(TokenDetailActivity.this, mData, bitmapBitmapPair.first, bitmapBitmapPair.second))
                            .onShareListener(new ShareDialogFragment.OnShareListener() {
                                @Override
                                public void shareStart(ShareType shareType) {
                                    // isSnapScreenshot is fixed at 0 for shares started from this
                                    // button.
                                    event("shareClick", createEventParamsBuilder().put("pageType", "tokenDetail")
                                            .put("shareTunnel", shareType.getEnDesc())
                                            .put("screenID", providerScreenName())
                                            .put("tokenID", String.valueOf(mData.getCoinWrap().getCoinId()))
                                            .put("tokenName", mData.getCoinWrap().getSymbol())
                                            .put("isSnapScreenshot", 0)
                                            .build());
                                }

                                @Override
                                public void shareSuccess(ShareType shareType) {
                                    // Success and failure share the shareStatus event and differ
                                    // only in the status flag.
                                    event("shareStatus", createEventParamsBuilder().put("status", true)
                                            .put("shareTunnel", shareType.getEnDesc())
                                            .put("screenID", providerScreenName())
                                            .build());
                                }

                                @Override
                                public void shareFailure(ShareType shareType) {
                                    event("shareStatus", createEventParamsBuilder().put("status", false)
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
    }

    /**
     * Picks the capture method by the tab id from the adapter, not by pager position: ids 0, 2, 3
     * and 5 use the news, pair, exchange and history captures, and any other id is captured as a
     * web view. Returns null when there is no adapter or no tab wrap.
     */
    private Bitmap getCurrentPagerChildViewsBitmap() {
        TokenDetailTabPagerAdapter adapter = (TokenDetailTabPagerAdapter) mVpPager.getAdapter();
        if (adapter == null) {
            return null;
        }
        TokenDetailTabWrap tokenDetailTabWrap = adapter.getTokenDetailTabWrap(mVpPager.getCurrentItem());
        if (tokenDetailTabWrap == null) {
            return null;
        }
        int tabId = tokenDetailTabWrap.getTabId();
        Bitmap bitmap;
        switch (tabId) {
            case 0://资讯
                bitmap = getNewsBitmap();
                break;
            case 2://交易对
                bitmap = getPairBitmap();
                break;
            case 3://交易所
                bitmap = getExchangeBitmap();
                break;
            case 5://历史数据
                bitmap = getHistoryBitmap();
                break;
            default:
                bitmap = getWebViewBitmap();
        }
        return bitmap;
    }

    private Bitmap getNewsBitmap() {
        // Finds the current page by indexing the pager's child views with the current item, then
        // looks for its list.
        View view = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.rv_list);
        if (view == null) {
            return null;
        }
        if (!(view instanceof RecyclerView)) {
            return null;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return null;
        }
        if (!(adapter instanceof CommonNewsTimelineAdapter)) {
            return null;
        }
        CommonNewsTimelineAdapter newsAdapter = (CommonNewsTimelineAdapter) adapter;
        if (CollectionUtil.isEmpty(newsAdapter.getData())) {
            return null;
        }
        // A header in the adapter is recorded as index -1, ahead of the rows.
        boolean haveHeader = newsAdapter.getHeaderLayoutCount() > 0;
        List<NewsWrap> data = newsAdapter.getData();
        // Only the first three items are checked, and only those within 48 hours count. Example: a
        // header plus five items, where items 0 and 2 are recent, gives indexes [-1, 0, 2].
        int count = data.size() > 3 ? 3 : data.size();
        List<Integer> indexes = new ArrayList<>();
        if (haveHeader) {
            indexes.add(-1);
        }
        for (int i = 0; i < count; i++) {
            if (data.get(i).isWithin48H()) {
                indexes.add(i);
            }
        }

        if (indexes.isEmpty()) {
            return null;
        } else {
            // Only indexes.size() is passed on (3 in the example above), not which positions
            // matched.
            return ScreenShotUtils.getScreenshotFromRecyclerView(recyclerView, true, indexes.size(), -1, true, 0, haveHeader);
        }
    }

    private Bitmap getPairBitmap() {
        View view = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.rv_list);
        if (view == null) {
            return null;
        }
        if (!(view instanceof RecyclerView)) {
            return null;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return null;
        }
        if (!(adapter instanceof TokenDetailPairListAdapter)) {
            return null;
        }
        TokenDetailPairListAdapter pairAdapter = (TokenDetailPairListAdapter) adapter;
        if (CollectionUtil.isEmpty(pairAdapter.getData())) {
            return null;
        }
        List<?> data = pairAdapter.getData();
        // Caps the capture at ten rows: 25 pairs give 10 and 4 pairs give 4. The call also passes
        // 60 dp converted to pixels.
        int count = data.size() > 10 ? 10 : data.size();
        if (count == 0) {
            return null;
        }
        return ScreenShotUtils.getScreenshotFromRecyclerView(recyclerView, true, count, -1, false, DisplayUtils.dp2px(this, 60));
    }

    private Bitmap getExchangeBitmap() {
        View view = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.rv_list);
        if (view == null) {
            return null;
        }
        if (!(view instanceof RecyclerView)) {
            return null;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return null;
        }
        if (!(adapter instanceof ExchangeListAdapter)) {
            return null;
        }
        ExchangeListAdapter exchangeAdapter = (ExchangeListAdapter) adapter;
        if (CollectionUtil.isEmpty(exchangeAdapter.getData())) {
            return null;
        }
        List<?> data = exchangeAdapter.getData();
        // Same ten-row cap and the same call arguments as getPairBitmap, applied to the exchange
        // list.
        int count = data.size() > 10 ? 10 : data.size();
        if (count == 0) {
            return null;
        }
        return ScreenShotUtils.getScreenshotFromRecyclerView(recyclerView, true, count, -1, false, DisplayUtils.dp2px(this, 60));
    }

    private Bitmap getHistoryBitmap() {
        // Draws the history page's cl_content view at its current size into an RGB_565 bitmap.
        // Bitmap.createBitmap throws IllegalArgumentException if that view has zero width or
        // height.
        View view = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.cl_content);
        if (view == null){
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the web view at full content height: the content height times the scale, rounded. For
     * example, a content height of 1001 at scale 1.5 gives 1501.5 + 0.5, truncated to 1502.
     * Returns null when either size is not positive.
     */
    private Bitmap getWebViewBitmap() {
        View view = mVpPager.getChildAt(mVpPager.getCurrentItem()).findViewById(R.id.wv_content);
        if (view == null) {
            return null;
        }
        if (!(view instanceof WebView)) {
            return null;
        }
        WebView webView = (WebView) view;
        float ratio = webView.getScale();
        int width = webView.getWidth();
        int height = (int) (webView.getContentHeight() * ratio + 0.5);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);
        return bitmap;
    }

    /**
     * Only an event for the pair shown on this screen changes the local follow flag;
     * isFavStateChanged true means followed and false means unfollowed. The icon and label then
     * update. addSuccess posts these same events.
     */
    @Subscribe
    public void onEvent(RefreshSelfSelectionEvent event) {
        if (mData == null) {
            return;
        }
        if (mData.getCoinWrap().getPairId() == event.getPairId()) {
            if (event.isFavStateChanged()) {
                mData.getCoinWrap().changeStateToFollow();
            } else {
                mData.getCoinWrap().changeStateToUnfollow();
            }
            changeFavState();
        }
    }

    /**
     * Reapplies the cached detail through the success handler, so currency-dependent views refresh
     * without a network call; the tabs stay as they are because initTabs returns early.
     */
    @Subscribe
    public void changeCurreny(ChangeCurrencyOrRfColorEvent event) {
        if (mData != null) {
            fetchTokenDetailDataSuccess(mData);
        }
    }
    //=========================内部方法=========================

    /**
     * 初始化Presenter
     */
    private void onInitPresenter() {
        // Each presenter attaches this activity as its view; SetOptionalPresenter gets null as its
        // second argument.
        mTokenDetailPresenter = new TokenDetailPresenter(TokenDetailActivity.this);
        mTokenDetailPresenter.attachView(this);
        mGetPresenter = new GetOptionalPresenter(this);
        mGetPresenter.attachView(this);
        mSetPresenter = new SetOptionalPresenter(this, null);
        mSetPresenter.attachView(this);
    }

    /**
     * 销毁Presenter
     */
    private void destroyPresenter() {
        // Each presenter is detached and nulled only if it was created.
        if (mTokenDetailPresenter != null) {
            mTokenDetailPresenter.detachView();
            mTokenDetailPresenter = null;
        }
        if (mGetPresenter != null) {
            mGetPresenter.detachView();
            mGetPresenter = null;
        }
        if (mSetPresenter != null) {
            mSetPresenter.detachView();
            mSetPresenter = null;
        }
    }

    /**
     * 销毁ViewHolder
     */
    private void destroyViewHolder() {
        // Releases each section holder that was created.
        if (mTokenDetailPairsViewHolder != null) {
            mTokenDetailPairsViewHolder.onDestroy();
        }
        if (mTokenDetailHoldCoinViewHolder != null) {
            mTokenDetailHoldCoinViewHolder.onDestroy();
        }
        if (mTokenDetailKLineViewHolder != null) {
            mTokenDetailKLineViewHolder.onDestroy();
        }
    }

    /**
     * 初始化ViewHolder
     */
    private void onInitViewHolder(int pairId) {
        // Binds each holder to its container: the holdings holder gets the pair id, and the K-line
        // holder also gets the fragment manager and both ids.
        mTokenDetailHoldCoinViewHolder = new TokenDetailHoldCoinViewHolder(mClTokenDetailHoldCoinContainer, pairId);
        mTokenDetailKLineViewHolder = new TokenDetailKLineViewHolder(mLlTokenDetailKLineRootContainer, getSupportFragmentManager(), mCoinId, mPairId);
        mTokenDetailPairsViewHolder = new TokenDetailPairsViewHolder(mClTokenDetailPairsContainer);
    }

    /**
     * 判断是否需要展示加提醒提示
     */
    private void onInitTipsView() {
        // Skips when the stored tip setting says not to show it, or when no window or decor view
        // is available.
        if (!UserSettingsLoader.needShowTokenDetailNotificationTips(this)) return;
        if (getWindow() == null) return;
        if (getWindow().getDecorView() == null) return;
        final FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // Posting defers the work until after layout, so getLocationOnScreen and getMeasuredWidth
        // return real values.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mLlAddToNotificationContainer.getLocationOnScreen(location);
                Point anchor = new Point(location[0], location[1]);
                int tipsWidth = getResources().getDimensionPixelSize(R.dimen.dimen_295);
                int tipsHeight = getResources().getDimensionPixelSize(R.dimen.dimen_58);
                mTipsView = LayoutInflater.from(TokenDetailActivity.this).inflate(R.layout.view_token_detail_coin_notification_tips, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tipsWidth, tipsHeight);
                // Places the tip just above the reminder button, centered on it horizontally. If
                // the dimens resolve to 295 by 58 pixels and the button sits at (600, 1800) with
                // width 200, then top is 1742 and left is 600 + 100 - 147 = 553.
                params.topMargin = anchor.y - tipsHeight;
                params.leftMargin = anchor.x + mLlAddToNotificationContainer.getMeasuredWidth() / 2 - tipsWidth / 2;
                // Added to the decor view so it floats over all content; onAddToNotification and
                // the close button both remove it from here.
                decorView.addView(mTipsView, params);

                View ivClose = mTipsView.findViewById(R.id.iv_close_coin_notification_tips);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing also saves the same tip setting that onInitTipsView checks.
                        decorView.removeView(mTipsView);
                        UserSettingsLoader.saveNeedShowTokenDetailNotificationTips(v.getContext());
                    }
                });
            }
        });
    }

    private void initTabs(List<TokenDetailTabWrap> tabs) {
        // Builds the pager only once per activity.
        if (mVpPager.getAdapter() != null) {
            return;
        }
        TokenDetailTabPagerAdapter adapter = new TokenDetailTabPagerAdapter(getSupportFragmentManager(), tabs);
        // Tells the adapter whether the user holds this coin, using isAssets.
        adapter.setHaveToken(mData.getCoinWrap().isAssets());
        // The offscreen limit equals the tab count, so every page stays retained once it is built.
        mVpPager.setOffscreenPageLimit(tabs.size());
        mVpPager.setAdapter(adapter);
        mTlTabs.addOnTabSelectedListener(this);
        // Custom views are set after setupWithViewPager because that call recreates the tabs from
        // the adapter.
        mTlTabs.setupWithViewPager(mVpPager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = mTlTabs.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setCustomView(getTabView(tabs.get(i)));
            // Only index 0 starts styled as selected, matching the pager's first page.
            onChangeTabViewSelector(tab, i == 0);
        }
    }

    private View getTabView(TokenDetailTabWrap tabWrap) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_token_detail_tab, null);
        // Wrap-content params so the tab sizes to its title.
        tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        tvTitle.setText(tabWrap.getTabName());
        return tabView;
    }

    private void onChangeTabViewSelector(TabLayout.Tab tab, boolean select) {
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        // The selected tab gets the first color and a visible divider; unselected tabs get the
        // second color and an invisible divider, which keeps its space.
        tvTitle.setTextColor(select ? getResources().getColor(R.color._3f67ff) : getResources().getColor(R.color._1A244F));
        tabView.findViewById(R.id.view_divider).setVisibility(select ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Logs the tapped tab's adapter page title before restyling it.
        PagerAdapter adapter = mVpPager.getAdapter();
        if (adapter != null) {
            event("newUserGuideTabOperation", createEventParamsBuilder().put("operationType", "click")
                    .put("tabName", adapter.getPageTitle(tab.getPosition()))
                    .build());
        }
        onChangeTabViewSelector(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the unselected style on the tab being left.
        onChangeTabViewSelector(tab, false);

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void loadOptionTab(List<ExchangeOptionaBean> groups) {
        // Caches the groups so later watchlist taps skip the fetch, then applies the toggle or
        // dialog at once.
        mGroups = groups;
        showDailog();
    }

    @Override
    public void addSuccess(int result) {
        // A positive result posts a follow event and zero or less posts an unfollow event; onEvent
        // receives it and updates the follow icon.
        if (result > 0) {
            Bus.post(RefreshSelfSelectionEvent.createFollowEvent(mPairId));
        } else {
            Bus.post(RefreshSelfSelectionEvent.createUnFollowEvent(mPairId));
        }
    }

    @Override
    public void removeSuccess(int result) {
    }

    @Override
    public String providerScreenName() {
        return PAGE_ID;
    }

    private void changeFavState() {
        // Requires mData to be set; it is called only after fetchTokenDetailDataSuccess or a
        // null-checked event.
        mIvFollow.setImageResource(mData.getCoinWrap().isFollow() ? R.drawable.icon_detail_follow : R.drawable.icon_detail_follow_un);
        mTvFollow.setText(mData.getCoinWrap().isFollow() ? "已添加" : "加自选");
    }
}
