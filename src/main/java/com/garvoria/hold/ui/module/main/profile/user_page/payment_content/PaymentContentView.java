/*
 * Adds to the paged-list view contract a callback for denied access and a callback that receives
 * share info.
 */
package com.garvoria.hold.ui.module.main.profile.user_page.payment_content;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.PayForAnalysisIntroduceShareWrap;

public interface PaymentContentView<M> extends RefreshAndLoadMoreView<M> {
    void noPermissions();

    void fetchShareDataSuccess(PayForAnalysisIntroduceShareWrap payForAnalysisIntroduceShareWrap);
}
