/*
 * Callbacks the comment-detail presenter calls around loading the original comment: on subscribe,
 * on receiving the comment, and on failure, in addition to the inherited list callbacks.
 */
package com.garvoria.hold.ui.module.main.topic.topic_detail.comment_detail;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;

public interface TopicCommentDetailView<M> extends RefreshAndLoadMoreView<M> {
    void fetchOriginalTopicCommentStart();

    void fetchOriginalTopicCommentSuccess(SubjectCommentWrap subjectCommentWrap);

    void fetchOriginalTopicCommentFailure();
}
