/*
 * Shows the detail screen for a DEX token or trading pair. launch packs the identifiers into the
 * intent, onCreate reads them back, fills the title from the passed names, builds a fixed K-line
 * pager from the DexKlineTabs values and asks DexDetailPresenter for the detail. The presenter
 * answers through the DexDetailView callbacks: setDetail fills the price and statistics rows and
 * keeps the bean for sharing, and setTab builds the lower ViewPager2 once. onChangeTicker
 * overwrites only the price, change and change-rate fields, and sharing stitches screenshots into
 * one image before opening a share dialog.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.RFUtil;
import com.garvoria.hold.common.util.ScreenShotUtils;
import com.garvoria.hold.common.wrapper.IntentUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.share.ShareFixedQrCodePageImageActivityManager;
import com.garvoria.hold.data.model.share.ScreenshotsShareModel;
import com.garvoria.hold.data.source.model.DexDetailPairBean;
import com.garvoria.hold.data.source.model.DexListBean;
import com.garvoria.hold.data.source.model.DexUpdateBean;
import com.garvoria.hold.data.source.model.TokenDetailTab;
import com.garvoria.hold.ui.base.Tab;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseFragmentPagerAdapter;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.kline.DexKlineFragment;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.kline.DexKlineTabs;
import com.garvoria.hold.ui.widget.DexAutoUpdateTextView;
import com.garvoria.hold.ui.widget.MonospacedFontTextView;
import com.garvoria.hold.ui.widget.NonScrolledViewPager;
import com.garvoria.hold.ui.widget.TickerAutoUpdateTextView;
import com.garvoria.thirdparty.share.ShareType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class DexDetailActivity extends BaseActivity implements  DexDetailView, DexAutoUpdateTextView.OnChangeTickerListener {
    @BindView(R.id.fl_title_bar_container)
    ConstraintLayout mFlTitleBarContainer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;
    @BindView(R.id.tv_coin_exchange)
    TextView mTvCoinExchange;
    @BindView(R.id.iv_exchange_icon)
    ImageView mIvExchangeIcon;
    @BindView(R.id.iv_llquiditylow)
    ImageView mIvLlquiditylow;
    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.tv_pair_name)
    TextView mTvPairName;
    @BindView(R.id.tl_k_line_tabs)
    TabLayout mTlKLineTabs;
    @BindView(R.id.nsvp_pager)
    NonScrolledViewPager mNsvpPager;
    @BindView(R.id.tl_tabs)
    TabLayout mTlTabs;
    @BindView(R.id.vp_pager)
    ViewPager2 mVpPager;
    @BindView(R.id.tv_token_price)
    TickerAutoUpdateTextView mTvTokenPrice;
    @BindView(R.id.tv_token_rf)
    MonospacedFontTextView mTvTokenRf;
    @BindView(R.id.tv_token_rf_rate)
    MonospacedFontTextView mTvTokenRfRate;
    @BindView(R.id.tv_not_audited)
    TextView mTvNotAudited;
    @BindView(R.id.tv_value_count)
    MonospacedFontTextView mTvValueCount;
    @BindView(R.id.tv_history_height)
    MonospacedFontTextView mTvHistoryHeight;
    @BindView(R.id.tv_history_low)
    MonospacedFontTextView mTvHistoryLow;
    @BindView(R.id.tv_24_count)
    MonospacedFontTextView mTv24Count;
    @BindView(R.id.tv_24_price)
    MonospacedFontTextView mTv24Price;
    @BindView(R.id.tv_llquiditylow_value)
    MonospacedFontTextView mTvLlquiditylowValue;
    @BindView(R.id.tv_high_value)
    MonospacedFontTextView mTvHighValue;
    @BindView(R.id.tv_low_value)
    MonospacedFontTextView mTvLowValue;
    @BindView(R.id.tv_address_num)
    MonospacedFontTextView mTvAddressNum;
    @BindView(R.id.tv_token_name)
    TextView mTvTokenName;

    /**
     * Created in onCreate after the views are set up and nulled in onDestroy after detachView, so
     * it is null only before creation or after destruction.
     */
    private DexDetailPresenter mPresenter;
    private String mPairAddr;
    private String mTokenAddr;
    /**
     * Last bean delivered by setDetail; share() returns at once while this is null, so nothing is
     * captured before the first detail arrives.
     */
    private DexDetailPairBean mData;
    /**
     * Raw "is_coin" extra; only the exact string "0" selects pair mode (lookup by pair address,
     * pair name in the title), and any other value, null included, selects token mode.
     */
    private String mIsCoin;

    /**
     * Every extra is stored as a String. pairAddr is used only when iscoin is "0", and prir_name
     * only for the title in that mode; e.g. launch(ctx, "0", tokenA, pairP, "ABC", "USDT") titles
     * the screen "ABC/USDT" and requests the detail for pairP.
     */
    public static void launch(Context context,String iscoin,String tokenaddr,String pairAddr,String tokenName,String prir_name) {
        Intent intent = IntentUtil.createStartActivityIntent(context, DexDetailActivity.class);
        intent.putExtra("is_coin",iscoin);
        intent.putExtra("pair_addr",pairAddr);
        intent.putExtra("token_addr",tokenaddr);
        intent.putExtra("token_name",tokenName);
        intent.putExtra("prir_name",prir_name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and initKline touch the bound views, and mIsCoin
        // must be read before initView, which branches on it.
        setContentView(R.layout.activity_dex_detail);
        mIsCoin = getIntent().getStringExtra("is_coin");
        mTokenAddr = getIntent().getStringExtra("token_addr");
        mPairAddr = getIntent().getStringExtra("pair_addr");
        initView();
        initKline();
        // attachView runs before getData so the presenter already has a view to deliver setDetail
        // and setTab to.
        mPresenter = new DexDetailPresenter(this);
        mPresenter.attachView(this);
        getData();
    }
    private void getData(){
        // Exactly one identifier is sent and the other argument is null: the pair address in pair
        // mode, the token address otherwise.
        if("0".equals(mIsCoin)){
            mPresenter.getDetail(mPairAddr,null);
        }else {
            mPresenter.getDetail(null,mTokenAddr);
        }
    }

    private void initView() {
        if(getIntent() != null && getIntent().getStringExtra("token_name") != null){
            // A buffer is used so the same name can be extended with "/" and the pair name;
            // mTvTokenName then shows e.g. "ABC/USDT" in pair mode and "ABC" in token mode.
            StringBuffer stringBuffer = new StringBuffer(getIntent().getStringExtra("token_name"));
            mTvCoinName.setText(stringBuffer);
            if ("0".equals(mIsCoin)){
                String prir_name = getIntent().getStringExtra("prir_name");
                mTvPairName.setText("/"+prir_name);
                stringBuffer.append("/").append(prir_name);
            }
            mTvTokenName.setText(stringBuffer);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before dropping the reference stops the presenter from calling back into this
        // activity once it is being destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Kept as a field so share() can look up the fragment behind the current K-line page.
     */
    private BaseFragmentPagerAdapter mKlineAdapter;

    private void initKline() {
        List<Tab> newTabs = new ArrayList<>();
        // One page per DexKlineTabs constant, with the ordinal as the index, so a page position
        // equals its enum ordinal.
        for (DexKlineTabs tabs : DexKlineTabs.values()) {
            newTabs.add(createTab(tabs.ordinal(), tabs));
        }
        mKlineAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), this, newTabs);
        // An offscreen limit equal to the tab count keeps every K-line page alive, so switching
        // tabs does not rebuild a chart.
        mNsvpPager.setOffscreenPageLimit(DexKlineTabs.values().length);
        mNsvpPager.setAdapter(mKlineAdapter);
        mTlKLineTabs.setupWithViewPager(mNsvpPager);
    }

    private Tab createTab(int index, DexKlineTabs tab) {
        return new Tab() {
            @Override
            public String getFragmentClassName() {
                return DexKlineFragment.class.getName();
            }

            @Override
            public int getFragmentTabNameResId() {
                return tab.getFragmentTabNameResId();
            }

            @Override
            public Bundle getArguments() {
                // The bundle is built when the adapter asks for it and carries the ordinal as
                // k_line_type, matching the page index.
                return BundleBuilder
                        .create()
                        .putString("token_addr",mTokenAddr)
                        .putInt("k_line_type", tab.ordinal())
                        .build();
            }

            @Override
            public int getIndex() {
                return index;
            }
        };
    }

    /**
     * Back closes the screen, refresh repeats the same detail request made in onCreate, and the
     * share container starts the screenshot share.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_to_notification_container, R.id.tv_refresh, R.id.tv_share_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refresh:
                getData();
                break;
            case R.id.tv_share_container:
                share();
                break;
        }
    }

    private void share(){
        if(mData == null){
            return;
        }
        if(mKlineAdapter != null ){
            // The cast holds because createTab gives every page the DexKlineFragment class name; a
            // busy chart refuses the share with a toast so a half-drawn chart is not captured.
            DexKlineFragment dexKlineFragment = (DexKlineFragment)mKlineAdapter.getFragment(mNsvpPager.getCurrentItem());
            if(dexKlineFragment.isBusy()){
                ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
                return;
            }
        }else {
            ToastWrap.showMessage("页面内容尚未加载完成，请稍后再试");
            return;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        // The back arrow is hidden only for the title-bar capture and shown again right after, so
        // the shared image has no back button.
        mIvBack.setVisibility(View.INVISIBLE);
        bitmaps.add(ScreenShotUtils.getViewBitmap(mFlTitleBarContainer));
        mIvBack.setVisibility(View.VISIBLE);
        bitmaps.add(ScreenShotUtils.getViewBitmap(mClContent));

        // The footer is inflated without a parent and never attached, so it has no size until it
        // is measured and laid out by hand below.
        View bottomInfoView = LayoutInflater.from(this).inflate(R.layout.view_share_bottom_app_info, null);
        ShareFixedQrCodePageImageActivityManager.renderActivityDataToView(
                ShareFixedQrCodePageImageActivityManager.ShareOfActivityLocation.TOKEN_DETAIL,
                bottomInfoView.findViewById(R.id.iv_activity_background),
                bottomInfoView.findViewById(R.id.iv_qr_code));
        // The width is fixed at exactly 360dp and the height is unspecified, so the footer takes
        // its content height; without this measure and layout pass the view would have zero size
        // and give an empty bitmap.
        bottomInfoView.measure(
                View.MeasureSpec.makeMeasureSpec(DisplayUtils.dp2px(this, 360), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bottomInfoView.layout(0, 0, bottomInfoView.getMeasuredWidth(), bottomInfoView.getMeasuredHeight());
        bitmaps.add(ScreenShotUtils.getViewBitmap(bottomInfoView));
        // The three bitmaps are captured on the main thread; toList re-emits them as one list in
        // title bar, content, footer order, and only the vertical stitching runs on IO before the
        // result returns to the main thread.
        Observable.from(bitmaps).toList().map(new Func1<List<Bitmap>, Bitmap>() {
            @Override
            public Bitmap call(List<Bitmap> bitmaps) {
                return ScreenShotUtils.combineBitmapVertical(true, true, 0, getResources().getColor(R.color.f5f5f5), bitmaps.toArray(new Bitmap[0]));
            }
        }).compose(RxSchedulers.applyIOToMain()).subscribe(new CommonSubscriber<Bitmap>() {
            @Override
            protected void onSuccess(Bitmap bitmap) {
                // The dialog is built in onSuccess, on the main thread after applyIOToMain, with
                // the stitched bitmap as a preview; the share callbacks take no action.
                new ShareDialogFragment.Builder(DexDetailActivity.this)
                        .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                        .showPreview(true)
                        .shareModel(new ScreenshotsShareModel(getApplicationContext(), bitmap, false))
                        .onShareListener(new ShareDialogFragment.OnShareListener() {
                            @Override
                            public void shareStart(ShareType shareType) {
                            }
                            @Override
                            public void shareSuccess(ShareType shareType) {
                            }
                            @Override
                            public void shareFailure(ShareType shareType) {
                            }
                            @Override
                            public void shareCancel() {
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void setTab(List<TokenDetailTab> tabs) {
        // The adapter and mediator are built only on the first call; later calls with a different
        // tab list change nothing on screen.
        if (mPagerAdapter == null) {
            mPagerAdapter = new DexDetailPagerAdapter(this, tabs,mTokenAddr);
            mVpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            // The offscreen limit equals the tab count, so every lower page is kept alive after it
            // is first created.
            mVpPager.setOffscreenPageLimit(tabs.size());
            mVpPager.setAdapter(mPagerAdapter);
            mTlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    onChangeTabViewSelector(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    onChangeTabViewSelector(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // the combo of ViewPager2 & TabLayout.
            new TabLayoutMediator(mTlTabs, mVpPager, (tab, position) -> {
                // Each tab gets an inflated custom view titled with its name;
                // onChangeTabViewSelector later recolors this view and toggles its divider.
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_token_detail_tab, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) view.findViewById(R.id.tv_title)).setText(tabs.get(position).getName());
                tab.setCustomView(view);
            }).attach();
        }
    }

    @Override
    public void setDetail(DexDetailPairBean data) {
        mData = data;
        // The not-audited label is hidden only when isAudit is exactly "1"; any other value, null
        // included, shows it.
        mTvNotAudited.setVisibility("1".equals(data.getIsAudit())? View.GONE:View.VISIBLE);
        mTvTokenPrice.setText(data.getPrice());
        mTvTokenRfRate.setText(data.getPricePctRase());
        // Price and change rate share one color chosen from the same rise/fall status.
        mTvTokenPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(this,  data.getPricePctRaseStatus()));
        mTvTokenRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(this,  data.getPricePctRaseStatus()));
        mTvTokenRf.setText(data.getPriceDifference());
        mTvValueCount.setText(data.getMarketValueUsd());
        // High and low each fill two views: the history rows and the high/low value rows.
        mTvHistoryHeight.setText(data.getHigh());
        mTvHistoryLow.setText(data.getLow());
        mTvLlquiditylowValue.setText(data.getTotalLiquidityUsd());
        // The liquidity arrow points down when RFUtil.isFall reports a fall for the 24h comparison
        // state, and up otherwise.
        mIvLlquiditylow.setImageResource(RFUtil.isFall(data.getRfCompare24HState()) ? R.drawable.icon_quick_arrow_down : R.drawable.icon_small_green_up);
        mTvHighValue.setText(data.getHigh());
        mTvLowValue.setText(data.getLow());
        mTvAddressNum.setText(data.getTokenHolders());
        mTv24Count.setText(data.getTokenVolume());
        mTv24Price.setText(data.getTokenAmount());

    }

    private DexDetailPagerAdapter mPagerAdapter;

    /**
     * A tab without a custom view is skipped. The selected tab gets the highlight color and a
     * visible divider; an unselected divider is INVISIBLE rather than GONE, so it keeps its space
     * and the tab height stays the same.
     */
    private void onChangeTabViewSelector(TabLayout.Tab tab, boolean isSelector) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        ((TextView) customView.findViewById(R.id.tv_title))
                .setTextColor(isSelector ? getResources().getColor(R.color._3f67ff) : getResources().getColor(R.color._1A244F));
        View divider = customView.findViewById(R.id.view_divider);
        divider.setVisibility(isSelector ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onChangeTicker(DexAutoUpdateTextView textView, DexUpdateBean data) {
        // Only updates with code 1 are applied; any other code leaves the shown values as they
        // are. The color here comes from the list bean's rfState, whereas setDetail uses
        // pricePctRaseStatus.
        if(data.getCode() == 1){
            DexListBean dexListBean = data.getCurrency();
            mTvTokenPrice.setText(dexListBean.getPrice());
            mTvTokenRfRate.setText(dexListBean.getPricePctRase());
            mTvTokenPrice.setTextColor(UserSettingsLoader.getRiseAndFallColor(this,  dexListBean.getRfState()));
            mTvTokenRfRate.setTextColor(UserSettingsLoader.getRiseAndFallColor(this,  dexListBean.getRfState()));
            mTvTokenRf.setText(dexListBean.getPriceDifference());
        }
    }
}
