/*
 * Callbacks through which the presenter reports the loading state of the original comment, in
 * addition to the list's refresh and load-more callbacks.
 */
package com.garvoria.hold.ui.module.main.topic.pay_for_analysis.comment_detail;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.PayForAnalysisCommentDetailWrap;

public interface PayForAnalysisCommentDetailView<M> extends RefreshAndLoadMoreView<M> {
    void fetchOriginalCommentStart();

    void fetchOriginalCommentSuccess(PayForAnalysisCommentDetailWrap wrap);

    void fetchOriginalCommentFailure();
}
