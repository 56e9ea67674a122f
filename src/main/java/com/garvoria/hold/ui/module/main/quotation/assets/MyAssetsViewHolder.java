/*
 * Renders a portfolio summary header: total assets, the BTC equivalent, the 24-hour change, total
 * investment, total income and yield, plus a share strip and entry points for editing the
 * investment and adding holdings. Callers push data through two methods. updateAssetsData stores
 * the wrapper and re-renders through notifyDataSetChanged. updateHoldData stores the held coins
 * and decides whether the share strip appears. Every figure passes through autoHideSensitiveData,
 * which reads the user's hide setting on each call and also swaps the eye icon, so flipping the
 * setting and re-rendering masks or reveals everything at once. onAssetsShare builds its share
 * content from whatever mAssets and mHoldCoins were last pushed.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.RFUtil;
import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.model.share.UserAssetsShareModel;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;
import com.garvoria.hold.data.wrap.model.UserAssetsShareWrap;
import com.garvoria.hold.data.wrap.model.UserAssetsWrap;
import com.garvoria.hold.data.wrap.model.UserTotalAssetsWrap;
import com.garvoria.hold.data.wrap.model.UserTotalInvestWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.base.adapter.BaseLayoutViewHolder;
import com.garvoria.hold.ui.module.basic.dialog.EditTotalInvestmentDialogFragment;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.AddHoldCoinMethodFragment;
import com.garvoria.hold.ui.module.user.login.LoginFragment;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyAssetsViewHolder extends BaseLayoutViewHolder {
    /**
     * Mask shown instead of a value while hiding is on. Amounts keep their first character in
     * front of it; BTC and percentage values are replaced by the mask alone.
     */
    private static final String SENSITIVE_CHAR = "**********";
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.iv_assets_hide_flag)
    ImageView mIvAssetsHideFlag;
    @BindView(R.id.tv_my_assets)
    TextView mTvMyAssets;
    @BindView(R.id.tv_funds_count)
    TextView mTvFundsCount;
    @BindView(R.id.tv_convert_btc)
    TextView mTvConvertBtc;
    @BindView(R.id.tv_24h)
    TextView mTv24H;
    @BindView(R.id.tv_24h_income_fund)
    TextView mTv24hIncomeFund;
    @BindView(R.id.tv_24h_percentage_gains)
    TextView mTv24hPercentageGains;
    @BindView(R.id.tv_my_total_input)
    TextView mTvMyTotalInput;
    @BindView(R.id.iv_edit_total_investment)
    ImageView mIvEditTotalInvestment;
    @BindView(R.id.tv_total_input_value)
    TextView mTvTotalInputValue;
    @BindView(R.id.tv_total_input_unit)
    TextView mTvTotalInputUnit;
    @BindView(R.id.tv_total_income)
    TextView mTvTotalIncome;
    @BindView(R.id.tv_total_income_value)
    TextView mTvTotalIncomeValue;
    @BindView(R.id.tv_total_income_unit)
    TextView mTvTotalIncomeUnit;
    @BindView(R.id.tv_total_yield)
    TextView mTvTotalYield;
    @BindView(R.id.tv_total_yield_value)
    TextView mTvTotalYieldValue;
    @BindView(R.id.tv_total_yield_unit)
    TextView mTvTotalYieldUnit;
    @BindView(R.id.ll_assets_share_container)
    LinearLayout mLlAssetsShareContainer;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_today_show_money)
    TextView mTvTodayShowMoney;
    /**
     * Last data from updateAssetsData. While it is null or its canUseData is false,
     * notifyDataSetChanged renders zero placeholders.
     */
    private UserAssetsWrap mAssets;
    /**
     * Owned copy of the holdings from updateHoldData. While it is empty the share strip stays
     * hidden; the list is also handed to the share wrapper as is.
     */
    private List<CoinAndAssetsWrap> mHoldCoins = new ArrayList<>();
    /**
     * Handle of the one-time slide animation. It is set once and never cleared, so the slide can
     * start at most once per holder.
     */
    private YoYo.YoYoString mTranslationX;
    /**
     * Set when the slide animation ends. After that the today caption is hidden and the slide is
     * not started again.
     */
    private boolean mAssetsShareContainerShowed = false;

    public MyAssetsViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_view_my_assets;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The eye icon is only shown to logged-in users. INVISIBLE rather than GONE keeps its
        // space in the layout.
        mIvAssetsHideFlag.setVisibility(UserLoader.isLogin(getContext()) ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateAssetsData(UserAssetsWrap assets) {
        mAssets = assets;
        notifyDataSetChanged();
    }

    /**
     * Re-renders from mAssets. Without usable data it fills in the zero placeholders, then
     * overwrites only the invested total if the invest wrapper carries one. That way a recorded
     * investment still shows when the asset figures are unusable.
     */
    public void notifyDataSetChanged() {
        if (mAssets == null || !mAssets.canUseData()) {
            doEmptyView();
            if (mAssets != null && mAssets.getInvestWrap() != null && mAssets.getInvestWrap().getInvest(getContext()) != null) {
                UserTotalInvestWrap userTotalInvestWrap = mAssets.getInvestWrap();
                mTvTotalInputValue.setText(autoHideSensitiveData(userTotalInvestWrap.getInvest(getContext()).getValue()));
            }
            return;
        }

        mIvAssetsHideFlag.setVisibility(UserLoader.isLogin(getContext()) ? View.VISIBLE : View.INVISIBLE);
        UserTotalAssetsWrap userTotalAssetsWrap = mAssets.getAssetsWrap();
        UserTotalInvestWrap userTotalInvestWrap = mAssets.getInvestWrap();
        mTvFundsCount.setText(autoHideSensitiveData(userTotalAssetsWrap.getAssets(getContext()).getValue()));
        // BTC and percentage fields pass ignoreFirstChar=true, so when masked they show only the
        // asterisks, with no leading character.
        mTvConvertBtc.setText(autoHideSensitiveData(true, userTotalAssetsWrap.getAssetsBtc().getValue()));
        mTv24hIncomeFund.setText(autoHideSensitiveData(userTotalAssetsWrap.getAssets(getContext()).getRf().get24H().getValueWithSymbol()));
        mTv24hIncomeFund.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), userTotalAssetsWrap.getAssets(getContext()).getRf().get24H().getState()));
        mTv24hPercentageGains.setText(autoHideSensitiveData(true, userTotalAssetsWrap.getAssets(getContext()).getRfRate().get24H().getValueWithSymbol()));
        mTv24hPercentageGains.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), userTotalAssetsWrap.getAssets(getContext()).getRfRate().get24H().getState()));
        // Zero-investment state is an exact string match on the real value. For "0.00" the edit
        // icon uses the zero-state drawable and the text is _5076ee; any other string gets the
        // non-zero drawable and _222222.
        boolean shouldSetZeroInvestmentView = "0.00".equals(userTotalInvestWrap.getInvest(getContext()).getRealValue());

        mIvEditTotalInvestment.setBackgroundResource(shouldSetZeroInvestmentView ? R.drawable.icon_edit_total_investment_zero_state : R.drawable.icon_edit_total_investment_no_zero_state);
        mTvTotalInputValue.setText(autoHideSensitiveData(userTotalInvestWrap.getInvest(getContext()).getValue()));
        mTvTotalInputValue.setTextColor(shouldSetZeroInvestmentView ? getContext().getResources().getColor(R.color._5076ee) : getContext().getResources().getColor(R.color._222222));
        mTvTotalIncomeValue.setText(autoHideSensitiveData(userTotalInvestWrap.getInvest(getContext()).getRf().getValueWithSymbol()));
        mTvTotalIncomeValue.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), userTotalInvestWrap.getInvest(getContext()).getRf().getState()));
        mTvTotalYieldValue.setText(autoHideSensitiveData(true, userTotalInvestWrap.getInvest(getContext()).getRfRate().getValueWithSymbol()));
        mTvTotalYieldValue.setTextColor(UserSettingsLoader.getRiseAndFallColor(getContext(), userTotalInvestWrap.getInvest(getContext()).getRfRate().getState()));
    }

    /**
     * Shows the currency symbol of the user's display currency followed by zeros in every amount,
     * shows "0.00%" for the rates and greys the change fields. It also hides the share strip and
     * resets the edit icon to its non-zero drawable. The placeholders still pass through the hide
     * filter, so masked users see only the first character followed by the mask.
     */
    public void doEmptyView() {
        String currencyMark = UserLoader.getDisplayCurrencyMark(getContext());
        String currencySymbol = StringUtil.getCurrencySymbol(currencyMark);
        mTvFundsCount.setText(autoHideSensitiveData(currencySymbol + "0.00"));
        mTvConvertBtc.setText(autoHideSensitiveData(true, "0.00BTC"));
        mTv24hIncomeFund.setText(autoHideSensitiveData(currencySymbol + "0.00"));
        mTv24hIncomeFund.setTextColor(getContext().getResources().getColor(R.color._9B9B9B));
        mTv24hPercentageGains.setText(autoHideSensitiveData(true, "0.00%"));
        mTv24hPercentageGains.setTextColor(getContext().getResources().getColor(R.color._9B9B9B));
        mTvTotalInputValue.setText(autoHideSensitiveData(currencySymbol + "0.0000"));
        mTvTotalInputValue.setTextColor(getContext().getResources().getColor(R.color._222222));
        mTvTotalIncomeValue.setText(autoHideSensitiveData(currencySymbol + "0.0000"));
        mTvTotalIncomeValue.setTextColor(getContext().getResources().getColor(R.color._9B9B9B));
        mTvTotalYieldValue.setText(autoHideSensitiveData(true, "0.00%"));
        mTvTotalYieldValue.setTextColor(getContext().getResources().getColor(R.color._9B9B9B));

        mLlAssetsShareContainer.setVisibility(View.GONE);
        mIvAssetsHideFlag.setVisibility(UserLoader.isLogin(getContext()) ? View.VISIBLE : View.INVISIBLE);
        mIvEditTotalInvestment.setBackgroundResource(R.drawable.icon_edit_total_investment_no_zero_state);
    }

    private String autoHideSensitiveData(String value) {
        return autoHideSensitiveData(false, value);
    }

    /**
     * When hiding is off, returns value unchanged. When it is on, returns the mask alone if
     * ignoreFirstChar is set, otherwise StringUtil.getFirstChar(value) plus the mask. Every call
     * also sets the eye icon's drawable, which keeps that icon in step with the setting after a
     * toggle.
     */
    private String autoHideSensitiveData(boolean ignoreFirstChar, String value) {
        boolean isEnable = UserSettingsLoader.getUserAssetsHideSensitiveSetting(getContext());
        mIvAssetsHideFlag.setBackgroundResource(isEnable ? R.drawable.icon_hide_assets_sensitive : R.drawable.icon_show_assets_sensitive);
        if (ignoreFirstChar) {
            return isEnable ? SENSITIVE_CHAR : value;
        } else {
            return isEnable ? StringUtil.getFirstChar(value) + SENSITIVE_CHAR : value;
        }
    }

    @OnClick(R.id.fl_edit_total_invest)
    void onEditTotalInputInvestment() {
        if (UserLoader.isLogin(getContext())) {
            // Logged-out users are sent to login instead. The cast requires the holder's context
            // to be a BaseActivity.
            EditTotalInvestmentDialogFragment.launch(((BaseActivity) getContext()).getSupportFragmentManager());
        } else {
            LoginFragment.launch(getContext());
        }
    }

    @OnClick(R.id.ll_root)
    void onShowAndHideSensitiveData() {
        // Toggling is ignored while logged out, when the eye icon is also invisible.
        if (!UserLoader.isLogin(getContext())) {
            return;
        }
        boolean isEnable = UserSettingsLoader.getUserAssetsHideSensitiveSetting(getContext());
        // The flipped value must be saved before re-rendering, because notifyDataSetChanged reads
        // it back through autoHideSensitiveData.
        UserSettingsLoader.saveUserAssetsHideSensitiveSetting(getContext(), !isEnable);

        notifyDataSetChanged();
    }

    @OnClick(R.id.ll_add_assets)
    public void onAddHoldCoin() {
        // The event is logged before the login check, so taps by logged-out users are counted too.
        event("PortfolioAddNew");
        if (UserLoader.isLogin(getContext())) {
            AddHoldCoinMethodFragment.launch(getContext());
        } else {
            LoginFragment.launch(getContext());
        }
    }

    public void updateHoldData(List<CoinAndAssetsWrap> holdCoins) {
        // Replaces rather than merges the previous holdings. holdCoins must be non-null, because
        // ArrayList.addAll throws on null.
        mHoldCoins.clear();
        mHoldCoins.addAll(holdCoins);
        showAssetsShareContainer();
    }

    /**
     * First sets the today caption from the sign of today's change. It then shows the share strip
     * only if all of these hold: the user is logged in, holds coins, the current time is inside
     * the time window, and WeChat or QQ sharing is available.
     */
    private void showAssetsShareContainer() {
        // Without usable data the caption keeps its previous text.
        if (mAssets != null && mAssets.canUseData()) {
            boolean rise = RFUtil.isRise(mAssets.getAssetsWrap().getAssets(getContext()).getRf().getToday().getState());
            if (rise) {
                mTvTodayShowMoney.setText(R.string.today_show_rise);
            } else {
                mTvTodayShowMoney.setText(R.string.today_show_fall);
            }
        }

        // The share entry is only offered between 17:00 and midnight
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Zeroing the minute and second makes the start 17:00 today. Setting HOUR_OF_DAY to 24 on
        // the default lenient Calendar rolls over to 00:00 the next day. Example: at 20:15 the
        // time lies between begin and end, so the strip is eligible; at 16:59 it is not.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.HOUR_OF_DAY, 17);
        long beginTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        long endTime = calendar.getTimeInMillis();

        boolean isAvailable =
                UserLoader.isLogin(getContext()) &&
                        !CollectionUtil.isEmpty(mHoldCoins) &&
                        endTime > System.currentTimeMillis() &&
                        beginTime < System.currentTimeMillis() &&
                        (ThirdPartyManager.isWeChatAvailable(getContext()) || ThirdPartyManager.isQQShareAvailable(getContext()));

        // Once the slide has finished, the caption is hidden and only the strip's icon remains.
        if (mAssetsShareContainerShowed) {
            mTvTodayShowMoney.setVisibility(View.GONE);
        } else {
            mTvTodayShowMoney.setVisibility(View.VISIBLE);
        }
        // Clears any offset left by the slide before visibility is decided, so each call starts
        // from the resting position.
        mLlAssetsShareContainer.setTranslationX(0);
        mLlAssetsShareContainer.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        // Starts the slide only the first time the strip becomes available. After a 5-second delay
        // the strip moves right by 60 dp over one second at constant speed, then marks
        // mAssetsShareContainerShowed.
        if (isAvailable && !mAssetsShareContainerShowed && mTranslationX == null) {
            mTranslationX = YoYo.with(new BaseViewAnimator() {
                @Override
                protected void prepare(View view) {
                    getAnimatorAgent().playTogether(
                            ObjectAnimator.ofFloat(view, "translationX", DisplayUtils.dp2px(view.getContext(), 60))
                    );
                }
            }).interpolate(new LinearInterpolator())
                    .delay(TimeUnit.SECONDS.toMillis(5))
                    .duration(TimeUnit.SECONDS.toMillis(1))
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mAssetsShareContainerShowed = true;
                        }
                    })
                    .playOn(mLlAssetsShareContainer);
        }
    }

    @OnClick(R.id.ll_assets_share_container)
    void onAssetsShare() {
        // Nothing happens until asset data has arrived; the holdings may still be empty.
        if (mAssets == null) {
            return;
        }
        UserAssetsShareWrap userAssetsShareWrap = new UserAssetsShareWrap(getContext(), mAssets, mHoldCoins);
        // The coin icon is loaded through an IO-to-main scheduler chain. The dialog is built only
        // in onSuccess, on the main thread, once the bitmap is available.
        ImageLoader.loadBitmapFromNetwork(getContext(), userAssetsShareWrap.getCoinIcon())
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new CommonSubscriber<Bitmap>() {

                    @Override
                    protected void onSuccess(Bitmap bitmap) {
                        new ShareDialogFragment.Builder(getContext())
                                .shareModel(new UserAssetsShareModel(getContext(), userAssetsShareWrap, bitmap))
                                .shareStyleType(ShareDialogFragment.DynamicShareType.NONE)
                                .showPreview(true)
                                .onShareListener(new ShareDialogFragment.OnShareListener() {
                                    @Override
                                    public void shareStart(ShareType shareType) {
                                        // Share start and share outcome are logged as separate
                                        // events, both tagged with the channel's English
                                        // description.
                                        event("shareClick", createEventParamsBuilder()
                                                .put("pageType", "porfolioShare")
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", "Portfolio")
                                                .put("isSnapScreenshot", false ? 1 : 0)
                                                .build());
                                    }

                                    @Override
                                    public void shareSuccess(ShareType shareType) {
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", true)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", "Portfolio")
                                                .build());
                                    }

                                    @Override
                                    public void shareFailure(ShareType shareType) {
                                        event("shareStatus", createEventParamsBuilder()
                                                .put("status", false)
                                                .put("shareTunnel", shareType.getEnDesc())
                                                .put("screenID", "Portfolio")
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
