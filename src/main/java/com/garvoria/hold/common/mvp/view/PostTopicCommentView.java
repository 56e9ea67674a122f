/*
 * Callbacks for posting a topic comment and a reply to a comment, each with start, success
 * carrying the created comment wrap, and failure.
 */
package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.wrap.model.PublicDiscussCoinWrap;
import com.garvoria.hold.data.wrap.model.SubjectCommentWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

/**
 * 发布话题评论的MvpView
 */
public interface PostTopicCommentView extends MvpView {

    void postTopicCommentStart();
    void postTopicCommentSuccess(SubjectCommentWrap subjectCommentWrap);
    void postTopicCommentFailure();

    void postTopicReplyCommentStart();
    void postTopicReplyCommentSuccess(SubjectCommentWrap subjectCommentWrap);
    void postTopicReplyCommentFailure();

    /**
     * The coin list has only a success callback; a failed fetch has no way to reach the view.
     */
    void fetchPublishCoinListSuccess(List<PublicDiscussCoinWrap> publicDiscussCoinWrapList);

}
