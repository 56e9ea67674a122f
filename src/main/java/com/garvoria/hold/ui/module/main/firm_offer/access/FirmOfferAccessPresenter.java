/*
 * Validates the exchange-account access form held by the view and submits it to the firm offer
 * data source. access() reads the identity, API key and secret in that order and stops with a
 * toast at the first missing value. The secret is RSA-encrypted before sending, and a passphrase
 * is required only when the exchange id is "okex". A blocking loading dialog stays up while the
 * request runs on IO with results delivered on the main thread. Success tells the view and posts
 * FirmOfferAccessEvent on the bus, while a service failure with code 9999 shows the server message
 * in a one-button dialog.
 */
package com.garvoria.hold.ui.module.main.firm_offer.access;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.RSAUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.FirmOfferAccessEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.ui.module.basic.loading.BlockLoadingDialog;
import com.garvoria.hold.ui.widget.HoldDialog;

public class FirmOfferAccessPresenter extends RxMvpPresenter<FirmOfferAccessView> {
    /**
     * Used for the loading dialog, the data source lookup, the subscriber and the code 9999
     * dialog.
     */
    Context mContext;

    public FirmOfferAccessPresenter(Context context) {
        mContext = context;
    }

    public void access() {
        String identity = getMvpView().getIdentity();
        // Identity is only checked for null, unlike the key fields, so an empty identity string
        // passes through.
        if (identity == null) {
            ToastWrap.showMessage("请选择身份");
            return;
        }
        String apiKey = getMvpView().getApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            ToastWrap.showMessage("请填写API Key");
            return;
        }
        String secretKey = getMvpView().getSecretKey();
        if (TextUtils.isEmpty(secretKey)) {
            ToastWrap.showMessage("请填写密钥");
            return;
        }
        try {
            // From here on secretKey holds the ciphertext, and only that is sent; an encryption
            // exception aborts before any dialog or request.
            secretKey = RSAUtil.encrypt(secretKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastWrap.showMessage("密钥加密失败");
            return;
        }
        String passPhrase = getMvpView().getPassPhrase();
        // For any other exchange the passphrase is sent as read, even when null or empty.
        if ("okex".equals(getMvpView().getExchangeId()) && TextUtils.isEmpty(passPhrase)) {
            ToastWrap.showMessage("请填写PassPhrase");
            return;
        }
        // Each of the three callbacks below dismisses this dialog, so none of them may drop that
        // call or the screen stays blocked.
        BlockLoadingDialog.showLoading(mContext, "验证中...");
        WrapDataRepositoryFactory.getFirmOfferDataSource(mContext)
                .firmOfferAccess(getMvpView().getExchangeId(), identity, apiKey, secretKey, passPhrase,
                        getMvpView().getPositionStatus(), getMvpView().getOperationStatus(), getMvpView().getMultipeStatus(),
                        getMvpView().getStatisCalRange(), getMvpView().isOnline(), getMvpView().getAssetsStatus())
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        BlockLoadingDialog.dismissDialog();
                        getMvpView().success();
                        Bus.post(new FirmOfferAccessEvent());
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<Void> response) {
                        BlockLoadingDialog.dismissDialog();
                        // Code 9999 replaces the default failure handling with a dialog that has
                        // only a confirm button and shows the server's own message.
                        if (response.getCode() == 9999) {
                            new HoldDialog.Builder(mContext)
                                    .setMessage(response.getMessage())
                                    .setShowCancel(false)
                                    .setPositiveButton("知道了", (dialog, which) -> {
                                        dialog.dismiss();
                                    }).create().show();
                        } else {
                            // Every other service error code falls back to ApiSubscriber's default
                            // handling.
                            super.onServiceFailure(response);
                        }

                    }

                    @Override
                    protected void onFailure() {
                        // Only the dialog is closed here; super.onFailure is not called.
                        BlockLoadingDialog.dismissDialog();
                    }
                });
    }
}
