/*
 * Passes through the image URL of a QR code and its short link from the wrapped QrCode model.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.QrCode;

public class QrCodeWrap extends BaseWrap<QrCode> {
    public QrCodeWrap(QrCode originalObject) {
        super(originalObject);
    }

    public String getQrCodeUrl() {
        return getOriginalObject().getQrCodeUrl();
    }

    public String getShortUrl() {
        return getOriginalObject().getShortUrl();
    }
}
