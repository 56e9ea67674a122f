/*
 * Shows a pay-for-analysis web page in a title-bar activity and lets the page open a share dialog.
 * launch puts the URL into the arguments; getParams reads it back, or finishes the activity when
 * it is absent, and initializeFragmentData loads it into the WebView. Once loading succeeds, the
 * page's title becomes the activity title. A countdown started with the views shows a
 * bad-connection toast if the page has not fully loaded when it finishes. When the page calls the
 * bridge, showShareChannel fetches the share info and its image, then opens the share dialog on
 * the main thread.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.util.CountDownTimer;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.data.model.share.PayForAnalysisIntroduceShareModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PayForAnalysisIntroduceShareWrap;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.web.HoldChromeListener;
import com.garvoria.hold.ui.base.web.HoldWebChromeClient;
import com.garvoria.hold.ui.base.web.HoldWebViewClient;
import com.garvoria.hold.ui.base.web.OnNotifyRequestStatusListener;
import com.garvoria.hold.ui.module.basic.dialog.ShareDialogFragment;

/**
 * 收费分析师Web View
 */

public class PayForAnalysisWebViewFragment extends AbstractBaseWebViewFragment implements OnNotifyRequestStatusListener, HoldChromeListener, CountDownTimer.TimerCallback, PayForAnalysisJavaScriptBridge.PayForAnalysisJavaScriptCallbackListener {

    @BindView(R.id.wv_content)
    WebView mWvContent;

    /**
     * Created with the fragment and started in initOtherViews; onDestroyView cancels and drops it
     * when the view goes away.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(20, 1, this);

    private String mUrl;

    public static void launch(Context context, String url) {
        launch(context, url, "screenView");
    }

    public static void launch(Context context, String url, String referee) {
        StartActivityTools.launchBasicTitle(context, PayForAnalysisWebViewFragment.class, R.string.empty_title,
                BundleBuilder.create()
                        .putString("web_view_url", url)
                        .appendRefExtra(referee)
                        .build());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_web_view;
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);
        // Starting the countdown here ties it to view creation; the next line sends the title
        // bar's back button through goBack.
        mCountDownTimer.start();

        ((BasicTitleBarFragmentActivity) getActivityEx()).setOnBackClickListener(v -> goBack());
    }

    @Override
    protected void initializeFragmentData() {
        mWvContent.loadUrl(mUrl);
    }

    @Override
    protected void getParams() {
        // Without a URL there is nothing to load, so the activity is closed and mUrl stays null.
        if (getArguments() == null || !getArguments().containsKey("web_view_url")) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mUrl = getArguments().getString("web_view_url");
    }

    @Override
    public WebView getWebView() {
        return mWvContent;
    }

    @Override
    protected Object createJavaScriptBridge() {
        // Passing this as the bridge host lets inviteFriendToGetVipTrial reach showShareChannel,
        // because this fragment implements the listener the bridge checks for.
        return new PayForAnalysisJavaScriptBridge(this);
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new HoldWebViewClient(this);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new HoldWebChromeClient(this);
    }

    @Override
    public String providerScreenName() {
        return "PaidInvite";
    }

    @Override
    public void loadWebPageSuccess(String url) {
        // The view binding's unbind sets mWvContent to null, so a load callback that arrives after
        // that returns here.
        if (mWvContent == null) {
            return;
        }
        //修改顶部标题栏
        ((BasicTitleBarFragmentActivity) getActivityEx()).getTvTitle().setVisibility(View.VISIBLE);
        ((BasicTitleBarFragmentActivity) getActivityEx()).getTvTitle().setText(mWvContent.getTitle());
    }

    @Override
    public void loadWebPageError() {

    }

    @Override
    public void loadWebPageStart(String url) {

    }

    @Override
    public void onProgressChange(int progress) {

    }

    @Override
    public void onCountDownFinish() {
        // Progress 100 means the page finished loading; any lower value when the countdown ends
        // counts as a slow connection, so 80 shows the toast and 100 does not.
        if (getWebView() != null && getWebView().getProgress() != 100) {
            ToastWrap.showMessage(R.string.net_status_bad_connection);
        }
    }

    @Override
    public void onCountDownTick(int tick) {

    }

    @Override
    public void onDestroyView() {
        // The countdown is cancelled before super, while the views still exist; the null check
        // stops a repeated call from touching the dropped timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showShareChannel() {
        // The image load is nested in flatMap so that the share info and the bitmap reach
        // onSuccess together as a Pair. bindToLifecycle ends the chain with the fragment's
        // lifecycle, and the final applyIOToMain delivers the result on the main thread, where the
        // dialog is shown.
        WrapDataRepositoryFactory.getCommunityDataSource(getContext())
                .fetchPayForAnalysisIntroduceShareInfo()
                .flatMap(payForAnalysisIntroduceShareWrapBaseResp -> {
                    PayForAnalysisIntroduceShareWrap data = payForAnalysisIntroduceShareWrapBaseResp.getData();
                    return ImageLoader.loadBitmapFromNetwork(getContext(), data.getImageUrl())
                            .compose(RxSchedulers.applyIOToMain())
                            .map(it -> new Pair<>(data, it));
                })
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new CommonSubscriber<Pair<PayForAnalysisIntroduceShareWrap, Bitmap>>() {
                    @Override
                    protected void onSuccess(Pair<PayForAnalysisIntroduceShareWrap, Bitmap> it) {
                        // first supplies the title, summary and link, and second supplies the
                        // downloaded image; the copy-link option is requested at the dialog's top
                        // level.
                        new ShareDialogFragment.Builder(getChildFragmentManager())
                                .shareModel(new PayForAnalysisIntroduceShareModel(getContext(),
                                        it.first.getTitle(),
                                        it.first.getSummary(),
                                        it.first.getWebUrl(),
                                        it.second))
                                .showCopyLinkInTopLevel(true)
                                .show();
                    }
                });
    }
}
