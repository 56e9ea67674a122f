/*
 * Shows a feedback web page in a WebView inside a titled host activity. It first posts the
 * signed-in user's profile and device details as form data, once a phone-state permission request
 * has settled. It adds a close label to the title bar and sends the back button to goBack. The
 * page's upload requests come through SupportUploadFileChromeClient into one of two paths.
 * openFileChooser handles a single Uri from a gallery picker, and onShowFileChooser handles a Uri
 * array from a gallery picker plus a camera capture. Each path stores its callback in a field
 * until onActivityResult answers it, matched by request code.
 */
package com.garvoria.hold.ui.module.main.profile.settings.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.util.AppUtils;
import com.garvoria.hold.common.util.NetworkUtils;
import com.garvoria.hold.common.wrapper.StartActivityTools;
import com.garvoria.hold.common.wrapper.ToastWrap;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.storage.PictureFileManager;
import com.garvoria.hold.component.webview_route.LinkInAppUtils;
import com.garvoria.hold.ui.base.activity.BasicTitleBarFragmentActivity;
import com.garvoria.hold.ui.base.fragment.AbstractBaseWebViewFragment;
import com.garvoria.hold.ui.base.web.HoldWebViewClient;
import com.garvoria.hold.ui.base.web.OnNotifyRequestStatusListener;
import com.garvoria.hold.ui.base.web.SupportUploadFileChromeClient;
import com.garvoria.hold.ui.base.web.SupportUploadFileChromeClientListener;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class FeedbackWebViewFragment extends AbstractBaseWebViewFragment implements OnNotifyRequestStatusListener, SupportUploadFileChromeClientListener {
    /**
     * Address of the feedback page; the form body built by getRequestPostParams is posted to it,
     * not appended as a query.
     */
    private static final String FEEDBACK_URL = "https://support.qq.com/product/46134";

    @BindView(R.id.wv_content)
    WebView mWvContent;

    /**
     * Passes this class and the feedback title string to StartActivityTools.launchBasicTitle, so
     * callers need only a Context.
     */
    public static void launch(Context context) {
        StartActivityTools.launchBasicTitle(context, FeedbackWebViewFragment.class, R.string.feedback);
    }

    @Override
    protected void initOtherViews(View rootView) {
        super.initOtherViews(rootView);

        // The cast requires the host to be a BasicTitleBarFragmentActivity; any other host throws
        // ClassCastException here.
        LinearLayout llTitleBarContainer = ((BasicTitleBarFragmentActivity) getActivityEx()).getLlTitleBarContainer();
        TextView closeTextView = new TextView(getContext());
        closeTextView.setText("关闭");
        closeTextView.setVisibility(View.VISIBLE);
        closeTextView.setTextColor(getResources().getColor(R.color._5076ee));
        // COMPLEX_UNIT_PX is needed because getDimensionPixelSize already returns pixels; a scaled
        // unit would scale the size a second time.
        closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15));
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                getActivityEx().finish();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6);
        // Index 1 places the label right after the container's first child, so the container must
        // already hold at least one child or addView throws IndexOutOfBoundsException.
        llTitleBarContainer.addView(closeTextView, 1, lp);


        ((BasicTitleBarFragmentActivity) getActivityEx()).setOnBackClickListener(v -> {
            //返回
            goBack();
        });
        // The page load waits for this request to settle because the post body includes
        // AppUtils.getIMEI. The grant flag is ignored (onSuccess is empty), so loading depends
        // only on onFinish being reached.
        getActivityEx().getRxPermissions().request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new CommonSubscriber<Boolean>() {

                    @Override
                    protected void onFinish() {
                        WebView webView = getWebView();
                        // With no bound WebView there is nothing to load into, so the host is
                        // closed through errorForcedFinish instead.
                        if (webView == null) {
                            getActivityEx().errorForcedFinish();
                            return;
                        }
                        // postUrl sends the bytes as a form POST; the values were percent-encoded
                        // before joining, so the default-charset getBytes sees only ASCII.
                        webView.postUrl(FEEDBACK_URL, getRequestPostParams().getBytes());
                    }

                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                    }
                });

    }

    @Override
    protected Object createJavaScriptBridge() {
        // Supplies no bridge object, so this page gets no Java methods from this fragment.
        return null;
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        // Registering this fragment as the listener routes the page's file inputs to
        // openFileChooser and onShowFileChooser below.
        return new SupportUploadFileChromeClient(this);
    }

    /**
     * Callback of the single-Uri upload path; non-null only while a picker started by
     * openFileChooser awaits its result, and cleared in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;

    @SuppressWarnings("unused")
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // While one pick is pending, a new request is dropped and its callback is never answered.
        if (mUploadMessage != null) {
            return;
        }
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The picked image comes back in onActivityResult under FILE_CHOOSER_RESULT_CODE.
        startActivityForResult(Intent.createChooser(i, getFileChooserTitle()), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Each value is URL-encoded before LinkInAppUtils.createParamsString joins the map. HashMap
     * iteration order is unspecified, so the order of parameters in the body is not fixed.
     */
    private String getRequestPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("openid", URLEncoder.encode(UserLoader.getUserId(getContext())));
        params.put("nickname", URLEncoder.encode(UserLoader.getNickname(getContext())));
        // An empty stored avatar is replaced by the share_logo_url string, so the page always
        // receives some avatar address.
        params.put("avatar", URLEncoder.encode(TextUtils.isEmpty(UserLoader.getAvatar(getContext())) ? getContext().getResources().getString(R.string.share_logo_url) : UserLoader.getAvatar(getContext())));
        // For example, model "Pixel 5" and release "11" give "Pixel 5 / 11", which URLEncoder
        // turns into "Pixel+5+%2F+11".
        params.put("clientInfo", URLEncoder.encode(Build.MODEL + " " + "/" + " " + Build.VERSION.RELEASE));
        params.put("clientVersion", URLEncoder.encode("2.1.4"));
        params.put("os", URLEncoder.encode("Android"));
        params.put("osVersion", URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT)));
        params.put("netType", URLEncoder.encode(NetworkUtils.getInstance(getContext()).getTypeName()));
        params.put("imei", URLEncoder.encode(AppUtils.getIMEI(getContext())));
        params.put("d-wx-push", "1");
        return LinkInAppUtils.createParamsString(params);
    }

    /**
     * "file:"-prefixed path of the last camera output file; onActivityResult uses it when the
     * result carries no data string. It is not cleared after use.
     */
    private String mCameraPhotoPath;
    /**
     * Callback of the multi-Uri upload path; held from showFileChooser until onActivityResult or
     * the exception branch answers it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * The two request codes tell onActivityResult which pending callback a result belongs to.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int FILE_CHOOSER_RESULT_CODE = 2;

    /**
     * With all three permissions granted, the chooser opens. Otherwise it only starts a permission
     * request and returns false without storing the callback, so the user must trigger the upload
     * again after granting. The return value is the permission state read again after the call.
     */
    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        try {
            if (hasPermission()) {
                showFileChooser(filePathCallback);
            } else {
                requestPermission();
            }
        } catch (Exception e) {
            // The callback is answered and cleared only if showFileChooser had already stored it
            // before the exception; a failure before that point leaves the field alone.
            if (mFilePathCallback != null && mFilePathCallback == filePathCallback) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            ToastWrap.showMessage(R.string.error_request_camera_permission_failure);
        }
        return hasPermission();
    }

    private boolean hasPermission() {
        // True only when camera, write-storage and read-storage are all granted.
        return getActivityEx().getRxPermissions().isGranted(Manifest.permission.CAMERA) &&
                getActivityEx().getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                getActivityEx().getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // A still-pending earlier request is answered with null before being replaced, so the
        // page's previous input is closed rather than left waiting.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is offered only if some activity handles capture and an output file could be
        // created; otherwise the chooser lists the gallery picker alone.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                // For example, a file at /a/b.jpg is stored as "file:/a/b.jpg", which Uri.parse
                // later reads as a file-scheme URI.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                // EXTRA_OUTPUT makes the camera write into photoFile, which is why a camera result
                // is read from mCameraPhotoPath rather than from the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // The gallery picker is the chooser's main target, and the camera intent, if any, is added
        // through EXTRA_INITIAL_INTENTS as an extra entry.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, getFileChooserTitle());
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public WebView getWebView() {
        return mWvContent;
    }

    /**
     * Only denial or an error produces feedback (a toast); a grant does not open the chooser by
     * itself.
     */
    private void requestPermission() {
        getActivityEx().getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new CommonSubscriber<Boolean>() {

                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastWrap.showMessage(R.string.error_request_camera_permission_failure);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        ToastWrap.showMessage(R.string.error_request_camera_permission_failure);
                    }
                });
    }

    private File createImageFile() {
        return PictureFileManager.getPictureJpegFile(getContext());
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new HoldWebViewClient(this);
    }

    /**
     * The page-status callbacks from HoldWebViewClient are no-ops, so loading, errors and progress
     * produce no UI from this fragment.
     */
    @Override
    public void loadWebPageStart(String url) {
    }

    @Override
    public void loadWebPageSuccess(String url) {
    }

    @Override
    public void loadWebPageError() {
    }

    @Override
    public void onProgressChange(int newProgress) {
    }

    @Override
    public String providerScreenName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent yields null, which still releases the page's
            // file input.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == INPUT_FILE_REQUEST_CODE) {
            if (null == mFilePathCallback) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // A returned data string is read as a gallery pick. With no intent, or an intent
                // without data (the camera), the result is the capture at mCameraPhotoPath.
                String dataString = intent == null ? null : intent.getDataString();
                if (!TextUtils.isEmpty(dataString)) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else if (!TextUtils.isEmpty(mCameraPhotoPath)) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
                // If neither a data string nor a camera path exists, results stays null and the
                // callback receives null.
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
            } else {
                // Any result other than RESULT_OK answers null, so the page can start a new pick.
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Used as the title of both choosers.
     */
    private String getFileChooserTitle() {
        return "选择图片";
    }
}
