/*
 * What a share item may ask of the dialog: read the share flags, report start, share and close.
 */
package com.garvoria.hold.component.share.action;

import com.garvoria.thirdparty.share.ShareType;

public interface ShareOperation {
    boolean isShareProgram();
    boolean isSharePicture();
    void onShareStart(ShareType type);
    void share(ShareType type);
    void dismissAllowingStateLoss();
}
