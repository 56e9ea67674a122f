/*
 * Extends the paged list view with three upload callbacks, called as start, then success or
 * failure.
 */
package com.garvoria.hold.ui.module.activity.return_screenshot;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;

public interface ReturnScreenshotView<M> extends RefreshAndLoadMoreView<M> {
    void uploadPictureFailure();
    void uploadPictureStart();
    void uploadPictureSuccess();
}
