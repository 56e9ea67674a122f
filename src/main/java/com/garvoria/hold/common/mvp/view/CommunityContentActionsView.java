/*
 * Callbacks a view implements to receive the results of community actions. Post and reply creation
 * each report start, success and failure. Like and favourite changes are reported only on success,
 * with the content id and new state. Deletion and reporting report success or failure.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.wrap.model.PostWrap;
import com.garvoria.mvp.MvpView;

/**
 * 关于社区内容操作的Mvp View
 */

public interface CommunityContentActionsView extends MvpView {

    void createPostStart();
    void createPostSuccess(PostWrap postWrap);
    void createPostFailure();

    void createReplyStart();
    void createReplySuccess();
    void createReplyFailure();

    void changeCommunityContentLikeStatusSuccess(String contentId, boolean isLike);
    void changeCommunityContentFavStatusSuccess(String contentId, boolean isFav);

    void communityContentDeleteSuccess(String contentId);
    void communityContentDeleteFailure();

    void communityContentReportSuccess(String community);
    void communityContentReportFailure();

}
