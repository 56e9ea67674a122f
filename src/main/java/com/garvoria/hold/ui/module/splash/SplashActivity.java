/*
 * Decides where the app goes at launch. onCreate starts a non-cached config fetch through the
 * presenter, which reports back through fetchAppConfigSuccess, with null meaning failure. On
 * success the config is saved and a cached splash ad is shown with a countdown if it is due;
 * otherwise, or after a failed fetch and a 500 ms pause, the app goes straight on. Every exit path
 * goes through jumpToMainActivity, which picks between the one-time guide and the home screen and
 * then finishes this activity. onDestroy tears down the presenter, the timer and the delayed jump.
 */
package com.garvoria.hold.ui.module.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.garvoria.hold.R;
import com.garvoria.hold.common.util.CountDownTimer;
import com.garvoria.hold.common.util.SplashAdUtil;
import com.garvoria.hold.common.util.preferences.PreferencesUtils;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.webview_route.JumpUtils;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.SplashAdInfoWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.module.main.MainActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SplashActivity extends BaseActivity implements SplashView, CountDownTimer.TimerCallback {

    private SplashPresenter mSplashPresenter;
    private com.garvoria.hold.common.util.CountDownTimer mCountDownTimer;
    private Subscription mDelayJumpSubscription;

    /**
     * Stays null unless an ad is shown, so taps on the ad image do nothing until then.
     */
    private String mJumpUrl;
    private String mAdId;

    @BindView(R.id.iv_activity_pic)
    ImageView mIvActivityPic;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.fl_activity_container)
    RelativeLayout mFlActivityContainer;
    @BindView(R.id.cl_default_splash_container)
    ConstraintLayout mClDefaultSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this)
                .transparentBar()
                .init();

        mSplashPresenter = new SplashPresenter(this);
        // The view must be attached before the fetch so the result callback has a target.
        mSplashPresenter.attachView(this);
        mSplashPresenter.fetchAppConfigInfo();
    }

    @Override
    public String providerScreenName() {
        return "Splash";
    }

    @Override
    protected boolean needCheckClipboardIsNeedStartAnPage() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Detaching first keeps a late network result from calling back into a destroyed activity.
        if (mSplashPresenter != null) {
            mSplashPresenter.detachView();
            mSplashPresenter = null;
        }
        // Cancelling the timer and the pending delayed jump stops either from navigating after
        // this screen is gone.
        resetCountDownTimer();
        if (mDelayJumpSubscription != null) {
            mDelayJumpSubscription.unsubscribe();
            mDelayJumpSubscription = null;
        }
        super.onDestroy();
    }

    private void resetCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void fetchAppConfigSuccess(LayoutConfigWrap layoutConfigWrap) {
        if (layoutConfigWrap != null) {
            //保存配置并展示闪屏
            UserSettingsLoader.saveAppConfig(this, layoutConfigWrap.getOriginalObject());
            showAdBanner();
        } else {
            //获取配置失败，间隔500毫秒后跳转主页
            mDelayJumpSubscription = Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // Stored in a field so onDestroy can unsubscribe it if the screen closes
                    // within the 500 ms.
                    jumpToMainActivity();
                }
            });
        }
    }

    @OnClick(R.id.iv_activity_pic)
    public void onJump(View v) {
        if (TextUtils.isEmpty(mJumpUrl)) {
            return;
        }
        // Home is launched before the link, so the link's screen is started last and the splash is
        // finished by then.
        jumpToMainActivity();
        JumpUtils.jump(this, mJumpUrl);
    }

    private void showAdBanner() {
        SplashAdInfoWrap splashAdCache = SplashAdUtil.getSplashAdCache(this);
        //如果有闪屏广告并且在展示的时间段内
        if (splashAdCache != null && SplashAdUtil.isNeedShowSplashAd(this, splashAdCache)) {
            SplashAdUtil.saveShowSplashAdInfo(this, splashAdCache.getId());
            mFlActivityContainer.setVisibility(View.VISIBLE);
            mClDefaultSplashContainer.setVisibility(View.GONE);
            mJumpUrl = splashAdCache.getJumpUrl();
            mAdId = splashAdCache.getId();

            // Cancels any earlier timer so only one countdown can drive ticks and the finish jump.
            resetCountDownTimer();
            mCountDownTimer = new CountDownTimer(splashAdCache.getShowTime(), 1, this);
            mCountDownTimer.start();
            ImageLoader.loadSplashImage(mIvActivityPic, splashAdCache.getResourceUrl());
        } else {
            //如果没有闪屏广告,或者不在显示的时间段
            mFlActivityContainer.setVisibility(View.GONE);
            mClDefaultSplashContainer.setVisibility(View.VISIBLE);
            jumpToMainActivity();
        }
    }

    private void jumpToMainActivity() {
        // The flag defaults to true, so the first run goes to the guide; it is cleared before
        // starting it, so later launches go home.
        if (PreferencesUtils.getExitNotRemovePreferences(this).getBoolean("show_guide", true)) {
            PreferencesUtils.getExitNotRemovePreferences(this).putBoolean("show_guide", false);
            // The launch extras (e.g. a push payload) go on to the guide, which forwards them home.
            startActivity(new Intent(this, GuideActivity.class).putExtras(getIntent()));
        } else {
            MainActivity.launch(this, getIntent().getExtras());
        }
        // Called on every path, so this activity never stays under the next screen.
        finish();
    }

    @Override
    public void onCountDownTick(int remainTime) {
        // Each tick rewrites the skip label with the remaining count, e.g. 3 shows "跳过 3s".
        mTvSkip.setText(String.format(Locale.getDefault(), "跳过 %ds", remainTime));
    }

    @Override
    public void onCountDownFinish() {
        jumpToMainActivity();
    }

    @OnClick(R.id.tv_skip)
    public void onSkip(View v) {
        // Cancelling first stops the countdown from finishing and jumping a second time.
        resetCountDownTimer();
        jumpToMainActivity();
    }
}
