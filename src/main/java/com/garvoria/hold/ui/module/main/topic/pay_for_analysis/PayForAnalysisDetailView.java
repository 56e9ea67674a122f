/*
 * Callbacks the paid-analysis detail view must handle beyond list paging: the user's access
 * permission and the topic title.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.PayForAnalysisPermissionWrap;

public interface PayForAnalysisDetailView<M> extends RefreshAndLoadMoreView<M> {
    void fetchUserHasPayForAnalysisPermissionSuccess(PayForAnalysisPermissionWrap payForAnalysisPermissionWrap);

    void fetchTitleSuccess(String title);
}
