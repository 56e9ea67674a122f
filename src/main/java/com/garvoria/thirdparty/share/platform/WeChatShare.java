/*
 * Sends a ShareModel to WeChat through the open SDK as a webpage, an image or a mini program
 * message. sendRequest checks that WeChat is installed, builds and sends the request in
 * shareToWeChat, then finishes the activity without waiting for a result, so onNewIntent is empty.
 * shareToWeChat picks the message object and thumbnail by share type, fills in the title and
 * description, then picks the session or timeline scene from the same type. For images, on a new
 * enough WeChat and Android N or later, the file path is replaced by a FileProvider URI that
 * WeChat is granted read access to.
 */
package com.garvoria.thirdparty.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import com.garvoria.thirdparty.IPlatform;
import com.garvoria.thirdparty.R;
import com.garvoria.thirdparty.ThirdPartyApiFactory;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;
import com.garvoria.thirdparty.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Weixin share.
 */
public class WeChatShare implements IPlatform {

    private final Activity mActivity;
    /**
     * Created from the application context and reused for the install check, the version check and
     * the send.
     */
    private final IWXAPI mWeChatApi;

    public WeChatShare(Activity activity) {
        this.mActivity = activity;
        this.mWeChatApi = ThirdPartyApiFactory.createWeChatApi(activity.getApplicationContext());
    }

    @Override
    public void sendRequest(Parcelable model) {
        if (!mWeChatApi.isWXAppInstalled()) {
            Utils.showToast(mActivity, R.string.not_installed_wechat);
            ThirdPartyManager.onShareFailure(mActivity);
            return;
        }
        shareToWeChat((ShareModel) model);
        mActivity.finish();
    }

    private void shareToWeChat(ShareModel shareModel) {
        String webUrl = shareModel.getWebUrl();
        WXMediaMessage msg;
        ShareType shareType = shareModel.getShareType();
        switch (shareType) {
            // Both link types build the same webpage message; only the scene chosen further down
            // differs.
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webUrl;
                msg = new WXMediaMessage(webpage);
                // 32k
                msg.thumbData = compressImg(shareModel.getThumbBitmap(mActivity), 32 * 1024);
                break;
            case WECHAT_TIMELINE_IMAGE:
            case WECHAT_SESSION_IMAGE:
                WXImageObject imageObject = new WXImageObject();
                String file = shareModel.getImageFile();
                // When both checks pass, the plain path is replaced by the content URI string from
                // getFileUri; otherwise the raw file path goes to WeChat.
                if (checkVersionValid(mWeChatApi) && checkAndroidNotBelowN()) {
                    File fileObj = new File(file);
                    file = getFileUri(mActivity, fileObj);
                }
                imageObject.setImagePath(file);
                msg = new WXMediaMessage(imageObject);
                break;
            case WECHAT_SESSION_PROGRAM:
                WXMiniProgramObject programObject = new WXMiniProgramObject();
                programObject.webpageUrl = webUrl;
                programObject.userName = "YOUR_MINI_PROGRAM_ID";
                programObject.path = shareModel.getMinProgramPath();
                msg = new WXMediaMessage(programObject);
                // 120k
                msg.thumbData = compressImg(shareModel.getMinProgramThumbBitmap(mActivity), 120 * 1024);
                break;
            default:
                ThirdPartyManager.onShareFailure(mActivity);
                return;
        }
        msg.title = shareModel.getTitle();
        msg.description = shareModel.getSummary();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Session types go to a chat and timeline types go to the timeline; any other type is
        // reported as a failure and nothing is sent.
        if (ShareType.WECHAT_SESSION.equals(shareType) || ShareType.WECHAT_SESSION_IMAGE.equals(shareType)
                || ShareType.WECHAT_SESSION_PROGRAM.equals(shareType)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (ShareType.WECHAT_TIMELINE_IMAGE.equals(shareType) || ShareType.WECHAT_TIMELINE.equals(shareType)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            ThirdPartyManager.onShareFailure(mActivity);
            return;
        }
        mWeChatApi.sendReq(req);
    }

    /**
     * Re-encodes as JPEG from quality 100, lowering by 10 until the output is at most size bytes
     * or quality zero is reached.
     * For a 32 * 1024 limit, the first quality giving 32768 bytes or fewer wins. The bitmap is
     * recycled afterwards, so callers must not use it again.
     */
    public static byte[] compressImg(Bitmap bitmap, int size) {
        int zlevel = 100;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        do {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, zlevel, baos);
            if (baos.toByteArray().length <= size || zlevel <= 0) {
                break;
            }
            zlevel -= 10;
        } while (true);
        bitmap.recycle();
        return baos.toByteArray();
    }

    /**
     * Compares the API level supported by the installed WeChat with a fixed threshold; only at or
     * above it does the image path go through the FileProvider.
     */
    public static boolean checkVersionValid(IWXAPI wxApi) {
        return wxApi.getWXAppSupportAPI() >= 0X27000D00;
    }

    /**
     * True on API level 24, Android N, and above.
     */
    public static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Returns null when the file is missing. Otherwise it builds a FileProvider content URI for
     * the file under the given authority and grants the package com.tencent.mm read permission on
     * it, so that app can open the image.
     */
    public String getFileUri(Context context, File photoFile) {
        if (photoFile == null || !photoFile.exists()) {
            return null;
        }
        Uri fileUri = FileProvider.getUriForFile(context, "com.garvoria.hold.fileProvider", photoFile);
        context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return fileUri.toString();
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // do nothing
    }
}
