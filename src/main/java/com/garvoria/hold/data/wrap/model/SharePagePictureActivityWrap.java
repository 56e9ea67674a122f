/*
 * Forwards the fields a share picture needs from a SharePagePictureActivity: the QR code content
 * URL, background URL, QR code offsets and size, and reward text. Each getter reads the original
 * directly, with no null check or conversion.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.SharePagePictureActivity;

public class SharePagePictureActivityWrap extends BaseWrap<SharePagePictureActivity> {
    public SharePagePictureActivityWrap(SharePagePictureActivity original) {
        super(original);
    }

    public String getQrCodeContentUrl(){
        return getOriginalObject().getQrCodeContentUrl();
    }

    public String getActivityBackgroundUrl(){
        return getOriginalObject().getActivityBackgroundUrl();
    }

    public int getQrCodeOffsetX(){
        return getOriginalObject().getQrCodeOffsetX();
    }

    public int getQrCodeOffsetY(){
        return getOriginalObject().getQrCodeOffsetY();
    }

    public int getQrCodeImageSize(){
        // Reads the original's getQrCodeSize under a different name.
        return getOriginalObject().getQrCodeSize();
    }

    public String getActivityRewardText(){
        return getOriginalObject().getActivityRewardText();
    }
}
