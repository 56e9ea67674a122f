/*
 * Relay activity for sharing and WeChat login. launchShare and launchAuth start it with a
 * ShareModel or an AuthType extra; onCreate picks an IPlatform from whichever extra is present and
 * sends the request once, and later onNewIntent and onActivityResult calls are forwarded to that
 * platform.
 */
package com.garvoria.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvoria.thirdparty.auth.AuthType;
import com.garvoria.thirdparty.auth.platform.WeChatAuth;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.platform.CopyLinkShare;
import com.garvoria.thirdparty.share.platform.QQShare;
import com.garvoria.thirdparty.share.platform.SavePictureShare;
import com.garvoria.thirdparty.share.platform.SystemShare;
import com.garvoria.thirdparty.share.platform.WeChatShare;
import com.garvoria.thirdparty.share.platform.WeiboShare;

/**
 * 透明的中转页：按分享类型或授权类型创建平台并发出请求，平台的返回结果交给平台处理
 */
public class ThirdPartyActivity extends Activity {

    private static final String EXTRA_SHARE_MODEL = "share_model";
    private static final String EXTRA_AUTH_TYPE = "auth_type";

    private IPlatform mPlatform;

    static void launchShare(Context context, ShareModel shareModel) {
        start(context, new Intent(context, ThirdPartyActivity.class).putExtra(EXTRA_SHARE_MODEL, shareModel));
    }

    static void launchAuth(Context context, AuthType authType) {
        start(context, new Intent(context, ThirdPartyActivity.class).putExtra(EXTRA_AUTH_TYPE, authType));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareModel shareModel = getIntent().getParcelableExtra(EXTRA_SHARE_MODEL);
        // A share model wins; the auth extra is read only when no share model is present.
        if (shareModel != null) {
            mPlatform = createSharePlatform(shareModel, savedInstanceState);
            if (mPlatform == null) {
                // A missing or unmatched share type reports failure through ThirdPartyManager and
                // sends nothing.
                ThirdPartyManager.onShareFailure(this);
            } else if (savedInstanceState == null) {
                mPlatform.sendRequest(shareModel);
            }
        } else if (getIntent().getSerializableExtra(EXTRA_AUTH_TYPE) == AuthType.WECHAT) {
            mPlatform = new WeChatAuth(this);
            if (savedInstanceState == null) {
                mPlatform.sendRequest(null);
            }
        } else {
            finish();
        }
    }

    private IPlatform createSharePlatform(ShareModel shareModel, Bundle savedInstanceState) {
        if (shareModel.getShareType() == null) {
            return null;
        }
        // Each platform class serves all of its listed types, so all five WECHAT types map to
        // WeChatShare; Weibo also receives savedInstanceState and the intent.
        switch (shareModel.getShareType()) {
            case WECHAT_SESSION:
            case WECHAT_SESSION_IMAGE:
            case WECHAT_SESSION_PROGRAM:
            case WECHAT_TIMELINE:
            case WECHAT_TIMELINE_IMAGE:
                return new WeChatShare(this);
            case QQ_FRIEND:
            case QQ_FRIEND_IMAGE:
                return new QQShare(this);
            case WEIBO:
            case WEIBO_IMAGE:
                return new WeiboShare(this, savedInstanceState, getIntent());
            case SYSTEM:
                return new SystemShare(this);
            case COPY_LINK:
                return new CopyLinkShare(this);
            case SAVE_PICTURE:
                return new SavePictureShare(this);
            default:
                return null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mPlatform != null) {
            // A result arriving as a new intent carries no request code, so 0 and RESULT_OK are
            // passed.
            mPlatform.onNewIntent(0, RESULT_OK, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mPlatform stays null when the activity finished early or no share platform matched, and
        // results are then ignored.
        if (mPlatform != null) {
            mPlatform.onNewIntent(requestCode, resultCode, data);
        }
    }
}
