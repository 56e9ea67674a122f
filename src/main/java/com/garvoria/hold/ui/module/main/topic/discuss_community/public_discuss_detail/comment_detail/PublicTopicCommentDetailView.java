/*
 * Defines the view callbacks for a screen that pages a list with refresh and load-more, and that
 * reports when loading one comment's detail starts, succeeds with its detail wrap, or fails.
 */
package com.garvoria.hold.ui.module.main.topic.discuss_community.public_discuss_detail.comment_detail;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.data.wrap.model.DiscussTopicCommentDetailWrap;

public interface PublicTopicCommentDetailView<M> extends RefreshAndLoadMoreView<M> {
    /**
     * 请求获取该评论的信息开始回调
     * */
    void fetchOriginalTopicCommentStart();

    /**
     * 请求获取该评论的信息成功回调
     * */
    void fetchOriginalTopicCommentSuccess(DiscussTopicCommentDetailWrap wrap);

    /**
     * 请求获取该评论的信息失败回调
     * */
    void fetchOriginalTopicCommentFailure();
}
