/*
 * Callbacks for the comment detail screen: the reply list arrives through the inherited refresh
 * and load-more methods, and the comment itself arrives through these three.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.discuss_topic_detail.comment_detail;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailWrap;

public interface DiscussTopicCommentDetailView<M> extends RefreshAndLoadMoreView<M> {
    void fetchOriginalTopicCommentStart();

    void fetchOriginalTopicCommentSuccess(DiscussTopicCommentDetailWrap wrap);

    void fetchOriginalTopicCommentFailure();
}
