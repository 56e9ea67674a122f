/*
 * Shares the model's title and web URL as plain text through Android's chooser, then finishes the
 * activity at once, so no result is received and onNewIntent does nothing.
 */
package com.garvoria.thirdparty.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.garvoria.thirdparty.IPlatform;
import com.garvoria.thirdparty.share.ShareModel;

/**
 * System share, supports text only.
 */
public class SystemShare implements IPlatform {

    private final Activity mActivity;

    public SystemShare(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void sendRequest(Parcelable model) {
        ShareModel shareModel = (ShareModel) model;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Title and URL are joined by a newline; a null value becomes the text "null" through
        // string concatenation.
        String shareTextInfo = shareModel.getTitle() + "\n" + shareModel.getWebUrl();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTextInfo);
        mActivity.startActivity(Intent.createChooser(shareIntent, "分享"));
        mActivity.finish();
    }

    @Override
    public void onNewIntent(int requestCode, int resultCode, Intent data) {
        // do nothing
    }
}
