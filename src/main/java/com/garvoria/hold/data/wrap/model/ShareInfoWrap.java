/*
 * Forwards an H5 image string and two integer fields of a ShareInfo, with no computation or null
 * check.
 */
package com.garvoria.hold.data.wrap.model;

import com.garvoria.hold.data.source.model.ShareInfo;

public class ShareInfoWrap extends BaseWrap<ShareInfo> {
    public ShareInfoWrap(ShareInfo original) {
        super(original);
    }

    public String getH5Image() {
        return getOriginalObject().getmH5Image();
    }

    public int getH5ImageMobileY() {
        return getOriginalObject().getmH5ImageMobileY();
    }

    public int getH5ImageCodeY() {
        return getOriginalObject().getmH5ImageCodeY();
    }
}
