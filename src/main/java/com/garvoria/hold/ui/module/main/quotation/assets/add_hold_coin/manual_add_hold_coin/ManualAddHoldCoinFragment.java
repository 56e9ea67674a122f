/*
 * Lets the user pick a coin and type an amount, then passes the coin id and amount to
 * ManualAddHoldCoinPresenter to save as a holding. There are two launch modes. launch sets the
 * auto-jump flag, so the coin chooser opens at once and the picked coin comes back as a
 * ChooseCoinEvent on the event bus. launchNoAutoStartChooseCoinWithCoin passes a coin in the
 * arguments, so getParams builds mCurrentChooseCoin and initOtherViews shows it and raises the
 * keyboard. On success the presenter calls addHoldCoinSuccess, which posts refresh events and
 * returns to the home page.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.manual_add_hold_coin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.SoftInputModeUtil;
import com.garvoria.hold.common.util.SoftKeyboardUtils;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.event.AutoFinishAddHoldCoinFragmentEvent;
import com.garvoria.hold.data.event.ChooseCoinEvent;
import com.garvoria.hold.data.event.RefreshSelfSelectionEvent;
import com.garvoria.hold.data.event.RefreshUserAssetsEvent;
import com.garvoria.hold.data.source.model.ChooseCoin;
import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;
import com.garvoria.hold.ui.base.fragment.BaseFragment;
import com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.ChooseCoinFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 手动导入
 */
public class ManualAddHoldCoinFragment extends BaseFragment implements ManualAddHoldCoinView {
    public static final int TITLE_RES_ID = R.string.add_coin;
    /**
     * Argument keys shared by the two launchers and getParams.
     */
    private static final String KEY_AUTO_JUMP = "auto_jump_to_next_activity";
    private static final String KEY_SYMBOL = "symbol";
    private static final String KEY_COIN_ID = "coin_id";
    private static final String KEY_COIN_ICON_URL = "coin_icon_url";
    @BindView(R.id.iv_coin_icon)
    ImageView mIvCoinIcon;
    @BindView(R.id.tv_choose_coin)
    TextView mTvChooseCoin;
    @BindView(R.id.et_coin_count)
    EditText mEtCoinCount;
    @BindView(R.id.btn_add_hold_coin)
    Button mBtnAddHoldCoin;

    private ChooseCoinWrap mCurrentChooseCoin;
    /**
     * True only for the launch() path. It decides both whether the chooser opens at once and
     * whether AutoFinishAddHoldCoinFragmentEvent finishes the activity.
     */
    private boolean mNeedAutoJumpToNextActivity = false;
    private String mSymbol, mCoinIconUrl;
    private int mCoinId;

    private ManualAddHoldCoinPresenter mManualAddHoldCoinPresenter;

    /**
     * Passes only the auto-jump flag, so no coin is preset and the user must pick one from the
     * chooser.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, ManualAddHoldCoinFragment.class, TITLE_RES_ID, BundleBuilder.create().putBoolean(KEY_AUTO_JUMP, true).build());
    }

    /**
     * The auto-jump flag is false here, which makes getParams read the symbol, id and icon URL
     * back and build the current coin from them.
     */
    public static void launchNoAutoStartChooseCoinWithCoin(Context context, String symbol, int coinId, String coinIconUrl) {
        StartActivityTools.launchBasicTitle(context, ManualAddHoldCoinFragment.class, TITLE_RES_ID, BundleBuilder.create().putString(KEY_SYMBOL, symbol).putString(KEY_COIN_ICON_URL, coinIconUrl).putInt(KEY_COIN_ID, coinId).putBoolean(KEY_AUTO_JUMP, false).build());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With ADJUST_RESIZE the window shrinks to make room for the soft keyboard raised for the
        // amount field.
        SoftInputModeUtil.setSoftInputMethod(activity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public String providerScreenName() {
        return "AddToken";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manual_add_hold_coin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here and detached in onDestroy, so presenter callbacks reach this view only
        // between those two calls.
        mManualAddHoldCoinPresenter = new ManualAddHoldCoinPresenter(getContext());
        mManualAddHoldCoinPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (mManualAddHoldCoinPresenter != null) {
            mManualAddHoldCoinPresenter.detachView();
            mManualAddHoldCoinPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void getParams() {
        // With no arguments, auto jump stays off and no coin is preset.
        if (getArguments() == null) {
            mNeedAutoJumpToNextActivity = false;
            return;
        }
        mNeedAutoJumpToNextActivity = getArguments().getBoolean(KEY_AUTO_JUMP);
        if (!mNeedAutoJumpToNextActivity) {
            mSymbol = getArguments().getString(KEY_SYMBOL);
            // Bundle.getInt falls back to 0 when the key is absent.
            mCoinId = getArguments().getInt(KEY_COIN_ID);
            mCoinIconUrl = getArguments().getString(KEY_COIN_ICON_URL);
            // Only id, symbol and icon come from the arguments; the two other ChooseCoin fields
            // are left as empty strings.
            mCurrentChooseCoin = new ChooseCoinWrap(new ChooseCoin(mCoinId, mSymbol, "", "", mCoinIconUrl));
        }
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // On the auto-jump path the chooser opens straight away. Otherwise the coin preset by
        // getParams is shown.
        if (mNeedAutoJumpToNextActivity) {
            ChooseCoinFragment.launch(getContext());
        } else {
            mIvCoinIcon.setVisibility(View.VISIBLE);
            ImageLoader.load(mIvCoinIcon, mCurrentChooseCoin.getCoinIcon());
            mTvChooseCoin.setText(mCurrentChooseCoin.getSymbol());
            // post delays the keyboard request until the queued work after layout, when the field
            // is attached and can take focus.
            mEtCoinCount.post(() -> SoftKeyboardUtils.showSoftKeyboard(mEtCoinCount));
        }
    }

    @OnClick(R.id.tv_choose_coin)
    public void onChooseCoin() {
        ChooseCoinFragment.launch(getContext());
    }

    @OnClick(R.id.btn_add_hold_coin)
    public void onAddHoldCoin() {
        // The text is sent as typed, without parsing. For example, "12.5" goes through unchanged,
        // while an empty field is sent as "0.00".
        String coinCount = mEtCoinCount.getText().toString();
        // A coin must be chosen first. With none, a toast is shown and no request is made.
        if (mCurrentChooseCoin != null) {
            mManualAddHoldCoinPresenter.addHoldCoin(mCurrentChooseCoin.getCoinId(), TextUtils.isEmpty(coinCount) ? "0.00" : coinCount);
        } else {
            ToastWrap.showMessage(R.string.hint_search_box_selected);
        }
    }

    @Subscribe
    public void onEvent(ChooseCoinEvent event) {
        mCurrentChooseCoin = event.getChooseCoin();
        mIvCoinIcon.setVisibility(View.VISIBLE);
        ImageLoader.load(mIvCoinIcon, mCurrentChooseCoin.getCoinIcon());
        mTvChooseCoin.setText(mCurrentChooseCoin.getSymbol());
    }

    @Override
    public void addHoldCoinStart() {

    }

    @Override
    public void addHoldCoinSuccess() {
        // Lists and assets are told to refresh before the app navigates back to the home page.
        Bus.post(RefreshSelfSelectionEvent.createCommonEvent());
        Bus.post(RefreshUserAssetsEvent.class);
        StartActivityTools.goToHomePage(getActivityEx());
    }

    @Override
    public void addHoldCoinFailure() {

    }

    @Subscribe
    public void onEvent(AutoFinishAddHoldCoinFragmentEvent event) {
        if (mNeedAutoJumpToNextActivity) {
            getActivityEx().finish();
        }
    }
}
