/*
 * Exposes an ad banner item's image, target URL and title by passing through the source's getmImg,
 * getmUrl and getmTitle values unchanged.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.AdsBannerItem;

public class AdsBannerItemWrap extends BaseWrap<AdsBannerItem> {

    public AdsBannerItemWrap(AdsBannerItem originalObject) {
        super(originalObject);
    }

    public String getImg() {
        return getOriginalObject().getmImg();
    }

    public String getUrl() {
        return getOriginalObject().getmUrl();
    }

    public String getTitle() {
        return getOriginalObject().getmTitle();
    }
}
