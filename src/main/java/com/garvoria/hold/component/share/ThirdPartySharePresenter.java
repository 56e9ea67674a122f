/*
 * Turns the stored BaseShareModel into a platform ShareModel for the requested ShareType and hands
 * it to ThirdPartyManager, relaying success or failure to an optional listener with that model's
 * share type. setShareModel must be called before share.
 */
package com.garvoria.hold.component.share;

import android.content.Context;

import com.garvoria.hold.component.share.model.BaseShareModel;
import com.garvoria.thirdparty.ThirdPartyManager;
import com.garvoria.thirdparty.share.ShareCallback;
import com.garvoria.thirdparty.share.ShareModel;
import com.garvoria.thirdparty.share.ShareType;

public class ThirdPartySharePresenter {

    /**
     * Reused by every share call until replaced.
     */
    private BaseShareModel mShareModel;

    public void setShareModel(BaseShareModel shareModel) {
        mShareModel = shareModel;
    }

    public void share(Context context, ShareType shareType) {
        share(context, shareType, null);
    }

    public void share(Context context, ShareType shareType, ShareListener shareListener) {
        // A fresh ShareModel is built for each call, so one BaseShareModel can serve several share
        // types.
        shareInternal(context, mShareModel.getModelBuilder(shareType).build(context), shareListener);
    }

    private void shareInternal(final Context context, final ShareModel shareModel, final ShareListener callback) {
        ThirdPartyManager.share(context, shareModel, new ShareCallback() {
            @Override
            public void onSuccess() {
                // The listener is optional; the two-argument share passes null, so results are
                // dropped.
                if (callback != null) {
                    callback.shareSuccess(shareModel.getShareType());
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.shareFailed(shareModel.getShareType());
                }
            }
        });
    }

    public interface ShareListener {

        void shareSuccess(ShareType shareType);

        void shareFailed(ShareType shareType);
    }
}
