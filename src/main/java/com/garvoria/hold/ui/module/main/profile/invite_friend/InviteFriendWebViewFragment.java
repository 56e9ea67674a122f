/*
 * Shows an invite-friend or reward web page in a WebView inside a title-bar activity and turns a
 * request from the page into a shareable poster. launch puts the URL and type into the fragment
 * arguments, getParams reads them back, and initializeFragmentData loads the URL. The fragment
 * serves as listener for its own web clients and copies the page title into the title bar once a
 * load succeeds. The JavaScript bridge calls shareInviteFriendImage, which fetches a QR code and a
 * background image in parallel, builds a share model from them and hands it to
 * ThirdPartySharePresenter.
 */
package com.garvoria.hold.ui.module.main.profile.invite_friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.BundleBuilder;
import com.garvoria.hold.common.wrapper.IntentUtil;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.component.image_loader.ImageLoader;
import com.garvoria.hold.component.share.ThirdPartySharePresenter;
import com.garvoria.hold.data.model.share.InviteFriendHaveActivityModel;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.web.HoldChromeListener;
import com.garvoria.hold.ui.base.web.HoldWebChromeClient;
import com.garvoria.hold.ui.base.web.HoldWebViewClient;
import com.garvoria.hold.ui.base.web.OnNotifyRequestStatusListener;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.thirdparty.share.ShareType;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class InviteFriendWebViewFragment extends
        AbstractBaseWebViewFragment implements OnNotifyRequestStatusListener, HoldChromeListener, InviteFriendWebViewJavaScriptBridge.InviteFriendJavaScriptCallbackListener {
    /**
     * Value of the type extra; getParams falls back to it when the extra is absent, and
     * providerScreenName reports inviteUser only for it, so any other type, MY_REWARD included,
     * gets InviteBonus.
     */
    public static final int INVITE_FRIEND = 0x23D;
    public static final int MY_REWARD = 0xB0;

    /**
     * Annotation placed on the type parameter of both launch methods; it declares no members.
     */
    public @interface Type {
    }

    @BindView(R.id.wv_content)
    WebView mWvContent;

    /**
     * Set by getParams from web_view_url and loaded by initializeFragmentData; stays null if the
     * arguments lacked the URL.
     */
    private String mUrl;
    private int mType;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_web_view;
    }

    public static void launch(Context context, String url, @Type int type, int requestCode, String refExtra) {
        // The title comes from the loaded page; only an activity can receive the result.
        Intent intent = IntentUtil.createStartActivityIntent(context, BasicTitleBarFragmentActivity.class);
        // The host activity receives this fragment's class name and its argument bundle as extras;
        // web_view_url and INVITE_FRIEND_TYPE are the keys getParams reads back.
        intent.putExtra("fragment_class_name", InviteFriendWebViewFragment.class.getName());
        intent.putExtra("fragment_arguments", BundleBuilder.create()
                        .putString("web_view_url", url)
                        .putInt("INVITE_FRIEND_TYPE", type)
                        .appendRefExtra(refExtra)
                        .build());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the same page with a caller-supplied title and no result; loadWebPageSuccess later
     * replaces that title with the page's own title.
     */
    public static void launch(Context context, String url, @Type int type, String titleText, String refExtra) {
        StartActivityTools.launchBasicTitle(context, InviteFriendWebViewFragment.class,
                titleText,
                BundleBuilder.create()
                        .putString("web_view_url", url)
                        .putInt("INVITE_FRIEND_TYPE", type)
                        .appendRefExtra(refExtra)
                        .build());
    }

    @Override
    protected void initOtherViews(View view) {
        super.initOtherViews(view);
        // The cast requires the host to be BasicTitleBarFragmentActivity; title-bar back clicks
        // are routed to goBack.
        BasicTitleBarFragmentActivity activity = (BasicTitleBarFragmentActivity) getActivityEx();
        activity.setOnBackClickListener(v -> goBack());
    }

    @Override
    public WebView getWebView() {
        return mWvContent;
    }

    @Override
    protected WebViewClient createWebViewClient() {
        // Both clients get this fragment as their listener, which it accepts by implementing
        // OnNotifyRequestStatusListener and HoldChromeListener.
        return new HoldWebViewClient(this);
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new HoldWebChromeClient(this);
    }

    @Override
    protected void initializeFragmentData() {
        mWvContent.loadUrl(mUrl);
    }

    @Override
    protected void getParams() {
        // Without arguments or without the URL key the host is finished, and mType and mUrl keep
        // their defaults.
        if (getArguments() == null || !getArguments().containsKey("web_view_url")) {
            getActivityEx().errorForcedFinish();
            return;
        }
        mType = getArguments().getInt("INVITE_FRIEND_TYPE", INVITE_FRIEND);
        mUrl = getArguments().getString("web_view_url");
    }

    @Override
    public String providerScreenName() {
        return mType == INVITE_FRIEND ? "inviteUser" : "InviteBonus";
    }

    @Override
    public void onProgressChange(int progress) {

    }

    @Override
    public void loadWebPageStart(String url) {

    }

    @Override
    public void loadWebPageSuccess(String url) {
        // The binding is cleared on unbind, so a load that finishes after the view is gone skips
        // the title update.
        if (mWvContent == null) {
            return;
        }
        BasicTitleBarFragmentActivity activity = (BasicTitleBarFragmentActivity) getActivityEx();
        activity.getTvTitle().setText(mWvContent.getTitle());
    }

    @Override
    public void loadWebPageError() {

    }

    @Override
    protected Object createJavaScriptBridge() {
        // Pages call posterShareConstruct on this bridge, which forwards valid requests to
        // shareInviteFriendImage.
        return new InviteFriendWebViewJavaScriptBridge(this);
    }

    @Override
    public void shareInviteFriendImage(int shareType, String id, String qrcodeUrl) {
        // The page's integer share type is mapped to a ShareType before any network work starts.
        ShareType realShareType = ShareType.getRealTypeWithIntType(shareType);
        // Shared by both branches below: the share-info branch writes the two offsets and the zip
        // combiner adds both bitmaps, so the emitted map holds four entries.
        Map<String, Object> data = new HashMap<>();
        // zip waits for one bitmap from each chain: the QR branch fetches the QR data and then
        // loads its image URL, the share-info branch records the offsets and then loads the
        // background image. If any request or image load fails, zip errors and nothing is shared.
        // The blocking dialog opens on subscription and doAfterTerminate closes it after
        // completion or error.
        Observable.zip(WrapDataRepositoryFactory.getPublicDataSource(getContext())
                        .fetchQrCode(qrcodeUrl).flatMap(qrCodeWrapResp -> ImageLoader.loadBitmapFromNetwork(getContext(), qrCodeWrapResp.getData().getQrCodeUrl())),
                WrapDataRepositoryFactory.getPublicDataSource(getContext())
                        .fetchShareInfo(id).flatMap(shareInfoWrap -> {
                            // These puts run before this branch emits its bitmap, so the offsets
                            // are in the map when the combiner returns it.
                            data.put("text_offset_y", shareInfoWrap.getData().getH5ImageMobileY());
                            data.put("img_offset_y", shareInfoWrap.getData().getH5ImageCodeY());
                            return ImageLoader.loadBitmapFromNetwork(getContext(), shareInfoWrap.getData().getH5Image());
                        }), (bitmap, bitmap2) -> {
                    data.put("qrcode", bitmap);
                    data.put("background", bitmap2);
                    return data;
                })
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> BlockLoadingDialog.showLoading(getContext(), R.string.share_poster_making))
                .doAfterTerminate(BlockLoadingDialog::dismissDialog)
                .subscribe(new CommonSubscriber<Map<String, Object>>() {
                    @Override
                    protected void onSuccess(Map<String, Object> data) {
                        ThirdPartySharePresenter thirdPartySharePresenter = new ThirdPartySharePresenter();
                        Bitmap qrCodeBitmap = (Bitmap) data.get("qrcode");
                        Bitmap backgroundBitmap = (Bitmap) data.get("background");
                        int textOffsetY = (int) data.get("text_offset_y");
                        int imgOffsetY = (int) data.get("img_offset_y");

                        thirdPartySharePresenter.setShareModel(new InviteFriendHaveActivityModel(getContext(), qrCodeBitmap, backgroundBitmap, textOffsetY, imgOffsetY));
                        // Both share callbacks are empty; the outcome is not acted on here.
                        thirdPartySharePresenter.share(getContext(), realShareType, new ThirdPartySharePresenter.ShareListener() {
                            @Override
                            public void shareSuccess(ShareType shareType) {

                            }

                            @Override
                            public void shareFailed(ShareType shareType) {

                            }
                        });
                    }
                });
    }
}
