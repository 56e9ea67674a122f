/*
 * Runs a full-screen QR scanner and returns the decoded text to the activity that started it.
 * Camera permission is requested each time the screen starts, and scanning is switched on only if
 * it is granted. Tapping the album link in the scan box asks for storage permissions and opens the
 * system gallery. The chosen picture is decoded by the same scanner view. Both paths end in
 * onScanQRCodeSuccess, which sets the result and finishes. Any camera failure shows a toast and
 * closes the screen.
 */
package com.garvoria.hold.ui.module.scanner_qr_code;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.util.BitmapUtils;
import com.garvoria.hold.common.wrapper.IntentUtil;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.ui.base.activity.BaseActivity;
import com.garvoria.hold.ui.widget.qr_code_scanner.QRCodeView;
import com.garvoria.hold.ui.widget.qr_code_scanner.ScanBoxView;
import com.garvoria.hold.ui.widget.qr_code_scanner.ZXingView;

import java.io.File;

public class ScannerQrCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Sent with the gallery intent and checked again in onActivityResult, so that only a picture
     * chosen from the gallery is decoded as a QR image.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.zxv_qr_scanner)
    ZXingView mZxvQrScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_qr_code);
        mTvTitle.setText(R.string.scanner_wallet_address_qr);

        // The span offsets below are character indexes into this literal: 0 to 3, 3 to 13, then 13
        // to the end. The middle range gets the _5076ee color and both outer ranges get ffffff, so
        // changing the text means moving these offsets too.
        SpannableString hintText = new SpannableString("或者 选择相册中的二维码 添加账号");
        hintText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ffffff)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._5076ee)), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ffffff)), 13, hintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mZxvQrScanner.getScanBoxView().setQRCodeTipText(hintText);

        mZxvQrScanner.getScanBoxView().setOnOpenAlbumClickListener(new ScanBoxView.OnOpenAlbumClickListener() {
            @Override
            public void onOpenAlbumClick() {
                // Both storage permissions are requested on every tap. The gallery opens only when
                // the combined result is true, and a refusal does nothing more.
                getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new CommonSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean isSuccess) {
                                if (isSuccess) {
                                    startActivityForResult(IntentUtil.choosePictureInSystemGallery(), REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                                }
                            }
                        });


            }
        });
        // Registers this activity for the scanner callbacks, both the decode result and camera
        // errors, from live scanning and from decodeQRCode.
        mZxvQrScanner.setDelegate(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources before the activity itself is torn down.
        mZxvQrScanner.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the gallery. The camera and spotting begin
        // only after permission is granted. A denial or a stream error both close the screen
        // through showErrorToastAutoExit.
        getRxPermissions().request(Manifest.permission.CAMERA).subscribe(new CommonSubscriber<Boolean>() {
            @Override
            protected void onSuccess(Boolean isSuccess) {
                if (isSuccess) {
                    mZxvQrScanner.startCamera();
                    mZxvQrScanner.startSpotAndShowRect();
                } else {
                    showErrorToastAutoExit("打开失败");
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                showErrorToastAutoExit("打开失败");
            }
        });
    }

    private void showErrorToastAutoExit(String message) {
        ToastWrap.showMessage(message);
        finish();
    }

    @Override
    public void onStop() {
        // Paired with onStart, so the camera is held only while the activity is visible.
        mZxvQrScanner.stopCamera();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts for every returned request, whether it was cancelled or not. Only a
        // RESULT_OK from the gallery request goes on to decode a file, and a null file from
        // decodeIntent is skipped without feedback.
        mZxvQrScanner.startSpotAndShowRect();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
                File file = BitmapUtils.decodeIntent(this, data);

                if (file != null) {
                    mZxvQrScanner.decodeQRCode(file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The caller reads the decoded text under the "qr_code_content" extra with RESULT_OK. The
        // screen then closes, so at most one result is delivered.
        Intent intent = new Intent();
        intent.putExtra("qr_code_content", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showErrorToastAutoExit("打开失败");

    }

    @Override
    public String providerScreenName() {
        return "ScanQRcode";
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }
}
